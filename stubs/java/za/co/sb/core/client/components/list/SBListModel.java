// Stand-in for the bank framework's list model.
package za.co.sb.core.client.components.list;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;

public class SBListModel extends DefaultListModel {
    private static final long serialVersionUID = 1L;

    public SBListModel() {
        super();
    }

    public SBListModel(Object[] elements) {
        for (Object element : elements) {
            addElement(element);
        }
    }

    /** A copy of the elements, in the list's order. */
    public List getElementsList() {
        List elements = new ArrayList();
        for (int i = 0; i < getSize(); i++) {
            elements.add(getElementAt(i));
        }
        return elements;
    }
}
