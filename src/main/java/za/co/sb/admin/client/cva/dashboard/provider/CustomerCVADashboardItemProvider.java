/*
 * Builds the customer administration dashboard: the audit, authorisation and message alert counts,
 * the password and token messages, and a popup for urgent message alerts. fetchInitializationData
 * starts one thread for each of four count calls. Each thread runs a worker instance of this same
 * class, whose run performs the call named after its thread and stores the result in the worker's
 * own map. The caller joins the threads and copies each worker's fields into a freshly created
 * customerDashboardTO. The item and message getters read that merged TO, so
 * fetchInitializationData must run before them for counts or warnings to appear. notifyAction
 * fills getterMap with the parameters for the chosen action.
 */
package za.co.sb.admin.client.cva.dashboard.provider;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import za.co.sb.admin.client.cva.dashboard.TypeCastTransferObject;
import za.co.sb.admin.cva.to.dashboard.CustomerDashboardTO;
import za.co.sb.admin.messagealert.cva.to.MessageAlertListQueryTO;
import za.co.sb.admin.messagealert.cva.to.MessageAlertListTO;
import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.comms.JNLPValues;
import za.co.sb.core.client.comms.PostException;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.hyperlink.SBI18NNavHyperLink;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.DashboardItemProvider;
import za.co.sb.core.client.components.navigation.DashboardItemWrapper;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;

/**
 * One class plays two roles: the no-argument constructor makes the dashboard provider with its
 * action mappings, and the String constructor makes a worker that only carries a call name and a
 * result map for run and invoke.
 */
public class CustomerCVADashboardItemProvider implements DashboardItemProvider, Runnable{
    /*
     * Map containing parameters to be passed along with corresponding flow
     * input TO.  
     */
    
    private Map<String,Object> getterMap = new HashMap<String,Object>();
    
    /*
     * Map containing action name to services mapping
     */
    private Map<String,String> actionMap = new HashMap<String,String>();
    
    /**
     * DashboardTO stores the count of all the parameters which is displayed on the dashboard.
     */
    private CustomerDashboardTO customerDashboardTO;
    /**
     * Tracks whether the password warning has been displayed or not.
     */
    private boolean hasPasswordWarningBeenDisplayed = false;
    
    /**
     * Number of days before password expiry from which a warning is shown.
     */
    private static final int GRACE_PERIOD_IN_DAYS = 14;
	/**
	 * Display code of the current customer context; notifyAction refreshes it on each recognised
	 * action and copies it into getterMap as ExternalCustomerId.
	 */
	private String externalCustomerId;
	/** Name of the flow call this instance performs when run on its own thread */  
    String invokeMethodName=null;
    /** map of thread and corresponding method call output*/ 
    Map<Thread,CustomerDashboardTO> threadsResultsMap = new HashMap<Thread,CustomerDashboardTO>();
	 
	private Logger log = Logger.getLogger(CustomerCVADashboardItemProvider.class.getName());
	
		/** TO containing information about urgent message alerts, which have not been previously acknowledged */
	private MessageAlertListTO messageAlertListTO;
		
    /**
     * Registers the four actions that notifyAction recognises, each mapped to an identical
     * DashboardType value; worker instances built by the String constructor leave this map empty.
     */
    public CustomerCVADashboardItemProvider() {
        actionMap.put("ViewAudit", "ViewAudit");
        actionMap.put("ViewAuthorisation", "ViewAuthorisation");
        actionMap.put("viewPaymentsInsufficientData", "viewPaymentsInsufficientData");
        actionMap.put("viewOwnTransfersInsufficientData", "viewOwnTransfersInsufficientData");
        
    }
    
	/**
 	*  Creates a provider that fetches the data of a single flow call on its own thread.
 	*  @param methodToInvoke
 	*/
	public CustomerCVADashboardItemProvider(String methodToInvoke)  
	{
		// The name stored here must match the thread name: run passes the thread name, not this
		// field, to invoke, while setCustomerDashboardCounts later picks the fields to copy by
		// this field.
		setInvokeMethodName(methodToInvoke);
	}
    
    /**
     * Runs the four count calls concurrently, waits for them, then rebuilds customerDashboardTO
     * from their results; a failed call only leaves its own fields unset, because each merge step
     * is caught and logged on its own.
     */
    public void fetchInitializationData() {
     try
     {
   		 // The work-in-progress flag is raised before any thread starts; a worker whose call
   		 // throws a RuntimeException activates the glasspane before rethrowing.
   		 FlowFactory.getInstance().getFlowController().setWorkInProgress(true);
   		
   		Map<Thread, CustomerCVADashboardItemProvider> threadMap = new HashMap<Thread,CustomerCVADashboardItemProvider>(); 
   		
   		// Each name is used both as a thread name, which run turns into the flow call, and as a
   		// worker's invokeMethodName, which setCustomerDashboardCounts uses to choose which fields
   		// to copy.
   		String arrayMethodName[] = {
   				"CustomerDashboardCVAAuditEventCount", 
   				"CustomerDashboardCVAAuthorisationEventCount", 
   				"CustomerDashboardMessageAlertsCount",
   				"CustomerDashboardUserCredentialsAndPasswordDays"};
		
   		// one thread per flow call, named after the call it performs
   		for(int i=0; i< arrayMethodName.length; i++)
   		{
	   		// Each call gets its own worker instance, so no result map is shared between threads.
	   		CustomerCVADashboardItemProvider customerDashBoardProviderStore = new CustomerCVADashboardItemProvider(arrayMethodName[i]);
	   		
	   		Thread thread = new Thread(customerDashBoardProviderStore, arrayMethodName[i]);
	   		// Pairs each thread with its worker so the merge below can reach that worker's result
	   		// after the join.
	   		threadMap.put(thread, customerDashBoardProviderStore);
			thread.start();
   		}
		
		try {
            // join blocks until each worker ends; if a join throws, the catch ends this loop, the
            // remaining threads are not waited for, and the merge still runs over whatever results
            // exist by then.
            Iterator iterator = threadMap.entrySet().iterator();

            while (iterator.hasNext()){
               Map.Entry<Thread, CustomerCVADashboardItemProvider> entry = (Map.Entry) iterator.next();
                Thread thread = entry.getKey();
                
    			thread.join() ;
   			}
    			
   		}
   		catch (Exception e) {
            log.warning("Exception occured in CustomerCVADashboardItemProvider.fetchInitializationData: " + e.getMessage());	
        } // end catch
        
        // A new TO is built on every fetch, so values from an earlier fetch are not carried over.
        customerDashboardTO=new CustomerDashboardTO();
   		try 
   		{
            Iterator it = threadMap.entrySet().iterator();
   			while (it.hasNext()) {
   						
   				Map.Entry<Thread, CustomerCVADashboardItemProvider> threadClassBean = (Map.Entry) it.next();
   				CustomerCVADashboardItemProvider customerProvider = threadClassBean.getValue();
   				// A worker whose call threw leaves its result map empty. Then iterator().next()
   				// throws, the catch below logs it, and the remaining entries are still merged.
   				try {
   					setCustomerDashboardCounts(customerProvider);
   				} catch(Exception e) {
   					log.warning("Exception occured in CustomerCVADashboardItemProvider.fetchInitializationData: " + e.getMessage());
   				}
   			}
   		}
   		catch(Exception e) {
                log.warning("Exception occured in CustomerCVADashboardItemProvider.fetchInitializationData: " + e.getMessage()
    		);
   		}
     }catch(PostException postException) {
         log.severe("PostException occured: " + postException.getMessage());
     }
        
        // If a PostException escaped before the merge TO was created, an empty TO is set here so
        // the getters still have an object to read.
        if (customerDashboardTO == null) {
        	customerDashboardTO = new CustomerDashboardTO();
        }
    }

    /**
     * Builds the action items from customerDashboardTO in the order they are added; as a side
     * effect it queries urgent message alerts on every call and may open a popup.
     */
    public List<DashboardItemWrapper> getActionItems() {
        List<DashboardItemWrapper> dashboardItemWrapperList = new ArrayList<DashboardItemWrapper>();
        
        // The audit link, and the authorisation link nested inside this block, both need the
        // SelfAdminAuthorisationEventView permission and a non-null audit count.
        if(AccessPermissionsSingleton.getInstance().hasPermission("SelfAdminAuthorisationEventView") &&
                customerDashboardTO != null &&
                customerDashboardTO.getNumberOfCustomerAudits() != null) {
	        SBI18NNavHyperLink auditHyperlink = new SBI18NNavHyperLink("gINImaintenanceEventsForAudit",
	                                                                   "ViewAudit");
	        // The count arrives as a String and must be a decimal integer, since Integer.parseInt
	        // otherwise throws NumberFormatException out of this method.
	        int auditCount = Integer.parseInt(customerDashboardTO.getNumberOfCustomerAudits());
	        
	        // Counts 0 and 1 both use the singular text key and any other count the plural one;
	        // for example, 5 gives gINImaintenanceEventsForAudit with the argument 5.
	        switch(auditCount) {
	        case 0:
	            auditHyperlink.setText("gINIOnemaintenanceEventForAudit",String.valueOf(auditCount));
	            dashboardItemWrapperList.add(new DashboardItemWrapper(auditHyperlink));
	            break;
	        case 1:
	            auditHyperlink.setText("gINIOnemaintenanceEventForAudit",String.valueOf(auditCount));
	            dashboardItemWrapperList.add(new DashboardItemWrapper(auditHyperlink));
	            break;
	        default:
	            auditHyperlink.setText("gINImaintenanceEventsForAudit",String.valueOf(auditCount));
	            dashboardItemWrapperList.add(new DashboardItemWrapper(auditHyperlink));
	            break;	                
	        }
            
            
            // Because this block sits inside the audit block, the authorisation link is skipped
            // without the permission or with a null audit count, even when its own count is
            // present.
            if(customerDashboardTO != null &&
                    customerDashboardTO.getNumberOfCustomerAuthorisations() != null) {
            	
                SBI18NNavHyperLink authoriseHyperlink = new SBI18NNavHyperLink("gINImaintenanceEventsForAuthorise",
                                                                   "ViewAuthorisation");
                int authoriseCount = Integer.parseInt(customerDashboardTO.getNumberOfCustomerAuthorisations());
                
                switch(authoriseCount) {
                case 0:
                    authoriseHyperlink.setText("gINIOnemaintenanceEventForAuthorisation",String.valueOf(authoriseCount));
                    dashboardItemWrapperList.add(new DashboardItemWrapper(authoriseHyperlink));
                    break;
                case 1:
                    authoriseHyperlink.setText("gINIOnemaintenanceEventForAuthorisation",String.valueOf(authoriseCount));
                    dashboardItemWrapperList.add(new DashboardItemWrapper(authoriseHyperlink));
                    break;
                default:
                    authoriseHyperlink.setText("gINImaintenanceEventsForAuthorise",String.valueOf(authoriseCount));
                    dashboardItemWrapperList.add(new DashboardItemWrapper(authoriseHyperlink));
                    break;	                
                }	            
            } // end if
        }
        // The spacer labels and the alert heading are added whatever the counts are, so they
        // appear even when fetchInitializationData found nothing.
        dashboardItemWrapperList.add(new DashboardItemWrapper(new SBI18NLabel(""))); 
        dashboardItemWrapperList.add(new DashboardItemWrapper(new SBI18NLabel("")));               
		//Add the Bank Message alert label and the message count	            

        dashboardItemWrapperList.add(new DashboardItemWrapper(new SBI18NLabel("gINIbankMessageAlert")));
		dashboardItemWrapperList.add(new DashboardItemWrapper(new SBI18NLabel("")));	                

        // The alert link appears only for a count of zero or more; 0 and 1 use gINInewMessageAlert
        // and larger counts use gINInewMessageAlerts, so 3 shows gINInewMessageAlerts with 3.
        if (customerDashboardTO != null &&
				customerDashboardTO.getMessageAlertCount() >= 0) {
			SBI18NNavHyperLink messageAlertHyperlink = new SBI18NNavHyperLink("gINInewMessageAlerts","ViewNewMessageAlerts");
			int count = customerDashboardTO.getMessageAlertCount();
			switch(count) {
				case -1:
					break;
				case 0:
					messageAlertHyperlink.setText("gINInewMessageAlert", String.valueOf(count));
					dashboardItemWrapperList.add(new DashboardItemWrapper(messageAlertHyperlink));
					break;
				case 1:
					messageAlertHyperlink.setText("gINInewMessageAlert", String.valueOf(count));
					dashboardItemWrapperList.add(new DashboardItemWrapper(messageAlertHyperlink));
					break;
				default:
					messageAlertHyperlink.setText("gINInewMessageAlerts", String.valueOf(count));
					dashboardItemWrapperList.add(new DashboardItemWrapper(messageAlertHyperlink));
					break;
			}
		}
		
		// check for urgent message alert
		
		MessageAlertListQueryTO messageAlertListQueryTO = new MessageAlertListQueryTO();
		// Only alerts with URGENT priority are requested, and each call overwrites
		// messageAlertListTO with the new result.
		messageAlertListQueryTO.setPriority("URGENT");

		messageAlertListTO = (MessageAlertListTO)(Object)FlowFactory.getInstance().getFlowController().getTO("UrgentMessageAlertList", messageAlertListQueryTO);
	
		if ( messageAlertListTO != null)
		{
			// A non-empty list deactivates the glasspane and shows the popup, so every call made
			// while urgent alerts are pending opens another popup.
			if (messageAlertListTO.getList().size() > 0) 
			{
				// open message alert popup ...
				FlowFactory.getInstance().getFlowController().deactivateGlasspane();
				UrgentMessageAlertPopup msgAlertPopup = new UrgentMessageAlertPopup(messageAlertListTO);
				msgAlertPopup.setVisible(true);
				msgAlertPopup.setFocusable(true);
			}
		}

        return dashboardItemWrapperList;        
	            
    }
    
    /**
     * The currency rates link needs the SelfAdminCurrencyGroupCurrencyView permission; without it
     * the list is empty.
     */
    public List<DashboardItemWrapper> getFrequentTasks() {
        List<DashboardItemWrapper> list = new ArrayList<DashboardItemWrapper>();
        if(AccessPermissionsSingleton.getInstance().hasPermission("SelfAdminCurrencyGroupCurrencyView")) {
            list.add(new DashboardItemWrapper(new SBI18NNavHyperLink("INIdashboardViewCurrencyRates","CurrencyRates")));            
            
        }
        return list;        
    }
    
    /**
     * Three of the four links navigate by action name; the operational regulations link instead
     * opens a document through its own listener.
     */
    public List<DashboardItemWrapper> getGeneralInformation() {
        List<DashboardItemWrapper> list = new ArrayList<DashboardItemWrapper>();
        
        list.add(new DashboardItemWrapper(new SBI18NNavHyperLink("INIdashboardMyDetails","MyDetails")));

        list.add(new DashboardItemWrapper(new SBI18NNavHyperLink("INIdashboardBankSupportContactDetails","BankDetails")));

		SBI18NHyperLink opsRegsHyperLink = new SBI18NHyperLink("INIopsRegs", "OperationalRegulations");
		// The document location is resolved only when the link is clicked, not when the list is
		// built.
		opsRegsHyperLink.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
					performActionForOpsRegHyperlink();
			}
		});	        
        list.add(new DashboardItemWrapper(opsRegsHyperLink));
	            
        list.add(new DashboardItemWrapper(new SBI18NNavHyperLink("gINITrainingMaterial","callTrainingMaterial")));
        
        return list;
        
        
    }
    
    /**
     * Returns the map itself, so callers see entries that later notifyAction calls add.
     */
    public Map<String,Object> getGetterMap() {
        return getterMap;
    }
    
    /**
     * Builds password and token messages from customerDashboardTO; any password day count of
     * GRACE_PERIOD_IN_DAYS (14) or fewer counts as expiring, including zero or negative values.
     */
    public List<SBMessage> getMessages() {
        List<SBMessage> list = new ArrayList<SBMessage>();
        if(getCustomerDashboardTO() != null) {
            // When no token is required, the warning is shown at most once per provider instance,
            // because hasPasswordWarningBeenDisplayed then blocks this branch on later calls.
            if(getCustomerDashboardTO().getIsTokenRquired() != null &&
            		!getCustomerDashboardTO().getIsTokenRquired() &&
                    getCustomerDashboardTO().getDaysToChangePassword() != null &&
                    getCustomerDashboardTO().getDaysToChangePassword() <= GRACE_PERIOD_IN_DAYS &&
                    !hasPasswordWarningBeenDisplayed) {
                // Exactly one day uses the tomorrow text; any other count, for example 7, uses
                // gMSGPasswordExpiringSoon with the argument 7.
                if(getCustomerDashboardTO().getDaysToChangePassword().equals(1L)) {
                    list.add(new SBMessage(SBMessage.INFORMATION, "gMSGPasswordExpiringTomorrow"));
                    hasPasswordWarningBeenDisplayed = true;
                } else {
                    list.add(new SBMessage(SBMessage.INFORMATION, "gMSGPasswordExpiringSoon", new String[] {Long.toString(customerDashboardTO.getDaysToChangePassword())}));
                    hasPasswordWarningBeenDisplayed = true;
                }
            }
            
            // When a token is required, hasPasswordWarningBeenDisplayed is set but not consulted,
            // so these messages are rebuilt on every call; the order-token message needs a
            // non-null, non-negative days-left value and status T in either letter case.
            if(getCustomerDashboardTO().getIsTokenRquired() != null &&
                    getCustomerDashboardTO().getIsTokenRquired() ) {
            	// Password days above the grace period give only the order-token message; for
            	// example, 3 days left gives WRNorderToken with 3.
            	if (getCustomerDashboardTO().getNumOfDaysLeftToTokenEffectiveDate() != null && getCustomerDashboardTO().getNumOfDaysLeftToTokenEffectiveDate() >=0 && "T".equalsIgnoreCase(customerDashboardTO.getTokenStatus())   && getCustomerDashboardTO() != null &&
                        getCustomerDashboardTO().getDaysToChangePassword() != null && customerDashboardTO.getDaysToChangePassword() > GRACE_PERIOD_IN_DAYS){
            		 list.add(new SBMessage(SBMessage.INFORMATION, "WRNorderToken", new String[] {Long.toString(customerDashboardTO.getNumOfDaysLeftToTokenEffectiveDate())}));
            	}
            	
            	// Password days within the grace period give the order-token message and then the
            	// password warning; 3 token days and 1 password day yield WRNorderToken with 3,
            	// then gMSGPasswordExpiringTomorrow.
            	if (getCustomerDashboardTO().getNumOfDaysLeftToTokenEffectiveDate() != null && getCustomerDashboardTO().getNumOfDaysLeftToTokenEffectiveDate() >=0  && "T".equalsIgnoreCase(customerDashboardTO.getTokenStatus()) && getCustomerDashboardTO() != null &&
                        getCustomerDashboardTO().getDaysToChangePassword() != null && customerDashboardTO.getDaysToChangePassword() <= GRACE_PERIOD_IN_DAYS){
            		 list.add(new SBMessage(SBMessage.INFORMATION, "WRNorderToken", new String[] {Long.toString(customerDashboardTO.getNumOfDaysLeftToTokenEffectiveDate())}));
            		 if(getCustomerDashboardTO().getDaysToChangePassword().equals(1L)) {
                         list.add(new SBMessage(SBMessage.INFORMATION, "gMSGPasswordExpiringTomorrow"));
                         hasPasswordWarningBeenDisplayed = true;
                     } else {
                             list.add(new SBMessage(SBMessage.INFORMATION, "gMSGPasswordExpiringSoon", new String[] {Long.toString(customerDashboardTO.getDaysToChangePassword())}));
                             hasPasswordWarningBeenDisplayed = true;
                     }
            	}
            	// For any status other than T, including null, the password warning is added
            	// alone; with status T but a null or negative token day count, none of these three
            	// blocks adds a password warning.
            	if (!"T".equalsIgnoreCase(getCustomerDashboardTO().getTokenStatus()) 
            			&& getCustomerDashboardTO().getDaysToChangePassword() != null 
                        && getCustomerDashboardTO().getDaysToChangePassword() <= GRACE_PERIOD_IN_DAYS)           

            	{
                    if(getCustomerDashboardTO().getDaysToChangePassword().equals(1L)) {
                        list.add(new SBMessage(SBMessage.INFORMATION, "gMSGPasswordExpiringTomorrow"));
                        hasPasswordWarningBeenDisplayed = true;
                    } else {
                        list.add(new SBMessage(SBMessage.INFORMATION, "gMSGPasswordExpiringSoon", new String[] {Long.toString(customerDashboardTO.getDaysToChangePassword())}));
                        hasPasswordWarningBeenDisplayed = true;
                    }
            	}
            }
           
        }
        
        return list;
        
        
    }
    
    /**
     * This provider has no statistics section: an empty list and an empty display name.
     */
    public List<DashboardItemWrapper> getStatistics() {
        return new ArrayList<DashboardItemWrapper>();
    }
    
    public String getStatisticsDisplayName() {
        return "";
    }
    
    /**
     * Only the four actions registered in the constructor set DashboardType and the current
     * customer's display code; null and all other actions, including the other navigation actions
     * built here, leave getterMap unchanged, and earlier entries are not cleared here.
     */
    public void notifyAction(String action) {
        if(action != null &&
                actionMap.containsKey(action)) {
            getterMap.put("DashboardType",actionMap.get(action));
    	    externalCustomerId=FlowFactory.getInstance().
					  getFlowController().getCustomerContext().getDisplayCode();
			getterMap.put("ExternalCustomerId",externalCustomerId);
        } // end if
    }

    public void setCustomerDashboardTO(CustomerDashboardTO customerDashboardTO) {
        this.customerDashboardTO = customerDashboardTO;
    }

    public CustomerDashboardTO getCustomerDashboardTO() {
        return customerDashboardTO;
    }

    /**
	 * Gets called when the Operational Regulations hyperlink is clicked and opens the document in the desktop browser.
	 */
   private void performActionForOpsRegHyperlink() {
		// When the desktop API is unsupported, nothing happens and nothing is logged.
		Desktop desktop = null;
		if( Desktop.isDesktopSupported() ) {
			desktop = Desktop.getDesktop();
			
			try {
				URI uri = null;

				String tempURI = null;
				// The document location comes from the system property keyed by JNLPValues.OPSDOC;
				// when that property is absent, a fixed default URI is used.
				tempURI = System.getProperty(JNLPValues.OPSDOC.toString());
				
				if (tempURI!=null){
					String tsqTempURI=null;
					// spaces are not allowed in a URI, so encode them
					tsqTempURI = tempURI.replace(" ", "%20");
					// Only spaces are encoded; any other character that URI rejects raises
					// URISyntaxException, which is logged, and no document opens.
					uri = new URI(tsqTempURI);
				}
				else 
					uri = new URI("http://opsdocs.example/docs/" +
					"LEGAL%20Operational%20Regulation%2020071001%20v1gp.doc");
		
				// browse hands the URI to the system's default handler; an IOException from it is
				// only logged.
				desktop.browse(uri);
			}catch(URISyntaxException use) {
				log.warning("URISyntaxException occurred in CustomerCVADashboardItemProvider.performActionForOpsRegHyperlink" + use.getMessage());
			} catch(IOException ex) {
				log.warning("IOException occurred in CustomerCVADashboardItemProvider.performActionForOpsRegHyperlink" + ex.getMessage());
			} 		
		}
    }

   /**
    *  Runs the flow call named after the current thread.
   */
   @Override
 public void run(){

    try {

      // The thread name, which fetchInitializationData sets to the call name, selects the flow
      // call that is performed.
      invoke(Thread.currentThread().getName());

    } catch (final RuntimeException t) {
   	// The glasspane is activated before the exception ends the thread; fetchInitializationData
   	// then finds this worker's result map empty.
   	FlowFactory.getInstance().getFlowController().activateGlasspane();
      throw t;
    }
  }
 
 /**
  * Performs the given flow call and stores its result against the current thread.
  */
 
  public void invoke(final String methodName) {   
	   // If the result is null, the stored null later makes the merge throw for this call, and
	   // that exception is caught and logged there.
	   final CustomerDashboardTO result= (CustomerDashboardTO)TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO(methodName));
	    // A fresh map replaces the field, so it holds only this call's result, keyed by the worker
	    // thread; the merge reads it through values().iterator().next().
	    threadsResultsMap = new HashMap<Thread, CustomerDashboardTO>();
	    threadsResultsMap.put(Thread.currentThread(), result);
	   
  }
  
  
  /**
   *  This method returns the method name configured per CustomerCVADashboardItemProvider Object
   */
  public String getInvokeMethodName(){  
	return invokeMethodName;
  
 	}
 
  public void setInvokeMethodName(String invokeMethodName){  
	
	 this.invokeMethodName = invokeMethodName;
	}
  
  /**
   *  The following method sets the return counts to the class member customerDashboardTO.
   *  customerProvider of class CustomerCVADashboardItemProvider. 
   * @param customerProvider
   */
  public void setCustomerDashboardCounts(CustomerCVADashboardItemProvider customerProvider)  
	{
		// Copies only the fields owned by that worker's call into this provider's
		// customerDashboardTO, which must already exist; a call name matching none of the four
		// copies nothing.
		if(customerProvider.getInvokeMethodName().equals("CustomerDashboardCVAAuditEventCount")) 
		{
			CustomerDashboardTO customerTO = (CustomerDashboardTO)customerProvider.threadsResultsMap.values().iterator().next();
			customerDashboardTO.setNumberOfCustomerAudits(customerTO.getNumberOfCustomerAudits());
		}else if(customerProvider.getInvokeMethodName().equals("CustomerDashboardCVAAuthorisationEventCount")) 
		{
			CustomerDashboardTO customerTO = (CustomerDashboardTO)customerProvider.threadsResultsMap.values().iterator().next();
			customerDashboardTO.setNumberOfCustomerAuthorisations(customerTO.getNumberOfCustomerAuthorisations());
		}
		else if(customerProvider.getInvokeMethodName().equals("CustomerDashboardMessageAlertsCount")) 
		{
			CustomerDashboardTO customerTO = (CustomerDashboardTO)customerProvider.threadsResultsMap.values().iterator().next();
			customerDashboardTO.setMessageAlertCount(customerTO.getMessageAlertCount());
		}			
		else if(customerProvider.getInvokeMethodName().equals("CustomerDashboardUserCredentialsAndPasswordDays")) 
		{
			// The credentials call supplies four related fields, which getMessages combines to
			// decide the password and token messages.
			CustomerDashboardTO customerTO = (CustomerDashboardTO)customerProvider.threadsResultsMap.values().iterator().next();
			customerDashboardTO.setDaysToChangePassword(customerTO.getDaysToChangePassword());
			customerDashboardTO.setIsTokenRquired(customerTO.getIsTokenRquired());
			customerDashboardTO.setTokenStatus(customerTO.getTokenStatus());
			customerDashboardTO.setNumOfDaysLeftToTokenEffectiveDate(customerTO.getNumOfDaysLeftToTokenEffectiveDate());
		}
	}
}
