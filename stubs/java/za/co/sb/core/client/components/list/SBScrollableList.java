// Stand-in for the bank framework's scroll pane around an SBList.
package za.co.sb.core.client.components.list;

import java.util.List;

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

    /** A copy of the list's elements, in order. */
    @SuppressWarnings("rawtypes")
    public List getListElements() {
        return ((SBListModel) list.getModel()).getElementsList();
    }
}
