/*
 * Holds one service agreement's name, account count, status and an untyped row-data map for
 * navigation; setters store values unchecked and getters return them unchanged.
 */
package za.co.sb.admin.client.cva.agreements.view;

import java.util.Map;

import za.co.sb.core.client.components.navigation.NavigationDataModel;

public class ServiceAgreementsDataModel extends NavigationDataModel {
	/**
	 * Raw map with no key or value types; the getter hands back this same reference.
	 */
	private Map rowData;

	private String serviceAgreementName;

	/**
	 * Stays 0 until setNumberOfAccounts is called.
	 */
	private int numberOfAccounts;

	private String status;

	public Map getRowData() {
		return rowData;
	}

	public void setRowData(Map rowData) {
		this.rowData = rowData;
	}

	public int getNumberOfAccounts() {
		return numberOfAccounts;
	}

	public void setNumberOfAccounts(int numberOfAccounts) {
		this.numberOfAccounts = numberOfAccounts;
	}

	public String getServiceAgreementName() {
		return serviceAgreementName;
	}

	public void setServiceAgreementName(String serviceAgreementName) {
		this.serviceAgreementName = serviceAgreementName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
