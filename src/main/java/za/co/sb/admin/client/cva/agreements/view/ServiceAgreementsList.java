/*
 * Builds a Swing screen that lists service agreements in a table, filters that table by agreement
 * name, and records the agreement picked by double-click. The navigation framework drives it
 * through the ScreenComponent callbacks: layout goes through setup, and the table rows come from
 * retriveAgreementList, which reshapes the flow controller's "AgreementList" data and merges the
 * status fields into one localized Status value. A double-click copies the chosen row into a new
 * ServiceAgreementsDataModel, stores its key, and asks the flow controller for agreement details.
 * Other code then reads the selection back through the public getters. The table must be built in
 * initialiseComponents before layout, and the buttons must exist before listeners are attached.
 */
package za.co.sb.admin.client.cva.agreements.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.RowFilter;

import za.co.sb.admin.to.agreement.AgreementCRUDTO;
import za.co.sb.admin.to.agreement.AgreementDetailTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.components.utility.RegexUtility;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.common.to.StringParamQueryTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

public class ServiceAgreementsList extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = -29690464563386743L;
	private SBPanel pnlMain;
	private SBPanel pnlSearch = null;
	private SBTextField txtAgreementName = null;
	private SBI18NButton btnSearch = null;
	private SBI18NButton btnReset = null;
	private SBScrollableTable3 tblServiceAgreements = null;
	/**
	 * Name of the last double-clicked agreement; set only when that row has a ServiceAgreementName
	 * value.
	 */
	private String selectedServiceAgreementName = null;
	/**
	 * Rebuilt on every double-click, so callers holding an earlier instance keep the old
	 * selection.
	 */
	private ServiceAgreementsDataModel serviceAgreementsDataModel = null;
	private HashMap<String,String> statusMap = new HashMap<String, String>();
	private Class clsName =ServiceAgreementsList.class;
	private Logger log =LoggerFactory.getLoggerComponent().getLogger(clsName.getName()); 
	/**
	 * Key of the selected agreement, parsed from the row's ServiceAgreementKey text into a Long by
	 * notifyAction.
	 */
	private Long serviceAgreementKey =null;
	/**
	 * Details returned by the flow controller for the selected agreement; its customer key is
	 * copied into agreementCRUDTO.
	 */
	private AgreementDetailTO agreementDetailTO=null;
	private AgreementCRUDTO agreementCRUDTO=null;

	/**
	 * Order matters: initialiseComponents creates the table that getPnlMain places, because
	 * getTblServiceAgreements only returns the field and never creates it. addListeners must come
	 * after getPnlMain, because the search and reset buttons are only created lazily inside
	 * getPnlSearch and would still be null before it.
	 */
	protected void setup() {
		log.logp(Level.FINE, clsName.getName(), "setup", "Entering into setup");
		initialiseComponents();
		this.setLayout(new GridLayout( 1, 1));
		this.setSize(new Dimension(918, 286));
		this.add(getPnlMain());
		addListeners();
		log.logp(Level.FINE, clsName.getName(), "setup", "Exiting from setup");
	}
	
 protected void initialiseComponents(){
	 log.logp(Level.FINE, clsName.getName(), "initialiseComponents", "Entering into initialiseComponents");
	
		// The column layout of the table is read from an XML resource through the context class
		// loader and passed straight to SBTable3.
		InputStream is = Thread.currentThread().getContextClassLoader()
				.getResourceAsStream("ch_serviceAgreementListTable.xml");
		tblServiceAgreements = new SBScrollableTable3(new SBTable3(is));
		// Maps single-letter status codes, plus the word Suspended, to text looked up from
		// internationalization keys when the screen is built.
		statusMap.put("C",Internationalizer.getInstance().retrieveValue("INIpendingCreateEndorse"));
		statusMap.put("U",Internationalizer.getInstance().retrieveValue("INIpendingUpdateEndorse"));
		statusMap.put("D",Internationalizer.getInstance().retrieveValue("INIPendingEndorseForDelete"));
		statusMap.put("A",Internationalizer.getInstance().retrieveValue("INIpendingendForActivating"));
		statusMap.put("N",Internationalizer.getInstance().retrieveValue("INIactive"));
		statusMap.put("S", Internationalizer.getInstance().retrieveValue("INIpendingSuspendEndorse"));
		statusMap.put("Suspended", Internationalizer.getInstance().retrieveValue("INIsuspended"));
		
		log.logp(Level.FINE, clsName.getName(), "initialiseComponents", "Exiting from initialiseComponents");
		
	}

	/* (non-Javadoc)
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#initializeAndLayoutComponents()
	 */
	@Override
	public void initializeAndLayoutComponents() {
		setup();

	}

	/* (non-Javadoc)
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#fetchInitializationData()
	 */
	@Override
	public Object fetchInitializationData() {
		
		// Returns a List of Data, which setInitializationDataOnScreen casts back to that type.
		return retriveAgreementList();
	}
	/* (non-Javadoc)
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#setInitializationDataOnScreen(java.lang.Object)
	 */
	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		// The cast matches what fetchInitializationData returns; focus then goes to the name field
		// so the user can type a search straight away.
		tblServiceAgreements.getSBTable3().setData((List<Data>) dataFromFetch);
		tblServiceAgreements.repaint();
		txtAgreementName.requestFocusInWindow();
	}

	/* (non-Javadoc)
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#notifyAction(java.lang.String)
	 */
	@Override
	public void notifyAction(String action) {
		log.logp(Level.FINE, clsName.getName(), "notifyAction", "Entering into notifyAction");
		// Only the double-click action is handled; any other action string just logs entry and
		// exit.
		if ("DoubleClickAction".equals(action)) {
			
			log.logp(Level.FINE, clsName.getName(), "notifyAction", "Entering into DoubleClick Action");
			resetMessage();
			
			SBTable3 table = tblServiceAgreements.getSBTable3();
			SBTableModel3 model = (SBTableModel3) table.getModel();
			int selectedRow = table.getSelectedRow();
			// The selected index is in view order, which sorting and filtering change, so it is
			// mapped to the model index before reading the underlying data list.
			selectedRow = table.convertRowIndexToModel(selectedRow);
			List<String> keyList = ((Data) model.getData().get(selectedRow)).getValueKeyList();
			// Every key and value of the chosen row is copied into a plain map, which is then
			// handed to the data model as its row data.
			Map<String,Object> rowData= new HashMap<String, Object>();
			for (String key : keyList) {
				rowData.put(key, ((Data) model.getData().get(selectedRow)).getValue(key));
			}
			
			serviceAgreementsDataModel=new ServiceAgreementsDataModel();
			// Each field is set only when present. Values built by retriveAgreementList are all
			// strings, so the String casts fit those rows.
			if((String) rowData.get("ServiceAgreementName")!=null)
			{
				selectedServiceAgreementName =(String) rowData.get("ServiceAgreementName");
			serviceAgreementsDataModel.setServiceAgreementName((String) rowData.get("ServiceAgreementName"));
			}
			if((String) rowData.get("NumberOfAccounts")!=null)
			{
			// The account count is stored as text in the row and parsed here; for example "12"
			// becomes 12.
			serviceAgreementsDataModel.setNumberOfAccounts(Integer.parseInt(rowData.get("NumberOfAccounts").toString()));
			}
			if((String) rowData.get("Status")!=null){
			serviceAgreementsDataModel.setStatus((String) rowData.get("Status"));
			}
			
			serviceAgreementsDataModel.setRowData(rowData);
			
			if((String) rowData.get("ServiceAgreementKey")!=null){
				setServiceAgreementKey(Long.valueOf(rowData.get("ServiceAgreementKey").toString()));
			}
			if(getServiceAgreementKey()!=null)
			{
				agreementCRUDTO= new AgreementCRUDTO();
				agreementCRUDTO.setEntityKey(getServiceAgreementKey());
				agreementCRUDTO.setAgreementName(selectedServiceAgreementName);
				// The details lookup runs only when a key is known; the CRUD object carries the
				// key and name, and the customer key is added only if details come back non-null.
				agreementDetailTO=(AgreementDetailTO) (Object) FlowFactory.getInstance().getFlowController().getTO("ServiceAgreementDetails", agreementCRUDTO);
				if(agreementDetailTO!=null){
					agreementCRUDTO.setCustomerKey(agreementDetailTO.getCustomerKey());
				}
			}
			log.logp(Level.FINE, clsName.getName(), "notifyAction", "Exiting from DoubleClick Action");
		}
		log.logp(Level.FINE, clsName.getName(), "notifyAction", "Exiting from notifyAction");
	}

	/* (non-Javadoc)
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#notifyReturn(java.lang.String)
	 */
	@Override
	public void notifyReturn(String actionKey) {

		txtAgreementName.requestFocusInWindow();
		
	}

	/* (non-Javadoc)
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#setNotifyReturnDataOnScreen(java.lang.String, java.lang.Object)
	 */
	@Override
	public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
		// Ignores the data passed in and fetches the agreement list again, so the table shows
		// current data after returning from another screen.
		tblServiceAgreements.getSBTable3().setData(retriveAgreementList());

	}

	@SuppressWarnings("unchecked")
	private List<Data> retriveAgreementList() {
		log.logp(Level.FINE, clsName.getName(), "retriveAgreementList", "Entering into retriveAgreementList");
		// Asks the flow controller for the AgreementList table data with an empty string query,
		// then rebuilds each child row as a new DataImpl.
		Data serviceAgreementsData = (Data) FlowFactory.getInstance().getFlowController()
				.getTableData("AgreementList", new StringParamQueryTO());
		// The list is sized to the number of children; when there are none, an empty list is
		// returned.
		List<Data> tempList = new ArrayList<Data>(serviceAgreementsData.getChildrenList().size());
		if (!serviceAgreementsData.getChildrenList().isEmpty()) {
			Data tempData = null;
			for (Data child : (List<Data>) serviceAgreementsData.getChildrenList()) {
				tempData = new DataImpl();
				String status =null;
				String strSuspended =null;
				String authoriseStatus =null;
				for (int rowCount = 0; rowCount < child.getValueKeyList().size(); rowCount++) {
					// Null values are skipped entirely. Keys are compared ignoring case, and
					// Status, AuthoriseStatus and Suspended are kept aside rather than copied.
					// Every other value is copied as a string under its original key.
					if (child.getValueList().get(rowCount) != null) {
						if(child.getValueKeyList().get(rowCount).toString().equalsIgnoreCase("Status")){
							status = child.getValueList().get(rowCount).toString();
						}else
							if(child.getValueKeyList().get(rowCount).toString().equalsIgnoreCase("AuthoriseStatus")){
										authoriseStatus = child.getValueList().get(rowCount).toString();
									}else
										if(child.getValueKeyList().get(rowCount).toString().equalsIgnoreCase("Suspended")){
											strSuspended= child.getValueList().get(rowCount).toString();
										}else
										tempData.addValue(child.getValueKeyList().get(rowCount).toString(), child
											.getValueList().get(rowCount).toString());
					}
				}
				
				String statusValue = null;
				String suspendStatus=null;
				
				// Any Suspended value other than "true" in any case, including a missing one,
				// counts as not suspended ("F").
				if (strSuspended != null && strSuspended
						.equalsIgnoreCase("true")) {
					suspendStatus = "T";
				} else {
					suspendStatus = "F";
				}
				
				// Active rows (status "N") get their label from the suspendable-entity lookup, so
				// N with Suspended "TRUE" calls it with ("N","T"). Any other status, null
				// included, is labelled by the authorisation lookup together with AuthoriseStatus.
				// The result replaces the raw codes under the single key Status.
				if ("N".equals(status)) {
					statusValue=Internationalizer.getInstance().retreiveSuspendableEntityStatus(status,suspendStatus);
				} else {
					statusValue=Internationalizer.getInstance().retreiveAuthorisationStatus(status, authoriseStatus);
				}
				tempData.addValue("Status", statusValue);
				
				tempList.add(tempData);
			}
		}
		log.logp(Level.FINE, clsName.getName(), "retriveAgreementList", "Exiting from retriveAgreementList");
		return tempList;
	}

	/**
	 * Lazily builds a two-row grid: the search panel in row 0 stretches only horizontally with no
	 * vertical weight, and the table in row 1 fills both ways with weight 1, so it takes all extra
	 * height.
	 */
	private SBPanel getPnlMain() {

		log.logp(Level.FINE, clsName.getName(), "getPnlMain", "Entering into getPnlMain");
		if (pnlMain == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.ipadx = 0;
			gridBagConstraints1.ipady = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.insets = new Insets(2, 5, 8, 5);

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new Insets(4, 5, 2, 5);
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 0.0D;
			gridBagConstraints.ipadx = 0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridx = 0;

			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());
			pnlMain.setSize(new Dimension(827, 494));
			pnlMain.add(getPnlSearch(), gridBagConstraints);
			pnlMain.add(getTblServiceAgreements(), gridBagConstraints1);

		}
		
		log.logp(Level.FINE, clsName.getName(), "getPnlMain", "Exiting from getPnlMain");
		return pnlMain;

	}

	/**
	 * Lazily lays out the search panel: the label sits in row 0, and the name field, Search and
	 * Reset buttons sit in row 1, columns 0 to 2. An empty label in column 4 with horizontal
	 * weight 1 takes up the spare width so the controls stay to the left.
	 */
	private SBPanel getPnlSearch() {
		log.logp(Level.FINE, clsName.getName(), "getPnlMain", "Entering into getPnlMain");
		if (pnlSearch == null) {
			GridBagConstraints gridBagConstraintsBlank = new GridBagConstraints();
			gridBagConstraintsBlank.insets = new Insets(0, 0, 0, 0);
			gridBagConstraintsBlank.gridy = 1;
			gridBagConstraintsBlank.ipadx = 0;
			gridBagConstraintsBlank.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsBlank.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsBlank.weightx = 1.0;
			gridBagConstraintsBlank.gridx = 4;
			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints27.gridy = 1;
			gridBagConstraints27.ipadx = 0;
			gridBagConstraints27.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints27.fill = GridBagConstraints.NONE;
			gridBagConstraints27.gridx = 2;
			GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
			gridBagConstraints26.insets = new Insets(0, 0, 0, 10);
			gridBagConstraints26.gridy = 1;
			gridBagConstraints26.ipadx = 0;
			gridBagConstraints26.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints26.gridx = 1;
			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.insets = new Insets(5, 0, 0, 0);
			gridBagConstraints25.gridy = 0;
			gridBagConstraints25.ipadx = 0;
			gridBagConstraints25.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints25.gridx = 1;
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.insets = new Insets(5, 4, 0, 0);
			gridBagConstraints24.gridy = 0;
			gridBagConstraints24.ipadx = 0;
			gridBagConstraints24.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints24.gridx = 0;
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.gridx = 1;
			gridBagConstraints23.gridy = 1;
			gridBagConstraints23.ipadx = 0;
			gridBagConstraints23.ipady = 0;
			gridBagConstraints23.weightx = 0.0;
			gridBagConstraints23.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints23.insets = new Insets(1, 0, 10, 35);
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 0;
			gridBagConstraints22.gridy = 1;
			gridBagConstraints22.ipadx = 0;
			gridBagConstraints22.ipady = 0;
			gridBagConstraints22.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints22.insets = new Insets(1, 4, 10, 40);

			SBI18NLabel lblAgreementName = new SBI18NLabel("INIserviceAgreementName");
			pnlSearch = new SBPanel();
			pnlSearch.setLayout(new GridBagLayout());
			pnlSearch.setBorder(new SBI18NTitledBorder("INIsearchServiceAgreements"));

			pnlSearch.add(getTxtAgreementName(), gridBagConstraints22);
			pnlSearch.add(lblAgreementName, gridBagConstraints24);
			pnlSearch.add(getBtnSearch(), gridBagConstraints26);
			pnlSearch.add(getBtnReset(), gridBagConstraints27);
			pnlSearch.add(new SBLabel(""), gridBagConstraintsBlank);

		}
		log.logp(Level.FINE, clsName.getName(), "getPnlMain", "Entering into getPnlMain");
		return pnlSearch;
	}

	/**
	 * The field accepts at most 160 characters and has its minimum, maximum, preferred and current
	 * sizes all fixed at 160 by 22 pixels, so the grid layout does not resize it.
	 */
	private SBTextField getTxtAgreementName() {
		if (txtAgreementName == null) {
			
			txtAgreementName = new SBTextField();
			txtAgreementName.setMaxLength(160);
			txtAgreementName.setMaximumSize(new Dimension(160, 22));
			txtAgreementName.setMinimumSize(new Dimension(160, 22));
			txtAgreementName.setSize(new Dimension(160, 22));
			txtAgreementName.setPreferredSize(new Dimension(160, 22));
		}
		return txtAgreementName;
	}

	/**
	 * This method initializes btnSearch
	 * 
	 * @return za.co.sb.core.client.components.button.SBI18NButton
	 */
	private SBI18NButton getBtnSearch() {
		if (btnSearch == null) {
			btnSearch = new SBI18NButton("INIsearch");
		}
		return btnSearch;
	}

	/**
	 * This method initializes btnReset
	 * 
	 * @return za.co.sb.core.client.components.button.SBI18NButton
	 */
	private SBI18NButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new SBI18NButton("INIreset");
		}
		return btnReset;
	}

	private SBScrollableTable3 getTblServiceAgreements() {
		return tblServiceAgreements;
	}

	/**
	 * Method to get selectedServiceAgreementName
	 * 
	 * @return selectedServiceAgreementName
	 */
	public String getSelectedServiceAgreementName() {
		return selectedServiceAgreementName;
	}
	/**
	 * Method to get serviceAgreementsDataModel
	 * @return ServiceAgreementsDataModel
	 */
	public ServiceAgreementsDataModel getServiceAgreementsDataModel() {
		return serviceAgreementsDataModel;
	}
	/**
	 * Search clears any shown message and then filters the table. Reset clears the message and the
	 * name text, restores column order, drops sorting and clears the table filter.
	 */
	protected void addListeners() {
		log.logp(Level.FINE, clsName.getName(), "addListeners", "Entering into addListeners");
		
		btnSearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				log.logp(Level.FINE, clsName.getName(), "actionPerformed", "Entering into actionPerformed of Search");
				removeMessage();
				filterDataOnSearch();
				log.logp(Level.FINE, clsName.getName(), "actionPerformed", "Exiting from actionPerformed of Search");
			}
		});

		btnReset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				log.logp(Level.FINE, clsName.getName(), "actionPerformed", "Entering into actionPerformed of Reset");
				removeMessage();
				txtAgreementName.setText("");
				tblServiceAgreements.getSBTable3().resetColumnOrder();
				tblServiceAgreements.getSBTable3().resetSort();
				SBTable3 table = tblServiceAgreements.getSBTable3();

				table.clearFilter();
				retriveAgreementList();
				log.logp(Level.FINE, clsName.getName(), "actionPerformed", "Exiting from actionPerformed of Reset");
			}

		});
		
		log.logp(Level.FINE, clsName.getName(), "addListeners", "Exiting from addListeners");
		
	}

	@SuppressWarnings("unchecked")
	private void filterDataOnSearch() {
		// An empty list of filters is passed when the trimmed name text is blank; otherwise a
		// single filter is added.
		ArrayList filters = new ArrayList();
		String filterCriteria = null;
		// The pattern is prefixed with a case-insensitive flag and ".{0,}", and it matches against
		// column 0 only, so for example typing "gold" would also match a first-column value such
		// as "Premium GOLD plan".
		String regEx = "(?i).{0,}";
		if (!(txtAgreementName.getText().trim()).equals("")) {
			filterCriteria = RegexUtility.quoteReplacement(txtAgreementName.getText());
			filters.add(RowFilter.regexFilter(regEx + filterCriteria, 0));
		}

		SBTable3 table = tblServiceAgreements.getSBTable3();
		table.filter(filters);
		// When no rows remain visible after filtering, an information message with the key
		// MSGnoMatchingResults is shown.
		if (table.getRowCount() <= 0) {
			showInformationMessage("MSGnoMatchingResults");
		}

	}

	/**
	 * Wraps the given message key in an information-type SBMessage and shows it on this screen
	 * through setMessage.
	 */
	public void showInformationMessage(String iniMessage) {

		log.logp(Level.FINE, clsName.getName(), "showInformationMessage", "Entering into showInformationMessage method");
		SBMessage message = new SBMessage(SBMessage.INFORMATION, iniMessage);

		this.setMessage(message);
		log.logp(Level.FINE, clsName.getName(), "showInformationMessage", "Exiting from showInformationMessage method");
	}

	/**
	 * Delegates to resetMessage, the same call notifyAction uses before handling a double-click.
	 */
	public void removeMessage() {
		resetMessage();
	}

	/**
	 * Method to set serviceAgreementKey
	 * @param serviceAgreementKey
	 */
	public void setServiceAgreementKey(Long serviceAgreementKey) {
		this.serviceAgreementKey = serviceAgreementKey;
	}

	public Long getServiceAgreementKey() {
		return serviceAgreementKey;
	}

	/**
	 * Method to get agreementDetailTO
	 * @return AgreementDetailTO
	 */
	public AgreementDetailTO getAgreementDetailTO() {
		return agreementDetailTO;
	}

	/**
	 * Method to get agreementCRUDTO
	 * @return AgreementCRUDTO
	 */
	public AgreementCRUDTO getAgreementCRUDTO() {
		return agreementCRUDTO;
	}
}
