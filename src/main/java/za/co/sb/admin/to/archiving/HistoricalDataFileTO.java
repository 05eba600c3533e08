/*
 * Pairs a request id with the name and raw bytes of that request's file. The three fields are
 * independent and nullable, and no check ties them together.
 */
package za.co.sb.admin.to.archiving;

import za.co.sb.core.to.TransferObject;

/**
 * The file of a ready historical data request; a query sets only the request id.
 */
public class HistoricalDataFileTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long requestId;
    private String fileName;
    /**
     * The whole file sits in memory as one array. The getter and setter pass that same array, not
     * a copy, so an edit through either side shows in both.
     */
    private byte[] content;

    public Long getRequestId() {
        return requestId;
    }

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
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
