// Stand-in for the bank framework's help label: a help icon whose tool tip is an i18n message.
package za.co.sb.core.client.components.label;

import javax.swing.UIManager;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBHelpLabel extends SBLabel {
    private static final long serialVersionUID = 1L;

    public SBHelpLabel() {
        setIcon(UIManager.getIcon("OptionPane.informationIcon"));
    }

    public void setI18NMessage(String key) {
        setToolTipText(Internationalizer.getInstance().retrieveValue(key));
    }
}
