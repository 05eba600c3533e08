// Stand-in for the bank framework's radio button whose text is an i18n key.
package za.co.sb.core.client.components.button;

import javax.swing.JRadioButton;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NRadioButton extends JRadioButton {
    private static final long serialVersionUID = 1L;

    public SBI18NRadioButton(String key) {
        super(Internationalizer.getInstance().retrieveValue(key));
        setName(key);
    }

    public SBI18NRadioButton(String key, Boolean selected) {
        this(key);
        setSelected(Boolean.TRUE.equals(selected));
    }
}
