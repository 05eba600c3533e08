/*
 * Builds a company details screen out of four titled panels (customer details, physical address,
 * contact details, postal address) stacked one per row, with a row of buttons below them. Each
 * panel is a SimpleFieldContainer filled through a FluentGridBagHelper. Every field is an SBLabel
 * bound to a property-path key such as "contactDetail.phone", and after layout the same key is
 * used with findField to size it. initializeAndLayoutComponents assembles the whole screen on this
 * panel. The constructor only calls getReUsableRef, whose grouped panel is later placed inside the
 * customer details panel.
 */
package za.co.sb.admin.client.cva.custdetails.view;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleField;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;

public class ViewCompanyDetails extends AbstractViewCompanyDetails {

	/**
	 * Base field width, used by most fields. Password change frequency and status get twice this
	 * (2*150 = 300), and email uses a fixed 310. Every field is given a height of 22.
	 */
	private int componentWidth = 150;
	/**
	 * Set on each call to getPnlCustomerDetails from getReUsableRef().getGroupedPanel(false), and
	 * null until then. It is also the component bound to the "operationMode" field.
	 */
	public JPanel groupPanel = null;
	
	SimpleFieldContainer pnlEmpty;
	
	/**
	 * Cache for getButtonPanel, so the button row is built only once.
	 */
	SimpleFieldContainer pnlButton = null;
	
	/**
	 * Built on first call and then reused. Putting update on the WEST edge and print on the EAST
	 * edge of a BorderLayout pushes the two buttons to opposite sides, with any spare width left
	 * between them.
	 */
	private Component getButtonPanel(){
		if(pnlButton == null){
			pnlButton = new SimpleFieldContainer();
			pnlButton.setLayout(new BorderLayout());
			pnlButton.add(this.getUpdateButtonsPanel(), BorderLayout.WEST);
			pnlButton.add(this.getPrintButtonsPanel(), BorderLayout.EAST);
		}
		return pnlButton;
	}
	
	/**
	 * Each call builds a new container holding one SBNavButton. "UpdateCustomer" is used both as
	 * the field key and as the button's first argument.
	 */
	private Component getUpdateButtonsPanel(){
		SimpleFieldContainer pnlUpdateButton = new SimpleFieldContainer();
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlUpdateButton);
		helper.add(new SimpleField("UpdateCustomer",new SBNavButton("UpdateCustomer", "INIupdate"), false, FillBehavior.NONE, null));
		return pnlUpdateButton;
	}
	
	/**
	 * Same pattern as the update panel, with the key "Print" for both the field and the button.
	 */
	private Component getPrintButtonsPanel(){
		SimpleFieldContainer pnlPrintButton = new SimpleFieldContainer();
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlPrintButton);
		helper.add(new SimpleField("Print",new SBNavButton("Print", "INIprint"), false, FillBehavior.NONE, null));
		return pnlPrintButton;
	}
	
	/**
	 * Only getReUsableRef is called here and its result is discarded. The layout is deferred until
	 * initializeAndLayoutComponents runs.
	 */
	public ViewCompanyDetails() {
		getReUsableRef ();
	}

	/**
	 * The four contact fields are added with no newRow call, so they follow one another along a
	 * single helper row. Email is then sized wider than the others.
	 */
	private Component getPnlContactDetail(){
		SimpleFieldContainer pnlContactDetail = new SimpleFieldContainer();
		pnlContactDetail.setBorder(new SBI18NTitledBorder("INIcontactDetails"));
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlContactDetail);
		helper.insets (0,5,0,5).fillHoriz().weightX (1).anchorNW()
		.addSimpleField("contactDetail.contactPerson", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIcontactPerson")
		.addSimpleField("contactDetail.phone", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIphone")
		.addSimpleField("contactDetail.fax", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIfax")
		.addSimpleField("contactDetail.email", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIemail");
		
		// findField relies on these keys matching the addSimpleField keys above character for
		// character, so changing a key in one place means changing it in the other.
		pnlContactDetail.findField("contactDetail.contactPerson").setComponentDimensions(componentWidth,22);
		pnlContactDetail.findField("contactDetail.phone").setComponentDimensions(componentWidth,22);
		pnlContactDetail.findField("contactDetail.fax").setComponentDimensions(componentWidth,22);
		pnlContactDetail.findField("contactDetail.email").setComponentDimensions(310,22);
		 
		return pnlContactDetail;
	}
	
	/**
	 * Lays out three rows. Company name spans two grid columns, and x(2).gridWidth(1) then places
	 * the next fields from column 2 onward, one column each. In the second row, gridHeight(4) is
	 * set after the language field, so the grouped operation-mode panel, bound with an empty
	 * label, spans four rows. gridHeight(1) is restored on the third row so that later fields do
	 * not inherit the height of 4.
	 */
	private Component getPnlCustomerDetails(){
		SimpleFieldContainer pnlCustomerDetails = new SimpleFieldContainer();
		pnlCustomerDetails.setBorder(new SBI18NTitledBorder("INIcustomerDetails"));
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlCustomerDetails);  
		// Reassigns the public field each time this method runs, so groupPanel always refers to
		// the panel in the most recently built container.
		groupPanel = getReUsableRef ().getGroupedPanel(false);
		helper.insets (0,5,0,5).fillHoriz().weightX (1).anchorNW().gridWidth(2)
		.addSimpleField("companyInformation.companyName", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIcustomerName")
		.x(2).gridWidth(1).addSimpleField("companyInformation.externalId", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIcustomerId")
		.addSimpleField("companyInformation.systemId", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIsystemId")
		.addSimpleField("companyInformation.registrationNumber", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIcustomerRegistrationNo").newRow()
		.insets (0,5,0,5).addSimpleField("contactDetail.referenceCurrency", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIreferenceCurrency")
		.addSimpleField("contactDetail.companyVATNumber", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIcompanyVatNo.")
		.addSimpleField("contactDetail.companyTaxNumber", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIcompanyTaxNo.")
		.addSimpleField("contactDetail.language", new SBLabel(), false, FillBehavior.NONE, "INIlanguages",new LanguageDataBindAdapter()).gridHeight(4)				
		.addSimpleField("operationMode", groupPanel, false, FillBehavior.NONE, "",new OperationModeDataBindAdapter()).newRow()
		.gridHeight(1).addSimpleField("companyInformation.pwdChangeFrequency", new SBLabel(), false, FillBehavior.NONE, "INIpwdChangeFrequency")
		.addSimpleField("companyInformation.status", new SBLabel(), false, FillBehavior.NONE, "INIstatus");
		
		pnlCustomerDetails.findField("companyInformation.companyName").setComponentDimensions(componentWidth,22);
		pnlCustomerDetails.findField("companyInformation.externalId").setComponentDimensions(componentWidth,22);
		pnlCustomerDetails.findField("companyInformation.systemId").setComponentDimensions(componentWidth,22);
		pnlCustomerDetails.findField("companyInformation.registrationNumber").setComponentDimensions(componentWidth,22);
		pnlCustomerDetails.findField("contactDetail.referenceCurrency").setComponentDimensions(componentWidth,22);
		pnlCustomerDetails.findField("contactDetail.companyVATNumber").setComponentDimensions(componentWidth,22);
		pnlCustomerDetails.findField("contactDetail.companyTaxNumber").setComponentDimensions(componentWidth,22);
		pnlCustomerDetails.findField("contactDetail.language").setComponentDimensions(componentWidth,22);
		// Both fields get double width, 2*150 = 300, since they are added with FillBehavior.NONE
		// on a row of their own.
		pnlCustomerDetails.findField("companyInformation.pwdChangeFrequency").setComponentDimensions(2*componentWidth,22);
		pnlCustomerDetails.findField("companyInformation.status").setComponentDimensions(2*componentWidth,22);
		 
		return pnlCustomerDetails;
	}
	
	/**
	 * Uses the same grid scheme as the customer details panel: the first line spans two columns,
	 * the next three fields sit from column 2 onward, and state/province and country go on a
	 * second row. All six fields are bound under "contactDetail.contactAddress".
	 */
	private Component getPnlPhysicalAddress(){
		SimpleFieldContainer pnlPhysicalAddress = new SimpleFieldContainer();
		pnlPhysicalAddress.setBorder(new SBI18NTitledBorder("INIphysicalAddress"));
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlPhysicalAddress);
		helper.insets (0,5,0,5).fillHoriz().weightX (1).anchorNW().gridWidth(2)
		.addSimpleField("contactDetail.contactAddress.addressLine1", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIaddress1")
		.x(2).gridWidth(1).addSimpleField("contactDetail.contactAddress.addressLine2", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIaddress2")
		.addSimpleField("contactDetail.contactAddress.townName", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIcitySuburb")
		.addSimpleField("contactDetail.contactAddress.postalCode", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIpostZipCode").newRow()
		.insets (0,5,0,5).addSimpleField("contactDetail.contactAddress.countrySubDivision", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIstateProvince")
		.addSimpleField("contactDetail.contactAddress.countryCode", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIcountryRegion");
		 
		pnlPhysicalAddress.findField("contactDetail.contactAddress.addressLine1").setComponentDimensions(componentWidth,22);
		pnlPhysicalAddress.findField("contactDetail.contactAddress.addressLine2").setComponentDimensions(componentWidth,22);
		pnlPhysicalAddress.findField("contactDetail.contactAddress.townName").setComponentDimensions(componentWidth,22);
		pnlPhysicalAddress.findField("contactDetail.contactAddress.postalCode").setComponentDimensions(componentWidth,22);
		pnlPhysicalAddress.findField("contactDetail.contactAddress.countrySubDivision").setComponentDimensions(componentWidth,22);
		pnlPhysicalAddress.findField("contactDetail.contactAddress.countryCode").setComponentDimensions(componentWidth,22);

		return pnlPhysicalAddress;
	}
	
	
	/**
	 * Mirrors the physical address panel but binds to "postalAddress.*" keys. Unlike that panel,
	 * the last two fields use FillBehavior.NONE.
	 */
	private Component getPnlPostalAddress(){
		SimpleFieldContainer pnlPostalAddress = new SimpleFieldContainer();
		pnlPostalAddress.setBorder(new SBI18NTitledBorder("INIpostalAddress"));
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlPostalAddress);
		helper.insets (0,5,0,5).fillHoriz().weightX (1).anchorNW().gridWidth(2)
		.addSimpleField("postalAddress.addressLine1", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIaddress1")
		.x(2).gridWidth(1).addSimpleField("postalAddress.addressLine2", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIaddress2")
		.addSimpleField("postalAddress.townName", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIcitySuburb")
		.addSimpleField("postalAddress.postalCode", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIpostZipCode").newRow()
		.insets (0,5,0,5).addSimpleField("postalAddress.countrySubDivision", new SBLabel(), false, FillBehavior.NONE, "INIstateProvince")
		.addSimpleField("postalAddress.countryCode", new SBLabel(), false, FillBehavior.NONE, "INIcountryRegion");
		
		pnlPostalAddress.findField("postalAddress.addressLine1").setComponentDimensions(componentWidth,22);
		pnlPostalAddress.findField("postalAddress.addressLine2").setComponentDimensions(componentWidth,22);
		pnlPostalAddress.findField("postalAddress.townName").setComponentDimensions(componentWidth,22);
		pnlPostalAddress.findField("postalAddress.postalCode").setComponentDimensions(componentWidth,22);
		pnlPostalAddress.findField("postalAddress.countrySubDivision").setComponentDimensions(componentWidth,22);
		pnlPostalAddress.findField("postalAddress.countryCode").setComponentDimensions(componentWidth,22);
 
		return pnlPostalAddress;
	}
	
	/**
	 * Helper settings carry over from one add to the next, which is why each row restates its
	 * insets. Only the button row sets weightY(1), so it receives the leftover vertical space, and
	 * anchorSW with fillHoriz keeps the buttons at the bottom of the screen.
	 */
	public void initializeAndLayoutComponents() {
		FluentGridBagHelper helper = new FluentGridBagHelper (this);
		helper.weightX(1).fillBoth().anchorNW().insets(0,0,2,0)// considering grid bag helper as tabular data structure in which objects(component/panel) will be added.
		
		//Row 1
		.add(this.getPnlCustomerDetails())//This method will return simple field container.
		.newRow()
		
		//Row 2
		.insets (2,0,2,5).add(this.getPnlPhysicalAddress())
		.newRow()
		
		//Row 3
		.insets (2,0,2,5).add(this.getPnlContactDetail())
		.newRow()
		
		//Row 4
		.insets (2,0,2,5).add(this.getPnlPostalAddress())
		.newRow()
		
		//Row 5
		.insets (2,0,2,20).fillHoriz().anchorSW().gridHeight(1).weightY(1).add(this.getButtonPanel());
	}
}
