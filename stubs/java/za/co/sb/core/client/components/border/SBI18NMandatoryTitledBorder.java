// Stand-in for the bank framework's titled border of a mandatory group: the i18n key's text with an asterisk.
package za.co.sb.core.client.components.border;

public class SBI18NMandatoryTitledBorder extends SBI18NTitledBorder {
    private static final long serialVersionUID = 1L;

    public SBI18NMandatoryTitledBorder(String key) {
        super(key);
        setTitle(getTitle() + " *");
    }
}
