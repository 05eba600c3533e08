// Stand-in for the bank framework's check box whose text is an i18n key.
package za.co.sb.core.client.components.checkbox;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NCheckbox extends SBCheckbox {
    private static final long serialVersionUID = 1L;

    public SBI18NCheckbox() {
        super("");
    }

    public SBI18NCheckbox(String key) {
        super(key == null || key.isEmpty() ? "" : Internationalizer.getInstance().retrieveValue(key));
    }
}
