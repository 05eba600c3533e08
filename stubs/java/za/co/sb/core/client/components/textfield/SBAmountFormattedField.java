// Stand-in for the bank framework's amount field: a text field that takes a number with at most the given digits.
package za.co.sb.core.client.components.textfield;

import java.text.NumberFormat;

import javax.swing.JFormattedTextField;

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
}
