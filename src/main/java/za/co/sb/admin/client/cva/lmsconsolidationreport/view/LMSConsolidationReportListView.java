package za.co.sb.admin.client.cva.lmsconsolidationreport.view;

import java.awt.BorderLayout;
import java.util.List;

import za.co.sb.admin.client.lmsconsolidationreport.view.LMSConsolidationReportListPanel;
import za.co.sb.admin.to.lmsconsolidationreport.LMSConsolidationReportContentQueryTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;

/**
 * Main View for showing LMS Consolidation Report List and PDF versions of them.
 */

public class LMSConsolidationReportListView extends SBPanel implements ScreenComponent
{
	private static final long serialVersionUID = 6465564577541351123L;

	private LMSConsolidationReportListPanel mainPanel;

	/**
	 * Do initialization for the Setup, in this case we don't need to do
	 * anything.
	 * 
	 * @return null
	 */
	public Object fetchInitializationData()
	{
		return null;
	}

	/**
	 * Initialize the components.
	 */
	public void initializeAndLayoutComponents()
	{
		setLayout(new BorderLayout());
		// The panel lays out its own components before it is added, so it is complete when the
		// view shows.
		mainPanel = new LMSConsolidationReportListPanel();
		mainPanel.initializeAndLayoutComponents();
		add(mainPanel, BorderLayout.CENTER);
	}

	/**
	 * Set data returned from fetchInitializationData() onto the particular
	 * components of this screen.
	 * 
	 * @param dataFromFetch
	 *            is an object as returned from fetchInitializationData()
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch)
	{
		// This needs initializeAndLayoutComponents to have run first, or mainPanel is null. The
		// argument is ignored because fetchInitializationData always returns null.
		mainPanel.reset();
	}

	public void notifyAction(String actionKey)
	{
		mainPanel.notifyAction(actionKey);
	}

	public void notifyReturn(String returnKey)
	{
		mainPanel.notifyReturn(returnKey);
	}

	public List<String> getSelectedAccountGroups()
	{
		return mainPanel.getSelectedAccountGroups();
	}

	public void setSelectedAccountGroups(List<String> selectedAccountGroups)
	{
		mainPanel.setSelectedAccountGroups(selectedAccountGroups);
	}

	public Long getCustomerId()
	{
		// The customer comes from the logged-in user, not from anything selected in the panel.
		return UserSingleton.getCustomerKey();
	}
	
	public LMSConsolidationReportContentQueryTO getSelectedReport()
	{
		return mainPanel.getSelectedReport();
	}
	
	public String getPdfDocumentId()
	{
		return mainPanel.getPdfDocumentId();
	}
	
	public String getTxtDocumentId() 
	{
		return mainPanel.getTxtDocumentId();
	}

} // End of class
