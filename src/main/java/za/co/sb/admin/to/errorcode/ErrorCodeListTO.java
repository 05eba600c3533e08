/*
 * Holds the error codes returned for a search as a list of ErrorCodeTO.
 */
package za.co.sb.admin.to.errorcode;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The error codes that match an ErrorCodeListQueryTO.
 */
public class ErrorCodeListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty, and the getter returns this same list rather than a copy.
     */
    private List<ErrorCodeTO> list = new ArrayList<ErrorCodeTO>();

    public List<ErrorCodeTO> getList() {
        return list;
    }

    public void setList(List<ErrorCodeTO> list) {
        this.list = list;
    }
}
