// Stand-in for the bank framework's label whose text is an i18n key.
package za.co.sb.core.client.components.label;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NLabel extends SBLabel {
    private static final long serialVersionUID = 1L;

    public SBI18NLabel(String key) {
        super(Internationalizer.getInstance().retrieveValue(key));
    }

    /** A mandatory label ends with an asterisk. */
    public SBI18NLabel(String key, boolean mandatory, int horizontalAlignment) {
        this(key);
        if (mandatory) {
            setText(getText() + " *");
        }
        setHorizontalAlignment(horizontalAlignment);
    }
}
