/*
 * Describes one audit line with bean getters and setters: a sequence number, a message key and
 * domain, and an array of parameters.
 */
package za.co.sb.admin.cva.to.auditlog;

import za.co.sb.core.to.TransferObject;

/**
 * One line of an audit record: a message of a domain with its parameters.
 */
public class AuditDetailsTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * A primitive int, so an unset number reads as 0.
     */
    private int sequenceNumber;
    private String messageKey;
    private String messageDomain;
    /**
     * The getter and setter pass the array itself, so a change to its elements shows through every
     * holder of it.
     */
    private String[] parameters;

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public String getMessageDomain() {
        return messageDomain;
    }

    public void setMessageDomain(String messageDomain) {
        this.messageDomain = messageDomain;
    }

    public String[] getParameters() {
        return parameters;
    }

    public void setParameters(String[] parameters) {
        this.parameters = parameters;
    }
}
