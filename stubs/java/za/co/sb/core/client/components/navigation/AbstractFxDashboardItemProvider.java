// Stand-in for the bank framework's dashboard tile provider: a named tile whose count fetchData returns.
package za.co.sb.core.client.components.navigation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractFxDashboardItemProvider {
    private final String name;

    protected AbstractFxDashboardItemProvider(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Runs off the Swing thread; the tile shows the wrapper's count, or no tile for null. */
    public abstract DashboardItemWrapper fetchData();

    public abstract Map<String, Object> getGetterMap();

    public abstract void notifyAction(String action);

    public List<SBMessage> getMessages() {
        return new ArrayList<SBMessage>();
    }
}
