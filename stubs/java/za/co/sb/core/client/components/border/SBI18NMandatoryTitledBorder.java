// Stand-in for the bank framework's titled border of a group the user must fill in: its i18n title ends with an asterisk.
package za.co.sb.core.client.components.border;

public class SBI18NMandatoryTitledBorder extends SBI18NTitledBorder {
    private static final long serialVersionUID = 1L;

    public SBI18NMandatoryTitledBorder(String key) {
        super(key);
        setTitle(getTitle() + " *");
    }

    public SBI18NMandatoryTitledBorder(javax.swing.border.Border border, String key) {
        super(border, key);
        setTitle(getTitle() + " *");
    }
}
