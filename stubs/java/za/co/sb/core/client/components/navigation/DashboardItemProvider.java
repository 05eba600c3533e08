// Stand-in for the bank framework's dashboard item provider: a source of the home screen's items, fetched once, then asked for each section.
package za.co.sb.core.client.components.navigation;

import java.util.List;
import java.util.Map;

public interface DashboardItemProvider {

    /** Runs off the Swing thread before the sections are asked for. */
    void fetchInitializationData();

    List<DashboardItemWrapper> getActionItems();

    List<DashboardItemWrapper> getFrequentTasks();

    List<DashboardItemWrapper> getGeneralInformation();

    List<DashboardItemWrapper> getStatistics();

    String getStatisticsDisplayName();

    List<SBMessage> getMessages();

    /** Values handed on to the screen that an action of this provider's items opens, by setter name. */
    Map<String, Object> getGetterMap();

    void notifyAction(String action);
}
