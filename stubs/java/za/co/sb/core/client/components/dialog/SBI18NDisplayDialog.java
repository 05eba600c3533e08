// Stand-in for the bank framework's option dialog.
package za.co.sb.core.client.components.dialog;

import java.awt.Component;

import javax.swing.JOptionPane;

import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NDisplayDialog {

    /** Returns the index of the option chosen, or JOptionPane.CLOSED_OPTION. */
    public static int showOptionsDialog(String message, String title, int optionType, int messageType,
            String[] options) {
        return JOptionPane.showOptionDialog(null, message, title, optionType, messageType, null, options,
                options[0]);
    }

    /** A warning dialog; returns JOptionPane's answer. */
    public static int showWarningDialog(Component parent, String message, String title, int optionType) {
        return JOptionPane.showConfirmDialog(parent, message, title, optionType, JOptionPane.WARNING_MESSAGE);
    }

    public static void showMessageDialog(String message, String title) {
        JOptionPane.showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /** Options dialog whose message, title and options are i18n keys; returns the index of the option chosen. */
    public static int showI18NOptionsDialog(String messageKey, String titleKey, int optionType, int messageType,
            String[] optionKeys) {
        return showI18NOptionsDialog(new SBMessage(SBMessage.WARNING, messageKey), titleKey, optionType, messageType,
                optionKeys);
    }

    public static int showI18NOptionsDialog(SBMessage message, String titleKey, int optionType, int messageType,
            String[] optionKeys) {
        Internationalizer i18n = Internationalizer.getInstance();
        String[] options = new String[optionKeys.length];
        for (int i = 0; i < optionKeys.length; i++) {
            options[i] = i18n.retrieveValue(optionKeys[i]);
        }
        return showOptionsDialog(message.getText(), i18n.retrieveValue(titleKey), optionType, messageType, options);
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

    public static int showI18NOptionsDialog(SBMessage message, String titleKey, String[] titleParams,
            int optionType, int messageType, String[] options) {
        Internationalizer i18n = Internationalizer.getInstance();
        String[] texts = new String[options.length];
        for (int i = 0; i < options.length; i++) {
            texts[i] = i18n.retrieveValue(options[i]);
        }
        return showOptionsDialog(message.getText(), i18n.retrieveValue(titleKey, titleParams), optionType,
                messageType, texts);
    }

    /** A warning whose message and title are i18n keys; returns JOptionPane's answer (0 for yes or OK). */
    public static int showI18NWarningDialog(Component parent, String messageKey, String titleKey, int optionType) {
        Internationalizer i18n = Internationalizer.getInstance();
        return showWarningDialog(parent, i18n.retrieveValue(messageKey), i18n.retrieveValue(titleKey), optionType);
    }
}
