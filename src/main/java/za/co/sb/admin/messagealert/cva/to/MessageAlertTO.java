/*
 * Carries one alert in two shapes: raw values for screens, and preformatted strings for printing.
 * The fields are declared in two groups, but the class is one flat bean with no logic.
 */
package za.co.sb.admin.messagealert.cva.to;

import java.util.Date;

import za.co.sb.core.to.TransferObject;

/**
 * One message alert that the bank sent to its customers: its keys, priority code, subject, text
 * and the date it was sent; whether the signed-in person has read it (R) or not (N), and the
 * customer's BIC and the sent date as a printout shows them.
 */
public class MessageAlertTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long entityKey;
    private Long msgAlertKey;
    private String priority;
    private String subject;
    private String message;
    /**
     * A mutable Date held by reference. dateSentPrint carries the same moment as text, and nothing
     * here keeps the two in step, so setting one leaves the other unchanged.
     */
    private Date dateSent;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public Long getMsgAlertKey() {
        return msgAlertKey;
    }

    public void setMsgAlertKey(Long msgAlertKey) {
        this.msgAlertKey = msgAlertKey;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Date getDateSent() {
        return dateSent;
    }

    public void setDateSent(Date dateSent) {
        this.dateSent = dateSent;
    }

    /**
     * This is a primitive char, so an unset status is the char with code 0, which is neither R nor
     * N.
     */
    private char requestStatus;
    /**
     * This is a Long and stays null until set, unlike requestStatus, which cannot be null.
     */
    private Long notificationRequestID;
    /**
     * Filled by whatever code builds the alert. Nothing here derives this field or dateSentPrint
     * from another field.
     */
    private String bicCodePrint;
    private String dateSentPrint;

    public char getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(char requestStatus) {
        this.requestStatus = requestStatus;
    }

    public Long getNotificationRequestID() {
        return notificationRequestID;
    }

    public void setNotificationRequestID(Long notificationRequestID) {
        this.notificationRequestID = notificationRequestID;
    }

    public String getBicCodePrint() {
        return bicCodePrint;
    }

    public void setBicCodePrint(String bicCodePrint) {
        this.bicCodePrint = bicCodePrint;
    }

    public String getDateSentPrint() {
        return dateSentPrint;
    }

    public void setDateSentPrint(String dateSentPrint) {
        this.dateSentPrint = dateSentPrint;
    }
}
