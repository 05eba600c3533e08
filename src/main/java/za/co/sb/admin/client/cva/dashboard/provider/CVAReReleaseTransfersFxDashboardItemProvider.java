/*
 * Mirrors the payments re-release provider for own transfers. fetchData asynchronously fetches the
 * CVAOwnTransfersFundsDataCount model, casts it with TypeCastTransferObject and wraps the count
 * for the dashboard. notifyAction turns the ReReleaseTransfers action into a status filter in the
 * map that getGetterMap returns.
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

public class CVAReReleaseTransfersFxDashboardItemProvider extends AbstractFxDashboardItemProvider {

    private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(CVAReReleaseTransfersFxDashboardItemProvider.class.getName());
    private Map<String, Object> getterMap;
    private Map<String,String> actionMap;
    /**
     * The status code stored as SelectedStatusCode for the ReReleaseTransfers action; it is the
     * same code the payments provider uses.
     */
    private static final String PAYMENT_STATUS_INSUFFICIENT_FUNDS = "IFU";

    public CVAReReleaseTransfersFxDashboardItemProvider() {
        super("ReReleaseTransfers");
        getterMap = new HashMap<>();
        actionMap = new HashMap<>();
        actionMap.put("ReReleaseTransfers",PAYMENT_STATUS_INSUFFICIENT_FUNDS);
    }

    @Override
    public DashboardItemWrapper fetchData() {

        try {
            // The count is read from an asynchronous flow call; on failure the exception is logged
            // with its message and rethrown.
            CountTO result = (CountTO)TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTOAsync("CVAOwnTransfersFundsDataCount"));
            return new DashboardItemWrapper(Long.valueOf(result.getCount()));
        } catch (Exception e) {
            LOG.warning("Error while running CVAReReleaseTransfersFxDashboardItemProvider.fetchData() " + e.getMessage());
            throw e;
        }
    }

    @Override
    public Map<String, Object> getGetterMap() {
        return getterMap;
    }

    @Override
    public void notifyAction(String action) {
        // A null action leaves the map as it is, and any action other than ReReleaseTransfers
        // clears it.
        if (action != null){
            if(actionMap.containsKey(action)){
                getterMap.put("SelectedStatusCode", actionMap.get(action));
                // False here, whereas the payments provider sets true; that flag is the only
                // difference in the map contents.
                getterMap.put("PaymentsRadioButtonSelected", false);
            }else{
                getterMap.clear();
            }
        }
    }
}
