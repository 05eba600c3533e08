package za.co.sb.admin.client.cva.dashboard.provider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.to.CountTO;
import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.components.hyperlink.SBI18NNavHyperLink;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.DashboardItemProvider;
import za.co.sb.core.client.components.navigation.DashboardItemWrapper;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;

/**
 * Dashboard item provider for the CVA Dashboard Page that lists pending stop payment
 * authorisations as a link.
 **/
public class StopPaymentAuthCVADashboardItemProvider implements DashboardItemProvider {
    /**
     * Stored as StatusFromDashboard with every recognised action.
     */
    private static final String STATUS_FROM_DASHBOARD = "FMA";
    private Map<String, Object> getterMap;
    private Map<String, String> actionMap;
    /**
     * Stays 0 until fetchInitializationData runs, so earlier calls to getActionItems return no
     * items.
     */
    private int spAuthDataCount;

    /**
     * Constructor for this class.
     */
    public StopPaymentAuthCVADashboardItemProvider() {
        getterMap = new HashMap<>();
        actionMap = new HashMap<>();
        // The action name maps to itself; the value becomes the DashboardType entry.
        actionMap.put("viewStopPayment", "viewStopPayment");
    }

    /**
     * Method used to fetch the count of stop payment authorisation requests.
     */
    @Override
    public void fetchInitializationData() {
        CountTO countTO = (CountTO) FlowFactory.getInstance().getFlowController().getTO("CVAStopPaymentsAuthRequestCount");
        setSpAuthDataCount(countTO.getCount());
    }

    /**
     * Method used to list action items on dashboard page.
     *
     * @return List<DashboardItemWrapper>
     */
    @Override
    public List<DashboardItemWrapper> getActionItems() {
        List<DashboardItemWrapper> dashboardItemWrappers = new ArrayList<DashboardItemWrapper>();
        // Without this permission the list is always empty, whatever the count.
        if (AccessPermissionsSingleton.getInstance().hasPermission("SelfAdminDomesticStopPaymentsView")) {
            // A count of zero or less shows nothing, not even the title, so the caller gets an
            // empty list.
            if (spAuthDataCount > 0) {
                //display special title
                dashboardItemWrappers.add(new DashboardItemWrapper(new SBI18NLabel("gINIspAuthorisation")));
                // The link's action "viewStopPayment" must match the key in actionMap, or
                // notifyAction ignores clicks on it.
                SBI18NNavHyperLink spAuthHyperlink = new SBI18NNavHyperLink("gINImaintenanceEventsForAudit", "viewStopPayment");
                // Exactly one selects the singular text key; any other positive count uses the
                // plural key, e.g. 3 gives "gINIsPAuthorisations" with "3".
                if (getSpAuthDataCount() == 1) {
                    spAuthHyperlink.setText("gINIoneSPAuthorisation", String.valueOf(getSpAuthDataCount()));
                    dashboardItemWrappers.add(new DashboardItemWrapper(spAuthHyperlink));
                } else {
                    spAuthHyperlink.setText("gINIsPAuthorisations", String.valueOf(getSpAuthDataCount()));
                    dashboardItemWrappers.add(new DashboardItemWrapper(spAuthHyperlink));
                }
            }
        }
        return dashboardItemWrappers;
    }

    /**
     * Method used for frequent tasks.
     *
     * @return List<DashboardItemWrapper>
     */
    @Override
    public List<DashboardItemWrapper> getFrequentTasks() {
        return new ArrayList<>();
    }

    /**
     * Function used for General information
     *
     * @return List<DashboardItemWrapper>
     */
    @Override
    public List<DashboardItemWrapper> getGeneralInformation() {
        return new ArrayList<>();
    }

    /**
     * Method used for Statistics items.
     *
     * @return List<DashboardItemWrapper>
     */
    @Override
    public List<DashboardItemWrapper> getStatistics() {
        return new ArrayList<>();
    }

    /**
     * Retrieve statistics items display name
     *
     * @return Display name string.
     **/
    @Override
    public String getStatisticsDisplayName() {
        return "";
    }

    /**
     * Method used for messages.
     *
     * @return List<SBMessage>
     */
    @Override
    public List<SBMessage> getMessages() {
        return new ArrayList<>();
    }


    /**
     * Getter For getterMap
     *
     * @return Returns the map of getter objects
     */
    @Override
    public Map<String, Object> getGetterMap() {
        // Returns the field itself, so callers see later puts made by notifyAction.
        return getterMap;
    }

    /**
     * Called when the user triggers an action from the Dashboard.
     * For a known action, puts the dashboard type and status into the getterMap.
     *
     * @param action the name of the action
     */
    @Override
    public void notifyAction(String action) {
        // Null or unknown actions leave getterMap untouched, so values from an earlier recognised
        // action stay in place.
        if (action != null && actionMap.containsKey(action)) {
            getterMap.put("DashboardType", actionMap.get(action));
            getterMap.put("StatusFromDashboard", STATUS_FROM_DASHBOARD);
        }
    }

    /**
     * Returns stop payment authorisation count.
     *
     * @return int
     */
    public int getSpAuthDataCount() {
        return spAuthDataCount;
    }

    /**
     * Sets stop payment authorisation count.
     *
     * @param historicalDataCount int
     */

    public void setSpAuthDataCount(int historicalDataCount) {
        this.spAuthDataCount = historicalDataCount;
    }

}
