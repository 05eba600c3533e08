package za.co.sb.admin.messagealert.cva.to;

import za.co.sb.core.to.TransferObject;

/**
 * Filters of the message alert list; a null priority does not restrict it.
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
}
