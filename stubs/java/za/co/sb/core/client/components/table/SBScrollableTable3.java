// Stand-in for the bank framework's scroll pane around an SBTable3.
package za.co.sb.core.client.components.table;

import javax.swing.JScrollPane;

public class SBScrollableTable3 extends JScrollPane {
    private static final long serialVersionUID = 1L;
    private final SBTable3 table;

    public SBScrollableTable3(SBTable3 table) {
        super(table);
        this.table = table;
    }

    public SBTable3 getSBTable3() {
        return table;
    }

    /** Back to the top left of the table. */
    public void resetTable() {
        getViewport().setViewPosition(new java.awt.Point(0, 0));
    }

    /** The table, as the framework's base table type. */
    public SBTable3 getSBAbstractTable3() {
        return table;
    }
}
