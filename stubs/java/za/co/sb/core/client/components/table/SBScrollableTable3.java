// Stand-in for the bank framework's scroll pane around an SBTable3; under a paging table it shows the table's paging buttons.
package za.co.sb.core.client.components.table;

import java.awt.Container;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneLayout;

import za.co.sb.core.client.components.table.paging.SBPagingTable3;

public class SBScrollableTable3 extends JScrollPane implements javax.swing.event.TableModelListener {
    private static final long serialVersionUID = 1L;
    private final SBTable3 table;

    public SBScrollableTable3(SBTable3 table) {
        super(table);
        this.table = table;
        if (table instanceof SBPagingTable3) {
            showPagingBar(((SBPagingTable3) table).getPagingBar());
        }
    }

    public SBTable3 getSBTable3() {
        return table;
    }

    /** Back to the top left of the table. */
    public void resetTable() {
        getViewport().setViewPosition(new java.awt.Point(0, 0));
    }

    public SBPagingTable3 getSBPaginTable3() {
        return (SBPagingTable3) table;
    }

    public SBTable3 getSBAbstractTable3() {
        return table;
    }

    /** Keeps a strip at the bottom, inside the border, for the paging bar. */
    private void showPagingBar(final JComponent bar) {
        final int height = bar.getPreferredSize().height;
        setBorder(BorderFactory.createCompoundBorder(getBorder(), BorderFactory.createEmptyBorder(0, 0, height, 0)));
        add(bar);
        setLayout(new ScrollPaneLayout() {
            private static final long serialVersionUID = 1L;

            public void layoutContainer(Container parent) {
                super.layoutContainer(parent);
                Insets insets = getInsets();
                bar.setBounds(insets.left, getHeight() - insets.bottom, getWidth() - insets.left - insets.right, height);
            }
        });
    }

    /** The table, where it lists the rows a batch action failed on. */
    public SBErrorTable getSBErrorTable() {
        return (SBErrorTable) table;
    }

    /** A change of the table's rows lays the pane out again. */
    public void tableChanged(javax.swing.event.TableModelEvent event) {
        revalidate();
        repaint();
    }
}
