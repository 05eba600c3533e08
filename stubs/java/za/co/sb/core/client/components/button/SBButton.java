// Stand-in for the bank framework's button whose text is an i18n key.
package za.co.sb.core.client.components.button;

public class SBButton extends SBI18NButton {
    private static final long serialVersionUID = 1L;

    public SBButton(String key) {
        super(key);
        setName(key);
    }
}
