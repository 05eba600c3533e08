/*
 * Dashboard provider that adds an action item for own-transfer instructions with insufficient
 * funds, for users who hold the SelfPaymentsManageOrderReRelease permission.
 * fetchInitializationData loads the count from the CVAOwnTransfersFundsDataCount flow and stores
 * it. getActionItems then turns a positive count into a header label and a navigation hyperlink
 * with singular or plural text. When the link's action comes back through notifyAction, the getter
 * map receives the status code and a payments radio flag of false. The frequent tasks, general
 * information, statistics and message sections are all empty.
 */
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

public class AvailableFundsOwnTransferCVADashboardItemProvider implements DashboardItemProvider {

	/**
	 * Status code put in the getter map when the insufficient-funds link is chosen.
	 */
	private static final String PAYMENT_STATUS_INSUFFICIENT_FUNDS = "IFU";

	/**
	 * Values read by navigation through getGetterMap; notifyAction fills or clears it, and it is
	 * otherwise kept between calls.
	 */
	private Map<String, Object> getterMap = new HashMap<>();
	/**
	 * Maps the hyperlink's action name, viewOwnTransfersInsufficientData, to the status code to
	 * publish.
	 */
	private Map<String, String> actionMap = new HashMap<>();
	/**
	 * Count from the last fetch; stays 0 when the permission is missing, so no item is shown.
	 */
	private int ownTransferInstCount;

	/**
	 * Constructor
	 */
	public AvailableFundsOwnTransferCVADashboardItemProvider() {
		actionMap.put("viewOwnTransfersInsufficientData", PAYMENT_STATUS_INSUFFICIENT_FUNDS);
	}

	public void fetchInitializationData() {
		if (AccessPermissionsSingleton.getInstance().hasPermission("SelfPaymentsManageOrderReRelease")) {
			// The permission is checked before the flow is called, so users without it never
			// trigger the request.
			CountTO countTO = (CountTO) FlowFactory.getInstance().getFlowController().getTO("CVAOwnTransfersFundsDataCount");
			setOwnTransfersInsufficientDataCount(countTO.getCount());
		}
	}

	public List<DashboardItemWrapper> getActionItems() {

		List<DashboardItemWrapper> dashboardItemWrappers = new ArrayList<>();

		if (AccessPermissionsSingleton.getInstance().hasPermission("SelfPaymentsManageOrderReRelease")) {
			// Items appear only for a positive count; 0 or a negative value gives an empty list.
			if (!(ownTransferInstCount <= 0)) {
				dashboardItemWrappers.add(new DashboardItemWrapper(new SBI18NLabel("gINIownTransferInstructionInsufficientFundsHeader")));
				SBI18NNavHyperLink ownTransferFundsDataHyperlink = new SBI18NNavHyperLink("gINIownTransferInstructionInsufficientFund",
						"viewOwnTransfersInsufficientData");
				// A count of 1 picks the singular text key and any other positive count the plural
				// one; both get the count as their argument, e.g. 4 shows the plural text with 4.
				if (getOwnTransfersInsufficientDataCount() == 1) {
					ownTransferFundsDataHyperlink.setText("gINIownTransferInstructionInsufficientFund", String.valueOf(getOwnTransfersInsufficientDataCount()));
					dashboardItemWrappers.add(new DashboardItemWrapper(ownTransferFundsDataHyperlink));
				} else {
					ownTransferFundsDataHyperlink.setText("gINIownTransferInstructionInsufficientFunds", String.valueOf(getOwnTransfersInsufficientDataCount()));
					dashboardItemWrappers.add(new DashboardItemWrapper(ownTransferFundsDataHyperlink));
				}
			}
		}

		return dashboardItemWrappers;
	}

	public List<DashboardItemWrapper> getFrequentTasks() {
		return new ArrayList<>();
	}

	public List<DashboardItemWrapper> getGeneralInformation() {
		return new ArrayList<>();
	}

	public List<DashboardItemWrapper> getStatistics() {
		return new ArrayList<>();
	}

	public String getStatisticsDisplayName() {
		return "";
	}

	public List<SBMessage> getMessages() {
		return new ArrayList<>();
	}

	public Map<String, Object> getGetterMap() {
		return getterMap;
	}

	/**
	 * A null action leaves the map as it is. A known action writes the status code and false for
	 * PaymentsRadioButtonSelected, and any other action clears the map.
	 */
	public void notifyAction(String action) {
		if (action != null) {
			if (actionMap.containsKey(action)) {
				getterMap.put("SelectedStatusCode", actionMap.get(action));
				getterMap.put("PaymentsRadioButtonSelected", false);
			} else {
				getterMap.clear();
			}
		}
	}

	public int getOwnTransfersInsufficientDataCount() {
		return ownTransferInstCount;
	}

	public void setOwnTransfersInsufficientDataCount(int ownTransfersInsufficientDataCount) {
		this.ownTransferInstCount = ownTransfersInsufficientDataCount;
	}

}
