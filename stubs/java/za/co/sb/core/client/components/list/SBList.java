// Stand-in for the bank framework's list.
package za.co.sb.core.client.components.list;

import javax.swing.JList;
import javax.swing.ListModel;

public class SBList extends JList<Object> {
    private static final long serialVersionUID = 1L;

    public SBList(ListModel<Object> model) {
        super(model);
    }
}
