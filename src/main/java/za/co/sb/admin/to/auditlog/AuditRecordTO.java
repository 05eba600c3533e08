package za.co.sb.admin.to.auditlog;

import za.co.sb.core.to.TransferObject;

/**
 * One line of an event's audit trail: a message of a domain (category, or sub-category where there is one)
 * with up to ten tokens.
 */
public class AuditRecordTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String entityType;
    private String text;
    private String[] tokens;
    private String messageDomain;
    private String messageCategory;
    private String messageSubCategory;

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String[] getTokens() {
        return tokens;
    }

    public void setTokens(String[] tokens) {
        this.tokens = tokens;
    }

    public String getMessageDomain() {
        return messageDomain;
    }

    public void setMessageDomain(String messageDomain) {
        this.messageDomain = messageDomain;
    }

    public String getMessageCategory() {
        return messageCategory;
    }

    public void setMessageCategory(String messageCategory) {
        this.messageCategory = messageCategory;
    }

    public String getMessageSubCategory() {
        return messageSubCategory;
    }

    public void setMessageSubCategory(String messageSubCategory) {
        this.messageSubCategory = messageSubCategory;
    }
}
