// Stand-in for the bank framework's panel that holds a screen's buttons.
package za.co.sb.core.client.components.containers;

public class SBButtonPanel extends SBPanel {
    private static final long serialVersionUID = 1L;
}
