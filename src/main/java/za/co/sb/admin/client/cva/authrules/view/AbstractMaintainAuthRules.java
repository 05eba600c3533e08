/*
 * Maintains a customer's authorisation rules on a Swing screen: a list of predefined rules (each a
 * name plus an expression) and a table that links each authorisable entity and action to one rule,
 * with an audit flag. fetchInitializationData loads the authorisable entity types and the rule set
 * through the flow controller. populateScreenComponents then turns them into the list, the table
 * rows and the combo choices the table offers for each row, and it must run after the entity types
 * are loaded. Add, update and remove actions change the list and the shared rule set, then rebuild
 * the combo provider. On Save, notifyAction turns the list and every table row back into one CRUD
 * transfer object, using the maps filled during population to find the original transfer objects
 * behind each row.
 */
package za.co.sb.admin.client.cva.authrules.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.to.staticauthorisations.AuthorisationPredefinedRulesCRUDTO;
import za.co.sb.admin.to.staticauthorisations.AuthorisationPredefinedRulesTO;
import za.co.sb.admin.to.staticauthorisations.AuthorisationStaticRuleCRUDTO;
import za.co.sb.admin.to.staticauthorisations.AuthorisationStaticRuleTO;
import za.co.sb.admin.to.staticauthorisations.AuthorisationStaticRulesListQueryTO;
import za.co.sb.admin.to.staticauthorisations.LinkedAuthorisableStaticRuleCRUDTO;
import za.co.sb.admin.to.staticauthorisations.LinkedAuthorisableStaticRuleTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTypeListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTypeTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.list.SBList;
import za.co.sb.core.client.components.list.SBListModel;
import za.co.sb.core.client.components.list.SBScrollableList;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.common.to.IssueFinder;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.reference.to.EntityTypeTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * Abstract screen base; subclasses can supply field checks by overriding validateScreenElements,
 * which Save validation calls.
 */
public abstract class AbstractMaintainAuthRules extends SimpleFieldContainer implements ScreenComponent, ComponentListener {

	private static final long serialVersionUID = -7738989042703851783L;
	/**
	 * Table of entity-function rows; each row's Data holds the AUTH_RULE, ENFORCE_AUDIT,
	 * ENTITY_FUNCTION and "EntityKey" values set by populateTableData.
	 */
	public SBScrollableTable3 authRulesListTable = null;
    public SBScrollableTextArea scrlTextDescription = null;
    /**
     * Rule set for the current customer, holding both the predefined rules and the linked entity
     * rules; replaced by fetchAuthRules and setNotifyDataOnScreen, and read by population, removal
     * and save.
     */
    AuthorisationStaticRuleTO authorisationStaticRuleTO = null;
    public SBJComboBox cmbParent = new SBJComboBox(new DefaultComboBoxModel());
    /**
     * Built fresh by each Save in notifyAction and handed out by getCRUDTO; null until the first
     * Save.
     */
    AuthorisationStaticRuleCRUDTO authorisationStaticRuleCRUDTO = null;

    private static final String I18N_CANCEL = "INIcancel";
    private static final String ACTION_CANCEL = "Cancel";
    private static final String ACTION_UPDATE = "Update";
    /**
     * AUTH_RULE, ENFORCE_AUDIT and ENTITY_FUNCTION are the keys of the values each table row's
     * Data holds.
     */
    private static final String AUTH_RULE = "AuthRule";
    private static final String ENFORCE_AUDIT = "EnforceAudit";
    private static final String ENTITY_FUNCTION = "EntityFunction";
    /**
     * Display text of the rule that disables authorisation, and the prefix of its stored name,
     * which is this text, '-', then the customer key.
     */
    private static final String NO_AUTHORISATION = "No authorisation";
    private static final String ACTION_ADD_RULE = "AddRule";
    /**
     * Its model holds AuthorisationPredefinedRulesTO objects; Save, Update and Remove all read the
     * elements back from this model.
     */
    protected SBScrollableList authRuleScrlList = new SBScrollableList(new SBList(new SBListModel()));
    /**
     * Together with authRuleDescription and authRuleName, set from outside through the setters;
     * populateScreenComponents builds a newly added rule from them, and authRuleExp also becomes
     * the expression of each "No authorisation" combo entry.
     */
    private String authRuleExp = null;
    private String authRuleDescription = null;
    private String authRuleName = null;
    /**
     * Set by setNotifyReturnDataOnScreen after a non-cancelled AddRule and cleared by
     * populateScreenComponents once the new rule has been placed at the top of the list.
     */
    private boolean newRuleAdded = false;
    SBListModel listModel = null;
    public static final String TABLE_NAME = "ch_customerAuthRuleList.xml";
    List<EntityTypeTO> entityTOs = null;
    /**
     * Customer key read from UserSingleton in fetchAuthRules and stamped on every CRUD object
     * built by Save.
     */
    private long custID; 
    /**
     * Rule chosen for update or held for the add/update popup; populateScreenComponents
     * substitutes it for the fetched rule with the same name, and overrideIssues names it in the
     * duplicate error.
     */
    private AuthorisationPredefinedRulesTO authPredefinedRulesTO = null;
    private Map<String, StaticAuthorisationEventTypeTO> entityMap = new HashMap<String, StaticAuthorisationEventTypeTO>();
    /**
     * Keyed "EntityName-ActionWord", e.g. "Customer-Create"; filled from fetched links first, then
     * from placeholders for combinations not yet linked, so Save can find the transfer object
     * behind each row.
     */
    private Map<String, LinkedAuthorisableStaticRuleTO> linkedRuleMap = new HashMap<String, LinkedAuthorisableStaticRuleTO>();
    /**
     * Keyed by the exact predefined rule name; Save resolves a row's chosen rule through it and
     * removeRule drops removed names.
     */
    private Map<String, AuthorisationPredefinedRulesTO> predefinedRuleMap = new HashMap<String, AuthorisationPredefinedRulesTO>();
    List<StaticAuthorisationEventTypeTO> staticAuthorisationEventTypeTOs = null;
    /**
     * Snapshot of each row's AUTH_RULE value keyed by the row index as a string ("0", "1", ...),
     * taken when the table gains focus and used to restore a value when the user cancels a switch
     * to "No authorisation".
     */
    private Map<String, String> tableDataMap = new HashMap<String, String>();
    /**
     * The fetched rule with no expression whose name is "No authorisation-" plus its customer key,
     * e.g. "No authorisation-42"; while it is null, Save and the combo building leave it out.
     */
    private AuthorisationPredefinedRulesTO noAuthorisationRuleTO = null;
    /**
     * Outcome of the add/update popup as set from outside; a value equal to "Cancel" in any case
     * keeps a new rule from being added.
     */
    private String popupScreenAction = null;

    /**
     * Fetch initialization data: the authorisable entities and the auth rules.
     *
     * @return always null
     */
	public Object fetchInitializationData() {
   	
    	// The query object is sent unfilled; the "FetchAuthorisableEntities" flow returns the
    	// entity types that table rows are generated for.
    	StaticAuthorisationEventListQueryTO staticAuthorisationEventListQueryTO = new StaticAuthorisationEventListQueryTO();
    	StaticAuthorisationEventTypeListTO staticAuthorisationEventTypeListTO = null;
    	staticAuthorisationEventTypeListTO = (StaticAuthorisationEventTypeListTO) FlowFactory.getInstance().getFlowController().getTO("FetchAuthorisableEntities", staticAuthorisationEventListQueryTO);
    	// Must be filled before populateScreenComponents runs, since that method loops over this
    	// list to build the table rows.
    	staticAuthorisationEventTypeTOs = staticAuthorisationEventTypeListTO.getAuthorisationEventTypeList();
    	// Loads the rule set into the field as well, so setInitializationDataOnScreen can populate
    	// from fields; the null return carries no data.
    	fetchAuthRules();
        return null;
    }
  
    /**
     * Fetch notify data.
     *
     * @param originalActionKey key identifying the original action invoked on the current screen
     *
     * @return notify data as a transfer Object
     */
	public Object fetchNotifyData(String originalActionKey) {
    	
    	// Reloads the whole rule set from the server; the same object is returned so it comes back
    	// to setNotifyDataOnScreen.
    	fetchAuthRules();
    	
        return authorisationStaticRuleTO;
    }

    /**
     * Set notify data on screen.
     *
     * @param originalActionKey key identifying the original action invoked on the current screen
     * @param dataFromFetch     notify data as a transfer Object
     */
	public void setNotifyDataOnScreen(String originalActionKey, Object dataFromFetch) {
        // Set application data (from the transfer object) into the screen's components.
    	
    	authorisationStaticRuleTO = (AuthorisationStaticRuleTO) dataFromFetch;

        // Set the data on the screen.
        populateScreenComponents();
    }

    private void fetchAuthRules() {
    	
    	AuthorisationStaticRulesListQueryTO authorisationStaticRulesListQueryTO = new AuthorisationStaticRulesListQueryTO();
    	// Kept in custID because Save stamps this key onto every CRUD object it builds.
    	custID = UserSingleton.getCustomerKey();
    	authorisationStaticRulesListQueryTO.setCustomerKey(custID);
    	
    	// This local shadows the field; the setter below is what stores the result.
    	AuthorisationStaticRuleTO authorisationStaticRuleTO = (AuthorisationStaticRuleTO) FlowFactory.getInstance().getFlowController().getTO("FetchAuthRules", authorisationStaticRulesListQueryTO);
    	setAuthorisationStaticRuleTO(authorisationStaticRuleTO);
    	
    }
    
    /**
     * Returns the CRUD transfer object built on save.
     *
     * @return CRUD transfer object
     */
    @Override
	public AbstractCRUDTO getCRUDTO() {
    	return authorisationStaticRuleCRUDTO;
    }

    /**
     * Notify action.
     *
     * @param notifyAction key identifying the action invoked on the current screen
     */
    public void notifyAction(String notifyAction) {
        // Handle the action.
        if ("Save".equals(notifyAction)) {
        	 // Save rebuilds the whole CRUD object from the current list and table each time, so
        	 // nothing from an earlier Save carries over.
        	 authorisationStaticRuleCRUDTO = new AuthorisationStaticRuleCRUDTO();
        	 List<AuthorisationPredefinedRulesCRUDTO> listOfAuthorisationPredefinedRulesCRUDTO = new ArrayList<AuthorisationPredefinedRulesCRUDTO>();
        	 List<LinkedAuthorisableStaticRuleCRUDTO> listOfLinkedAuthorisableStaticRuleCRUDTO = new ArrayList<LinkedAuthorisableStaticRuleCRUDTO>();
        	 
   			 SBList lstPredefinedRules =  authRuleScrlList.getList();
   			 listModel = (SBListModel) lstPredefinedRules.getModel();
            // Every rule still in the list goes out with action "C", including rules that came
            // from the server, with the rule's version copied.
            for (int ctr = 0; ctr < listModel.getSize(); ctr++) {
            	AuthorisationPredefinedRulesTO authorisationPredefinedRulesTO = (AuthorisationPredefinedRulesTO) listModel.get(ctr);
            	AuthorisationPredefinedRulesCRUDTO authorisationPredefinedRulesCRUDTO = new AuthorisationPredefinedRulesCRUDTO();
            	authorisationPredefinedRulesCRUDTO.setAuthExpression(authorisationPredefinedRulesTO.getAuthExpression());
            	authorisationPredefinedRulesCRUDTO.setAuthorisationStaticRuleName(authorisationPredefinedRulesTO.getAuthorisationStaticRuleName());
            	authorisationPredefinedRulesCRUDTO.setAuthoriseStaticRuleDescription(authorisationPredefinedRulesTO.getAuthoriseStaticRuleDescription());
            	authorisationPredefinedRulesCRUDTO.setEntityKey(authorisationPredefinedRulesTO.getEntityKey());
	              authorisationPredefinedRulesCRUDTO.setAction("C");
              
	              authorisationPredefinedRulesCRUDTO.setCustomerKey(custID);
	              authorisationPredefinedRulesCRUDTO.setVersion(authorisationPredefinedRulesTO.getVersion());

              listOfAuthorisationPredefinedRulesCRUDTO.add(authorisationPredefinedRulesCRUDTO);
            }
            
            // The no-authorisation rule never appears in the list, so it is sent separately with
            // action "U" when population found one.
            if(getNoAuthorisationRuleTO() != null){
            	AuthorisationPredefinedRulesTO authorisationPredefinedRulesTO = getNoAuthorisationRuleTO();
            	AuthorisationPredefinedRulesCRUDTO authorisationPredefinedRulesCRUDTO = new AuthorisationPredefinedRulesCRUDTO();
            	authorisationPredefinedRulesCRUDTO.setAuthExpression(authorisationPredefinedRulesTO.getAuthExpression());
            	authorisationPredefinedRulesCRUDTO.setAuthorisationStaticRuleName(authorisationPredefinedRulesTO.getAuthorisationStaticRuleName());
            	authorisationPredefinedRulesCRUDTO.setAuthoriseStaticRuleDescription(authorisationPredefinedRulesTO.getAuthoriseStaticRuleDescription());
            	authorisationPredefinedRulesCRUDTO.setEntityKey(authorisationPredefinedRulesTO.getEntityKey());
              
            	
            	authorisationPredefinedRulesCRUDTO.setVersion(authorisationPredefinedRulesTO.getVersion());
            	authorisationPredefinedRulesCRUDTO.setAction("U");
              
	              authorisationPredefinedRulesCRUDTO.setCustomerKey(custID);

              listOfAuthorisationPredefinedRulesCRUDTO.add(authorisationPredefinedRulesCRUDTO);
            }
            
              authorisationStaticRuleCRUDTO.setListOfAuthorisationPredefinedRulesCRUDTO(listOfAuthorisationPredefinedRulesCRUDTO);
          
              SBTableModel3 model = authRulesListTable.getSBTable3().getTableModel();
              List<Data> dataValue = model.getData();
              // One linked-rule CRUD object per table row; the row's ENTITY_FUNCTION text is used
              // as the key into linkedRuleMap, so the lookup relies on that text matching a map
              // key.
              for (int i = 0; i < dataValue.size(); i++) {
            	  LinkedAuthorisableStaticRuleCRUDTO linkedAuthorisableStaticRuleCRUDTO = new LinkedAuthorisableStaticRuleCRUDTO();
            	  LinkedAuthorisableStaticRuleTO linkedAuthorisableStaticRuleTO = linkedRuleMap.get(dataValue.get(i).getValue(ENTITY_FUNCTION));
            	  
            	  AuthorisationPredefinedRulesTO authorisationPredefinedRulesTO = null;
            	  // A row showing "No authorisation" in any case maps to the stored
            	  // no-authorisation rule; any other text is looked up by exact name in
            	  // predefinedRuleMap.
            	  if(dataValue.get(i).getValue(AUTH_RULE).equalsIgnoreCase(NO_AUTHORISATION)){
            	  authorisationPredefinedRulesTO = getNoAuthorisationRuleTO();
            	  }else{
            		  authorisationPredefinedRulesTO = predefinedRuleMap.get(dataValue.get(i).getValue(AUTH_RULE));
            	  }
            	  String auditRequired = dataValue.get(i).getValue(ENFORCE_AUDIT);
            	  // Only the text "true" in any case gives "T"; null, "false" or anything else
            	  // gives "F".
            	  if(auditRequired != null && auditRequired.equalsIgnoreCase("true")){
            		  linkedAuthorisableStaticRuleCRUDTO.setAuditRequired("T");
            	  }else{
            		  linkedAuthorisableStaticRuleCRUDTO.setAuditRequired("F");
            	  }
            	  // Action, keys and versions come from the stored link, so a placeholder row
            	  // keeps the action letter it was generated with.
            	  linkedAuthorisableStaticRuleCRUDTO.setAction(linkedAuthorisableStaticRuleTO.getAction());
  
            	  linkedAuthorisableStaticRuleCRUDTO.setEntityFunctionName(linkedAuthorisableStaticRuleTO.getEntityFunctionName());
            	  linkedAuthorisableStaticRuleCRUDTO.setAuthorisableKey(linkedAuthorisableStaticRuleTO.getAuthorisableKey());
            	  linkedAuthorisableStaticRuleCRUDTO.setAuthorisableStaticRuleEntityKey(linkedAuthorisableStaticRuleTO.getAuthorisableStaticRuleEntityKey());
            	  linkedAuthorisableStaticRuleCRUDTO.setAuthorisableStaticRuleVersion(linkedAuthorisableStaticRuleTO.getAuthorisableStaticRuleVersion());
            	  linkedAuthorisableStaticRuleCRUDTO.setAuthorisableVersion(linkedAuthorisableStaticRuleTO.getAuthorisableVersion());
            	  // When no rule was resolved for the row, the rule entity key is left unset.
            	  if(authorisationPredefinedRulesTO != null){
            	  linkedAuthorisableStaticRuleCRUDTO.setAuthorisationStaticRuleEntityKey(authorisationPredefinedRulesTO.getEntityKey());
            	  }
            	  // The rule name sent is the stored full name, e.g. "No authorisation-42", rather
            	  // than the displayed text; other rows send the displayed rule name.
            	  if(getNoAuthorisationRuleTO() != null && dataValue.get(i).getValue(AUTH_RULE).equalsIgnoreCase(NO_AUTHORISATION)){
            		  linkedAuthorisableStaticRuleCRUDTO.setAuthorisationStaticRuleName(getNoAuthorisationRuleTO().getAuthorisationStaticRuleName());
                	  }else{
                		  linkedAuthorisableStaticRuleCRUDTO.setAuthorisationStaticRuleName(dataValue.get(i).getValue(AUTH_RULE));
                	  }
            	  
            	  linkedAuthorisableStaticRuleCRUDTO.setAuthorisationStaticRuleVersion(linkedAuthorisableStaticRuleTO.getAuthorisationStaticRuleVersion());
            	  listOfLinkedAuthorisableStaticRuleCRUDTO.add(linkedAuthorisableStaticRuleCRUDTO);
  			
			}
              authorisationStaticRuleCRUDTO.setListOfLinkedAuthorisationStaticRuleCRUDTO(listOfLinkedAuthorisableStaticRuleCRUDTO);
              authorisationStaticRuleCRUDTO.setCustomerKey(custID);
            
        }
        
        // Update keeps the selected rule in authPredefinedRulesTO for the popup and puts it back
        // at the same index; with nothing selected it does nothing.
        if (ACTION_UPDATE.equals(notifyAction)) {
  			SBList lstPredefinedRules =  authRuleScrlList.getList();
  			listModel = (SBListModel) lstPredefinedRules.getModel();
  			int selectedRow = authRuleScrlList.getList().getSelectedIndex();
  			if (selectedRow == -1)
  				return;
  			else {
  				AuthorisationPredefinedRulesTO authorisationPredefinedRulesTO = (AuthorisationPredefinedRulesTO) authRuleScrlList.getList().getModel().getElementAt(selectedRow);
  				setAuthPredefinedRulesTO(authorisationPredefinedRulesTO);
  				// Removing and adding back the same object at the same position leaves the order
  				// unchanged, so index 2 stays index 2.
  				listModel.removeElementAt(selectedRow);
  				listModel.add(selectedRow, authorisationPredefinedRulesTO);
  				// The combo choices built here are the list rules only, with no "No authorisation"
  				// entry.
  				List<AuthorisationPredefinedRulesTO> ruleListWithoutRemovedRule = listModel.getElementsList();
				AuthRuleComboImpl comboRenderer = new AuthRuleComboImpl(
						ruleListWithoutRemovedRule);
				authRulesListTable.getSBAbstractTable3().setComboRendererDataProvider(comboRenderer);

  			}
  		}

      }

    @Override
	public Object fetchNotifyReturnData(String notifyReturn)
    {
        super.fetchNotifyReturnData(notifyReturn);
        return null;
    }

    @Override
	public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
		super.setNotifyReturnDataOnScreen(originalActionKey, dataFromFetch);

		// Only the AddRule and Update popups are handled, and only when a rule is held in
		// authPredefinedRulesTO.
		if (ACTION_ADD_RULE.equals(originalActionKey) || ACTION_UPDATE.equals(originalActionKey)) {
			if (getAuthPredefinedRulesTO() != null) {
				// A non-cancelled add sets the flag first, so the populateScreenComponents call
				// below places the new rule, built from authRuleName, authRuleDescription and
				// authRuleExp, at the top of the list.
				if (originalActionKey.equals(ACTION_ADD_RULE) && getPopupScreenAction() != null
						&& !getPopupScreenAction().equalsIgnoreCase(ACTION_CANCEL)) {
					setNewRuleAdded(true);
				}
				populateScreenComponents();
				List<AuthorisationPredefinedRulesTO> ruleList = getAuthorisationStaticRuleTO()
						.getListOfAuthorisationPredefinedRulesTO();
				// The added rule is then appended to the rule set itself with display name
				// "name-expression", so later repopulations from this rule set keep it and the
				// combo built below offers it.
				if (originalActionKey.equals(ACTION_ADD_RULE) && getPopupScreenAction() != null
						&& !getPopupScreenAction().equalsIgnoreCase(ACTION_CANCEL)) {
					AuthorisationPredefinedRulesTO authorisationPredefinedRulesTO = getAuthPredefinedRulesTO();
					authorisationPredefinedRulesTO.setDisplayName(
							authorisationPredefinedRulesTO.getAuthorisationStaticRuleName() + "-" + authorisationPredefinedRulesTO.getAuthExpression());
					ruleList.add(authorisationPredefinedRulesTO);
				}
				List<AuthorisationPredefinedRulesTO> newList = new ArrayList<AuthorisationPredefinedRulesTO>();
				for (AuthorisationPredefinedRulesTO rule : ruleList) {
					// The stored no-authorisation rule is offered under the plain name "No
					// authorisation" through a new object, so the fetched rule keeps its stored
					// name; the copy's expression is authRuleExp.
					if (rule.getAuthorisationStaticRuleName().equalsIgnoreCase(NO_AUTHORISATION + '-' + rule.getCustomerKey())) {
						AuthorisationPredefinedRulesTO authPredefinedRulesTO = new AuthorisationPredefinedRulesTO();
						authPredefinedRulesTO.setAuthorisationStaticRuleName(NO_AUTHORISATION);
						authPredefinedRulesTO.setAuthoriseStaticRuleDescription(rule.getAuthoriseStaticRuleDescription());
						authPredefinedRulesTO.setAuthExpression(getAuthRuleExp());
						authPredefinedRulesTO.setEntityKey(rule.getEntityKey());
						authPredefinedRulesTO.setVersion(rule.getVersion());
						newList.add(authPredefinedRulesTO);
					} else {
						newList.add(rule);
					}

				}

				// Replaces the combo choices that the table offers for the rule column.
				AuthRuleComboImpl comboRenderer = new AuthRuleComboImpl(newList);
				authRulesListTable.getSBAbstractTable3().setComboRendererDataProvider(comboRenderer);
			}
		}
	}
    
	public void notifyActionDone(String actionKey) {
    }
    
    /**
     * Returns the first key of the map whose value matches the given value, ignoring case.
     * 
     * @param hashMap map containing key and value entries
     * @param value value to look for
     * @return the matching key, or null if none matches
     */
    public static Object getKeyFromValue(HashMap hashMap, Object value) {
        // HashMap iteration order is unspecified, so when several values match, whichever key
        // comes first in that order is returned. Values are compared through String.valueOf, so a
        // null value matches the text "null"; value itself must not be null because toString is
        // called on it.
        for (Object o : hashMap.keySet()) {
            if (String.valueOf(hashMap.get(o)).equalsIgnoreCase(value.toString())) {
                return o;
            }
        }
        return null;
    }

    /**
     * Does nothing; the CRUD transfer object is built in notifyAction.
     *
     * @param crud transfer Object
     */
    @Override
	public void setCRUDTO(TransferObject crud) {
    }

    /**
     * Wires the buttons, the list and the table; it looks up "btnRemove" and "btnReset" by name
     * and needs authRulesListTable to be set before it runs.
     */
    protected void addListeners() {
    	
	       ((SBI18NButton) findComponent("btnRemove")).addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent actionEvent) {
	                resetMessage();
	                String[] params = {};
	                SBMessage message = new SBMessage(SBMessage.WARNING, "gWRNauthorisationRemoveConfirmation", params);
	                String[] options = { "INIremoveAuthRule", I18N_CANCEL };
	                // The code treats result 0, the first option, as confirming the removal; any
	                // other result leaves the list untouched.
	                int option = SBI18NDisplayDialog.showI18NOptionsDialog(message, "gINIconfirmAuthorisationRuleRemove", 0, 2, options);
	                if (option == 0) {
	                	removeRule();
	                }
	            }
	        });
	       
	       // Each selection change re-evaluates whether Remove and Update can be enabled.
	       authRuleScrlList.getList().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
	            public void valueChanged(ListSelectionEvent listSelectionEvent) {
	                checkButtons();
	            }
	        });
	       
	       ((SBI18NButton) findComponent("btnReset")).addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent actionEvent) {
	                resetMessage();
	                String[] options = { "INIreset", I18N_CANCEL };
	                int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog("gWRNreset", "INIwarning", 0, 2, options);
	                // Reset discards unsaved changes by refetching the rule set and rebuilding the
	                // list, the table and the combo choices.
	                if (returnValue == 0) {
	                	fetchAuthRules();
	                	populateScreenComponents();
	                }
	            }
	        });
	       
	       // Reacts only to single-cell events (column and first row not negative), and only when
	       // the value recorded for that row before the edit was not "No authorisation"; it relies
	       // on focusGained having recorded that row.
	       authRulesListTable.getSBTable3().getModel().addTableModelListener(new TableModelListener() {
				public void tableChanged(TableModelEvent event) {

					int column = event.getColumn();
					int firsRow = event.getFirstRow();
					if (column >= 0 && firsRow >= 0
							&& !(tableDataMap.get(String.valueOf(firsRow)).equalsIgnoreCase(NO_AUTHORISATION))) {

						SBTableModel3 model = (SBTableModel3) event.getSource();

						String columnKey = model.getColumnKey(column);

						if (columnKey.equals(AUTH_RULE)){

							// Get the data from the source
							String data = (String) ((TableModel) event.getSource()).getValueAt(firsRow, column);

							// Switching a row's rule to "No authorisation" asks for confirmation.
							if (data != null && data.equalsIgnoreCase(NO_AUTHORISATION)){
								String [] params = {};								
								SBMessage message = new SBMessage(SBMessage.WARNING, "gWRNauthorisationDisable",params);
								
								String[] options = {"INIok", I18N_CANCEL};								
								int option = SBI18NDisplayDialog.showI18NOptionsDialog(message, "INIconfirmDisableAuthorisation", 0, 2, options);
								
								// Restore the previous rule when the user cancels
								if(option == 1) {
									// Cancel (result 1) writes the recorded previous rule back;
									// that fires another table event, but its new value is the old
									// rule, so no second dialog appears.
									model.setValueAt(tableDataMap.get(String.valueOf(firsRow)), firsRow, column);
								}
							}

						}

					}
				}
			});
	       // Each time the table gains focus, every row's current rule is recorded by index,
	       // overwriting the earlier value for that index; entries for indexes beyond the current
	       // rows stay as they were.
	       authRulesListTable.getSBTable3().addFocusListener(new FocusListener() {
				public void focusLost(FocusEvent focusEvent) {
				}

				public void focusGained(FocusEvent focusEvent){
					SBTableModel3 model = authRulesListTable.getSBTable3().getTableModel();
					List<Data> dataValue = model.getData();
					if (dataValue.size() > 0){
						for (int i = 0; i < dataValue.size(); i++) {
							String authRule = dataValue.get(i).getValue(AUTH_RULE);
							tableDataMap.put(String.valueOf(i), authRule);
						}
					}
				}
			});
	    }
   
    /** 
	  * This function will remove the auth rule from authRuleScrlList.
	  * If the auth rule is removed , then the auth rule will be replaced by 
	  * No authorisation in the table
	  *  
	  */ 
	 
    private void removeRule() {
   	 
   	 resetMessage();
   			 SBList lstPredefinedRules =  authRuleScrlList.getList();
   			 listModel = (SBListModel) lstPredefinedRules.getModel();
   			 SBTableModel3 model = authRulesListTable.getSBTable3().getTableModel();
   			 List<Data> dataValue = model.getData();
   			 // Selected indices are processed from last to first so that removing one does not
   			 // shift the indices still to be removed; with [1, 3], index 3 goes before index 1.
   			 int[] selectedRows = authRuleScrlList.getList().getSelectedIndices();
   			 if ((selectedRows.length > 0) ) {
   				  for (int i = (selectedRows.length-1); i >= 0; i--) {
   						AuthorisationPredefinedRulesTO 
   						authorisationPredefinedRulesTO = (AuthorisationPredefinedRulesTO) authRuleScrlList.getList().getModel().getElementAt(selectedRows[i]);
   						listModel.removeElementAt(selectedRows[i]);
   						// Every table row whose rule name equals the removed rule's name exactly
   						// is switched to "No authorisation" in place.
   						for (int j = 0; j < dataValue.size(); j++) {

							if(dataValue.get(j).getValue(AUTH_RULE).equals(authorisationPredefinedRulesTO.getAuthorisationStaticRuleName())){
								
								dataValue.get(j).addValue(AUTH_RULE, NO_AUTHORISATION);
   						}				
						}
						// Dropping the name from predefinedRuleMap means Save can no longer
						// resolve a row to it.
						if (predefinedRuleMap
								.containsKey(authorisationPredefinedRulesTO
										.getAuthorisationStaticRuleName())) {
							predefinedRuleMap
									.remove(authorisationPredefinedRulesTO
											.getAuthorisationStaticRuleName());
						}
   					// Rules with the same name, ignoring case, are removed from the shared rule
   					// set too, so a later repopulation from it does not bring them back; tempList
   					// refers to the same list object.
   					List<AuthorisationPredefinedRulesTO> ruleList = getAuthorisationStaticRuleTO().getListOfAuthorisationPredefinedRulesTO();
   					List<AuthorisationPredefinedRulesTO> tempList = ruleList;
   					for(int ctr = 0; ctr < tempList.size(); ctr++){
   					AuthorisationPredefinedRulesTO authRuleTO = tempList.get(ctr);
   					if(authRuleTO.getAuthorisationStaticRuleName().equalsIgnoreCase(authorisationPredefinedRulesTO.getAuthorisationStaticRuleName())){
   						ruleList.remove(ctr);
   					}
   					}
   				}
   				// A new ArrayList is built so that adding the "No authorisation" entry below
   				// changes only the combo data.
   				List<AuthorisationPredefinedRulesTO> ruleListWithoutRemovedRule = new ArrayList<AuthorisationPredefinedRulesTO>(listModel.getElementsList());
   				// The combo gets the remaining list rules plus a "No authorisation" entry copied
   				// from noAuthorisationRuleTO, when populateScreenComponents has found that rule.
   				if (getNoAuthorisationRuleTO() != null) {
   				AuthorisationPredefinedRulesTO noAuthorisationTO = new AuthorisationPredefinedRulesTO();
				noAuthorisationTO.setAuthorisationStaticRuleName(NO_AUTHORISATION);
				noAuthorisationTO.setAuthoriseStaticRuleDescription(getNoAuthorisationRuleTO().getAuthoriseStaticRuleDescription());
				noAuthorisationTO.setAuthExpression(getNoAuthorisationRuleTO().getAuthExpression());
				noAuthorisationTO.setEntityKey(getNoAuthorisationRuleTO().getEntityKey());
				noAuthorisationTO.setVersion(getNoAuthorisationRuleTO().getVersion());
				ruleListWithoutRemovedRule.add(noAuthorisationTO);
				}
				AuthRuleComboImpl comboRenderer = new AuthRuleComboImpl(
						ruleListWithoutRemovedRule);
				authRulesListTable.getSBAbstractTable3().setComboRendererDataProvider(comboRenderer);
   		 }   		 
    }
    
    /** 
     * Reset the screen.
     */
	public void reset() {
		// Clears errors and messages only; the list and table data stay as they are.
		resetError();
		resetMessage();
    }
    
    @Override
	public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
		if (issues != null && issues.size() > 0) {
			// The issue with domain "EntityValidation" and code "400011" is rewritten as a
			// duplicate-rule error naming the rule held in authPredefinedRulesTO, and it becomes
			// the only issue left.
			if (IssueFinder.hasIssue("EntityValidation", "400011", issues)) {
				IssueTO newIssue = IssueFinder.findIssue("EntityValidation", "400011", issues);
				// Set the new text of the issue just found
				newIssue.setMessage(Internationalizer.getInstance().retrieveValue("gERRduplicateEntityCreated",
						new String[] {
								Internationalizer.getInstance().retrieveValue("INIauthorisationRuleName"),
								" " + getAuthPredefinedRulesTO().getAuthorisationStaticRuleName() }));

				newIssue.setIssueType("ERROR");
				newIssue.setConstraint(null);
				newIssue.setDomain(null);
				issues.clear();
				issues.add(newIssue);
			}
			// An issue with domain "ApplicationSecurity" and code "40300" clears all issues and
			// shows a no-access message on the screen instead.
			if (IssueFinder.hasIssue("ApplicationSecurity", "40300", issues)) {
				resetMessage();
				issues.clear();
				SBMessage messageSuccess = new SBMessage(SBMessage.ERROR, "gERRNoDataAccessPermission");
				setMessage(messageSuccess);
			}
		}
		// Returns false whichever issues were changed.
		return false;
	}
    
    /** 
     * Set the data on the screen after the fetch initialization data call.
     *
     * @param dataFromFetch fetch initialization data as a transfer object
     */
	public void setInitializationDataOnScreen(Object dataFromFetch) {
	
        // The argument is ignored; population reads the fields filled by fetchInitializationData.
        populateScreenComponents();
	  checkButtons();
    }
    
    protected void checkButtons() {
		SBI18NButton btnRemove = (SBI18NButton) findComponent("btnRemove");
		SBI18NButton btnUpdate = (SBI18NButton) findComponent("btnUpdate");
		SBList lstAvailable =  authRuleScrlList.getList();
		// Remove and Update are enabled only when the list has elements and one is selected; an
		// empty list or no selection disables both.
		btnRemove.setEnabled(lstAvailable.getModel().getSize() != 0 && lstAvailable.getSelectedIndex() != -1);
		btnUpdate.setEnabled(lstAvailable.getModel().getSize() != 0 && lstAvailable.getSelectedIndex() != -1);
	}
   
    /**
     * Entities that get six actions, U, R, D, C, S and A: "Customer" in any module, and
     * "Agreement" when the module is "BANK" in any case.
     */
    private boolean isSuspendableEntity(String entity, String module) {
    	
    	if (entity.equalsIgnoreCase("Customer")) {
    		return true;
    	}else if(entity.equalsIgnoreCase("Agreement") && "BANK".equalsIgnoreCase(module)) {
    		return true;
    	}else {
    		return false;
    	} 	
    }

    /**
     * A password credential status entity gets one row, Update.
     */
    private boolean isPasswordCredentialStatus(String entity) {
    	
    	if (entity.equalsIgnoreCase("PasswordCredentialStatus")) {
    		return true;
    	}
    	else {
    		return false;
    	} 
    	
    }
    
    /**
     * Matched by name ignoring case; such an entity gets one row, Update.
     */
    private boolean isVascoGo3TokenCredentialStatus(String entity){
      if (entity.equalsIgnoreCase("VascoGo3TokenCredentialStatus")) {
    		return true;
    	}
    	else {
    		return false;
    	}
      
    }
    
    /**
     * Checks whether the entity is an agreement in the customer module.
	 * @param entity
	 * @param module
	 * @return boolean
	 */
    private boolean isAgreement(String entity, String module) {
    	
    	// The module must equal "CUSTOMER" exactly in case; such an agreement gets one row,
    	// Update.
    	if ("Agreement".equalsIgnoreCase(entity) && "CUSTOMER".equals(module)) {
    		return true;
    	}
    	else {
    		return false;
    	} 
    	
    }
    
    
    
    /**
     * Bills runs indexes 0 to 6 in population but skips those below 6, leaving one row, X.
     */
    private boolean isBills(String entity){
        if(entity.equalsIgnoreCase("Bills")){
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * MyBills runs indexes 0 to 8 and skips 3 to 7, leaving U, R, D and T.
     */
    private boolean isMyBills(String entity){
    	if(entity.equalsIgnoreCase("MyBills")){
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Billers is not in the loop-size chain, so it gets the default four indexes, and the loop
     * then skips D and C, leaving U and R.
     */
    private boolean isBillers(String entity){
        if(entity.equalsIgnoreCase("Billers")){
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * NoticeInstructions runs indexes 0 to 7 and keeps only 1, 3 and 7: R, C and Y.
     */
    private boolean isNoticeInstructions(String entity){
        if(entity.equalsIgnoreCase("NoticeInstructions")){
            return true;
        } else {
            return false;
        }
    }

    /**
     * The two rule entities themselves get only Update and Repair rows.
     */
    private boolean isOnlyMaintainableEntity(String entity) {
		if (entity.equalsIgnoreCase("BankAuthorisationStaticRule")) {
			return true;
		} else if (entity.equalsIgnoreCase("CustomerAuthorisationStaticRule")) {
			return true;
		} else {
			return false;
		}
	}

    /**
     * This function is called to populate the table data
     * 
     */
    private void populateTableData(List<LinkedAuthorisableStaticRuleTO> linkedRulesList) {
		// Builds one table row per link, preferring the entry in linkedRuleMap under the same
		// "Entity-ActionWord" key, so a link fetched from the server replaces its placeholder.
		List<Data> testData = new ArrayList<Data>();
		if (linkedRulesList != null && linkedRulesList.size() > 0) {
			for (LinkedAuthorisableStaticRuleTO ruleValue : linkedRulesList) {
				if (linkedRuleMap.containsKey(getEntityNameFromClassName(ruleValue.getEntityFunctionName()) + '-'
						+ mapAction(ruleValue.getAction()))) {
					ruleValue = (LinkedAuthorisableStaticRuleTO) linkedRuleMap
							.get(getEntityNameFromClassName(ruleValue.getEntityFunctionName()) + '-'
									+ mapAction(ruleValue.getAction()));
				}

				Data row = new DataImpl();
				// The displayed entity-function text is the translated entity name and the
				// translated action word joined by '-', e.g. the translations of "Customer" and
				// "Create".
				row.addValue(ENTITY_FUNCTION,
						Internationalizer.getInstance().retrieveValue("gINI",
								getEntityNameFromClassName(ruleValue.getEntityFunctionName())) + '-'
						+ Internationalizer.getInstance().retrieveValue("gINI", mapAction(ruleValue.getAction())));
				// A link with no rule entity key, or whose rule name starts with "No
				// authorisation" (such as "No authorisation-42"), shows the translated "No
				// authorisation".
				if (ruleValue.getAuthorisableStaticRuleEntityKey() != null
						&& !ruleValue.getAuthorisationStaticRuleName().startsWith(NO_AUTHORISATION)) {
					row.addValue(AUTH_RULE,
							Internationalizer.getInstance().retrieveValue("gINI", ruleValue.getAuthorisationStaticRuleName()));
				} else {
					row.addValue(AUTH_RULE, Internationalizer.getInstance().retrieveValue("gINI", NO_AUTHORISATION));
				}
				// An audit letter "T", after trimming, shows "true"; null or any other letter
				// shows "false".
				if (ruleValue.getAuditRequired() != null && ruleValue.getAuditRequired().trim().equals("T")) {
					row.addValue(ENFORCE_AUDIT, String.valueOf(true));
				} else {
					row.addValue(ENFORCE_AUDIT, String.valueOf(false));
				}
				// String.valueOf turns a missing key into the text "null".
				row.addValue("EntityKey", String.valueOf(ruleValue.getAuthorisationStaticRuleEntityKey()));
				testData.add(row);
			}
		}
		/* Sort the table data according to entity function*/
		Collections.sort(testData, new Comparator<Data>() {
			// Orders rows by their displayed entity-function text, so the order follows the
			// translations rather than the type names.
			public int compare(Data data1, Data data2) {
				return data1.getValue(ENTITY_FUNCTION).compareTo(data2.getValue(ENTITY_FUNCTION));
			}
		});
        // The table's own sorting is switched off so the order set above stays.
        authRulesListTable.getSBTable3().enableSorting(false);
        authRulesListTable.getSBTable3().setData(testData);
    }
    
    private void populateScreenComponents() {
    	// Both maps are rebuilt from scratch each time, so entries for removed rules or links do
    	// not linger.
    	predefinedRuleMap.clear();
    	linkedRuleMap.clear();

    	List<AuthorisationPredefinedRulesTO> predefinedRulesList = null;
    	
    	// With no rule set loaded, nothing on screen changes and the maps stay empty.
    	if (getAuthorisationStaticRuleTO() == null) {
    		return;
    	} else {
           predefinedRulesList = getAuthorisationStaticRuleTO().getListOfAuthorisationPredefinedRulesTO();
        }

        if ((getAuthorisationStaticRuleTO() != null) && (predefinedRulesList != null)) {
        	SBList lstPredefinedRules =  authRuleScrlList.getList();
  			listModel = (SBListModel) lstPredefinedRules.getModel();
  			// The list is rebuilt from the rule set every time; local edits survive only because
  			// add, update and remove also change the rule set itself.
  			listModel.clear();
            // A non-cancelled add puts the new rule first, built from authRuleName,
            // authRuleDescription and authRuleExp, then clears the flag so it is added once.
            if (isNewRuleAdded() && getPopupScreenAction() != null
					&& !getPopupScreenAction().equalsIgnoreCase(ACTION_CANCEL)) {
        		AuthorisationPredefinedRulesTO authorisationPredefinedRulesTO = new AuthorisationPredefinedRulesTO();
        		authorisationPredefinedRulesTO.setAuthorisationStaticRuleName(getAuthRuleName());
        		authorisationPredefinedRulesTO.setAuthoriseStaticRuleDescription(getAuthRuleDescription());
        		authorisationPredefinedRulesTO.setAuthExpression(getAuthRuleExp());
        		authorisationPredefinedRulesTO.setDisplayName(getAuthRuleName() + '-' + getAuthRuleExp());
        		listModel.addElement(authorisationPredefinedRulesTO);
        		setNewRuleAdded(false);
        	}
            for (AuthorisationPredefinedRulesTO ruleValue : predefinedRulesList) {
            	// Rules without an expression, null or the text "null", never enter the list;
            	// among them, the one named "No authorisation-" plus its customer key becomes
            	// noAuthorisationRuleTO.
            	if("null".equalsIgnoreCase(ruleValue.getAuthExpression())  || ruleValue.getAuthExpression() == null){
            		if(ruleValue.getAuthorisationStaticRuleName().equalsIgnoreCase(NO_AUTHORISATION + '-' + ruleValue.getCustomerKey())){
            			setNoAuthorisationRuleTO(ruleValue);
            		}
            	}
            	else{
            		// A rule held from the popup replaces the fetched one of the same name,
            		// keeping the higher version: a fetched version 5 and a held version 3 give
            		// the held rule version 5.
            		if(getAuthPredefinedRulesTO() != null && ruleValue.getAuthorisationStaticRuleName().equals(getAuthPredefinedRulesTO().getAuthorisationStaticRuleName())){
            			long version = ruleValue.getVersion();
            			ruleValue = getAuthPredefinedRulesTO();
            			if(version > ruleValue.getVersion()){
            				ruleValue.setVersion(version);
            			}
            		}
            		// The display name is the rule name and expression joined by '-'.
            		ruleValue.setDisplayName(ruleValue.getAuthorisationStaticRuleName() + '-' +  ruleValue.getAuthExpression());
            		listModel.addElement(ruleValue);
            	}
            }
            authRuleScrlList.getList().setModel(listModel);
        }

        List<LinkedAuthorisableStaticRuleTO> linkedRuleList = getAuthorisationStaticRuleTO().getListOfLinkedAuthorisationStaticRuleTO();
        List<AuthorisationPredefinedRulesTO> predefinedRuleList = getAuthorisationStaticRuleTO().getListOfAuthorisationPredefinedRulesTO();
        int ctr = 0;
        
        List<LinkedAuthorisableStaticRuleTO> newLinkedRuleList = new ArrayList<LinkedAuthorisableStaticRuleTO>();
        
        // Fetched links go into linkedRuleMap first, so they win over the placeholders generated
        // below for the same key.
        for (LinkedAuthorisableStaticRuleTO ruleValue : linkedRuleList) {
        	String entityFunction = getEntityNameFromClassName(ruleValue.getEntityFunctionName()) + '-' + mapAction(ruleValue.getAction());
        	linkedRuleMap.put(entityFunction, ruleValue);
        }
        
        // A later rule with the same name overwrites an earlier one.
        for(AuthorisationPredefinedRulesTO preDefinedRuleValue: predefinedRuleList){
        	predefinedRuleMap.put(preDefinedRuleValue.getAuthorisationStaticRuleName(), preDefinedRuleValue);
		 }
		// For each authorisable entity type, loopSize sets how many action indexes, 0 to
		// loopSize-1, are tried; addAction maps 0 U, 1 R, 2 D, 3 C, 4 S, 5 A, 6 X, 7 Y, 8 T. The
		// first matching check wins, so a "Customer" type gets 6, indexes 0 to 5, U through A.
		for (StaticAuthorisationEventTypeTO entityTO : staticAuthorisationEventTypeTOs) {
			entityMap.put(entityTO.getEntityType(), entityTO);
			int loopSize = 0;
			if (isPasswordCredentialStatus(getEntityNameFromClassName(entityTO.getEntityType()))) {
				loopSize = 1;
			} else if (isOnlyMaintainableEntity(getEntityNameFromClassName(entityTO.getEntityType()))) {
				loopSize = 2;
			} else if (isSuspendableEntity(getEntityNameFromClassName(entityTO.getEntityType()), entityTO.getModule())) {
				loopSize = 6;
			} else if (isBills(getEntityNameFromClassName(entityTO.getEntityType()))) {
				loopSize = 7;
			} else if (isNoticeInstructions(getEntityNameFromClassName(entityTO.getEntityType()))) {
				loopSize = 8;
			} else if (isMyBills(getEntityNameFromClassName(entityTO.getEntityType()))) {
				loopSize = 9;
			} else if (isVascoGo3TokenCredentialStatus(getEntityNameFromClassName(entityTO.getEntityType()))) {
				loopSize = 1;
			} else if (isAgreement(getEntityNameFromClassName(entityTO.getEntityType()), entityTO.getModule())) {
				loopSize = 1;
			} else {
				// Any other entity gets indexes 0 to 3: U, R, D and C.
				loopSize = 4;
			}
			
			// MyBills skips indexes 3 to 7, leaving U, R, D and T (index 8).
			Integer[] notRequiredMyBills = {3, 4, 5, 6, 7};
			List<Integer> notRequiredMyBillsList = Arrays.asList(notRequiredMyBills);
			
			// Billers skips indexes 2 to 8; with the default loop of four that leaves U and R.
			Integer[] notRequiredBillers = {2, 3, 4, 5, 6, 7, 8};
			List<Integer> notRequiredBillersList = Arrays.asList(notRequiredBillers);

			// NoticeInstructions skips 0, 2, 4, 5 and 6 of indexes 0 to 7, leaving R, C and Y.
			Integer[] invalidNoticeAction = {0, 2, 4, 5, 6};
			List<Integer> invalidNoticeActionList = Arrays.asList(invalidNoticeAction);
				
			for (ctr = 0; ctr < loopSize; ctr++) {

					// Bills skips every index below 6, leaving only index 6, X.
					if(isBills(getEntityNameFromClassName(entityTO.getEntityType())) && ctr < 6){
						continue;
					}
					
					if(isMyBills(getEntityNameFromClassName(entityTO.getEntityType())) && notRequiredMyBillsList.contains(ctr)){
						continue;
					}
					
					if(isBillers(getEntityNameFromClassName(entityTO.getEntityType())) && notRequiredBillersList.contains(ctr)){
						continue;
					}
					
					if(isNoticeInstructions(getEntityNameFromClassName(entityTO.getEntityType())) && invalidNoticeActionList.contains(ctr)){
						continue;
					}
					
					// One named entity type never gets rows.
					if ("LMSAccountGroup".equals(getEntityNameFromClassName(entityTO.getEntityType()))){
						continue;
					}

					LinkedAuthorisableStaticRuleTO linkedAuthorisableStaticRuleTO = null;

					// Each placeholder carries the action letter, the entity key and the full type
					// name, with no audit flag; it enters the map only when no fetched link has
					// its key, but always enters the list for the table.
					linkedAuthorisableStaticRuleTO = new LinkedAuthorisableStaticRuleTO();
					linkedAuthorisableStaticRuleTO.setAction(addAction(ctr));
					linkedAuthorisableStaticRuleTO.setAuditRequired(null);
					linkedAuthorisableStaticRuleTO.setAuthorisableKey(entityTO.getEntityKey());
					linkedAuthorisableStaticRuleTO.setEntityFunctionName(entityTO.getEntityType());

					String entityFunction = getEntityNameFromClassName(linkedAuthorisableStaticRuleTO.getEntityFunctionName()) + '-'
							+ mapAction(linkedAuthorisableStaticRuleTO.getAction());
					if (!linkedRuleMap.containsKey(entityFunction)) {
						linkedRuleMap.put(entityFunction, linkedAuthorisableStaticRuleTO);
					}
					newLinkedRuleList.add(linkedAuthorisableStaticRuleTO);
			}

		}
        
        /* Sort the linkedrule list according to entity function*/
      	Collections.sort(newLinkedRuleList, new Comparator<LinkedAuthorisableStaticRuleTO>() {
      		// Sorts by full entity type name; populateTableData later re-sorts the rows by their
      		// displayed text.
      		public int compare(LinkedAuthorisableStaticRuleTO ruleTO1, LinkedAuthorisableStaticRuleTO ruleTO2) {
      			return ruleTO1.getEntityFunctionName().compareTo(ruleTO2.getEntityFunctionName());
      		}
      	});
        
		// Table rows come only from the generated placeholders, each swapped for a fetched link
		// with the same key, so a fetched link whose entity type is not among the authorisable
		// types gets no row.
		populateTableData(newLinkedRuleList);
		List<AuthorisationPredefinedRulesTO> ruleList = getAuthorisationStaticRuleTO()
				.getListOfAuthorisationPredefinedRulesTO();
		List<AuthorisationPredefinedRulesTO> newList = new ArrayList<AuthorisationPredefinedRulesTO>();
		// The combo offers every rule in the rule set, including ones without an expression, with
		// the stored no-authorisation rule renamed to plain "No authorisation" in a new object.
		for (AuthorisationPredefinedRulesTO rule : ruleList) {
			if (rule.getAuthorisationStaticRuleName().equalsIgnoreCase(NO_AUTHORISATION + '-' + rule.getCustomerKey())) {
				AuthorisationPredefinedRulesTO authorisationPredefinedRulesTO = new AuthorisationPredefinedRulesTO();
				authorisationPredefinedRulesTO.setAuthorisationStaticRuleName(NO_AUTHORISATION);
				authorisationPredefinedRulesTO.setAuthoriseStaticRuleDescription(rule.getAuthoriseStaticRuleDescription());
				authorisationPredefinedRulesTO.setAuthExpression(getAuthRuleExp());
				authorisationPredefinedRulesTO.setEntityKey(rule.getEntityKey());
				authorisationPredefinedRulesTO.setVersion(rule.getVersion());
				newList.add(authorisationPredefinedRulesTO);
			} else {
				newList.add(rule);
			}
		}
		AuthRuleComboImpl comboRenderer = new AuthRuleComboImpl(newList);
		authRulesListTable.getSBAbstractTable3().setComboRendererDataProvider(comboRenderer);

		authRulesListTable.getSBAbstractTable3().getColumnModel().getColumn(1)
				.addPropertyChangeListener(new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
					}
				});

    }

    private static String getEntityNameFromClassName(String className) {
        String entityName = null;
        // Keeps the text after the last dot, "a.b.Customer" giving "Customer"; with no dot, or
        // only a dot at index 0, the whole string is returned.
        int dot = className.lastIndexOf('.');
        if (dot > 0) {
            entityName = className.substring(dot + 1);
        } else {
            entityName = className;
        }
        return entityName;
    }
    
    /**
     * Letters other than C, U, D, R, S, A, X, Y and T give null, which appears as "null" in keys
     * such as "Customer-null".
     */
    private static String mapAction(String action) {
        String returnString = null;
        if ("C".equals(action)) {
            returnString = "Create";
        } else if ("U".equals(action)) {
            returnString = "Update";
        } else if ("D".equals(action)) {
            returnString = "Delete";
        } else if ("R".equals(action)) {
            returnString = "Repair";
        } else if ("S".equals(action)) {
            returnString = "Suspend";
        } else if ("A".equals(action)) {
            returnString = "Enable";
        } else if ("X".equals(action)) {
            returnString = "Decline";
        } else if ("Y".equals(action)) {
            returnString = "Cancel";
        } else if ("T".equals(action)) {
            returnString = "Add";
        }
        return returnString;
    }
    
    /**
     * Indexes outside 0 to 8 give null; this order sets which action each loop index in
     * populateScreenComponents generates.
     */
    private static String addAction(int value) {
        String returnString = null;
        if (value == 0) {
            returnString = "U";
        } else if (value == 1) {
            returnString = "R";
        } else if (value == 2) {
            returnString = "D";
        } else if (value == 3) {
            returnString = "C";
        }else if (value == 4) {
            returnString = "S";
        } else if (value == 5) {
            returnString = "A";
        } else if (value == 6) {
            returnString = "X";
        } else if (value == 7) {
            returnString = "Y";
        } else if (value == 8) {
            returnString = "T";
        }
        return returnString;
    }
    
	public boolean abortBackEvent() {
		// Returns false after repainting when the dialog gives 0; any other result returns true.
		int returnValue = SBI18NDisplayDialog.showI18NWarningDialog(this, "MSGcancel", "INIwarning", 0);
		if (returnValue == 0) {
			repaint();
			revalidate();
			return false;
		} else {
			return true;
		}
	}
	
    public void resetError() {
    }

	@Override
	public boolean validateScreen(String action) {
		// Save runs validateScreenElements and shows the messages when any come back; Update asks
		// for confirmation; "Audit" in any case asks for confirmation; any other action passes.
		if ("Save".equals(action)) {
			resetMessage();
			resetError();

			List<SBMessage> errorMessages = validateScreenElements();

			if (errorMessages.isEmpty()) {
				return true;
			}

			showMessages(errorMessages, "gERRmultipleErrorsOnData");
			return false;
		} else if (ACTION_UPDATE.equals(action)) {
			resetMessage();
			String[] params = {};
			SBMessage message = new SBMessage(SBMessage.WARNING, "gWRNauthorisationUpdateConfirmation", params);

			String[] options = { "INIupdate", I18N_CANCEL };
			int option = SBI18NDisplayDialog.showI18NOptionsDialog(message, "gINIconfirmAuthorisationRuleUpdate",
					0, 2, options);
			return option == 0;
		} else if (action != null && action.equalsIgnoreCase("Audit")) {
			SBMessage message = new SBMessage(SBMessage.WARNING, "WRNauditMultiConfirmation");

			String[] options = { "INIproceed", "INIcancel" };
	        int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(message, "INIauditConfirmation",
		            0, 2, options);

			return optionSelected == 0;
		}

		return true;
	}

	/**
	 * Shows the messages under a default summary whose parameter is the translated view-all-errors
	 * link text, then makes the screen visible.
	 */
	public void showMessages(List<SBMessage> messages, String defaultMsgKey) {

		String[] defaultMsgParams = { Internationalizer.getInstance().retrieveValue("gMSGhyperlinkViewAllErrors") };
		setMessages(messages, defaultMsgKey, defaultMsgParams, 0);
		setVisible(true);

	}
	
	/**
    * Validates the screen elements; subclasses may override.
    * 
    * @return the validation messages
    */
	protected List<SBMessage> validateScreenElements() {
		return new ArrayList<SBMessage>();
	}

	public AuthorisationStaticRuleTO getAuthorisationStaticRuleTO() {
		return authorisationStaticRuleTO;
	}

	public void setAuthorisationStaticRuleTO(AuthorisationStaticRuleTO authorisationStaticRuleTO) {
		this.authorisationStaticRuleTO = authorisationStaticRuleTO;
	}

	public String getAuthRuleExp() {
		return authRuleExp;
	}

	public void setAuthRuleExp(String authRuleExp) {
		this.authRuleExp = authRuleExp;
	}

	public String getAuthRuleDescription() {
		return authRuleDescription;
	}

	public void setAuthRuleDescription(String authRuleDescription) {
		this.authRuleDescription = authRuleDescription;
	}

	public String getAuthRuleName() {
		return authRuleName;
	}

	public void setAuthRuleName(String authRuleName) {
		this.authRuleName = authRuleName;
	}

	public boolean isNewRuleAdded() {
		return newRuleAdded;
	}

	public void setNewRuleAdded(boolean newRuleAdded) {
		this.newRuleAdded = newRuleAdded;
	}

	public AuthorisationPredefinedRulesTO getAuthPredefinedRulesTO() {
		return authPredefinedRulesTO;
	}

	public void setAuthPredefinedRulesTO(
			AuthorisationPredefinedRulesTO authPredefinedRulesTO) {
		this.authPredefinedRulesTO = authPredefinedRulesTO;
	}

	/**
	 * Null until populateScreenComponents finds the no-authorisation rule; a later population that
	 * finds none leaves the earlier value in place.
	 */
	public AuthorisationPredefinedRulesTO getNoAuthorisationRuleTO() {
		return noAuthorisationRuleTO;
	}

	public void setNoAuthorisationRuleTO(
			AuthorisationPredefinedRulesTO noAuthorisationRuleTO) {
		this.noAuthorisationRuleTO = noAuthorisationRuleTO;
	}

	public String getPopupScreenAction() {
		return popupScreenAction;
	}

	public void setPopupScreenAction(String popupScreenAction) {
		this.popupScreenAction = popupScreenAction;
	}
	
}
