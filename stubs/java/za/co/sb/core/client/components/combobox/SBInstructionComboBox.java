// Stand-in for the bank framework's combo box that opens on an instruction item and can be flagged as in error.
package za.co.sb.core.client.components.combobox;

import java.awt.Color;

import javax.swing.BorderFactory;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBInstructionComboBox extends SBJComboBox {
    private static final long serialVersionUID = 1L;
    private final javax.swing.border.Border normalBorder = getBorder();

    /** Marks the box in red, with the message key's text as its tool tip. */
    public void setInError(String key) {
        setBorder(BorderFactory.createLineBorder(Color.RED));
        setToolTipText(Internationalizer.getInstance().retrieveValue(key));
    }

    public void resetError() {
        setBorder(normalBorder);
        setToolTipText(null);
    }
}
