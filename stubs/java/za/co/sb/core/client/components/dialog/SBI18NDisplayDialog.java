// Stand-in for the bank framework's option dialog.
package za.co.sb.core.client.components.dialog;

import java.awt.Component;

import javax.swing.JOptionPane;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NDisplayDialog {

    /** Returns the index of the option chosen, or JOptionPane.CLOSED_OPTION. */
    public static int showOptionsDialog(String message, String title, int optionType, int messageType,
            String[] options) {
        return JOptionPane.showOptionDialog(null, message, title, optionType, messageType, null, options,
                options[0]);
    }

    public static void showI18NMessageDialog(String messageKey, String titleKey) {
        show(null, messageKey, titleKey, JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showI18NErrorDialog(Component parent, String messageKey, String titleKey) {
        show(parent, messageKey, titleKey, JOptionPane.ERROR_MESSAGE);
    }

    public static void showInformationDialog(Component parent, String messageKey, String titleKey) {
        show(parent, messageKey, titleKey, JOptionPane.INFORMATION_MESSAGE);
    }

    private static void show(Component parent, String messageKey, String titleKey, int type) {
        Internationalizer i18n = Internationalizer.getInstance();
        JOptionPane.showMessageDialog(parent, i18n.retrieveValue(messageKey), i18n.retrieveValue(titleKey), type);
    }
}
