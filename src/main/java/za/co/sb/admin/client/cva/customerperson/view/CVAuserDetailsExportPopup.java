/*
 * Export popup for customer-person user details that reports itself as not BVA via isBVA.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import za.co.sb.admin.client.user.view.AbstractUserDetailsExportPopup;

public class CVAuserDetailsExportPopup extends AbstractUserDetailsExportPopup {

	private static final long serialVersionUID = 7909646865243061537L;
	
	public boolean isBVA() {
		return false;
	}
}
