// Stand-in for the bank framework's navigation hyperlink: a click fires its action through the flow controller.
package za.co.sb.core.client.components.hyperlink;

import za.co.sb.core.client.components.navigation.FlowFactory;

public class SBI18NNavHyperLink extends SBI18NHyperLink {
    private static final long serialVersionUID = 1L;

    public SBI18NNavHyperLink(String key, final String actionKey) {
        super(key);
        setName(actionKey);
        addActionListener(e -> FlowFactory.getInstance().getFlowController().fireAction(actionKey));
    }
}
