/*
 * Export popup for the account list that keeps all of its parent's behaviour and answers false
 * from isBVA.
 */
package za.co.sb.admin.client.cva.accounts.view;

import za.co.sb.admin.client.bank.useraccount.view.AccountListExportPopup;

public class CVAAccountListExportPopup extends AccountListExportPopup {
	private static final long serialVersionUID = 1L;
	
	public boolean isBVA() {	
		return false;		
	}

}
