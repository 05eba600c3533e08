// Stand-in for the bank framework's combo box item: a label shown and the value it stands for.
package za.co.sb.core.client.components.combobox;

public class SBComboBoxValue<T> {
    private final String label;
    private final T value;

    public SBComboBoxValue(String label, T value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public T getValue() {
        return value;
    }

    public String toString() {
        return label;
    }
}
