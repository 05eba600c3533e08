/*
 * Builds a search screen that loads the full business calendar list into a sortable table and
 * narrows it on the client by the name the user enters. The screen framework first calls
 * initializeAndLayoutComponents to build the components and then fetchInitializationData, which
 * fetches the list through the flow controller and puts its rows into the table. Search and Reset
 * rebuild regex row filters from the name inputs and report when nothing matches. A double-click
 * on a row records that calendar and requests its audit log, and an "Update" return reloads the
 * list. The fetched list is kept in a field so a clicked table row can be mapped back to its
 * calendar.
 */
package za.co.sb.admin.client.cva.businesscalendar.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.RowFilter;

import za.co.sb.admin.to.businesscalendar.BusinessCalendarCRUDTO;
import za.co.sb.admin.to.businesscalendar.BusinessCalendarListQueryTO;
import za.co.sb.admin.to.businesscalendar.BusinessCalendarListTO;
import za.co.sb.admin.to.businesscalendar.BusinessCalendarTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.components.utility.RegexUtility;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.translator.DataTranslator;

/**
 * Create the search panel.
 */
public class BusinessCalendarLiistSearch extends SBPanel implements ScreenComponent {

	 private SBI18NTitledBorder titledBorder = null;

	 private SBPanel searchPanel = null;

	 private SBPanel btnSearchPnl = null;

	 private SBI18NLabel lblName = null;

	 private SBTextField txtCalendarName =null;

	 private SBJComboBox cbxCalendarName=null;

	 private SBI18NButton btnSearch = null;

	 private SBI18NButton btnReset = null;

	 private SBLabel lblRowFilter = null;

	 private SBScrollableTable3 tblBusinessCalendarListSearch =null;

	 /**
	  * Last list fetched by retrieveBusinessCalendarList; notifyAction reads it by model row
	  * index, so its entries must line up with the rows set on the table.
	  */
	 private BusinessCalendarListTO businessCalendarListTO  = null;
	 
	 /**
	  * Calendar from the most recently double-clicked row, also exposed through the public getter
	  * and setter.
	  */
	 private BusinessCalendarTO businessCalendarTO=null;
	 
	 private BusinessCalendarCRUDTO businessCalendarCRUDTO=null;
	 
	 private String businessCalendarName=null;


	 private String className = BusinessCalendarLiistSearch.class.getName();
	 private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);



	/**
	 * Create the panel. 
	 */
	
	public  void initializeAndLayoutComponents() {
		intialize();
	}

	public Object fetchInitializationData() {

		log.logp(Level.FINE,className, "fetchInitializationData", "Entering in to fetchInitializationData" );
		
		log.logp(Level.FINE,className, "fetchInitializationData", "Exiting from fetchInitializationData" );
		
		return retrieveBusinessCalendarList();
		
	}

	/**
	 * Does nothing because fetchInitializationData has already put the rows into the table.
	 */
	public void setInitializationDataOnScreen(Object arg0) { 
	}
	 
	/**
	 * Create the panel.
	 */ 
	private void intialize(){
		
		GridBagConstraints searchPnlConstranits = new GridBagConstraints();
		searchPnlConstranits.insets = new Insets(5, 10, 5, 10);
		searchPnlConstranits.gridx = 0;
		searchPnlConstranits.gridy = 0;
		searchPnlConstranits.anchor = GridBagConstraints.NORTHWEST;
		searchPnlConstranits.fill = GridBagConstraints.HORIZONTAL;
		searchPnlConstranits.weightx = 1.0;
		
		
		GridBagConstraints tableConstranits = new GridBagConstraints();
		tableConstranits.insets = new Insets(5, 10, 5, 10);
		tableConstranits.gridx = 0;
		tableConstranits.gridy = 1;
		tableConstranits.anchor = GridBagConstraints.NORTHWEST;
		tableConstranits.fill = GridBagConstraints.BOTH;
		tableConstranits.weightx = 1.0;
		tableConstranits.weighty = 1.0;
		
		
		// The search panel in row 0 only stretches sideways, while the table in row 1 has weighty
		// 1.0 and takes all spare height.
		setLayout(new GridBagLayout());
		add(getSearchPanel(),searchPnlConstranits);
		add(getTblBusinessCalendarListSearch(),tableConstranits);
	}


	private SBI18NTitledBorder getTitledBorder() {
		if(titledBorder == null){
			titledBorder = new SBI18NTitledBorder("INIsearchBusinessCalendarTitle");
		}
		return titledBorder;
	}

	private SBPanel getSearchPanel() {
		if (searchPanel == null) {

			searchPanel = new SBPanel();
			searchPanel.setLayout(new GridBagLayout());
			searchPanel.setBorder(getTitledBorder());

			GridBagConstraints lblNameConstranits = new GridBagConstraints();
			lblNameConstranits.insets = new Insets(5, 10, 5, 10);
			lblNameConstranits.gridx = 0;
			lblNameConstranits.gridy = 0;
			lblNameConstranits.anchor = GridBagConstraints.NORTHWEST;
			lblNameConstranits.fill = GridBagConstraints.NONE;

			GridBagConstraints cbxCalendarNameConstranits = new GridBagConstraints();
			cbxCalendarNameConstranits.insets = new Insets(5, 10, 5, 10);
			cbxCalendarNameConstranits.gridx = 0;
			cbxCalendarNameConstranits.gridy =1;
			cbxCalendarNameConstranits.anchor = GridBagConstraints.NORTHWEST;
			cbxCalendarNameConstranits.fill = GridBagConstraints.NONE;
			
			GridBagConstraints btnSearchPnlConstranits = new GridBagConstraints();
			btnSearchPnlConstranits.insets = new Insets(5, 10, 5, 10);
			btnSearchPnlConstranits.gridx = 0;
			btnSearchPnlConstranits.gridy = 2;
			btnSearchPnlConstranits.anchor = GridBagConstraints.NORTHWEST;
			btnSearchPnlConstranits.fill = GridBagConstraints.NONE;
			
			// Only this column-1 cell has weightx, so it absorbs the panel's extra width and keeps
			// the name inputs and buttons at their preferred size on the left.
			GridBagConstraints rowFilterConstranits = new GridBagConstraints();
			rowFilterConstranits.insets = new Insets(5, 10, 5, 10);
			rowFilterConstranits.gridx = 1;
			rowFilterConstranits.gridy = 0;
			rowFilterConstranits.anchor = GridBagConstraints.NORTHWEST;
			rowFilterConstranits.fill = GridBagConstraints.HORIZONTAL;
			rowFilterConstranits.weightx = 1.0;

			searchPanel.add(getLblName(), lblNameConstranits);
			// Creates the combo box without placing it in the panel, so the Reset handler, which
			// uses the field directly, finds it non-null.
			getCbxCalendarName();
			searchPanel.add(getTxtCalendarName(), cbxCalendarNameConstranits);
			searchPanel.add(getBtnSearchPnl(),btnSearchPnlConstranits);
			searchPanel.add(getLblRowFilter(), rowFilterConstranits);
		}
		return searchPanel;
	}
	
	private SBI18NLabel getLblName() {
		if(lblName == null){
			lblName = new SBI18NLabel("INIcalendarName");
		}
		return lblName;
	}
	
	private SBJComboBox getCbxCalendarName(){
		if(cbxCalendarName == null) { 
			cbxCalendarName = new SBJComboBox();
			cbxCalendarName.addItem("Ghana");
			cbxCalendarName.addItem("Kenya");
			cbxCalendarName.addItem("Nigieria");
			// Index -1 leaves nothing selected, which filterDataOnSearch treats as no combo
			// criterion.
			cbxCalendarName.setSelectedIndex(-1);
			cbxCalendarName.setMinimumSize(new Dimension(10, 22));
			cbxCalendarName.setMaximumSize(new Dimension(180, 22));
			cbxCalendarName.setPreferredSize(new Dimension(180, 22));
			cbxCalendarName.setSize(new Dimension(180, 22));
			cbxCalendarName.setSelectedIndex(-1);
		}
		return cbxCalendarName;
	}

	private SBTextField getTxtCalendarName(){
		if (txtCalendarName == null){
			txtCalendarName = new SBTextField("txtCalendarName");
			txtCalendarName.setMinimumSize(new Dimension(10, 22));
			txtCalendarName.setMaximumSize(new Dimension(180, 22));
			txtCalendarName.setPreferredSize(new Dimension(180, 22));
			txtCalendarName.setSize(new Dimension(180, 22));
		}
		return txtCalendarName;
	}

	private SBI18NButton getBtnSearch() {
		if(btnSearch == null) {
			btnSearch = new SBI18NButton("INIsearch");
			btnSearch.addActionListener(new ThreadedActionListener() {
				public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
					super.setupForBackgroundTask(actionContext);
					BusinessCalendarLiistSearch.this.resetMessage();
					return true;
				}
				public Object performBackgroundTask(ThreadedActionContext actionContext) {
					super.performBackgroundTask(actionContext);
					return null;
				}
				// Runs the filter here, after the background step, rather than during setup as
				// Reset does.
				public void updateScreen(ThreadedActionContext actionContext) {
					super.updateScreen(actionContext);
					BusinessCalendarLiistSearch.this.resetMessage();
					filterDataOnSearch();
				}
			});
		}
		return btnSearch;
	}
	private SBI18NButton getBtnReset() {
		if(btnReset == null) {
			btnReset = new SBI18NButton("INIreset");
			btnReset.addActionListener(new ThreadedActionListener() {
				public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
					super.setupForBackgroundTask(actionContext);
					// Uses the fields directly; this is safe only after intialize has built the
					// combo box, text field and table.
					cbxCalendarName.setSelectedIndex(-1);
					txtCalendarName.setText("");
					// Clears the sort and column order before filtering, so the table returns to
					// its defined layout and then shows every row, because the text field is now
					// empty.
					tblBusinessCalendarListSearch.getSBTable3().resetSort();
					tblBusinessCalendarListSearch.getSBTable3().resetColumnOrder();
					BusinessCalendarLiistSearch.this.resetMessage();
					filterDataOnSearch();
					return false;
				}
			});
		}
		return btnReset;
	}

	private SBLabel getLblRowFilter() {
		if(lblRowFilter == null) {
			lblRowFilter = new SBLabel(" ");
		}
		return lblRowFilter;
	}

	private SBPanel getBtnSearchPnl() {
		if(btnSearchPnl == null) {
			btnSearchPnl = new SBPanel();
			btnSearchPnl.setLayout(new BoxLayout(getBtnSearchPnl(), BoxLayout.X_AXIS));
			btnSearchPnl.add(getBtnSearch(), null);
			btnSearchPnl.add(Box.createHorizontalStrut(10));
			btnSearchPnl.add(getBtnReset(), null);
		}
		return btnSearchPnl;
	}

	private SBScrollableTable3 getTblBusinessCalendarListSearch() {
		if(tblBusinessCalendarListSearch == null) {
			log.logp(Level.FINE, className, "setup", "Entering into getTblBusinessCalendarListSearch method");
			// Loads the column definition from the classpath through the current thread's context
			// class loader and builds the table from that stream.
			InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_businessCalendarListTable.xml");
			tblBusinessCalendarListSearch = new SBScrollableTable3(new SBTable3(inputStream));
			log.logp(Level.FINE, className, "setup", "Exiting from getTblBusinessCalendarListSearch method");
		}
		return tblBusinessCalendarListSearch;
	}

	/**
	 * Must run after the table exists, because it writes into the field directly rather than
	 * through its getter.
	 */
	private BusinessCalendarListTO retrieveBusinessCalendarList() {
		// Asks the flow controller for the "BusinessCalendarList" object with a new, unfilled
		// query, then converts each calendar in it to a table row.
		businessCalendarListTO = (BusinessCalendarListTO) (Object) FlowFactory.getInstance().getFlowController().getTO(
				"BusinessCalendarList", new BusinessCalendarListQueryTO());

		List<Data> businessCalendarListData = DataTranslator.getListOfDataFromTOList(businessCalendarListTO.getBusinessCalendarTO());
		tblBusinessCalendarListSearch.getSBTable3().setData(businessCalendarListData);
		return businessCalendarListTO;
	}
	
	/**
	 * Builds one case-insensitive regex per criterion, matched against column 0, and hands the
	 * list of filters to the table.
	 */
	private void filterDataOnSearch() {
		ArrayList filters = new ArrayList();
		String filterCriteria = null;
		// "(?i)" turns off case matching and ".{0,}" allows any text before the criterion; for
		// example, typing "ken" gives "(?i).{0,}ken", which matches a first-column value of
		// "Kenya".
		String regEx = "(?i).{0,}";
		
		// A combo filter is added only when an item is selected; with index -1 it adds nothing.
		if (cbxCalendarName != null && cbxCalendarName.getSelectedIndex()!=-1) {
			filterCriteria = RegexUtility.quoteReplacement(cbxCalendarName.getSelectedItem().toString());
			filters.add(RowFilter.regexFilter(new String(regEx + filterCriteria), 0));

		}

		// Whitespace-only input counts as empty, but non-blank input is used untrimmed, so leading
		// or trailing spaces remain part of the pattern.
		if (txtCalendarName != null && !txtCalendarName.getText().trim().equals("")) {
			filterCriteria = RegexUtility.quoteReplacement(txtCalendarName.getText());
			filters.add(RowFilter.regexFilter(new String(regEx + filterCriteria), 0));
		} else {
			// With no text, the pattern is just "(?i).{0,}" plus whatever quoteReplacement returns
			// for an empty string, so the text-field filter still always adds an entry.
			filterCriteria = RegexUtility.quoteReplacement("");
			filters.add(RowFilter.regexFilter(new String(regEx + filterCriteria), 0));
		}


		getTblBusinessCalendarListSearch().getSBTable3().filter(filters);
		// Checks the filtered row count, so the message reflects visible rows rather than the
		// loaded total.
		if (getTblBusinessCalendarListSearch().getSBTable3().getRowCount() <= 0) {
			showInformationMessage("MSGnoMatchingResults");
		}

	}
	
	/**
	 * Wraps the given message key in an information-level SBMessage and shows it through the
	 * panel's setMessage.
	 */
	public void showInformationMessage(String iniMessage) {
		SBMessage message = new SBMessage(SBMessage.INFORMATION, iniMessage);
		setMessage(message);
	}
	
	
	@Override
	public void initializeScreen() {
	}

	@Override
	public AbstractCRUDTO getCRUDTO() {
		return null;
	}

	@Override
	public void setCRUDTO(TransferObject arg0) {
	}
	
	/**
	 * Empty or null actions are ignored, and only "DoubleClickAction" with a selected row does
	 * anything.
	 */
	public void notifyAction(String notifyAction) {
		if (notifyAction != null && !notifyAction.equals("")) {
			if ("DoubleClickAction".equals(notifyAction)) {
				int selectedRow = tblBusinessCalendarListSearch.getSBTable3().getSelectedRow();
				if(selectedRow != -1) {

				// The selected row is a view index that sorting and filtering can change, so it is
				// converted to the model index before looking up the list; for example, view row 0
				// after a descending sort might be model row 2.
				int modelRowIndex = tblBusinessCalendarListSearch.getSBTable3().convertRowIndexToModel(selectedRow);
				BusinessCalendarTO businessCalendarTO = (BusinessCalendarTO) businessCalendarListTO.getBusinessCalendarTO().get(modelRowIndex);
				setBusinessCalendarTO(businessCalendarTO);
				setBusinessCalendarName(businessCalendarTO.getBusinessCalendarName());
				// The request carries only the entity key and name of the clicked calendar, and
				// the flow controller's return value is not used.
				businessCalendarCRUDTO =new BusinessCalendarCRUDTO();
				businessCalendarCRUDTO.setEntityKey(businessCalendarTO.getEntityKey());
				businessCalendarCRUDTO.setBusinessCalendarName(businessCalendarTO.getBusinessCalendarName());
				FlowFactory.getInstance().getFlowController().getTO("BusinessCalendarAuditLog",businessCalendarCRUDTO);
				}
			}
		}
	}


	/**
	 * Only "Update" triggers a refetch, which replaces both the table rows and the stored list so
	 * later double-clicks index the fresh data.
	 */
	public void notifyReturn(String notifyReturn) {
		if (notifyReturn != null && !notifyReturn.equals("")) {
			if ("Update".equals(notifyReturn)) {
				retrieveBusinessCalendarList();
			}
		}
	}
	
	
	public BusinessCalendarTO getBusinessCalendarTO() {
		return businessCalendarTO;
	}
	public void setBusinessCalendarTO(BusinessCalendarTO businessCalendarTO) {
		this.businessCalendarTO = businessCalendarTO;
	}
	public String getBusinessCalendarName() {
		return businessCalendarName;
	}
	
	
	public void setBusinessCalendarName(String businessCalendarName) {
		this.businessCalendarName = businessCalendarName;
	}
}
