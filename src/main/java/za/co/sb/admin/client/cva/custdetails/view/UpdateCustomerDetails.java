/*
 * Shows one customer's company details as read-only labels and lets the user edit the contact
 * details, reference currency, language and postal address, then turns the edited values into an
 * update CustomerDetailCRUDTO. initializeAndLayoutComponents builds the nested panels through lazy
 * getters. fetchInitializationData pulls the customer, currency, language and reference data from
 * the FlowFactory flow controller into fields, and setInitializationDataOnScreen copies those
 * fields into the widgets, so these three must run in that order. On the "CrudSave" action,
 * validateScreen checks the mandatory fields and notifyAction calls submitDetails, whose result
 * getCRUDTO returns. The reset button repeats the fetch and fill steps, which discards any edits.
 */
package za.co.sb.admin.client.cva.custdetails.view;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import za.co.sb.admin.client.cva.custdetails.comparators.CountryTOComparator;
import za.co.sb.admin.client.cva.custdetails.comparators.CurrencyTOComparator;
import za.co.sb.admin.client.cva.custdetails.comparators.ValueDisplayTOComparator;
import za.co.sb.admin.customerdetails.cva.to.CompanyInformationTO;
import za.co.sb.admin.customerdetails.cva.to.CustomerDetailCRUDTO;
import za.co.sb.admin.customerdetails.cva.to.CustomerDetailTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.locale.LocaleFactory;
import za.co.sb.core.client.utils.regex.RegExpressions;
import za.co.sb.core.common.to.ValueDisplayTextTO;
import za.co.sb.core.contact.to.AddressTO;
import za.co.sb.core.contact.to.ContactDetailTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.reference.to.AvailableLanguageListTO;
import za.co.sb.core.reference.to.CountryListTO;
import za.co.sb.core.reference.to.CountryTO;
import za.co.sb.core.reference.to.CurrencyListTO;
import za.co.sb.core.reference.to.CurrencyTO;
import za.co.sb.core.reference.to.ReferenceDataTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.translator.DataTranslator;

/**
 * The behaviour sits in initializeAndLayoutComponents, fetchInitializationData,
 * setInitializationDataOnScreen, validateScreen, notifyAction, getCRUDTO and abortBackEvent.
 * initializeScreen, notifyReturn, both setPreviousScreenData overloads and setCRUDTO are empty,
 * and storeScreenData returns null.
 */
public class UpdateCustomerDetails extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = -5688880368949289223L;

	/**Main Panel*/
	private SBPanel pnlMain=null;

	/**Panel for company details*/
	private SBPanel pnlOne=null;

	/**Panel for contact details*/
	private SBPanel pnlTwo=null;

	/**Panel for the buttons*/
	private SBPanel pnlBottom=null;

	/**
	 * Right-aligned panel holding the reset and cancel buttons, placed at the east edge of
	 * pnlBottom.
	 */
	private SBPanel pnlCancelReset=null;

	/**
	 * Left-aligned panel holding only the save button, placed at the west edge of pnlBottom.
	 */
	private SBPanel pnlSave=null;

	/**Empty filler panel*/
	private SBPanel pnlBottom2=null;

	/**
	 * Created with the action string "CrudSave", the same string that validateScreen and
	 * notifyAction test for.
	 */
	private SBNavButton btnSave=null;

	/**
	 * Plain button whose listener asks for confirmation and then reloads every value from the flow
	 * controller.
	 */
	private SBI18NButton btnReset=null;

	/**
	 * Created with the action string "Close". No code in this class tests that string.
	 */
	private SBNavButton btnCancel=null;

	/**Labels/values for Company details*/
	private SBI18NLabel lblCompanyName=null;
	private SBI18NLabel lblExternalId=null;
	private SBI18NLabel lblSystemId=null;

	/**
	 * These value labels show company data read-only: submitDetails never reads them back, so
	 * company information is not part of the update.
	 */
	private SBLabel lblCompanyNameValue=null;
	private SBLabel lblExternalIdValue=null;
	private SBLabel lblSystemIdValue=null;

	/**
	 * Captions for the second row of company data. The matching value labels are filled from
	 * CompanyInformationTO, and the status label goes through hmStatus.
	 */
	private SBI18NLabel lblBankRelationManager=null;
	private SBI18NLabel lblRegistrationNo=null;
	private SBI18NLabel lblStatus=null;

	private SBLabel lblBankRelationManagerValue=null;
	private SBLabel lblRegistrationNoValue=null;
	private SBLabel lblStatusValue=null;

	/**Corresponding Panels for Contact Details*/
	private SBPanel pnlTwoOne = null;
	/**
	 * Holds only an empty label that stretches horizontally, taking up the width to the right of
	 * pnlTwoOne.
	 */
	private SBPanel pnlTwoTwo = null;
	/**
	 * Fixed-size column holding the currency and language combo boxes.
	 */
	private SBPanel pnlTwoThree = null;
	/**
	 * Bordered address block, placed below the contact fields and beside pnlTwoThree.
	 */
	private SBPanel pnlTwoFour = null;

	/**Labels for Contact Details*/
	private SBI18NLabel lblContactPerson = null;
	/**
	 * Mandatory field. It receives focus after each load and is marked in error when empty.
	 */
	private SBTextField txtContactPerson = null;
	private SBI18NLabel lblEmail = null;
	/**
	 * Mandatory field, also checked by RegExpressions after trimming.
	 */
	private SBTextField txtEmail = null;
	private SBI18NLabel lblReferenceCurrency = null;
	/**
	 * Holds currency code strings rather than CurrencyTO objects, so selecting on load and reading
	 * back on save both work by plain string equality.
	 */
	private SBJComboBox cbxReferenceCurrency = null;
	private SBI18NLabel lblLanguage = null;
	/**
	 * Holds ValueDisplayTextTO items. The display text is matched on load, and the value is turned
	 * into a Locale on save.
	 */
	private SBJComboBox cbxLanguage = null;
	private SBI18NLabel lblPhone = null;
	/**
	 * Mandatory field, marked in error when empty.
	 */
	private SBTextField txtPhone = null;
	private SBI18NLabel lblFax = null;
	/**
	 * Not checked by validation; an empty fax is sent as an empty string.
	 */
	private SBTextField txtFax = null;
	private SBI18NLabel lblCompanyTaxNo = null;
	private SBI18NLabel lblCompanyVatNo = null;
	/**
	 * Neither tax field is validated; both are copied verbatim into the contact detail on save.
	 */
	private SBTextField txtCompanyTaxNo = null;
	private SBTextField txtCompanyVatNo = null;

	/**Labels for Address Details*/
	private SBI18NLabel lblAddressLine1 = null;
	/**
	 * Mandatory field, marked in error when empty.
	 */
	private SBTextField txtAddressLine1 = null;
	private SBI18NLabel lblAddressLine2 = null;
	/**
	 * Optional field, copied verbatim on save.
	 */
	private SBTextField txtAddressLine2 = null;
	private SBI18NLabel lblCity = null;
	/**
	 * Mandatory field. Its value is stored as the address town name.
	 */
	private SBTextField txtCity = null;
	private SBI18NLabel lblState = null;
	/**
	 * Optional field, stored as the address country subdivision.
	 */
	private SBTextField txtState = null;
	private SBI18NLabel lblZipCode = null;
	/**
	 * Optional field, stored as the address postal code.
	 */
	private SBTextField txtZipCode = null;
	private SBI18NLabel lblCountry = null;
	/**
	 * Holds CountryTO items, whose names setupCountries rewrites in title case before adding them.
	 */
	private SBJComboBox cbxCountry=null;

	/** Border fot Panel */
	private SBI18NTitledBorder borderFilterForPnlOne = new SBI18NTitledBorder("INIcompanyDetails");//Company Details
	private SBI18NTitledBorder borderFilterForPnlTwo = new SBI18NTitledBorder("INIcontactDetails");
	/**
	 * Applied to pnlTwoFour, the address block; pnlTwoThree has no border.
	 */
	private SBI18NTitledBorder borderFilterForPnlTwoThree = new SBI18NTitledBorder("INIaddress");

	/**
	 * Company data taken from the loaded customer record. It is used only to fill the read-only
	 * labels.
	 */
	private CompanyInformationTO companyInformationTO=null;
	/**
	 * Whole customer record translated from the "ViewCustomerDetailsModel" table data. It is the
	 * source of the company information, the contact detail and the version.
	 */
	private CustomerDetailTO customerDetailTO=null;

	/**
	 * The loaded contact detail. It supplies the initial field values and, through its language
	 * Locale, the preselected language.
	 */
	private ContactDetailTO contactDetailTO=null;
	/**
	 * The loaded address. Its country code picks the preselected country and is the fallback
	 * country code when none is selected on save.
	 */
	private AddressTO addressTO=null;

	/**
	 * Obtained from the flow controller under the key "Currency". Its currency list fills the
	 * reference currency combo.
	 */
	private CurrencyListTO currencyListTO=null;
	/**
	 * Loop variable in setupCurrencies; afterwards it holds the last currency processed.
	 */
	private CurrencyTO currencyTO=null;
	/**
	 * Set from referenceTo in setInitializationDataOnScreen, not in populateInitialValues.
	 */
	private CountryListTO countryListTO=null;
	/**
	 * Reused as the loop variable in setupCountries and as the selected country in
	 * setupContryForUpdate.
	 */
	private CountryTO countryTO=null;
	/**
	 * Obtained from the flow controller under the key "Reference". It supplies the country list.
	 */
	private ReferenceDataTO referenceTo = null;

	/**
	 * Translated from the "LanguageModel" table data. Its entries fill the language combo.
	 */
	private AvailableLanguageListTO languageListTO=null;

	/**
	 * Both update objects are rebuilt on every submitDetails call, so values from an earlier save
	 * are not carried into a later one.
	 */
	private ContactDetailTO updateContactDetailTO=null;
	private AddressTO updateAddressTO=null;

	/**
	 * Null until the first save; getCRUDTO returns whatever the latest submitDetails call built.
	 */
	private CustomerDetailCRUDTO customerDetailCRUDTO=null;

	/**
	 * The raw table data, kept only so DataTranslator can turn it into a TO.
	 */
	private Data customerDetailsData=null;
	private Data languageList=null;

	/**
	 * Loop variable in setupLanguage and the selected language in setupLanguageForUpdate.
	 */
	private ValueDisplayTextTO languageTO=null;
	/**
	 * Read from the loaded CustomerDetailTO and copied unchanged into the CRUD TO. A reset reads
	 * it again.
	 */
	private long versionNumber;
	/** Company status code to its display text */
	private HashMap hmStatus = new HashMap();
    /**
     * Stays null until validateScreen accepts a save, then holds "Update". Nothing in this class
     * clears it afterwards.
     */
    private String screenStatus=null;

    /**
     * Only read and written through its accessors; no other code in this class uses it.
     */
    private String customerName;

	/**
	 * Must run before the data methods, because they write into the widgets that the lazy getters
	 * create here.
	 */
	public void initializeAndLayoutComponents() {
		setup();

	}

	/**
	 * Loads the data into fields instead of returning it, so the null result carries nothing;
	 * setInitializationDataOnScreen reads those fields and ignores its argument.
	 */
	public Object fetchInitializationData() {
		populateInitialValues();
		return null;
	}

	/**
	 * Each combo box is refilled before its current value is chosen, because refilling clears it.
	 * The currency is selected after setupCurrencies, while the country and language are
	 * preselected inside their own setup methods.
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {

		lblCompanyNameValue.setText(companyInformationTO.getCompanyName());
		lblExternalIdValue.setText(companyInformationTO.getExternalId());
		lblSystemIdValue.setText(companyInformationTO.getSystemId());

		lblBankRelationManagerValue.setText(companyInformationTO.getBankRelationshipManager());
		lblRegistrationNoValue.setText(companyInformationTO.getRegistrationNumber());

		// The map is refilled on each call with the same six keys, so repeated loads overwrite
		// entries rather than add new ones. The texts are looked up at call time in the current
		// Internationalizer language.
		hmStatus.put("C", Internationalizer.getInstance().retrieveValue("INIcompanyDetailsCreation"));
		hmStatus.put("U", Internationalizer.getInstance().retrieveValue("INIcompanyDetailsMaintananceSmallCase"));
		hmStatus.put("D", Internationalizer.getInstance().retrieveValue("INIcompanyDetailsDeletion"));
		hmStatus.put("S", Internationalizer.getInstance().retrieveValue("INIcompanyDetailsSuspension"));
		hmStatus.put("A", Internationalizer.getInstance().retrieveValue("INIcompanyDetailsEnablement"));
		hmStatus.put("N", Internationalizer.getInstance().retrieveValue("INIcompanyDetailsActive"));

		// Looks up the company's status code in hmStatus. For example, status "N" shows the text
		// retrieved for INIcompanyDetailsActive.
		lblStatusValue.setText(((hmStatus.get(companyInformationTO.getStatus())).toString()));

		txtContactPerson.setText(contactDetailTO.getContactPerson());
		txtPhone.setText(contactDetailTO.getPhone());
		txtFax.setText(contactDetailTO.getFax());
		txtEmail.setText(contactDetailTO.getEmail());
		txtCompanyTaxNo.setText(contactDetailTO.getCompanyTaxNumber());
		txtCompanyVatNo.setText(contactDetailTO.getCompanyVATNumber());

		setupCurrencies(currencyListTO.getCurrencies());//Setting currency combo box value
		setupLanguage(languageListTO.getAvailableLanguages());//Setting language combo box value
		// Matches by string equality against the currency codes that setupCurrencies just added.
		cbxReferenceCurrency.setSelectedItem(contactDetailTO.getReferenceCurrency());

		// Countries come from the reference TO. addressTO must already be loaded, because
		// setupCountries compares each country with its country code.
		countryListTO = referenceTo.getCountryList();
		List lstCountries = countryListTO.getCountries();
		setupCountries(lstCountries);

		txtAddressLine1.setText(addressTO.getAddressLine1());
		txtAddressLine2.setText(addressTO.getAddressLine2());
		txtCity.setText(addressTO.getTownName());
		txtState.setText(addressTO.getCountrySubDivision());
		txtZipCode.setText(addressTO.getPostalCode());

		// Requested last, so focus lands on the first editable field once all values are in place.
		txtContactPerson.requestFocusInWindow();

	}

	/**
	 * Populate all initial values for Labels and Textfields from the TO
	 */
	private void populateInitialValues(){

		// These new objects are replaced a few lines below by the ones taken from
		// customerDetailTO.
		companyInformationTO = new CompanyInformationTO();
		contactDetailTO = new ContactDetailTO();
		addressTO = new AddressTO();

		// "Currency" and "Reference" return TOs directly, while "ViewCustomerDetailsModel" and
		// "LanguageModel" return Data tables that DataTranslator converts.
		currencyListTO = (CurrencyListTO) FlowFactory.getInstance().getFlowController().getTO("Currency");

		customerDetailsData = FlowFactory.getInstance().getFlowController().getTableData("ViewCustomerDetailsModel");
		// The cast requires that the translated table data forms a CustomerDetailTO.
		customerDetailTO = (CustomerDetailTO) DataTranslator.populateTransferObjectWith(customerDetailsData);

		companyInformationTO = customerDetailTO.getCompanyInformation();
		contactDetailTO = customerDetailTO.getContactDetail();
		// Kept so that submitDetails can send back the version that was loaded.
		versionNumber = customerDetailTO.getVersion();

		languageList = FlowFactory.getInstance().getFlowController().getTableData("LanguageModel");
		languageListTO = (AvailableLanguageListTO)DataTranslator.populateTransferObjectWith(languageList);

		// Taken from the contact detail, so the address belongs to the same loaded record.
		addressTO = contactDetailTO.getContactAddress();

		referenceTo = (ReferenceDataTO)FlowFactory.getInstance().getFlowController().getTO("Reference");

	}

	/**
	 *
	 * This method builds the update CRUDTO from the values on the screen.
	 */
	private void submitDetails(){

		// A new CRUD TO is built on every save. Only the contact detail with its address and the
		// version are set; no company information is sent.
		customerDetailCRUDTO = new CustomerDetailCRUDTO();
		// The action string tells the receiver of the CRUD TO that this is an update.
		customerDetailCRUDTO.setAction("update");
		updateAddressTO = new AddressTO();
		updateContactDetailTO = new ContactDetailTO();

		// Text is copied verbatim and untrimmed, including empty optional fields such as address
		// line two or the postal code.
		updateAddressTO.setAddressLine1(txtAddressLine1.getText());
		updateAddressTO.setAddressLine2(txtAddressLine2.getText());
		updateAddressTO.setTownName(txtCity.getText());
		updateAddressTO.setCountrySubDivision(txtState.getText());
		updateAddressTO.setPostalCode(txtZipCode.getText());

		// The helper calls write into updateAddressTO and updateContactDetailTO, so both must
		// already exist. A language must be selected, since the selected item is dereferenced.
		setupContryForUpdate();
		updateContactDetailTO.setContactPerson(txtContactPerson.getText());
		updateContactDetailTO.setPhone(txtPhone.getText());
		updateContactDetailTO.setFax(txtFax.getText());
		updateContactDetailTO.setEmail(txtEmail.getText());
		updateContactDetailTO.setCompanyTaxNumber(txtCompanyTaxNo.getText());
		updateContactDetailTO.setCompanyVATNumber(txtCompanyVatNo.getText());

		// Language and currency are read from the combos' current selections at save time, not
		// from the loaded values.
		setupLanguageForUpdate();
		setupCurrencyForUpdate();

		// The address is attached only after all its fields, including the country code, are set.
		updateContactDetailTO.setContactAddress(updateAddressTO);
		customerDetailCRUDTO.setContactDetail(updateContactDetailTO);

		// Sends back the version read in populateInitialValues, unchanged.
		customerDetailCRUDTO.setVersionNumber(versionNumber);
	}

	/**
	 * Setup the Selected Countries for Update to persist
	 */
	private void setupContryForUpdate()
	{
		// setupCountries adds CountryTO items, so the cast matches. A cleared selection (index -1)
		// returns null, which the next line handles.
		countryTO = (CountryTO)cbxCountry.getSelectedItem();
		// With no country selected the loaded address's code is kept.
		updateAddressTO.setCountryCode(countryTO == null ? addressTO.getCountryCode() : countryTO.getCountryCode());
	}

	/**
	 * Setup the Selected Languages for Update to persist
	 */
	private void setupLanguageForUpdate()
	{
		// setupLanguage adds ValueDisplayTextTO items. The value string, not the display text, is
		// converted into the Locale that is stored.
		languageTO=(ValueDisplayTextTO)cbxLanguage.getSelectedItem();
		updateContactDetailTO.setLanguage(LocaleFactory.createLocaleFromLocaleString((String)languageTO.getValue()));
	}

	private void setupCurrencyForUpdate()
	{
		// The combo holds code strings, so the selected item is the currency code itself.
		updateContactDetailTO.setReferenceCurrency((String)cbxReferenceCurrency.getSelectedItem());

	}

	/**
	 * Populate the combo box with Currencies
	 * @param lstCurrencies
	 */
	private void setupCurrencies(List lstCurrencies){
		// Sorts the given list in place with CurrencyTOComparator, so the combo shows the codes in
		// that order.
		if(lstCurrencies != null && lstCurrencies.size() >0 ){
			Collections.sort(lstCurrencies, new CurrencyTOComparator());
		}
		// Clearing first lets a reset refill the combo without duplicating entries.
		if(cbxReferenceCurrency.getItemCount() != 0){
			cbxReferenceCurrency.removeAllItems();
		}
		for(int i=0;i<lstCurrencies.size();i++){

			currencyTO=(CurrencyTO)lstCurrencies.get(i);
			// Only the code string is added; for example, a CurrencyTO with code "EUR" appears as
			// "EUR".
			cbxReferenceCurrency.addItem(currencyTO.getCurrencyCode());

		}
	}

	/**
	 * Populate the combo box with Countries
	 * @param lstCountries
	 */
	private void setupCountries(List lstCountries){
		// Sorts the given list in place with CountryTOComparator before any item is added.
		if(lstCountries != null && lstCountries.size() >0 ){
			Collections.sort(lstCountries, new CountryTOComparator());
		}
		if(cbxCountry.getItemCount() != 0){
			cbxCountry.removeAllItems();
		}
		// Read once before the loop, so each country can be compared with the loaded address.
		String strCountryCode = addressTO.getCountryCode();
		for(int i=0;i<lstCountries.size();i++){
			// Title-cases the item's toString() text and stores the result as the country name;
			// for example, "UNITED KINGDOM" becomes "United Kingdom". Running this again on reset
			// leaves already title-cased text unchanged.
			String coutryName = this.getTitleCase(lstCountries.get(i).toString());
			countryTO = (CountryTO)lstCountries.get(i);
			countryTO.setCountryName(coutryName);
			cbxCountry.addItem(lstCountries.get(i));
			// Worked case: if the loaded code matches the fourth country, index 0 is deselected
			// when it is added and index 3 is selected later. If the match is at index 0, the
			// first branch selects it and the else-if never runs.
			if(strCountryCode.equals(countryTO.getCountryCode()))
			{
				cbxCountry.setSelectedItem(lstCountries.get(i));
			}
			else if(i == 0)
			{
				// The combo selects the first country as it is added; with no match none stays selected.
				cbxCountry.setSelectedIndex(-1);
			}
		}
	}

	/**
	 * Format the text in Title Case
	 * @param src
	 * @return
	 */
	private String getTitleCase(String src){
	    // StringTokenizer splits on spaces, tabs, newlines, carriage returns and form feeds, so
	    // every token has at least one character and substring(0, 1) cannot fail. Runs of
	    // whitespace collapse into one space.
	    StringTokenizer stringTokenizer = new StringTokenizer(src);
	    String temp = "";
	    String previousTemp = "";
	    String subseq = "";
	    String element = "";
	    while (stringTokenizer.hasMoreElements()) {
	         element = (String)stringTokenizer.nextElement();
	         // The whole token is lowercased first, so only its first letter ends up upper case.
	         // For example, "gUINEA-BISSAU" becomes "Guinea-bissau", because a hyphen does not
	         // split tokens.
	         element = element.toLowerCase();
	         temp = element.substring(0, 1).toUpperCase();
	         subseq = element.subSequence(1, element.length()).toString();
	         temp = temp.concat(subseq);
	         // Each word is prefixed with a space, which leaves one leading space for trim to
	         // remove. An empty or blank source returns an empty string.
	         previousTemp = previousTemp + " "+ temp;
	    }
	    return previousTemp.trim();
	}

	/**
	 * Populate the combo box with languages
	 * @param lstLanguages
	 */
	private void setupLanguage(List lstLanguages){

		// Sorts the given list in place with ValueDisplayTOComparator before any item is added.
		if(lstLanguages != null && lstLanguages.size() >0 ){
			Collections.sort(lstLanguages, new ValueDisplayTOComparator());
		}
		if(cbxLanguage.getItemCount() != 0){
			cbxLanguage.removeAllItems();
		}
		// Locale.getDisplayName gives the name in the JVM default locale, for example "English" or
		// "English (South Africa)". The match below needs exact equality, so "English (South
		// Africa)" does not match a display text of "English".
		String lang= contactDetailTO.getLanguage().getDisplayName().toString();
		for(int i=0;i<lstLanguages.size();i++){

			cbxLanguage.addItem(lstLanguages.get(i));
			languageTO = (ValueDisplayTextTO)lstLanguages.get(i);

			// The item is already in the combo when it is selected. Unlike setupCountries, nothing
			// is deselected when no item matches.
			if(lang.equals(languageTO.getDisplayText())){
				cbxLanguage.setSelectedItem(lstLanguages.get(i));
			}
		}
	}



	/**
	 * This is the default constructor
	 */
	public UpdateCustomerDetails() {
		// Builds no widgets; initializeAndLayoutComponents must be called before any data method.
		super();
	}

	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	private void setup() {
		// A one-cell GridLayout makes pnlMain fill the whole of this panel.
		this.setLayout(new GridLayout(1,1));
		this.setSize(new Dimension(918, 286));
		this.add(getPnlMain());
	}

	/**
	 * This method initializes pnlTwoFour
	 *
	 * @return za.co.sb.core.client.components.containers.SBPanel
	 */
	private SBPanel getPnlTwoFour() {
		if (pnlTwoFour == null) {
			// Address grid: captions sit in rows 1 and 3 with their fields directly below in rows
			// 2 and 4, across columns 0 to 2. Row 0 is unused, and GridBagLayout gives an empty
			// row no height.
			GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
			gridBagConstraints43.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints43.gridx = 2;
			gridBagConstraints43.gridy = 4;
			gridBagConstraints43.ipadx = 0;
			gridBagConstraints43.ipady = 0;
			gridBagConstraints43.weightx = 0.0;
			gridBagConstraints43.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints43.insets = new Insets(0, 30, 10, 0);

			GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
			// The 14-pixel top inset separates the second caption row from the first row of fields
			// above it.
			gridBagConstraints42.insets = new Insets(14, 30, 0, 0);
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
			gridBagConstraints41.insets = new Insets(0, 30, 10, 0);

			GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
			gridBagConstraints40.insets = new Insets(14, 30, 0, 0);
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
			gridBagConstraints39.insets = new Insets(0, 4, 10, 0);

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
			gridBagConstraints37.insets = new Insets(0, 30, 0, 0);

			GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
			gridBagConstraints36.insets = new Insets(0, 30, 0, 0);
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
			gridBagConstraints35.insets = new Insets(0, 30, 0, 0);

			GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
			gridBagConstraints34.insets = new Insets(0, 30, 0, 0);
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
			// The blank label in column 3 takes all extra width through weightx 1, which keeps the
			// address columns packed to the left.
			gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints31.weightx = 1.0;
			gridBagConstraints31.gridx = 3;
			gridBagConstraints31.gridy = 1;

			//Labels
			lblCountry = new SBI18NLabel("INIcountryRegion");
			lblZipCode = new SBI18NLabel("INIpostZipCode");
			lblState = new SBI18NLabel("INIstateProvince");
			lblCity = new SBI18NLabel("INIcity");
			lblAddressLine2 = new SBI18NLabel("INIaddressLine2");
			lblAddressLine1 = new SBI18NLabel("INIaddressLine1");

			pnlTwoFour = new SBPanel();
			pnlTwoFour.setLayout(new GridBagLayout());
			// The titled border reads "INIaddress" through SBI18NTitledBorder.
			pnlTwoFour.setBorder(borderFilterForPnlTwoThree);

			pnlTwoFour.add(lblAddressLine1, gridBagConstraints32);
			pnlTwoFour.add(getTxtAddressLine1(), gridBagConstraints33);

			pnlTwoFour.add(lblAddressLine2, gridBagConstraints34);
			pnlTwoFour.add(getTxtAddressLine2(), gridBagConstraints35);

			pnlTwoFour.add(lblCity, gridBagConstraints36);
			pnlTwoFour.add(getTxtCity(), gridBagConstraints37);

			pnlTwoFour.add(lblState, gridBagConstraints38);
			pnlTwoFour.add(getTxtState(), gridBagConstraints39);

			pnlTwoFour.add(lblZipCode, gridBagConstraints40);
			pnlTwoFour.add(getTxtZipCode(), gridBagConstraints41);

			pnlTwoFour.add(lblCountry, gridBagConstraints42);
			pnlTwoFour.add(getCbxCountry(), gridBagConstraints43);

			// An empty label, used only to carry the constraints that soak up extra width.
			pnlTwoFour.add(new SBLabel(""), gridBagConstraints31);
		}
		return pnlTwoFour;
	}

	/**
	 * This method initializes txtAddressLine1
	 *
	 * @return za.co.sb.core.client.components.textfield.SBTextField
	 */
	private SBTextField getTxtAddressLine1() {
		// Minimum and preferred sizes are equal, so GridBagLayout keeps the field at 180 by 22.
		// GridBagLayout ignores the maximum size, and the layout overrides setSize.
		if (txtAddressLine1 == null) {
			txtAddressLine1 = new SBTextField("txtAddrLine1");
			txtAddressLine1.setMaximumSize(new Dimension(180, 22));
			txtAddressLine1.setMinimumSize(new Dimension(180, 22));
			txtAddressLine1.setSize(new Dimension(180, 22));
			txtAddressLine1.setPreferredSize(new Dimension(180, 22));
		}
		return txtAddressLine1;
	}

	/**
	 * This method initializes txtAddressLine2
	 *
	 * @return za.co.sb.core.client.components.textfield.SBTextField
	 */
	private SBTextField getTxtAddressLine2() {
		// Same fixed sizing as address line one, but 160 pixels wide.
		if (txtAddressLine2 == null) {
			txtAddressLine2 = new SBTextField("txtAddrLine2");
			txtAddressLine2.setMaximumSize(new Dimension(160, 22));
			txtAddressLine2.setMinimumSize(new Dimension(160, 22));
			txtAddressLine2.setSize(new Dimension(160, 22));
			txtAddressLine2.setPreferredSize(new Dimension(160, 22));
		}
		return txtAddressLine2;
	}

	/**
	 * This method initializes txtCity
	 *
	 * @return za.co.sb.core.client.components.textfield.SBTextField
	 */
	private SBTextField getTxtCity() {
		if (txtCity == null) {
			txtCity = new SBTextField("txtCity");
			txtCity.setMaximumSize(new Dimension(150, 22));
			txtCity.setMinimumSize(new Dimension(150, 22));
			txtCity.setSize(new Dimension(150, 22));
			txtCity.setPreferredSize(new Dimension(150, 22));
		}
		return txtCity;
	}

	/**
	 * This method initializes txtState
	 *
	 * @return za.co.sb.core.client.components.textfield.SBTextField
	 */
	private SBTextField getTxtState() {
		if (txtState == null) {
			txtState = new SBTextField("txtState");
			txtState.setMaximumSize(new Dimension(140, 22));
			txtState.setMinimumSize(new Dimension(140, 22));
			txtState.setSize(new Dimension(140, 22));
			txtState.setPreferredSize(new Dimension(140, 22));
		}
		return txtState;
	}

	/**
	 * This method initializes txtZipCode
	 *
	 * @return za.co.sb.core.client.components.textfield.SBTextField
	 */
	private SBTextField getTxtZipCode() {
		if (txtZipCode == null) {
			txtZipCode = new SBTextField("txtZipCode");
			txtZipCode.setMaximumSize(new Dimension(140, 22));
			txtZipCode.setMinimumSize(new Dimension(140, 22));
			txtZipCode.setSize(new Dimension(140, 22));
			txtZipCode.setPreferredSize(new Dimension(140, 22));
		}
		return txtZipCode;
	}

	/**
	 * This method initializes cbxCountry
	 *
	 * @return za.co.sb.core.client.components.combobox.SBJComboBox
	 */
	private SBJComboBox getCbxCountry() {
		// Created empty; setupCountries clears and refills it on every load.
		if (cbxCountry == null) {
			cbxCountry = new SBJComboBox();
			cbxCountry.setPreferredSize(new Dimension(150, 22));
			cbxCountry.setMaximumSize(new Dimension(150, 22));
			cbxCountry.setMinimumSize(new Dimension(150, 22));
			cbxCountry.setSize(new Dimension(150, 22));
		}
		return cbxCountry;
	}

	/**
	 * This method initializes pnlTwoThree
	 *
	 * @return za.co.sb.core.client.components.containers.SBPanel
	 */
	private SBPanel getPnlTwoThree() {
		if (pnlTwoThree == null) {
			GridBagConstraints gridBagConstraintsBlank = new GridBagConstraints();
			// A blank label in row 4 with weight in both directions takes the spare space, so the
			// two combos stay at the top left.
			gridBagConstraintsBlank.fill = GridBagConstraints.BOTH;
			gridBagConstraintsBlank.gridx = 0;
			gridBagConstraintsBlank.gridy = 4;
			gridBagConstraintsBlank.weightx = 1.0;
			gridBagConstraintsBlank.weighty = 1.0;
			gridBagConstraintsBlank.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsBlank.insets = new Insets(0, 0, 0, 0);

			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 0;
			gridBagConstraints22.gridy = 3;
			gridBagConstraints22.ipadx = 0;
			gridBagConstraints22.ipady = 0;
			gridBagConstraints22.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints22.insets = new Insets(0, 3, 0, 0);

			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.insets = new Insets(14, 3, 0, 0);
			gridBagConstraints21.gridy = 2;
			gridBagConstraints21.ipadx = 0;
			gridBagConstraints21.ipady = 0;
			gridBagConstraints21.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints21.gridx = 0;

			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 0;
			gridBagConstraints20.gridy = 1;
			gridBagConstraints20.ipadx = 0;
			gridBagConstraints20.ipady = 0;
			gridBagConstraints20.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints20.insets = new Insets(1, 3, 0, 0);

			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.insets = new Insets(14, 3, 0, 0);
			gridBagConstraints19.gridy = 0;
			gridBagConstraints19.ipadx = 0;
			gridBagConstraints19.ipady = 0;
			gridBagConstraints19.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints19.gridx = 0;

			//Labels
			lblLanguage = new SBI18NLabel("INIlanguages");
			lblReferenceCurrency = new SBI18NLabel("INIreferenceCurrency");

			pnlTwoThree = new SBPanel();
			pnlTwoThree.setLayout(new GridBagLayout());
			// All size properties are fixed at 240 by 145, so pnlTwo neither shrinks nor stretches
			// this column.
			pnlTwoThree.setSize(new Dimension(240, 145));
			pnlTwoThree.setMaximumSize(new Dimension(240, 145));
			pnlTwoThree.setMinimumSize(new Dimension(240, 145));
			pnlTwoThree.setPreferredSize(new Dimension(240, 145));

			pnlTwoThree.add(lblReferenceCurrency, gridBagConstraints19);
			pnlTwoThree.add(getCbxReferenceCurrency(), gridBagConstraints20);

			pnlTwoThree.add(lblLanguage, gridBagConstraints21);
			pnlTwoThree.add(getCbxLanguage(), gridBagConstraints22);

			pnlTwoThree.add(new SBLabel(" "), gridBagConstraintsBlank);


		}
		return pnlTwoThree;
	}

	/**
	 * This method initializes cbxReferenceCurrency
	 *
	 * @return za.co.sb.core.client.components.combobox.SBJComboBox
	 */
	private SBJComboBox getCbxReferenceCurrency() {
		// Created empty; setupCurrencies fills it with code strings on every load.
		if (cbxReferenceCurrency == null) {
			cbxReferenceCurrency = new SBJComboBox();
			cbxReferenceCurrency.setMaximumSize(new Dimension(130, 22));
			cbxReferenceCurrency.setMinimumSize(new Dimension(130, 22));
			cbxReferenceCurrency.setSize(new Dimension(130, 22));
			cbxReferenceCurrency.setPreferredSize(new Dimension(130, 22));
		}
		return cbxReferenceCurrency;
	}

	/**
	 * This method initializes cbxLanguage
	 *
	 * @return za.co.sb.core.client.components.combobox.SBJComboBox
	 */
	private SBJComboBox getCbxLanguage() {
		// Created empty; setupLanguage fills it with ValueDisplayTextTO items on every load.
		if (cbxLanguage == null) {
			cbxLanguage = new SBJComboBox();
			cbxLanguage.setPreferredSize(new Dimension(160, 22));
			cbxLanguage.setMaximumSize(new Dimension(160, 22));
			cbxLanguage.setMinimumSize(new Dimension(160, 22));
			cbxLanguage.setSize(new Dimension(160, 22));

		}
		return cbxLanguage;
	}

	/**
	 * This method initializes pnlTwoTwo
	 *
	 * @return za.co.sb.core.client.components.containers.SBPanel
	 */
	private SBPanel getPnlTwoTwo() {
		if (pnlTwoTwo == null) {

			pnlTwoTwo = new SBPanel();
			pnlTwoTwo.setLayout(new GridBagLayout());

			GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
			gridBagConstraints47.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints47.gridy = 0;
			gridBagConstraints47.ipadx = 0;
			gridBagConstraints47.ipady = 0;
			gridBagConstraints47.anchor = GridBagConstraints.NORTHWEST;
			// weightx 1 with horizontal fill makes the empty label take the free width beside
			// pnlTwoOne.
			gridBagConstraints47.weightx = 1.0;
			gridBagConstraints47.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints47.gridx = 0;
			pnlTwoTwo.add(new SBLabel(), gridBagConstraints47);
		}
		return pnlTwoTwo;
	}

	/**
	 * This method initializes pnlTwoOne
	 *
	 * @return za.co.sb.core.client.components.containers.SBPanel
	 */
	private SBPanel getPnlTwoOne() {
		if (pnlTwoOne == null) {
			// Three columns of caption and field pairs: contact person and email in column 0,
			// phone and tax number in column 1, fax and VAT number in column 2. Captions sit in
			// rows 0 and 2, fields in rows 1 and 3.
			GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
			gridBagConstraints30.gridx = 2;
			gridBagConstraints30.gridy = 3;
			gridBagConstraints30.ipadx = 0;
			gridBagConstraints30.weightx = 0.0;
			gridBagConstraints30.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints30.insets = new Insets(1, 30, 0, 0);

			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.gridx = 1;
			gridBagConstraints29.gridy = 3;
			gridBagConstraints29.ipadx = 0;
			gridBagConstraints29.weightx = 0.0;
			gridBagConstraints29.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints29.ipady = 0;
			gridBagConstraints29.insets = new Insets(1, 30, 0, 0);

			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.insets = new Insets(14, 30, 0, 0);
			gridBagConstraints28.gridy = 2;
			gridBagConstraints28.ipadx = 0;
			gridBagConstraints28.ipady = 0;
			gridBagConstraints28.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints28.gridx = 2;

			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.insets = new Insets(14, 30, 0, 0);
			gridBagConstraints27.gridy = 2;
			gridBagConstraints27.ipadx = 0;
			gridBagConstraints27.ipady = 0;
			gridBagConstraints27.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints27.gridx = 1;

			GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
			gridBagConstraints26.gridx = 2;
			gridBagConstraints26.gridy = 1;
			gridBagConstraints26.ipadx = 0;
			gridBagConstraints26.weightx = 0.0;
			gridBagConstraints26.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints26.insets = new Insets(0, 30, 0, 0);

			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.insets = new Insets(6, 30, 0, 0);
			gridBagConstraints25.gridy = 0;
			gridBagConstraints25.ipadx = 0;
			gridBagConstraints25.ipady = 0;
			gridBagConstraints25.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints25.gridx = 2;

			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.gridx = 1;
			gridBagConstraints24.gridy = 1;
			gridBagConstraints24.ipadx = 0;
			gridBagConstraints24.weightx = 0.0;
			gridBagConstraints24.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints24.insets = new Insets(0, 30, 0, 0);

			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.insets = new Insets(6, 30, 0, 0);
			gridBagConstraints23.gridy = 0;
			gridBagConstraints23.ipadx = 0;
			gridBagConstraints23.ipady = 0;
			gridBagConstraints23.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints23.gridx = 1;

			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 3;
			gridBagConstraints4.ipadx = 0;
			gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints4.insets = new Insets(1, 3, 0, 0);
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.insets = new Insets(14, 3, 0, 0);
			gridBagConstraints3.gridy = 2;
			gridBagConstraints3.ipadx = 0;
			gridBagConstraints3.ipady = 0;
			gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints3.gridx = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.ipadx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.insets = new Insets(6, 3, 0, 0);
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.ipadx = 0;
			gridBagConstraints1.ipady = 0;
			gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints1.gridx = 0;
			//Labels

			lblCompanyVatNo = new SBI18NLabel("INIcompanyVatNo");
			lblCompanyTaxNo = new SBI18NLabel("INIcompanyTaxNo");
			lblFax = new SBI18NLabel("INIfax");
			lblPhone = new SBI18NLabel("INIphone");
			lblEmail = new SBI18NLabel("INIemail");
			lblContactPerson = new SBI18NLabel("INIcontactPerson");

			pnlTwoOne = new SBPanel();
			pnlTwoOne.setLayout(new GridBagLayout());

			pnlTwoOne.add(lblContactPerson, gridBagConstraints1);
			pnlTwoOne.add(getTxtcontactPerson(), gridBagConstraints2);

			pnlTwoOne.add(lblEmail, gridBagConstraints3);
			pnlTwoOne.add(getTxtEmail(), gridBagConstraints4);

			pnlTwoOne.add(lblPhone, gridBagConstraints23);
			pnlTwoOne.add(getTxtPhone(), gridBagConstraints24);

			pnlTwoOne.add(lblFax, gridBagConstraints25);
			pnlTwoOne.add(getTxtFax(), gridBagConstraints26);
			// Both tax captions are added before their fields. GridBagLayout places each component
			// by its constraints, so the order of adding does not change the positions.
			pnlTwoOne.add(lblCompanyTaxNo, gridBagConstraints27);
			pnlTwoOne.add(lblCompanyVatNo, gridBagConstraints28);

			pnlTwoOne.add(getTxtCompanyTaxNo(), gridBagConstraints29);
			pnlTwoOne.add(getTxtCompanyVatNo(), gridBagConstraints30);
		}
		return pnlTwoOne;
	}

	/**
	 * This method initializes txtcontactPerson
	 *
	 * @return za.co.sb.core.client.components.textfield.SBTextField
	 */
	private SBTextField getTxtcontactPerson() {
		// validateScreenElements and removeErrors also reach this field through this getter to
		// mark and clear it.
		if (txtContactPerson == null) {
			txtContactPerson = new SBTextField("txtContPerson");
			txtContactPerson.setMaximumSize(new Dimension(220, 22));
			txtContactPerson.setMinimumSize(new Dimension(220, 22));
			txtContactPerson.setSize(new Dimension(220, 22));
			txtContactPerson.setPreferredSize(new Dimension(220, 22));
		}
		return txtContactPerson;
	}

	/**
	 * This method initializes txtEmail
	 *
	 * @return za.co.sb.core.client.components.textfield.SBTextField
	 */
	private SBTextField getTxtEmail() {
		if (txtEmail == null) {
			txtEmail = new SBTextField("txtEmail");
			txtEmail.setMaximumSize(new Dimension(220, 22));
			txtEmail.setMinimumSize(new Dimension(220, 22));
			txtEmail.setSize(new Dimension(220, 22));
			txtEmail.setPreferredSize(new Dimension(220, 22));
		}
		return txtEmail;
	}

	/**
	 * This method initializes txtPhone
	 *
	 * @return za.co.sb.core.client.components.textfield.SBTextField
	 */
	private SBTextField getTxtPhone() {
		if (txtPhone == null) {
			txtPhone = new SBTextField("txtPhone");
			txtPhone.setMaximumSize(new Dimension(180, 22));
			txtPhone.setMinimumSize(new Dimension(180, 22));
			txtPhone.setSize(new Dimension(180, 22));
			txtPhone.setPreferredSize(new Dimension(180, 22));
		}
		return txtPhone;
	}

	/**
	 * This method initializes txtFax
	 *
	 * @return za.co.sb.core.client.components.textfield.SBTextField
	 */
	private SBTextField getTxtFax() {
		if (txtFax == null) {
			txtFax = new SBTextField("txtFax");
			txtFax.setMaximumSize(new Dimension(180, 22));
			txtFax.setMinimumSize(new Dimension(180, 22));
			txtFax.setSize(new Dimension(180, 22));
			txtFax.setPreferredSize(new Dimension(180, 22));
		}
		return txtFax;
	}

	/**
	 * This method initializes txtCompanyTaxNo
	 *
	 * @return za.co.sb.core.client.components.textfield.SBTextField
	 */
	private SBTextField getTxtCompanyTaxNo() {
		if (txtCompanyTaxNo == null) {
			txtCompanyTaxNo = new SBTextField("txtCompTaxNo");
			txtCompanyTaxNo.setMaximumSize(new Dimension(180, 22));
			txtCompanyTaxNo.setMinimumSize(new Dimension(180, 22));
			txtCompanyTaxNo.setSize(new Dimension(180, 22));
			txtCompanyTaxNo.setPreferredSize(new Dimension(180, 22));
		}
		return txtCompanyTaxNo;
	}

	/**
	 * This method initializes txtCompanyVatNo
	 *
	 * @return za.co.sb.core.client.components.textfield.SBTextField
	 */
	private SBTextField getTxtCompanyVatNo() {
		if (txtCompanyVatNo == null) {
			txtCompanyVatNo = new SBTextField("txtCompVATNo");
			txtCompanyVatNo.setMaximumSize(new Dimension(180, 22));
			txtCompanyVatNo.setMinimumSize(new Dimension(180, 22));
			txtCompanyVatNo.setSize(new Dimension(180, 22));
			txtCompanyVatNo.setPreferredSize(new Dimension(180, 22));
		}
		return txtCompanyVatNo;
	}

	/**
	 * @param arg
	 */
	public static void main(String[] arg){
		// Builds the object only, without calling initializeAndLayoutComponents or
		// fetchInitializationData.
		UpdateCustomerDetails main = new UpdateCustomerDetails();
		JFrame frame = new JFrame("Company Details");
		frame.setResizable(false);
		Container contentPane = frame.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(main, BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		// Called after pack, so the fixed 1200 by 1200 size replaces the packed size.
		frame.setSize(1200,1200);
		frame.setVisible(true);
	}

	/**
	 * This method initializes pnlMain
	 *
	 * @return za.co.sb.core.client.components.containers.SBPanel
	 */
	private SBPanel getPnlMain() {
		if (pnlMain == null) {


			// Row 2 sits between the contact block and the buttons. Its weighty 1 takes the spare
			// height and pushes pnlBottom to the bottom.
			GridBagConstraints gridBagConstraintsB = new GridBagConstraints();
			gridBagConstraintsB.insets = new Insets(0, 0, 0, 5);
			gridBagConstraintsB.gridy = 2;
			gridBagConstraintsB.ipadx = 0;
			gridBagConstraintsB.ipady = 0;
			gridBagConstraintsB.weightx = 1.0;
			gridBagConstraintsB.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsB.weighty = 1.0;
			// This second assignment is the fill value in effect, so the filler stretches
			// vertically.
			gridBagConstraintsB.fill = GridBagConstraints.VERTICAL;
			gridBagConstraintsB.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsB.gridx = 0;


			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.insets = new Insets(6, 10, 5, 5);
			gridBagConstraints3.gridy = 3;
			gridBagConstraints3.ipadx = 0;
			gridBagConstraints3.ipady = 0;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
 			gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints3.gridx = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.insets = new Insets(6, 10, 0, 5);
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.ipadx = 0;
			gridBagConstraints2.ipady = 0;
			gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridx = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.insets = new Insets(6, 10, 0, 5);
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.ipadx = 0;
			gridBagConstraints1.ipady = 0;
			gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridx = 0;
			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());
			pnlMain.setSize(new Dimension(949, 673));
			// Rows from top to bottom: company details in row 0, contact details in row 1, the
			// filler in row 2 and the buttons in row 3. The add calls are in a different order,
			// but the constraints decide the rows.
			pnlMain.add(getPnlOne(), gridBagConstraints1);
			pnlMain.add(getPnlTwo(), gridBagConstraints2);
			pnlMain.add(getPnlBottom(), gridBagConstraints3);
			pnlMain.add(getPnlBottom2(), gridBagConstraintsB);
		}
		return pnlMain;
	}

	/**
	 * This method initializes pnlOne
	 *
	 * @return za.co.sb.core.client.components.containers.SBPanel
	 */
	private SBPanel getPnlOne() {
			// Builds a new panel and new caption labels on every call. It is reached only from
			// getPnlMain, inside that method's null guard, so it runs once per screen.
			GridBagConstraints gridBagConstraintsBlank = new GridBagConstraints();
			gridBagConstraintsBlank.insets = new Insets(1,1,10, 0);
			gridBagConstraintsBlank.gridy = 0;
			gridBagConstraintsBlank.ipadx = 0;
			gridBagConstraintsBlank.ipady = 0;
			gridBagConstraintsBlank.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsBlank.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsBlank.weightx = 1.0;
			gridBagConstraintsBlank.gridx = 3;
			// The blank label spans rows 0 to 2 in column 3 with weightx 1, taking the extra width
			// so the company columns stay on the left.
			gridBagConstraintsBlank.gridheight=3;

			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.insets = new Insets(1, 20, 10, 0);
			gridBagConstraints14.gridy = 3;
			gridBagConstraints14.ipadx = 0;
			gridBagConstraints14.ipady = 0;
			gridBagConstraints14.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints14.fill = GridBagConstraints.NONE;
			gridBagConstraints14.weightx = 0.0;
			gridBagConstraints14.gridx = 2;

			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.insets = new Insets(1, 40, 10, 0);
			gridBagConstraints13.gridy = 3;
			gridBagConstraints13.ipadx = 0;
			gridBagConstraints13.ipady = 0;
			gridBagConstraints13.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints13.fill = GridBagConstraints.NONE;
			gridBagConstraints13.weightx = 0.0;
			gridBagConstraints13.gridx = 1;

			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.insets = new Insets(1, 4, 10, 0);
			gridBagConstraints12.gridy = 3;
			gridBagConstraints12.ipadx = 0;
			gridBagConstraints12.ipady = 0;
			gridBagConstraints12.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints12.fill = GridBagConstraints.NONE;
			gridBagConstraints12.weightx = 0.0;
			gridBagConstraints12.gridx = 0;


			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.insets = new Insets(14, 20, 0, 0);
			gridBagConstraints11.gridy = 2;
			gridBagConstraints11.ipadx = 0;
			gridBagConstraints11.ipady = 0;
			gridBagConstraints11.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints11.gridx = 2;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.insets = new Insets(14, 40, 0, 0);
			gridBagConstraints10.gridy = 2;
			gridBagConstraints10.ipadx = 0;
			gridBagConstraints10.ipady = 0;
			gridBagConstraints10.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints10.gridx = 1;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.insets = new Insets(14, 4, 0, 0);
			gridBagConstraints9.gridy = 2;
			gridBagConstraints9.ipadx = 0;
			gridBagConstraints9.ipady = 0;
			gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints9.gridx = 0;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.insets = new Insets(1, 20, 0, 0);
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.ipadx = 0;
			gridBagConstraints8.ipady = 0;
			gridBagConstraints8.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.gridx = 2;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.insets = new Insets(1, 40, 0, 0);
			gridBagConstraints7.gridy = 1;
			gridBagConstraints7.ipadx = 0;
			gridBagConstraints7.ipady = 0;
			gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints7.fill = GridBagConstraints.NONE;
			gridBagConstraints7.weightx = 0.0;
			gridBagConstraints7.gridx = 1;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.insets = new Insets(1, 4, 0, 0);
			gridBagConstraints6.gridy = 1;
			gridBagConstraints6.ipadx = 0;
			gridBagConstraints6.ipady = 0;
			gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints6.fill = GridBagConstraints.NONE;
			gridBagConstraints6.weightx = 0.0;
			gridBagConstraints6.gridx = 0;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.ipadx = 0;
			gridBagConstraints5.ipady = 0;
			gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints5.gridx = 2;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.insets = new Insets(6, 40, 0, 0);
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.ipadx = 0;
			gridBagConstraints4.ipady = 0;
			gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new Insets(6, 4, 0, 0);
			gridBagConstraints.gridy = 0;
			gridBagConstraints.ipadx = 0;
			gridBagConstraints.ipady = 0;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.gridx = 0;
			// Captions are created here directly. The value labels come from lazy getters, so
			// setInitializationDataOnScreen can fill them.
			lblStatus = new SBI18NLabel("INIstatus");
			lblRegistrationNo= new SBI18NLabel("INIregistrationNumber");
			lblBankRelationManager = new SBI18NLabel("INIbankRelationshipManager");
			lblSystemId = new SBI18NLabel("INIsystemID");
			lblExternalId = new SBI18NLabel("INIexternalID");
			lblCompanyName = new SBI18NLabel("INIcompanyName");

			pnlOne = new SBPanel();
			pnlOne.setLayout(new GridBagLayout());
			pnlOne.setBorder(borderFilterForPnlOne);//Company Details

			pnlOne.add(lblCompanyName, gridBagConstraints);

			pnlOne.add(lblExternalId, gridBagConstraints4);
			pnlOne.add(lblSystemId, gridBagConstraints5);

			pnlOne.add(getLblCompanyNameValue(), gridBagConstraints6);
			pnlOne.add(getLblExternalIdValue(), gridBagConstraints7);
			pnlOne.add(getLblSystemIdValue(), gridBagConstraints8);

			pnlOne.add(lblBankRelationManager,gridBagConstraints9);
			pnlOne.add(lblRegistrationNo,gridBagConstraints10);
			pnlOne.add(lblStatus,gridBagConstraints11);

			pnlOne.add(getLblBankRelationManagerValue(), gridBagConstraints12);
			pnlOne.add(getLblRegistrationNoValue(), gridBagConstraints13);
			pnlOne.add(getLblStatusValue(), gridBagConstraints14);

			pnlOne.add(new SBLabel(" "),gridBagConstraintsBlank);
		return pnlOne;
	}

	/**
	 * This method initializes lblExternalIdValue
	 *
	 * @return za.co.sb.core.client.components.label.SBLabel
	 */
	private SBLabel getLblExternalIdValue() {
		if (lblExternalIdValue == null) {
			// Fixed at 190 by 22 by setting the minimum and preferred sizes equal. The text is set
			// on each load.
			lblExternalIdValue = new SBLabel();
			lblExternalIdValue.setMaximumSize(new Dimension(190, 22));
			lblExternalIdValue.setMinimumSize(new Dimension(190, 22));
			lblExternalIdValue.setSize(new Dimension(190, 22));
			lblExternalIdValue.setPreferredSize(new Dimension(190, 22));
		}
		return lblExternalIdValue;
	}

	/**
	 * This method initializes lblRegistrationNoValue
	 *
	 * @return za.co.sb.core.client.components.label.SBLabel
	 */
	private SBLabel getLblRegistrationNoValue() {
		if (lblRegistrationNoValue == null) {
			lblRegistrationNoValue = new SBLabel();
			lblRegistrationNoValue.setMaximumSize(new Dimension(190, 22));
			lblRegistrationNoValue.setMinimumSize(new Dimension(190, 22));
			lblRegistrationNoValue.setSize(new Dimension(190, 22));
			lblRegistrationNoValue.setPreferredSize(new Dimension(190, 22));
		}
		return lblRegistrationNoValue;
	}

	/**
	 * This method initializes lblSystemIdValue
	 *
	 * @return za.co.sb.core.client.components.label.SBLabel
	 */
	private SBLabel getLblSystemIdValue() {
		if (lblSystemIdValue == null) {
			lblSystemIdValue = new SBLabel();
			lblSystemIdValue.setMaximumSize(new Dimension(100, 22));
			lblSystemIdValue.setMinimumSize(new Dimension(100, 22));
			lblSystemIdValue.setSize(new Dimension(100, 22));
			lblSystemIdValue.setPreferredSize(new Dimension(100, 22));
		}
		return lblSystemIdValue;
	}

	/**
	 * This method initializes lblBankRelationManagerValue
	 *
	 * @return za.co.sb.core.client.components.label.SBLabel
	 */
	private SBLabel getLblBankRelationManagerValue() {
		if (lblBankRelationManagerValue == null) {
			lblBankRelationManagerValue = new SBLabel();
			lblBankRelationManagerValue.setMaximumSize(new Dimension(210, 22));
			lblBankRelationManagerValue.setMinimumSize(new Dimension(210, 22));
			lblBankRelationManagerValue.setSize(new Dimension(210, 22));
			lblBankRelationManagerValue.setPreferredSize(new Dimension(210, 22));
		}
		return lblBankRelationManagerValue;
	}

	/**
	 * This method initializes lblStatusValue
	 *
	 * @return za.co.sb.core.client.components.label.SBLabel
	 */
	private SBLabel getLblStatusValue() {
		if (lblStatusValue == null) {
			lblStatusValue = new SBLabel();
			lblStatusValue.setMaximumSize(new Dimension(100, 22));
			lblStatusValue.setMinimumSize(new Dimension(100, 22));
			lblStatusValue.setSize(new Dimension(100, 22));
			lblStatusValue.setPreferredSize(new Dimension(100, 22));
		}
		return lblStatusValue;
	}

	/**
	 * This method initializes lblCompanyNameValue
	 *
	 * @return za.co.sb.core.client.components.label.SBLabel
	 */
	private SBLabel getLblCompanyNameValue() {
		if (lblCompanyNameValue == null) {
			lblCompanyNameValue = new SBLabel();
			lblCompanyNameValue.setMaximumSize(new Dimension(210, 22));
			lblCompanyNameValue.setMinimumSize(new Dimension(210, 22));
			lblCompanyNameValue.setSize(new Dimension(210, 22));
			lblCompanyNameValue.setPreferredSize(new Dimension(210, 22));
		}
		return lblCompanyNameValue;
	}

	/**
	 * This method initializes pnlTwo
	 *
	 * @return za.co.sb.core.client.components.containers.SBPanel
	 */
	private SBPanel getPnlTwo() {
		// Layout: pnlTwoOne spans columns 0 and 1 of row 0, and the filler pnlTwoTwo takes column
		// 2. In row 1, pnlTwoThree is in column 0 and the address block spans columns 1 and 2.
		if (pnlTwo == null) {

			GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
			gridBagConstraints47.insets = new Insets(14, 0, 0, 0);
			gridBagConstraints47.gridy = 1;
			gridBagConstraints47.ipadx = 0;
			gridBagConstraints47.ipady = 0;
			gridBagConstraints47.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints47.weightx = 1.0;
			gridBagConstraints47.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints47.gridx = 1;
			gridBagConstraints47.gridwidth = 2;

			GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
			gridBagConstraints46.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints46.gridx = 0;
			gridBagConstraints46.gridy = 1;
			gridBagConstraints46.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints46.ipadx = 0;
			gridBagConstraints46.gridwidth = 1;
			GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
			gridBagConstraints45.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints45.gridy = 0;
			gridBagConstraints45.ipadx = 0;
			gridBagConstraints45.ipady = 0;
			gridBagConstraints45.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints45.weightx = 1.0;
			gridBagConstraints45.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints45.gridx = 2;
			gridBagConstraints45.gridwidth = 1;
			GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
			gridBagConstraints44.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints44.gridy = 0;
			gridBagConstraints44.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints44.ipadx = 0;
			gridBagConstraints44.weightx = 1.0;
			gridBagConstraints44.fill = GridBagConstraints.NONE;
			gridBagConstraints44.gridx = 0;
			// With fill NONE, pnlTwoOne keeps its preferred size even though weightx gives its
			// cells extra width.
			gridBagConstraints44.gridwidth = 2;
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
	 * This method initializes pnlBottom
	 *
	 * @return za.co.sb.core.client.components.containers.SBPanel
	 */
	private SBPanel getPnlBottom() {
		if (pnlBottom == null) {
			pnlBottom = new SBPanel();
			// BorderLayout puts the save button at the far left and reset and cancel at the far
			// right, whatever the panel width.
			pnlBottom.setLayout(new BorderLayout());
			pnlBottom.add(getPnlSave(), BorderLayout.WEST);
			pnlBottom.add(getPnlCancelReset(), BorderLayout.EAST);



		}
		return pnlBottom;
	}

	/**
	 * This method initializes pnlSave
	 *
	 * @return za.co.sb.core.client.components.containers.SBPanel
	 */
	private SBPanel getPnlSave() {
		if (pnlSave == null) {
			pnlSave= new SBPanel();
			pnlSave.setLayout(new FlowLayout(FlowLayout.LEFT));
			pnlSave.add(getBtnSave());
		}
		return pnlSave;
	}

	/**
	 * This method initializes pnlCancelReset
	 *
	 * @return za.co.sb.core.client.components.containers.SBPanel
	 */
	private SBPanel getPnlCancelReset() {
		if (pnlCancelReset == null) {
			pnlCancelReset= new SBPanel();
			pnlCancelReset.setLayout(new FlowLayout(FlowLayout.RIGHT));
			pnlCancelReset.add(getBtnReset());
			pnlCancelReset.add(getBtnCancel());

		}
		return pnlCancelReset;
	}

	/**
	 * This method initializes pnlBottom2
	 *
	 * @return za.co.sb.core.client.components.containers.SBPanel
	 */
	private SBPanel getPnlBottom2() {
		if (pnlBottom2 == null) {
			// Empty panel that only occupies the weighted row in pnlMain.
			pnlBottom2 = new SBPanel();
			pnlBottom2.setLayout(new GridBagLayout());
		}
		return pnlBottom2;
	}

	/**
	 * This method initializes btnSave
	 *
	 * @return za.co.sb.core.client.components.button.SBNavButton
	 */
	private SBNavButton getBtnSave() {
		if (btnSave == null) {
			// The first argument is the action string that validateScreen and notifyAction compare
			// against "CrudSave".
			btnSave = new SBNavButton("CrudSave","INIsave");
		}
		return btnSave;
	}

	/**
	 * This method initializes btnReset
	 *
	 * @return za.co.sb.core.client.components.button.SBI18NButton
	 */
	private SBI18NButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new SBI18NButton("INIreset");
			btnReset.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					// The options are message keys for the dialog buttons. Only a YES_OPTION
					// result reloads the screen.
					String[] options = new String[] {"INIreset", "INIcancel"};
					int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog("gWRNreset", "INIwarning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, options);
					if (returnValue == JOptionPane.YES_OPTION) {
						// Reload order: the fetch reads again from the flow controller, the fill
						// step overwrites every widget, then messages and error markers are
						// cleared. All unsaved edits are lost.
						fetchInitializationData();
						setInitializationDataOnScreen(null);
						resetMessage();
						removeErrors();
					}
				}

			});
		}
		return btnReset;
	}

	/**
	 * This method initializes btnCancel
	 *
	 * @return za.co.sb.core.client.components.button.SBNavButton
	 */
	private SBNavButton getBtnCancel() {
		if (btnCancel == null) {
			// The string "Close" is not tested anywhere in this class.
			btnCancel = new SBNavButton("Close","INIcancel");
		}
		return btnCancel;
	}

	/**
	 * Empty; setup happens in initializeAndLayoutComponents instead.
	 */
	public void initializeScreen() {

	}

	public void notifyAction(String arg0) {
		// Only "CrudSave" builds the CRUD TO; every other action string is ignored here.
		if ("CrudSave".equals(arg0)) {
			submitDetails();
		}

	}

	public void notifyReturn(String arg0) {

	}

	public void setPreviousScreenData(NavigationDataModel arg0) {

	}

	public void setPreviousScreenData(NavigationDataModel arg0,
			String arg1) {

	}

	/**
	 * Keeps no screen data and always returns null.
	 */
	public NavigationDataModel storeScreenData(String arg0, Map arg1) {
		return null;
	}

	public AbstractCRUDTO getCRUDTO() {
		// Returns null until submitDetails has run at least once.
		return customerDetailCRUDTO;
	}

	/**
	 * Ignores its argument; the CRUD TO is built only by submitDetails.
	 */
	public void setCRUDTO(TransferObject arg0) {

	}

	protected ArrayList validateScreenElements() {
		// Adds one message per failing field and also marks that field. The checks use the raw
		// text, so a value of only spaces counts as filled, while the email is trimmed before its
		// pattern check.
		ArrayList<SBMessage> message = new ArrayList<SBMessage>();

		if(txtContactPerson.getText().length() == 0){
			String []params = new String[] {Internationalizer.getInstance().retrieveValue("INIcontactPerson")};
			message.add(new SBMessage(SBMessage.ERROR, "ERRmandatoryField", params));
			getTxtcontactPerson().setInError("ERRmandatoryField", params);
		}

		if(txtPhone.getText().length() == 0){
			String []params = new String[] {Internationalizer.getInstance().retrieveValue("INIphone")};
			message.add(new SBMessage(SBMessage.ERROR, "ERRmandatoryField", params));
			getTxtPhone().setInError("ERRmandatoryField", params);
		}

		if(txtEmail.getText().length() == 0){
			String []params = new String[] {Internationalizer.getInstance().retrieveValue("INIemail")};
			message.add(new SBMessage(SBMessage.ERROR, "ERRmandatoryField", params));
			getTxtEmail().setInError("ERRmandatoryField", params);
		}else{
			// A result of 1 maps to ERRinvalidEmail and 2 to gERRincorrectDomainLength. Any other
			// result adds no message.
			int validEmail = RegExpressions.isValidEmailAddress(txtEmail.getText().trim());
			if(validEmail == 1){
				String []params = new String[] {Internationalizer.getInstance().retrieveValue("INIemail")};
				message.add((new SBMessage(SBMessage.ERROR, "ERRinvalidEmail", params)));
				txtEmail.setInError("ERRinvalidEmail", params);
			}
			if(validEmail  == 2){
				String []params = new String[] {Internationalizer.getInstance().retrieveValue("INIemail")};
				message.add((new SBMessage(SBMessage.ERROR, "gERRincorrectDomainLength", params)));
				txtEmail.setInError("gERRincorrectDomainLength", params);
			}
		}

		// Only address line one and the city are mandatory in the address; the other address
		// fields pass when empty.
		if(txtAddressLine1.getText().length() == 0){
			String []params = new String[] {Internationalizer.getInstance().retrieveValue("INIaddressLine1")};
			message.add(new SBMessage(SBMessage.ERROR, "ERRmandatoryField", params));
			getTxtAddressLine1().setInError("ERRmandatoryField", params);
		}

		if(txtCity.getText().length() == 0){
			String []params = new String[] {Internationalizer.getInstance().retrieveValue("INIcity")};
			message.add(new SBMessage(SBMessage.ERROR, "ERRmandatoryField", params));
			getTxtCity().setInError("ERRmandatoryField", params);
		}

		return message;
	}

	public boolean validateScreen(String action) {

		// Passed to setMessages together with the summary key when errors are found.
		String[] msgList = new String[] { "view all errors" };
		// Old messages and markers are cleared on every action, not only on saves.
		resetMessage();
		removeErrors();
		// Any action other than "CrudSave" returns true without checking fields.
		if ("CrudSave".equals(action)) {
			ArrayList errorMessages = validateScreenElements();
			// Repaints and revalidates so the error markers set during validation become visible.
			this.repaint();
			this.revalidate();
			if (errorMessages.size() > 0) {
				setMessages(errorMessages,"ERRmultipleErrorsOnData",msgList, 0);
				return false;
			}else{
				// Recorded only when every check passes; a failed save leaves the previous status
				// unchanged.
				setScreenStatus("Update");
			}
		}
		return true;
	}

	public void removeErrors() {

		// Clears exactly the five fields that validateScreenElements can mark in error.
		getTxtcontactPerson().resetError();
		getTxtAddressLine1().resetError();
		getTxtCity().resetError();
		getTxtEmail().resetError();
		getTxtPhone().resetError();

	}

	public String getCustomerName() {
		return this.customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#abortBackEvent()
	 */
	public boolean abortBackEvent() {
		// A YES answer returns false; any other result, including closing the dialog, returns
		// true.
		int returnValue = SBI18NDisplayDialog.showI18NWarningDialog(this,"MSGcancel","INIwarning",JOptionPane.YES_NO_OPTION);
		if (returnValue == JOptionPane.YES_OPTION) {
			return false;
		}
		return true;
	}

	/**
	 * @return the screenStatus
	 */
	public String getScreenStatus() {
		// Null until validateScreen first accepts a save.
		return screenStatus;
	}

	/**
	 * @param screenStatus the screenStatus to set
	 */
	public void setScreenStatus(String screenStatus) {
		// validateScreen sets the value "Update" here after a save passes its checks.
		this.screenStatus = screenStatus;
	}

}
