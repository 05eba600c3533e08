/*
 * Builds a Swing form for the delivery details of a token order: a choice of delivery method, the
 * recipient's personal details, contact numbers, an address, and two scrollable text areas. The
 * constructor builds the whole component tree at once. initialize adds a scroll pane whose view is
 * a main panel, and the main panel stacks the five section panels in rows. Every section and field
 * is created lazily by its getter on first call and cached in a field. Later calls, including
 * outside calls through the public getters, return the same instance that is already laid out.
 * Country names come from the shared CountryDetails instance when the country box is first built.
 */
package za.co.sb.admin.client.cva.tokenorder.view;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JScrollBar;
import javax.swing.ScrollPaneLayout;

import za.co.sb.core.client.components.border.SBI18NMandatoryTitledBorder;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NRadioButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.containers.SBScrollPane;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.StateAwareField;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;
import za.co.sb.core.client.components.textfield.SBIntegerFormattedField;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.utils.country.CountryDetails;
import za.co.sb.core.reference.to.CountryTO;

/**
* 
* CVADeliveryDetailsPanel is a panel class.
* This panel contains the ui components related to delivery details of the order. 
*/
public class CVADeliveryDetailsPanel extends SBPanel {
	
	/**
	 * Section containers, each null until its getter first runs and reused after that; the
	 * constructor triggers every getter, so all of them exist once construction ends.
	 */
	private SBPanel mainPanel = null; 
	private SBScrollPane slide = null;
	private SBPanel deliveryDetailsPanel = null;
	private SBPanel deliveryToDetailsPanel = null;
	private SBPanel contactDetailsPanel = null;
	private SBPanel addressPanel = null;
	private SBPanel specialDeliveryDetails = null;
	
	/**
	 * Built lazily by getContactBorderFilter and shared as the border of the contact section.
	 */
	protected SBI18NTitledBorder borderFilterContact = null;
	
	protected SBI18NLabel alternativeNumberLbl = null;
	protected SBI18NLabel telNoLbl = null;
	protected SBI18NLabel mobNoLbl = null;
	private SBI18NLabel emailLbl;
	private SBI18NRadioButton direct = null;
	private SBI18NRadioButton thirdParty = null;
	private SBPanel notePnl = null;
	
	private SBI18NLabel lblDesc = null;
	private SBI18NLabel lblNote = null;
	
	/**
	 * WIDTH sizes only the four contact inputs, while HEIGHT is the fixed height of every
	 * single-line field and combo box; their other widths, 200 or 400, are set inline.
	 */
	private static final int WIDTH = 100;
	private static final int HEIGHT = 22;
	
	/**
	 * Read only by setupCountry, which passes it to setSelectedItem after filling the country box;
	 * inside that method's loop, the loop variable of the same name hides it.
	 */
	private CountryTO countryTO = new CountryTO();
	
	//Dropdowns and fields of Delivery to details section
	
	protected SBTextField firstName = null;
	protected SBTextField lastName = null;
	protected SBJComboBox identificationType = null;
	protected SBTextField identificationNumber = null ;
	protected SBIntegerFormattedField telephoneNo = null;
	/**
	 * Public, like addressLine1 and addressLine2, so callers can reach it without the getter;
	 * because the constructor builds every section, it is non-null once construction finishes.
	 */
	public  SBIntegerFormattedField alternativeNo = null;
	protected SBIntegerFormattedField mobileNo = null;
	protected SBTextField email = null;
	public SBTextField addressLine1 = null;
	public SBTextField addressLine2 = null;
	protected SBJComboBox country = null;
	protected SBTextField state = null; 
	protected SBTextField city = null;
	protected SBTextField post = null;
	private SBScrollableTextArea splDeliveryTextarea = null ;
	private SBScrollableTextArea documentsTextarea = null ;
	
	
	/**
	 * Constructs a {@link CVADeliveryDetailsPanel} object.
	 */
	public CVADeliveryDetailsPanel() {
		// Builds the entire component tree now, so every lazy getter has already run before any
		// caller can use the panel.
		initialize();
		
	}
	private void initialize() {
		FluentGridBagHelper constraints = new FluentGridBagHelper(this);
		// The scroll pane gets weight 1.0 on both axes and fills both ways, so it takes all the
		// space this panel is given and the sections scroll inside it when they need more.
		constraints.weightX(1.0f).weightY(1.0f).fillBoth().add(getSlide());
		
		}
	
	private SBScrollPane getSlide() {
		
		// Created once; the same main panel goes to the constructor and is set again as the
		// viewport view, and both scroll bars are shown at all times even when the content fits.
		if(slide == null){
			slide = new SBScrollPane(getMainPanel());
			slide.setViewportView(getMainPanel());
			slide.setBorder(new SBI18NTitledBorder(BorderFactory.createEtchedBorder()));
			slide.setVerticalScrollBarPolicy(SBScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			slide.setHorizontalScrollBarPolicy(SBScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			slide.setEnabled(true);
			slide.setVisible(true);
			
			JScrollBar scrollBar = new JScrollBar(JScrollBar.VERTICAL);
			// setValues takes value, extent, minimum and maximum in that order, and the bounded
			// range model clamps them: with minimum and maximum both 4 the extent becomes 0, and
			// the later setVisibleAmount(2) and setValue(8) are clamped back to 0 and 4.
			scrollBar.setValues(4, 4, 4, 4);
			scrollBar.setVisibleAmount(2);
			scrollBar.setVisible(true);
			scrollBar.setOpaque(false);
			scrollBar.setEnabled(true);
			scrollBar.setValue(8);
			scrollBar.addAdjustmentListener(null);
			scrollBar.setSize(10, 10);
			scrollBar.setOrientation(JScrollBar.VERTICAL);
			slide.setVerticalScrollBar(scrollBar);
			slide.getVerticalScrollBar().addAdjustmentListener(null);	
			// JScrollPane accepts only a ScrollPaneLayout here and syncs the new layout with the
			// viewport and the scroll bars already installed, including the vertical bar set
			// above.
			slide.setLayout(new ScrollPaneLayout());
			slide.setAutoscrolls(true);
			
		}
		return slide;
	}
	private SBPanel getMainPanel() {
		if(mainPanel==null){
			mainPanel = new SBPanel();
			FluentGridBagHelper constraints = new FluentGridBagHelper(mainPanel);
			// Each section goes on its own row in the order added: delivery method, personal
			// details, contact details, address, then the two text areas; reordering these calls
			// reorders the form.
			constraints.weightX(1.0f).weightY(1.0f).fillBoth().add(getDeliveryMethodDetailsPanel()).newRow();
			constraints.add(getDeliveryToPanel()).newRow();
			constraints.add(getContactDetailsPanel()).newRow();
			constraints.add(getAddressDetailsPanel()).newRow();
			constraints.add(getSpecialDeliveryDetailsPanel());
		}
		return mainPanel;
	}
	/**
	 * Creates the {@link SBPanel} for Delivery Method.
	 * 
	 * @return {@link SBPanel}.
	 */
	private SBPanel getDeliveryMethodDetailsPanel() {
		// Built once; the two delivery-method radio buttons sit side by side under a titled
		// border.
		if(deliveryDetailsPanel == null) {
			deliveryDetailsPanel = new SBPanel();
			FluentGridBagHelper constraints = new FluentGridBagHelper(deliveryDetailsPanel);
			deliveryDetailsPanel.setBorder(new SBI18NTitledBorder("INIdeliveryMethod"));
			// Grouping makes the two buttons mutually exclusive. Both getters create their button
			// already selected, but ButtonGroup.add keeps only the first selected button it
			// receives and deselects any later one. Because getDirect is added first, Direct ends
			// up selected; swapping these two add calls would make Third party the default.
			ButtonGroup buttonGroup = new ButtonGroup();
			buttonGroup.add(getDirect());
			buttonGroup.add(getThirdParty());
			constraints.weightX(1.0f).add(getDirect()).anchorW().add(getThirdParty());
		}

		return deliveryDetailsPanel;
	}
		
	/**
	 * Creates the RadioButton for Delivery Method.
	 * 
	 * @return {@link SBI18NRadioButton}.
	 */
	public SBI18NRadioButton getDirect() {
		if(direct == null) {
			direct = new SBI18NRadioButton("INIdirect");
			// Created selected; which of the two buttons stays selected is settled when both join
			// the group in getDeliveryMethodDetailsPanel.
			direct.setSelected(true);
		}

		return direct;
	}
	
	/**
	 * Creates the RadioButton for Delivery Method.
	 * 
	 * @return {@link SBI18NRadioButton}.
	 */
	public SBI18NRadioButton getThirdParty() {
		if(thirdParty == null) {
			thirdParty = new SBI18NRadioButton("INIthirdParty");
			// Also created selected; the button group deselects it because Direct joins the group
			// first.
			thirdParty.setSelected(true);
		}

		return thirdParty;
	}
	
	
	/**
	 * Lays the four personal-detail entries out in one row, each with weight 1.0 and horizontal
	 * fill.
	 */
	private SBPanel getDeliveryToPanel() {
		if(deliveryToDetailsPanel == null) {
			deliveryToDetailsPanel = new SBPanel();
			FluentGridBagHelper constraints = new FluentGridBagHelper(deliveryToDetailsPanel);			
			// The locals firstName and lastName hide the text-field fields of the same names, so
			// the fields are reached through their getters. Each StateAwareField wraps an input
			// with a name, a flag, a fill behaviour and a label key; only the two identification
			// entries pass true as the flag.
			StateAwareField firstName = new StateAwareField("firstName", getFirstName(), false, FillBehavior.NONE, "INIfirstName");
			StateAwareField lastName = new StateAwareField("lastName", getLastName(), false, FillBehavior.NONE, "INIlastName");
			StateAwareField idType = new StateAwareField("identificationType", getIdentificationType(), true, FillBehavior.NONE, "INIidentificationType");			
			StateAwareField idNumber = new StateAwareField("identificationNumber", getIdentificationNumber(), true, FillBehavior.NONE, "INIidentificationnumber");
            deliveryToDetailsPanel.setBorder(new SBI18NTitledBorder("INIpersonalDetails"));
			constraints.weightX(1.0f).fillHoriz();
			constraints.add(firstName);
			constraints.add(lastName);
			constraints.add(idType);
			constraints.add(idNumber);
		}
		return deliveryToDetailsPanel;
	}
	
	/**
	 * Get the Firstname text field.
	 * @return {@link SBTextField}
	 */
	public SBTextField getFirstName() {
		if(firstName == null){
			firstName = new SBTextField(35);
			firstName.setPreferredSize(new Dimension(200, HEIGHT));
			firstName.setMaximumSize(new Dimension(200, HEIGHT));
			firstName.setMinimumSize(new Dimension(200, HEIGHT));
			firstName.setSize(new Dimension(200, HEIGHT));
			// All four personal-detail inputs are created disabled and nothing in this class
			// enables them, so users cannot type into them; their values come from code that uses
			// the getters.
			firstName.setEnabled(false);
		}	
		return firstName;
	}
	
	/**
	 * Get the Lastname text field.
	 * @return {@link SBTextField}
	 */
	public SBTextField getLastName() {		
		if(lastName == null){
			lastName = new SBTextField(35);
			lastName.setPreferredSize(new Dimension(200, HEIGHT));
			lastName.setMaximumSize(new Dimension(200, HEIGHT));
			lastName.setMinimumSize(new Dimension(200, HEIGHT));
			lastName.setSize(new Dimension(200, HEIGHT));
			lastName.setEnabled(false);
			}
		return lastName;
	}
	
	/**
	 * Get the IdentificationType combo box.
	 * @return {@link SBJComboBox}
	 */
	public SBJComboBox getIdentificationType() {			
		if(identificationType == null){
			identificationType = new SBJComboBox();
			identificationType.setPreferredSize(new Dimension(200, HEIGHT));
			identificationType.setMaximumSize(new Dimension(200, HEIGHT));
			identificationType.setMinimumSize(new Dimension(200, HEIGHT));
			identificationType.setSize(new Dimension(200, HEIGHT));
			identificationType.setEnabled(false);
			identificationType.addItem(TokenOrderDropDown.SAID.getValue());
			identificationType.addItem(TokenOrderDropDown.DL.getValue());
			identificationType.addItem(TokenOrderDropDown.PASSPORT.getValue());
			// Adding the first item to an empty JComboBox selects it automatically, so the index
			// is reset to -1 to leave the box showing no identification type until one is chosen.
			identificationType.setSelectedIndex(-1);
		}
		return identificationType;
	}
	
	/**
	 * Get the IdentificationNumber text field.
	 * @return {@link SBTextField}
	 */
	public SBTextField getIdentificationNumber() {
		if(identificationNumber == null){
			identificationNumber = new SBTextField(35);
			identificationNumber.setPreferredSize(new Dimension(200, HEIGHT));
			identificationNumber.setMaximumSize(new Dimension(200, HEIGHT));
			identificationNumber.setMinimumSize(new Dimension(200, HEIGHT));
			identificationNumber.setSize(new Dimension(200, HEIGHT));
			identificationNumber.setEnabled(false);	
		}	
		
		return identificationNumber;
 
	}
	
/**
	 * Creates the {@link SBPanel} for Contact Details.
	 * 
	 * @return {@link SBPanel}.
	 */
	private SBPanel getContactDetailsPanel() {
		// Uses a plain GridBagLayout with explicit constraints rather than the fluent helper used
		// by the other sections.
		if(contactDetailsPanel == null) {
			
			contactDetailsPanel = new SBPanel();
			contactDetailsPanel.setLayout(new GridBagLayout());
			// Row 0 holds the four labels in columns 0 to 3, and row 1 holds the matching inputs
			// below them. The labels carry weightx 1, so extra width is shared among those
			// columns.
			GridBagConstraints telephoneLbl = new GridBagConstraints(0, 0, 1, 1, 1,
					0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0,5,0,10), 0, 0);
			contactDetailsPanel.add(getTelephoneNoLbl(), telephoneLbl); 
			
			GridBagConstraints alternativeLbl = new GridBagConstraints(1, 0, 1, 1, 1,
					0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0,5,0,10), 0, 0);
			contactDetailsPanel.add(getAlternateNumberLbl(), alternativeLbl);
			
			GridBagConstraints mobile = new GridBagConstraints(2, 0, 1, 1, 1,
					0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0,5,0,10), 0, 0);
			contactDetailsPanel.add(getMobileNumberLbl(), mobile);
			
			GridBagConstraints email = new GridBagConstraints(3, 0, 1, 1, 1,
					0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0,5,0,10), 0,0);
			contactDetailsPanel.add(getEmailLbl(), email);
			
			GridBagConstraints gc3 = new GridBagConstraints();
			gc3.gridx = 0;
			gc3.gridy = 3;
			gc3.gridwidth = 1;
			gc3.anchor = GridBagConstraints.NORTHWEST;
			gc3.weightx = 0.0D;
			gc3.insets = new Insets(5, 10, 0, 5);
			gc3.fill = GridBagConstraints.HORIZONTAL;
			
			gc3 = new GridBagConstraints();
			gc3.gridx = 1;
			gc3.gridy = 3;
			gc3.gridwidth = 1;
			gc3.anchor = GridBagConstraints.NORTHWEST;
			gc3.weightx = 0.0D;
			gc3.insets = new Insets(5, 10, 0, 5);
			gc3.fill = GridBagConstraints.HORIZONTAL;
			
			gc3 = new GridBagConstraints();
			gc3.gridx = 2;
			gc3.gridy = 3;
			gc3.anchor = GridBagConstraints.NORTHWEST;
			gc3.weightx = 0.0D;
			gc3.insets = new Insets(5, 10, 0, 5);
		
			gc3 = new GridBagConstraints();
			gc3.gridx = 3;
			gc3.gridy = 3;
			gc3.anchor = GridBagConstraints.NORTHWEST;
			gc3.weightx = 0.0D;
			gc3.insets = new Insets(5, 10, 0, 5);
			
			gc3 = new GridBagConstraints();
			gc3.gridx = 4;
			gc3.gridy = 3;
			gc3.anchor = GridBagConstraints.NORTHWEST;
			gc3.weightx = 0.0D;
			gc3.insets = new Insets(5, 10, 0, 5);
			
			gc3 = new GridBagConstraints();
			gc3.gridx = 5;
			gc3.gridy = 3;
			gc3.anchor = GridBagConstraints.NORTHWEST;
			gc3.weightx = 0.0D;
			gc3.insets = new Insets(5, 10, 0, 5);
			
			// From here on the locals telephoneNo, alternativeNo and mobileNo, like email above,
			// are GridBagConstraints that hide the fields of the same names, which is why the add
			// calls below use the getters.
			GridBagConstraints telephoneNo = new GridBagConstraints();
			telephoneNo.gridx = 0;
			telephoneNo.gridy = 1;
			telephoneNo.anchor = GridBagConstraints.NORTHWEST;
			telephoneNo.weightx = 0.0D;
			telephoneNo.insets = new Insets(5, 10, 0, 5);
			
			GridBagConstraints alternativeNo = new GridBagConstraints(); 
			alternativeNo.gridx = 1;
			alternativeNo.gridy = 1;
			alternativeNo.anchor = GridBagConstraints.NORTHWEST;
			alternativeNo.weightx = 0.0D;
			alternativeNo.insets = new Insets(5, 10, 0, 5);
			
			GridBagConstraints mobileNo = new GridBagConstraints();
			mobileNo.gridx = 2;
			mobileNo.gridy = 1;
			mobileNo.anchor = GridBagConstraints.NORTHWEST;
			mobileNo.weightx = 0.0D;
			mobileNo.insets = new Insets(5, 10, 0, 5);
			
			GridBagConstraints emailID = new GridBagConstraints();
			emailID.gridx = 3;
			emailID.gridy = 1;
			emailID.anchor = GridBagConstraints.NORTHWEST;
			emailID.weightx = 0.0D;
			emailID.insets = new Insets(5, 10, 0, 5);
			
	        GridBagConstraints gridBagConstraintsPanel = new GridBagConstraints();   
	        gridBagConstraintsPanel.insets = new Insets(0, 2, 5, 50);
			gridBagConstraintsPanel.gridy =0;
			gridBagConstraintsPanel.gridx = 4;
			gridBagConstraintsPanel.gridwidth = 2;
			// The note panel sits at column 4 of row 0, spans two columns beside the labels, is
			// anchored to the top right of its cell and keeps a 50-pixel right inset.
			gridBagConstraintsPanel.anchor = GridBagConstraints.NORTHEAST;
			  
			
			contactDetailsPanel.setBorder(getContactBorderFilter());
			contactDetailsPanel.add(getTelephoneNo(),telephoneNo);
			contactDetailsPanel.add(getAlternativeNo(),alternativeNo);
			// Email is added before mobile, but GridBagLayout places each component by its gridx
			// and gridy, not by add order, so email still lands in column 3 and mobile in column
			// 2.
			contactDetailsPanel.add(getEmail(),emailID);
			contactDetailsPanel.add(getMobileNo(),mobileNo);
			contactDetailsPanel.add(getNotePanel(), gridBagConstraintsPanel);
			return contactDetailsPanel;

	}
	return contactDetailsPanel;
}

	/**
	 * Creates the telephone number label.
	 * 
	 * @return {@link SBI18NLabel}.
	 */
	public SBI18NLabel getTelephoneNoLbl() {
		// Created on first call and reused; the same instance sits in row 0 of the contact section
		// above the telephone field.
		if(telNoLbl == null) {
			telNoLbl = new SBI18NLabel("INItelNumber", true, 1);
		}
		return telNoLbl;
	}
	
	/**
	 * Creates the alternate label.
	 * 
	 * @return {@link SBI18NLabel}.
	 */
	public SBI18NLabel getAlternateNumberLbl() {
		if(alternativeNumberLbl == null) {
			alternativeNumberLbl = new SBI18NLabel("INIalternateNumber", true, 1);
		}
		return alternativeNumberLbl;
	}
	
	/**
	 * Creates the Mobile label.
	 * 
	 * @return {@link SBI18NLabel}.
	 */
	public SBI18NLabel getMobileNumberLbl() {
		if(mobNoLbl == null) {
			mobNoLbl = new SBI18NLabel("INImobileNumber", true, 1);
		}
		return mobNoLbl;
	}
	
	/**
	 * Creates the Email label.
	 * 
	 * @return {@link SBI18NLabel}.
	 */
	public SBI18NLabel getEmailLbl() {
		if(emailLbl == null) {
			emailLbl = new SBI18NLabel("INIemailNo");
		}
		return emailLbl;
	}
	
	
	/**
	 * Get the telephoneNo text field.
	 * @return {@link SBIntegerFormattedField}
	 */
	public SBIntegerFormattedField getTelephoneNo() {
		if(telephoneNo == null){
			// The three number fields share the contact sizing: 100 by 22 pixels from WIDTH and
			// HEIGHT, editable, and started with empty text.
			telephoneNo = new SBIntegerFormattedField(35);
			telephoneNo.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			telephoneNo.setSize(new Dimension(WIDTH, HEIGHT));
			telephoneNo.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			telephoneNo.setMaximumSize(new Dimension(WIDTH, HEIGHT));
			telephoneNo.setEditable(true);
			telephoneNo.setText("");
		}
		return telephoneNo;
	}

	/**
	 * Get the alternateNo text field.
	 * @return {@link SBIntegerFormattedField}
	 */
	public SBIntegerFormattedField getAlternativeNo() {
		if(alternativeNo == null){
				alternativeNo = new SBIntegerFormattedField(35);
				alternativeNo.setPreferredSize(new Dimension(WIDTH, HEIGHT));
				alternativeNo.setSize(new Dimension(WIDTH, HEIGHT));
				alternativeNo.setMinimumSize(new Dimension(WIDTH, HEIGHT));
				alternativeNo.setMaximumSize(new Dimension(WIDTH, HEIGHT));
				alternativeNo.setEditable(true);
				alternativeNo.setText("");
		}
		return alternativeNo;
	}
	
	/**
	 * Get the mobileNo text field.
	 * @return {@link SBIntegerFormattedField}
	 */
	public SBIntegerFormattedField getMobileNo() {
		if(mobileNo == null){
			mobileNo =  new SBIntegerFormattedField(35);
			mobileNo.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			mobileNo.setSize(new Dimension(WIDTH, HEIGHT));
			mobileNo.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			mobileNo.setMaximumSize(new Dimension(WIDTH, HEIGHT));
			mobileNo.setEditable(true);
			mobileNo.setText("");
		}
		return mobileNo;
	}
	
	/**
	 * Get the email text field.
	 * @return {@link SBTextField}
	 */
	public SBTextField getEmail() {
		if(email == null){ 
			email = new SBTextField();
			email.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			email.setSize(new Dimension(WIDTH, HEIGHT));
			email.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			email.setMaximumSize(new Dimension(WIDTH, HEIGHT));
			email.setEditable(true);
			email.setText("");
			// Unlike the number fields, email is a plain text field capped at 70 characters by
			// setMaxLength; its width still comes from WIDTH.
			email.setMaxLength(70);
		}
		return email;
	}
	
/**
	 * Creates the {@link SBPanel} for Note panel.
	 * 
	 * @return {@link SBPanel}.
	 */
	private SBPanel getNotePanel() {
		if(notePnl == null) {
			notePnl = new SBPanel();
			notePnl.setLayout(new GridBagLayout());
			GridBagConstraints noteLbl = new GridBagConstraints(0, 0, 1, 1, 1,
					0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0,5,0,10), 0, 0);
			
			notePnl.add(getNoteLbl(), noteLbl); 
			
			// The label is in column 0 and the description in column 2. Column 1 holds nothing,
			// and GridBagLayout gives an empty column no width, so the two sit 15 pixels apart:
			// the label's 10-pixel right inset plus the description's 5-pixel left inset.
			GridBagConstraints noteDec = new GridBagConstraints(2, 0, 1, 1, 1,
					0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL,new Insets(0,5,0,10),0,0);
			notePnl.add(getNoteDescPanel(), noteDec); 
			
		}
		
		return notePnl;
	}
	/**
	 * Creates the Note label.
	 * 
	 * @return {@link SBI18NLabel}.
	 */
	public SBI18NLabel getNoteLbl() {
		if(lblNote == null) {
			lblNote = new SBI18NLabel("INInote");		
			// Derives a bold version of the label's current font, keeping its name and size; a
			// plain 12-point font, for example, becomes bold 12-point.
			Font f = lblNote.getFont();
			lblNote.setFont(new Font(f.getName(), Font.BOLD, f.getSize()));
		}
		return lblNote;
	}
	
	/**
	 * Creates the Note description label.
	 * 
	 * @return {@link SBI18NLabel}.
	 */
	private SBI18NLabel getNoteDescPanel() {
		if(lblDesc == null) {
			lblDesc = new SBI18NLabel("ININoteDescLabel", true, 1);
		}
		return lblDesc;
	}
	private SBI18NTitledBorder getContactBorderFilter() {
		// Created once, so repeated calls return the same etched border titled by the
		// contact-details key.
		if(borderFilterContact == null) {
			borderFilterContact = new SBI18NTitledBorder(BorderFactory.createEtchedBorder(), "INIcontactDetails");
					
		}

		return borderFilterContact;
	}
	private SBPanel getAddressDetailsPanel() {
		if(addressPanel == null) {
			addressPanel = new SBPanel();
			FluentGridBagHelper constraints = new FluentGridBagHelper(addressPanel);
	        addressPanel.setBorder(new SBI18NMandatoryTitledBorder("INIaddress"));
	         
	        StateAwareField addLine1 = new StateAwareField("addressLine1", getAddressLine1(), true, FillBehavior.NONE, "INIaddressLine1");         
	        StateAwareField addLine2 = new StateAwareField("addressLine2", getAddressLine2(), false, FillBehavior.NONE, "INIaddressLine2");			
	        StateAwareField country = new StateAwareField("country", getCountry(), true, FillBehavior.NONE, "INIcountryRegion");			
	        StateAwareField state = new StateAwareField("state", getState(), true, FillBehavior.NONE, "INIState");			
	        StateAwareField city = new StateAwareField("city", getCity(), true, FillBehavior.NONE, "INIcity");			
	        StateAwareField post = new StateAwareField("post", getPost(), true, FillBehavior.NONE, "INIpost");
	        // Row one holds the two address lines, because addComponents gets nulls for its last
	        // two slots and takes its two-component branch. Row two holds country, state, city and
	        // post in one sub-panel.
	        constraints.weightX(1.0f).add(addComponents(addLine1, addLine2, null, null)).newRow();
	        constraints.add(addComponents(country, state, city, post));
		}
		return addressPanel;
	}
	
	/**
	 * Builds a new, uncached sub-panel on each call. With all four components non-null it adds all
	 * four in a row; otherwise, if the first two are non-null, it adds just those two; in any
	 * other case it returns an empty panel. For example, (a, b, c, null) yields a panel holding
	 * only a and b.
	 */
	public SBPanel addComponents(final Component comp1, final Component comp2, final Component comp3, final Component comp4)
    {
        final SBPanel panel = new SBPanel();
        final FluentGridBagHelper fGBH = new FluentGridBagHelper(panel);

        if (comp1 != null && comp2 != null && comp3 != null
                && comp4 != null)
        {

            fGBH.weightX(1.0f).add(comp1).add(comp2).add(comp3).add(comp4);
        } else if (comp1 != null && comp2 != null)
        {
            fGBH.weightX(1.0f).add(comp1).add(comp2);
        }
        return panel;
    }
	/**
	 * Get the address line 1 text field.
	 * @return {@link SBTextField}
	 */
	public SBTextField getAddressLine1() {
		if(addressLine1 == null){
			addressLine1 = new SBTextField(70);
			addressLine1.setPreferredSize(new Dimension(400, HEIGHT));
			addressLine1.setMaximumSize(new Dimension(400, HEIGHT));
			addressLine1.setMinimumSize(new Dimension(400, HEIGHT));
			addressLine1.setSize(new Dimension(400, HEIGHT));
		}
		return addressLine1;
	}
	
	
	
	/**
	 * Get the address line 2 text field.
	 * @return {@link SBTextField}
	 */
	public SBTextField getAddressLine2() {
		if(addressLine2 == null){
			addressLine2 = new SBTextField(70);
			addressLine2.setPreferredSize(new Dimension(400, HEIGHT));
			addressLine2.setMaximumSize(new Dimension(400, HEIGHT));
			addressLine2.setMinimumSize(new Dimension(400, HEIGHT));
			addressLine2.setSize(new Dimension(400, HEIGHT));
		}
		return addressLine2;
	}
	
	/**
	 * Get the country_region combo box.
	 * @return {@link SBJComboBox}
	 */
	public SBJComboBox getCountry() {		
		if(country == null) {
			country = new SBJComboBox(true);
			country.setPreferredSize(new Dimension(200, HEIGHT));
			country.setMaximumSize(new Dimension(200, HEIGHT));
			country.setMinimumSize(new Dimension(200, HEIGHT));
			country.setSize(new Dimension(200, HEIGHT));
			// setupCountry runs after the field is assigned, because it fills the box only when
			// country is non-null.
			setupCountry();
			// Clears whatever selection setupCountry made, so the box opens with no country
			// chosen.
			country.setSelectedIndex(-1);
		}
		return country;
	}
	/**
	 * Fills the country box with country names from the shared CountryDetails list, but only while
	 * the box exists and is empty. On a box that is already filled it changes nothing and just
	 * returns it. Called before getCountry has built the box, it returns null. If the list is
	 * empty the box stays empty, and the next call tries again.
	 */
	public SBJComboBox setupCountry()
	{
		// The list is fetched on every call, even when the guards below skip the filling.
		Collection<CountryTO> countryList = CountryDetails.getInstance().getCountryList();
		if(country != null )
		{
		
			if (country.getItemCount() <= 0) 
			{
				for (CountryTO countryTO : countryList) 
				{
					country.addItem(countryTO.getCountryName());
				}
				// After the loop, the name countryTO refers to the field again, not to the last
				// loop element.
				country.setSelectedItem(countryTO);
			}
		
		}
		return country;
	}
	
	/**
	 * Get the State text field.
	 * @return {@link SBTextField}
	 */
	public SBTextField getState() {
		if(state == null){
			state = new SBTextField(35);
			state.setPreferredSize(new Dimension(200, HEIGHT));
			state.setMaximumSize(new Dimension(200, HEIGHT));
			state.setMinimumSize(new Dimension(200, HEIGHT));
			state.setSize(new Dimension(200, HEIGHT));
		}	
		return state;
	}

	/**
	 * Get the city text field.
	 * @return {@link SBTextField}
	 */
	public SBTextField getCity() {
		if(city == null){
			city = new SBTextField(35);
			city.setPreferredSize(new Dimension(200, HEIGHT));
			city.setMaximumSize(new Dimension(200, HEIGHT));
			city.setMinimumSize(new Dimension(200, HEIGHT));
			city.setSize(new Dimension(200, HEIGHT));
		}	
		return city;
	}
	
	/**
	 * Get the Post text field.
	 * @return {@link SBTextField}
	 */
	public SBTextField getPost() {
		if(post == null){
			// The post field is built with 10 rather than 35 but still gets the same 200 by HEIGHT
			// pixel size as the other address inputs.
			post = new SBTextField(10);
			post.setPreferredSize(new Dimension(200, HEIGHT));
			post.setMaximumSize(new Dimension(200, HEIGHT));
			post.setMinimumSize(new Dimension(200, HEIGHT));
			post.setSize(new Dimension(200, HEIGHT));
		}	
		return post;
	}
	
	private SBPanel getSpecialDeliveryDetailsPanel() {
		if(specialDeliveryDetails == null) {
			specialDeliveryDetails = new SBPanel();
			FluentGridBagHelper constraints = new FluentGridBagHelper(specialDeliveryDetails);			
										
			// Both text areas share one row with weight 1.0 both ways and fill both, so they
			// divide this bottom section's space between them.
			constraints.weightX(1.0f).weightY(1.0f).fillBoth();
			constraints.add(getSpecialDeliveryDetails());
			constraints.add(getDocumentVerifyDetails()) ;		
			
		}
		return specialDeliveryDetails;
	}	
	/**
	 * Get the specialDeliveryDetails text area.
	 * @return {@link SBScrollableTextArea}
	 */
	public SBScrollableTextArea getSpecialDeliveryDetails() {
		if(splDeliveryTextarea == null){
			splDeliveryTextarea = new SBScrollableTextArea(70);
			// Preferred height is 75 while minimum, maximum and size are 25. GridBagLayout uses
			// the preferred size when there is room and falls back to the minimum when space is
			// short, so the area can shrink from 75 to 25 pixels high.
			splDeliveryTextarea.setPreferredSize(new Dimension(400, 75));		
			splDeliveryTextarea.setSize(new Dimension(400, 25));
			splDeliveryTextarea.setSize(new Dimension(400, 25));
			splDeliveryTextarea.setMinimumSize(new Dimension(400, 25));
			splDeliveryTextarea.setMaximumSize(new Dimension(400, 25));
			splDeliveryTextarea.setEnabled(true);
			splDeliveryTextarea.setBorder(new SBI18NTitledBorder("INISpecialDeliveryDetail"));
			}
			return splDeliveryTextarea;
	}
	
	/**
	 * Get the DocumentVerifyDetails text area.
	 * @return {@link SBScrollableTextArea}
	 */
	public SBScrollableTextArea getDocumentVerifyDetails() {
		if(documentsTextarea == null){
			documentsTextarea = new SBScrollableTextArea(70);
			// Sized like the special-delivery area: 75 pixels preferred height, 25 as minimum.
			documentsTextarea.setPreferredSize(new Dimension(400, 75));		
			documentsTextarea.setSize(new Dimension(400, 25));
			documentsTextarea.setMinimumSize(new Dimension(400, 25));
			documentsTextarea.setMaximumSize(new Dimension(400, 25));
			documentsTextarea.setText("");
			// Unlike the special-delivery area, this one is cleared to empty text and not
			// explicitly enabled; its titled border uses the document-verification key.
			documentsTextarea.setBorder(new SBI18NTitledBorder("INIDocumentVerifyDetails"));		
			}
			return documentsTextarea;
	}
	 		
}
