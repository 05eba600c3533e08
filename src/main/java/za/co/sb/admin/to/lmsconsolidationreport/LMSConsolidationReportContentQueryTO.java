/*
 * Describes one consolidation report by its key, account group, date and title, and carries the
 * ids of its two documents. Either id can be placed in an LMSConsolidationReportDocumentTO to ask
 * for that file's name and bytes. LMSConsolidationReportListTO returns a list of these objects.
 */
package za.co.sb.admin.to.lmsconsolidationreport;

import java.util.Date;
import za.co.sb.core.to.TransferObject;

/**
 * A consolidation report of an account group on a day, with the ids of its PDF and text documents.
 */
public class LMSConsolidationReportContentQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * A Long, so it stays null until set.
     */
    private Long reportKey;
    private String groupId;
    /**
     * Date is mutable, and the getter and setter pass the same instance through, so changing that
     * Date afterwards changes this report's date.
     */
    private Date reportDate;
    private String title;
    private String pdfDocumentId;
    private String txtDocumentId;

    public Long getReportKey() {
        return reportKey;
    }

    public void setReportKey(Long reportKey) {
        this.reportKey = reportKey;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Date getReportDate() {
        return reportDate;
    }

    public void setReportDate(Date reportDate) {
        this.reportDate = reportDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPdfDocumentId() {
        return pdfDocumentId;
    }

    public void setPdfDocumentId(String pdfDocumentId) {
        this.pdfDocumentId = pdfDocumentId;
    }

    public String getTxtDocumentId() {
        return txtDocumentId;
    }

    public void setTxtDocumentId(String txtDocumentId) {
        this.txtDocumentId = txtDocumentId;
    }
}
