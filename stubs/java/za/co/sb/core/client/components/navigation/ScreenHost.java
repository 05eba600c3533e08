// Stand-in for the bank framework's holder of one open screen: the screen, its popup dialog if it is one, and its messages.
package za.co.sb.core.client.components.navigation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import za.co.sb.core.client.internationalizer.Internationalizer;

class ScreenHost {
    private final String name;
    private final ScreenComponent screen;
    private final JDialog dialog;
    private final JPanel panel = new JPanel(new BorderLayout()) {
        /** A popup grows when its screen shows more than it has room for (a panel made visible). */
        public void doLayout() {
            super.doLayout();
            Dimension wanted = getPreferredSize();
            if (dialog != null && dialog.isShowing() && (wanted.width > getWidth() || wanted.height > getHeight())) {
                SwingUtilities.invokeLater(dialog::pack);
            }
        }
    };
    private final JLabel messageLabel = new JLabel(" ");
    private final List<SBMessage> messages = Collections.synchronizedList(new ArrayList<SBMessage>());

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

    /** Shows the messages after those shown, the list itself being perhaps the shown one with messages added; none shows twice. */
    void addMessages(List<?> added) {
        List<Object> all = new ArrayList<Object>(messages);
        all.addAll(added);
        messages.clear();
        for (Object message : all) {
            if (!isShown((SBMessage) message)) {
                messages.add((SBMessage) message);
            }
        }
        showMessages();
    }

    private boolean isShown(SBMessage message) {
        for (SBMessage shown : messages) {
            if (shown.getType() == message.getType() && Objects.equals(shown.getKey(), message.getKey())
                    && Arrays.equals(shown.getParams(), message.getParams())) {
                return true;
            }
        }
        return false;
    }

    private void showMessages() {
        StringBuilder text = new StringBuilder("<html>");
        boolean error = false;
        List<SBMessage> shown;
        synchronized (messages) {
            shown = new ArrayList<SBMessage>(messages);
        }
        for (SBMessage message : shown) {
            text.append(message.getText()).append("<br>");
            error |= message.getType() == SBMessage.ERROR;
        }
        messageLabel.setForeground(error ? Color.RED.darker() : Color.BLUE.darker());
        messageLabel.setText(shown.isEmpty() ? " " : text.append("</html>").toString());
    }

    /** The messages shown, the list itself: a message added to it shows at the next setMessages. */
    List<SBMessage> getMessages() {
        return messages;
    }
}
