// Stand-in for the bank framework's text field for whole numbers.
package za.co.sb.core.client.components.textfield;

public class SBIntegerFormattedField extends SBTextField {
    private static final long serialVersionUID = 1L;
}
