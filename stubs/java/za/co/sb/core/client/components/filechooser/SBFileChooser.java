// Stand-in for the bank framework's file chooser: Swing's own.
package za.co.sb.core.client.components.filechooser;

import javax.swing.JFileChooser;

public class SBFileChooser extends JFileChooser {
    private static final long serialVersionUID = 1L;
}
