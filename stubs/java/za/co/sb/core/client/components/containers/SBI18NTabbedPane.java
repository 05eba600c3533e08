// Stand-in for the bank framework's tabbed pane whose tab titles are i18n keys.
package za.co.sb.core.client.components.containers;

import java.awt.Component;

import javax.swing.JTabbedPane;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NTabbedPane extends JTabbedPane {
    private static final long serialVersionUID = 1L;

    /** Adds a tab titled with the key's text; the tab's name is the key. */
    public Component add(String key, Component component) {
        component.setName(key);
        addTab(Internationalizer.getInstance().retrieveValue(key), component);
        return component;
    }
}
