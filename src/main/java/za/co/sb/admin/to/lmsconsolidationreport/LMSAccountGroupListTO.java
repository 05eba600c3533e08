/*
 * Wraps the customer's account groups as LMSAccountGroupTO entries in one list.
 */
package za.co.sb.admin.to.lmsconsolidationreport;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * The customer's account groups.
 */
public class LMSAccountGroupListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty, not null, but setList can swap in any other list, including null.
     */
    private List<LMSAccountGroupTO> list = new ArrayList<LMSAccountGroupTO>();

    public List<LMSAccountGroupTO> getList() {
        return list;
    }

    public void setList(List<LMSAccountGroupTO> list) {
        this.list = list;
    }
}
