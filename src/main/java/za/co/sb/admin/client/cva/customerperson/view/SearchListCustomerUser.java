/*
 * Swing panel that lists the persons of the logged-in customer in a paging table, with a quick
 * name filter and an expanded criteria panel. fetchInitializationData takes the customer key from
 * UserSingleton, runs the search-data fetch and returns the first table page. getFilters turns the
 * panel's fields into the shared PersonListQueryTO, mapping display labels to status codes.
 * notifyAction records the double-clicked person for the View screen, or loads the customer's
 * whole person list on Export. fetchReportTO builds a print report from the rows already in the
 * table model plus the customer's BIC code.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.admin.client.customer.roles.view.CustomerRoleSelfAdminUtils;
import za.co.sb.admin.client.user.panels.AbstractSearchUserPanel;
import za.co.sb.admin.client.user.view.AbstractUserList;
import za.co.sb.admin.cva.to.customerperson.PersonListReportTO;
import za.co.sb.admin.to.custdetails.BICCodeQueryTO;
import za.co.sb.admin.to.person.PersonListQueryTO;
import za.co.sb.admin.to.person.PersonListTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.calendar.SBDateFormattedField;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.components.table.paging.SBPagingTable3;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.reference.to.BICCodeTO;
import za.co.sb.core.to.TransferObject;

/**
 * This panel contains the search criteria as well as the search result for a person.
 */

public class SearchListCustomerUser extends AbstractUserList{

	/**
	 * Serial UID.
	 */

	private static final long serialVersionUID = 5249361988589443260L;

	/**
	 * The name of the table.
	 */
	private static final String TABLE_NAME = "ch_customerPerson.xml";

	/**
	 * The name of the model key used to build the table.
	 */
	private static final String MODEL_KEY = "LoadCustomerPersons";

	/**
	 * The scrollable table used to display the Person table.
	 */
	private SBScrollableTable3 customerPersonListTable = null;

	/**
	 * If a Person is selected then the key is used to identify the Person and show any relevant data on the user details panels.
	 */

	private Long personKey = null;
	/**
	 * Details of the last double-clicked person, set together in notifyAction and read back
	 * through the getters at the end of the class.
	 */
	private boolean customerDesignatedPerson = false;	
	private boolean selfAdministrator = false;
	private String personId = null;
	
	/**
	 * String representing the password status named "First Access".
	 */
	private static final String FIRST_ACCESS_PSW_STATE = "First Access";
	
	
	/**
	 * Action name notifyAction compares against to load the unfiltered person list.
	 */
	private static final String EXPORT_ACTION = "Export";
		
    public SearchListCustomerUser(){ }
	    
	/**
	 * Quickly fetches the queries used to initialize the panel. 
	 */
	@Override
	public Object fetchInitializationData() {
		// Set first so that every query built by getFilters carries the logged-in customer's key.
		customerKey = UserSingleton.getCustomerKey();
		fetchSearchDataCVA();
		// The paging table comes from getTableUserList, which creates it on first use.
		return this.getTableUserList().getSBPaginTable3().getFirstPage();
	}
	
	/**
	* @return the create user button.
	*/
    @Override
	protected SBNavButton getBtnCreateUser() {
	    // Built once and cached, so the role check below reflects the state when the button is
	    // first requested.
	    if (btnCreateUser == null) {
	          // faps is shared, so it is cleared first so that only these two entries go to the
	          // button.
	          faps.clear();
	          faps.add("SelfAdminPersonCreate");
	          faps.add("SelfAdminPersonView");
	          btnCreateUser = new SBNavButton("CreateCustomerUser","INIcreateUser",faps);
	          btnCreateUser.setEnabled(CustomerRoleSelfAdminUtils.hasRolesSelfAdminState());
	          btnCreateUser.setSize(new Dimension(120, 22));	        
	    }
	    return btnCreateUser;
    }
	    	
	/**
	 * A double click with no row selected has no person to show, so it is refused.
	 */
	@Override
	public boolean validateScreen(String action) {
		// Any other action passes; for example "Export" with no selection returns true, while
		// "DoubleClickAction" with selected row -1 returns false.
		return !"DoubleClickAction".equals(action) || this.getTableUserList().getSBPaginTable3().getSelectedRow() != -1;
	}

	/**
	 * Loads the selected person on a double click, or the person list for an export.
	 */
	@Override
	public void notifyAction(String notifyAction) {
		if("DoubleClickAction".equals(notifyAction)){
	    	// validateScreen refuses a double click with no selected row, which is what allows the
	    	// row data to be read right after.
	    	int selectedRow = this.getTableUserList().getSBPaginTable3().getSelectedRow();
		    Data row = getTableUserList().getSBPaginTable3().getDataForRow(selectedRow);
		    if(selectedRow != -1){
			    // The selected index is in view order; converting it to the model index picks the
			    // PersonTO that matches the clicked row even when the displayed order differs from
			    // the result list.
			    int modelRow = getTableUserList().getSBPaginTable3().convertRowIndexToModel(selectedRow);		    
				List<Data> personListData = this.getTableUserList().getSBPaginTable3().getResultTransferObject().getList();
				personTO = (PersonTO)personListData.get(modelRow);
		    }
			// Key and id come from the row's data, while name and the two flags come from the
			// PersonTO picked above.
			setPersonKey(Long.valueOf(row.getValue("PersonKey")));
			setPersonId(row.getValue("PersonID"));		
			setUserName(personTO.getFirstName());
			setCustomerDesignated(personTO.isDesignated());
			setSelfAdministrator(personTO.isSelfAdministrator());		
			// Switched last, after all person details are stored.
			setScreenMode("View");
		}
		
		// A separate check rather than an else, so each action is tested on its own.
		if (EXPORT_ACTION.equals(notifyAction)) {
			PersonListQueryTO personListQueryTO = new PersonListQueryTO();
			personListQueryTO.setCustomerKey(this.customerKey);
			// Only the customer key is set, so none of the search criteria from getFilters apply
			// to this load.
			PersonListTO personListTO = (PersonListTO) FlowFactory.getInstance().getFlowController().getTO("LoadCustomerPersons", personListQueryTO);
			setPersonListTO(personListTO);		
		}
	}

	/**
	 * This method returns the SearchPanel which contains the search criteria.
	 * 
	 * @return SearchUserPanel in charge of drawing the search criteria and retrieving the filters.
	 */
	@Override
	protected AbstractSearchUserPanel getSearchUserPanel() {
	      // Created once; the three combo boxes start with no selection, so getFilters reads null
	      // and leaves user status, password status and country unset.
	      if (searchUserPanel == null) {
	          searchUserPanel = new SearchUserPanel(getCountryMap());
	          searchUserPanel.getCbxUserStatus().setSelectedIndex(-1);
	          searchUserPanel.getCbxPasswordStatus().setSelectedIndex(-1); 
	          searchUserPanel.getCbxCountry().setSelectedIndex(-1); 
	      }
	      return searchUserPanel;
	}

	
	/**
	 * Used to display the data on screen.
	 * 
	 * @return the SBScrollableTable
	 */
	@Override
	protected SBScrollableTable3 getTableUserList() {
		if(this.customerPersonListTable == null) {
			// The table layout is read from the ch_customerPerson.xml resource through the
			// thread's context class loader, and this panel is handed to the table; the wrapper is
			// cached so later calls reuse it.
			SBPagingTable3 table = new SBPagingTable3(Thread.currentThread().getContextClassLoader().getResourceAsStream(TABLE_NAME), this);
			customerPersonListTable = new SBScrollableTable3(table);
		}
		return customerPersonListTable;
	}
	
	/**
	 * Builds the QueryTO. This method is used to retrieve the filters set by the user.
	 * 
	 * @return the queryTO.
	 */
    @Override
	public PersonListQueryTO getFilters() {
    // The same personListQueryTO field is filled and returned on every call, so each call
    // overwrites the values of the previous one.
    try {
        this.personListQueryTO.setCustomerKey(this.customerKey);
         String userStatus = null;
         String passwordStatus = null;
         String countryCode = null;
         String country = null;
         
         // With more options hidden, only the quick name field is read, and it is sent as the user
         // id. The other criteria on the query object are cleared in this branch.
         if(!this.moreOptions) {
             this.personListQueryTO.setPersonName(null);
             this.personListQueryTO.setDateOfBirth(null);
             this.personListQueryTO.setIdentificationNumber(null);
             this.personListQueryTO.setCity(null);
             this.personListQueryTO.setUserStatus(null);
             this.personListQueryTO.setPasswordStatus(null);
             this.personListQueryTO.setCountryCode(null);
             this.personListQueryTO.setCustomerDesignatedPerson(null);
             this.personListQueryTO.setSelfAdministratorPerson(null);
        	 // Text that is blank after trimming sends a null user id rather than an empty string.
        	 if(this.nameField != null && this.nameField.getText().trim().length() > 0) {
	             this.personListQueryTO.setUserId(this.nameField.getText().trim());
	         } else {
	             this.personListQueryTO.setUserId(null);
	         }
         } else {
             // Each text field is trimmed, and a value that ends up empty is sent as null below.
             String userId = this.searchUserPanel.getTxtUserId().getText().trim();
             String personName = this.searchUserPanel.getTxtPersonName().getText().trim();
             // The catch below handles a TanzaniteBusinessException by validating the date of
             // birth field and showing its error.
             Date dateOfBirth = this.searchUserPanel.getTxtDateofBirth().getSelectedDate(SBDateFormattedField.DateType.FROM_DATE);
             String identificationNumber = this.searchUserPanel.getTxtIdentificationNumber().getText().trim();
             String city = this.searchUserPanel.getTxtCity().getText().trim();
             if(this.searchUserPanel.getCbxUserStatus().getSelectedItem() != null) {
                 userStatus=this.searchUserPanel.getCbxUserStatus().getSelectedItem().toString().trim();            
             }
             if(this.searchUserPanel.getCbxPasswordStatus().getSelectedItem() != null) {
                 passwordStatus=this.searchUserPanel.getCbxPasswordStatus().getSelectedItem().toString().trim();
             }
             if(this.searchUserPanel.getCbxCountry().getSelectedItem() != null) {            	
                country=this.searchUserPanel.getCbxCountry().getSelectedItem().toString().trim();
                // The displayed country name is looked up in the country map; a name missing from
                // the map gives a null code, so no country is sent.
                countryCode = (String)getCountryMap().get(country);
             }
             boolean designatedPerson = this.searchUserPanel.getCustomerDesignatedChkbox().isSelected();
             boolean selfAdministratorPerson = this.searchUserPanel.getSelfAdministratorChkbox().isSelected();
             
             if(userId != null && userId.trim().length() > 0) {
                 this.personListQueryTO.setUserId(userId);
             } else {
                 this.personListQueryTO.setUserId(null);
             }
             if(personName != null && personName.trim().length() > 0) {
                 this.personListQueryTO.setPersonName(personName);
             } else {
                 this.personListQueryTO.setPersonName(null);
             }
             if(dateOfBirth != null) {
                 this.personListQueryTO.setDateOfBirth(dateOfBirth);
             } else {
                 this.personListQueryTO.setDateOfBirth(null);
             }
             if(identificationNumber != null && identificationNumber.trim().length() > 0) {
                 this.personListQueryTO.setIdentificationNumber(identificationNumber);
             } else {
                 this.personListQueryTO.setIdentificationNumber(null);
             }
             if(city != null && city.trim().length() > 0) {
                 this.personListQueryTO.setCity(city);
             } else {
                 this.personListQueryTO.setCity(null);
             }
             // Labels map to one-letter codes, for example "Suspended" becomes "S"; a label
             // matching none of the three leaves the value already on the query unchanged.
             if(userStatus != null && userStatus.trim().length() > 0) {
                 if(userStatus.equalsIgnoreCase("Active")) {
                     this.personListQueryTO.setUserStatus("A");
                 } else if(userStatus.equalsIgnoreCase("Suspended")) {
                     this.personListQueryTO.setUserStatus("S");
                 } else if(userStatus.equalsIgnoreCase("Inactive")) {
                     this.personListQueryTO.setUserStatus("I");
                 } 
             } else {
                 this.personListQueryTO.setUserStatus(null);
             }
             // "Await password activation" becomes "P" and the First Access label becomes "TF"; an
             // unmatched label again leaves the earlier value in place.
             if(passwordStatus != null && passwordStatus.trim().length() > 0) {
                 if(passwordStatus.equalsIgnoreCase("Active")) {
                     this.personListQueryTO.setPasswordStatus("A");
                 } else if(passwordStatus.equalsIgnoreCase("Await password activation")) {
                     this.personListQueryTO.setPasswordStatus("P");
                 } else if(passwordStatus.equalsIgnoreCase("Locked")) {
                     this.personListQueryTO.setPasswordStatus("L");
                 } else if(passwordStatus.equalsIgnoreCase(FIRST_ACCESS_PSW_STATE)) {
                     this.personListQueryTO.setPasswordStatus("TF");
                 }
             } else {
                 this.personListQueryTO.setPasswordStatus(null);
             }
             if(countryCode != null && countryCode.trim().length() > 0) {
               this.personListQueryTO.setCountryCode(countryCode);
             } else {
               this.personListQueryTO.setCountryCode(null);
             }
             
		  // An unticked box is sent as null, not false; a ticked box sends true.
		  if(designatedPerson){
		     this.personListQueryTO.setCustomerDesignatedPerson(designatedPerson);
		  } else {
		     this.personListQueryTO.setCustomerDesignatedPerson(null);
		  }
		  
		  if(selfAdministratorPerson){
		     this.personListQueryTO.setSelfAdministratorPerson(selfAdministratorPerson);
		  } else {
		     this.personListQueryTO.setSelfAdministratorPerson(null);
		  }
         }
    }catch(TanzaniteBusinessException tanzaniteexception){
		   // Logged under AbstractUserList's logger name, not this class's.
		   Logger.getLogger(AbstractUserList.class.getName()).log(Level.SEVERE, null, tanzaniteexception);
		  
		   //Handle/display the invalid date error
		   SBMessage errDOBDate = this.searchUserPanel.getTxtDateofBirth().getTxtDate().validateDate();
	       ArrayList<SBMessage> message = new ArrayList<SBMessage>();
	       
	       if (errDOBDate != null) {
	           SBMessage invalidDateMsg = new SBMessage(SBMessage.ERROR, "ERRinvalidDateFormate",
	        		   new String[]{Internationalizer.getInstance().retrieveValue("INIdateOfBirth"), this.searchUserPanel.getTxtDateofBirth().getTxtDate().getPattern()});
	           message.add(invalidDateMsg);
	           this.searchUserPanel.getTxtDateofBirth().getTxtDate().setInError("ERRinvalidDateFormate",
	                   new String[]{Internationalizer.getInstance().retrieveValue("INIdateOfBirth"), this.searchUserPanel.getTxtDateofBirth().getTxtDate().getPattern()});           
	           this.setMessages(message);
	       }
    }
        // Also reached after the exception, returning whatever values were set before the failure.
        return this.personListQueryTO;
    }
    
	/**
	 *This method is used to fetch Reports related to Person List 
	 *@return transfer object associated to user list report.
	 */
    @Override
	public TransferObject fetchReportTO(Object objectFromSetup,String action) {
    	// Only the "Print" action, in any letter case, builds a report; any other action returns
    	// null.
    	PersonListReportTO personListReportTO = null;
		if(action.equalsIgnoreCase("Print")){
		    BICCodeQueryTO biccodeQueryTO = new BICCodeQueryTO();
			    biccodeQueryTO.setCustomerKey(UserSingleton.getCustomerKey());
			// The BIC code is fetched for the logged-in customer with the "SWIFTBIC" key and
			// copied onto the report.
			BICCodeTO bicCode = (BICCodeTO) FlowFactory.getInstance().getFlowController().getTO("SWIFTBIC",biccodeQueryTO);
		    String bic = bicCode.getBicCode();
		    personListReportTO = new PersonListReportTO();
		    personListReportTO.setCustomerName(UserSingleton.getCustomerName());
		    personListReportTO.setBic(bic);

		    // Report rows are copied from the table model as it stands, not fetched again from the
		    // server.
		    SBTableModel3 model = this.getTableUserList().getSBPaginTable3().getTableModel();
 
			  // personTOList and personTO are inherited fields, so this loop replaces whatever
			  // they held before.
			  personTOList = new ArrayList<PersonTO>();
			
			  for (int row = 0; row < model.getRowCount(); row++) {
				  
				  personTO = new PersonTO();
				  String userId = (String) model.getValueAt(row, "PersonID");

				  String personName = (String) model.getValueAt(row, "FirstName");
				  String identificationNumber = (String) model.getValueAt(row, "IdentificationNumber");
				  String emailAddress = (String) model.getValueAt(row, "EmailAddress");
				  String city = (String) model.getValueAt(row, "City");
				  String statusDescription = (String) model.getValueAt(row, "StatusDescription");
				  // Cast and unboxed directly, so these two columns must hold non-null Booleans or
				  // a NullPointerException is thrown.
				  boolean designated = (Boolean) model.getValueAt(row, "CustomerDesignatedPerson");
				  boolean selfAdmin = (Boolean) model.getValueAt(row, "SelfAdministrator");

				  personTO.setPersonID(userId);
				  personTO.setFirstName(personName);
				  // The cell's string form is parsed as milliseconds since the epoch; for example
				  // 86400000 gives the Date one day after the epoch, rendered as a medium date
				  // without time in the server time zone. A null cell leaves the report date
				  // unset.
				  if(model.getValueAt(row, "DateOfBirth") != null){
				     long longDate = Long.parseLong(String.valueOf(model.getValueAt(row, "DateOfBirth")));
				     Date dateOfBirth = new Date(longDate);
				     String date = DateConverter2.renderDateAsString(dateOfBirth,
						SBDateFormats.MEDIUM, SBDateFormats.NONE, SBTimeZones.SERVER);
				     personTO.setDateAndTime(date);
				  }
				  personTO.setIdentificationNumber(identificationNumber);
				  personTO.setEmailAddress(emailAddress);
				  personTO.setCity(city);
				  personTO.setStatusDescription(statusDescription);
				  personTO.setDesignated(designated);
				  personTO.setSelfAdministrator(selfAdmin);
				  
				  personTOList.add(personTO);
			  }

			  personListReportTO.setCustomerPersons(personTOList);
		} 
		return personListReportTO;
	}

	/** 
	 * This method tells the panel whether to check for the fap to enable or disable the Export and Print button(s) 
	 * @return always false.
	 */
	@Override
	protected Boolean checkFapsForExportPrintBtn() {
		// Per the Javadoc, false tells the panel not to check faps for the Export and Print
		// buttons.
		return false;
	}
	
	/** 
	 * Returns the model key used by the paging table.
	 * @return model Key for Paging Table.
	 */
	@Override
	public String getModelKeyForPagingTable() {
		// The same key that the Export branch of notifyAction passes to the flow controller.
		return MODEL_KEY;
	}

	/**
	 * Set from the double-clicked row's PersonKey value in notifyAction.
	 */
	public void setPersonKey(Long personKey) {
		this.personKey = personKey;
	}

	public Long getPersonKey() {
		return personKey;
	}

	public String getPersonId() {
		return personId;
	}

	/**
	 * Set from the double-clicked row's PersonID value in notifyAction.
	 */
	public void setPersonId(String personId) {
		this.personId = personId;
	}

	/**
	 * Backed by the customerDesignatedPerson field, taken from the selected PersonTO's designated
	 * flag.
	 */
	public boolean isCustomerDesignated() {
		return customerDesignatedPerson;
	}

	public void setCustomerDesignated(boolean customerDesignatedPerson) {
		this.customerDesignatedPerson = customerDesignatedPerson;
	}

	/**
	 * Taken from the selected PersonTO in notifyAction on a double click.
	 */
	public boolean isSelfAdministrator() {
		return selfAdministrator;
	}

	public void setSelfAdministrator(boolean selfAdministrator) {
		this.selfAdministrator = selfAdministrator;
	}

}
