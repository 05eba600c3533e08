/*
 * Supplies the historical data section of the administration dashboard. fetchInitializationData
 * reads a count through the CVAHistoricalDataCount flow call and stores it. getActionItems turns
 * that count into a heading and a link when the user holds the view permission, and notifyAction
 * fills getterMap with the parameters for the link's action. All other sections are empty.
 */
package za.co.sb.admin.client.cva.dashboard.provider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.to.CountTO;
import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.components.hyperlink.SBI18NNavHyperLink;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.DashboardItemProvider;
import za.co.sb.core.client.components.navigation.DashboardItemWrapper;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;

/**
 * Dashboard Item provider for Administration View CVA Historical Data
 */

public class HistoricalDataCVADashboardItemProvider
    implements DashboardItemProvider {

  /**
   * Hyperlink action selection
   */
  private static final String STATUS_FROM_DASHBOARD = "S";
  
	/**
	 * Parameters handed on with the chosen action; notifyAction adds to it and nothing here clears
	 * it.
	 */
	private Map<String,Object> getterMap = new HashMap<String,Object>();
	private Map<String,String> actionMap = new HashMap<String,String>();
    /**
     * Stays zero until fetchInitializationData runs, which hides the action items.
     */
    private int historicalDataCount;

    
  public HistoricalDataCVADashboardItemProvider() {
  // Map actions to services
  actionMap.put("viewHistoricalData", "viewHistoricalData");
    }

  public void fetchInitializationData() {

    // The flow call must return a CountTO; a null result makes getCount throw out of this method.
    CountTO countTO = (CountTO) (Object) FlowFactory.getInstance().getFlowController().
        getTO("CVAHistoricalDataCount");
    setHistoricalDataCount(countTO.getCount());
  } // end fetchInitializationData


  public List<DashboardItemWrapper> getActionItems() {
    List<DashboardItemWrapper> dashboardItemWrappers = new ArrayList<DashboardItemWrapper>();

    // Nothing is shown without SelfAdminHistoricalDataView or when the count is zero or less.
    if (AccessPermissionsSingleton.getInstance().hasPermission(
        "SelfAdminHistoricalDataView") &&
        historicalDataCount > 0) {

      dashboardItemWrappers.add(new DashboardItemWrapper(new SBI18NLabel("gINIbankHistoricalData")));

      // The text key passed to the constructor is replaced by setText in both branches below.
      SBI18NNavHyperLink histDataHyperlink = new SBI18NNavHyperLink(
        "gINImaintenanceEventsForAudit",
        "viewHistoricalData");

      // A count of 1 uses the singular key; any higher count, for example 4, uses
      // gINIhistoricalDataRequests with 4.
      if (getHistoricalDataCount() == 1) {
        histDataHyperlink.setText("gINIoneHistoricalDataRequest",
                                      String.valueOf(getHistoricalDataCount()));
        dashboardItemWrappers.add(new DashboardItemWrapper(histDataHyperlink));
      }
      else {
        histDataHyperlink.setText("gINIhistoricalDataRequests",
                                      String.valueOf(getHistoricalDataCount()));
        dashboardItemWrappers.add(new DashboardItemWrapper(histDataHyperlink));
      }
    } // end if

    return dashboardItemWrappers;

  } // end getActionItems

  public List<DashboardItemWrapper> getFrequentTasks() {
    return new ArrayList<DashboardItemWrapper>();
  } // end getFrequentTasks

  public List<DashboardItemWrapper> getGeneralInformation() {
    return new ArrayList<DashboardItemWrapper>();
  } // end getGeneralInformation


  public List<DashboardItemWrapper> getStatistics() {
    return new ArrayList<DashboardItemWrapper>();
  }

  public String getStatisticsDisplayName() {
    return "";
  }

  public List<SBMessage> getMessages() {
    return new ArrayList<SBMessage>();
  }

  public Map<String,Object> getGetterMap() {
    return getterMap;
  }

	/**
	 * For the one registered action, DashboardType is set and StatusFromDashboard is set to S to
	 * mark a hyperlink selection; null and other actions change nothing.
	 */
	public void notifyAction(String action) {
	  if (action != null){
	        
	      if(actionMap.containsKey(action))
	      		{
	            getterMap.put("DashboardType",actionMap.get(action));
	            // hyperlink selection, not set from button
	            getterMap.put("StatusFromDashboard", STATUS_FROM_DASHBOARD);
	      		}
	      		
		} // end if
	} // end notify

  public int getHistoricalDataCount() {
    return historicalDataCount;
  }

  public void setHistoricalDataCount(int historicalDataCount) {
    this.historicalDataCount = historicalDataCount;
  }
}
