// Stand-in for the bank framework's dashboard item: a component to show, or the count of a tile.
package za.co.sb.core.client.components.navigation;

import javax.swing.JComponent;

public class DashboardItemWrapper {
    private final JComponent component;
    private final Long count;

    public DashboardItemWrapper(JComponent component) {
        this.component = component;
        this.count = null;
    }

    public DashboardItemWrapper(Long count) {
        this.component = null;
        this.count = count;
    }

    public JComponent getComponent() {
        return component;
    }

    public Long getCount() {
        return count;
    }
}
