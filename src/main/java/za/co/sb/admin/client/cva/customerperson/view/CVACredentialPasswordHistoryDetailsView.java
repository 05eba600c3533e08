/*
 * Lays out a read-only details view for one credential history entry. The layout has a credential
 * row, then a customer, bank or blank panel, then an error counter panel, and a right-aligned
 * Close button. The middle panel is chosen from the CredentialHistoryFullTO, so
 * setCredentialHistoryFullTO must be called before initializeAndLayoutComponents. If the transfer
 * object is still null at that point, no middle panel is added. Each field is registered under a
 * name string, and findField later uses that name to size the field.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;

import za.co.sb.admin.client.user.view.AbstractCredentialPasswordHistoryDetailsView;
import za.co.sb.admin.to.credentials.CredentialHistoryFullTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleField;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;

/**
* CVACredentialPasswordHistoryDetailsView
* <p>Credential password history details view from the Admin application.</p>
*/


public class CVACredentialPasswordHistoryDetailsView extends AbstractCredentialPasswordHistoryDetailsView {
	
	private static final long serialVersionUID = 7568225529659074146L;

	/**
	 * Holds the history entry that decides which owner panel is shown; it is read only during
	 * layout.
	 */
	CredentialHistoryFullTO credentialHistoryFullTO;

	/**
	 * <p>Method for initializing the layout components.</p>
	 *
	 * @return void
	 */
	public void initializeAndLayoutComponents() {

		SimpleFieldContainer pnlCloseBtn = new SimpleFieldContainer();
		pnlCloseBtn.setLayout(new FlowLayout(FlowLayout.RIGHT));
		pnlCloseBtn.add(new SimpleField("Close", new SBNavButton("Close", "INIclose"), false, FillBehavior.HORIZONTAL, null));

		FluentGridBagHelper helper = new FluentGridBagHelper(this);

		helper.add(getPnlCredentialHistoryDetails()).newRow();
		// With no transfer object, the layout skips straight from the credential details to the
		// counters.
		if(credentialHistoryFullTO!=null){
		// The customer panel is used if either the customer key or the customer ID is present. If
		// both are absent, a bank key selects the bank panel, and with no bank key the blank panel
		// keeps the spacing. For example, a null customer key and ID with a non-null bank key
		// shows the bank panel.
		if((credentialHistoryFullTO.getCustomerKey()==null)&&(credentialHistoryFullTO.getCustomerID()==null)){
			if (credentialHistoryFullTO.getBankKey()!=null){
				helper.add(getPnlBankDetails());
			}
			else{
				helper.add(getPnlBlank());
			}
		}
		else{		
			helper.add(getPnlCustomerDetails());
		}
		}
		// The counters start a new row whatever panel came before. anchorNE pins the Close button
		// panel to the top-right of its cell, and its FlowLayout aligns the button to the right.
		helper.newRow().add(getPnlErrorAndResyncCounters()).newRow().anchorNE().add(pnlCloseBtn);		

	}

	/**
	 * <p>Method for returning the customer Details Panel.</p>
	 *
	 * @return pnlCustomerDetails
	 */
	private SimpleFieldContainer getPnlCustomerDetails(){
		SimpleFieldContainer pnlCustomerDetails = new SimpleFieldContainer();
		pnlCustomerDetails.setBorder(new SBI18NTitledBorder( "INIcustomer"));
	
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlCustomerDetails);
		// The same name, "designatedPersonName", is also used in the bank panel, but each panel is
		// its own container, so findField lookups do not clash.
		helper.addSimpleField("customerID", new SBLabel(), false, FillBehavior.NONE, "INIcustomerId.")
		.addSimpleField("customerName", new SBLabel(), false, FillBehavior.NONE, "INIcustomerName")
		.addSimpleField("designatedPersonName", new SBLabel(), false, FillBehavior.NONE, "INIcustomerDesignatedUser");

		pnlCustomerDetails.findField("customerID").setComponentDimensions(180, 22);
		pnlCustomerDetails.findField("customerName").setComponentDimensions(180, 22);
		pnlCustomerDetails.findField("designatedPersonName").setComponentDimensions(180, 22);
		return pnlCustomerDetails;
	}
	
	/**
	 * <p>Method for returning the bank Details Panel.</p>
	 *
	 * @return pnlBankDetails
	 */
	private SimpleFieldContainer getPnlBankDetails(){
		SimpleFieldContainer pnlBankDetails = new SimpleFieldContainer();
		pnlBankDetails.setBorder(new SBI18NTitledBorder( "INIbank"));
		
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlBankDetails);
		helper.addSimpleField("bankName", new SBLabel(), false, FillBehavior.NONE, "INIbankName")
		.addSimpleField("designatedPersonName", new SBLabel(), false, FillBehavior.NONE, "INIbankDesignatedUser")
		.addSimpleField("", new SBLabel(), false, FillBehavior.NONE, null);

		pnlBankDetails.findField("bankName").setComponentDimensions(180, 22);
		pnlBankDetails.findField("designatedPersonName").setComponentDimensions(180, 22);
		pnlBankDetails.findField("").setComponentDimensions(180, 22);

		return pnlBankDetails;
	}
	
	/**
	 * Method for returning the Credential History Details Panel.
	 *
	 * @return pnlCredentialHistoryDetails
	 */
	private SimpleFieldContainer getPnlCredentialHistoryDetails() {
		 // Assigns the inherited pnlCredentialHistoryDetails field rather than a local variable,
		 // so each call replaces the panel stored there.
		 pnlCredentialHistoryDetails = new SimpleFieldContainer();

		FluentGridBagHelper helper = new FluentGridBagHelper(pnlCredentialHistoryDetails);
		helper.addSimpleField("credentialName", new SBLabel(), false, FillBehavior.NONE, "INIcredential")
		.addSimpleField("actionDesc", new SBLabel(), false, FillBehavior.NONE, "INIAction")
		.newRow().gridWidth(2).addSimpleField("comments", getTxtComments(), false, FillBehavior.NONE,"INIcomments");

		pnlCredentialHistoryDetails.findField("credentialName").setComponentDimensions(180, 22);
		pnlCredentialHistoryDetails.findField("actionDesc").setComponentDimensions(400, 22);
		pnlCredentialHistoryDetails.findField("comments").setComponentDimensions(600, 44);
		return pnlCredentialHistoryDetails;
	}

	/**
	 * <p>Method for returning the TextArea for credential History Details Panel</p>
	 *
	 * @return the comments text area
	 */
	private SBScrollableTextArea getTxtComments(){
		SBScrollableTextArea comments = new SBScrollableTextArea(512); 
	    // The text area has no border, is not opaque, uses the view's background, cannot be edited
	    // and uses the label font, so it reads as wrapped label text that can still scroll.
	    comments.setBorder(BorderFactory.createEmptyBorder()); 
	    comments.setOpaque(false); 
	    comments.getTextArea().setBackground(getBackground()); 
	    comments.getTextArea().setEditable(false);
	    comments.getTextArea().setLineWrap(true);
	    comments.getTextArea().setFont(new SBLabel().getFont());
	
		return comments;
	}
	
	/**
	 * <p>Method for returning the Panel having the error counter</p>
	 *
	 * @return pnlErrorAndResyncCounters
	 */
	private SimpleFieldContainer getPnlErrorAndResyncCounters() {
		SimpleFieldContainer pnlErrorAndResyncCounters = new SimpleFieldContainer();
		pnlErrorAndResyncCounters.setBorder(new SBI18NTitledBorder( "INIcounters"));

		FluentGridBagHelper helper = new FluentGridBagHelper(pnlErrorAndResyncCounters);
		helper.addSimpleField("numberOfRetries", new SBLabel(), false, FillBehavior.NONE, "INIerrorCounter")
		.addSimpleField("", new SBLabel(), false, FillBehavior.NONE, null);

		pnlErrorAndResyncCounters.findField("numberOfRetries").setComponentDimensions(180, 22);
		pnlErrorAndResyncCounters.findField("").setComponentDimensions(375, 22);

		return pnlErrorAndResyncCounters;
	}
	
	/**
	 * <p>Method for returning the blank Panel</p>
	 *
	 * @return pnlBlank
	 */
	private SimpleFieldContainer getPnlBlank(){
		SimpleFieldContainer pnlBlank = new SimpleFieldContainer();

		FluentGridBagHelper helper = new FluentGridBagHelper(pnlBlank);
		// Holds one empty spacer field of 360 pixels, so the row keeps roughly the same height and
		// width when no customer or bank applies.
		helper.addSimpleField("", new SBLabel(), false, FillBehavior.NONE, null);
		
		pnlBlank.findField("").setComponentDimensions(360, 22);

		return pnlBlank;
	}
	
	/**
	 * 
	 * <p>Method for returning the credentialHistoryFullTO Details.</p>
	 *
	 * @return credentialHistoryFullTO
	 */
	public CredentialHistoryFullTO getCredentialHistoryFullTO() {
		return credentialHistoryFullTO;
	}

	/**
	 * 
	 * <p>Method for setting the credentialHistoryFullTO Details.</p>
	 *
	 * @param credentialHistoryFullTO
	 */
	public void setCredentialHistoryFullTO(
			CredentialHistoryFullTO credentialHistoryFullTO) {
		this.credentialHistoryFullTO = credentialHistoryFullTO;
	}

}
