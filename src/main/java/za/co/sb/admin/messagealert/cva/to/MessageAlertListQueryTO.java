/*
 * Collects a priority, a date range, an entity key and a subject as optional filters, all as
 * wrappers or strings so that each can be left null. The fields are declared in two groups, but
 * they form one flat bean.
 */
package za.co.sb.admin.messagealert.cva.to;

import za.co.sb.core.to.TransferObject;

/**
 * Filters of the message alert list; a null (or empty) filter does not restrict it. The dates are
 * epoch milliseconds of the sent date's range, the entity key the message id.
 */
public class MessageAlertListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String priority;

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * These are epoch milliseconds, so 0 means the start of 1970 UTC. A missing bound therefore
     * has to be null, because 0 would act as a real date.
     */
    private Long fromDate;
    private Long toDate;
    private Long entityKey;
    private String subject;

    public Long getFromDate() {
        return fromDate;
    }

    public void setFromDate(Long fromDate) {
        this.fromDate = fromDate;
    }

    public Long getToDate() {
        return toDate;
    }

    public void setToDate(Long toDate) {
        this.toDate = toDate;
    }

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
