// Stand-in for the bank framework's field container: a panel that knows its fields by name and marks those in error.
package za.co.sb.core.client.components.field;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.textfield.SBIntegerFormattedField;
import za.co.sb.framework.validation.annotationframework.framework.InvalidValue;

public class SimpleFieldContainer extends SBPanel {
    private static final long serialVersionUID = 1L;
    private final List<Field> fields = new ArrayList<Field>();

    public SimpleFieldContainer() {
        super();
    }

    /** The fields laid out in this container, in the order they were added; the list may be changed. */
    public List<Field> getFields() {
        return fields;
    }

    /** The field of that name, else the first of that name in a container nested in this one, or null. */
    public Field findField(String name) {
        for (Field field : fields) {
            if (name != null && name.equals(field.getName())) {
                return field;
            }
        }
        return name == null ? null : nestedField(this, name);
    }

    private static Field nestedField(Container in, String name) {
        for (Component component : in.getComponents()) {
            Field field = component instanceof SimpleFieldContainer ? ((SimpleFieldContainer) component).findField(name)
                    : component instanceof Container ? nestedField((Container) component, name) : null;
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    /** The component of the field of that name, or null. */
    public JComponent findComponent(String name) {
        Field field = findField(name);
        return field == null ? null : field.getComponent();
    }

    public SBJComboBox findSBJComboBox(String name) {
        return (SBJComboBox) findComponent(name);
    }

    public SBLabel findSBLabel(String name) {
        return (SBLabel) findComponent(name);
    }

    public SBI18NButton findSBI18NButton(String name) {
        return (SBI18NButton) findComponent(name);
    }

    public SBIntegerFormattedField findSBIntegerFormattedField(String name) {
        return (SBIntegerFormattedField) findComponent(name);
    }

    public void resetFieldsInError() {
        for (Field field : fields) {
            field.setInError(false);
        }
    }

    /** Marks the field of each invalid value as in error and shows the value's message with its parameters. */
    public void highlightFieldsInErrorWithParams(List<InvalidValue> invalidValues) {
        resetFieldsInError();
        for (InvalidValue invalidValue : invalidValues) {
            Field field = findField(invalidValue.getPropertyName());
            if (field != null) {
                field.setInError(true);
            }
            setMessage(new SBMessage(SBMessage.ERROR, invalidValue.getMsgKey(), invalidValue.getMsgParams()));
        }
    }

    /** Puts every field in the state. */
    public void setFieldState(FieldState fieldState) {
        for (Field field : fields) {
            field.setFieldState(fieldState);
        }
    }

    /** A field container laid out in this one brings its fields along, so that this one finds them by name too; a field added as it is becomes one of this one's. */
    @Override
    protected void addImpl(java.awt.Component component, Object constraints, int index) {
        super.addImpl(component, constraints, index);
        if (component instanceof Field && !fields.contains(component)) {
            fields.add((Field) component);
        }
        if (component instanceof SimpleFieldContainer) {
            for (Field field : ((SimpleFieldContainer) component).getFields()) {
                if (!fields.contains(field)) {
                    fields.add(field);
                }
            }
        }
    }
}
