// Stand-in for the bank framework's dialog.
package za.co.sb.core.client.components.dialog;

import java.awt.Frame;

import javax.swing.JDialog;

public class SBDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    public SBDialog() {
        super();
    }

    public SBDialog(JDialog owner) {
        super(owner);
    }

    public SBDialog(Frame owner) {
        super(owner);
    }
}
