// Stand-in for the bank framework's option dialog.
package za.co.sb.core.client.components.dialog;

import javax.swing.JOptionPane;

public class SBI18NDisplayDialog {

    /** Returns the index of the option chosen, or JOptionPane.CLOSED_OPTION. */
    public static int showOptionsDialog(String message, String title, int optionType, int messageType,
            String[] options) {
        return JOptionPane.showOptionDialog(null, message, title, optionType, messageType, null, options,
                options[0]);
    }
}
