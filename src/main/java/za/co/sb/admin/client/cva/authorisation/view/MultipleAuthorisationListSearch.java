/*
 * Builds a Swing search screen that lists authorisation events matching a set of filters and lets
 * the user pick several of them to act on together. initializeAndLayoutComponents lays out the
 * panels through lazy getters. fetchInitializationData then fills the entity type and event
 * function combos from maps supplied earlier through their setters. The Search button validates
 * the entity type and date range, and its updateScreen step calls filter. filter turns the fields
 * into a query with getFilters, fetches the result through the flow controller and fills the
 * table, caching each event by its entity key. Ticking rows enables Proceed, and notifyAction
 * turns a double-click or Proceed into the chosen event or list, stored in fields for callers to
 * read.
 */
package za.co.sb.admin.client.cva.authorisation.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import za.co.sb.admin.client.utils.AuthorisationCommonUtil;
import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * Screen component whose lifecycle runs through initializeAndLayoutComponents,
 * fetchInitializationData, the notify methods and notifyAction. The field-reading methods
 * getFilters, filter and reset dereference the text fields, combos and table directly, so setup
 * must have run before any of them is called.
 */
public class MultipleAuthorisationListSearch extends SBPanel implements
		ScreenComponent {

	private static final long serialVersionUID = 3499940392925883660L;

	/**
	 * Width in pixels given to every filter input through setSBComponetsDimension, so the inputs
	 * line up at 150 by 22.
	 */
	private static final int LABEL_WIDTH = 150;

	/**
	 * Panels are created once, on the first call to their getter, and then reused.
	 */
	private SBPanel pnlMain = null;
	private SBPanel pnlSimple = null;
	private SBPanel pnlSearch = null;
	private SBPanel pnlBottom = null;

	private SBTextField txtUserAccount = null;
	private SBJComboBox cbxEventEntityType = null;
	private SBJComboBox cbxEventFunction = null;
	private SBTextField txtEntityName = null;
	private SBTextField txtInitiatorUserId = null;
	/**
	 * Assigned in getPnlSimple with the "INIdateAndTime" label before getDateRangePanel is first
	 * called.
	 */
	private SBDateRangePanel dateRangePanel;

	private SBLabel lblRowFilter = null;
	private SBI18NButton buttonSearch = null;
	private SBI18NButton buttonReset = null;

	private SBNavButton buttonProceed = null;

	private SBScrollableTable3 tblMultipleAuthorisationList = null;

	/**
	 * Titled border around the filter area; its title comes from the "INIsearchAuthorisation" key.
	 */
	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder(
			"INIsearchAuthorisation");

	private String className = MultipleAuthorisationListSearch.class
			.getName();
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
	private SBPanel buttonSearchRestPanel = null;
	private SBPanel buttonProceedPanel = null;

	/**
	 * Date-range snapshot. getDateRangePanel writes it on each call, and a search that passes
	 * validation rewrites it, leaving null for an empty end.
	 */
	private Date lastFromDate = null;

	public Date getLastFromDate() {
		return lastFromDate;
	}

	public Date getLastToDate() {
		return lastToDate;
	}

	private Date lastToDate = null;

	/**
	 * Only read and written through its getter and setter; nothing else in this screen uses it.
	 */
	private String entityName = null;

	/**
	 * Event picked by double-click in notifyAction, exposed through getAuthorisationEventTO.
	 */
	private StaticAuthorisationEventTO authorisationEventTO;

	/**
	 * Shared by two paths: filter stores the fetched result here, and Proceed in notifyAction
	 * overwrites it with a new list of the ticked events only.
	 */
	private StaticAuthorisationEventListTO authorisationEventListTO = null;

	/**
	 * Keys are translation keys whose "gINI" text fills the combo. The map must be set through
	 * setEntityTypeMap before fetchInitializationData, or the combo stays empty.
	 */
	private HashMap<String, String> entityTypeMap = new HashMap<String, String>();
	private HashMap<String, String> eventFunctionMap = new HashMap<String, String>();
	/**
	 * Fixed value sent as the initiator user in every query that getFilters builds.
	 */
	private static final String AUTHORISE = "AUTHORISE";

	/**
	 * Maps each row's EntityKey text to its event, so table rows can be turned back into events.
	 * Entries are added on each search and not removed, and a repeated key keeps the last event
	 * put.
	 */
	private HashMap<String, StaticAuthorisationEventTO> authorisationEventTOMap = new HashMap<String, StaticAuthorisationEventTO>();

	/**
	 * Set to "Authorisation" when a row is double-clicked.
	 */
	private String auditOrAuthorise = null;

	public void initializeAndLayoutComponents() {
		setup();
	}

	/**
	 * Fills both filter combos from the supplied maps and always returns null, so
	 * setInitializationDataOnScreen has nothing to show.
	 */
	public Object fetchInitializationData() {
		fetchEvenEntityType();
		fetchEventFunction();
		return null;
	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {
	}

	protected void setup() {
		log.logp(Level.FINE, className, "setup",
				"Entering into MultipleAuthorisationListSearch.Setup() method");
		// A one-by-one grid makes the main panel fill the whole component.
		setLayout(new GridLayout(1, 1));
		add(getMainPanel());
		log.logp(Level.FINE, className, "setup",
				"Exiting from MultipleAuthorisationListSearch.Setup() method");
	}

	/**
	 * Builds the result table and hooks Proceed enablement to its model. The SBTable3 is built
	 * from the context class loader's classpath resource, so that file must be on the classpath.
	 */
	private void initialiseComponents() {

		InputStream inputStream = Thread.currentThread()
				.getContextClassLoader()
				.getResourceAsStream(
						"ch_multipleAuthorisationListTable.xml");
		tblMultipleAuthorisationList = new SBScrollableTable3(new SBTable3(
				inputStream));

		((SBTable3) tblMultipleAuthorisationList.getSBTable3()).getModel()
				.addTableModelListener(new TableModelListener() {

					// Counts rows whose "SelectAuthorisation" value is "true" in any letter case.
					// Example: three rows with one ticked gives a count of 1, so Proceed is
					// enabled; unticking it gives 0 and disables Proceed. When the data is null or
					// empty the button is left as it was.
					public void tableChanged(TableModelEvent tableModelEvent) {
						SBTableModel3 model = tblMultipleAuthorisationList
								.getSBTable3().getTableModel();
						List<Data> dataValue = model.getData();
						int selectCount = 0;
						if (dataValue != null) {
							if (!dataValue.isEmpty()) {
								for (int i = 0; i < dataValue.size(); i++) {
									if (Boolean.valueOf((String) dataValue
											.get(i).getValue(
													"SelectAuthorisation")))
										selectCount = selectCount + 1;
								}
								if (selectCount > 0) {
									buttonProceed.setEnabled(true);
								} else {
									buttonProceed.setEnabled(false);
								}
							}
						}

					}

				});
	}

	/**
	 * Stacks the filter panel at row 1, the table at row 2 and the Proceed bar at row 3, with
	 * nothing placed at row 0. The table gets weighty 1 and fill BOTH, so it takes all spare
	 * height.
	 */
	private SBPanel getMainPanel() {
		log.logp(Level.FINE, className, "getSBPanel",
				"Entering into MultipleAuthorisationListSearch.getSBPanel() method");
		if (pnlMain == null) {
			GridBagConstraints tblCustomerListConstraints = new GridBagConstraints();
			tblCustomerListConstraints.insets = new java.awt.Insets(10, 15, 10,
					10);
			tblCustomerListConstraints.gridx = 0;
			tblCustomerListConstraints.gridy = 2;
			tblCustomerListConstraints.anchor = GridBagConstraints.NORTHWEST;
			tblCustomerListConstraints.fill = GridBagConstraints.BOTH;
			tblCustomerListConstraints.weightx = 1.0D;
			tblCustomerListConstraints.weighty = 1.0D;

			GridBagConstraints pnlSearchConstraints = new GridBagConstraints();
			pnlSearchConstraints.insets = new java.awt.Insets(4, 15, 7, 13);
			pnlSearchConstraints.gridx = 0;
			pnlSearchConstraints.gridy = 1;
			pnlSearchConstraints.anchor = GridBagConstraints.NORTHWEST;
			pnlSearchConstraints.fill = GridBagConstraints.HORIZONTAL;
			pnlSearchConstraints.weightx = 1.0D;

			GridBagConstraints pnlProceedConstraints = new GridBagConstraints();
			pnlProceedConstraints.insets = new java.awt.Insets(4, 15, 7, 13);
			pnlProceedConstraints.gridx = 0;
			pnlProceedConstraints.gridy = 3;
			pnlProceedConstraints.anchor = GridBagConstraints.NORTHWEST;
			pnlProceedConstraints.fill = GridBagConstraints.HORIZONTAL;
			pnlProceedConstraints.weightx = 1.0D;

			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());
			pnlMain.add(getPnlSearch(), pnlSearchConstraints);
			// Must run before the table is added, because this call creates the table. The table
			// listener refers to buttonProceed, which getPnlProceed creates just after; the
			// listener only reads it once data changes.
			initialiseComponents();
			pnlMain.add(tblMultipleAuthorisationList,
					tblCustomerListConstraints);
			pnlMain.add(getPnlProceed(), pnlProceedConstraints);
		}
		log.logp(Level.FINE, className, "getSBPanel",
				"Exiting from MultipleAuthorisationListSearch.getSBPanel() method");
		return pnlMain;
	}

	private SBPanel getPnlProceed() {
		if (buttonProceedPanel == null) {
			buttonProceedPanel = new SBPanel();
			// BoxLayout needs its target container, and the field is already assigned at this
			// point, so the nested getPnlProceed call returns it instead of recursing.
			buttonProceedPanel
					.setLayout(new BoxLayout(getPnlProceed(), BoxLayout.X_AXIS));
			buttonProceedPanel.add(getBtnProceed(), null);
		}
		return buttonProceedPanel;
	}

	private SBNavButton getBtnProceed() {
		if (buttonProceed == null) {
			// Starts disabled; the table listener enables it only once a row is ticked.
			buttonProceed = new SBNavButton("Proceed",
					"INIproceedWithMultipleAuthorisations");
			buttonProceed.setEnabled(false);
		}
		return buttonProceed;
	}

	/**
	 * Wraps the fields and buttons in the titled filter border.
	 */
	private SBPanel getPnlSearch() {
		if (pnlSearch == null) {
			GridBagConstraints pnlButtonConstraints = new GridBagConstraints();
			pnlButtonConstraints.insets = new java.awt.Insets(3, 10, 5, 0);
			pnlButtonConstraints.gridx = 0;
			pnlButtonConstraints.gridy = 0;
			pnlButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
			pnlButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
			pnlButtonConstraints.weightx = 1.0D;

			pnlSearch = new SBPanel();
			pnlSearch.setLayout(new GridBagLayout());
			pnlSearch.setBorder(borderFilter);
			pnlSearch.add(getPnlBottom(), pnlButtonConstraints);
		}
		return pnlSearch;
	}

	/**
	 * Lays the filters out in a grid. Row 0 holds the user account, entity type and event function
	 * labels in columns 0 to 2, and row 1 holds their inputs. Rows 2 and 3 hold the entity name
	 * and initiator user id labels and fields in columns 0 and 1. The date range panel sits in
	 * column 3 spanning all four rows.
	 */
	private SBPanel getPnlSimple() {
		if (pnlSimple == null) {
			GridBagConstraints txtInitiatorUserIdConstraints = new GridBagConstraints();
			txtInitiatorUserIdConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtInitiatorUserIdConstraints.gridx = 1;
			txtInitiatorUserIdConstraints.gridy = 3;
			txtInitiatorUserIdConstraints.anchor = GridBagConstraints.NORTHWEST;
			txtInitiatorUserIdConstraints.insets = new java.awt.Insets(2, 5, 5,
					20);

			GridBagConstraints initiatorUserIdConstraints = new GridBagConstraints();
			initiatorUserIdConstraints.insets = new java.awt.Insets(5, 5, 0, 15);
			initiatorUserIdConstraints.gridx = 1;
			initiatorUserIdConstraints.gridy = 2;
			initiatorUserIdConstraints.anchor = GridBagConstraints.NORTHWEST;
			initiatorUserIdConstraints.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints txtEntityNameConstraints = new GridBagConstraints();
			txtEntityNameConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtEntityNameConstraints.gridx = 0;
			txtEntityNameConstraints.gridy = 3;
			txtEntityNameConstraints.anchor = GridBagConstraints.NORTHWEST;
			txtEntityNameConstraints.insets = new java.awt.Insets(2, 5, 5, 20);

			GridBagConstraints entityNameConstraints = new GridBagConstraints();
			entityNameConstraints.insets = new java.awt.Insets(5, 5, 0, 15);
			entityNameConstraints.gridx = 0;
			entityNameConstraints.gridy = 2;
			entityNameConstraints.anchor = GridBagConstraints.NORTHWEST;
			entityNameConstraints.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints lblEmptyConstraints = new GridBagConstraints();
			lblEmptyConstraints.insets = new java.awt.Insets(5, 5, 20, 0);
			lblEmptyConstraints.gridx = 4;
			lblEmptyConstraints.gridy = 0;
			lblEmptyConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblEmptyConstraints.fill = GridBagConstraints.HORIZONTAL;
			lblEmptyConstraints.weightx = 1.0D;

			GridBagConstraints dateRangePanelConstraints = new GridBagConstraints();
			dateRangePanelConstraints.insets = new java.awt.Insets(12, 5, 0, 2);
			dateRangePanelConstraints.gridy = 0;
			dateRangePanelConstraints.anchor = GridBagConstraints.NORTHWEST;
			dateRangePanelConstraints.fill = GridBagConstraints.HORIZONTAL;
			dateRangePanelConstraints.weightx = 1.0D;
			dateRangePanelConstraints.gridx = 3;
			dateRangePanelConstraints.gridheight = 4;

			GridBagConstraints cbxEventFunctionConstraints = new GridBagConstraints();
			cbxEventFunctionConstraints.fill = GridBagConstraints.HORIZONTAL;
			cbxEventFunctionConstraints.gridx = 2;
			cbxEventFunctionConstraints.gridy = 1;
			cbxEventFunctionConstraints.anchor = GridBagConstraints.NORTHWEST;
			cbxEventFunctionConstraints.insets = new java.awt.Insets(2, 5, 5,
					20);

			GridBagConstraints eventFunctionConstraints = new GridBagConstraints();
			eventFunctionConstraints.insets = new java.awt.Insets(5, 5, 0, 15);
			eventFunctionConstraints.gridy = 0;
			eventFunctionConstraints.anchor = GridBagConstraints.NORTHWEST;
			eventFunctionConstraints.fill = GridBagConstraints.NONE;
			eventFunctionConstraints.gridx = 2;

			GridBagConstraints cbxEventEntityTypeConstraints = new GridBagConstraints();
			cbxEventEntityTypeConstraints.fill = GridBagConstraints.HORIZONTAL;
			cbxEventEntityTypeConstraints.gridx = 1;
			cbxEventEntityTypeConstraints.gridy = 1;
			cbxEventEntityTypeConstraints.anchor = GridBagConstraints.NORTHWEST;
			cbxEventEntityTypeConstraints.insets = new java.awt.Insets(2, 5, 5,
					20);

			GridBagConstraints eventEntityTypeConstraints = new GridBagConstraints();
			eventEntityTypeConstraints.insets = new java.awt.Insets(5, 5, 0, 15);
			eventEntityTypeConstraints.gridx = 1;
			eventEntityTypeConstraints.gridy = 0;
			eventEntityTypeConstraints.anchor = GridBagConstraints.NORTHWEST;
			eventEntityTypeConstraints.fill = GridBagConstraints.NONE;

			GridBagConstraints txtUserAccountConstraints = new GridBagConstraints();
			txtUserAccountConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtUserAccountConstraints.gridx = 0;
			txtUserAccountConstraints.gridy = 1;
			txtUserAccountConstraints.anchor = GridBagConstraints.NORTHWEST;
			txtUserAccountConstraints.insets = new java.awt.Insets(2, 5, 5, 20);

			GridBagConstraints userAccountConstraints = new GridBagConstraints();
			userAccountConstraints.insets = new java.awt.Insets(5, 5, 0, 15);
			userAccountConstraints.gridx = 0;
			userAccountConstraints.gridy = 0;
			userAccountConstraints.anchor = GridBagConstraints.NORTHWEST;
			userAccountConstraints.fill = GridBagConstraints.NONE;

			SBI18NLabel lblUserAccount = new SBI18NLabel("INIuserAccount");
			SBI18NLabel lblEventEntityType = new SBI18NLabel(
					"INIeventEntityType");
			SBI18NLabel lblEventFunction = new SBI18NLabel("INIeventFunctions");
			dateRangePanel = new SBDateRangePanel("INIdateAndTime", null, null,
					false, SBTimeZones.USER);
			SBI18NLabel lblEntityName = new SBI18NLabel("INIentityName");
			SBI18NLabel lblInitiatorUserId = new SBI18NLabel(
					"INIinitiatorUserId");

			pnlSimple = new SBPanel();
			pnlSimple.setLayout(new GridBagLayout());

			pnlSimple.add(lblUserAccount, userAccountConstraints);
			pnlSimple.add(getTxtUserAccount(), txtUserAccountConstraints);

			pnlSimple.add(lblEventEntityType, eventEntityTypeConstraints);
			pnlSimple.add(getCbxEventEntityType(),
					cbxEventEntityTypeConstraints);

			pnlSimple.add(lblEventFunction, eventFunctionConstraints);
			pnlSimple.add(getCbxEventFunction(), cbxEventFunctionConstraints);
			pnlSimple.add(getDateRangePanel(), dateRangePanelConstraints);

			pnlSimple.add(lblEntityName, entityNameConstraints);
			pnlSimple.add(getTxtEntityName(), txtEntityNameConstraints);

			pnlSimple.add(lblInitiatorUserId, initiatorUserIdConstraints);
			pnlSimple.add(getTxtInitiatorUserId(),
					txtInitiatorUserIdConstraints);

		}
		return pnlSimple;
	}

	/**
	 * Puts the field grid at row 0 and the Search and Reset buttons beneath it at row 1.
	 */
	private SBPanel getPnlBottom() {
		if (pnlBottom == null) {
			pnlBottom = new SBPanel();
			pnlBottom.setLayout(new GridBagLayout());

			GridBagConstraints buttonPanelConstraints = new GridBagConstraints();
			buttonPanelConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
			buttonPanelConstraints.gridx = 0;
			buttonPanelConstraints.gridy = 1;
			buttonPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
			buttonPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
			buttonPanelConstraints.weightx = 1.0D;

			GridBagConstraints searchOptionConstraints = new GridBagConstraints();
			searchOptionConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
			searchOptionConstraints.gridx = 0;
			searchOptionConstraints.gridy = 0;
			searchOptionConstraints.anchor = GridBagConstraints.NORTHWEST;
			searchOptionConstraints.fill = GridBagConstraints.HORIZONTAL;
			searchOptionConstraints.weightx = 1.0D;

			pnlBottom.add(getSearchRestButtonPanel(), buttonPanelConstraints);
			pnlBottom.add(getPnlSimple(), searchOptionConstraints);
		}
		return pnlBottom;
	}

	private SBPanel getSearchRestButtonPanel() {
		if (buttonSearchRestPanel == null) {
			buttonSearchRestPanel = new SBPanel();
			// As in getPnlProceed, the getter call inside returns the field just assigned, which
			// BoxLayout takes as its target.
			buttonSearchRestPanel
					.setLayout(new BoxLayout(getSearchRestButtonPanel(),
							BoxLayout.X_AXIS));

			buttonSearchRestPanel.add(getBtnSearch(), null);
			// Fixed 10-pixel gap between Search and Reset.
			buttonSearchRestPanel.add(Box.createHorizontalStrut(10));
			buttonSearchRestPanel.add(getBtnReset(), null);
		}
		return buttonSearchRestPanel;
	}

	private SBJComboBox getCbxEventEntityType() {
		if (cbxEventEntityType == null) {
			cbxEventEntityType = new SBJComboBox();
			setSBComponetsDimension(cbxEventEntityType, LABEL_WIDTH);
		}
		return cbxEventEntityType;
	}

	private SBTextField getTxtUserAccount() {
		if (txtUserAccount == null) {
			txtUserAccount = new SBTextField("txtUserAccount");
			setSBComponetsDimension(txtUserAccount, LABEL_WIDTH);
		}
		return txtUserAccount;
	}

	private SBJComboBox getCbxEventFunction() {
		if (cbxEventFunction == null) {
			cbxEventFunction = new SBJComboBox();
			setSBComponetsDimension(cbxEventFunction, LABEL_WIDTH);
			// Starts with no selection, so the event function filter is blank until the user picks
			// one.
			cbxEventFunction.setSelectedIndex(-1);
		}
		return cbxEventFunction;
	}

	private SBTextField getTxtEntityName() {
		if (txtEntityName == null) {
			txtEntityName = new SBTextField("txtEntityName");
			setSBComponetsDimension(txtEntityName, LABEL_WIDTH);
		}
		return txtEntityName;
	}

	private SBTextField getTxtInitiatorUserId() {
		if (txtInitiatorUserId == null) {
			txtInitiatorUserId = new SBTextField("txtInitiatorUserId");
			setSBComponetsDimension(txtInitiatorUserId, LABEL_WIDTH);
		}
		return txtInitiatorUserId;
	}

	public SBLabel getLblRowFilter() {
		if (this.lblRowFilter == null) {
			this.lblRowFilter = new SBLabel(" ");
		}
		return this.lblRowFilter;
	}

	/**
	 * The null branch only builds a panel if getPnlSimple has not yet done so. Each call also
	 * snapshots the panel's current dates into lastFromDate and lastToDate; a read failure is
	 * logged and leaves the earlier values.
	 */
	private SBDateRangePanel getDateRangePanel() {
		if (dateRangePanel == null) {
			dateRangePanel = new SBDateRangePanel("INIvalueDate", null, null,
					false, SBTimeZones.USER);
		}
		try {
			lastFromDate = dateRangePanel.getFromDate();
			lastToDate = dateRangePanel.getToDate();
		} catch (TanzaniteBusinessException e) {
			log.severe("TanzaniteBusinessException: " + e.getMessage());
		}
		return dateRangePanel;
	}

	private SBI18NButton getBtnSearch() {
		if (buttonSearch == null) {
			this.buttonSearch = new SBI18NButton("INIsearch");
			this.buttonSearch
					.addActionListener(new ThreadedActionListener() {
						// Validation step that runs before the background task. It returns false
						// with an on-screen error when no entity type is chosen or the date range
						// fails validation, and true otherwise.
						public boolean setupForBackgroundTask(
								ThreadedActionContext actionContext) {
							super.setupForBackgroundTask(actionContext);

							resetMessage();
							cbxEventEntityType.resetError();

							// Entity type is required: index -1 means nothing is selected, so the
							// combo is marked in error with the translated field name as the
							// message parameter.
							if (cbxEventEntityType.getSelectedIndex() == -1) {
								List<SBMessage> errorMessages = new ArrayList<SBMessage>();
								String[] params = new String[] { Internationalizer
										.getInstance().retrieveValue(
												"INIeventEntityType") };
								errorMessages.add(new SBMessage(
										SBMessage.ERROR,
										"ERRdropDownField", params));

								cbxEventEntityType.setInError(
										"ERRdropDownField", params);

								setMessage(new SBMessage(
										SBMessage.ERROR,
										"ERRdropDownField", params));
								return false;
							} else {
								try {
									// Future dates are refused on both ends before validating, so
									// a range reaching past now fails here.
									dateRangePanel
											.setAllowFutureFromDate(false);
									dateRangePanel.setAllowFutureToDate(false);
									List<SBMessage> validateFieldValues = dateRangePanel
											.validateFieldValues();
									if (validateFieldValues.isEmpty()) {
										// Cleared first so an end left empty is stored as null and
										// not kept from an earlier search.
										lastFromDate = null;
										lastToDate = null;

										if (dateRangePanel.getFromDate() != null) {
											lastFromDate = dateRangePanel
													.getFromDate();
										}
										if (dateRangePanel.getToDate() != null) {
											lastToDate = dateRangePanel
													.getToDate();
										}
										return true;
									} else {
										// Each pass calls resetMessage before setting messages. A
										// "MSGinvalidDateRange" code is swapped for a single
										// "gERRinvalidDateRange" error with no parameters; any
										// other code puts the whole validation list on screen.
										for (int i = 0; i < validateFieldValues
												.size(); i++) {
											resetMessage();
											List<SBMessage> errorMessages = new ArrayList<SBMessage>();
											SBMessage msg = validateFieldValues
													.get(i);
											String msgCode = msg
													.getMessageCode();
											if (msgCode
													.equalsIgnoreCase("MSGinvalidDateRange")) {
												SBMessage futureFromDateMsg = new SBMessage(
														SBMessage.ERROR,
														"gERRinvalidDateRange",
														new String[0]);
												errorMessages
														.add(futureFromDateMsg);

												setMessages(errorMessages);
											} else {
												setMessages(validateFieldValues);
											}
										}
										// Rows from an earlier search are cleared on a failed
										// validation, so the table never shows results for filters
										// that were refused.
										if (tblMultipleAuthorisationList
												.getSBTable3().getRowCount() > 0) {
											tblMultipleAuthorisationList
													.getSBTable3()
													.removeAllRows();
											tblMultipleAuthorisationList
													.resetTable();
										}
										return false;
									}
								} catch (TanzaniteBusinessException ex) {
									Logger.getLogger(
											MultipleAuthorisationListSearch.class
													.getName()).log(
											java.util.logging.Level.SEVERE,
											null, ex);
								}
								return true;
							}
						}

						public Object performBackgroundTask(
								ThreadedActionContext actionContext) {
							super.performBackgroundTask(actionContext);

							return null;
						}

						// The search itself happens here through filter, after validation has
						// passed; the background task does no work of its own.
						public void updateScreen(
								ThreadedActionContext actionContext) {
							super.updateScreen(actionContext);

							filter();
						}

					});
		}
		return buttonSearch;
	}

	private SBI18NButton getBtnReset() {
		if (buttonReset == null) {
			this.buttonReset = new SBI18NButton("INIreset");
			this.buttonReset.addActionListener(new ThreadedActionListener() {
				public boolean setupForBackgroundTask(
						ThreadedActionContext actionContext) {
					super.setupForBackgroundTask(actionContext);

					// Clears every filter, the messages and the table before returning true.
					reset();

					return true;
				}
			});
		}
		return buttonReset;
	}

	/**
	 * Adds one combo item per map key in natural string order, shown as that key's "gINI"
	 * translation, then clears the selection so the user must choose. A null or empty map leaves
	 * the combo untouched.
	 */
	private void fetchEvenEntityType() {
		if (entityTypeMap != null) {
			if (entityTypeMap.size() > 0) {
				// The TreeMap lists keys in natural string order. Each item shown is the "gINI"
				// translation of a key, and getFilters() finds the key whose translation is the
				// displayed text.
				Map<String, String> sortedMap = new TreeMap(entityTypeMap);
				Object[] keys = sortedMap.keySet().toArray();
				for (int i = 0; i < keys.length; i++) {
					String key = (String) keys[i];
					getCbxEventEntityType().addItem(
							Internationalizer.getInstance().retrieveValue(
									"gINI", key));
				}
				getCbxEventEntityType().setSelectedIndex(-1);
			}
		}
	}

	/**
	 * Same as fetchEvenEntityType for event functions. Here an empty selection is allowed, and
	 * getFilters sends null for it.
	 */
	private void fetchEventFunction() {
		if (eventFunctionMap != null) {
			if (eventFunctionMap.size() > 0) {
				Map<String, String> sortedMap = new TreeMap(eventFunctionMap);
				Object[] keys = sortedMap.keySet().toArray();
				for (int i = 0; i < keys.length; i++) {
					String key = (String) keys[i];
					getCbxEventFunction().addItem(
							Internationalizer.getInstance().retrieveValue(
									"gINI", key));
				}
				getCbxEventFunction().setSelectedIndex(-1);
			}
		}
	}

	/**
	 * Builds a new query from the current field values; every blank text field or unselected combo
	 * becomes null in the query. Example: an entity name of "  abc " is sent as "abc", and one of
	 * "   " is sent as null.
	 */
	public StaticAuthorisationEventListQueryTO getFilters() {
		StaticAuthorisationEventListQueryTO listQueryTo = new StaticAuthorisationEventListQueryTO();
		listQueryTo.setInitiatorUser(AUTHORISE);
		listQueryTo.setAwaitingAuthorisation(false);
		listQueryTo.setAdvancedSearch(true);

		if ((!txtUserAccount.getText().trim().equals(""))
				&& (txtUserAccount.getText() != null)) {
			listQueryTo.setUserName(txtUserAccount.getText().trim());
		} else {
			listQueryTo.setUserName(null);
		}

		if ((cbxEventEntityType.getSelectedIndex() != -1)
				&& (cbxEventEntityType.getSelectedItem() != null)) {
			// The displayed label is mapped back through entityTypeMap, because the combo holds
			// translated text and not map keys.
			listQueryTo.setEntityType(MultipleAuditListSearch.findMapValueByLabel(entityTypeMap,
					cbxEventEntityType.getSelectedItem()));
		} else {
			listQueryTo.setEntityType(null);
		}

		if ((cbxEventFunction.getSelectedIndex() != -1)
				&& (cbxEventFunction.getSelectedItem() != null)) {
			listQueryTo.setEventFunction(MultipleAuditListSearch.findMapValueByLabel(eventFunctionMap,
					cbxEventFunction.getSelectedItem()));
		} else {
			listQueryTo.setEventFunction(null);
		}

		if ((!txtEntityName.getText().trim().equals(""))
				&& (txtEntityName.getText() != null)) {
			listQueryTo.setEntityName(txtEntityName.getText().trim());
		} else {
			listQueryTo.setEntityName(null);
		}

		if ((!txtInitiatorUserId.getText().trim().equals(""))
				&& (txtInitiatorUserId.getText() != null)) {
			listQueryTo.setInitiatorUserId(txtInitiatorUserId.getText().trim());
		} else {
			listQueryTo.setInitiatorUserId(null);
		}

		// Dates are copied only when the range validates. On failure or exception the query keeps
		// whatever date values a new query object holds, and the exception is logged.
		try {
			List<SBMessage> validateFieldValues = dateRangePanel
					.validateFieldValues();
			if (validateFieldValues.isEmpty()) {
				if (dateRangePanel.getFromDate() != null) {
					Date frmDate = dateRangePanel.getFromDate();
					listQueryTo.setFromDate(frmDate);
				} else {
					listQueryTo.setFromDate(null);
				}

				if (dateRangePanel.getToDate() != null) {
					Date toDate = dateRangePanel.getToDate();
					listQueryTo.setToDate(toDate);
				} else {
					listQueryTo.setToDate(null);
				}
			}
		} catch (TanzaniteBusinessException ex) {
			Logger.getLogger(MultipleAuthorisationListSearch.class.getName())
					.log(java.util.logging.Level.SEVERE, null, ex);
		}

		return listQueryTo;
	}

	/**
	 * Runs a search with the current filters. A null result from the flow controller leaves the
	 * table as it was; otherwise the table is rebuilt from the returned list.
	 */
	public void filter() {

		authorisationEventListTO = (StaticAuthorisationEventListTO) FlowFactory
				.getInstance()
				.getFlowController()
				.getTO("MultipleAuthorisationList",
						getFilters());
		if (authorisationEventListTO != null) {

			populateMultipleAuthorisationListTabe(authorisationEventListTO
					.getAuthorisationList());

		}

	}

	public void removeMessage() {
		resetMessage();
	}

	/**
	 * A double-click return ("ActionDoubleClick" in any case) skips the refresh. Any other value,
	 * null included, reruns filter so the list reflects changes made elsewhere. Both paths return
	 * null.
	 */
	public Object fetchNotifyReturnData(String notifyReturn) {
		if ((notifyReturn != null) && (notifyReturn.equalsIgnoreCase("ActionDoubleClick"))) {
			return null;
		} else {
			filter();
		}
		return null;
	}

	public void setNotifyReturnDataOnScreen(String originalActionKey,
			Object dataFromFetch) {
		// A null payload is not passed to the base panel.
		if (dataFromFetch != null)
			super.setNotifyReturnDataOnScreen(originalActionKey, dataFromFetch);
	}

	/**
	 * Returns the screen to its empty state. Proceed is disabled by hand, and the table's column
	 * order, sort and data are all cleared.
	 */
	public void reset() {
		txtUserAccount.setText("");
		cbxEventEntityType.setSelectedIndex(-1);
		cbxEventFunction.setSelectedIndex(-1);
		txtEntityName.setText("");
		txtInitiatorUserId.setText("");
		dateRangePanel.reset();
		cbxEventEntityType.resetError();
		resetMessage();
		buttonProceed.setEnabled(false);
		this.tblMultipleAuthorisationList.getSBTable3().resetColumnOrder();
		this.tblMultipleAuthorisationList.getSBTable3().resetSort();
		this.tblMultipleAuthorisationList.getSBTable3().setData(null);
	}

	/**
	 * Removes later duplicates from the list in place, by equals, keeping the first of each.
	 * Example: [A, B, A] becomes [A, B]. Nothing is removed when getMessages returns null.
	 */
	private void removeDuplicateMessages(List<SBMessage> aggregateMessages) {
		List<SBMessage> displayMessages = new ArrayList<SBMessage>();
		if (getMessages() != null) {
			for (Iterator<SBMessage> iter = aggregateMessages.iterator(); iter
					.hasNext();) {
				SBMessage message = iter.next();
				if (messageAlreadyDisplayed(displayMessages, message))
					iter.remove();
				else
					displayMessages.add(message);
			}
		}
	}

	private boolean messageAlreadyDisplayed(List<SBMessage> displayMessages,
			SBMessage message) {
		for (SBMessage displayMessage : displayMessages) {
			if (displayMessage.equals(message)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Turns each event into a table row keyed by its entity key and caches the event under the
	 * same key for notifyAction. The date is stored as its millisecond count in text, and the
	 * action letter is mapped to a translated event function name. The built list is both set on
	 * the table and returned.
	 */
	public List<Data> populateMultipleAuthorisationListTabe(
			List<StaticAuthorisationEventTO> eventList) {
		List<Data> dataListForAuthorisationEvent = new ArrayList<Data>();
		List<SBMessage> messagesToDislpay = new ArrayList<SBMessage>();
		List<SBMessage> displayMessages = getMessages();
		if ((eventList != null) && (!(eventList.isEmpty()))) {
			Iterator<StaticAuthorisationEventTO> iterator = eventList
					.iterator();
			while (iterator.hasNext()) {
				StaticAuthorisationEventTO authEventTO = iterator
						.next();
				// The same key text is written to the row's "EntityKey", which is how selections
				// are mapped back to events.
				authorisationEventTOMap.put(authEventTO.getEntityKey()
						.toString(), authEventTO);
				Data data = new DataImpl();
				// Every new row starts unticked, so Proceed stays disabled until the user ticks
				// one.
				data.addValue("SelectAuthorisation", String.valueOf(false));
				data.addValue("Date", String.valueOf(authEventTO.getDate()
						.getTime()));
				data.addValue("UserName", authEventTO.getUserName());
				String simpleEntityType = AuthorisationCommonUtil
						.fromServerEventTypeConversion(authEventTO
								.getSimpleEntityType());
				data.addValue("SimpleEntityType", Internationalizer
						.getInstance().retrieveValue("gINI", simpleEntityType));
				data.addValue("EntityName", authEventTO.getEntityName());
				// Letters C, U, D, S, A, R, X and T are matched in any case; any other letter
				// falls to "INIactive".
				if (authEventTO.getAction().equalsIgnoreCase("C")) {
					data.addValue(
							"EventFunction",
							Internationalizer.getInstance().retrieveValue(
									"INIcreate"));
				} else if (authEventTO.getAction().equalsIgnoreCase("U")) {
					data.addValue(
							"EventFunction",
							Internationalizer.getInstance().retrieveValue(
									"INIupdate"));
				} else if (authEventTO.getAction().equalsIgnoreCase("D")) {
					data.addValue(
							"EventFunction",
							Internationalizer.getInstance().retrieveValue(
									"INIdelete"));
				} else if (authEventTO.getAction().equalsIgnoreCase("S")) {
					data.addValue(
							"EventFunction",
							Internationalizer.getInstance().retrieveValue(
									"INIsuspend"));
				} else if (authEventTO.getAction().equalsIgnoreCase("A")) {
					data.addValue(
							"EventFunction",
							Internationalizer.getInstance().retrieveValue(
									"INIactivate"));
				} else if (authEventTO.getAction().equalsIgnoreCase("R")) {
					data.addValue(
							"EventFunction",
							Internationalizer.getInstance().retrieveValue(
									"INIrepair"));
				} else if (authEventTO.getAction().equalsIgnoreCase("X")) {
					data.addValue(
							"EventFunction",
							Internationalizer.getInstance().retrieveValue(
									"INIdecline"));
				} else if (authEventTO.getAction().equalsIgnoreCase("T")) {
					data.addValue(
							"EventFunction",
							Internationalizer.getInstance().retrieveValue(
									"INIAdd"));
				} else {
					data.addValue("EventFunction", Internationalizer
							.getInstance().retrieveValue("INIactive"));
				}
				data.addValue("EntityName", authEventTO.getEntityName());
				data.addValue("PersonName", authEventTO.getPersonId());
				data.addValue("Action", Internationalizer.getInstance()
						.retrieveValue("INIviewAuthorisers"));
				data.addValue("EntityKey", authEventTO.getEntityKey()
						.toString());
				dataListForAuthorisationEvent.add(data);

			}
		} else {
			// With no results, an information message is added to the current messages, duplicates
			// are removed, and the table is set to an empty list.
			buttonProceed.setEnabled(false);
			SBMessage message = new SBMessage(SBMessage.INFORMATION,
					"gMSGnoMatchingResults");
			displayMessages.add(message);
			removeDuplicateMessages(displayMessages);
			setMessages(displayMessages);
		}

		tblMultipleAuthorisationList.getSBTable3().setData(
				dataListForAuthorisationEvent);

		return dataListForAuthorisationEvent;
	}

	/**
	 * Handles two actions on the current table data, and null or empty action names are ignored. A
	 * double-click on the date or action column picks the selected row's event. "Proceed" collects
	 * every ticked row's event into a new list.
	 */
	public void notifyAction(String notifyAction) {
		if ((notifyAction != null) && (!notifyAction.equals(""))) {
			SBTableModel3 model = tblMultipleAuthorisationList.getSBTable3()
					.getTableModel();
			List<Data> dataValue = model.getData();

			// "DateAndTimeDoubleClickAction" must match exactly, while "ActionDoubleClick" matches
			// in any case.
			if ("DateAndTimeDoubleClickAction".equals(notifyAction)
					|| "ActionDoubleClick".equalsIgnoreCase(notifyAction)) {

				StaticAuthorisationEventTO selectedAuthEventTO = null;
				int selectedRow = tblMultipleAuthorisationList.getSBTable3()
						.getSelectedRow();
				if (selectedRow != -1) {
					// The view row is converted to a model row so the lookup still finds the right
					// data after the table has been sorted.
					int modelRowIndex = tblMultipleAuthorisationList
							.getSBTable3().convertRowIndexToModel(selectedRow);
					selectedAuthEventTO = (StaticAuthorisationEventTO) authorisationEventTOMap
							.get(((Data) dataValue.get(modelRowIndex))
									.getValue("EntityKey"));
					setAuthorisationEventTO(selectedAuthEventTO);
					setAuditOrAuthorise("Authorisation");
				}
			}
			if (notifyAction.equalsIgnoreCase("Proceed")) {

				authorisationEventListTO = new StaticAuthorisationEventListTO();
				// Events are added in model order. A ticked row whose key is missing from the map
				// adds a null entry.
				for (int i = 0; i < dataValue.size(); i++) {
					if (Boolean.valueOf((String) ((Data) dataValue.get(i))
							.getValue("SelectAuthorisation"))) {
						StaticAuthorisationEventTO authEventTO = (StaticAuthorisationEventTO) authorisationEventTOMap
								.get(((Data) dataValue.get(i))
										.getValue("EntityKey"));
						authorisationEventListTO.addAuthorisation(authEventTO);
					}
				}

				setAuthorisationEventListTO(authorisationEventListTO);
			}
		}
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getEntityName() {
		return entityName;
	}

	/**
	 * Fixes the height at 22 pixels and caps the width at the given value, while letting the
	 * component shrink to 1 pixel wide. It is static and synchronized, so calls lock on the class.
	 */
	public synchronized static void setSBComponetsDimension(JComponent component,
			int width) {
		component.setPreferredSize(new Dimension(width, 22));
		component.setMaximumSize(new Dimension(width, 22));
		component.setMinimumSize(new Dimension(1, 22));
		component.setSize(new Dimension(width, 22));
	}

	/**
	 * Must be called before fetchInitializationData for its entries to appear in the entity type
	 * combo.
	 */
	public void setEntityTypeMap(HashMap<String, String> entityTypeMap) {
		this.entityTypeMap = entityTypeMap;
	}

	public HashMap<String, String> getEntityTypeMap() {
		return entityTypeMap;
	}

	public HashMap<String, StaticAuthorisationEventTO> getAuthorisationEventTOMap() {
		return authorisationEventTOMap;
	}

	public void setAuthorisationEventTOMap(
			HashMap<String, StaticAuthorisationEventTO> authorisationEventTOMap) {
		this.authorisationEventTOMap = authorisationEventTOMap;
	}

	public StaticAuthorisationEventListTO getAuthorisationEventListTO() {
		return authorisationEventListTO;
	}

	public void setAuthorisationEventListTO(
			StaticAuthorisationEventListTO authorisationEventListTO) {
		this.authorisationEventListTO = authorisationEventListTO;
	}

	public HashMap<String, String> getEventFunctionMap() {
		return eventFunctionMap;
	}

	/**
	 * Must be called before fetchInitializationData for its entries to appear in the event
	 * function combo.
	 */
	public void setEventFunctionMap(HashMap<String, String> eventFunctionMap) {
		this.eventFunctionMap = eventFunctionMap;
	}

	public StaticAuthorisationEventTO getAuthorisationEventTO() {
		return authorisationEventTO;
	}

	public void setAuthorisationEventTO(
			StaticAuthorisationEventTO authorisationEventTO) {
		this.authorisationEventTO = authorisationEventTO;
	}

	public String getAuditOrAuthorise() {
		return auditOrAuthorise;
	}

	public void setAuditOrAuthorise(String auditOrAuthorise) {
		this.auditOrAuthorise = auditOrAuthorise;
	}
}
