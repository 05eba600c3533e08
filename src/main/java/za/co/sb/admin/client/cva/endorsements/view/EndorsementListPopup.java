/*
 * Shows a popup table of the users tied to one endorsement, with a Close button below it. The
 * caller sets the endorsement (and optionally the entity-type map) first. Next,
 * initializeAndLayoutComponents builds the table from an XML definition and lays out the panels.
 * Then fetchInitializationData runs the "EndorsementUserList" query through the flow controller
 * and fills the table. Finally, setInitializationDataOnScreen fills the same table again from the
 * returned list. The query step reads both the endorsement and the table, so it fails if either of
 * the earlier steps was skipped.
 */
package za.co.sb.admin.client.cva.endorsements.view;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.admin.cva.to.endorsements.EndorsementTO;
import za.co.sb.admin.cva.to.endorsements.EndorserListQueryTO;
import za.co.sb.admin.cva.to.endorsements.EndorserListTO;
import za.co.sb.admin.cva.to.endorsements.EndorserTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.logging.util.CommonLogUtil;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * This class creates Endorsement List Popup table
 * @see SBPanel
 * @see ScreenComponent
 */
public class EndorsementListPopup extends SBPanel implements ScreenComponent
{                 

	
    /**
     * These panels and the button are created lazily by their getters, so each is built once and
     * reused.
     */
    private SBPanel pnlMain = null;
    private SBPanel pnlBottom = null;
    private SBNavButton btnClose = null;
    /**
     * Built in initialiseComponents; if building it throws, this stays null.
     */
    protected SBScrollableTable3 tblEndorsementList = null;




    private String className = EndorsementListPopup.class.getName();
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    /**
     * Holds the last result of the user-list query; it may be null when the flow controller
     * returns nothing.
     */
    private EndorserListTO userListTO = null;
    private EndorsementTO endorsementTO = null;
    /**
     * Maps the endorsement's simple entity type to the value sent in the query; with the default
     * empty map every type is sent unchanged.
     */
    private HashMap<String, String> entityTypeMapRev = new HashMap<String, String>();

      
    /**
     *  @see ScreenComponent.initializeAndLayoutComponents()
     */ 
    public void initializeAndLayoutComponents() {

    	// The layout is built before the panel is shown, so it appears with its table and button
    	// in place.
    	setup();
	    setVisible(true);
    }
    /**
     *  @see ScreenComponent.fetchInitializationData()
     */ 
    public Object fetchInitializationData(){
    	
    	 // Besides returning the result, this also fills the table and may post an information
    	 // message.
    	 return retrieveUserList();
    			
    }
    /**
     *  @see ScreenComponent.setInitializationDataOnScreen()
     */ 
    public void setInitializationDataOnScreen(Object dataFromFetch){

	 	// A null result leaves the table as retrieveUserList left it.
	 	if (dataFromFetch != null) {
	 		EndorserListTO userrListTO = (EndorserListTO)dataFromFetch;
	 		populateUserListTable(userrListTO.getEndorserList());
	 	}
       
    }
         
    /**
     * Setup the initial conditions for displaying Endorsement User list
     */
    protected void setup()
    {
	    log.logp(Level.FINE, className, 
		    "setup", "Entering into CustomerEndorsementListPopup.Setup() method" );

	     // This must run before getMainPanel, which adds tblEndorsementList to the layout.
	     initialiseComponents();
	     
	     // A one-cell grid makes the main panel fill the whole popup.
	     setLayout(new GridLayout(1, 1));
	     add(getMainPanel());
		

	    log.logp(Level.FINE, className, 
		    "setup", "Exiting from CustomerEndorsementListPopup.Setup() method" );
    }
    
    /**
     * To initialize the endorsement list table component
     */
    protected void initialiseComponents()
    {
		try {
			
			log.logp(Level.FINE, className, 
				    "setup", "Entering into CustomerEndorsementListPopup.initialiseComponents() method" );			

			// The table's definition is read from a classpath resource through the context class
			// loader. Any exception while building the table is logged with its stack trace and
			// reported in a localized error dialog instead of being rethrown.
			InputStream inputStream = (Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("ch_endorsementListPopup.xml"));
			tblEndorsementList = new SBScrollableTable3(new SBTable3(inputStream));
			
			log.logp(Level.FINE, className, 
				    "setup", "Exiting from CustomerEndorsementListPopup.initialiseComponents() method" );
		}
		catch (Exception e) {
			
			log.logp(Level.SEVERE, className, "initialiseComponents ", CommonLogUtil.stack2string(e) );
			SBI18NDisplayDialog.showI18NMessageDialog(
					"ERRloadingFailure", "INIerror");

		}
    }
    
    /**
     * To create a SBPanel
     * @return SBPanel
     */
    private SBPanel getMainPanel()
    {
	
    log.logp(Level.FINE, className, 
	    "getMainPanel", "Entering into CustomerEndorsementListPopup.getMainPanel() method" );
	
	// Later calls return the same panel without adding the components again.
	if ( pnlMain == null )
	{
	    // Set constraints for the table and the bottom button panel
	    // and add them to the main panel
	    GridBagConstraints btnPnlBottomConstraints = new GridBagConstraints();
	    // In row 1 the bottom panel stretches only sideways (weighty 0), so the button row keeps
	    // its height when the popup grows.
	    btnPnlBottomConstraints.insets = new Insets(4, 15, 7, 13);
	    btnPnlBottomConstraints.gridx = 0;
	    btnPnlBottomConstraints.gridy = 1;
	    btnPnlBottomConstraints.gridwidth = 1;
	    btnPnlBottomConstraints.fill = GridBagConstraints.HORIZONTAL;
	    btnPnlBottomConstraints.anchor = GridBagConstraints.NORTHWEST;
	    btnPnlBottomConstraints.weightx = 1.0;
	    btnPnlBottomConstraints.weighty = 0.0;
	    
	    GridBagConstraints tblEndorsementListConstraints = new GridBagConstraints();
        // In row 0 the table fills both ways and takes all extra height (weighty 1.0).
        tblEndorsementListConstraints.insets = new Insets(30, 15, 10, 10);
        tblEndorsementListConstraints.gridx = 0;
        tblEndorsementListConstraints.gridy = 0;
        tblEndorsementListConstraints.ipadx = 0;
        tblEndorsementListConstraints.ipady = 0;
        tblEndorsementListConstraints.fill = GridBagConstraints.BOTH;
        tblEndorsementListConstraints.weightx = 1.0;
        tblEndorsementListConstraints.weighty = 1.0;
	    
	    pnlMain = new SBPanel(); 
	    pnlMain.setLayout(new GridBagLayout());
	    pnlMain.add(tblEndorsementList, tblEndorsementListConstraints);
	    pnlMain.add( getPnlBottom(), btnPnlBottomConstraints );
	    
	}
	
	log.logp(Level.FINE, className, 
	    "getMainPanel", "Exiting from CustomerEndorsementListPopup.getSBPanel() method" );
	
	return pnlMain;
    }
    /**
     * To create a SBPanel
     * @return SBPanel 
     */
    private SBPanel getPnlBottom()
    {
	
	if ( pnlBottom == null )
	{
	    pnlBottom = new SBPanel();
	    pnlBottom.setLayout( new BorderLayout() );
	    // Placing the button at EAST right-aligns it in the bottom row.
	    pnlBottom.add(getBtnClose(), BorderLayout.EAST);
	}
	
	return pnlBottom;
    }
    /**
     * To create a Close Button
     * @return SBNavButton
     */
    private SBNavButton getBtnClose()
    {
	if (btnClose == null)
	{
	    btnClose = new SBNavButton("Close", "INIclose");
	}
	return btnClose;
    }
    /**
     *  @see ScreenComponent.initializeScreen()
     */
    @Override
    public void initializeScreen()
    {
    	
    }
    /**
     *  Retrieves the user list for open events
     */
	private EndorserListTO retrieveUserList()
	{

	    EndorserListQueryTO listQueryTO = new EndorserListQueryTO();
	    // The type is translated when the map has an entry for it. For example, with a map entry
	    // "A"→"B", an endorsement of type "A" queries with "B", while any type without an entry is
	    // sent as is.
	    if(entityTypeMapRev.get(endorsementTO.getSimpleEntityType()) == null){
	    	
	    	listQueryTO.setSimpleEntityType(endorsementTO.getSimpleEntityType());
	    }else{
	    	listQueryTO.setSimpleEntityType(entityTypeMapRev.get(endorsementTO.getSimpleEntityType()));
	    }
	   
	    // The query identifies the person by the endorsement's user name and the event by its
	    // endorsement key.
	    listQueryTO.setPersonId(endorsementTO.getUserName());
	    listQueryTO.setEntityType(endorsementTO.getEventEntityType());
	    listQueryTO.setTargetEntityKey(endorsementTO.getTargetEntityKey());
	    listQueryTO.setEventEntityKey(endorsementTO.getEndorsementKey());
	    // The result is cast to EndorserListTO, so the flow registered under this name must return
	    // that type or null.
	    userListTO = (EndorserListTO)FlowFactory.getInstance().getFlowController()
	    .getTO("EndorsementUserList", listQueryTO);
		if(userListTO != null){
			populateUserListTable(userListTO.getEndorserList());
		}
		// This reads the sorter's view count, so it reflects the rows currently shown. When none
		// are shown, earlier messages are cleared and a single information message is set.
		if(tblEndorsementList.getSBTable3().getSorter().getViewRowCount()==0){
		    resetMessage();
		    SBMessage[] message = new SBMessage[1];
			message[0]= new SBMessage(SBMessage.INFORMATION,"MSGnoMatchingCustomerUsers");
			setMessage(message[0]);
		}
	    return userListTO;


	}
	
	/**
	 * Each EndorserTO becomes one Data row with values keyed by name, such as UserId and Email.
	 */
	private void populateUserListTable(List<EndorserListTO> userList) {
		List<Data> dataListForUser = new ArrayList<Data>();
		// A null or empty list yields an empty row list, which clears the table below.
		if(userList != null && userList.size() > 0){
			for (Iterator iterator = userList.iterator(); iterator.hasNext();) {
				// The cast is needed because the raw Iterator yields Object.
				EndorserTO userTO = (EndorserTO) iterator.next();
				
		        Data data = new DataImpl();
		        data.addValue("UserId", userTO.getUserId());
		        data.addValue("PersonName", userTO.getPersonName());
		        data.addValue("CustomerName",userTO.getCustomerName());
		        data.addValue("UserAccountName", userTO.getUserAccountName());
		        data.addValue("TelephoneNumber", userTO.getPhoneNumber());
		        data.addValue("MobileNumber", userTO.getMobileNumber());
		        data.addValue("Email", userTO.getEmailAddress());
		        
		        dataListForUser.add(data);
			}
		}

		// The new rows replace whatever the table held before.
		tblEndorsementList.getSBTable3().setData(dataListForUser);
	}
	/**
	 * Must be set before fetchInitializationData, since retrieveUserList reads it without a null
	 * check.
	 */
	public void setEndorsementTO(EndorsementTO endorsementTO) {
		this.endorsementTO = endorsementTO;
	}
	public EndorsementTO getEndorsementTO() {
		return endorsementTO;
	}
	/**
	 * @see ScreenComponent#getCRUDTO()
	 */
	@Override
	public AbstractCRUDTO getCRUDTO() {
		// The popup has no CRUD object to hand back.
		return null;
	}
	/**
	 * @see ScreenComponent#notifyAction(String)
	 */
	public void notifyAction(String action) {
		
	}
	/**
	 * @see ScreenComponent#notifyReturn(String)
	 */
	public void notifyReturn(String returnValue) {
		
	}
	/**
	 * @see ScreenComponent#setCRUDTO(TransferObject)
	 */
	@Override
	public void setCRUDTO(TransferObject to) {
		
	}
	/**
	 * @param entityTypeMapRev the entityTypeMapRev to set
	 */
	public void setEntityTypeMapRev(HashMap<String, String> entityTypeMapRev) {
		// This replaces the default map rather than adding entries to it.
		this.entityTypeMapRev = entityTypeMapRev;
	}
	/**
	 * @return the entityTypeMapRev
	 */
	public HashMap<String, String> getEntityTypeMapRev() {
		return entityTypeMapRev;
	}


}
