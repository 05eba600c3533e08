// Stand-in for the bank framework's hyperlink whose text is an i18n key: a borderless button drawn as a link.
package za.co.sb.core.client.components.hyperlink;

import java.awt.Color;
import java.awt.Cursor;

import za.co.sb.core.client.components.button.SBI18NButton;

public class SBI18NHyperLink extends SBI18NButton {
    private static final long serialVersionUID = 1L;

    public SBI18NHyperLink(String key) {
        super(key);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setForeground(Color.BLUE.darker());
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
}
