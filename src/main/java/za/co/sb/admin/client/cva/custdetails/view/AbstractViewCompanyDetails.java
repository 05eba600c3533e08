/*
 * A read-only Swing screen for a customer's company details. On initialization or on notify return
 * it rebuilds its state from the flow controller: it turns the "ViewCustomerDetailsModel" table
 * data into a CustomerDetailTO and fetches the "Reference" country list. The two set...OnScreen
 * methods then rewrite status codes and country codes in that same TO as display text, and bind
 * the TO to the screen fields through DataBinder. They edit the TO in place, so they rely on
 * populateInitialValues having just refreshed it. The edit button is enabled only while the raw
 * company status is "N". Two inner adapters show the language label and the joint/severally
 * operation mode, using controls held by CommonComponents.
 */
package za.co.sb.admin.client.cva.custdetails.view;

import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.swing.JRadioButton;

import za.co.sb.admin.customerdetails.cva.to.CompanyInformationTO;
import za.co.sb.admin.customerdetails.cva.to.CustomerDetailTO;
import za.co.sb.admin.to.custdetails.BICCodeQueryTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.databinderadapter.DataBinder;
import za.co.sb.core.client.components.databinderadapter.DataBinderAdapter;
import za.co.sb.core.client.components.databinderadapter.DataBindingException;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textfield.SBIntegerFormattedField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.contact.to.ContactDetailTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.reference.to.BICCodeTO;
import za.co.sb.core.reference.to.CountryListTO;
import za.co.sb.core.reference.to.CountryTO;
import za.co.sb.core.reference.to.ReferenceDataTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.translator.DataTranslator;

public abstract class AbstractViewCompanyDetails extends SimpleFieldContainer implements ScreenComponent {
	/**
	 * Instance of Logger
	 */
	private static final Logger log = Logger
	.getLogger(AbstractViewCompanyDetails.class.getName());
	
	/**
	 * Instance CompanyInformation
	 */
	private CompanyInformationTO companyInformationTO = null ;
	
	/**
	 * Instance of CustomerDetailTO
	 */
	private CustomerDetailTO  customerDetailTO = null;
	 /**
	  * Set in fetchReportTO to the same object as customerDetailTO, not a copy, so the BIC and
	  * trimmed mode set through it also land on the displayed TO.
	  */
	 private CustomerDetailTO  customerDetailPrintTO = null;
	 
	 
	/**
	 * Instance Contact Detail TO
	 */
	private ContactDetailTO contactDetailTO = null;
	
	/**
	 * Instance of Data
	 */
	private Data  customerDetailsData = null;
	
	/**
	 * Instance of CountryListTO
	 */
	private CountryListTO countryListTO = null;
	
	/**
	 * Scratch holder used by getCountyName; after a lookup it holds the last list entry visited,
	 * which need not be the match.
	 */
	private CountryTO countryTO = null;
	
	/**
	 * Instance of ReferenceDataTO
	 */
	private ReferenceDataTO referenceTo = null;
	
	/**
	 * Set from the company name each time notifyAction runs.
	 */
	private String customerName;
	
	private String screenStatus = null;
	
	/**
	 * Created lazily by getReUsableRef; it owns the operation-mode buttons and count field that
	 * OperationModeDataBindAdapter drives.
	 */
	private CommonComponents reUsable = null;
	
	/**
	 * Reloads the TOs as a side effect and returns null; setInitializationDataOnScreen ignores its
	 * argument and reads the fields instead.
	 */
	public Object fetchInitializationData() {
		populateInitialValues();
	    return null;
	}
	
	/**
	 * Reloads after the superclass hook so the view shows the latest model data, then re-checks
	 * the edit button against the fresh, untranslated status.
	 */
	@Override
	public Object fetchNotifyReturnData(String arg0) {		
		super.fetchNotifyReturnData(arg0);
		populateInitialValues();
		enableDisableEditButton();
		return null;
	}
	
	/**
	 * This method is to populate default values
	 */
	 private void populateInitialValues(){
		 
		// Both placeholders are replaced a few lines down by the objects held inside
		// customerDetailTO.
		companyInformationTO = new CompanyInformationTO();
		contactDetailTO = new ContactDetailTO();
		 
		// A new CustomerDetailTO is built on every call, so the status text and country names
		// written into the previous one are discarded.
		customerDetailsData = FlowFactory.getInstance()
		.getFlowController().getTableData("ViewCustomerDetailsModel");
		customerDetailTO =(CustomerDetailTO) DataTranslator.populateTransferObjectWith(customerDetailsData);
		// These two fields point into customerDetailTO, so the edit-button check and the language
		// adapter read the same objects that the screen binds.
		companyInformationTO = customerDetailTO.getCompanyInformation();
		contactDetailTO = customerDetailTO.getContactDetail();
		 
	   referenceTo = (ReferenceDataTO) FlowFactory.getInstance().getFlowController().getTO("Reference");
	   countryListTO = referenceTo.getCountryList();
	 }
	 
	 /**
	     * Executes notifyAction.
	     */
	    public void notifyAction(String action) {
	    	// Runs for any action, and needs populateInitialValues to have set customerDetailTO
	    	// first.
	    	setCustomerName(customerDetailTO.getCompanyInformation().getCompanyName());
	    }
	    
	    /**
	     * Only the "Print" action (any case) returns a report TO. The BIC is fetched for the
	     * logged-in customer's key and stored, with the operation mode trimmed, on the displayed
	     * TO itself. Any other action returns null.
	     */
	    public TransferObject fetchReportTO(Object objectFromSetup, String action) {
	    	if(action.equalsIgnoreCase("Print")){
	    		BICCodeQueryTO biccodeQueryTO  = new BICCodeQueryTO();
	    		biccodeQueryTO.setCustomerKey(UserSingleton.getCustomerKey());
	    		BICCodeTO bicCode = (BICCodeTO)FlowFactory.getInstance().getFlowController().getTO("SWIFTBIC",biccodeQueryTO);
	    		String bic=bicCode.getBicCode();
	    		customerDetailPrintTO =customerDetailTO;
	    		customerDetailPrintTO.setBicCode(bic);
	    		customerDetailPrintTO.setOperationMode(customerDetailTO.getOperationMode().trim());
	    		setCustomerDetailTO(customerDetailPrintTO);
	    		return customerDetailTO;
	    	}
	    	return null;
	    }
	    
	    @Override
		public void setNotifyReturnDataOnScreen(String arg0, Object arg1) {
	    	super.setNotifyReturnDataOnScreen(arg0, arg1);
	    	// Replaces a one-letter status (C, U, D, S, A or N, any case) with the localized text
	    	// under its INI key. A status that matches none of these is left unchanged.
	    	if(customerDetailTO != null && customerDetailTO.getCompanyInformation() != null){
	    		if (customerDetailTO.getCompanyInformation().getStatus().equalsIgnoreCase("C")) {
					customerDetailTO.getCompanyInformation().setStatus(Internationalizer
						.getInstance().retrieveValue("INIPendingcompanyDetailsCreation"));
				}
				if (customerDetailTO.getCompanyInformation().getStatus().equalsIgnoreCase("U")) {
					customerDetailTO.getCompanyInformation().setStatus(Internationalizer
						.getInstance().retrieveValue("INIPendingcompanyDetailsMaintananceSmallCase"));
				}
				if (customerDetailTO.getCompanyInformation().getStatus().equalsIgnoreCase("D")) {
					customerDetailTO.getCompanyInformation().setStatus(Internationalizer
						.getInstance().retrieveValue("INIPendingcompanyDetailsDeletion"));
				}
				if (customerDetailTO.getCompanyInformation().getStatus().equalsIgnoreCase("S")) {
					customerDetailTO.getCompanyInformation().setStatus(Internationalizer
						.getInstance().retrieveValue("INIPendingcompanyDetailsSuspension"));
				}
				if (customerDetailTO.getCompanyInformation().getStatus().equalsIgnoreCase("A")) {
					customerDetailTO.getCompanyInformation().setStatus(Internationalizer
						.getInstance().retrieveValue("INIPendingcompanyDetailsEnablement"));
				}
				if (customerDetailTO.getCompanyInformation().getStatus().equalsIgnoreCase("N")) {
					customerDetailTO.getCompanyInformation().setStatus(Internationalizer
						.getInstance().retrieveValue("INIcompanyDetailsActive"));
				}
	    	}
			
			// Each country code becomes a title-cased name, which is then passed through the
			// "gINI" lookup. setInitializationDataOnScreen stores the name directly instead. An
			// unknown code gives an empty name.
			if(countryListTO != null && customerDetailTO.getContactDetail().getContactAddress().getCountryCode()!=null){
				String physicalAddCountry =getCountyName(countryListTO.getCountries(), customerDetailTO.getContactDetail().getContactAddress().getCountryCode());
				customerDetailTO.getContactDetail().getContactAddress().setCountryCode(Internationalizer
						.getInstance().retrieveValue("gINI",physicalAddCountry));
			}
			
			if(countryListTO != null && customerDetailTO.getPostalAddress().getCountryCode()!=null){
				String postalAddCountry =getCountyName(countryListTO.getCountries(), customerDetailTO.getPostalAddress().getCountryCode());
				customerDetailTO.getPostalAddress().setCountryCode(Internationalizer
						.getInstance().retrieveValue("gINI",postalAddCountry));
			}
			// A binding failure is only logged, and the method still returns normally.
			try {
					DataBinder.popuplateFieldsFromObject(getFields(),customerDetailTO);
				} catch (DataBindingException e) {
					log.warning("DataBindingException occurred in AbstractViewCompanyDetails.setNotifyReturnDataOnScreen"
						+ e.getMessage());
				}
		}
	    
	
	public void setInitializationDataOnScreen(Object arg0) {
		
		// This must run before the status is overwritten with display text below, because the
		// check compares against the raw code.
		enableDisableEditButton();
		if(customerDetailTO != null && customerDetailTO.getCompanyInformation() != null){
			String statusValue = null;
			String suspendStatus = null;
			        // The suspended flag becomes "T" or "F". Status "N" is combined with that
			        // flag; any other status is combined with the authorise status. The resulting
			        // text replaces the code.
			        if(customerDetailTO.getCompanyInformation().isSuspended()){
			        	suspendStatus ="T";
					}else{
						suspendStatus ="F";
					}
			        if(customerDetailTO.getCompanyInformation().getStatus().equals("N")){
			        	statusValue = Internationalizer.getInstance().retreiveSuspendableEntityStatus(customerDetailTO.getCompanyInformation().getStatus(), 
			        			suspendStatus);
					}else{
						   statusValue = Internationalizer.getInstance().retreiveAuthorisationStatus(customerDetailTO.getCompanyInformation().getStatus(), 
						        customerDetailTO.getCompanyInformation().getAuthoriseStatus());
					}
					customerDetailTO.getCompanyInformation().setStatus(statusValue);
				 }
		
		// The title-cased name is stored as it is, with no further lookup.
		if(countryListTO != null && customerDetailTO.getContactDetail().getContactAddress().getCountryCode()!=null){
			String physicalAddCountry =getCountyName(countryListTO.getCountries(), customerDetailTO.getContactDetail().getContactAddress().getCountryCode());
			customerDetailTO.getContactDetail().getContactAddress().setCountryCode(physicalAddCountry);
		}
		
		if(countryListTO != null && customerDetailTO.getPostalAddress().getCountryCode()!=null){
			String postalAddCountry =getCountyName(countryListTO.getCountries(), customerDetailTO.getPostalAddress().getCountryCode());
			customerDetailTO.getPostalAddress().setCountryCode(postalAddCountry);
		}
		try {
				DataBinder.popuplateFieldsFromObject(getFields(),customerDetailTO);
			} catch (DataBindingException e) {
				log.warning("DataBindingException occurred in AbstractViewCompanyDetails.setInitializationDataOnScreen"
						+ e.getMessage());
			}
	}
	
	/**
	 * Scans the whole list and keeps the last entry whose code equals countryCode and whose name
	 * is non-null. Returns "" when there is no match. Callers check that countryCode is non-null,
	 * because equals is called on it.
	 */
	private String getCountyName(List lstCountries, String countryCode) {
		String countryName ="";
		for(int i=0;i<lstCountries.size();i++){
			countryTO = (CountryTO) lstCountries.get(i);
			if(countryCode.equals(countryTO.getCountryCode()) && countryTO.getCountryName()!=null){
				countryName = getTitleCase(countryTO.getCountryName());
			}
		}
		return countryName;
	}
		
		/**
		 * Splits on whitespace, lowercases each word, upper-cases its first letter and joins the
		 * words with single spaces. For example, "NEW  yORK" becomes "New York", and a blank input
		 * gives "".
		 */
		private String getTitleCase(String src){
			StringTokenizer stringTokenizer = new StringTokenizer(src);
			String temp = "",previousTemp="",subseq="",element="";
			while(stringTokenizer.hasMoreElements()){
				element = (String) stringTokenizer.nextElement();
				element = element.toLowerCase();
				temp = element.substring(0,1).toUpperCase();
				subseq = element.subSequence(1, element.length()).toString();
				temp = temp.concat(subseq); 
				previousTemp = previousTemp + " " + temp;
			}
			return previousTemp.trim();
		}
		
	  /**
		 * This method enable/disable the company details edit button depend upon the following specified condition
		 * 1. Pending Company details can not be re-edit so edit button should be disbale on screen. 
		 * 2. So company details status equals "N" then company details can be re-edit so edit button is enable.
		 */
	
	private void enableDisableEditButton() {
		// Needs companyInformationTO to be loaded. The comparison is case-sensitive and uses the
		// raw code, so callers run it before the status is turned into text.
		if (!companyInformationTO.getStatus().equals("N")) {
			findComponent("UpdateCustomer").setEnabled(false);
		} else {
			findComponent("UpdateCustomer").setEnabled(true);
		}
	}
    
	/**
	 * The returned holder's getters give null until getGroupedPanel has been called on it.
	 */
	public CommonComponents getReUsableRef() {
		if(reUsable == null) {
			reUsable = new CommonComponents();
		}
		return reUsable;
	}
	private SBIntegerFormattedField getTxtOpsMode() {
		return getReUsableRef().getTxtOpsMode();
	}
	
	private JRadioButton getRadBtnJoint() {
		return getReUsableRef().getRadBtnJoint();
	}
	
	/**
	 * Returns the severally radio button used to set the operation mode.
	 * @return	A JRadioButton referance.
	 */
	private JRadioButton getRadBtnSeverally() {
		return getReUsableRef().getRadBtnSeverally();
	}
	
	public String getCustomerName() {
		return customerName;
	}
	
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	
	
	/**
	 * Writes the language's display name into the "contactDetail.language" label. Reading from the
	 * component just returns the TO's language.
	 */
	class LanguageDataBindAdapter extends DataBinderAdapter {
		public Object getObjectFromComponent() throws Exception {
			return contactDetailTO.getLanguage();
		}
		public void setObjectOnComponent(Object arg0) throws Exception {
			String language = contactDetailTO.getLanguage().getDisplayName().toString();
			if(language!=null){
				findSBLabel("contactDetail.language").setText(language);
			}
		}
	}
	
	/**
	 * A mode of "JOINT" (trimmed, any case) selects Joint and shows the jointly count. Any other
	 * or null mode selects Severally and leaves the count field untouched.
	 */
	class OperationModeDataBindAdapter extends DataBinderAdapter {
		/*
		 * (non-Javadoc)
		 * @see za.co.sb.core.client.components.databinderadapter.DataBinderAdapter#getObjectFromComponent()
		 */
		public Object getObjectFromComponent() throws Exception {
			return customerDetailTO.getOperationMode();
		}

		/*
		 * (non-Javadoc)
		 * @see za.co.sb.core.client.components.databinderadapter.DataBinderAdapter#setObjectOnComponent(java.lang.Object)
		 */
		public void setObjectOnComponent(Object obj) throws Exception {
			if (customerDetailTO.getOperationMode() != null && customerDetailTO.getOperationMode().
					trim().equalsIgnoreCase("JOINT")) {
				getRadBtnSeverally().setSelected(false);
				getRadBtnJoint().setSelected(true);
				getTxtOpsMode().setValue(customerDetailTO.getJointlyCount());
			} else {
				getRadBtnSeverally().setSelected(true);
				getRadBtnJoint().setSelected(false);
			}
		}
	}
	public String getScreenStatus() {
		return screenStatus;
	}
	
	public void setScreenStatus(String screenStatus) {
		this.screenStatus = screenStatus;
	}
	
	public CustomerDetailTO getCustomerDetailTO() {
		return customerDetailTO;
	}
	
	public void setCustomerDetailTO(CustomerDetailTO customerDetailTO) {
		this.customerDetailTO = customerDetailTO;
	}
}
