/*
 * Two getters, getMessageAlerts and getList, return the same live list, which starts empty. There
 * is no setter, so callers fill the list in place.
 */
package za.co.sb.admin.messagealert.cva.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * A list of message alerts.
 */
public class MessageAlertListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private List<MessageAlertTO> messageAlerts = new ArrayList<MessageAlertTO>();

    public List<MessageAlertTO> getMessageAlerts() {
        return messageAlerts;
    }

    public List<MessageAlertTO> getList() {
        return messageAlerts;
    }
}
