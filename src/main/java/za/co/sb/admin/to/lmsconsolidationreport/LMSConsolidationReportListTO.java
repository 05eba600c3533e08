/*
 * Returns the consolidation reports found, each as an LMSConsolidationReportContentQueryTO that
 * carries the document ids needed to fetch its files.
 */
package za.co.sb.admin.to.lmsconsolidationreport;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * The consolidation reports of the account groups asked for.
 */
public class LMSConsolidationReportListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty, so a reply with no reports has an empty list rather than null, unless setList
     * replaced it.
     */
    private List<LMSConsolidationReportContentQueryTO> list = new ArrayList<LMSConsolidationReportContentQueryTO>();

    public List<LMSConsolidationReportContentQueryTO> getList() {
        return list;
    }

    public void setList(List<LMSConsolidationReportContentQueryTO> list) {
        this.list = list;
    }
}
