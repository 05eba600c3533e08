// Stand-in for the bank framework's combo box model that keeps its items sorted by their text.
package za.co.sb.core.client.components.combobox;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.DefaultComboBoxModel;

public class SBSortedComboBoxModel extends DefaultComboBoxModel<Object> {
    private static final long serialVersionUID = 1L;

    public SBSortedComboBoxModel(Object[] items) {
        super(sorted(items));
    }

    private static Object[] sorted(Object[] items) {
        Object[] copy = items.clone();
        Arrays.sort(copy, Comparator.comparing(String::valueOf));
        return copy;
    }
}
