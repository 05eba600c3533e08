// Stand-in for the bank framework's hyperlink whose text is an i18n key: a borderless button drawn as a link.
package za.co.sb.core.client.components.hyperlink;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NHyperLink extends JButton {
    private static final long serialVersionUID = 1L;

    public SBI18NHyperLink(String key) {
        setText(Internationalizer.getInstance().retrieveValue(key));
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        setContentAreaFilled(false);
        setForeground(Color.BLUE.darker());
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setHorizontalAlignment(LEFT);
    }

    /** The name is the link's action key. */
    public SBI18NHyperLink(String key, String name) {
        this(key);
        setName(name);
    }

    public SBI18NHyperLink(String key, int width, int height) {
        this(key);
        setPreferredSize(new Dimension(width, height));
    }

    @Override
    public void setText(String text) {
        super.setText(text == null ? null : "<html><u>" + text + "</u></html>");
    }

    /** The text without its link markup. */
    public String getLinkText() {
        return super.getText().replaceAll("<[^>]*>", "");
    }
}
