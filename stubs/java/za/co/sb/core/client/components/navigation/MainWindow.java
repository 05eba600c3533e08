// Stand-in for the bank framework's main window: the menu of the flow configuration, the current screen and its messages.
package za.co.sb.core.client.components.navigation;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class MainWindow extends JFrame {
    private static final long serialVersionUID = 1L;
    private final JPanel screenArea = new JPanel(new BorderLayout());

    MainWindow(String title, final FlowController flowController) {
        super(title);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JMenuBar menuBar = new JMenuBar();
        Map<String, JMenu> menus = new LinkedHashMap<String, JMenu>();
        Internationalizer i18n = Internationalizer.getInstance();
        for (Map.Entry<String, String> entry : flowController.getConfiguration().withPrefix("menu.").entrySet()) {
            final String screen = entry.getKey();
            String[] keys = entry.getValue().split("\\s+");
            JMenu menu = menus.get(keys[0]);
            if (menu == null) {
                menu = new JMenu(i18n.retrieveValue(keys[0]));
                menus.put(keys[0], menu);
                menuBar.add(menu);
            }
            JMenuItem item = new JMenuItem(i18n.retrieveValue(keys[1]));
            item.setName(screen);
            item.addActionListener(e -> flowController.openScreen(screen));
            menu.add(item);
        }
        setJMenuBar(menuBar);
        getContentPane().add(screenArea, BorderLayout.CENTER);
        setPreferredSize(new Dimension(1100, 760));
        pack();
    }

    void showScreen(ScreenHost host) {
        screenArea.removeAll();
        screenArea.add(host.getPanel(), BorderLayout.CENTER);
        screenArea.revalidate();
        screenArea.repaint();
    }

    /** A busy window shows the wait cursor and lets no mouse input through to the screen. */
    void setBusy(boolean busy) {
        java.awt.Component glassPane = getGlassPane();
        if (busy && glassPane.getMouseListeners().length == 0) {
            glassPane.addMouseListener(new java.awt.event.MouseAdapter() {
            });
            glassPane.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        }
        glassPane.setVisible(busy);
    }
}
