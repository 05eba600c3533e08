/*
 * Shows a popup table of the auditors or the authorisers for one authorisation event, chosen by
 * the auditOrAuthorise string. Callers set the event and that string first.
 * fetchInitializationData then queries the flow controller with the event's entity keys.
 * setInitializationDataOnScreen maps each returned user into a table row and shows an information
 * message when no rows result. The table comes from an XML definition loaded in
 * initialiseComponents. It sits above a bottom panel with a Close button. notifyAction handles no
 * actions.
 */
package za.co.sb.admin.client.cva.authorisation.view;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.to.staticauthorisations.AuditorListTO;
import za.co.sb.admin.to.staticauthorisations.AuditorTO;
import za.co.sb.admin.to.staticauthorisations.AuthoriserListTO;
import za.co.sb.admin.to.staticauthorisations.AuthoriserTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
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

/**
 * AuthorisationEventListPopup class is a view class which lists the auditors or authorisers of an authorisation
 * event, as opened from the View Auditors and View Authoriser hyperlinks in the AuthorisationDetail view.
 */

public class AuthorisationEventListPopup extends SBPanel implements ScreenComponent


{

	private static final long serialVersionUID = -88463219651277242L;
	private SBPanel pnlMain = null;
	private SBPanel pnlBottom = null;
	private SBNavButton btnClose = null;
	/**
	 * Created from the XML definition in initialiseComponents. It stays null if loading that
	 * definition throws.
	 */
	protected SBScrollableTable3 tblAuthorisationEventPopupList = null;
	protected SBScrollableTable3 tblEndorsementListforCVA = null;
	private String className = AuthorisationEventListPopup.class.getName();
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
	private StaticAuthorisationEventTO authorisationEventTO;
	/**
	 * Assigned only on the first call of getMainPanel, when the main panel is built.
	 */
	GridBagConstraints tblAuthorisationEvnetPopupListConstraints = null;
	/**
	 * Compared with "Audit" ignoring case. Any other value, null included, selects the authoriser
	 * path in both fetch and display.
	 */
	private String auditOrAuthorise = null;
	/**
	 * Holds the last auditor result. It is returned unchanged when no event is set, so it is null
	 * on a first call without an event.
	 */
	private AuditorListTO auditorListTO = null;
	private AuthoriserListTO authoriserListTO = null;


	@Override
	public void initializeAndLayoutComponents()
	{
		// setup builds and adds the table before the panel is made visible. The populate methods
		// later write into that same table.
		setup();
		setVisible(true);
	}

	/**
	 * @return the auditor list in case of Audit, otherwise the authoriser list
	 */

	@Override
	public Object fetchInitializationData()
	{
		// The same test is repeated in setInitializationDataOnScreen. auditOrAuthorise must not
		// change between the fetch and that call, or the cast there meets the other list type.
		if ("Audit".equalsIgnoreCase(getAuditOrAuthorise()))
		{
			return retrieveAuditorList();
		}
		else
		{
			return retrieveAuthoriserList();
		}
	}

	private Object retrieveAuditorList()
	{
		// The query carries the event's entity type, target entity key and entity key.
		StaticAuthorisationEventListQueryTO listQueryTO = new StaticAuthorisationEventListQueryTO();

		if (authorisationEventTO != null)
		{
			listQueryTO.setEntityType(authorisationEventTO.getEntityType());
			listQueryTO.setTargetEntityKey(authorisationEventTO.getTargetEntityKey());
			listQueryTO.setEntityKey(authorisationEventTO.getEntityKey());
			auditorListTO = new AuditorListTO();

			// The flow controller is called only when the status equals "ACI" ignoring case. Any
			// other status returns the fresh, empty AuditorListTO made just above.
			if ("ACI".equalsIgnoreCase(authorisationEventTO.getAuthoriseStatus()))
			{
				auditorListTO = (AuditorListTO) FlowFactory.getInstance().getFlowController().getTO("AuditorList", listQueryTO);
			}
		}
		return auditorListTO;
	}

	private AuthoriserListTO retrieveAuthoriserList()
	{
		StaticAuthorisationEventListQueryTO listQueryTO = new StaticAuthorisationEventListQueryTO();
		if (authorisationEventTO != null)
		{
			listQueryTO.setEntityType(authorisationEventTO.getEntityType());
			listQueryTO.setTargetEntityKey(authorisationEventTO.getTargetEntityKey());
			listQueryTO.setEntityKey(authorisationEventTO.getEntityKey());
			authoriserListTO = new AuthoriserListTO();
			// Only the statuses "ACA" and "PCA", in any case, reach the flow controller. Otherwise
			// the empty AuthoriserListTO made above is returned. With no event set, the earlier
			// field value is returned.
			if ("ACA".equalsIgnoreCase(authorisationEventTO.getAuthoriseStatus())
					|| "PCA".equalsIgnoreCase(authorisationEventTO.getAuthoriseStatus()))
			{
				authoriserListTO = (AuthoriserListTO) FlowFactory.getInstance().getFlowController().getTO("AuthoriserList", listQueryTO);
			}
		}
		return authoriserListTO;
	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch)
	{
		// A null fetch result leaves the table as it was, with no message shown.
		if (dataFromFetch != null)
		{
			if ("Audit".equalsIgnoreCase(getAuditOrAuthorise()))
			{
				AuditorListTO listTO = (AuditorListTO) dataFromFetch;
				populateAuditorListTable(listTO.getAuditorList());
			}
			else
			{
				AuthoriserListTO authoriserListTO = (AuthoriserListTO) dataFromFetch;
				populateAuthoriserListTable(authoriserListTO.getAuthoriserList());
			}
		}
	}

	/**
	 * This setup method is used to layout components
	 */
	protected void setup()
	{
		log.logp(Level.FINE, className, "setup", "Entering into CustomerAuthorisationEventListPopup.Setup() method");

		initialiseComponents();

		// A 1x1 grid makes the main panel fill the whole popup.
		setLayout(new GridLayout(1, 1));
		add(getMainPanel());

		log.logp(Level.FINE, className, "setup", "Exiting from CustomerAuthorisationEventListPopup.Setup() method");

	}

	/**
	 * this method initialization Table3 object from Inputstream
	 * 
	 */
	protected void initialiseComponents()
	{
		try
		{
			log.logp(Level.FINE, className, "setup", "Entering into CustomerAuthorisationEventListPopup.initialiseComponents() method");

			// The table definition is read through the thread's context class loader. Any
			// exception here is logged with its stack trace and reported in an error dialog, and
			// the table field stays null.
			InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_authoriserListPopup.xml");
			tblAuthorisationEventPopupList = new SBScrollableTable3(new SBTable3(inputStream));

			log.logp(Level.FINE, className, "setup", "Exiting from CustomerAuthorisationEventListPopup.initialiseComponents() method");
		}
		catch (Exception e)
		{
			log.logp(Level.SEVERE, className, "initialiseComponents ", CommonLogUtil.stack2string(e));
			SBI18NDisplayDialog.showI18NMessageDialog("ERRloadingFailure", "INIerror");
		}
	}

	/**
	 * This method set the Table panel and button panel(Close) in main SBpanel.
	 * 
	 * @return Main Panel
	 */
	private SBPanel getMainPanel()
	{
		log.logp(Level.FINE, className, "getMainPanel", "Entering into CustomerAuthorisationEventListPopup.getMainPanel() method");
		GridBagConstraints btnPnlBottomConstraints;
		// Built only once. Later calls return the same panel, so it holds whichever table existed
		// at the first call.
		if (pnlMain == null)
		{

			btnPnlBottomConstraints = new GridBagConstraints();
			// The bottom row (gridy 1) has weighty 0, so it keeps its height and fills only
			// horizontally.
			btnPnlBottomConstraints.insets = new Insets(4, 15, 7, 13);
			btnPnlBottomConstraints.gridx = 0;
			btnPnlBottomConstraints.gridy = 1;
			btnPnlBottomConstraints.gridwidth = 1;
			btnPnlBottomConstraints.fill = GridBagConstraints.HORIZONTAL;
			btnPnlBottomConstraints.anchor = GridBagConstraints.NORTHWEST;
			btnPnlBottomConstraints.weightx = 1.0;
			btnPnlBottomConstraints.weighty = 0.0;

			tblAuthorisationEvnetPopupListConstraints = new GridBagConstraints();
			// The table row (gridy 0) has weightx and weighty 1 with BOTH fill, so it takes all
			// extra space in the panel.
			tblAuthorisationEvnetPopupListConstraints.insets = new Insets(30, 15, 10, 10);
			tblAuthorisationEvnetPopupListConstraints.gridx = 0;
			tblAuthorisationEvnetPopupListConstraints.gridy = 0;
			tblAuthorisationEvnetPopupListConstraints.ipadx = 0;
			tblAuthorisationEvnetPopupListConstraints.ipady = 0;
			tblAuthorisationEvnetPopupListConstraints.fill = GridBagConstraints.BOTH;
			tblAuthorisationEvnetPopupListConstraints.weightx = 1.0;
			tblAuthorisationEvnetPopupListConstraints.weighty = 1.0;

			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());
			pnlMain.add(tblAuthorisationEventPopupList, tblAuthorisationEvnetPopupListConstraints);
			pnlMain.add(getPnlBottom(), btnPnlBottomConstraints);

		}

		log.logp(Level.FINE, className, "getMainPanel", "Exiting from CustomerAuthorisationEventListPopup.getSBPanel() method");
		return pnlMain;
	}

	/**
	 * This method creates a close button in a panel
	 * 
	 * @return the bottom panel
	 */
	private SBPanel getPnlBottom()
	{
		if (pnlBottom == null)
		{
			pnlBottom = new SBPanel();
			pnlBottom.setLayout(new BorderLayout());
			// Placing the Close button in the EAST region keeps it at the right edge however wide
			// the panel grows.
			pnlBottom.add(getBtnClose(), BorderLayout.EAST);
		}
		return pnlBottom;
	}

	/**
	 * private method used to initialize close button
	 * 
	 * @return button object
	 */

	private SBNavButton getBtnClose()
	{
		// Created lazily once, so repeated layout calls reuse the same button.
		if (btnClose == null)
		{
			btnClose = new SBNavButton("Close", "INIclose");
		}
		return btnClose;
	}

	@Override
	public void notifyAction(String actionKey)
	{
		// no actions are handled here
	}

	/**
	 * This method populate auditorTO data on PopupList table.
	 * 
	 * @param auditorList
	 */
	private void populateAuditorListTable(List auditorList)
	{

		// Each AuditorTO becomes one Data row with seven named values. For example, Email is
		// filled from getEmailAddress.
		List<Data> dataListForAuditor = new ArrayList<Data>();

		if (auditorList != null && !auditorList.isEmpty())
		{

			Iterator iterator = auditorList.iterator();

			while (iterator.hasNext())
			{
				AuditorTO auditorTO = (AuditorTO) iterator.next();
				Data data = new DataImpl();
				data.addValue("UserId", auditorTO.getUserId());
				data.addValue("PersonName", auditorTO.getPersonName());
				data.addValue("CustomerName", auditorTO.getCustomerName());
				data.addValue("UserAccount", auditorTO.getUserAccount());
				data.addValue("TelephoneNumber", auditorTO.getTelephoneNumber());
				data.addValue("MobileNumber", auditorTO.getMobileNumber());
				data.addValue("Email", auditorTO.getEmailAddress());
				dataListForAuditor.add(data);
			}
		}
		// Called even for a null or empty list, in which case the table is given an empty list.
		tblAuthorisationEventPopupList.getSBTable3().setData(dataListForAuditor);

		// The row count is read from the sorter's view. When it is zero, existing messages are
		// cleared and one information message is set.
		if (tblAuthorisationEventPopupList.getSBTable3().getSorter().getViewRowCount() == 0)
		{
			resetMessage();
			SBMessage message[] = new SBMessage[1];
			message[0] = new SBMessage(SBMessage.INFORMATION, "gMSGnoMatchingCustomerUsersAudit");
			setMessage(message[0]);
		}
	}

	/**
	 * This method populate AuthoriserTO data on PopupList table.
	 * 
	 * @param authoriserList
	 */
	private void populateAuthoriserListTable(List<AuthoriserListTO> authoriserList)
	{

		// Uses the same seven-value mapping as the auditor table, with each element cast to
		// AuthoriserTO.
		List<Data> dataListForAuthoriser = new ArrayList<Data>();

		if (authoriserList != null && !authoriserList.isEmpty())
		{

			Iterator iterator = authoriserList.iterator();

			while (iterator.hasNext())
			{
				AuthoriserTO bankUserTO = (AuthoriserTO) iterator.next();
				Data data = new DataImpl();
				data.addValue("UserId", bankUserTO.getUserId());
				data.addValue("PersonName", bankUserTO.getPersonName());
				data.addValue("CustomerName", bankUserTO.getCustomerName());
				data.addValue("UserAccount", bankUserTO.getUserAccount());
				data.addValue("TelephoneNumber", bankUserTO.getTelephoneNumber());
				data.addValue("MobileNumber", bankUserTO.getMobileNumber());
				data.addValue("Email", bankUserTO.getEmailAddress());
				dataListForAuthoriser.add(data);
			}
		}

		tblAuthorisationEventPopupList.getSBTable3().setData(dataListForAuthoriser);

		// An empty result shows a different message key from the auditor case, so the user can
		// tell which list came back empty.
		if (tblAuthorisationEventPopupList.getSBTable3().getSorter().getViewRowCount() == 0)
		{
			resetMessage();
			SBMessage message[] = new SBMessage[1];
			message[0] = new SBMessage(SBMessage.INFORMATION, "gMSGnoMatchingCustomerUsers");
			setMessage(message[0]);
		}

	}

	public StaticAuthorisationEventTO getAuthorisationEventTO()
	{
		return authorisationEventTO;
	}

	/**
	 * Must be set before fetchInitializationData. Without an event, no query is built and no flow
	 * call is made.
	 */
	public void setAuthorisationEventTO(StaticAuthorisationEventTO authorisationEventTO)
	{
		this.authorisationEventTO = authorisationEventTO;
	}

	public String getAuditOrAuthorise()
	{
		return auditOrAuthorise;
	}

	/**
	 * Must be set before both fetch and display, and kept the same between them, since both branch
	 * on it.
	 */
	public void setAuditOrAuthorise(String auditOrAuthorise)
	{
		this.auditOrAuthorise = auditOrAuthorise;
	}

}
