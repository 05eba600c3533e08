// Stand-in for the bank framework's navigation hyperlink: a click fires its action through the flow controller.
package za.co.sb.core.client.components.hyperlink;

import java.util.Map;
import java.util.function.Function;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NNavHyperLink extends SBI18NHyperLink {
    private static final long serialVersionUID = 1L;
    private final String actionKey;
    private Function<String, Map<String, Object>> handOver;

    public SBI18NNavHyperLink(String key, String actionKey) {
        super(key, actionKey);
        this.actionKey = actionKey;
        addActionListener(e -> FlowFactory.getInstance().getFlowController().fireAction(this.actionKey,
                handOver == null ? null : handOver.apply(this.actionKey)));
    }

    /** The text of the i18n key with the parameter in its place. */
    public void setText(String key, String param) {
        setText(Internationalizer.getInstance().retrieveValue(key, new Object[] { param }));
    }

    public String getActionKey() {
        return actionKey;
    }

    /** Set by the dashboard that shows the link: told of the action, it gives the values for the next screen. */
    public void setHandOver(Function<String, Map<String, Object>> handOver) {
        this.handOver = handOver;
    }
}
