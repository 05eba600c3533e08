/*
 * Builds the host-to-host tab of a cash deposit type: a reference text field on the first row and
 * a back-dated check box on the second. The editable view fills and reads both through the
 * getters. Each item event of the box is passed on to every registered BackDatedChangedListener.
 */
package za.co.sb.admin.client.cashdeposittype.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * The host-to-host tab of a cash deposit type: the reference the host sends and whether
 * deposits may be back-dated. Listeners hear of every change of the back-dated box.
 */
public class CashDepositTypeHostToHostDetails extends SBPanel {
    private static final long serialVersionUID = 1L;

    /** Told when the back-dated box changes. */
    public interface BackDatedChangedListener {
        void backDatedChanged(CashDepositTypeHostToHostDetails panel);
    }

    private final List<BackDatedChangedListener> listeners = new ArrayList<BackDatedChangedListener>();
    private final SBTextField txtReference = new SBTextField();
    /**
     * Created unchecked, so a new type is not back-dated unless the user ticks it.
     */
    private final JCheckBox cbxBackDated = new JCheckBox(Internationalizer.getInstance().retrieveValue("INIbackDated"));

    public CashDepositTypeHostToHostDetails() {
        super(new GridBagLayout());
        txtReference.setColumns(20);
        txtReference.setName("HostToHostReference");
        cbxBackDated.setName("BackDated");
        // Item events fire on checking and on clearing, and also when setSelected changes the
        // state from code. Filling the view from a stored type can therefore call the listeners
        // too.
        cbxBackDated.addItemListener(e -> {
            for (BackDatedChangedListener listener : listeners) {
                listener.backDatedChanged(this);
            }
        });
        // Label column has weight 0 and the field column weight 1, so extra width goes to the
        // field side.
        add(new SBI18NLabel("INIhostToHostReference"), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0));
        add(txtReference, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
        // Spans both columns with weighty 1.0, so it takes the spare height and keeps both rows at
        // the top.
        add(cbxBackDated, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
    }

    /**
     * Listeners are kept and called in the order added; adding the same listener twice makes it
     * hear each change twice.
     */
    public void addBackDatedChangedListener(BackDatedChangedListener listener) {
        listeners.add(listener);
    }

    public JCheckBox getBackDatedValueCbx() {
        return cbxBackDated;
    }

    public SBTextField getReferenceField() {
        return txtReference;
    }
}
