/*
 * Customer role export popup whose only change from the base class is that isBVA returns false.
 */
package za.co.sb.admin.client.cva.customer.roles.view;

import za.co.sb.admin.client.customer.roles.view.CustomerRoleExportPopup;

public class CVACustomerRoleExportPopup extends CustomerRoleExportPopup {
	
	private static final long serialVersionUID = 3056932734860004473L;

	public boolean isBVA() {
		return false;
	}
}
