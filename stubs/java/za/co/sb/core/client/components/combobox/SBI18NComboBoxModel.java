// Stand-in for the bank framework's combo box model of i18n keys: it holds the keys' texts.
package za.co.sb.core.client.components.combobox;

import javax.swing.DefaultComboBoxModel;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NComboBoxModel extends DefaultComboBoxModel<String> {
    private static final long serialVersionUID = 1L;

    public SBI18NComboBoxModel(String[] keys) {
        for (String key : keys) {
            addElement(Internationalizer.getInstance().retrieveValue(key));
        }
    }
}
