// Stand-in for the bank framework's scroll pane around an SBList.
package za.co.sb.core.client.components.list;

import javax.swing.JScrollPane;

public class SBScrollableList extends JScrollPane {
    private static final long serialVersionUID = 1L;
    private final SBList list;

    public SBScrollableList(SBList list) {
        super(list);
        this.list = list;
    }

    public SBList getList() {
        return list;
    }
}
