/*
 * Shows the count of stop-payment requests awaiting authorisation on a dashboard item. fetchData
 * asynchronously fetches the CVAStopPaymentsAuthRequestCount model, casts it through
 * TypeCastTransferObject and wraps the count. When the viewStopPayment action arrives,
 * notifyAction stores a status under StatusFromDashboard in the map that getGetterMap exposes.
 */
package za.co.sb.admin.client.cva.dashboard.provider;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import za.co.sb.admin.client.cva.dashboard.TypeCastTransferObject;
import za.co.sb.admin.to.CountTO;
import za.co.sb.core.client.components.navigation.AbstractFxDashboardItemProvider;
import za.co.sb.core.client.components.navigation.DashboardItemWrapper;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.logging.factory.LoggerFactory;

public class CVAStopPaymentsAuthoriseFxDashboardItemProvider extends AbstractFxDashboardItemProvider {

    private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(CVAStopPaymentsAuthoriseFxDashboardItemProvider.class.getName());
    private Map<String, Object> getterMap;
    private Map<String,String> actionMap;
    /**
     * The value stored under StatusFromDashboard when the viewStopPayment action is received.
     */
    private static final String STATUS_FROM_DASHBOARD = "FMA";

    public CVAStopPaymentsAuthoriseFxDashboardItemProvider() {
        super("StopPaymentAuthorise");
        getterMap = new HashMap<>();
        actionMap = new HashMap<>();
        actionMap.put("viewStopPayment",STATUS_FROM_DASHBOARD);
    }

    @Override
    public DashboardItemWrapper fetchData() {

        try {
            // Failures are logged with their message and then rethrown unchanged.
            CountTO result = (CountTO)TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTOAsync("CVAStopPaymentsAuthRequestCount"));
            return new DashboardItemWrapper(Long.valueOf(result.getCount()));
        } catch (Exception e) {
            LOG.warning("Error while running CVAStopPaymentsAuthoriseFxDashboardItemProvider.fetchData() " + e.getMessage());
            throw e;
        }
    }

    @Override
    public void notifyAction(String action) {
        // A null action changes nothing; any action other than viewStopPayment clears the whole
        // map.
        if (action != null){
            if(actionMap.containsKey(action)){
                getterMap.put("StatusFromDashboard", actionMap.get(action));

            }else{
                getterMap.clear();
            }
        }
    }

    @Override
    public Map<String, Object> getGetterMap() {
        return getterMap;
    }
}
