// Stand-in for the bank framework's group of screen messages under a title key.
package za.co.sb.core.client.components.navigation;

import java.util.ArrayList;
import java.util.List;

public class SBTitledMessages {
    private final String titleKey;
    private final List<SBMessage> messages = new ArrayList<SBMessage>();

    public SBTitledMessages(String titleKey) {
        this.titleKey = titleKey;
    }

    public String getTitleKey() {
        return titleKey;
    }

    public List<SBMessage> getMessages() {
        return messages;
    }

    /** The group of these messages under the title key. */
    public SBTitledMessages(String titleKey, List<SBMessage> messages) {
        this(titleKey);
        this.messages.addAll(messages);
    }
}
