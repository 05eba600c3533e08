/*
 * Travels in both directions: a request fills only documentId, and the reply adds the file name
 * and the file's raw bytes.
 */
package za.co.sb.admin.to.lmsconsolidationreport;

import za.co.sb.core.to.TransferObject;

/**
 * A document of a consolidation report; a query sets only the document id.
 */
public class LMSConsolidationReportDocumentTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String documentId;
    private String fileName;
    /**
     * The array is stored and returned as is, so the caller and this object share one array and a
     * change to one shows in the other.
     */
    private byte[] content;

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }
}
