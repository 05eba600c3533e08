// Stand-in for the bank framework's option dialog.
package za.co.sb.core.client.components.dialog;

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

    /** The message, title and options are i18n keys. */
    public static int showI18NOptionsDialog(String messageKey, String titleKey, int optionType, int messageType,
            String[] options) {
        return showI18NOptionsDialog(new SBMessage(messageType, messageKey), titleKey, null, optionType, messageType,
                options);
    }

    public static int showI18NOptionsDialog(SBMessage message, String titleKey, int optionType, int messageType,
            String[] options) {
        return showI18NOptionsDialog(message, titleKey, null, optionType, messageType, options);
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
}
