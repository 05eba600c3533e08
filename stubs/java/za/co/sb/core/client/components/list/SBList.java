// Stand-in for the bank framework's list.
package za.co.sb.core.client.components.list;

import javax.swing.JList;

public class SBList extends JList {
    private static final long serialVersionUID = 1L;

    public SBList(SBListModel model) {
        super(model);
    }
}
