// Stand-in for the bank framework's holder of one open screen: the screen, its popup dialog if it is one, and its messages.
package za.co.sb.core.client.components.navigation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import za.co.sb.core.client.internationalizer.Internationalizer;

class ScreenHost {
    private final String name;
    private final ScreenComponent screen;
    private final JDialog dialog;
    private final JPanel panel = new JPanel(new BorderLayout());
    private final JLabel messageLabel = new JLabel(" ");
    private final List<SBMessage> messages = new ArrayList<SBMessage>();

    ScreenHost(String name, ScreenComponent screen, boolean popup, Frame owner) {
        this.name = name;
        this.screen = screen;
        messageLabel.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
        panel.add((Component) screen, BorderLayout.CENTER);
        panel.add(messageLabel, BorderLayout.SOUTH);
        if (popup) {
            dialog = new JDialog(owner, Internationalizer.getInstance().retrieveValue("INItitle" + name), true);
            dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            dialog.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    FlowFactory.getInstance().getFlowController().fireAction("Close");
                }
            });
            dialog.getContentPane().add(panel);
        } else {
            dialog = null;
        }
    }

    String getName() {
        return name;
    }

    ScreenComponent getScreen() {
        return screen;
    }

    JPanel getPanel() {
        return panel;
    }

    boolean isPopup() {
        return dialog != null;
    }

    void showPopup() {
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
    }

    void close() {
        if (dialog != null) {
            dialog.dispose();
        }
    }

    void addMessage(SBMessage message) {
        messages.add(message);
        showMessages();
    }

    void clearMessages() {
        messages.clear();
        showMessages();
    }

    private void showMessages() {
        StringBuilder text = new StringBuilder("<html>");
        boolean error = false;
        for (SBMessage message : messages) {
            text.append(message.getText()).append("<br>");
            error |= message.getType() == SBMessage.ERROR;
        }
        messageLabel.setForeground(error ? Color.RED.darker() : Color.BLUE.darker());
        messageLabel.setText(messages.isEmpty() ? " " : text.append("</html>").toString());
    }

    /** The messages shown, a copy. */
    List<SBMessage> getMessages() {
        return new ArrayList<SBMessage>(messages);
    }
}
