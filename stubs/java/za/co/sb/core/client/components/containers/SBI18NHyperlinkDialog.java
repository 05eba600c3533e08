// Stand-in for the bank framework's dialog with a message and a link: the link's text and address show under the message.
package za.co.sb.core.client.components.containers;

import javax.swing.JOptionPane;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NHyperlinkDialog {
    public enum DisplayIcon {
        ERROR(JOptionPane.ERROR_MESSAGE), INFORMATION(JOptionPane.INFORMATION_MESSAGE), WARNING(JOptionPane.WARNING_MESSAGE);

        private final int messageType;

        DisplayIcon(int messageType) {
            this.messageType = messageType;
        }
    }

    private final String title;
    private final String message;
    private final DisplayIcon icon;

    /** The title, message and link text are i18n keys; the two parameters after the address are not used here. */
    public SBI18NHyperlinkDialog(String titleKey, String messageKey, String linkKey, String address, Object linkAction,
            Object messageParams, DisplayIcon icon) {
        Internationalizer i18n = Internationalizer.getInstance();
        this.title = i18n.retrieveValue(titleKey);
        this.message = i18n.retrieveValue(messageKey) + "\n" + i18n.retrieveValue(linkKey)
                + (address == null ? "" : ": " + address);
        this.icon = icon;
    }

    public void showDialog() {
        JOptionPane.showMessageDialog(null, message, title, icon.messageType);
    }
}
