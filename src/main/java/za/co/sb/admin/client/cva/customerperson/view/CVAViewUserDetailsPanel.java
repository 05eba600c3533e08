/*
 * Read-only user details panel for a customer person. It fills its whole area with one titled
 * container holding label fields in four rows. The rows cover user id, name and birth date;
 * identification type, number and languages; gender and status; and designated-user and
 * self-administrator flags. Each row is padded with an uncaptioned blank cell. Every field is then
 * sized to 180 by 22. The container is built lazily and cached in the inherited pnlUserDetails
 * field.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import za.co.sb.admin.client.user.panels.AbstractViewUserDetailsPanel;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;

public class CVAViewUserDetailsPanel extends AbstractViewUserDetailsPanel{
	
	private static final long serialVersionUID = -5833557277892770579L;

	@Override
	public void initializeAndLayoutComponents() {
		FluentGridBagHelper helper = new FluentGridBagHelper(this);
		// Weights of 1 in both directions with fill-both let the details container grow with the
		// panel.
		helper.weightX(1.0f)
		.weightY(1.0f)
		.fillBoth()
		.add(getPnlUserDetails());
	}
	private SimpleFieldContainer getPnlUserDetails() {
	// Only the first call builds and sizes the fields; later calls return the same container.
	if (pnlUserDetails == null) {
		pnlUserDetails = new SimpleFieldContainer();
		pnlUserDetails.setBorder(new SBI18NTitledBorder("INIuserDetails"));
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlUserDetails);
		// Horizontal weight 2, fill and north-west anchor carry over to every field added in this
		// chain.
		helper.fillHoriz()
		.weightX(2.0f)
		.anchorNW()
		.addSimpleField("personID", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIuserId")
		.addSimpleField("firstName", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIpersonName")
		.addSimpleField("birthDate", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIdateOfBirth")
		.addSimpleField("", new SBLabel(), false, FillBehavior.HORIZONTAL,"")
		.newRow()
		.addSimpleField("identificationType", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIidentificationType")
		.addSimpleField("identificationNumber", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIidentificationNumber")
		.addSimpleField("languageDisplay", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIlanguages" )
		.addSimpleField("", new SBLabel(), false, FillBehavior.HORIZONTAL,"")
		.newRow()
		.addSimpleField("gender", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIgender")
		.addSimpleField("statusDescription", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIstatus")
		.addSimpleField("", new SBLabel(), false, FillBehavior.HORIZONTAL, "")
		.newRow()
		.addSimpleField("strDesignatedPerson", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIdesignatedUser")
		.addSimpleField("strSelfAdministrator", new SBLabel(),false,FillBehavior.HORIZONTAL,"INIselfAdministrator")
		.addSimpleField("", new SBLabel(),false,FillBehavior.HORIZONTAL,"");
		
		// A uniform 180 by 22 size keeps the columns aligned across rows; fields are found by the
		// names used in the layout above.
		pnlUserDetails.findField("personID").setComponentDimensions(180, 22);
		pnlUserDetails.findField("firstName").setComponentDimensions(180, 22);
		pnlUserDetails.findField("birthDate").setComponentDimensions(180, 22);
		pnlUserDetails.findField("").setComponentDimensions(180, 22);
		pnlUserDetails.findField("identificationType").setComponentDimensions(180, 22);
		pnlUserDetails.findField("identificationNumber").setComponentDimensions(180, 22);
		pnlUserDetails.findField("languageDisplay").setComponentDimensions(180, 22);
		pnlUserDetails.findField("").setComponentDimensions(180, 22);
		pnlUserDetails.findField("gender").setComponentDimensions(180, 22);
		pnlUserDetails.findField("statusDescription").setComponentDimensions(180, 22);
		pnlUserDetails.findField("").setComponentDimensions(180, 22);
		pnlUserDetails.findField("strDesignatedPerson").setComponentDimensions(180, 22);
		pnlUserDetails.findField("strSelfAdministrator").setComponentDimensions(180, 22);
		pnlUserDetails.findField("").setComponentDimensions(180, 22);
		
	}
	return pnlUserDetails;
	}
	public void setInitializationDataOnScreen(Object data) {
	}
}
