// Stand-in for the bank framework's choice of how a field's component fills the room the field gets.
package za.co.sb.core.client.components.field;

import java.awt.GridBagConstraints;

public enum FillBehavior {
    NONE(GridBagConstraints.NONE), HORIZONTAL(GridBagConstraints.HORIZONTAL), BOTH(GridBagConstraints.BOTH);

    private final int fill;

    FillBehavior(int fill) {
        this.fill = fill;
    }

    /** The GridBagConstraints fill value. */
    public int getFill() {
        return fill;
    }
}
