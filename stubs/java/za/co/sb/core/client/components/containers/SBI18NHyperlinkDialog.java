// Stand-in for the bank framework's message dialog with a link: the title, message and link texts are i18n keys.
package za.co.sb.core.client.components.containers;

import javax.swing.JOptionPane;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NHyperlinkDialog {
    public enum DisplayIcon {
        ERROR, WARNING, INFORMATION
    }

    private final String title;
    private final String message;
    private final DisplayIcon icon;

    public SBI18NHyperlinkDialog(String titleKey, String messageKey, String linkTextKey, String link, Object linkParams,
            Object messageParams, DisplayIcon icon) {
        Internationalizer i18n = Internationalizer.getInstance();
        this.title = i18n.retrieveValue(titleKey);
        this.message = i18n.retrieveValue(messageKey) + "\n" + i18n.retrieveValue(linkTextKey) + (link == null ? "" : ": " + link);
        this.icon = icon;
    }

    public void showDialog() {
        JOptionPane.showMessageDialog(null, message, title, icon == DisplayIcon.ERROR ? JOptionPane.ERROR_MESSAGE
                : icon == DisplayIcon.WARNING ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
    }
}
