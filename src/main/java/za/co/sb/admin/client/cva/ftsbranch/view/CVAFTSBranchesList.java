/*
 * Shows FTS branches in a table that is loaded from the flow controller and then filtered on the
 * client. Both fetchInitializationData and fetchNotifyReturnData call "LoadFTSBranch" with an
 * empty query. setInitializationDataOnScreen first fills the country combo from "LoadCountries"
 * and then fills the table, while a notify return only refills the table. The fetched list is
 * stored so that reset can rebuild the table without a server call. initializeAndLayoutComponents
 * must run before anything that looks up the search fields, because those lookups read the
 * container built during layout.
 */
package za.co.sb.admin.client.cva.ftsbranch.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.RowFilter;

import za.co.sb.admin.to.ftsbranch.FTSBranchCRUDTO;
import za.co.sb.admin.to.ftsbranch.FTSBranchListQueryTO;
import za.co.sb.admin.to.ftsbranch.FTSBranchListTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.combobox.SBComboTable;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.reference.to.CountryListTO;
import za.co.sb.core.reference.to.CountryTO;
import za.co.sb.core.to.TransferObjectUtil;

public class CVAFTSBranchesList extends SBPanel implements ScreenComponent {
	/**
	 * Built once in getSearchFTSBranch and used for every field lookup by key.
	 */
	private SimpleFieldContainer pnlSearchFTSBranch;
	private SBI18NButton btnReset;
	private SBI18NButton btnSearch;
	private SBScrollableTable3 tblCVAFTSBranchList = null;
	protected HashMap<String, String> countryMap = new HashMap<String, String>();
	/**
	 * Replaced after every search with the TO returned by "LogAuditEventForFTS", and stays null
	 * until the first search.
	 */
	private FTSBranchCRUDTO ftsBranchCRUDTO;
	/**
	 * Combo item that matched the last fetched list's country code, reselected by reset.
	 */
	private String countryCode;

	/**
	 * Last fetched list. Reset rebuilds the table from it, so populateTestClassOfEntryOnTable must
	 * have run before reset is used.
	 */
	private FTSBranchListTO ftsBranchListTO;

	/**
	 * Initialize and layout component.
	 */
	public void initializeAndLayoutComponents() {
		// The table must exist before the layout below adds it.
		initializeComponents();

		// Create FluentGridBagHelper for 'this' Panel
		FluentGridBagHelper layoutHelper = new FluentGridBagHelper(this);

		// The search panel stretches only horizontally on the first row, and the table takes all
		// spare vertical space through weightY 1.0 and fillBoth.
		layoutHelper.weightX(1.0f).anchorNW().insets(5, 5, 5, 5).newRow().fillHoriz().add(getSearchFTSBranch()).newRow().fillBoth().weightY(1.0f)
				.add(tblCVAFTSBranchList);
	}

	/**
	 * Initialize components
	 */
	private void initializeComponents() {
		// Column definitions for the table come from this classpath resource, read through the
		// thread's context class loader.
		InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_cvaSearchList.xml");

		tblCVAFTSBranchList = new SBScrollableTable3(new SBTable3(inputStream));
	}

	/**
	 * Panel containing the search fields and buttons.
	 * 
	 * @return SBPanel containing the search fields.
	 */
	private SBPanel getSearchFTSBranch() {
		// Fields are created only once, but each call wraps the same container in a new titled
		// panel.
		if (pnlSearchFTSBranch == null) {
			pnlSearchFTSBranch = new SimpleFieldContainer();
			FluentGridBagHelper layoutHelper = new FluentGridBagHelper(pnlSearchFTSBranch);

			// The keys "label", "allFields" and "country" are the ones findField and findComponent
			// use later, so renaming one here breaks getAllField and getCountryListField.
			layoutHelper.anchorNW().fillHoriz().addSimpleField("label", new SBLabel(), false, FillBehavior.HORIZONTAL, "PAY_INIlabel").newRow().fillHoriz()
					.addSimpleField("allFields", new SBTextField(), false, FillBehavior.HORIZONTAL, "PAY_INIallFields")
					.addSimpleField("country", new SBComboTable(), false, FillBehavior.HORIZONTAL, "INIcountryRegion").insetRight(80).newRow().gridWidth(1)
					.add(getButtonsPanel());

			pnlSearchFTSBranch.findField("label").setComponentDimensions(200, 22);
			pnlSearchFTSBranch.findField("allFields").setComponentDimensions(200, 22);
			pnlSearchFTSBranch.findField("country").setComponentDimensions(200, 22);
		}

		// With BorderLayout.WEST the fields keep their preferred width instead of stretching
		// across the titled border.
		SBPanel westAnchoredPanel = new SBPanel(new BorderLayout());
		westAnchoredPanel.setBorder(new SBI18NTitledBorder("PAY_INIsearchFTSBranch"));
		westAnchoredPanel.add(pnlSearchFTSBranch, BorderLayout.WEST);

		return westAnchoredPanel;
	}

	/**
	 * Panel containing all buttons.
	 * 
	 * @return SBPanel containing the buttons.
	 */
	private SBPanel getButtonsPanel() {
		SBPanel pnlButtons = new SBPanel();

		// Create FluentGridBagHelper for the buttons Panel
		FluentGridBagHelper layoutHelper = new FluentGridBagHelper(pnlButtons);

		layoutHelper.fillNone().weightX(1.0f).anchorNW().insetRight(20).add(getBtnSearch()).add(getBtnReset());

		return pnlButtons;
	}

	/**
	 * Search button.
	 * 
	 * @return SBButton containing the search button.
	 */
	private SBI18NButton getBtnSearch() {
		if (btnSearch == null) {
			btnSearch = new SBI18NButton("INIsearch");
			btnSearch.setPreferredSize(new Dimension(90, 22));
			btnSearch.addActionListener(new ThreadedActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Clears earlier messages so only this search's outcome is shown.
					resetMessage();

					// Both branches apply the same filters and differ only in the error key.
					// ERRNoDataMatch is shown when search text was typed, and
					// ERRFtsBranchListNotFound when only the country filter applied.
					if (getAllField().getText() != null && !getAllField().getText().isEmpty()) {
						tblCVAFTSBranchList.getSBTable3().filter(getFilter());

						// The row count is read after filtering, so the message appears when the
						// filters leave nothing to show.
						if (tblCVAFTSBranchList.getSBTable3().getRowCount() == 0) {
							List<SBMessage> displayMessages = new ArrayList<SBMessage>();
							SBMessage message = new SBMessage(SBMessage.ERROR, "ERRNoDataMatch");

							displayMessages.add(message);
							setMessages(displayMessages);
						}
					} else {
						tblCVAFTSBranchList.getSBTable3().filter(getFilter());

						if (tblCVAFTSBranchList.getSBTable3().getRowCount() == 0) {
							List<SBMessage> displayMessages = new ArrayList<SBMessage>();
							SBMessage message = new SBMessage(SBMessage.ERROR, "ERRFtsBranchListNotFound");

							displayMessages.add(message);
							setMessages(displayMessages);
						}
					}

					// Runs after every search, with or without hits, and keeps the returned TO for
					// getFTSBranchCRUDTO.
					ftsBranchCRUDTO = (FTSBranchCRUDTO) FlowFactory.getInstance().getFlowController().getTO("LogAuditEventForFTS", new FTSBranchCRUDTO());
				}
			});
		}

		return btnSearch;
	}

	/**
	 * Reset button.
	 * 
	 * @return SBButton containing the reset button.
	 */
	private SBI18NButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new SBI18NButton("INIreset");
			btnReset.setPreferredSize(new Dimension(90, 22));
			btnReset.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					reset();
				}
			});
		}

		return btnReset;
	}

	/**
	 * Appends each country name, trimmed, to the combo, so calling this twice would duplicate
	 * items. Any exception, including a null result, shows an error dialog and then throws
	 * TanzaniteRuntimeException, which stops initialization.
	 */
	private void retrieveCountryList() {
		try {
			CountryListTO countryListTO = null;
			countryListTO = (CountryListTO) FlowFactory.getInstance().getFlowController().getTO("LoadCountries");
			List countryTOs = countryListTO.getCountries();
			CountryTO countryTO;
			Iterator iterator;

			if (countryTOs != null && countryTOs.size() > 0) {
				iterator = countryTOs.iterator();

				while (iterator.hasNext()) {
					countryTO = (CountryTO) iterator.next();
					getCountryListField().addItem(countryTO.getCountryName().trim());
				}
			}
		} catch (Exception exception) {
			SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRloadingFailure", "INIerror");
			throw new TanzaniteRuntimeException("ERRloadingFailure");
		}
	}

	/**
	 * Requires the search panel to be built, since the combo is looked up by its "country" key.
	 */
	private SBComboTable getCountryListField() {
		return (SBComboTable) pnlSearchFTSBranch.findComponent("country");
	}

	/**
	 * Stores the fetched list for reset, selects the combo item matching its country code,
	 * converts each FTSBranchCRUDTO to a Data row and loads the table. It then filters by that
	 * country code rather than by the combo selection.
	 */
	private void populateTestClassOfEntryOnTable(Object dataFromFetch) {
		FTSBranchListTO ftsBranchListTO;
		List<Data> tableData;
		int count;

		ftsBranchListTO = (FTSBranchListTO) dataFromFetch;
		setFTSBranchListTO(ftsBranchListTO);

		List<SBMessage> displayMessages = new ArrayList<SBMessage>();

		// An empty list only adds an information message, and the table is still replaced with no
		// rows.
		if (ftsBranchListTO != null && ftsBranchListTO.getFtsBranchCodes().size() == 0) {
			SBMessage message = new SBMessage(SBMessage.INFORMATION, "gMSGnoMatchingResults");

			displayMessages.add(message);
			setMessages(displayMessages);
		}

		count = getCountryListField().getItemCount();

		// Compares each combo item to the list's country code ignoring case, so item "ZA" matches
		// code "za". If nothing matches, both the selection and countryCode keep their previous
		// values.
		for (int i = 0; i < count; i++) {
			if (((String) getCountryListField().getItemAt(i)).equalsIgnoreCase(ftsBranchListTO.getCountryCode())) {
				getCountryListField().setSelectedItem(getCountryListField().getItemAt(i));
				setCountryCode((String) getCountryListField().getItemAt(i));
				break;
			}
		}

		tableData = new ArrayList<Data>();

		for (FTSBranchCRUDTO valueTO : ftsBranchListTO.getFtsBranchCodes()) {
			tableData.add(TransferObjectUtil.returnAsData(valueTO));
		}

		tblCVAFTSBranchList.getSBTable3().setData(tableData);
		tblCVAFTSBranchList.getSBTable3().filter(getFilter(dataFromFetch));
	}

	/**
	 * Fetch initialization data from server.
	 * 
	 * @return Object server data.
	 */
	public Object fetchInitializationData() {
		// An empty query is sent, so the result does not depend on what is typed or selected on
		// screen.
		return fetchTableData();
	}

	/**
	 * Fetch notify return data.
	 * 
	 * @param notifyReturn
	 *            The notify return key
	 * 
	 * @return Object server data.
	 */
	@Override
	public Object fetchNotifyReturnData(String notifyReturn) {

		return fetchTableData();
	}

	/**
	 * Set notify return data on table.
	 */
	@Override
	public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
		// Countries are not reloaded here, so the combo keeps the items added at initialization.
		populateTestClassOfEntryOnTable(dataFromFetch);
	}

	/**
	 * Call server controller using Flow factory to fetch table data.
	 */
	private FTSBranchListTO fetchTableData() {
		return (FTSBranchListTO) FlowFactory.getInstance().getFlowController().getTO("LoadFTSBranch", new FTSBranchListQueryTO());
	}

	/**
	 * Set initialization on table.
	 * 
	 * @param dataFromFetch
	 *            Table dataFromFetch
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		// Countries must be in the combo before populating, or the selection loop finds no match.
		retrieveCountryList();
		populateTestClassOfEntryOnTable(dataFromFetch);
	}

	/**
	 * Set filter for search fts branch.
	 * 
	 * @return List Filter the fields.
	 */
	private List<RowFilter<SBTableModel3, Integer>> getFilter() {
		// Builds up to two row filters from the current screen values and hands the list to
		// SBTable3.filter. The text filter keeps a row when its FTSBranchName or Address contains
		// the trimmed text, ignoring case. For example, "main" keeps a branch named "Main Road".
		List<RowFilter<SBTableModel3, Integer>> filters = new ArrayList<RowFilter<SBTableModel3, Integer>>();
		final String allFieldsName = getAllField().getText().trim();
		if (!allFieldsName.isEmpty()) {
			filters.add(new RowFilter<SBTableModel3, Integer>() {
				/**
				 * @see javax.swing.RowFilter#include(javax.swing.RowFilter.Entry)
				 */
				@Override
				public boolean include(Entry<? extends SBTableModel3, ? extends Integer> entry) {
					String absBranch = (String) entry.getModel().getAbsoluteValueAt(entry.getIdentifier(), "FTSBranchName");
					String absAddress = (String) entry.getModel().getAbsoluteValueAt(entry.getIdentifier(), "Address");
					return absBranch.toLowerCase().contains(allFieldsName.toLowerCase()) || absAddress.toLowerCase().contains(allFieldsName.toLowerCase());
				}
			});
		}

		// An empty selection adds no country filter. Otherwise a row is kept when its Country
		// value contains the selected text, ignoring case, so "Kenya" keeps "KENYA".
		final String country = (String) getCountryListField().getSelectedItem();

		if (!country.isEmpty()) {
			filters.add(new RowFilter<SBTableModel3, Integer>() {
				/**
				 * @see javax.swing.RowFilter#include(javax.swing.RowFilter.Entry)
				 */
				@Override
				public boolean include(Entry<? extends SBTableModel3, ? extends Integer> entry) {
					String absCountry = (String) entry.getModel().getAbsoluteValueAt(entry.getIdentifier(), "Country");
					return absCountry.toLowerCase().contains(country.toLowerCase());
				}
			});
		}

		return filters;
	}

	/**
	 * Filter the table.
	 * 
	 * @return List of Filter to filter data from list.
	 */
	private List<RowFilter<SBTableModel3, Integer>> getFilter(Object dataFromFetch) {
		// Used on load and on reset, and filters only by the fetched list's country code while
		// ignoring the search fields.
		List<RowFilter<SBTableModel3, Integer>> filters = new ArrayList<RowFilter<SBTableModel3, Integer>>();
		final FTSBranchListTO ftsBranchListTO;

		ftsBranchListTO = (FTSBranchListTO) dataFromFetch;

		// An empty code adds no filter, so every loaded row is shown.
		final String countryCode = ftsBranchListTO.getCountryCode();

		if (!countryCode.isEmpty()) {
			filters.add(new RowFilter<SBTableModel3, Integer>() {
				/**
				 * @see javax.swing.RowFilter#include(javax.swing.RowFilter.Entry)
				 */
				@Override
				public boolean include(Entry<? extends SBTableModel3, ? extends Integer> entry) {
					String absCountry = (String) entry.getModel().getAbsoluteValueAt(entry.getIdentifier(), "Country");
					return absCountry.toLowerCase().contains(countryCode.toLowerCase());
				}
			});
		}

		return filters;
	}

	/**
	 * Notify action. Implementation not required.
	 */
	public void notifyAction(String actionKey) {
	}

	/**
	 * Setup screen for notify return by resetting the search.
	 */
	public void setupForNotifyReturn(String originalActionKey) {
		// Returning to this screen restores the unfiltered-by-search view instead of keeping the
		// last search.
		reset();
	}

	/**
	 * Clears messages, field error markers and the search text, then reselects the remembered
	 * country. It rebuilds the table from the stored list without any server call and reapplies
	 * the country-code filter.
	 */
	private void reset() {
		resetMessage();
		pnlSearchFTSBranch.resetFieldsInError();
		getAllField().setText("");

		int count = getCountryListField().getItemCount();

		for (int i = 0; i < count; i++) {
			if (((String) getCountryListField().getItemAt(i)).equalsIgnoreCase(getCountryCode())) {
				getCountryListField().setSelectedItem(getCountryListField().getItemAt(i));
				break;
			}
		}

		List<Data> tableData = new ArrayList<Data>();
		// Converts again from the stored TOs, so rows removed only by the search filters come
		// back.
		for (FTSBranchCRUDTO valueTO : ftsBranchListTO.getFtsBranchCodes()) {
			tableData.add(TransferObjectUtil.returnAsData(valueTO));
		}

		tblCVAFTSBranchList.getSBTable3().setData(tableData);
		tblCVAFTSBranchList.getSBTable3().filter(getFilter(getFTSBranchListTO()));
	}

	private SBTextField getAllField() {
		return (SBTextField) pnlSearchFTSBranch.findField("allFields").getComponent();
	}

	/**
	 * Returns the TO kept from the most recent search, or null if no search has run.
	 */
	public FTSBranchCRUDTO getFTSBranchCRUDTO() {
		return this.ftsBranchCRUDTO;
	}

	/**
	 * @param ftsBranchCRUDTO
	 *            the ftsBranchCRUDTO to set
	 */
	public void setFTSBranchCRUDTO(FTSBranchCRUDTO ftsBranchCRUDTO) {
		this.ftsBranchCRUDTO = ftsBranchCRUDTO;
	}

	/**
	 * @return the countryCode
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * @param countryCode
	 *            the countryCode to set
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * @return the ftsBranchListTO
	 */
	public FTSBranchListTO getFTSBranchListTO() {
		return ftsBranchListTO;
	}

	/**
	 * @param ftsBranchListTO
	 *            the ftsBranchListTO to set
	 */
	public void setFTSBranchListTO(FTSBranchListTO ftsBranchListTO) {
		this.ftsBranchListTO = ftsBranchListTO;
	}
}
