/*
 * Swing search screen that lists participating agent banks and lets the user narrow the list by
 * service type, bank name, BIC, sort code and status. The navigation framework drives it through
 * ScreenComponent: initializeAndLayoutComponents builds the widgets, fetchInitializationData loads
 * a list (reusing one already held), and setInitializationDataOnScreen fills the table. Search,
 * reset and notifyReturn all go through filter(), which builds a query object from the fields in
 * getFilters, fetches "ParticipatingAgentBankList" from the flow controller and repopulates the
 * table. participatingAgentBankListTO is shared state: filter and retrieve replace it, and
 * notifyAction reads it by row index on a double-click. The double-click also stores the entity
 * key, bank name and service type for other screens to read through getters. Layout must run
 * before the first fetch, because getFilters reads text fields and combos that only exist once
 * getPnlTop has created them.
 */
package za.co.sb.admin.client.cva.participatingagentbank.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;

import za.co.sb.admin.client.user.view.UserUtilities;
import za.co.sb.admin.to.participatingagentbank.ParticipatingAgentBankCRUDTO;
import za.co.sb.admin.to.participatingagentbank.ParticipatingAgentBankListQueryTO;
import za.co.sb.admin.to.participatingagentbank.ParticipatingAgentBankListTO;
import za.co.sb.admin.to.participatingagentbank.ParticipatingAgentBankTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * ParticipatingAgentBank screen Search Method to manage ParticipatingAgentBanks
 */
public class SearchParticipatingAgentBank extends SBPanel implements ScreenComponent
{
	/**
	 * Logger obj
	 */
	private static final Logger LOG = Logger.getLogger(SearchParticipatingAgentBank.class.getName());
	
	/** serialVersionUID. */
	private static final long serialVersionUID = -8120070596802388653L;

	/** field pnlMain. */
	private SBPanel pnlMain = null;

	/** field pnlTop. */
	private SBPanel pnlTop = null;

	
	/** field lblbank. */
	private SBI18NLabel lblBank = null;
	
	/** field txtBankValue. */
	private SBTextField txtBankValue = null;
	
	/** field txtBIC. */
	private SBTextField txtBIC = null;
	
	/** Entity key **/
	private Long entityKey = null;
	
	/** field lblStatus. */
	private SBI18NLabel lblStatus = null;

	/** field cbxStatus. */
	private SBJComboBox cbxStatus = null;
	
	/** The lbl row filter. */
	private SBLabel lblRowFilter = null;

	/** The btn search. */
	private SBI18NButton buttonSearch = null;

	/** field lblBIC. */
	private SBI18NLabel lblBIC = null;

	/** The btn reset. */
	private SBI18NButton buttonReset = null;

	/** field tblBank. */
	private SBScrollableTable3 tblBankList = null;

	/** field border. */
	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIsearchBank");
	
	/** The lbl all. */
	private SBI18NLabel lblAll = new SBI18NLabel("INIall");

	/** field btnPanel. */
	private SBPanel buttonPanel = null;
	
	/** The country map. */
	private HashMap<String, String> countryMap = new HashMap<String, String>();
	
	/**
	 * Only setBankName and getBankName touch this value; the search reads the bank-name text
	 * field, not this field.
	 */
	private String bankName = null;
	
	/** The screen mode. */
	private String screenMode = null;
	
	
	/** field participatingAgentBankListTO. */
	private ParticipatingAgentBankListTO participatingAgentBankListTO = null;
	
	/** field participatingAgentBankTO. */
	private ParticipatingAgentBankTO participatingAgentBankTO = null;
	
	/** field pAgentBankCRUDTO. */
	private ParticipatingAgentBankCRUDTO pAgentBankCRUDTO = null;
	
	/** field originalPaAgentBankCRUDTO. */
	private ParticipatingAgentBankCRUDTO originalPaAgentBankCRUDTO = null;
	
	/** The lbl service type. */
	private SBI18NLabel lblServiceType = null;
	
	/** The cbx service type. */
	private SBJComboBox cbxServiceType = null;
	
	/** The lbl sort code. */
	private SBI18NLabel lblSortCode = null;
	
	/** The txt sort code. */
	private SBTextField txtSortCode = null;
	
	/** The string "INIactive". */
	private String active = "INIactive";

	/** The string "INIinactive". */
	private String inActive = "INIinactive";
	
	/**
	 * Set by notifyAction from the BankName column of the double-clicked row; it keeps the last
	 * value after the table is refiltered.
	 */
	private String participatingBankName = null;
	
	/** Global ServiceType field. */
    private String serviceType = null;
	
	/**
	 * These values fill the service-type combo in getCbxServiceType, in a different order from
	 * this declaration, and the selected text goes into the query unchanged.
	 */
	public static final String SERVICE_TYPE_RTGS = "RTGS";
	public static final String SERVICE_TYPE_RTC = "RTC";
	public static final String SERVICE_TYPE_MT101 = "MT101";
	public static final String SERVICE_TYPE_EAPS = "EAPS";
	public static final String SERVICE_TYPE_SADC = "SADC";
	public static final String SERVICE_TYPE_NONACH = "Non-ACH";
	public static final String SERVICE_TYPE_CDV = "CDV";
	public static final String SERVICE_TYPE_AVS = "AVS";
	public static final String SERVICE_TYPE_AVSR = "AVS-R";
	
	/**
	 * Upper bound on the rows left in the table after populateParticipatingAgentBankListTable;
	 * rows past it are removed and the user gets an info dialog.
	 */
	public static final int MAX_COUNT = 1000;
	
	/**
	 * The same bound as text, passed as the message argument; it must be changed together with
	 * MAX_COUNT, or the dialog will show a different number from the one applied.
	 */
	public static final String MSG_MAX_COUNT = "1000";

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#initializeAndLayoutComponents()
	 */
	@Override
	public void initializeAndLayoutComponents()
	{
		// Builds the table and the filter panel. This must happen before fetchInitializationData,
		// because getFilters dereferences the fields that getPnlTop creates.
		setup();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#fetchInitializationData()
	 */
	@Override
	public Object fetchInitializationData()
	{
		// Only queries on the first call, using the current filter values. After that it returns
		// the held list, so a second fetch does not pick up changed filters.
		return (retrieveParticipatingAgentBankList());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#setInitializationDataOnScreen(java.lang.Object)
	 */
	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch)
	{
		// A null result leaves whatever the table already shows.
		if (dataFromFetch != null)
		{
			// The object comes from fetchInitializationData, so it is always a list TO or null.
			ParticipatingAgentBankListTO pbl = (ParticipatingAgentBankListTO) dataFromFetch;
			populateParticipatingAgentBankListTable(pbl.getBankList());
		}
	}

	/**
	 * ParticipatingAgentBankListTO set up SBPanel.
	 */
	protected void setup()
	{
		// The table has to exist first, because getSBPanel adds tblBankList to the grid.
		initialiseComponents();
		// A one-cell GridLayout lets the main panel fill the whole screen area.
		setLayout(new GridLayout(1, 1));
		setSize(new Dimension(918, 286));
		add(getSBPanel());
	}

	/**
	 * Initialise components.
	 */
	private void initialiseComponents()
	{
		// The column definitions come from a classpath XML resource found through the thread's
		// context class loader.
		InputStream inputStream = Thread.currentThread().getContextClassLoader()
				.getResourceAsStream("ch_participatingAgentBankSearchBankListTable.xml");
		tblBankList = new SBScrollableTable3(new SBTable3(inputStream));

	}

	/**
	 * Gets the main panel of ParticipatingAgentBankListTO.
	 * 
	 * @return the panel
	 */
	private SBPanel getSBPanel()
	{
		// Built once; later calls return the same panel, so the layout never runs twice.
		if (pnlMain == null)
		{
			GridBagConstraints consTop = null;
			GridBagConstraints consTblBank = null;
			// section to set main Panel details
			consTop = new GridBagConstraints();
			// The filter panel sits in row 1 across two columns. Its weighty of 0 keeps it at its
			// natural height, so all extra vertical space goes to the table.
			consTop.insets = new Insets(4, 15, 7, 13);
			consTop.gridy = 1;
			consTop.anchor = GridBagConstraints.NORTHWEST;
			consTop.gridwidth = 2;
			consTop.fill = GridBagConstraints.HORIZONTAL;
			consTop.weightx = 1.0;
			consTop.weighty = 0.0;
			consTop.gridx = 0;

			// The table in row 2 fills both directions, and its weightx and weighty of 1 make it
			// take up any resizing.
			consTblBank = new GridBagConstraints();
			consTblBank.insets = new Insets(10, 15, 10, 10);
			consTblBank.gridy = 2;
			consTblBank.ipadx = 0;
			consTblBank.ipady = 0;
			consTblBank.fill = GridBagConstraints.BOTH;
			consTblBank.weightx = 1.0;
			consTblBank.weighty = 1.0;
			consTblBank.gridx = 0;

			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());
			pnlMain.setSize(new Dimension(937, 106));
			pnlMain.add(getPnlTop(), consTop);
		
			pnlMain.add(tblBankList, consTblBank);
		}
		return pnlMain;
	}

	/**
	 * Gets method to set pnlTop details.
	 * 
	 * @return SBPanel called pnlTop
	 */
	private SBPanel getPnlTop()
	{
		// Creates the filter panel once. Each getter called below also creates its widget lazily,
		// so this is where the fields read by getFilters first appear.
		if (pnlTop == null)
		{	
			// Layout
			
			GridBagConstraints consLblBank = null;
			GridBagConstraints consTxtBank = null;
			
			GridBagConstraints consLblBic = null;
			GridBagConstraints consTxtBic = null;

			GridBagConstraints consLblStatus = null;
			GridBagConstraints consTxtStatus = null;
			
			GridBagConstraints consLblSortCode = null;
			GridBagConstraints consTxtSortCode = null;

			GridBagConstraints consLblServiceType = null;
			GridBagConstraints consTxtServiceType = null;

			GridBagConstraints lblRowFilter = null;
			GridBagConstraints panelButton = null;
			
			// Grid plan: column 0 holds service type then sort code, column 1 bank name then
			// status, and column 2 BIC. Labels go in rows 0 and 2 and inputs in rows 1 and 3, all
			// anchored north-west without fill.
			consLblServiceType = new GridBagConstraints();
			consLblServiceType.insets = new Insets(5,5, 0, 10);
			consLblServiceType.gridx = 0;
			consLblServiceType.gridy = 0;
			consLblServiceType.ipadx = 0;
			consLblServiceType.ipady = 0;
			consLblServiceType.anchor = GridBagConstraints.NORTHWEST;
			consLblServiceType.fill = GridBagConstraints.NONE;
			
			consTxtServiceType = new GridBagConstraints();
			consTxtServiceType.fill = GridBagConstraints.NONE;
			consTxtServiceType.gridx = 0;
			consTxtServiceType.gridy = 1;
			consTxtServiceType.ipadx = 0;
			consTxtServiceType.ipady = 0;
			consTxtServiceType.anchor = GridBagConstraints.NORTHWEST;
			// A 50-pixel right inset, wider than the 30 used for the other inputs, separates the
			// service-type column from the bank-name column.
			consTxtServiceType.insets = new Insets(2, 2, 5, 50);
			
			consLblBank = new GridBagConstraints();
			consLblBank.insets = new Insets(5,5, 0, 10);
			consLblBank.gridx = 1;
			consLblBank.gridy = 0;
			consLblBank.ipadx = 0;
			consLblBank.ipady = 0;
			consLblBank.anchor = GridBagConstraints.NORTHWEST;
			consLblBank.fill = GridBagConstraints.NONE;
			
			consTxtBank = new GridBagConstraints();
			consTxtBank.fill = GridBagConstraints.NONE;
			consTxtBank.gridx = 1;
			consTxtBank.gridy = 1;
			consTxtBank.ipadx = 0;
			consTxtBank.ipady = 0;
			consTxtBank.anchor = GridBagConstraints.NORTHWEST;
			consTxtBank.insets = new Insets(2, 5, 5, 30);
			
			consLblBic = new GridBagConstraints();
			consLblBic.insets = new Insets(5,5, 0, 10);
			consLblBic.gridx = 2;
			consLblBic.gridy = 0;
			consLblBic.ipadx = 0;
			consLblBic.ipady = 0;
			consLblBic.anchor = GridBagConstraints.NORTHWEST;
			consLblBic.fill = GridBagConstraints.NONE;
			
			consTxtBic = new GridBagConstraints();
			consTxtBic.fill = GridBagConstraints.NONE;
			consTxtBic.gridx = 2;
			consTxtBic.gridy = 1;
			consTxtBic.ipadx = 0;
			consTxtBic.ipady = 0;
			consTxtBic.anchor = GridBagConstraints.NORTHWEST;
			consTxtBic.insets = new Insets(2, 5, 5, 30);
			
			consLblSortCode = new GridBagConstraints();
			consLblSortCode.insets = new Insets(5,5, 0, 10);
			consLblSortCode.gridx = 0;
			consLblSortCode.gridy = 2;
			consLblSortCode.ipadx = 0;
			consLblSortCode.ipady = 0;
			consLblSortCode.anchor = GridBagConstraints.NORTHWEST;
			consLblSortCode.fill = GridBagConstraints.NONE;
			
			consTxtSortCode = new GridBagConstraints();
			consTxtSortCode.fill = GridBagConstraints.NONE;
			consTxtSortCode.gridx = 0;
			consTxtSortCode.gridy = 3;
			consTxtSortCode.ipadx = 0;
			consTxtSortCode.ipady = 0;
			consTxtSortCode.anchor = GridBagConstraints.NORTHWEST;
			consTxtSortCode.insets = new Insets(2, 5, 5, 30);
			
			consLblStatus = new GridBagConstraints();
			consLblStatus.insets = new Insets(5,5, 0, 10);
			consLblStatus.gridx = 1;
			consLblStatus.gridy = 2;
			consLblStatus.ipadx = 0;
			consLblStatus.ipady = 0;
			consLblStatus.anchor = GridBagConstraints.NORTHWEST;
			consLblStatus.fill = GridBagConstraints.NONE;
			
			consTxtStatus = new GridBagConstraints();
			consTxtStatus.fill = GridBagConstraints.NONE;
			consTxtStatus.gridx = 1;
			consTxtStatus.gridy = 3;
			consTxtStatus.ipadx = 0;
			consTxtStatus.ipady = 0;
			consTxtStatus.anchor = GridBagConstraints.NORTHWEST;
			consTxtStatus.insets = new Insets(2, 5, 5, 30);
			
			// This local name shadows the lblRowFilter field; the field itself is only reached
			// through getLblRowFilter.
			lblRowFilter = new GridBagConstraints();
			lblRowFilter.insets = new Insets(5, 5, 0, 10);
			lblRowFilter.gridx = 4;
			lblRowFilter.gridy = 0;
			lblRowFilter.ipadx = 0;
			lblRowFilter.anchor = GridBagConstraints.NORTHEAST;
			lblRowFilter.fill = GridBagConstraints.HORIZONTAL;
			// weightx 1.0 lets column 4 absorb all spare width, which keeps the input columns
			// packed to the left.
			lblRowFilter.weightx = 1.0;
			
			// The button panel goes in column 0, row 5, under the sort-code field; no component
			// uses row 4.
			panelButton = new GridBagConstraints();
			panelButton.insets = new Insets(3, 10, 5, 0);
			panelButton.gridx = 0;
			panelButton.gridy = 5;
			panelButton.ipadx = 0;
			panelButton.anchor = GridBagConstraints.NORTHWEST;
			
			
			// Label
			lblBank = new SBI18NLabel("INIParticipatingAgentBankName");
			lblBIC = new SBI18NLabel("INIParticipatingAgentBankBic");
			lblStatus = new SBI18NLabel("INIstatus");
			lblServiceType = new SBI18NLabel("INIserviceType");
			lblSortCode = new SBI18NLabel("INIParticipatingAgentSortCode");
			
			// Panel
			pnlTop = new SBPanel();
			pnlTop.setLayout(new GridBagLayout());
			
			pnlTop.setBorder(borderFilter);
			
			// Each component's position comes from its constraints object, not from the order of
			// these add calls.
			pnlTop.add(lblBank, consLblBank);
			pnlTop.add(getTxtBank(), consTxtBank);
			pnlTop.add(lblBIC, consLblBic);
			pnlTop.add(getBicTxt(), consTxtBic);
			pnlTop.add(lblStatus, consLblStatus);
			pnlTop.add(getCbxStatus(), consTxtStatus);
			pnlTop.add(lblServiceType, consLblServiceType);
			pnlTop.add(getCbxServiceType(), consTxtServiceType);
			pnlTop.add(lblSortCode, consLblSortCode);
			pnlTop.add(getSortCodeTxt(), consTxtSortCode);
			pnlTop.add(getLblRowFilter(), lblRowFilter);
			pnlTop.add(getButtonPanel(), panelButton);

		}

		return pnlTop;
	}

	/**
	 * Gets the button panel.
	 * 
	 * @return SBPanel with the reset and search buttons
	 */
	private SBPanel getButtonPanel()
	{
		// Built once, with search and reset side by side and a 10-pixel strut between them.
		if (buttonPanel == null)
		{
			// Assigning the field before the next line is essential. getButtonPanel() there then
			// returns this panel instead of recursing into this branch again.
			buttonPanel = new SBPanel();
			// BoxLayout needs the container it lays out, which the getter returns because the
			// field is already set.
			BoxLayout layout = new BoxLayout(getButtonPanel(), BoxLayout.X_AXIS);
			buttonPanel.setLayout(layout);
			buttonPanel.add(getBtnSearch(), null);
			buttonPanel.add(Box.createHorizontalStrut(10));
			buttonPanel.add(getBtnReset(), null);
		}
		return buttonPanel;
	}

	/**
	 * Gets the txt bank.
	 * 
	 * @return SBTextField for the bank value
	 */
	private SBTextField getTxtBank()
	{
		// Created once. The fixed size below pins the field at 150x22, since its GridBag cell uses
		// no fill.
		if (txtBankValue == null)
		{
			txtBankValue = new SBTextField("txtBankValue");
			// The utility sizes the field to 150, and the four explicit calls then set current,
			// minimum, maximum and preferred size to the same 150x22.
			UserUtilities.setSBComponetsDimension(txtBankValue, 150);
			txtBankValue.setSize(new Dimension(150, 22));
			txtBankValue.setMinimumSize(new Dimension(150, 22));
			txtBankValue.setMaximumSize(new Dimension(150, 22));
			txtBankValue.setPreferredSize(new Dimension(150, 22));
		}

		return txtBankValue;
	}
	
	/**
	 * Gets field txtBIC.
	 * 
	 * @return SBTextField for txtBIC.
	 */
	
	private SBTextField getBicTxt()
	{
		// Same lazy creation and fixed 150x22 sizing as the bank-name field.
		if (txtBIC == null)
		{
			txtBIC = new SBTextField("txtBIC");
			UserUtilities.setSBComponetsDimension(txtBIC, 150);
			txtBIC.setSize(new Dimension(150, 22));
			txtBIC.setMinimumSize(new Dimension(150, 22));
			txtBIC.setMaximumSize(new Dimension(150, 22));
			txtBIC.setPreferredSize(new Dimension(150, 22));
		}

		return txtBIC;
	}
	
	

	/**
	 * Sets the country map.
	 * 
	 * @param countryMap the country map
	 */
	public void setCountryMap(HashMap<String, String> countryMap)
	{
		// Keeps the caller's map reference as it is, so later changes the caller makes are seen
		// through getCountryMap.
		this.countryMap = countryMap;
	}

	/**
	 * Gets the country map.
	 * 
	 * @return the country map
	 */
	public HashMap<String, String> getCountryMap()
	{
		return countryMap;
	}

	

	/**
	 * Finds the key whose value matches the given value, ignoring case and surrounding whitespace.
	 */
	private Object getKeyFromValue(HashMap hm, Object value)
	{
		// Scans the keys one by one and returns the first key whose value, trimmed and compared
		// ignoring case, equals value.toString() trimmed. For example, " za " matches a stored
		// "ZA". It returns null when nothing matches. Every map value must be a String, because of
		// the cast, and a null value or null argument throws on trim or toString. HashMap order is
		// not fixed, so with duplicate values the key returned can differ between runs.
		Object o;
		for (Iterator e = hm.keySet().iterator(); e.hasNext();)
		{
			o = e.next();
			if (((String) hm.get(o)).trim().equalsIgnoreCase(value.toString().trim()))

			{
				return o;
			}
		}
		return null;
	}

	/**
	 * Gets field cbxStatus.
	 * 
	 * @return SBJComboBox for cbxStatus.
	 */
	private SBJComboBox getCbxStatus()
	{
		if (cbxStatus == null)
		{
			// The two entries are the localized active and inactive texts; getFilters compares
			// against these same texts to choose "A" or "I".
			cbxStatus = new SBJComboBox();
			cbxStatus.addItem(Internationalizer.getInstance().retrieveValue(active));
			cbxStatus.addItem(Internationalizer.getInstance().retrieveValue(inActive));
			// Index -1 leaves nothing selected, so by default getFilters sends no status
			// restriction.
			cbxStatus.setSelectedIndex(-1);
			cbxStatus.setSize(new Dimension(150, 22));
			cbxStatus.setMinimumSize(new Dimension(150, 22));
			cbxStatus.setMaximumSize(new Dimension(150, 22));
			cbxStatus.setPreferredSize(new Dimension(150, 22));
		}
		return cbxStatus;
	}

	/**
	 * Gets the lbl row filter.
	 * 
	 * @return SBLabel to display number of rows found
	 */
	public SBLabel getLblRowFilter()
	{
		// Created once with a single space as its text. The getter is public so other code can
		// change what the label shows.
		if (lblRowFilter == null)
		{
			lblRowFilter = new SBLabel(" ");
		}
		return lblRowFilter;
	}

	/**
	 * Gets the btn search that calls the filter method.
	 * 
	 * @return Button called buttonSearch
	 */
	private SBI18NButton getBtnSearch()
	{
		if (buttonSearch == null)
		{
			buttonSearch = new SBI18NButton("INIsearch");

			// The threaded listener clears any old message in its setup step, then runs filter in
			// updateScreen after the base class's update.
			buttonSearch.addActionListener(new ThreadedActionListener()
			{

				public boolean setupForBackgroundTask(ThreadedActionContext actionContext)
				{
					super.setupForBackgroundTask(actionContext);
					resetMessage();
					// Returns true whatever the superclass returned.
					return true;
				}

				public void updateScreen(ThreadedActionContext actionContext)
				{
					super.updateScreen(actionContext);
					filter();
				}

			});
		}
		return buttonSearch;
	}

	/**
	 * Gets the btn reset..
	 * 
	 * @return Button called buttonReset
	 */
	private SBI18NButton getBtnReset()
	{
		if (buttonReset == null)
		{
			buttonReset = new SBI18NButton("INIreset");
			// This listener overrides actionPerformed directly and asks for confirmation first.
			// Only YES resets; NO or closing the dialog leaves the filters and the table as they
			// are. The option strings are I18N keys that the dialog resolves.
			buttonReset.addActionListener(new ThreadedActionListener()
			{

				/*
				 * (non-Javadoc)
				 * 
				 * @see
				 * za.co.sb.core.client.components.navigation.ThreadedActionListener
				 * #actionPerformed(java.awt.event.ActionEvent)
				 */
				public void actionPerformed(ActionEvent e)
				{
					String[] options = new String[2];
					options[0] = "INIyes";
					options[1] = "INIno";
					int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog("WRNreset", "INIwarning",
							JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, options);
					if (optionSelected == JOptionPane.YES_OPTION)
					{
						reset();
					}
				}

			});
		}
		return buttonReset;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#initializeScreen()
	 */
	public void initializeScreen()
	{
		// Not used
	}

	/**
	 * Retrieves the list of ParticipatingAgentBankListTO that match the filters,
	 * reusing the already loaded list if there is one.
	 * 
	 * @return ParticipatingAgentBankListTO
	 */
	public ParticipatingAgentBankListTO retrieveParticipatingAgentBankList()
	{
		// On any failure it logs, shows the loading error dialog and rethrows as
		// TanzaniteRuntimeException, so no caller goes on with a missing list.
		try
		{
			// Loads only when nothing is held yet; filter() is the path that always queries again.
			if (participatingAgentBankListTO == null)
			{
				participatingAgentBankListTO = (ParticipatingAgentBankListTO) FlowFactory.getInstance().getFlowController()
						.getTO("ParticipatingAgentBankList", getFilters());
			}

			return participatingAgentBankListTO;
		}
		catch (Exception exception)
		{
			LOG.severe("Exception occurred in SearchParticipatingAgentBank.retrieveParticipatingAgentBankList" + exception);
			SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRloadingFailure", "INIerror");
			throw new TanzaniteRuntimeException("ERRloadingFailure");
		}
	}

	/**
	 * Removes the message that is displayed on the bottom of the screen.
	 */
	public void removeMessage()
	{
		// Exposes resetMessage under a public name so callers can clear the bottom message line.
		resetMessage();
	}

	/**
	 * Refreshes the table when a non-empty notify return is received.
	 * 
	 * @param notifyReturn the notify return
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#notifyReturn(java.lang.String)
	 */
	public void notifyReturn(String notifyReturn)
	{
		// Any non-empty text makes the screen query again with the current filter values; null and
		// "" are ignored.
		if (notifyReturn != null && !"".equals(notifyReturn))
		{
			filter();
		}
	}

	/**
	 * Gets field lblAll.
	 * 
	 * @return String for lblAll.
	 */
	public String getI18NAll()
	{
		// lblAll was built with the "INIall" key, so this returns the localized "all" text.
		return lblAll.getText();
	}

	/**
	 * Resets the filters and repopulates the table with all items.
	 */
	public void reset()
	{
		// Restores the default filters and clears the table's column order and sort, then runs
		// filter so the table shows the unfiltered result. It assumes layout has run, since it
		// dereferences every filter widget.
		txtBankValue.setText("");
		txtBIC.setText("");
		cbxStatus.setSelectedIndex(-1);
		// Index 0 is the localized "all" entry, the same default getCbxServiceType sets.
		cbxServiceType.setSelectedIndex(0);
		txtSortCode.setText("");
		tblBankList.getSBTable3().resetColumnOrder();
		tblBankList.getSBTable3().resetSort();
		resetMessage();
		filter();
	}

	/**
	 * Get user input from fields to populate TO.
	 * 
	 * @return TO to be sent to middleware for filter
	 */
	public ParticipatingAgentBankListQueryTO getFilters()
	{
		// Builds a fresh query object each time. Text values are trimmed, and a blank or
		// whitespace-only field sets nothing; for example, a BIC typed as "  ABCD " is sent as
		// "ABCD".
		ParticipatingAgentBankListQueryTO pParticipatingAgentBankListQueryTO = new ParticipatingAgentBankListQueryTO();
		if (!"".equals(txtBankValue.getText().trim()))
		{
			pParticipatingAgentBankListQueryTO.setBankName(txtBankValue.getText().trim());
		}
		if (!"".equals(txtBIC.getText().trim()))
		{
			pParticipatingAgentBankListQueryTO.setBic(txtBIC.getText().trim());
		}
		// A selected status is matched against the localized labels and sent as "A" for active or
		// "I" for inactive; with no selection, no status is sent.
		if (cbxStatus.getSelectedIndex() != -1)
		{
			if (cbxStatus.getSelectedItem().toString().equals(Internationalizer.getInstance().retrieveValue(active)))
			{
				pParticipatingAgentBankListQueryTO.setAction("A");
			}
			if (cbxStatus.getSelectedItem().toString().equalsIgnoreCase(Internationalizer.getInstance().retrieveValue(inActive)))
			{
				pParticipatingAgentBankListQueryTO.setAction("I");
			}
		}
		
		if (!"".equals(txtSortCode.getText().trim()))
		{
			pParticipatingAgentBankListQueryTO.setSortCode(txtSortCode.getText().trim());
		}
		// Only a missing selection is excluded here. With the default first entry selected, the
		// localized "all" text is sent as the service type as well.
		if (cbxServiceType.getSelectedIndex() != -1)
		{
			pParticipatingAgentBankListQueryTO.setServiceType(getCbxServiceType().getSelectedItem().toString());
		}
		

		return pParticipatingAgentBankListQueryTO;
	}

	/**
	 * Filter and populate table with ParticipatingAgentBankTO.
	 */
	public void filter()
	{
		// Always queries again and replaces the shared list. That list is what retrieve returns
		// later and what notifyAction indexes into. Exceptions from the flow controller are not
		// caught here.
		participatingAgentBankListTO = (ParticipatingAgentBankListTO) FlowFactory.getInstance().getFlowController()
				.getTO("ParticipatingAgentBankList", getFilters());
		// A null result leaves the table and the held list reference as they were before this
		// call.
		if (participatingAgentBankListTO != null)
		{
			populateParticipatingAgentBankListTable(participatingAgentBankListTO.getBankList());	
		}
	}

	/**
	 * Populate bank list table.
	 * 
	 * @param bankList the participating agent banks to display
	 */
	private void populateParticipatingAgentBankListTable(List<ParticipatingAgentBankTO> bankList)
	{
		// Turns each bank TO into one table row keyed by column name. EntityKey, BankName and
		// ServiceType are read back from these keys in notifyAction.
		Data dataForBank = null;
		List<Data> dataListForBank = new ArrayList<>();

		ParticipatingAgentBankTO participatingAgentBankTO = null;
		String entityActionStatusValue = null;
		String entityStatusDesc = null;
		
		if (bankList != null && !bankList.isEmpty())
		{
			Iterator<ParticipatingAgentBankTO> it = bankList.iterator();
			while (it.hasNext())
			{
				participatingAgentBankTO = it.next();
				
				// String.valueOf makes the check work whatever type getAction returns; a null
				// action becomes "null" and goes to the authorisation branch.
				if ("N".equals(String.valueOf(participatingAgentBankTO.getAction())))
				{
					entityStatusDesc = Internationalizer.getInstance().retreiveEntityStatus(String.valueOf(participatingAgentBankTO.getAction()));
					// An "Active" entity status is swapped for the localized active text, so the
					// table shows the same wording as the status combo; other descriptions are
					// shown as they are.
					if ("Active".equalsIgnoreCase(entityStatusDesc))
					{
						entityActionStatusValue = Internationalizer.getInstance().retrieveValue(active);
					}
					else
					{
						entityActionStatusValue = entityStatusDesc;
					}
				}
				else
				{
					// For any action other than "N", the status column shows the authorisation
					// status derived from the action and the authorise status together.
					entityActionStatusValue = Internationalizer.getInstance().retreiveAuthorisationStatus(participatingAgentBankTO.getAction(),
							participatingAgentBankTO.getAuthoriseStatus());
				}
				
				dataForBank = new DataImpl();
				// Every TO must carry an entity key, because calling toString on a null key
				// throws.
				dataForBank.addValue("EntityKey", participatingAgentBankTO.getEntityKey().toString());
				dataForBank.addValue("ServiceType", participatingAgentBankTO.getServiceType());
				dataForBank.addValue("BankName", participatingAgentBankTO.getBankName());
				dataForBank.addValue("BIC", participatingAgentBankTO.getBicCode());
				dataForBank.addValue("SortCode", participatingAgentBankTO.getSortCode());
				dataForBank.addValue("StatusDescription", entityActionStatusValue);
				dataListForBank.add(dataForBank);
			}
		}
		else
		{
			// A null or empty list shows the no-results message; the empty row list below still
			// clears the old rows from the table.
			resetMessage();
			SBMessage[] message = new SBMessage[1];
			message[0] = new SBMessage(SBMessage.INFORMATION, "MSGnoMatchingResults");
			setMessage(message[0]);
		}
		// Rows are added in list order, which keeps table model index i aligned with list position
		// i for notifyAction.
		tblBankList.getSBTable3().setData(dataListForBank);
		// Only the first MAX_COUNT rows are kept in the table
		int rowCount = tblBankList.getSBTable3().getRowCount();
		// For example, with 1,250 rows the dialog shows "1000", and removeRows receives 1000 and
		// 1249: the index of the first surplus row and the index of the last row.
		if (rowCount > MAX_COUNT)
		{
			String[] strArr = new String[1];
			strArr[0] = MSG_MAX_COUNT;
			
			SBMessage message = new SBMessage(SBMessage.INFORMATION, "MSGTooManyRecordsFound", strArr);
			SBI18NDisplayDialog.showMessageDialog(message.getMessage(), Internationalizer.getInstance().retrieveValue("INIinfo"));
			tblBankList.getSBTable3().removeRows(MAX_COUNT, rowCount - 1);
		}
	}

	/** 
	 * This method will be triggered when a row in the table is selected
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#notifyAction(java.lang.String)
	 */
	public void notifyAction(String notifyAction)
	{
		// Only the double-click action is handled, and nothing happens when no row is selected
		// (index -1).
		if (notifyAction != null && "DoubleClickAction".equals(notifyAction))
		{
			int intCurrentRowIndex = tblBankList.getSBTable3().getSelectRowOnModel();
			if (intCurrentRowIndex != -1)
			{
				Data currentRow = tblBankList.getSBTable3().getTableModel().getDataForRow(intCurrentRowIndex);
				// The model index, not the view index, is used both for the table row and for the
				// list position, so a sorted view still maps to the right bank.
				participatingAgentBankTO = (ParticipatingAgentBankTO) participatingAgentBankListTO.getBanks().get(intCurrentRowIndex);
				
				// The key is stored as text in the row, so it is parsed back to a Long here.
				setEntityKey(Long.valueOf(currentRow.getValue("EntityKey")));
				setParticipatingBankName(currentRow.getValue("BankName"));
				setServiceType(currentRow.getValue("ServiceType"));
			
			}
		}
	}

	/**
	 * Gets the cRUDTO.
	 * 
	 * @return the cRUDTO
	 */
	
	public AbstractCRUDTO getCRUDTO()
	{
		// The value comes from setpAgentBankCRUDTO; setCRUDTO leaves it unchanged.
		return pAgentBankCRUDTO;
	}

	/**
	 * Sets the cRUDTO.
	 * 
	 * @param crudToObject the new cRUDTO
	 */
	public void setCRUDTO(TransferObject crudToObject)
	{

	}
	
	/**
	 * Getter for entityKey
	 * @return Long value of entityKey
	 */
	public Long getEntityKey()
	{
		// Null until a row is double-clicked; after that it holds the last selected row's key,
		// even after the table is refiltered.
		return entityKey;
	}
	
	/**
	 * Setter for entityKey
	 * @param entityKey the value of entityKey
	 */
	public void setEntityKey(Long entityKey)
	{
		this.entityKey = entityKey;
	}

	/**
	 * Sets the bank name.
	 * 
	 * @param bankName the bank name.
	 */
	public void setBankName(String bankName)
	{
		this.bankName = bankName;
	}

	/**
	 * Gets the bank name.
	 * 
	 * @return String the bank name.
	 */
	public String getBankName()
	{
		return bankName;
	}
	
	/**
	 * Gets ParticipatingAgentBankListTO.
	 * 
	 * @return the participatingAgentBankListTO
	 */
	public ParticipatingAgentBankListTO getParticipatingAgentBankListTO()
	{
		// Returns the list most recently loaded by filter or by the first retrieve call.
		return participatingAgentBankListTO;
	}

	/**
	 * Sets ParticipatingAgentBankListTO.
	 * 
	 * @param participatingAgentBankListTO the ParticipatingAgentBankListTO
	 */
	public void setParticipatingAgentBankListTO(ParticipatingAgentBankListTO participatingAgentBankListTO)
	{
		// Replacing the list also changes what retrieve returns and what notifyAction indexes
		// into; setting it to null makes the next fetch query again.
		this.participatingAgentBankListTO = participatingAgentBankListTO;
	}

	/**
	 * Gets ParticipatingAgentBankTO.
	 * 
	 * @return the participatingAgentBankTO
	 */
	public ParticipatingAgentBankTO getParticipatingAgentBankTO()
	{
		// Holds the bank TO that notifyAction picked by row index on the last double-click.
		return participatingAgentBankTO;
	}

	/**
	 * Sets ParticipatingAgentBankTO.
	 * 
	 * @param participatingAgentBankTO the ParticipatingAgentBankTO
	 */
	public void setParticipatingAgentBankTO(ParticipatingAgentBankTO participatingAgentBankTO)
	{
		this.participatingAgentBankTO = participatingAgentBankTO;
	}

	/**
	 * Get the ParticipatingAgentBankCRUDTO instance.
	 * 
	 * @return ParticipatingAgentBankCRUDTO the pAgentBankCRUDTO
	 */
	public ParticipatingAgentBankCRUDTO getpAgentBankCRUDTO()
	{
		return pAgentBankCRUDTO;
	}

	/**
	 * Setter for ParticipatingAgentBankCRUDTO.
	 * 
	 * @param pAgentBankCRUDTO the pAgentBankCRUDTO to set
	 */
	public void setpAgentBankCRUDTO(ParticipatingAgentBankCRUDTO pAgentBankCRUDTO)
	{
		this.pAgentBankCRUDTO = pAgentBankCRUDTO;
	}

	/**
	 * @return the originalPaAgentBankCRUDTO
	 */
	public ParticipatingAgentBankCRUDTO getOriginalPaAgentBankCRUDTO()
	{
		return originalPaAgentBankCRUDTO;
	}

	/**
	 * @param originalPaAgentBankCRUDTO the originalPaAgentBankCRUDTO to set
	 */
	public void setOriginalPaAgentBankCRUDTO(ParticipatingAgentBankCRUDTO originalPaAgentBankCRUDTO)
	{
		this.originalPaAgentBankCRUDTO = originalPaAgentBankCRUDTO;
	}

	/**
	 * @return the screenMode
	 */
	public String getScreenMode()
	{
		// Only stored and returned here; no other method in this class reads it.
		return screenMode;
	}

	/**
	 * @param screenMode the screenMode to set
	 */
	public void setScreenMode(String screenMode)
	{
		this.screenMode = screenMode;
	}
	
	/**
	 * Both arguments are ignored. The screen fetches again, which returns the held list when there
	 * is one, and repopulates the table from it.
	 */
	public void setNotifyReturnDataOnScreen(String originalActionKey,Object dataFromFetch)
	{
		setInitializationDataOnScreen(fetchInitializationData());
	}
	
	public String getParticipatingBankName(){
		// The bank name of the last double-clicked row, set by notifyAction.
		return participatingBankName;
		
	}
	
	public void setParticipatingBankName(String participatingBankName){
		this.participatingBankName=participatingBankName;
	}
	
	
	private SBJComboBox getCbxServiceType()
	{
		if (cbxServiceType == null)
		{
			// The first entry is the localized "all" text; the service types follow in a fixed
			// order.
			cbxServiceType = new SBJComboBox();
			cbxServiceType.addItem(Internationalizer.getInstance().retrieveValue("INIall"));
			cbxServiceType.addItem(SERVICE_TYPE_MT101);
			cbxServiceType.addItem(SERVICE_TYPE_RTGS);
			cbxServiceType.addItem(SERVICE_TYPE_EAPS);
			cbxServiceType.addItem(SERVICE_TYPE_NONACH);
			cbxServiceType.addItem(SERVICE_TYPE_CDV);
			cbxServiceType.addItem(SERVICE_TYPE_SADC);
			cbxServiceType.addItem(SERVICE_TYPE_RTC);
			cbxServiceType.addItem(SERVICE_TYPE_AVS);
			cbxServiceType.addItem(SERVICE_TYPE_AVSR);
			// The default is selected before the listener is added. getPnlTop creates this combo
			// before the sort-code field, so firing validatePASortCode at this point would find
			// txtSortCode still null.
			cbxServiceType.setSelectedIndex(0);
			cbxServiceType.setSize(new Dimension(150, 22));
			cbxServiceType.setMinimumSize(new Dimension(150, 22));
			cbxServiceType.setMaximumSize(new Dimension(150, 22));
			cbxServiceType.setPreferredSize(new Dimension(150, 22));
			
			// Each selection runs the sort-code check straight away, inside actionPerformed.
			cbxServiceType.addActionListener(new ThreadedActionListener() {
				public void actionPerformed(ActionEvent e) {
					validatePASortCode();
				}
			});
		}
		return cbxServiceType;
	}
	
	/**
	 * Enables the sort code field only for "All" and EAPS; otherwise clears and disables it.
	 */
	private void validatePASortCode() {
		// The sort code is kept only when the selected text is "All" or "EAPS"; any other service
		// type clears and disables the field, so getFilters then sends no sort code.
		if (!"All".equals(getCbxServiceType().getSelectedItem().toString()) && !"EAPS".equals(getCbxServiceType().getSelectedItem().toString())) {
			txtSortCode.setText("");
			txtSortCode.setEnabled(false);
		} else {
			txtSortCode.setEnabled(true);
		}
	}
	
	private SBTextField getSortCodeTxt()
	{
		if (txtSortCode == null)
		{
			// Created once and pinned at 150x22 like the other text fields.
			txtSortCode = new SBTextField("txtSortCode");
			UserUtilities.setSBComponetsDimension(txtSortCode, 150);
			txtSortCode.setSize(new Dimension(150, 22));
			txtSortCode.setMinimumSize(new Dimension(150, 22));
			txtSortCode.setMaximumSize(new Dimension(150, 22));
			txtSortCode.setPreferredSize(new Dimension(150, 22));
		}

		return txtSortCode;
	}
	
	public String getServiceType() {
		// The ServiceType column value of the last double-clicked row, set by notifyAction; it is
		// separate from the service-type filter combo.
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	
}
