// Stand-in for the bank framework's combo box that drops down a table.
package za.co.sb.core.client.components.combobox;

public class SBComboTable3 extends SBJComboBox {
    private static final long serialVersionUID = 1L;
}
