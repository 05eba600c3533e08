// Stand-in for the bank framework's tabbed pane whose tab titles are i18n keys.
package za.co.sb.core.client.components.containers;

import java.awt.Component;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NTabbedPane extends SBTabbedPane {
    private static final long serialVersionUID = 1L;

    /** A tab titled with the key's text. */
    @Override
    public Component add(String titleKey, Component component) {
        addTab(Internationalizer.getInstance().retrieveValue(titleKey), component);
        return component;
    }

    /** The pane keeps the layout of its look and feel, which places the tabs; another layout a screen sets is not used. */
    @Override
    public void setLayout(java.awt.LayoutManager layout) {
        if (layout == null || layout instanceof javax.swing.plaf.basic.BasicTabbedPaneUI.TabbedPaneLayout) {
            super.setLayout(layout);
        }
    }

    /** A tab titled with the key's text (a title that is no key stays as it is). */
    @Override
    public void addTab(String titleKey, Component component) {
        super.addTab(Internationalizer.getInstance().retrieveValue(titleKey), component);
    }
}
