/*
 * Read-only detail popup for a token order history entry. It lays out named label fields in a grid
 * on a lazily built, titled container. The fields run through order identity and dates, a change
 * reason shown in a disabled text area, customer data and quantity. setDeviceOrderHistoryTO only
 * stores the entry for the base popup; it does not refresh the fields.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import za.co.sb.admin.client.user.view.AbstractTokenOrderHistoryDetailsPopup;
import za.co.sb.admin.to.tokenorder.TokenOrderHistoryDetailedTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.checkbox.SBI18NCheckbox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;

public class CVATokenOrderHistoryDetailsPopup extends AbstractTokenOrderHistoryDetailsPopup {

	private static final long serialVersionUID = 4433396029593340634L;
	
	protected SimpleFieldContainer getOrderDetailsPanel() {
		// Built once; later calls return the same container with its fields already in place.
		if (pnlOrderDetails == null) {
			pnlOrderDetails = new SimpleFieldContainer();
			pnlOrderDetails.setBorder(new SBI18NTitledBorder("INIorderDetails"));	
			
			SBI18NCheckbox cbxExemptDlChrgs = new SBI18NCheckbox("INIdeliveryChargesExemptBr"); 
			cbxExemptDlChrgs.setEnabled(false);
			
			FluentGridBagHelper lytHelper = new FluentGridBagHelper(pnlOrderDetails);
			// The helper carries its settings forward, so each gridWidth and gridHeight change
			// applies to every field added after it until reset.
			lytHelper.anchorNW()
			         .weightX(1.0f)
			         .fillHoriz()
			         .insets(3, 3, 5, 3)
			         .gridWidth(1)
			         .addSimpleField("orderNumber", new SBLabel(), false, FillBehavior.NONE, "INIorderNumber")
			         .addSimpleField("orderStatus", new SBLabel(), false, FillBehavior.NONE, "INIstatus")
			         .addSimpleField("createdDate", new SBLabel(), false, FillBehavior.NONE, "INIcreatedOn")
			         .addSimpleField("lastStateChangeDate", new SBLabel(), false, FillBehavior.NONE, "INIlastStateChangeDate")
			         .newRow()
			         .addSpace(50)
			         .gridWidth(3)
			         .gridHeight(2)
			         .addSimpleField("changeReasonLabel", new SBLabel(), false, FillBehavior.NONE, "INIreason")
			         .newRow()
			         .addSpace(50)
			         .gridWidth(2)
			         .gridHeight(1)
			         .addSimpleField("changeReason", getNewDisabledTextAreaInstance(), false, FillBehavior.HORIZONTAL, "")
			         .newRow()
			         .gridWidth(1)
			         .addSimpleField("customerId", new SBLabel(), false, FillBehavior.NONE, "INIcustomerId")
			         .addSimpleField("customerName", new SBLabel(), false, FillBehavior.NONE, "INIcustomerName")
			         .addSimpleField("customerDesignatedUser", new SBLabel(), false, FillBehavior.NONE, "INIcustomerDesignatedUser")
			         .addSimpleField("confirmationMethod", new SBLabel(), false, FillBehavior.NONE, "INIconfirmationMethod")
			         .newRow()
			         .addSimpleField("quantity", new SBLabel(), false, FillBehavior.NONE, "INIquantity");
			         			         			         			         
		}
		return pnlOrderDetails;
	}
	public void setDeviceOrderHistoryTO(TokenOrderHistoryDetailedTO historyTO) {
		this.deviceOrderHistoryTO = historyTO;
	}
}
