// Stand-in for the bank framework's amount field: a text field that takes a number with at most the given digits.
package za.co.sb.core.client.components.textfield;

import java.text.NumberFormat;

import javax.swing.JFormattedTextField;
import javax.swing.BorderFactory;
import javax.swing.border.Border;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBAmountFormattedField extends JFormattedTextField {
    private static final long serialVersionUID = 1L;

    public SBAmountFormattedField(int maximumIntegerDigits, int minimumIntegerDigits, int maximumFractionDigits,
            int minimumFractionDigits) {
        super(format(maximumIntegerDigits, minimumIntegerDigits, maximumFractionDigits, minimumFractionDigits));
    }

    private static NumberFormat format(int maximumIntegerDigits, int minimumIntegerDigits, int maximumFractionDigits,
            int minimumFractionDigits) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumIntegerDigits(maximumIntegerDigits);
        format.setMinimumIntegerDigits(minimumIntegerDigits);
        format.setMaximumFractionDigits(maximumFractionDigits);
        format.setMinimumFractionDigits(minimumFractionDigits);
        return format;
    }

    private Border normalBorder;

    /** Marks the field in error: a red border, and the message as its tool tip. */
    public void setInError(String messageKey, Object[] params) {
        if (normalBorder == null) {
            normalBorder = getBorder();
            setBorder(BorderFactory.createLineBorder(java.awt.Color.RED));
        }
        setToolTipText(Internationalizer.getInstance().retrieveValue(messageKey, params));
    }

    public void resetError() {
        if (normalBorder != null) {
            setBorder(normalBorder);
            normalBorder = null;
        }
        setToolTipText(null);
    }
}
