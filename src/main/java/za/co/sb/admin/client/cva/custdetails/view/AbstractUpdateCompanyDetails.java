/*
 * Abstract screen for editing a company customer's details. fetchInitializationData loads the
 * customer detail and reference data through the flow controller and keeps the company, contact,
 * address and country list in fields. setInitializationDataOnScreen turns the one-letter status
 * into localized text and binds the transfer object onto the fields, with inner adapters filling
 * the country combos, language label, operation mode radios and password change frequency. On
 * save, validateScreen copies the fields back, validates them and, if nothing failed, builds the
 * CRUD object that getCRUDTO returns, so fetchInitializationData must run first.
 */
package za.co.sb.admin.client.cva.custdetails.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.swing.JRadioButton;

import za.co.sb.admin.client.cva.custdetails.comparators.CountryTOComparator;
import za.co.sb.admin.customerdetails.cva.to.CompanyInformationTO;
import za.co.sb.admin.customerdetails.cva.to.CustomerDetailCRUDTO;
import za.co.sb.admin.customerdetails.cva.to.CustomerDetailTO;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.databinderadapter.DataBinder;
import za.co.sb.core.client.components.databinderadapter.DataBinderAdapter;
import za.co.sb.core.client.components.databinderadapter.DataBindingException;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textfield.SBIntegerFormattedField;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.regex.RegExpressions;
import za.co.sb.core.client.validation.annotationframework.framework.ValidationSingleton;
import za.co.sb.core.contact.to.AddressTO;
import za.co.sb.core.contact.to.ContactDetailTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.reference.to.CountryListTO;
import za.co.sb.core.reference.to.CountryTO;
import za.co.sb.core.reference.to.ReferenceDataTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.framework.validation.annotationframework.framework.InvalidValue;

public abstract class AbstractUpdateCompanyDetails extends SimpleFieldContainer implements ScreenComponent 
{
	private static final Logger log = Logger.getLogger(AbstractUpdateCompanyDetails.class.getName());

	private AddressTO addressTO = null;
	private ContactDetailTO contactDetail = null;
	private CountryListTO countryListTO = null;
	/**
	 * Scratch reference reused by both country setup loops and both country adapters; it holds
	 * whichever country was last handled, not the customer's own country.
	 */
	private CountryTO countryTO = null;
	/**
	 * Stays null until a CrudSave validation passes and submitDetails builds it; getCRUDTO returns
	 * whatever is here.
	 */
	private CustomerDetailCRUDTO customerDetailCRUDTO = null;
	private Data customerDetailsData = null;
	private CustomerDetailTO customerDetailTO  = null;
	private String customerName;
	private ReferenceDataTO referenceTo = null;
	private String screenStatus = null;
	/**
	 * Created on first use by getReUsableRef, so the radio buttons and count field all come from
	 * one CommonComponents instance.
	 */
	private CommonComponents reUsable = null;
	private CompanyInformationTO companyInformationTO;
	
	public AbstractUpdateCompanyDetails() {}

	public Object fetchInitializationData() 
	{
		contactDetail = new ContactDetailTO();
		addressTO = new AddressTO();
		// The flow controller's table data under the key "ViewCustomerDetailsModel" is translated
		// into a CustomerDetailTO; the contact detail and address taken from it replace the empty
		// objects created just above.
		customerDetailsData = FlowFactory.getInstance().getFlowController().getTableData("ViewCustomerDetailsModel");
		customerDetailTO = (CustomerDetailTO) DataTranslator.populateTransferObjectWith(customerDetailsData);
		companyInformationTO = customerDetailTO.getCompanyInformation();
		contactDetail = customerDetailTO.getContactDetail();
        // Reference data supplies the country list that both country combo boxes are built from.
        referenceTo = (ReferenceDataTO) (Object) FlowFactory.getInstance().getFlowController().getTO("Reference");
        addressTO = contactDetail.getContactAddress();
		countryListTO = referenceTo.getCountryList();
		// Returns null; everything this step loads is kept in the fields above for the later
		// binding and validation steps.
		return null;
	}

	public AbstractCRUDTO getCRUDTO() 
	{
		return customerDetailCRUDTO;
	}

	/**
	 * The argument must be a CustomerDetailTO or the cast throws; a null argument keeps the
	 * current working object.
	 */
	public void setCRUDTO(TransferObject transferObject) 
	{
		if (transferObject != null) 
		{
			customerDetailTO = (CustomerDetailTO) transferObject;
			customerDetailTO.setRequireEndorsement("false");
		}
	}

	public String getCustomerName() {
		return customerName;
	}

	/**
	 * Splits on whitespace, lowercases each word, capitalises its first letter and joins the words
	 * with single spaces, e.g. "SOUTH  AFRICA" becomes " South", then " South Africa", trimmed to
	 * "South Africa"; src must not be null, and a blank string gives "".
	 */
	private String getTitleCase(String src) 
	{
		StringTokenizer stringTokenizer = new StringTokenizer(src);
		String temp = "";
		String previousTemp = "";
		String subseq = "";
		String element = "";
		while (stringTokenizer.hasMoreElements()) 
		{
			element = (String) stringTokenizer.nextElement();
			element = element.toLowerCase();
			temp = element.substring(0, 1).toUpperCase();
			subseq = element.subSequence(1, element.length()).toString();
			temp = temp.concat(subseq);
			previousTemp = previousTemp + " " + temp;
		}
		return previousTemp.trim();
	}

	public void notifyAction(String action) 
	{}

	public void notifyReturn(String originalActionKey) 
	{}

	public void setCustomerName(String customerName) 
	{
		this.customerName = customerName;  
	}

	/*Depending on the status of customer details, status value should be set*/
	public void setInitializationDataOnScreen(Object value) 
	{
		// Rewrites the status on the transfer object itself: C, U, D, S and A become the pending
		// creation, maintenance, deletion, suspension and enablement texts, N becomes the active
		// text, and any other value is left as is; the status must not be null.
		if(customerDetailTO != null && customerDetailTO.getCompanyInformation() != null)
		{
			if(customerDetailTO.getCompanyInformation().getStatus().equalsIgnoreCase("C"))
			{
				customerDetailTO.getCompanyInformation().setStatus(Internationalizer.getInstance().retrieveValue("INIPendingcompanyDetailsCreation"));	
			}
			if(customerDetailTO.getCompanyInformation().getStatus().equalsIgnoreCase("U"))
			{
				customerDetailTO.getCompanyInformation().setStatus(Internationalizer.getInstance().retrieveValue("INIPendingcompanyDetailsMaintananceSmallCase"));
			}
			if(customerDetailTO.getCompanyInformation().getStatus().equalsIgnoreCase("D"))
			{
				customerDetailTO.getCompanyInformation().setStatus(Internationalizer.getInstance().retrieveValue("INIPendingcompanyDetailsDeletion"));
			}
			if(customerDetailTO.getCompanyInformation().getStatus().equalsIgnoreCase("S"))
			{
				customerDetailTO.getCompanyInformation().setStatus(Internationalizer.getInstance().retrieveValue("INIPendingcompanyDetailsSuspension"));
			} 
			if(customerDetailTO.getCompanyInformation().getStatus().equalsIgnoreCase("A"))
			{
				customerDetailTO.getCompanyInformation().setStatus(Internationalizer.getInstance().retrieveValue("INIPendingcompanyDetailsEnablement"));
			}
			if(customerDetailTO.getCompanyInformation().getStatus().equalsIgnoreCase("N"))
			{
				customerDetailTO.getCompanyInformation().setStatus(Internationalizer.getInstance().retrieveValue("INIcompanyDetailsActive"));
			}
		}	
    	 // A binding failure is only logged, so the screen is still shown with whatever fields
    	 // were filled.
    	 try {
			DataBinder.popuplateFieldsFromObject(getFields(), customerDetailTO);
		} catch (DataBindingException e) {
			log.warning("DataBindingException occurred in AbstractUpdateCompanyDetails.setInitializationDataOnScreen" + e.getMessage());
		}
	}
	
	@SuppressWarnings("unchecked")
	private void setupCountries(List lstCountries) 
    {  
		// Sorts the given list in place by lowercased name before the entries are added to the
		// combo.
		if ((lstCountries != null) && (lstCountries.size() > 0)) {
			Collections.sort(lstCountries, new CountryTOComparator());
		}
		
		// Empties the combo first so that binding again does not add every country a second time.
		if (((SBJComboBox) findComponent("contactDetail.contactAddress.countryCode")).getItemCount() != 0){
			((SBJComboBox) findComponent("contactDetail.contactAddress.countryCode")).removeAllItems();
		}
		
		String physicalCountryCode = addressTO.getCountryCode();
        // The null check above only guards the sort; this loop still needs a non-null list.
        for(int i = 0; i < lstCountries.size(); i++) 
        { 
        	// The entry's toString() is title-cased and written back as the country name, so the
        	// combo shows the cased name.
        	String coutryName = getTitleCase(lstCountries.get(i).toString());
        	countryTO = (CountryTO) lstCountries.get(i);
        	countryTO.setCountryName(coutryName);
        	((SBJComboBox) findComponent("contactDetail.contactAddress.countryCode")).addItem(lstCountries.get(i));
        	 // With no address country code nothing is selected; at index 0 a non-matching code
        	 // clears the selection, and a match at any index selects that entry, e.g. "ZA" sorted
        	 // to index 5 clears at 0 and selects at 5, while an unknown code leaves nothing
        	 // selected.
        	 if (physicalCountryCode == null || (i == 0 && !physicalCountryCode.equals(countryTO.getCountryCode()))) {
				// no country code set select the null
				((SBJComboBox) findComponent("contactDetail.contactAddress.countryCode")).setSelectedIndex(-1);
			} else if (physicalCountryCode.equals(countryTO.getCountryCode())) {
				((SBJComboBox) findComponent("contactDetail.contactAddress.countryCode")).setSelectedItem(lstCountries.get(i));
			}
        }
    }
	@SuppressWarnings("unchecked")
	private void setupPostalCountries(List lstCountries) 
    {  
		if ((lstCountries != null) && (lstCountries.size() > 0)) {
			Collections.sort(lstCountries, new CountryTOComparator());
		}
		if (((SBJComboBox) findComponent("postalAddress.countryCode")).getItemCount() != 0){
			((SBJComboBox) findComponent("postalAddress.countryCode")).removeAllItems();
		}
		
		// Same steps as setupCountries but for the postal combo, taking the code from the
		// customer's postal address, which must not be null.
		String postalAddressCountryCode = customerDetailTO.getPostalAddress().getCountryCode();
		
        for(int i = 0; i < lstCountries.size(); i++) 
        { 
        	String coutryName = getTitleCase(lstCountries.get(i).toString());
        	countryTO = (CountryTO) lstCountries.get(i);
        	countryTO.setCountryName(coutryName);
        	((SBJComboBox) findComponent("postalAddress.countryCode")).addItem(lstCountries.get(i));
        	
        	if (postalAddressCountryCode == null || (i == 0 && !postalAddressCountryCode.equals(countryTO.getCountryCode()))) {
				// no country code set select the null
        		((SBJComboBox) findComponent("postalAddress.countryCode")).setSelectedIndex(-1);
			} else if (postalAddressCountryCode.equals(countryTO.getCountryCode())) {
				((SBJComboBox) findComponent("postalAddress.countryCode")).setSelectedItem(lstCountries.get(i));
			}
        }
    }

	private void submitDetails() 
	{
	
		// Builds a new CRUD object on each successful save, with the action "update", from the
		// working transfer object's company, contact and postal parts and its version number.
		customerDetailCRUDTO = new CustomerDetailCRUDTO();
		customerDetailCRUDTO.setAction("update");
        customerDetailCRUDTO.setCompanyInformation(customerDetailTO.getCompanyInformation());
        customerDetailCRUDTO.setContactDetail(customerDetailTO.getContactDetail());
        customerDetailCRUDTO.setPostalAddress(customerDetailTO.getPostalAddress());
        customerDetailCRUDTO.setVersionNumber(customerDetailTO.getVersion());

	}

	/**
	 * Only the "CrudSave" action is validated; any other action returns true straight away.
	 */
	public boolean validateScreen(String action)
	{
        if("CrudSave".equals(action))
        	{		
        		// Earlier messages and field highlights are cleared so that only this run's errors
        		// are shown.
        		resetMessage();
        		resetFieldsInError();
        		List<SBMessage> errorMessages = new ArrayList<SBMessage>();
        		// The password change frequency check reads the raw field text, before the fields
        		// are copied into the transfer object.
        		errorMessages = validateScreenElements();
        		try 
        		{
                // The fields must be copied into customerDetailTO before the annotation
                // validation, which checks that object through the wrapper.
                DataBinder.popuplateObjectFromFields(getFields(), customerDetailTO);
                List<InvalidValue> invalidValues = ValidationSingleton.getInstance().validateObject(new CustomerDetailTOValidationWrapper(customerDetailTO));
                int validEmail;
        		String[] params;
        		// The email is checked only when it is not blank; a result of 1 reports
        		// ERRinvalidEmail, 2 reports gERRincorrectDomainLength, and any other result
        		// raises no error.
        		if((customerDetailTO.getContactDetail().getEmail() != null) && !(customerDetailTO.getContactDetail().getEmail().trim().equals(""))) 
        		{
        			validEmail = RegExpressions.isValidEmailAddress(customerDetailTO.getContactDetail().getEmail().trim());
					if (validEmail == 1) 
					{
						params = new String[]{Internationalizer.getInstance().retrieveValue("INIemail")};
						errorMessages.add(new SBMessage(SBMessage.ERROR,"ERRinvalidEmail", params));
						((SBTextField) findComponent("contactDetail.email")).setInError("ERRinvalidEmail", params);
					}
					if (validEmail == 2) 
					{
						params = new String[]{Internationalizer.getInstance().retrieveValue("INIemail")};
                        errorMessages.add(new SBMessage(SBMessage.ERROR,"gERRincorrectDomainLength", params));
						((SBTextField) findComponent("contactDetail.email")).setInError("gERRincorrectDomainLength", params);
					}
				}
				if (!invalidValues.isEmpty()) 
				{
					highlightFieldsInErrorWithParams(invalidValues);
					for (Iterator<InvalidValue> iterator = invalidValues.iterator(); iterator.hasNext();) 
					{
						InvalidValue invalidValue = iterator.next();
						errorMessages.add(new SBMessage(SBMessage.ERROR,invalidValue.getMsgKey(),invalidValue.getMsgParams()));
					}
				}
				// An error from any of the three checks blocks the save; only when none occurred
				// is the status set to "Update" and the CRUD object built.
				if (errorMessages.size() > 0) 
				{
					setMessages(errorMessages);
					return false;
				}
				setScreenStatus("Update");
	            submitDetails();
	    		return true;
        	}
        	catch (DataBindingException e) 
        	{
        		// On a binding failure the save is refused and no CRUD object is built.
        		log.warning("DataBindingException occurred in AbstractUpdateCompanyDetails.validateScreen" + e.getMessage());
        		return false;
        	}
    }
    return true;
}   	      

	public CommonComponents getReUsableRef() 
	{ 
		if (reUsable == null) 
		{
			reUsable = new CommonComponents();
		}
		return reUsable;
	}
	
	private SBIntegerFormattedField getTxtOpsMode()
	{
		return getReUsableRef().getTxtOpsMode();
	}
	
	private JRadioButton getRadBtnJoint()
	{
		return getReUsableRef().getRadBtnJoint();
	}
	
	private JRadioButton getRadBtnSeverally()
	{
		return getReUsableRef().getRadBtnSeverally();
	}
	
	/**
	 * Reading returns the selected country's code, or null when nothing is selected; writing
	 * ignores the bound value and rebuilds the combo from the country list, taking the selection
	 * from addressTO.
	 */
	class CountryDataBindAdapter extends DataBinderAdapter 
	{
		public Object getObjectFromComponent() throws Exception 
		{
			String countryCode = null;
			if(findSBJComboBox("contactDetail.contactAddress.countryCode").getSelectedIndex() != -1){
				countryTO = (CountryTO) findSBJComboBox("contactDetail.contactAddress.countryCode").getSelectedItem();
			 	countryCode = countryTO.getCountryCode(); 
			}
			return countryCode;
		}
		
		public void setObjectOnComponent(Object value) throws Exception 
		{  
			if (countryListTO != null)
			{
				List<CountryTO> lstCountries = countryListTO.getCountries(); 
				setupCountries(lstCountries); 
			}
		}
	}

	/**
	 * Reading returns the contact detail's language unchanged; writing ignores the bound value and
	 * shows the language's display name in a label, so contactDetail and its language must be set.
	 */
	class LanguageDataBindAdapter extends DataBinderAdapter 
	{
		public Object getObjectFromComponent() throws Exception 
		{ 
			return contactDetail.getLanguage();
		}
	
		public void setObjectOnComponent(Object value) throws Exception 
		{  
			String language = contactDetail.getLanguage().getDisplayName().toString();
			if(language != null){
				findSBLabel("contactDetail.language").setText(language);
			}
		} 
	}

	/**
	 * Postal counterpart of CountryDataBindAdapter: reads the selected postal country's code or
	 * null, and rebuilds the postal combo from the country list.
	 */
	class PostalCountryDataBindAdapter extends DataBinderAdapter{
		public Object getObjectFromComponent() throws Exception {
			String postalCountryCode = null; 
			if(findSBJComboBox("postalAddress.countryCode").getSelectedIndex() != -1){
				countryTO =  (CountryTO) findSBJComboBox("postalAddress.countryCode").getSelectedItem();
				postalCountryCode = countryTO.getCountryCode();
			}
			return postalCountryCode;
		}
		
		public void setObjectOnComponent(Object value) throws Exception {
			if (countryListTO != null) {
				List<CountryTO>lstCountries = countryListTO.getCountries();
				setupPostalCountries(lstCountries);
			}
		}
	}
	
	public String getScreenStatus() {
		return screenStatus;
	}

	public void setScreenStatus(String screenStatus) {
		this.screenStatus = screenStatus;
	}

	/**
	 * Reading returns the transfer object's operation mode unchanged, so radio changes are not
	 * read back through this adapter.
	 */
	class OperationModeDataBindAdapter extends DataBinderAdapter
	{
		public Object getObjectFromComponent() throws Exception
		{
			return customerDetailTO.getOperationMode();
		}
		
		public void setObjectOnComponent(Object value) throws Exception
		{
			
			// "JOINT", trimmed and in any case, selects the joint radio and shows the jointly
			// count; any other value, null included, selects severally and leaves the count field
			// untouched.
			if(customerDetailTO.getOperationMode()!= null && customerDetailTO.getOperationMode().trim().equalsIgnoreCase("JOINT"))
			{
				getRadBtnSeverally().setSelected(false);
				getRadBtnJoint().setSelected(true);
				getTxtOpsMode().setValue(customerDetailTO.getJointlyCount());
			}
			else
			{
				getRadBtnSeverally().setSelected(true);
				getRadBtnJoint().setSelected(false);
			}
		}
	}

	/**
	 * Both directions use companyInformationTO captured in fetchInitializationData, not the
	 * company information of an object later installed by setCRUDTO.
	 */
	class PwdChangeFreqDataBindAdapter extends DataBinderAdapter
	{
		public Object getObjectFromComponent() throws Exception
		{
			if(findSBIntegerFormattedField("companyInformation.pwdChangeFrequency").getText()!= null)
			{
				String pwdChangeFrequency  = findSBIntegerFormattedField("companyInformation.pwdChangeFrequency").getText();
				// Non-empty text is parsed and stored, so "90" gives 90, while empty text stores
				// 30; non-numeric text makes parseInt throw NumberFormatException.
				if(!pwdChangeFrequency.equalsIgnoreCase(""))
				{
					int pwdChangeFreq=Integer.parseInt(pwdChangeFrequency);
					companyInformationTO.setPwdChangeFrequency(pwdChangeFreq);
				}
				else
				{
			        companyInformationTO.setPwdChangeFrequency(30);
				}
			}
			return companyInformationTO.getPwdChangeFrequency();
		}
		
		public void setObjectOnComponent(Object value) throws Exception
		{
			// Retrieve data
			int Freq =  companyInformationTO.getPwdChangeFrequency();
			// String.valueOf on an int never returns null, so the field is always set, showing "0"
			// for a zero frequency.
			String pwdChangeFreq = String.valueOf(Freq);
			if(pwdChangeFreq!= null)
			{
				// Populate data on Screen 
				findSBIntegerFormattedField("companyInformation.pwdChangeFrequency").setText(pwdChangeFreq);
			}
		}
	}
	/**
	 * Validation implemented for Password change freq field.
	 */
	private ArrayList<SBMessage> validateScreenElements()
	{
		// Blank text passes; a value above 180 or exactly 0 is reported, so "181" and "0" fail
		// while "1" to "180" pass; non-numeric text makes parseInt throw NumberFormatException.
		ArrayList<SBMessage> message = new ArrayList<SBMessage>();
		String pwrdFreq = "companyInformation.pwdChangeFrequency";
		if(!findSBIntegerFormattedField(pwrdFreq).getText().trim().equals(""))
		{
			if(((Integer.parseInt(findSBIntegerFormattedField(pwrdFreq).getText().trim()) > 180)|| ((Integer.parseInt(findSBIntegerFormattedField(pwrdFreq).getText().trim()))== 0)))
			{
				String[] params = new String[]{Internationalizer.getInstance().retrieveValue("INIpwdChangeFrequency")};
				findSBIntegerFormattedField(pwrdFreq).setInError("ERRinvalidnumericdigit");
				message.add(new SBMessage(SBMessage.ERROR,"ERRinvalidnumericdigit"));
			}
		}
			return message;
		
	}
}
