/*
 * Read-only contact information panel for a customer person. It builds a grid whose header row
 * names a use-for-communication and a use-for-alert column. Rows follow for mobile, email,
 * telephone and fax, and their checkboxes sit in those columns. Uncaptioned empty labels keep
 * columns aligned where a row has no value. After layout, each named field is sized from the
 * inherited componentWidth and every checkbox is disabled, so the flags show but cannot be
 * changed. The container is built once and kept in pnlContactInfo.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import za.co.sb.admin.client.user.view.AbstractUserContactDetails;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.checkbox.SBI18NCheckbox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;

public class CVAUserContactDetails extends AbstractUserContactDetails {

	private static final long serialVersionUID = 4352791504534499604L;
	
	protected SimpleFieldContainer getContactInformationPanel() {
		// Later calls return the cached panel without redoing the layout or sizing.
		if (pnlContactInfo == null) {
			pnlContactInfo = new SimpleFieldContainer();
			pnlContactInfo.setBorder(new SBI18NTitledBorder("INIcontactInformation"));
			FluentGridBagHelper helper = new FluentGridBagHelper(pnlContactInfo);
			// Settings given before the first field (horizontal fill, weight 1, north-west anchor,
			// insets) apply to all the fields added below.
			helper.fillHoriz()
			      .weightX(1.0f)
			      .anchorNW()
			      .insets(0,10,0,5)
			      .addSimpleField("", new SBLabel(), false, FillBehavior.HORIZONTAL, null)
			      .addSimpleField("", new SBLabel(), false, FillBehavior.HORIZONTAL, null)
			      .addSimpleField("UseForComm", new SBLabel(), false, FillBehavior.HORIZONTAL,"INIuseForCommunication")
			      .addSimpleField("UseForAlert", new SBLabel(), false, FillBehavior.HORIZONTAL,"INIuseForAlert")
			      .addSimpleField("", new SBLabel(), false, FillBehavior.HORIZONTAL, null)
			      .newRow()
			      .addSimpleField("mobileNumber",  new SBLabel(), false, FillBehavior.HORIZONTAL,"INImobileNumber")
			      .addSimpleField("", new SBLabel(), false, FillBehavior.HORIZONTAL, null)
			      .addSimpleField("mobileUseForCommunication", new SBI18NCheckbox(), false, FillBehavior.HORIZONTAL,"")
			      .addSimpleField("smsNotification", new SBI18NCheckbox(), false, FillBehavior.HORIZONTAL,"")
			      .newRow()
			      .addSimpleField("emailAddress", new SBLabel(), false, FillBehavior.HORIZONTAL,"INIemail")
			      .addSimpleField("", new SBLabel(), false, FillBehavior.HORIZONTAL, null)
			      .addSimpleField("emailUseForCommunication", new SBI18NCheckbox(), false, FillBehavior.HORIZONTAL,"")
			      .addSimpleField("emailNotification", new SBI18NCheckbox(), false, FillBehavior.HORIZONTAL,"")
			      .newRow()
			      .addSimpleField("phoneNumber", new SBLabel(), false, FillBehavior.HORIZONTAL,"INItelephoneNumber")
			      .addSimpleField("alternatePhoneNumber", new SBLabel(), false, FillBehavior.HORIZONTAL,"INIalternateTelephoneNumber")
			      .addSimpleField("telephoneUseForCommunication", new SBI18NCheckbox(), false, FillBehavior.HORIZONTAL,"")
			      .newRow()
			      .addSimpleField("faxNumber", new SBLabel(), false, FillBehavior.HORIZONTAL,"INIfaxNumber")
			      .addSimpleField("", new SBLabel(), false, FillBehavior.HORIZONTAL, null)
			      .addSimpleField("faxUseForCommunication", new SBI18NCheckbox(), false, FillBehavior.HORIZONTAL,"");
   		 	 
				// Each row uses a height of 22; the fields are found by the names given during
				// layout.
				pnlContactInfo.findField("").setComponentDimensions(componentWidth, 22);
				pnlContactInfo.findField("UseForComm").setComponentDimensions(componentWidth, 22);
				pnlContactInfo.findField("UseForAlert").setComponentDimensions(componentWidth, 22);
				pnlContactInfo.findField("").setComponentDimensions(componentWidth, 22);
				pnlContactInfo.findField("mobileNumber").setComponentDimensions(componentWidth, 22);
				pnlContactInfo.findField("mobileUseForCommunication").setComponentDimensions(componentWidth, 22);
				pnlContactInfo.findField("smsNotification").setComponentDimensions(componentWidth, 22);
				// Disabling after layout keeps the checkboxes readable while blocking edits.
				pnlContactInfo.findComponent("mobileUseForCommunication").setEnabled(false);
				pnlContactInfo.findComponent("smsNotification").setEnabled(false);
				// Email gets twice the standard width for longer addresses; for example, a
				// componentWidth of 150 gives 300.
				pnlContactInfo.findField("emailAddress").setComponentDimensions(2 * componentWidth, 22);
				pnlContactInfo.findField("emailUseForCommunication").setComponentDimensions(componentWidth, 22);
				pnlContactInfo.findField("emailNotification").setComponentDimensions(componentWidth, 22);
				pnlContactInfo.findComponent("emailUseForCommunication").setEnabled(false);
				pnlContactInfo.findComponent("emailNotification").setEnabled(false);
				pnlContactInfo.findField("phoneNumber").setComponentDimensions(componentWidth, 22);
				pnlContactInfo.findField("alternatePhoneNumber").setComponentDimensions(componentWidth, 22);
				pnlContactInfo.findField("telephoneUseForCommunication").setComponentDimensions(componentWidth, 22);
				pnlContactInfo.findComponent("telephoneUseForCommunication").setEnabled(false);
				pnlContactInfo.findField("faxNumber").setComponentDimensions(componentWidth, 22);
				pnlContactInfo.findField("faxUseForCommunication").setComponentDimensions(componentWidth, 22);
				pnlContactInfo.findComponent("faxUseForCommunication").setEnabled(false);
		
		}
		return pnlContactInfo;
	}
}
