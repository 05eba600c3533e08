// Stand-in for the bank framework's combo box whose drop-down is a table; here a plain list of items.
package za.co.sb.core.client.components.combobox;

import javax.swing.JComboBox;

public class SBComboTable extends JComboBox<Object> {
    private static final long serialVersionUID = 1L;
}
