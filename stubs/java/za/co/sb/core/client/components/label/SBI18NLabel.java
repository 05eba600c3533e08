// Stand-in for the bank framework's label whose text is an i18n key.
package za.co.sb.core.client.components.label;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NLabel extends SBLabel {
    private static final long serialVersionUID = 1L;

    public SBI18NLabel(String key) {
        super(key);
    }

    public SBI18NLabel() {
        super();
    }

    /** Shows the text of the i18n key; a text that is no key shows as it is. */
    @Override
    public void setText(String key) {
        super.setText(key == null ? null : Internationalizer.getInstance().retrieveValue(key));
    }

    /** The two style arguments are not rendered by this stand-in. */
    public SBI18NLabel(String key, Boolean style, int size) {
        this(key);
    }

    /** A mandatory label ends with an asterisk; the style argument is not rendered by this stand-in. */
    public SBI18NLabel(String key, boolean mandatory, int style) {
        this(key);
        if (mandatory) {
            setText(getText() + " *");
        }
    }
}
