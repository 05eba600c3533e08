// Stand-in for the bank framework's state-aware field: a simple field (label above one component) that a container lays out by name.
package za.co.sb.core.client.components.field;

import javax.swing.JComponent;

public class StateAwareField extends SimpleField {
    private static final long serialVersionUID = 1L;

    public StateAwareField(String name, JComponent component, boolean mandatory, FillBehavior fillBehavior,
            String labelKey) {
        super(name, component, mandatory, fillBehavior, labelKey);
    }
}
