// Stand-in for the bank framework's list model: the elements of an SBList.
package za.co.sb.core.client.components.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;

public class SBListModel extends DefaultListModel<Object> {
    private static final long serialVersionUID = 1L;

    public SBListModel() {
        super();
    }

    public SBListModel(Object[] elements) {
        super();
        setElements(elements);
    }

    /** The elements in place of those the model holds. */
    public void setElements(Object[] elements) {
        clear();
        addAll(Arrays.asList(elements));
    }

    /** A copy of the elements, in order. */
    @SuppressWarnings("rawtypes")
    public List getElementsList() {
        return new ArrayList<Object>(Arrays.asList(toArray()));
    }
}
