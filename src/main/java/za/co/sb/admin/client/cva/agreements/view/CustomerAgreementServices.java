/*
 * Shows the banking services attached to an agreement in a table built from the
 * ch_customerAgreementServicesTable.xml definition, with an Add Service button above it that is
 * disabled when the screen status is "View". Construction sets the status first, then creates the
 * table and its model, then lays out the panels, because the layout and button code read both the
 * status and the table. setServicesTableData and setServicesTableDataFromPopUp merge incoming
 * services into the model's rows and skip any whose BankingServiceEntityKey is already shown. They
 * translate module and group codes into display text and keep the agreementBankingServicesListTO
 * field in step with what was added.
 */
package za.co.sb.admin.client.cva.agreements.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;

import za.co.sb.admin.to.agreement.AgreementBankingServiceTO;
import za.co.sb.admin.to.agreement.AgreementBankingServicesListTO;
import za.co.sb.admin.to.bankingservice.BankingServiceTO;
import za.co.sb.admin.to.bankingservice.BankingServicesListTO;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.logging.util.CommonLogUtil;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * This class creates the Customer Agreement Services Screen
 */
public class CustomerAgreementServices extends SBPanel implements ScreenComponent {

    /** Default Serial ID. */
    private static final long serialVersionUID = -5525008602919322783L;
    /** Service Group */
    private static final String SERVICE_GROUP = "ServiceGroup";
    /** Main Panel */
    private SBPanel pnlMain = null;
    /** Button Panel */
    private SBPanel pnlBtn = null;
    /** Table of Customer Services */
    protected SBScrollableTable3 tblCustomerServices = null;
    /** Button for Adding Services */
    private SBI18NButton btnAddService;
    /**
     * A private <code>class Name</code> variable for CustomerAgreementServices class
     */
    private String className = CustomerAgreementServices.class.getName();
    /** A private <code>Logger</code> of CustomerAgreementServices class */
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    /** The model. */
    private SBTableModel3 model;
    /** Agreement Screen Status. */
    private String screenStatus;
    /** The bankingServiceKey. */
    private String bankingServiceKey = null;
    /** The <code>BankingServicesListTO</code> BankingServicesListTO. */
    private BankingServicesListTO bankingServicesListTO;
    /** The <code>AgreementBankingServicesListTO</code> AgreementBankingServicesListTO. */
    protected AgreementBankingServicesListTO agreementBankingServicesListTO = null;
    
    
    /**
     * Constructor.
     */
    public CustomerAgreementServices() {
        // Any exception from setup is logged and reported through an error dialog instead of being
        // thrown, so the constructor still returns, possibly with a partly built panel.
        try {
            setup();
        } catch (Exception e) {
            log.logp(Level.SEVERE, className, "Constructor ", CommonLogUtil.stack2string(e));
            // ERRloadingFailure and INIerror are the i18n keys for the message and the title.
            SBI18NDisplayDialog.showI18NMessageDialog("ERRloadingFailure", "INIerror");
        }
    }
    
    /**
     * Constructor.
     * 
     * @param screenStatus - Agreement Screen Status
     */
    public CustomerAgreementServices(final String screenStatus) {
        // With no status given, screenStatus stays null, which produces the edit layout and an
        // enabled Add Service button.
        try {
            // The status must be stored before setup runs, because getMainPanel and
            // getBtnAddService read it while the panels are built.
            this.screenStatus = screenStatus;
            setup();
        } catch (Exception e) {
            log.logp(Level.SEVERE, className, "Constructor ", CommonLogUtil.stack2string(e));
            SBI18NDisplayDialog.showI18NMessageDialog("ERRloadingFailure", "INIerror");
        }
    }
    
    /**
     * Setting up the screen
     */
    protected void setup() {
        // Components are created before the layout, since getMainPanel adds tblCustomerServices
        // and would otherwise add a null table.
        log.logp(Level.FINE, className, "setup", "Entering into CustomerAgreementServices.Setup() method");
        // Initialize the components
        initialiseComponents();
        // Layout the components
        setLayout(new GridLayout(1, 1));
        // A 1x1 GridLayout makes the single main panel fill the whole component.
        add(getMainPanel());
        log.logp(Level.FINE, className, "setup", "Exiting from CustomerAgreementServices.Setup() method");
    }
    
    /**
     * This method initializes the components which are added to this screens main panel.
     */
    private void initialiseComponents() {
        log.logp(Level.FINE, className, "setup",
                "Entering into CustomerAgreementServices.initialiseComponents() method");
        // The table's columns come from this XML resource, loaded through the thread's context
        // class loader.
        InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(
                "ch_customerAgreementServicesTable.xml");
        tblCustomerServices = new SBScrollableTable3(new SBTable3(inputStream));
        // The model is kept so the two data setters can read the rows already in the table.
        model = tblCustomerServices.getSBTable3().getTableModel();
        log.logp(Level.FINE, className, "setup", "Exiting from CustomerAgreementServices.initialiseComponents() method");
        
    }
    
    /**
     * This method initializes pnlMain.
     * 
     * @return the panel
     */
    private SBPanel getMainPanel() {
        // The panel is built once; later calls log and return the same instance, so later status
        // changes do not alter the layout.
        log.logp(Level.FINE, className, "getSBPanel", "Entering into CustomerAgreementServices.getSBPanel() method");
        if (pnlMain == null) {
            // These constraints place the table in grid row 1, below the button panel, and let it
            // take all spare space.
            GridBagConstraints tblParentCustomerConstraints = new GridBagConstraints();
            tblParentCustomerConstraints.insets = new Insets(10, 15, 10, 10);
            tblParentCustomerConstraints.gridx = 0;
            tblParentCustomerConstraints.gridy = 1;
            tblParentCustomerConstraints.fill = GridBagConstraints.BOTH;
            tblParentCustomerConstraints.weightx = 1.0;
            tblParentCustomerConstraints.weighty = 1.0;
            // Same as above but in row 0, the cell the button panel also uses; used only in View
            // status.
            GridBagConstraints tblParentCustomerConstraints1 = new GridBagConstraints();
            tblParentCustomerConstraints1.insets = new Insets(10, 15, 10, 10);
            tblParentCustomerConstraints1.gridx = 0;
            tblParentCustomerConstraints1.gridy = 0;
            tblParentCustomerConstraints1.fill = GridBagConstraints.BOTH;
            tblParentCustomerConstraints1.weightx = 1.0;
            tblParentCustomerConstraints1.weighty = 1.0;
            // The button panel sits at the top-left of row 0 and has no weight, so the table gets
            // the extra space.
            GridBagConstraints btnPanelConstraints = new GridBagConstraints();
            btnPanelConstraints.insets = new Insets(10, 15, 6, 10);
            btnPanelConstraints.gridx = 0;
            btnPanelConstraints.gridy = 0;
            btnPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
            btnPanelConstraints.fill = GridBagConstraints.BOTH;
            pnlMain = new SBPanel();
            pnlMain.setLayout(new GridBagLayout());
            // In View status the table is given row 0 together with the buttons; in any other
            // status, null included, it goes in row 1 below them.
            if (screenStatus != null && screenStatus.equals("View")) {
                pnlMain.add(getBtnPanel(), btnPanelConstraints);
                pnlMain.add(tblCustomerServices, tblParentCustomerConstraints1);
            } else {
                pnlMain.add(getBtnPanel(), btnPanelConstraints);
                pnlMain.add(tblCustomerServices, tblParentCustomerConstraints);
            }
        }
        log.logp(Level.FINE, className, "getSBPanel", "Exiting from CustomerAgreementServices.getSBPanel() method");
        return pnlMain;
    }
    
    /**
     * This method initializes pnlBtn.
     * 
     * @return the panel
     */
    private SBPanel getBtnPanel() {
        // pnlBtn is assigned before BoxLayout is built, so the getBtnPanel() call inside returns
        // this same panel rather than recursing again.
        if (pnlBtn == null) {
            pnlBtn = new SBPanel();
            pnlBtn.setLayout(new BoxLayout(getBtnPanel(), BoxLayout.X_AXIS));
            pnlBtn.add(getBtnAddService(), null);
            // A 10-pixel strut adds space after the button on the horizontal axis.
            pnlBtn.add(Box.createHorizontalStrut(10));
        }
        return pnlBtn;
    }
    
    /**
     * This method is used to get the Add Service Button.
     * 
     * @return the SBI18NButton
     */
    public SBI18NButton getBtnAddService() {
        // The button is created once and reused.
        if (btnAddService == null) {
            btnAddService = new SBNavButton("AddService", "INIaddService");
        }
        // The enabled state is checked again on every call, so calling setScreenStatus and then
        // this getter updates the button even though the panels are not rebuilt.
        if (screenStatus != null && screenStatus.equals("View")) {
            btnAddService.setEnabled(false);
        } else {
            btnAddService.setEnabled(true);
        }
        return btnAddService;
    }
    
    /**
     * Notifying the message (Event Key).
     * 
     * @param eventKey the eventKey
     */
    public void notifyAction(String eventKey) {
        
    }
    
    /**
     * Setting the AgreementBankingServiceTO list data to the table after it's populated and selected.
     * 
     * @param bankingServiceTabTableData the bankingServiceTabTableData
     */
    public void setServicesTableData(List<AgreementBankingServiceTO> bankingServiceTabTableData) {
        // This empty list is used only when there is no model or the model has no data; otherwise
        // rows are appended to the list returned by model.getData().
        List<Data> bankingServiceTabData = new ArrayList<Data>();
        // bankingServiceTabTableData is the collection of accepted entities from the modal screen.
        List<AgreementBankingServiceTO> listOfAgreementBankingServicesTOs = new ArrayList<AgreementBankingServiceTO>();
        if (model != null && model.getData() != null) {
            bankingServiceTabData = model.getData();
        }
        // A null or empty input returns at once, leaving the table rows and
        // agreementBankingServicesListTO unchanged.
        if (bankingServiceTabTableData != null && !bankingServiceTabTableData.isEmpty()) {
            Iterator<AgreementBankingServiceTO> iterator = bankingServiceTabTableData.iterator();
            while (iterator.hasNext()) {
                AgreementBankingServiceTO agreementBankingServiceTO = iterator.next();
                // Entries without a BankingServiceTO are skipped and also left out of the list TO
                // built below.
                BankingServiceTO bankingServiceTO = agreementBankingServiceTO.getBankingServiceTO();
                if (bankingServiceTO != null) {
                    Long bankingServiceEntityKey = bankingServiceTO.getEntityKey();
                    // The set of shown keys is rebuilt for each incoming item and includes rows
                    // appended earlier in this loop. With shown keys 5 and 7 and input keys 7, 9,
                    // 9, key 7 is skipped, the first 9 is added and the second 9 is skipped.
                    Vector serviceVec = new Vector();
                    if (bankingServiceTabData != null && !bankingServiceTabData.isEmpty()) {
                        for (int serviceCtr = 0; serviceCtr < bankingServiceTabData.size(); serviceCtr++) {
                            Data serviceDataTO = bankingServiceTabData.get(serviceCtr);
                            // Each existing row must hold a numeric BankingServiceEntityKey, or
                            // Long.parseLong throws NumberFormatException.
                            serviceVec.add(Long.parseLong(serviceDataTO.getValue("BankingServiceEntityKey")));
                        }
                    }
                    // if entity already exists in table, do not add.
                    if (serviceVec != null && !serviceVec.isEmpty() && serviceVec.contains(bankingServiceEntityKey)) {
                        continue;
                    }
                    Data data = new DataImpl();
                    // The service name is translated through the gINI lookup. For the Person
                    // service, ServiceName is set again with the INIuser text.
                    data.addValue("ServiceName", Internationalizer.getInstance().retrieveValue("gINI",
                            bankingServiceTO.getServiceName()));
                    if ("Person".equals(bankingServiceTO.getServiceName())) {
                        data.addValue("ServiceName", Internationalizer.getInstance().retrieveValue("INIuser"));
                    }
                    // Module and group codes without a mapping pass through unchanged.
                    data.addValue("ServiceModule", getMappedModule(bankingServiceTO.getServiceModule()));
                    data.addValue(SERVICE_GROUP, getMappedGroup(bankingServiceTO.getServiceGroup()));
                    // The banking service key and the agreement-service key must be non-null here,
                    // because toString is called on both.
                    data.addValue("BankingServiceEntityKey", bankingServiceTO.getEntityKey().toString());
                    data.addValue("AgreementBankingServiceEntityKey", agreementBankingServiceTO
                            .getAgreementBankingServiceEntityKey().toString());
                    // String.valueOf also accepts a null or a primitive version.
                    data.addValue("AgreementBankingServiceVersion", String.valueOf(agreementBankingServiceTO
                            .getAgreementBankingServiceVersion()));
                    // adding the item to the table data used in the view
                    bankingServiceTabData.add(data);
                    // Only items that actually became new rows are collected; skipped duplicates
                    // are not.
                    listOfAgreementBankingServicesTOs.add(agreementBankingServiceTO);
                }
            }
            // The field is replaced by a TO that holds only this call's newly added items, not the
            // rows that were already in the table.
            AgreementBankingServicesListTO agreementBankingServicesListTO = new AgreementBankingServicesListTO();
            agreementBankingServicesListTO.setAgreementBankingServices(listOfAgreementBankingServicesTOs);
            setAgreementBankingServicesListTO(agreementBankingServicesListTO);
            setAgreementBankingServicesListTO(agreementBankingServicesListTO);
            this.agreementBankingServicesListTO = agreementBankingServicesListTO;
            // The merged row list is pushed to the table so the view shows both the earlier and
            // the new rows.
            tblCustomerServices.getSBTable3().setData(bankingServiceTabData);
        }
    }
    
  
    /**
     * Returning the module name needs to display.
     * 
     * @param serviceModule - Display text.
     * @return the module internationalise value.
     */
    private String getMappedModule(String serviceModule) {
        // The checks are separate ifs, not else-if, so after a match the translated text is
        // compared against the later codes as well. Example: Statements becomes the
        // INIbalancesAndStatements text. A null or unknown code is returned as it came in.
        if ("SelfAdmin".equals(serviceModule)) {
            serviceModule = Internationalizer.getInstance().retrieveValue("INIadministration");
        }
        if ("SelfPayments".equals(serviceModule)) {
            serviceModule = Internationalizer.getInstance().retrieveValue("INIpaymentsAndCollections");
        }
        if ("Statements".equals(serviceModule)) {
            serviceModule = Internationalizer.getInstance().retrieveValue("INIbalancesAndStatements");
        }
        if ("FundTransfers".equals(serviceModule)) {
            serviceModule = Internationalizer.getInstance().retrieveValue("gINIfundTransfers");
        }
        if ("SingleSignOn".equals(serviceModule)) {
            serviceModule = Internationalizer.getInstance().retrieveValue("gINIsingleSignOn");
        }
        if ("Collections".equals(serviceModule)) {
            serviceModule = Internationalizer.getInstance().retrieveValue("gINIcollections");
        }
        if ("SelfCashmanReports".equals(serviceModule)) {
            serviceModule = Internationalizer.getInstance().retrieveValue("gINIselfCashmanReports");
        }
        if ("InwardPayments".equals(serviceModule)) {
            serviceModule = Internationalizer.getInstance().retrieveValue("gINIcustomerInwardPayments");
        }
        return serviceModule;
    }
    
    /**
     * Returning the group name needs to display.
     * 
     * @param serviceGroup - Display text.
     * @return the group internationalise value.
     */
    private String getMappedGroup(String serviceGroup) {
        // Works like getMappedModule: sequential checks, with unmatched codes and null returned
        // unchanged. The group Administration and the module SelfAdmin both map to
        // INIadministration.
        if ("Administration".equals(serviceGroup)) {
            serviceGroup = Internationalizer.getInstance().retrieveValue("INIadministration");
        }
        if ("LiquidityManagement".equals(serviceGroup)) {
            serviceGroup = Internationalizer.getInstance().retrieveValue("INIliquidityManagement");
        }
        if ("ManageOrder".equals(serviceGroup)) {
            serviceGroup = Internationalizer.getInstance().retrieveValue("INImanagerOrder");
        }
        if ("ManageSfiFiles".equals(serviceGroup)) {
            serviceGroup = Internationalizer.getInstance().retrieveValue("INImanageSfiFiles");
        }
        if ("ManualEntry".equals(serviceGroup)) {
            serviceGroup = Internationalizer.getInstance().retrieveValue("INImanualEntry");
        }
        if ("HostToHost".equals(serviceGroup)) {
            serviceGroup = Internationalizer.getInstance().retrieveValue("gINIhostToHost");
        }
        if ("CashDeposit".equals(serviceGroup)) {
            serviceGroup = Internationalizer.getInstance().retrieveValue("gINICashDeposit");
        }
        return serviceGroup;
    }
    
    /**
     * Setting the BankingServiceTO list data to the table after it's populated and converting into AgreementBankingServiceTO.
     * 
     * @param bankingServiceTabTableData the bankingServiceTabTableData
     * @param agreementBankingServicesListTO the agreementBankingServicesListTO
     */
    public void setServicesTableDataFromPopUp(List<BankingServiceTO> bankingServiceTabTableData,
            AgreementBankingServicesListTO agreementBankingServicesListTO) {
        // Same merge and duplicate-skip rule as setServicesTableData, but the input holds plain
        // BankingServiceTOs picked in the pop-up, which are not yet tied to an agreement service.
        List<Data> bankingServiceTabData = new ArrayList<Data>();
        // bankingServiceTabTableData is the collection of accepted entities from
        // the modal screen.
        List bankingServiceTOs = new ArrayList();
        List listOfAgreementBankingServicesTOs = new ArrayList();
        List existingListOfRecords = new ArrayList();
        if (model != null && model.getData() != null) {
            bankingServiceTabData = model.getData();
        }
        // A null or empty selection leaves the table, the passed TO and the field unchanged.
        if (bankingServiceTabTableData != null && !bankingServiceTabTableData.isEmpty()) {
            Iterator<BankingServiceTO> iterator = bankingServiceTabTableData.iterator();
            while (iterator.hasNext()) {
                BankingServiceTO bankingServiceTO = iterator.next();
                // Every selected service needs a non-null entity key, since toString is called on
                // it when the row is built.
                Long bankingServiceEntityKey = bankingServiceTO.getEntityKey();
                Vector serviceVec = new Vector();
                if (bankingServiceTabData != null && !bankingServiceTabData.isEmpty()) {
                    for (int serviceCtr = 0; serviceCtr < bankingServiceTabData.size(); serviceCtr++) {
                        Data serviceDataTO = bankingServiceTabData.get(serviceCtr);
                        // Rows added by either setter store this key as a decimal string, so
                        // parsing works for them.
                        serviceVec.add(Long.parseLong(serviceDataTO.getValue("BankingServiceEntityKey")));
                    }
                }
                // if entity already exists in table, do not add.
                if (serviceVec != null && !serviceVec.isEmpty() && serviceVec.contains(bankingServiceEntityKey)) {
                    continue;
                }
                Data data = new DataImpl();
                // Unlike setServicesTableData, the name is shown as received, without the gINI
                // lookup, except for Person.
                data.addValue("ServiceName", bankingServiceTO.getServiceName());
                if ("Person".equals(bankingServiceTO.getServiceName())) {
                    data.addValue("ServiceName", Internationalizer.getInstance().retrieveValue("INIuser"));
                }
                data.addValue("ServiceModule", getMappedModule(bankingServiceTO.getServiceModule()));
                data.addValue(SERVICE_GROUP, getMappedGroup(bankingServiceTO.getServiceGroup()));
                data.addValue("BankingServiceEntityKey", bankingServiceTO.getEntityKey().toString());
                // New rows carry no agreement-service key or version; only the banking service is
                // known at this point.
                data.addValue("AgreementBankingServiceEntityKey", null);
                data.addValue("AgreementBankingServiceVersion", null);
                // adding the item to the table data used in the view
                bankingServiceTabData.add(data);
                bankingServiceTOs.add(bankingServiceTO);
                // Each added service is wrapped in a new AgreementBankingServiceTO whose only set
                // value is the banking service.
                AgreementBankingServiceTO agreementBankingServiceTO = new AgreementBankingServiceTO();
                agreementBankingServiceTO.setBankingServiceTO(bankingServiceTO);
                listOfAgreementBankingServicesTOs.add(agreementBankingServiceTO);
            }
            // The merged rows are written through the table model, which updates the displayed
            // table.
            tblCustomerServices.getSBTable3().getTableModel().setData(bankingServiceTabData);
            AgreementBankingServicesListTO tempAgreementBankingServicesListTO = new AgreementBankingServicesListTO();
            if (agreementBankingServicesListTO != null) {
                // When the caller passes a TO with records, the new wrappers are appended directly
                // to the list its getter returns.
                existingListOfRecords = agreementBankingServicesListTO.getAgreementBankingServices();
            }
            // Example: the passed TO has 2 records and 1 service is added, so the temporary TO
            // holds those 3. With no passed records it holds only the 1 new wrapper.
            if (existingListOfRecords != null && !existingListOfRecords.isEmpty()) {
                for (int ctr = 0; ctr < listOfAgreementBankingServicesTOs.size(); ctr++) {
                    existingListOfRecords.add(listOfAgreementBankingServicesTOs.get(ctr));
                }
                tempAgreementBankingServicesListTO.setAgreementBankingServices(existingListOfRecords);
            } else {
                tempAgreementBankingServicesListTO.setAgreementBankingServices(listOfAgreementBankingServicesTOs);
            }
            // If the field already holds a non-empty list, the temporary TO's entries are appended
            // to it; otherwise the field is replaced by the temporary TO. A field whose list is
            // null fails at this check.
            if (this.agreementBankingServicesListTO != null 
            		&& !this.agreementBankingServicesListTO.getAgreementBankingServices().isEmpty()) {
            	this.agreementBankingServicesListTO.getAgreementBankingServices().addAll(tempAgreementBankingServicesListTO.getAgreementBankingServices());
            } else {
            	setAgreementBankingServicesListTO(tempAgreementBankingServicesListTO);
            }
        }
    }

    /**
     * Fetching customer details table.
     * 
     * @return tblParentCustomer
     */
    public SBScrollableTable3 getTblParentCustomer() {
        // Returns the same table instance as getTblCustomerServices.
        return tblCustomerServices;
    }
    
    /**
     * Getting the Agreement screen status.
     * 
     * @return the screen screen status.
     */
    public String getScreenStatus() {
        return screenStatus;
    }
    
    /**
     * Setting the Agreement screen status.
     * 
     * @param screenStatus the screen status.
     */
    public void setScreenStatus(String screenStatus) {
        // Changing the status does not rebuild the existing layout; only the Add Service button's
        // enabled state follows it, on the next getBtnAddService call.
        this.screenStatus = screenStatus;
    }
    
    /**
     * Setting the selected service entity key.
     * 
     * @param bankingServiceKey - selected service.
     */
    public void setBankingServiceKey(String bankingServiceKey) {
        // The key is only stored here for callers to read back later.
        this.bankingServiceKey = bankingServiceKey;
    }
    
    /**
     * Getting the selected service entity key.
     * 
     * @return the selected service entity key.
     */
    public String getBankingServiceKey() {
        return bankingServiceKey;
    }
    
    /**
     * Setting BankingServicesListTO
     * 
     * @param bankingServicesListTO BankingServicesListTO
     */
    public void setBankingServicesListTO(BankingServicesListTO bankingServicesListTO) {
        this.bankingServicesListTO = bankingServicesListTO;
    }
    
    /**
     * Getting BankingServicesListTO
     * 
     * @return BankingServicesListTO
     */
    public BankingServicesListTO getBankingServicesListTO() {
        return bankingServicesListTO;
    }
    
    /**
     * Getting agreementBankingServicesListTO
     * 
     * @return AgreementBankingServicesListTO
     */
    public AgreementBankingServicesListTO getAgreementBankingServicesListTO() {
        return agreementBankingServicesListTO;
    }

    public void setAgreementBankingServicesListTO(
            AgreementBankingServicesListTO agreementBankingServicesListTO) {
        // Replaces the reference used by both data setters; setServicesTableDataFromPopUp later
        // adds to whatever list this TO holds.
        this.agreementBankingServicesListTO = agreementBankingServicesListTO;
    }
    /**
     * 
     * {@inheritDoc}
     */
    public Object fetchInitializationData() {
        // No initialization data is supplied; setup runs from the constructors.
        return null;
    }
    /**
     * 
     * {@inheritDoc}
     */
    public void initializeAndLayoutComponents() {
        
    }
    /**
     * 
     * {@inheritDoc}
     */
    public void setInitializationDataOnScreen(Object initializationData) {
        
    }
    
    /**
     * Getting tblCustomerServices
     * @return SBScrollableTable3
     */
    public SBScrollableTable3 getTblCustomerServices() {
		// Returns the same instance as getTblParentCustomer.
		return tblCustomerServices;
	}
    
}
