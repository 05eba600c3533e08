// Stand-in for the bank framework's simple field: an i18n label (marked when mandatory) above one component.
package za.co.sb.core.client.components.field;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;

import za.co.sb.core.client.components.databinderadapter.DataBinderAdapter;
import za.co.sb.core.client.components.label.SBI18NLabel;

public class SimpleField extends Field {
    private static final long serialVersionUID = 1L;
    private DataBinderAdapter dataBinderAdapter;
    private SBI18NLabel titleLabel;

    /** A null or empty labelKey shows no label. */
    public SimpleField(String name, JComponent component, boolean mandatory, FillBehavior fillBehavior,
            String labelKey) {
        super(name, component, mandatory);
        setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 1.0;
        if (labelKey != null && !labelKey.isEmpty()) {
            titleLabel = new SBI18NLabel(labelKey);
            if (mandatory) {
                titleLabel.setText(titleLabel.getText() + " *");
            }
            constraints.gridy = 0;
            constraints.insets = new Insets(0, 0, 2, 0);
            add(titleLabel, constraints);
        }
        constraints.gridy = 1;
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.fill = fillBehavior == null ? GridBagConstraints.NONE : fillBehavior.getFill();
        constraints.weighty = fillBehavior == FillBehavior.BOTH ? 1.0 : 0.0;
        add(component, constraints);
    }

    /** The field's value moves between component and transfer object through the adapter. */
    public SimpleField(String name, JComponent component, boolean mandatory, FillBehavior fillBehavior,
            String labelKey, DataBinderAdapter dataBinderAdapter) {
        this(name, component, mandatory, fillBehavior, labelKey);
        this.dataBinderAdapter = dataBinderAdapter;
    }

    /** The label above the component, or null when the field has none. */
    public SBI18NLabel getTitleLabel() {
        return titleLabel;
    }

    public DataBinderAdapter getDataBinderAdapter() {
        return dataBinderAdapter;
    }
}
