// Stand-in for the bank framework's scroll pane around an SBTable3.
package za.co.sb.core.client.components.table;

import javax.swing.JScrollPane;

public class SBScrollableTable3 extends JScrollPane implements javax.swing.event.TableModelListener {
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

    public SBAbstractTable3 getSBAbstractTable3() {
        return table;
    }

    /** The table, when it is a paging table. */
    public za.co.sb.core.client.components.table.paging.SBPagingTable3 getSBPaginTable3() {
        return (za.co.sb.core.client.components.table.paging.SBPagingTable3) table;
    }

    /** A change of the table's rows lays the pane out again. */
    public void tableChanged(javax.swing.event.TableModelEvent event) {
        revalidate();
        repaint();
    }
}
