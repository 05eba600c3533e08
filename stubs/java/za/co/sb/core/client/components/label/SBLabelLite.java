// Stand-in for the bank framework's light label.
package za.co.sb.core.client.components.label;

public class SBLabelLite extends SBLabel {
    private static final long serialVersionUID = 1L;

    public SBLabelLite() {
        super();
    }

    public SBLabelLite(String text) {
        super(text);
    }
}
