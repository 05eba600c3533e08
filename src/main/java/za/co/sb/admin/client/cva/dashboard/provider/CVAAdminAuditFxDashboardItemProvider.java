/*
 * Dashboard item provider for admin audit events, registered with the superclass under AdminAudit.
 * fetchData asks the flow controller for CustomerDashboardCVAAuditEventCount through getTOAsync,
 * converts the result with TypeCastTransferObject, and wraps the parsed audit count as a Long.
 * notifyAction maps the AdminAudit action to a DashboardType of ViewAudit in the getter map, which
 * navigation reads through getGetterMap.
 */
package za.co.sb.admin.client.cva.dashboard.provider;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import za.co.sb.admin.client.cva.dashboard.TypeCastTransferObject;
import za.co.sb.admin.cva.to.dashboard.CustomerDashboardTO;
import za.co.sb.core.client.components.navigation.AbstractFxDashboardItemProvider;
import za.co.sb.core.client.components.navigation.DashboardItemWrapper;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.logging.factory.LoggerFactory;

public class CVAAdminAuditFxDashboardItemProvider extends AbstractFxDashboardItemProvider {

	private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(CVAAdminAuditFxDashboardItemProvider.class.getName());

	private Map<String, Object> getterMap = new HashMap<>();
	private Map<String, String> actionMap = new HashMap<>();

	/**
	 * Constructor
	 */
	public CVAAdminAuditFxDashboardItemProvider() {
		super("AdminAudit");
		actionMap.put("AdminAudit", "ViewAudit");
	}

	public DashboardItemWrapper fetchData() {
		try {
			CustomerDashboardTO result = (CustomerDashboardTO) TypeCastTransferObject
					.typeCast(FlowFactory.getInstance().getFlowController().getTOAsync("CustomerDashboardCVAAuditEventCount"));

			// The count arrives as a string: "12" becomes 12L, while a non-numeric or null value
			// throws NumberFormatException, which is logged below and rethrown.
			return new DashboardItemWrapper(Long.valueOf(Long.parseLong(result.getNumberOfCustomerAudits())));
		} catch (Exception e) {
			LOG.warning("Error while running CVAAdminAuditFxDashboardItemProvider.fetchData() " + e.getMessage());
			throw e;
		}
	}

	public void notifyAction(String action) {
		// Null actions are ignored; any action other than AdminAudit clears the map, so no stale
		// DashboardType remains.
		if (action != null) {
			if (actionMap.containsKey(action)) {
				getterMap.put("DashboardType", actionMap.get(action));
			} else {
				getterMap.clear();
			}
		}
	}

	public Map<String, Object> getGetterMap() {
		return getterMap;
	}
}
