/*
 * Shows one customer's company, contact and address details as read-only labels, with a single
 * edit navigation button below them. initializeAndLayoutComponents builds a tree of nested
 * GridBagLayout panels, and lazy getters create and cache each value label and sub-panel.
 * fetchInitializationData pulls the customer table data from the flow controller and translates it
 * into a CustomerDetailTO. It then splits that into company, contact and address transfer objects
 * held in fields, plus the country list from the reference data. setInitializationDataOnScreen
 * copies those fields into the labels, turns the status code and country code into readable text,
 * and enables the edit button. These fields are the state shared between steps, so each fetch must
 * run before its matching display step; fetchNotifyReturnData and setNotifyReturnDataOnScreen
 * repeat the reload and repaint when the screen is returned to.
 */
package za.co.sb.admin.client.cva.custdetails.view;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JFrame;

import za.co.sb.admin.customerdetails.cva.to.CompanyInformationTO;
import za.co.sb.admin.customerdetails.cva.to.CustomerDetailTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.contact.to.AddressTO;
import za.co.sb.core.contact.to.ContactDetailTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.reference.to.CountryListTO;
import za.co.sb.core.reference.to.CountryTO;
import za.co.sb.core.reference.to.ReferenceDataTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.translator.DataTranslator;

/**
 * Read-only customer detail screen, plugged into the navigation framework through ScreenComponent.
 * The data-filling methods reach every value label through its getter, which creates the label if
 * layout has not already done so. Because each label is cached in its field, layout and data
 * filling always work on the same instances, whichever runs first.
 */
public class ViewCustomerDetails extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = -5688880368949289223L;

	/**
	 * Root container built by getPnlMain and added in setup as the only child of this panel.
	 */
	private SBPanel pnlMain = null;
	
	// Panel variable for panel name pnlOne
	private SBPanel pnlOne = null;

	/**
	 * Contact details section, bordered with INIcontactDetails, that holds pnlTwoOne, pnlTwoTwo,
	 * pnlTwoThree and the filler pnlTwoFour.
	 */
	private SBPanel pnlTwo = null;

	/**
	 * Row that holds only the edit button, anchored to its west edge.
	 */
	private SBPanel pnlBottom = null;

	/**
	 * Empty panel placed in the row above the edit button; its weighty of 1 in getPnlMain lets it
	 * take up spare height.
	 */
	private SBPanel pnlBottom2 = null;
	
	/**
	 * Created once in getbtnEdit; its enabled state is set from the customer status on first
	 * display and may be turned back on when the screen is returned to.
	 */
	private SBNavButton btnEdit = null;

	/**
	 * Caption labels (SBI18NLabel, built from INI keys) are created inside the panel builders,
	 * while value labels (SBLabel) are created by lazy getters and receive the data text.
	 */
	private SBI18NLabel lblCompanyName = null;
	
	private SBI18NLabel lblExternalId = null;
	
	private SBI18NLabel lblSystemId = null;

	private SBLabel lblCompanyNameValue = null;
	
	private SBLabel lblExternalIdValue = null;
	
	private SBLabel lblSystemIdValue = null;

	//  {"bankRelationshipManager", "Bank Relationship Manager :"},
	private SBI18NLabel lblBankRelationManager = null;
	
	//  {"registrationNumber", "Registration Number :"},
	private SBI18NLabel lblRegistrationNo = null;
	
	//  {"status", "Status :"},
	private SBI18NLabel lblStatus = null;

	//  {"bankRelationshipManager", "Bank Relationship Manager :"},
	private SBLabel lblBankRelationManagerValue = null;
	
	//  {"registrationNumber", "Registration Number :"},
	private SBLabel lblRegistrationNoValue = null;
	
	//  {"status", "Status :"},
	private SBLabel lblStatusValue = null;

	
	/**
	 * Left column of the contact section: contact person, email, reference currency and language
	 * stacked vertically at a fixed size.
	 */
	private SBPanel pnlTwoOne = null;

	/**
	 * Filler panel in the top right of pnlTwo that takes spare width.
	 */
	private SBPanel pnlTwoFour = null;
	
	//  {"contactPerson", "Contact Person Name :"},
	private SBI18NLabel lblContactPerson = null;
	
	//  {"contactPerson", "Contact Person Name :"},
	private SBLabel lblContactPersonValue = null;
	
	//  {"email", "Email :"},
	private SBI18NLabel lblEmail = null;
	
	//  {"email", "Email :"},
	private SBLabel lblEmailValue = null;
	
	//  {"referenceCurrency", "Reference Currency :"},
	private SBI18NLabel lblReferenceCurrency = null;
	
	//  {"referenceCurrency", "Reference Currency :"},
	private SBLabel lblReferenceCurrencyValue = null;

	/**
	 * Caption for the contact's language; its value shows the display name of the language object,
	 * not a code.
	 */
	private SBI18NLabel lblLanguage = null;
	
	private SBLabel lblLanguageValue = null;


	
	/**
	 * Phone, fax, tax and VAT numbers laid out in a two-column grid.
	 */
	private SBPanel pnlTwoTwo = null;

	
	//  {"phone", "Phone :"},
	private SBI18NLabel lblPhone = null;
	
	//  {"phone", "Phone :"},
	private SBLabel lblPhoneValue = null;
	
	//  {"fax", "Fax :"},
	private SBI18NLabel lblFax = null;
	
	//  {"fax", "Fax :"},
	private SBLabel lblFaxValue = null;
	
	//  {"companyTaxNo", "Company Tax Number :"},
	private SBI18NLabel lblCompanyTaxNo = null;
	
	//  {"companyVatNo", "Company VAT Number :"},
	private SBI18NLabel lblCompanyVatNo = null;

	// Value Labels
	//  {"companyTaxNo", "Company Tax Number :"},
	private SBLabel lblCompanyTaxNoValue = null;
	
	//  {"companyVatNo", "Company VAT Number :"},
	private SBLabel lblCompanyVatNoValue = null;

	
	/**
	 * Address sub-panel with its own INIaddress titled border, placed below pnlTwoTwo inside
	 * pnlTwo.
	 */
	private SBPanel pnlTwoThree = null;
	
	//  {"addressLine1", "Address Line 1 :"},
	private SBI18NLabel lblAddressLine1 = null;
	
	private SBLabel lblAddressLine1Value = null;
	
	//  {"addressLine2", "Address Line 2 :"},
	private SBI18NLabel lblAddressLine2 = null;
	
	private SBLabel lblAddressLine2Value = null;

	//  {"city", "City :"},
	private SBI18NLabel lblCity = null;
	
	private SBLabel lblCityValue = null;
	
	/**
	 * Caption for state or province; its value comes from the address's country subdivision.
	 */
	private SBI18NLabel lblState = null;
	
	private SBLabel lblStateValue = null;
	
	/**
	 * Caption for postal or zip code; its value comes from the address's postal code.
	 */
	private SBI18NLabel lblZipCode = null;

	private SBLabel lblZipCodeValue = null;

	private SBI18NLabel lblCountry = null;
	
	/**
	 * Shows a title-cased country name looked up by code in setupCountries, not the raw code held
	 * by the address.
	 */
	private SBLabel lblCountryValue = null;

	/**
	 * Borders are created with the fields, before any panel, so each panel builder only attaches
	 * one; the strings passed in are internationalisation keys.
	 */
	private SBI18NTitledBorder borderFilterForPnlOne = new SBI18NTitledBorder("INIcompanyDetails");
	private SBI18NTitledBorder borderFilterForPnlTwo = new SBI18NTitledBorder("INIcontactDetails");
	private SBI18NTitledBorder borderFilterForPnlTwoThree = new SBI18NTitledBorder("INIaddress");
	
	

	/**
	 * Transfer objects set by populateInitialValues and read by both screen-filling methods; they
	 * carry the data from the fetch step to the display step.
	 */
	private CompanyInformationTO companyInformationTO = null;
	private CustomerDetailTO customerDetailTO = null;
	private ContactDetailTO contactDetailTO = null;
	private AddressTO addressTO = null;
	/**
	 * Raw table data taken from the flow controller before it is translated into customerDetailTO.
	 */
	private Data customerDetailsData = null;
	
	
	/**
	 * Country list from the reference data, searched by setupCountries to name the address
	 * country.
	 */
	private CountryListTO countryListTO = null;
	/**
	 * Reused as the loop variable in setupCountries; after a search it holds the matching entry or
	 * the last one examined.
	 */
	private CountryTO countryTO = null;
	
	/**
	 * Reference data looked up under the key Reference; only its country list is used on this
	 * screen.
	 */
	private  ReferenceDataTO referenceTo = null;

	/**
	 * Maps a single-letter status code to localized text. It is refilled with the same six keys on
	 * each display, so it never holds more than six entries.
	 */
	private HashMap hmStatus = new HashMap();

	/**
	 * Set from outside through setScreenStatus; enableDisableEditBtn compares it with Update,
	 * ignoring case.
	 */
	private String screenStatus = null;
	/**
	 * Company name captured by notifyAction and returned by getCustomerName.
	 */
	private String customerName;
	
	public ViewCustomerDetails() {
		// Only the superclass constructor runs here; no child components are built until
		// initializeAndLayoutComponents calls setup.
		super();
	}
	
	/**
	 * This method is responsible for initializing and laying 
	 * out the screen components.
	 */
	public void initializeAndLayoutComponents() {
		// All construction goes through setup, which pulls in the whole lazily built panel tree
		// through getPnlMain.
		setup();
	}
	
	
	/**
	 * Loads the customer details and reference data used to 
	 * populate this screen.
	 */
	public Object fetchInitializationData() {
		
		// Fills the transfer-object fields that setInitializationDataOnScreen reads; the method
		// always returns null, so nothing travels through dataFromFetch.
		populateInitialValues();
		
		return null;
	}
	
	
	/**
	 * Shows the loaded customer details in the value labels and 
	 * enables the edit button only for active customers.
	 */
	public void setInitializationDataOnScreen( Object dataFromFetch ) {
		
		// Reads only the fields set by fetchInitializationData and ignores dataFromFetch, so the
		// fetch must run first. Each value label is reached through its getter, which creates it
		// if it does not exist yet.
		getLblCompanyNameValue().setText(companyInformationTO.getCompanyName());
		getLblExternalIdValue().setText(companyInformationTO.getExternalId());
		getLblSystemIdValue().setText(companyInformationTO.getSystemId());
		getLblBankRelationManagerValue().setText(companyInformationTO.getBankRelationshipManager());
		getLblRegistrationNoValue().setText(companyInformationTO.getRegistrationNumber());
		// The six codes C, U, D, S, A and N are mapped to localized words before the lookup below,
		// and the label shows the mapped word rather than the code. Example: status U shows the
		// text stored under INIcompanyDetailsMaintananceSmallCase.
		hmStatus.put("C", Internationalizer.getInstance().retrieveValue("INIcompanyDetailsCreation"));
		hmStatus.put("U", Internationalizer.getInstance().retrieveValue("INIcompanyDetailsMaintananceSmallCase"));
		hmStatus.put("D", Internationalizer.getInstance().retrieveValue("INIcompanyDetailsDeletion"));
		hmStatus.put("S", Internationalizer.getInstance().retrieveValue("INIcompanyDetailsSuspension"));
		hmStatus.put("A", Internationalizer.getInstance().retrieveValue("INIcompanyDetailsEnablement"));
		hmStatus.put("N", Internationalizer.getInstance().retrieveValue("INIcompanyDetailsActive"));
		getLblStatusValue().setText(hmStatus.get(companyInformationTO.getStatus()).toString());
		getLblContactPersonValue().setText(contactDetailTO.getContactPerson());
		getLblPhoneValue().setText(contactDetailTO.getPhone());
		getLblFaxValue().setText(contactDetailTO.getFax());
		getLblEmailValue().setText(contactDetailTO.getEmail());
		getLblCompanyTaxNoValue().setText(contactDetailTO.getCompanyTaxNumber());
		getLblCompanyVatNoValue().setText(contactDetailTO.getCompanyVATNumber());
		getLblReferenceCurrencyValue().setText(contactDetailTO.getReferenceCurrency());
		// The language value is an object; its getDisplayName result is turned into text with
		// toString.
		getLblLanguageValue().setText(contactDetailTO.getLanguage().getDisplayName().toString());
		
		getLblAddressLine1Value().setText(addressTO.getAddressLine1());
		getLblAddressLine2Value().setText(addressTO.getAddressLine2());
		// The city label shows the address's town name.
		getLblCityValue().setText(addressTO.getTownName());
		getLblStateValue().setText(addressTO.getCountrySubDivision());
		getLblZipCodeValue().setText(addressTO.getPostalCode());
		
		// The country is resolved separately: the address holds only a code, and setupCountries
		// turns it into a readable name.
		setupCountries(countryListTO.getCountries());
		
		// Only status N enables editing; the codes C, U, D, S and A all leave the button disabled.
		if (!companyInformationTO.getStatus().equals("N")){	
			getbtnEdit().setEnabled(false);
		}else{
			getbtnEdit().setEnabled(true);
		}
	}
	
	/**
	 * This method is responsible for laying out the panels to build
	 * the appropriate screen 
	 */
	private void setup() {
		// A 1x1 GridLayout makes pnlMain fill this panel completely, whatever size the panel is
		// given.
		this.setLayout(new GridLayout(1, 1));
		// Initial size of 918 by 286; the layout manager of the enclosing container can still
		// resize it.
		this.setSize(new Dimension(918, 286));		
		this.add(getPnlMain());
	}
	

	/**
	 * Rebuilds every data field from the flow controller. Order matters: customerDetailTO must be
	 * translated before its parts are taken out, and contactDetailTO must be set before addressTO
	 * is read from it. The method runs both on first load and on return from another screen, so
	 * the labels always reflect what the flow controller currently holds.
	 */
	private void populateInitialValues() { 

		companyInformationTO = new CompanyInformationTO();	
		contactDetailTO = new ContactDetailTO();
		addressTO = new AddressTO();
		
		// The customer shown is the table data registered under ViewCustomerDetailsModel in the
		// flow controller.
		customerDetailsData = FlowFactory.getInstance()
				.getFlowController().getTableData("ViewCustomerDetailsModel");
		
		// DataTranslator turns the Data model into a transfer object, which this screen treats as
		// a CustomerDetailTO.
		customerDetailTO = (CustomerDetailTO) DataTranslator.populateTransferObjectWith(customerDetailsData);
		
		companyInformationTO = customerDetailTO.getCompanyInformation();
		contactDetailTO = customerDetailTO.getContactDetail();
		
		// Reference data comes from a separate transfer-object store under the key Reference,
		// independent of the customer data.
		referenceTo = (ReferenceDataTO) FlowFactory.getInstance().getFlowController().getTO("Reference");
		
		// The address shown is the contact's address, read from the contact detail object.
		addressTO = contactDetailTO.getContactAddress();
		countryListTO = referenceTo.getCountryList();
		
	}

	// Shows the title-cased name of the country whose code matches the address
	private void setupCountries(List lstCountries){
		
		// Compares the address country code with each list entry using equals, so the match is
		// exact and case-sensitive. The first match ends the loop. If the matching entry has no
		// name, or no entry matches, the country label keeps whatever text it already had.
		String strCountryCode = addressTO.getCountryCode();
		
		for (int i=0; i<lstCountries.size(); i++){
			
			// Entries are cast to CountryTO because the list is untyped.
			countryTO = (CountryTO) lstCountries.get(i); 
			
			if (strCountryCode.equals(countryTO.getCountryCode())){
				if(countryTO.getCountryName() != null){
					getLblCountryValue().setText(getTitleCase(countryTO.getCountryName()));
				}
				break;
			}
		}
		
	}
	
	// Capitalises the first letter of each word and lower-cases the rest
	private String getTitleCase(String src) {
	  // StringTokenizer with default delimiters splits on spaces, tabs and line breaks and never
	  // returns an empty token, so substring(0, 1) always has a character to take. Runs of
	  // whitespace collapse to single spaces. Example: "SOUTH  AFRICA" gives tokens SOUTH and
	  // AFRICA; each is lower-cased and gets its first letter raised, building " South Africa",
	  // which trim turns into "South Africa".
	  StringTokenizer stringTokenizer = new StringTokenizer(src);
	  String temp ="";
	  String previousTemp="";
	  String subseq="";
	  String element="";
	  while(stringTokenizer.hasMoreElements()){
	    element = (String)stringTokenizer.nextElement();
	    // Lower-casing the whole token first means only its first character ends up upper case; a
	    // hyphenated token such as GUINEA-BISSAU becomes Guinea-bissau.
	    element = element.toLowerCase();
	    temp = element.substring(0, 1).toUpperCase();
	    subseq = (element.subSequence(1, element.length())).toString();
	    temp  = temp.concat(subseq);
	    // Each word is prefixed with a space, so the built string starts with a space until trim
	    // removes it; input with no tokens returns an empty string.
	    previousTemp = previousTemp + " "+temp;
	    
	  }
	  return previousTemp.trim();
	}
	
	
	
	/**
	 * This method initializes pnlTwoOne	
	 * 
	 * @return za.co.sb.core.client.components.containers.SBPanel	
	 */
	private SBPanel getPnlTwoOne() {
		// Built once and cached. The panel is one column of nine rows: captions at rows 0, 2, 4
		// and 6, each with its value directly below at rows 1, 3, 5 and 7. Caption rows after the
		// first get a 14-pixel top inset to separate the pairs; the first gets only 6.
		if (pnlTwoOne == null) {
	
			// Layout for layout manager
			GridBagConstraints gridBagConstraintsBlank = new GridBagConstraints();
			// Row 8 holds a blank label with weighty 1 that takes the spare height, keeping the
			// caption and value pairs at the top of the fixed 200-pixel height.
			gridBagConstraintsBlank.fill = GridBagConstraints.VERTICAL;
			gridBagConstraintsBlank.gridx = 0;
			gridBagConstraintsBlank.gridy = 8;
			gridBagConstraintsBlank.weighty = 1.0D;
			gridBagConstraintsBlank.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsBlank.insets = new Insets(0, 0, 0, 0);
	
			//  {"languages", "Language :"},
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 0;
			gridBagConstraints22.gridy = 7;
			gridBagConstraints22.ipadx = 0;
			gridBagConstraints22.ipady = 0;
			gridBagConstraints22.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints22.insets = new Insets(0, 0, 0, 0);
	
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.insets = new Insets(14, 0, 0, 0);
			gridBagConstraints21.gridy = 6;
			gridBagConstraints21.ipadx = 0;
			gridBagConstraints21.ipady = 0;
			gridBagConstraints21.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints21.gridx = 0;
			//  {"referenceCurrency", "Reference Currency :"},
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 0;
			gridBagConstraints20.gridy = 5;
			gridBagConstraints20.ipadx = 0;
			gridBagConstraints20.ipady = 0;
			gridBagConstraints20.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints20.insets = new Insets(1, 0, 0, 0);
	
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.insets = new Insets(14, 0, 0, 0);
			gridBagConstraints19.gridy = 4;
			gridBagConstraints19.ipadx = 0;
			gridBagConstraints19.ipady = 0;
			gridBagConstraints19.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints19.gridx = 0;
			//{"email", "Email :"},
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.gridx = 0;
			gridBagConstraints18.gridy = 3;
			gridBagConstraints18.ipadx = 0;
			gridBagConstraints18.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints18.insets = new Insets(0, 0, 0, 0);
	
			GridBagConstraints gridBagConstraints17= new GridBagConstraints();
			gridBagConstraints17.insets = new Insets(14, 0, 0, 0);
			gridBagConstraints17.gridy = 2;
			gridBagConstraints17.ipadx = 0;
			gridBagConstraints17.ipady = 0;
			gridBagConstraints17.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints17.gridx = 0;
			//{"contactPerson", "Contact Person Name :"},
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 0;
			gridBagConstraints16.gridy = 1;
			gridBagConstraints16.ipadx = 0;
			gridBagConstraints16.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints16.insets = new Insets(0, 0, 0, 0);
	
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.insets = new Insets(6, 0, 0, 0);
			gridBagConstraints15.gridy = 0;
			gridBagConstraints15.ipadx = 0;
			gridBagConstraints15.ipady = 0;
			gridBagConstraints15.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints15.gridx = 0;

			// Caption labels are created only here, not by getters, so they exist only after this
			// builder has run.
			lblLanguage = new SBI18NLabel("INIlanguages");
			lblReferenceCurrency = new SBI18NLabel("INIreferenceCurrency");
			lblEmail = new SBI18NLabel("INIemail");
			lblContactPerson = new SBI18NLabel("INIcontactPerson");

			pnlTwoOne = new SBPanel();
			pnlTwoOne.setLayout(new GridBagLayout());
			// Size, minimum, maximum and preferred size are all fixed at 260 by 200, so pnlTwo's
			// GridBagLayout cannot stretch or shrink this column.
			pnlTwoOne.setSize(new Dimension(260, 200));
			pnlTwoOne.setMaximumSize(new Dimension(260, 200));
			pnlTwoOne.setMinimumSize(new Dimension(260, 200));
			pnlTwoOne.setPreferredSize(new Dimension(260, 200));

			// Components are added out of row order; GridBagLayout places them by gridx and gridy,
			// so the add order does not affect their position.
			pnlTwoOne.add(getLblContactPersonValue(), gridBagConstraints16);
			pnlTwoOne.add(lblEmail, gridBagConstraints17);
			pnlTwoOne.add(getLblEmailValue(), gridBagConstraints18);
			pnlTwoOne.add(lblReferenceCurrency, gridBagConstraints19);
			pnlTwoOne.add(getLblReferenceCurrencyValue(), gridBagConstraints20);
			pnlTwoOne.add(lblLanguage, gridBagConstraints21);
			pnlTwoOne.add(getLblLanguageValue(), gridBagConstraints22);
			pnlTwoOne.add(lblContactPerson, gridBagConstraints15);
			pnlTwoOne.add(new SBLabel(" "), gridBagConstraintsBlank);

		}
		return pnlTwoOne;
	}


	/**
	 * Value labels are created on first use and pinned to one size by setting all four size
	 * properties; 250 by 22 stays inside the 260-pixel width of pnlTwoOne.
	 */
	private SBLabel getLblContactPersonValue() {
		if (lblContactPersonValue == null) {
			lblContactPersonValue = new SBLabel();
			lblContactPersonValue.setMaximumSize(new Dimension(250,22));
			lblContactPersonValue.setMinimumSize(new Dimension(250,22));
			lblContactPersonValue.setSize(new Dimension(250,22));
			lblContactPersonValue.setPreferredSize(new Dimension(250,22));
		}
		return lblContactPersonValue;
	}


	/**
	 * Same fixed 250 by 22 size as the other values in the left column.
	 */
	private SBLabel getLblEmailValue() {
		if (lblEmailValue == null) {
			lblEmailValue = new SBLabel();
			lblEmailValue.setMaximumSize(new Dimension(250,22));
			lblEmailValue.setMinimumSize(new Dimension(250,22));
			lblEmailValue.setSize(new Dimension(250,22));
			lblEmailValue.setPreferredSize(new Dimension(250,22));
		}
		return lblEmailValue;
	}


	/**
	 * Same fixed 250 by 22 size as the other values in the left column.
	 */
	private SBLabel getLblReferenceCurrencyValue() {
		if (lblReferenceCurrencyValue == null) {
			lblReferenceCurrencyValue = new SBLabel();
			lblReferenceCurrencyValue.setMaximumSize(new Dimension(250,22));
			lblReferenceCurrencyValue.setMinimumSize(new Dimension(250,22));
			lblReferenceCurrencyValue.setSize(new Dimension(250,22));
			lblReferenceCurrencyValue.setPreferredSize(new Dimension(250,22));
		}
		return lblReferenceCurrencyValue;
	}


	/**
	 * Same fixed 250 by 22 size; filled from the language's display name.
	 */
	private SBLabel getLblLanguageValue() {
		if (lblLanguageValue == null) {
			lblLanguageValue = new SBLabel();
			lblLanguageValue.setMaximumSize(new Dimension(250,22));
			lblLanguageValue.setMinimumSize(new Dimension(250,22));
			lblLanguageValue.setSize(new Dimension(250,22));
			lblLanguageValue.setPreferredSize(new Dimension(250,22));
		}
		return lblLanguageValue;
	}


	/**
	 * This method initializes pnlTwoTwo	
	 * 	
	 * @return za.co.sb.core.client.components.containers.SBPanel	
	 */
	private SBPanel getPnlTwoTwo() {
		// Two columns of two caption and value pairs: phone and fax in rows 0 and 1, tax and VAT
		// numbers in rows 2 and 3. Column 1 items get a 20-pixel left inset to space them from
		// column 0. Unlike pnlTwoOne, this panel has no fixed size, so its preferred size comes
		// from the fixed sizes of its value labels.
		if (pnlTwoTwo == null) {
	
			// Layout for layout manager
			GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
			gridBagConstraints30.gridx = 1;
			gridBagConstraints30.gridy = 3;
			gridBagConstraints30.ipadx = 0;
			gridBagConstraints30.weightx = 0.0;
			gridBagConstraints30.anchor = GridBagConstraints.NORTHWEST;
			// The 20-pixel left inset here matches the other column-1 cells, so the fax and VAT
			// labels line up.
			gridBagConstraints30.insets = new Insets(1, 20, 0, 0);
	
			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.gridx = 0;
			gridBagConstraints29.gridy = 3;
			gridBagConstraints29.ipadx = 0;
			gridBagConstraints29.weightx = 0.0;
			gridBagConstraints29.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints29.ipady = 0;
			gridBagConstraints29.insets = new Insets(1, 0, 0, 0);
	
			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.insets = new Insets(14, 20, 0, 0);
			gridBagConstraints28.gridy = 2;
			gridBagConstraints28.ipadx = 0;
			gridBagConstraints28.ipady = 0;
			gridBagConstraints28.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints28.gridx = 1;

			//  {"companyTaxNo", "Company Tax Number :"},
			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			// A 14-pixel top inset separates the tax and VAT pair from the phone and fax pair
			// above it.
			gridBagConstraints27.insets = new Insets(14, 0, 0, 0);
			gridBagConstraints27.gridy = 2;
			gridBagConstraints27.ipadx = 0;
			gridBagConstraints27.ipady = 0;
			gridBagConstraints27.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints27.gridx = 0;

			GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
			gridBagConstraints26.gridx = 1;
			gridBagConstraints26.gridy = 1;
			gridBagConstraints26.ipadx = 0;
			gridBagConstraints26.weightx = 0.0;
			gridBagConstraints26.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints26.insets = new Insets(0, 20, 0, 0);
	
			
			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints25.gridy = 0;
			gridBagConstraints25.ipadx = 0;
			gridBagConstraints25.ipady = 0;
			gridBagConstraints25.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints25.gridx = 1;

			
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.gridx = 0;
			gridBagConstraints24.gridy = 1;
			gridBagConstraints24.ipadx = 0;
			gridBagConstraints24.weightx = 0.0;
			gridBagConstraints24.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints24.insets = new Insets(0, 0, 0, 0);

			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.insets = new Insets(6, 0, 0, 0);
			gridBagConstraints23.gridy = 0;
			gridBagConstraints23.ipadx = 0;
			gridBagConstraints23.ipady = 0;
			gridBagConstraints23.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints23.gridx = 0;

			lblCompanyVatNo = new SBI18NLabel("INIcompanyVatNo");
			lblCompanyTaxNo = new SBI18NLabel("INIcompanyTaxNo");
			lblFax = new SBI18NLabel("INIfax");
			lblPhone = new SBI18NLabel("INIphone");
			

			pnlTwoTwo = new SBPanel();
			pnlTwoTwo.setLayout(new GridBagLayout());

			pnlTwoTwo.add(getLblPhoneValue(), gridBagConstraints24);
			pnlTwoTwo.add(getLblFaxValue(), gridBagConstraints26);
			pnlTwoTwo.add(lblCompanyTaxNo, gridBagConstraints27);
			pnlTwoTwo.add(lblCompanyVatNo, gridBagConstraints28);
			pnlTwoTwo.add(getLblCompanyTaxNoValue(), gridBagConstraints29);
			pnlTwoTwo.add(getLblCompanyVatNoValue(), gridBagConstraints30);
			pnlTwoTwo.add(lblPhone, gridBagConstraints23);
			pnlTwoTwo.add(lblFax, gridBagConstraints25);

		}
		return pnlTwoTwo;
	}


	/**
	 * Column-0 values are 200 wide and column-1 values 160, so the two columns keep steady widths
	 * whatever text they hold.
	 */
	private SBLabel getLblPhoneValue() {
		if (lblPhoneValue == null) {
			lblPhoneValue = new SBLabel();
			lblPhoneValue.setMaximumSize(new Dimension(200,22));
			lblPhoneValue.setMinimumSize(new Dimension(200,22));
			lblPhoneValue.setSize(new Dimension(200,22));
			lblPhoneValue.setPreferredSize(new Dimension(200,22));
		}
		return lblPhoneValue;
	}


	/**
	 * Same 160-pixel width as the VAT value below it in column 1.
	 */
	private SBLabel getLblFaxValue() {
		if (lblFaxValue == null) {
			lblFaxValue = new SBLabel();
			lblFaxValue.setMaximumSize(new Dimension(160,22));
			lblFaxValue.setMinimumSize(new Dimension(160,22));
			lblFaxValue.setSize(new Dimension(160,22));
			lblFaxValue.setPreferredSize(new Dimension(160,22));
		}
		return lblFaxValue;
	}


	/**
	 * Same 200-pixel width as the phone value above it in column 0.
	 */
	private SBLabel getLblCompanyTaxNoValue() {
		if (lblCompanyTaxNoValue == null) {
			lblCompanyTaxNoValue = new SBLabel();
			lblCompanyTaxNoValue.setMaximumSize(new Dimension(200,22));
			lblCompanyTaxNoValue.setMinimumSize(new Dimension(200,22));
			lblCompanyTaxNoValue.setSize(new Dimension(200,22));
			lblCompanyTaxNoValue.setPreferredSize(new Dimension(200,22));
		}
		return lblCompanyTaxNoValue;
	}


	/**
	 * Same 160-pixel width as the fax value above it in column 1.
	 */
	private SBLabel getLblCompanyVatNoValue() {
		if (lblCompanyVatNoValue == null) {
			lblCompanyVatNoValue = new SBLabel();
			lblCompanyVatNoValue.setMaximumSize(new Dimension(160,22));
			lblCompanyVatNoValue.setMinimumSize(new Dimension(160,22));
			lblCompanyVatNoValue.setSize(new Dimension(160,22));
			lblCompanyVatNoValue.setPreferredSize(new Dimension(160,22));
		}
		return lblCompanyVatNoValue;
	}


	/**
	 * This method initializes pnlTwoThree	
	 * 	
	 * @return za.co.sb.core.client.components.containers.SBPanel	
	 */
	private SBPanel getPnlTwoThree() {
		if (pnlTwoThree == null) {
	
			// Layout for layout manager
			GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
			gridBagConstraints43.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints43.gridx = 2;
			gridBagConstraints43.gridy = 4;
			gridBagConstraints43.ipadx = 0;
			gridBagConstraints43.ipady = 0;
			gridBagConstraints43.weightx = 0.0D;
			gridBagConstraints43.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints43.insets = new Insets(0, 0, 0, 0);


			GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
			gridBagConstraints42.insets = new Insets(14, 0, 0, 0);
			gridBagConstraints42.gridy = 3;
			gridBagConstraints42.ipadx = 0;
			gridBagConstraints42.ipady = 0;
			gridBagConstraints42.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints42.gridx = 2;

			GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
			gridBagConstraints41.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints41.gridx = 1;
			gridBagConstraints41.gridy = 4;
			gridBagConstraints41.ipadx = 0;
			gridBagConstraints41.weightx = 0.0;
			gridBagConstraints41.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints41.insets = new Insets(0, 0, 0, 0);
			
			GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
			gridBagConstraints40.insets = new Insets(14, 0, 0, 0);
			gridBagConstraints40.gridy = 3;
			gridBagConstraints40.ipadx = 0;
			gridBagConstraints40.ipady = 0;
			gridBagConstraints40.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints40.gridx = 1;

			GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
			gridBagConstraints39.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints39.gridx = 0;
			gridBagConstraints39.gridy = 4;
			gridBagConstraints39.ipadx = 0;
			gridBagConstraints39.weightx = 0.0;
			gridBagConstraints39.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints39.insets = new Insets(0, 4, 0, 0);

			GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
			gridBagConstraints38.insets = new Insets(14, 4, 0, 0);
			gridBagConstraints38.gridy = 3;
			gridBagConstraints38.ipadx = 0;
			gridBagConstraints38.ipady = 0;
			gridBagConstraints38.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints38.gridx = 0;

			GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
			gridBagConstraints37.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints37.gridx = 2;
			gridBagConstraints37.gridy = 2;
			gridBagConstraints37.ipadx = 0;
			gridBagConstraints37.weightx = 0.0;
			gridBagConstraints37.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints37.insets = new Insets(0, 0, 0, 0);

			GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
			gridBagConstraints36.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints36.gridy = 1;
			gridBagConstraints36.ipadx = 0;
			gridBagConstraints36.ipady = 0;
			gridBagConstraints36.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints36.gridx = 2;

			GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
			gridBagConstraints35.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints35.gridx = 1;
			gridBagConstraints35.gridy = 2;
			gridBagConstraints35.ipadx = 0;
			gridBagConstraints35.weightx = 0.0;
			gridBagConstraints35.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints35.insets = new Insets(0, 0, 0, 0);

			GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
			gridBagConstraints34.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints34.gridy = 1;
			gridBagConstraints34.ipadx = 0;
			gridBagConstraints34.ipady = 0;
			gridBagConstraints34.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints34.gridx = 1;

			GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
			gridBagConstraints33.gridx = 0;
			gridBagConstraints33.gridy = 2;
			gridBagConstraints33.ipadx = 0;
			gridBagConstraints33.weightx = 0.0;
			gridBagConstraints33.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints33.insets = new Insets(0, 4, 0, 0);

			GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
			gridBagConstraints32.insets = new Insets(0, 4, 0, 0);
			gridBagConstraints32.gridy = 1;
			gridBagConstraints32.ipadx = 0;
			gridBagConstraints32.ipady = 0;
			gridBagConstraints32.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints32.gridx = 0;

			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			// An empty label in column 3 with weightx 1 absorbs extra width, keeping the three
			// address columns at their preferred widths on the left.
			gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints31.weightx = 1.0;
			gridBagConstraints31.gridx = 3;
			gridBagConstraints31.gridy = 1;

			lblCountry = new SBI18NLabel("INIcountryRegion");
			lblZipCode = new SBI18NLabel("INIpostZipCode");
			lblState = new SBI18NLabel("INIstateProvince");
			lblCity = new SBI18NLabel("INIcity");
			lblAddressLine2 = new SBI18NLabel("INIaddressLine2");
			lblAddressLine1 = new SBI18NLabel("INIaddressLine1");

			pnlTwoThree = new SBPanel();
			pnlTwoThree.setLayout(new GridBagLayout());
			// The titled border frames only the address block inside the contact section.
			pnlTwoThree.setBorder(borderFilterForPnlTwoThree);


			pnlTwoThree.add(lblAddressLine1, gridBagConstraints32);
			pnlTwoThree.add(getLblAddressLine1Value(), gridBagConstraints33);
			pnlTwoThree.add(lblAddressLine2, gridBagConstraints34);
			pnlTwoThree.add(getLblAddressLine2Value(), gridBagConstraints35);
			pnlTwoThree.add(lblCity, gridBagConstraints36);
			pnlTwoThree.add(getLblCityValue(), gridBagConstraints37);
			pnlTwoThree.add(lblState, gridBagConstraints38);
			pnlTwoThree.add(getLblStateValue(), gridBagConstraints39);
			pnlTwoThree.add(lblZipCode, gridBagConstraints40);
			pnlTwoThree.add(getLblZipCodeValue(), gridBagConstraints41);
			pnlTwoThree.add(lblCountry, gridBagConstraints42);
			pnlTwoThree.add(getLblCountryValue(), gridBagConstraints43);
			pnlTwoThree.add(new SBLabel(""), gridBagConstraints31);
			
		}
		return pnlTwoThree;
	}

	
	/**
	 * 220 wide, matching the state value below it in column 0.
	 */
	private SBLabel getLblAddressLine1Value() {
		if (lblAddressLine1Value == null) {
			lblAddressLine1Value = new SBLabel();
			lblAddressLine1Value.setMaximumSize(new Dimension(220,22));
			lblAddressLine1Value.setMinimumSize(new Dimension(220,22));
			lblAddressLine1Value.setSize(new Dimension(220,22));
			lblAddressLine1Value.setPreferredSize(new Dimension(220,22));
		}
		return lblAddressLine1Value;
	}

	/**
	 * 200 wide, matching the zip code value below it in column 1.
	 */
	private SBLabel getLblAddressLine2Value() {
		if (lblAddressLine2Value == null) {
			lblAddressLine2Value = new SBLabel();
			lblAddressLine2Value.setMaximumSize(new Dimension(200,22));
			lblAddressLine2Value.setMinimumSize(new Dimension(200,22));
			lblAddressLine2Value.setSize(new Dimension(200,22));
			lblAddressLine2Value.setPreferredSize(new Dimension(200,22));
		}
		return lblAddressLine2Value;
	}


	/**
	 * 120 wide, matching the country value below it in column 2.
	 */
	private SBLabel getLblCityValue() {
		if (lblCityValue == null) {
			lblCityValue = new SBLabel();
			lblCityValue.setMaximumSize(new Dimension(120,22));
			lblCityValue.setMinimumSize(new Dimension(120,22));
			lblCityValue.setSize(new Dimension(120,22));
			lblCityValue.setPreferredSize(new Dimension(120,22));
		}
		return lblCityValue;
	}


	private SBLabel getLblStateValue() {
		if (lblStateValue == null) {
			lblStateValue = new SBLabel();
			lblStateValue.setMaximumSize(new Dimension(220,22));
			lblStateValue.setMinimumSize(new Dimension(220,22));
			lblStateValue.setSize(new Dimension(220,22));
			lblStateValue.setPreferredSize(new Dimension(220,22));
		}
		return lblStateValue;
	}


	private SBLabel getLblZipCodeValue() {
		if (lblZipCodeValue == null) {
			lblZipCodeValue = new SBLabel();
			lblZipCodeValue.setMaximumSize(new Dimension(200,22));
			lblZipCodeValue.setMinimumSize(new Dimension(200,22));
			lblZipCodeValue.setSize(new Dimension(200,22));
			lblZipCodeValue.setPreferredSize(new Dimension(200,22));
		}
		return lblZipCodeValue;
	}


	/**
	 * 120 wide, the same as the city value above it; setupCountries writes the title-cased country
	 * name here.
	 */
	private SBLabel getLblCountryValue() {
		if (lblCountryValue == null) {
			lblCountryValue = new SBLabel();
			lblCountryValue.setMaximumSize(new Dimension(120,22));
			lblCountryValue.setMinimumSize(new Dimension(120,22));
			lblCountryValue.setSize(new Dimension(120,22));
			lblCountryValue.setPreferredSize(new Dimension(120,22));
		}
		return lblCountryValue;
	}


	/**
	 * Standalone display in a frame that exits the program on close. It calls only the
	 * constructor, not initializeAndLayoutComponents or the data methods. The 1200 by 1200 size
	 * set after pack replaces the packed size.
	 */
	public static void main(String[] args) {
		
		ViewCustomerDetails main = new ViewCustomerDetails();
		JFrame frame = new JFrame("Company Details");
		frame.setResizable(false);
		Container contentPane = frame.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(main, BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setSize(1200, 1200);
		frame.setVisible(true);
		
	}



	/**
	 * This method initializes pnlMain	
	 * 	
	 * @return za.co.sb.core.client.components.containers.SBPanel	
	 */
	private SBPanel getPnlMain() {
		// Built once. Rows 0 and 1 hold the company and contact sections and row 3 holds the edit
		// button; all three fill horizontally with weightx 1. Row 2 holds the empty pnlBottom2
		// with weighty 1, so extra height goes between the details and the button.
		if (pnlMain == null) {
	
		    // Layout for layout manager
		    GridBagConstraints gridBagConstraintsB = new GridBagConstraints();
		    gridBagConstraintsB.insets = new Insets(0, 0, 0, 0);
		    gridBagConstraintsB.gridy = 2;
		    gridBagConstraintsB.ipadx = 0;
		    gridBagConstraintsB.ipady = 0;
		    gridBagConstraintsB.weightx = 1.0;
		    gridBagConstraintsB.fill = GridBagConstraints.HORIZONTAL;
		    gridBagConstraintsB.weighty = 1.0;
		    // This second assignment replaces HORIZONTAL, so the row-2 cell fills vertically only.
		    gridBagConstraintsB.fill = GridBagConstraints.VERTICAL;
		    gridBagConstraintsB.anchor = GridBagConstraints.NORTHWEST;
		    gridBagConstraintsB.gridx = 0;

			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			// Only the button row has a 10-pixel bottom inset, leaving a margin below the edit
			// button.
			gridBagConstraints3.insets = new Insets(6, 10, 10, 0);
			gridBagConstraints3.gridy = 3;
			gridBagConstraints3.ipadx = 0;
			gridBagConstraints3.ipady = 0;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints3.gridx = 0;
	
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.ipadx = 0;
			gridBagConstraints2.ipady = 0;
			gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridx = 0;
			
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.ipadx = 0;
			gridBagConstraints1.ipady = 0;
			gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridx = 0;

		    // Configuration
		    pnlMain = new SBPanel();
		    pnlMain.setLayout(new GridBagLayout());
		    // Initial size only; the 1x1 GridLayout set in setup resizes pnlMain to this screen's
		    // bounds when the screen is laid out.
		    pnlMain.setSize(new Dimension(949, 673));
		
		
		    // Add
		    pnlMain.add(getPnlOne(), gridBagConstraints1);
		    pnlMain.add(getPnlTwo(), gridBagConstraints2);
		    pnlMain.add(getPnlBottom(), gridBagConstraints3);
		    pnlMain.add(getPnlBottom2(), gridBagConstraintsB);
		    
		}
		return pnlMain;
	}
	
		
	///////////////////Company Details///////////////////////
	/**
	 * This method initializes pnlOne	
	 * 	
	 * @return za.co.sb.core.client.components.containers.SBPanel	
	 */
	private SBPanel getPnlOne() {
	
			// Layout for layout manager
			GridBagConstraints gridBagConstraintsBlank = new GridBagConstraints();
			// Unlike the other section builders, this one has no null check, so each call creates
			// a new pnlOne and new caption labels; getPnlMain calls it only while building
			// pnlMain, which happens once. The panel has three columns, with captions in rows 0
			// and 2 and values in rows 1 and 3: company name, external id and system id, then
			// relationship manager, registration number and status. Column 0 has a 5-pixel left
			// inset and columns 1 and 2 have a 40-pixel one.
			gridBagConstraintsBlank.insets = new Insets(1, 1, 10, 0);
			gridBagConstraintsBlank.gridy = 0;
			gridBagConstraintsBlank.ipadx = 0;
			gridBagConstraintsBlank.ipady = 0;
			gridBagConstraintsBlank.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsBlank.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsBlank.weightx = 1.0D;
			gridBagConstraintsBlank.gridx = 3;
			// The blank label in column 3 spans rows 0 to 2 with weightx 1, taking spare width so
			// the data columns stay on the left.
			gridBagConstraintsBlank.gridheight = 3;
	
			
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			// Value rows 1 and 3 carry a 10-pixel bottom inset, and caption row 2 adds 14 pixels
			// on top, separating the two groups.
			gridBagConstraints14.insets = new Insets(1, 40, 10, 0);
			gridBagConstraints14.gridy = 3;
			gridBagConstraints14.ipadx = 0;
			gridBagConstraints14.ipady = 0;
			gridBagConstraints14.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints14.fill = GridBagConstraints.NONE;
			gridBagConstraints14.weightx = 0.0D;
			gridBagConstraints14.gridx = 2;
	
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.insets = new Insets(1, 40, 10, 0);
			gridBagConstraints13.gridy = 3;
			gridBagConstraints13.ipadx = 0;
			gridBagConstraints13.ipady = 0;
			gridBagConstraints13.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints13.fill = GridBagConstraints.NONE;
			gridBagConstraints13.weightx = 0.0D;
			gridBagConstraints13.gridx = 1;
	
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.insets = new Insets(1, 5, 10, 0);
			gridBagConstraints12.gridy = 3;
			gridBagConstraints12.ipadx = 0;
			gridBagConstraints12.ipady = 0;
			gridBagConstraints12.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints12.fill = GridBagConstraints.NONE;
			gridBagConstraints12.weightx = 0.0D;
			gridBagConstraints12.gridx = 0;
	
		    // {"status", "Status :"},
		    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		    gridBagConstraints11.insets = new Insets(14, 40, 0, 0);
		    gridBagConstraints11.gridy = 2;
		    gridBagConstraints11.ipadx = 0;
		    gridBagConstraints11.ipady = 0;
		    gridBagConstraints11.anchor = GridBagConstraints.NORTHWEST;
		    gridBagConstraints11.gridx = 2;
	
		    // {"registrationNumber", "Registration Number :"},
		    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		    gridBagConstraints10.insets = new Insets(14, 40, 0, 0);
		    gridBagConstraints10.gridy = 2;
		    gridBagConstraints10.ipadx = 0;
		    gridBagConstraints10.ipady = 0;
		    gridBagConstraints10.anchor = GridBagConstraints.NORTHWEST;
		    gridBagConstraints10.gridx = 1;
	
		    // {"bankRelationshipManager", "Bank Relationship Manager :"},
		    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		    gridBagConstraints9.insets = new Insets(14, 5, 0, 0);
		    gridBagConstraints9.gridy = 2;
		    gridBagConstraints9.ipadx = 0;
		    gridBagConstraints9.ipady = 0;
		    gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
		    gridBagConstraints9.gridx = 0;
	
		    // {"systemID", "System ID :"},
		    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		    gridBagConstraints8.insets = new Insets(1, 40, 0, 0);
		    gridBagConstraints8.gridy = 1;
		    gridBagConstraints8.ipadx = 0;
		    gridBagConstraints8.ipady = 0;
		    gridBagConstraints8.anchor = GridBagConstraints.NORTHWEST;
		    gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
		    // Column 2 gets weightx 1 from this cell, as does the filler column 3, so
		    // GridBagLayout shares extra width equally between those two columns.
		    gridBagConstraints8.weightx = 1.0D;
		    gridBagConstraints8.gridx = 2;
	
		    // {"externalID", "External ID :"},
		    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		    gridBagConstraints7.insets = new Insets(1, 40, 0, 0);
		    gridBagConstraints7.gridy = 1;
		    gridBagConstraints7.ipadx = 0;
		    gridBagConstraints7.ipady = 0;
		    gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
		    gridBagConstraints7.fill = GridBagConstraints.NONE;
		    gridBagConstraints7.weightx = 0.0D;
		    gridBagConstraints7.gridx = 1;
	
		    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		    gridBagConstraints6.insets = new Insets(1, 5, 0, 0);
		    gridBagConstraints6.gridy = 1;
		    gridBagConstraints6.ipadx = 0;
		    gridBagConstraints6.ipady = 0;
		    gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
		    gridBagConstraints6.fill = GridBagConstraints.NONE;
		    gridBagConstraints6.weightx = 0.0D;
		    gridBagConstraints6.gridx = 0;
	
		    // {"systemID", "System ID :"},
		    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		    gridBagConstraints5.insets = new Insets(6, 40, 0, 0);
		    gridBagConstraints5.gridy = 0;
		    gridBagConstraints5.ipadx = 0;
		    gridBagConstraints5.ipady = 0;
		    gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
		    gridBagConstraints5.gridx = 2;
	
		    // {"externalID", "External  ID :"},
		    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		    gridBagConstraints4.insets = new Insets(6, 40, 0, 0);
		    gridBagConstraints4.gridy = 0;
		    gridBagConstraints4.ipadx = 0;
		    gridBagConstraints4.ipady = 0;
		    gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
		    gridBagConstraints4.gridx = 1;
	
		    GridBagConstraints gridBagConstraints = new GridBagConstraints();
		    gridBagConstraints.insets = new Insets(6, 5, 0, 0);
		    gridBagConstraints.gridy = 0;
		    gridBagConstraints.ipadx = 0;
		    gridBagConstraints.ipady = 0;
		    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		    gridBagConstraints.gridx = 0;

	    	lblStatus = new SBI18NLabel("INIstatus");
		    lblRegistrationNo = new SBI18NLabel("INIregistrationNumber");
		    lblBankRelationManager = new SBI18NLabel("INIbankRelationshipManager");
		    lblSystemId = new SBI18NLabel("INIsystemID");
		    lblExternalId = new SBI18NLabel("INIexternalID");
		    lblCompanyName = new SBI18NLabel("INIcompanyName");
		  
	  
		pnlOne = new SBPanel();
		pnlOne.setLayout(new GridBagLayout());
		// The INIcompanyDetails titled border frames the whole company section.
		pnlOne.setBorder(borderFilterForPnlOne);
		    
		pnlOne.add(lblCompanyName, gridBagConstraints);
		pnlOne.add(lblExternalId, gridBagConstraints4);
		pnlOne.add(lblSystemId, gridBagConstraints5);
		pnlOne.add(getLblCompanyNameValue(), gridBagConstraints6);
		pnlOne.add(getLblExternalIdValue(), gridBagConstraints7);
		pnlOne.add(getLblSystemIdValue(), gridBagConstraints8);
		pnlOne.add(lblBankRelationManager, gridBagConstraints9);
		pnlOne.add(lblRegistrationNo, gridBagConstraints10);
		pnlOne.add(lblStatus, gridBagConstraints11);
		pnlOne.add(getLblBankRelationManagerValue(), gridBagConstraints12);
		pnlOne.add(getLblRegistrationNoValue(), gridBagConstraints13);
		pnlOne.add(getLblStatusValue(), gridBagConstraints14);
		pnlOne.add(new SBLabel(" "), gridBagConstraintsBlank);
		return pnlOne;
	}
	

	/**
	 * 180 wide, matching the registration number value in the same column 1.
	 */
	private SBLabel getLblExternalIdValue() {
		if (lblExternalIdValue == null) {
			lblExternalIdValue = new SBLabel();
			lblExternalIdValue.setMaximumSize(new Dimension(180,22));
			lblExternalIdValue.setMinimumSize(new Dimension(180,22));
			lblExternalIdValue.setSize(new Dimension(180,22));
			lblExternalIdValue.setPreferredSize(new Dimension(180,22));
		}
		return lblExternalIdValue;
	}


	/**
	 * 180 wide, matching the external id value above it in column 1.
	 */
	private SBLabel getLblRegistrationNoValue() {
		if (lblRegistrationNoValue == null) {
			lblRegistrationNoValue = new SBLabel();
			lblRegistrationNoValue.setMaximumSize(new Dimension(180,22));
			lblRegistrationNoValue.setMinimumSize(new Dimension(180,22));
			lblRegistrationNoValue.setSize(new Dimension(180,22));
			lblRegistrationNoValue.setPreferredSize(new Dimension(180,22));
		}
		return lblRegistrationNoValue;
	}


	/**
	 * At 100 pixels, the narrowest value label on the screen; its cell also fills horizontally, as
	 * set in getPnlOne.
	 */
	private SBLabel getLblSystemIdValue() {
		if (lblSystemIdValue == null) {
			lblSystemIdValue = new SBLabel();
			lblSystemIdValue.setMaximumSize(new Dimension(100,22));
			lblSystemIdValue.setMinimumSize(new Dimension(100,22));
			lblSystemIdValue.setSize(new Dimension(100,22));
			lblSystemIdValue.setPreferredSize(new Dimension(100,22));
		}
		return lblSystemIdValue;
	}


	/**
	 * 225 wide, the same as the company name value above it in column 0.
	 */
	private SBLabel getLblBankRelationManagerValue() {
		if (lblBankRelationManagerValue == null) {
			lblBankRelationManagerValue = new SBLabel();
			lblBankRelationManagerValue.setMaximumSize(new Dimension(225,22));
			lblBankRelationManagerValue.setMinimumSize(new Dimension(225,22));
			lblBankRelationManagerValue.setSize(new Dimension(225,22));
			lblBankRelationManagerValue.setPreferredSize(new Dimension(225,22));
		}
		return lblBankRelationManagerValue;
	}


	/**
	 * 225 wide; shows the localized status word from hmStatus, not the code.
	 */
	private SBLabel getLblStatusValue() {
		if (lblStatusValue == null) {
			lblStatusValue = new SBLabel();
			lblStatusValue.setMaximumSize(new Dimension(225,22));
			lblStatusValue.setMinimumSize(new Dimension(225,22));
			lblStatusValue.setSize(new Dimension(225,22));
			lblStatusValue.setPreferredSize(new Dimension(225,22));
		}
		return lblStatusValue;
	}
	

	/**
	 * 225 wide; its text is also the source of customerName when notifyAction runs.
	 */
	private SBLabel getLblCompanyNameValue() {
		if (lblCompanyNameValue == null) {
			lblCompanyNameValue = new SBLabel();
			lblCompanyNameValue.setMaximumSize(new Dimension(225,22));
			lblCompanyNameValue.setMinimumSize(new Dimension(225,22));
			lblCompanyNameValue.setSize(new Dimension(225,22));
			lblCompanyNameValue.setPreferredSize(new Dimension(225,22));
		}
		return lblCompanyNameValue;
	}
	
	///////////////Company Details //////////////////
	
	/**
	 * This method initializes pnlTwo	
	 * 	
	 * @return za.co.sb.core.client.components.containers.SBPanel	
	 */
	private SBPanel getPnlTwo() {
		// Built once. pnlTwoOne takes column 0 across both rows, filling vertically with weighty
		// 1. pnlTwoTwo sits at column 1, row 0, with a 10-pixel left gap, and pnlTwoFour sits at
		// column 2, row 0, absorbing spare width. pnlTwoThree spans columns 1 and 2 in row 1 and
		// fills horizontally, so the address box stretches under both.
		if (pnlTwo == null) {

			// Layout for layout manager

			GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
			gridBagConstraints47.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints47.gridy = 0;
			gridBagConstraints47.ipadx = 0;
			gridBagConstraints47.ipady = 0;
			gridBagConstraints47.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints47.weightx = 1.0;
			gridBagConstraints47.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints47.gridx = 2;
			
			GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
			gridBagConstraints46.insets = new Insets(6, 0, 0, 0);
			gridBagConstraints46.gridy = 1;
			gridBagConstraints46.ipadx = 0;
			gridBagConstraints46.ipady = 0;
			gridBagConstraints46.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints46.weightx = 1.0;
			gridBagConstraints46.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints46.gridx = 1;
			gridBagConstraints46.gridwidth = 2;
			
			GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
			gridBagConstraints45.insets = new Insets(0, 10, 0, 0);
			gridBagConstraints45.gridy = 0;
			gridBagConstraints45.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints45.ipadx = 0;
			gridBagConstraints45.weightx = 0.0;
			gridBagConstraints45.fill = GridBagConstraints.NONE;
			gridBagConstraints45.gridx = 1;

			GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
			gridBagConstraints44.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints44.gridx = 0;
			gridBagConstraints44.gridy = 0;
			gridBagConstraints44.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints44.ipadx = 0;
			gridBagConstraints44.weighty = 1.0;
			gridBagConstraints44.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints44.gridheight = 2;

			pnlTwo = new SBPanel();
			pnlTwo.setLayout(new GridBagLayout());
			pnlTwo.setBorder(borderFilterForPnlTwo);
			pnlTwo.add(getPnlTwoOne(), gridBagConstraints44);
			pnlTwo.add(getPnlTwoTwo(), gridBagConstraints45);
			pnlTwo.add(getPnlTwoThree(), gridBagConstraints46);
			pnlTwo.add(getPnlTwoFour(), gridBagConstraints47);
		}
		return pnlTwo;
	}


	/**
	 * Holds only an empty label; it fills column 2 of pnlTwo's top row and takes spare width
	 * through its weightx there.
	 */
	private SBPanel getPnlTwoFour(){
		if (pnlTwoFour == null) {
			pnlTwoFour = new SBPanel();
			pnlTwoFour.setLayout(new GridBagLayout());
			// Layout for layout manager

			GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
			gridBagConstraints47.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints47.gridy = 0;
			gridBagConstraints47.ipadx = 0;
			gridBagConstraints47.ipady = 0;
			gridBagConstraints47.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints47.weightx = 1.0;
			gridBagConstraints47.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints47.gridx = 0;
			
			pnlTwoFour.add(new SBLabel(), gridBagConstraints47);
			
		}
		return pnlTwoFour;
	}

	/**
	 * This method initializes pnlBottom	
	 * 	
	 * @return za.co.sb.core.client.components.containers.SBPanel	
	 */
	private SBPanel getPnlBottom() {
		// BorderLayout WEST keeps the button at its preferred width against the left edge.
		if (pnlBottom == null) {
			pnlBottom = new SBPanel();
			pnlBottom.setLayout(new BorderLayout());
			
			pnlBottom.add(getbtnEdit(), BorderLayout.WEST);
		}
		return pnlBottom;
	}
	
	/**
	 * This method initializes pnlBottom2	
	 * 	
	 * @return za.co.sb.core.client.components.containers.SBPanel	
	 */
	private SBPanel getPnlBottom2() {
		// Empty placeholder; it gets weighty 1 in getPnlMain and so takes up spare height.
		if (pnlBottom2 == null) {
			pnlBottom2 = new SBPanel();
			pnlBottom2.setLayout(new GridBagLayout());
		}
		return pnlBottom2;
	}
	
	/**
	 * Built once, so the enable and disable calls from the data methods act on the same button
	 * that pnlBottom holds.
	 */
	private SBNavButton getbtnEdit(){
		if(btnEdit == null){
			btnEdit = new SBNavButton("UpdateCustomer", "INIedit");
		}
		return btnEdit;
	}

	/**
	 * Empty: setup happens in initializeAndLayoutComponents and in the fetch and set data methods.
	 */
	@Override
	public void initializeScreen() {
	}
	

	/**
	 * Returns null until notifyAction has run at least once.
	 */
	public String getCustomerName() {
		return customerName;
	}
	
	
	/**
	 * Whatever the action name, this captures the displayed company name. It reads the label field
	 * directly rather than through its getter, so it relies on layout or a data fill having
	 * created the label.
	 */
	public void notifyAction(String actionName) {
		
		this.customerName = lblCompanyNameValue.getText();
	}
	
	/**
	 * Does nothing here; the reload happens in fetchNotifyReturnData and
	 * setNotifyReturnDataOnScreen.
	 */
	public void notifyReturn(String screenName) {
	}

	/**
	 * Data from the previous screen is ignored; this screen reads its customer from the flow
	 * controller instead.
	 */
	public void setPreviousScreenData(NavigationDataModel previousData) {
	}
	
	/**
	 * Ignores both the data and the key, like the single-argument form.
	 */
	public void setPreviousScreenData(NavigationDataModel previousData,
			String key) {

	}
	
	/**
	 * Ignores both arguments and returns null, so this screen stores no data for other screens.
	 */
	public NavigationDataModel storeScreenData(String entityName, Map tabRowValueMap) {
		return null;
	}
	
	/**
	 * Returns null, and setCRUDTO ignores its argument, so no CRUD object is attached to this
	 * screen.
	 */
	@Override
	public AbstractCRUDTO getCRUDTO() {
		return null;
	}
	
	@Override
	public void setCRUDTO(TransferObject to) {
	}

	
	/**
	 * @return Object
	 */
	@Override
	public Object fetchNotifyReturnData(String screenName) {
		
		// After the superclass step, reloads all data fields so the screen reflects what the flow
		// controller now holds. It may then re-enable the edit button, and it returns null, so
		// setNotifyReturnDataOnScreen reads the refreshed fields rather than its argument.
		super.fetchNotifyReturnData(screenName);
		populateInitialValues();
		// Must come after populateInitialValues because it checks the freshly set
		// customerDetailTO.
		enableDisableEditBtn();
		return null;
	}


	@Override
	public void setNotifyReturnDataOnScreen(String screenName, Object notifyReturnData) {
		// Fills the labels as setInitializationDataOnScreen does, but guards each group with a
		// null check on its transfer object, so a missing group leaves its labels unchanged. The
		// edit button is not recomputed from the status here; on return, only
		// enableDisableEditBtn, during the fetch step, can change it.
		super.setNotifyReturnDataOnScreen(screenName, notifyReturnData);
		if (companyInformationTO != null){
			getLblCompanyNameValue().setText(companyInformationTO.getCompanyName());
			getLblExternalIdValue().setText(companyInformationTO.getExternalId());
			getLblSystemIdValue().setText(companyInformationTO.getSystemId());
			getLblBankRelationManagerValue().setText(companyInformationTO.getBankRelationshipManager());
			getLblRegistrationNoValue().setText(companyInformationTO.getRegistrationNumber());
			hmStatus.put("C", Internationalizer.getInstance().retrieveValue("INIcompanyDetailsCreation"));
			hmStatus.put("U", Internationalizer.getInstance().retrieveValue("INIcompanyDetailsMaintananceSmallCase"));
			hmStatus.put("D", Internationalizer.getInstance().retrieveValue("INIcompanyDetailsDeletion"));
			hmStatus.put("S", Internationalizer.getInstance().retrieveValue("INIcompanyDetailsSuspension"));
			hmStatus.put("A", Internationalizer.getInstance().retrieveValue("INIcompanyDetailsEnablement"));
			hmStatus.put("N", Internationalizer.getInstance().retrieveValue("INIcompanyDetailsActive"));
			getLblStatusValue().setText(hmStatus.get(companyInformationTO.getStatus()).toString());
		}
		if (contactDetailTO != null){
			getLblContactPersonValue().setText(contactDetailTO.getContactPerson());
			getLblPhoneValue().setText(contactDetailTO.getPhone());
			getLblFaxValue().setText(contactDetailTO.getFax());
			getLblEmailValue().setText(contactDetailTO.getEmail());
			getLblCompanyTaxNoValue().setText(contactDetailTO.getCompanyTaxNumber());
			getLblCompanyVatNoValue().setText(contactDetailTO.getCompanyVATNumber());
			getLblReferenceCurrencyValue().setText(contactDetailTO.getReferenceCurrency());
			getLblLanguageValue().setText(contactDetailTO.getLanguage().getDisplayName().toString());
		}
		if (addressTO != null){
			getLblAddressLine1Value().setText(addressTO.getAddressLine1());
			getLblAddressLine2Value().setText(addressTO.getAddressLine2());
			getLblCityValue().setText(addressTO.getTownName());
			getLblStateValue().setText(addressTO.getCountrySubDivision());
			getLblZipCodeValue().setText(addressTO.getPostalCode());
		}
		// The country lookup runs only when the reference data supplied a country list.
		if (countryListTO != null){
			setupCountries(countryListTO.getCountries());
		}
	}				
	
	
	public String getScreenStatus() {
		return screenStatus;
	}
	
	
	/**
	 * Stored for enableDisableEditBtn, which reads it when fetchNotifyReturnData runs.
	 */
	public void setScreenStatus(String screenStatus) {
		this.screenStatus = screenStatus;
	}

	
	// Re-enables the edit button when returning from the update screen
	private void enableDisableEditBtn(){
		// Only ever enables the button and never disables it; with any other status, or with no
		// customer loaded, the button keeps its current state. Example: a screenStatus of "update"
		// matches, because the comparison ignores case.
		if (customerDetailTO != null 
			&& screenStatus != null && screenStatus.equalsIgnoreCase("Update")){
			getbtnEdit().setEnabled(true);
		}
	}

}
