/*
 * Shows one service agreement read-only: a header with its name, description and status, a tabbed
 * pane with an accounts table and a services table, and a button row.
 * initializeAndLayoutComponents builds the layout through setup. That step reads
 * serviceAgreementsDataModel and agreementDetailTO, so both must be set first.
 * fetchInitializationData looks up the account and product lists by the key of the selected row,
 * and setInitializationDataOnScreen then fills the accounts table and description. Switching tabs
 * rebuilds that tab's table from the same fields, and setupReportTO copies the screen header and
 * translated product rows into the TO used for Print and Export.
 */
package za.co.sb.admin.client.cva.agreements.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import za.co.sb.admin.cva.to.agreement.AgreementAccountDetailTO;
import za.co.sb.admin.cva.to.agreement.AgreementAccountListTO;
import za.co.sb.admin.cva.to.agreement.AgreementDetailListTO;
import za.co.sb.admin.cva.to.agreement.AgreementDetailsPrintListTO;
import za.co.sb.admin.cva.to.agreement.AgreementProductDetailTO;
import za.co.sb.admin.cva.to.agreement.AgreementProductListTO;
import za.co.sb.admin.to.agreement.AgreementCRUDTO;
import za.co.sb.admin.to.agreement.AgreementDetailTO;
import za.co.sb.admin.to.bankingservice.ServiceAttributeTO;
import za.co.sb.admin.to.custdetails.BICCodeQueryTO;
import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.containers.SBTabbedPane;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleField;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textarea.SBTextArea;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.reference.to.BICCodeTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.translator.DataTranslator;

/**
 * Serves as a ScreenComponent: the screen framework calls fetchInitializationData,
 * setInitializationDataOnScreen, validateScreen, notifyAction and fetchReportTO, and they all
 * share the fields below.
 */
public class ServiceAgreementsDetails extends SBPanel implements ScreenComponent {
    
    private static final long serialVersionUID = -5526271346935404363L;

    /**
     * Reloads the selected tab's table each time the tab changes. Index 0 is the accounts tab and
     * index 1 is the services tab, matching the order in which getPnlTabs adds them, so reordering
     * the tabs there means changing these checks too.
     */
    class ChangeTabListener implements ChangeListener {
        public void stateChanged(ChangeEvent changeEvent) {
            log.logp(Level.FINE, clsName.getName(), "stateChanged", "Entering into stateChanged");
            /** account and service tab panel is selected **/
            if (pnlTabs.getSelectedIndex() == 0) {
                loadAgreementAccounts();
            } else if (pnlTabs.getSelectedIndex() == 1) {
                // loadServiceGroupNames iterates productList directly, so the services tab can
                // only be opened after retrieveAgreementDetailsData has set productList.
                loadServiceGroupNames();
            }
            log.logp(Level.FINE, clsName.getName(), "stateChanged", "Exiting from stateChanged");
        }
    }

    /**
     * Account list of the agreement, set by retrieveAgreementDetailsData. While it is null,
     * loadAgreementAccounts shows an empty table and getAgreementDescription returns an empty
     * string.
     */
    private AgreementAccountListTO accountListTO = null;
    /**
     * Holds the last TO built by setupReportTO; fetchReportTO and the Export action both fill it
     * through setAgreementDetailsPrintListTO.
     */
    private AgreementDetailsPrintListTO agreementDetailsPrintListTO;
    /**
     * Product picked by a double click in the services table; notifyAction sets it from the row's
     * position in productList.
     */
    private AgreementProductDetailTO agreementProductDetailTO;
    private Class clsName = ServiceAgreementsDetails.class;
    private SBLabel lblAgreementNameVal = null;
    private SBLabel lblStatusVal = null;
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(clsName.getName());
    private SBPanel pnlAccounts = null;
    private SBPanel pnlButton = null;
    private SBPanel pnlMain = null;
    private SBPanel pnlSearch = null;
    private SBPanel pnlServices = null;
    private SBTabbedPane pnlTabs = null;
    /**
     * Product list of the agreement, set by retrieveAgreementDetailsData. Row i of the services
     * table is built from entry i, which notifyAction relies on when it maps a clicked row back to
     * a product.
     */
    private AgreementProductListTO productList = null;
    private SBTextArea scrlTextDescription = null;
    private String selectedAccountGroupName = "boo";
    /**
     * Read by getBtnUpdate to decide whether Update is enabled, so it must be set before setup
     * lays out the button panel.
     */
    private AgreementDetailTO agreementDetailTO;
    protected AgreementCRUDTO agreementCRUDTO = null;

    public String getSelectedAccountGroupName() {
        return selectedAccountGroupName;
    }

    private String selectedServiceAgreementName = null;
    private ServiceAgreementsDataModel serviceAgreementsDataModel = null;
    private SBScrollableTable3 tblAccountDetails = null;
    private SBScrollableTable3 tblServices;
    /**
     * Built lazily on the first call to getServicesPnl and reused after that.
     */
    private CustomerAgreementServices customerAgreementServicesPnl = null;
    private SBNavButton btnUpdate = null;
    
    public Object fetchInitializationData() {
        retrieveAgreementDetailsData();
        return null;
    }

    public CustomerAgreementServices getServicesPnl() {
        if (customerAgreementServicesPnl == null)
            customerAgreementServicesPnl = new CustomerAgreementServices("View");
        return customerAgreementServicesPnl;
    }

    /**
     * Builds a report TO only for the action "Print", compared ignoring case; any other action
     * returns null. action must not be null, because equalsIgnoreCase is called on it.
     */
    public TransferObject fetchReportTO(Object objectFromSetup, String action) {
        AgreementDetailsPrintListTO to = null;
        if (action.equalsIgnoreCase("Print")) {
            to = setupReportTO();
        }
        return (TransferObject) (Object) to;
    }

    /**
     * Assembles the print model from what the screen shows: the header texts come from the labels
     * and description area, so the screen must already be filled. The BIC comes from a "SWIFTBIC"
     * lookup for the logged-in customer. Each product is copied into a fresh TO with translated
     * names, and productList must be loaded.
     */
    private AgreementDetailsPrintListTO setupReportTO() {
        BICCodeQueryTO biccodeQueryTO = new BICCodeQueryTO();
        ServiceAttributeTO serviceAttributeTO = null;
        AgreementProductListTO agreementServiceListTO = new AgreementProductListTO();
        List<AgreementProductDetailTO> serviceList = new ArrayList<AgreementProductDetailTO>();
        biccodeQueryTO.setCustomerKey(UserSingleton.getCustomerKey());
        // The lookup result is dereferenced without a null check on the next line, so the flow
        // must return a BICCodeTO for this customer.
        BICCodeTO bicCode = (BICCodeTO) (Object) FlowFactory.getInstance().getFlowController().getTO("SWIFTBIC", biccodeQueryTO);
        String bic = bicCode.getBicCode();

        AgreementDetailsPrintListTO agreementPrintTO = new AgreementDetailsPrintListTO();
        agreementPrintTO.setAgreementName(lblAgreementNameVal.getText());
        // This is the text as currently shown, so a description of 100 or more characters arrives
        // here already cut to 100 characters plus "...".
        agreementPrintTO.setAgreementDescription(scrlTextDescription.getText());
        agreementPrintTO.setAgreementStatus(lblStatusVal.getText());
        agreementPrintTO.setBicCodeforPrint(bic);
        agreementPrintTO.setCustomerName(UserSingleton.getCustomerName());
        for (int i = 0; i < productList.getAgreementProductList().size(); i++) {
            AgreementProductDetailTO agreementServiceDetailTOForPrint = new AgreementProductDetailTO();
            AgreementProductDetailTO agreementServiceDetailTO = (AgreementProductDetailTO) productList.getAgreementProductList().get(i);
            agreementServiceDetailTOForPrint.setAttributeSetting(agreementServiceDetailTO.getAttributeSetting());
            agreementServiceDetailTOForPrint.setServiceAttributeListTO(agreementServiceDetailTO.getServiceAttributeListTO());
            agreementServiceDetailTOForPrint.setServiceAttributeNames(agreementServiceDetailTO.getServiceAttributeNames());
            agreementServiceDetailTOForPrint.setServiceAttributes(agreementServiceDetailTO.getServiceAttributes());
            agreementServiceDetailTOForPrint.setServiceEntityKey(agreementServiceDetailTO.getServiceEntityKey());
            agreementServiceDetailTOForPrint.setServiceGroupName(agreementServiceDetailTO.getServiceGroupName());
            agreementServiceDetailTOForPrint.setServiceModule(agreementServiceDetailTO.getServiceModule());
            // "Person" products take the INIuser label; every other service name is translated
            // under the gINI prefix.
            if ("Person".equals(agreementServiceDetailTO.getServiceName())) {
                agreementServiceDetailTOForPrint.setServiceName(Internationalizer.getInstance().retrieveValue("INIuser"));
            } else {
                agreementServiceDetailTOForPrint.setServiceName(Internationalizer.getInstance().retrieveValue("gINI",
                        agreementServiceDetailTO.getServiceName()));
            }
            String serviceModule = agreementServiceDetailTO.getServiceModule();
            String serviceGroup = agreementServiceDetailTO.getServiceGroupName();
            // These calls overwrite the raw module and group copied a few lines above with their
            // display forms, so the print model ends up holding the translated values.
            agreementServiceDetailTOForPrint.setServiceModule(getMappedModule(serviceModule));
            agreementServiceDetailTOForPrint.setServiceGroupName(getMappedGroup(serviceGroup));
            StringBuilder serviceAttributeName = new StringBuilder();
            agreementServiceDetailTOForPrint.setServiceAttributeListTO(agreementServiceDetailTO.getServiceAttributeListTO());
            // Each of the three checks guards the next call, so a missing attribute list, a null
            // attribute collection or an empty one all leave the attribute names as an empty
            // string.
            if ((agreementServiceDetailTO.getServiceAttributeListTO() != null)
                    && (agreementServiceDetailTO.getServiceAttributeListTO().getServiceAttributes() != null)
                    && (!agreementServiceDetailTO.getServiceAttributeListTO().getServiceAttributes().isEmpty())) {

                for (int j = 0; j < agreementServiceDetailTO.getServiceAttributeListTO().getServiceAttributes().size(); j++) {
                    serviceAttributeTO = ((ServiceAttributeTO) agreementServiceDetailTO.getServiceAttributeListTO().getServiceAttributes().get(j));
                    // Every translated attribute name is followed by a newline, so two attributes
                    // A and B become "A\nB\n", with a trailing newline.
                    serviceAttributeName.append(Internationalizer.getInstance().retrieveValue("gINI", serviceAttributeTO.getAttributeDefinitionName()));
                    serviceAttributeName.append("\n");
                }
            }
            agreementServiceDetailTOForPrint.setServiceAttributeNames(serviceAttributeName.toString());
            serviceList.add(agreementServiceDetailTOForPrint);
            // The same serviceList object is set on every pass. With no products this line never
            // runs, and the product list TO is passed on as it was constructed.
            agreementServiceListTO.setAgreementProductList(serviceList);
        }

        agreementPrintTO.setAgreementProductListTO(agreementServiceListTO);
        agreementPrintTO.setAgreementAccountListTO(accountListTO);
        // The result is stored in the field before it is returned, so
        // getAgreementDetailsPrintListTO gives the same object afterwards.
        setAgreementDetailsPrintListTO(agreementPrintTO);
        return agreementDetailsPrintListTO;
    }

    /**
     * For the action "Audit" (ignoring case) the user must confirm in a warning dialog, and the
     * method returns true only when the first option, proceed, is chosen. Every other action,
     * including null, passes without a prompt.
     */
    public boolean validateScreen(String action) {
        if ((action != null) && (action.equalsIgnoreCase("Audit"))) {

            SBMessage message = new SBMessage(SBMessage.WARNING, "WRNauditMultiConfirmation");
            String[] options = { "INIproceed", "INIcancel" };
            int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(message, "INIauditConfirmation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, options);
            return (optionSelected == JOptionPane.YES_OPTION);

        }
        return true;
    }

    /**
     * Takes the description from the first account entry, so an agreement with no accounts shows
     * an empty description. The cast needs getAgreementAccounts to return an ArrayList.
     */
    private String getAgreementDescription() {
        if (accountListTO != null) {
            ArrayList<AgreementAccountDetailTO> agreementAccountData = (ArrayList<AgreementAccountDetailTO>) accountListTO.getAgreementAccounts();

            if (!agreementAccountData.isEmpty() && agreementAccountData.get(0) != null)
                return agreementAccountData.get(0).getAgreementDescription();
            else
                return "";
        }
        return "";
    }

    public AgreementDetailsPrintListTO getAgreementDetailsPrintListTO() {
        return agreementDetailsPrintListTO;
    }

    public AgreementProductDetailTO getAgreementProductDetailTO() {
        return agreementProductDetailTO;
    }

    private Component getButtonPanel() {
        if (pnlButton == null) {
            pnlButton = new SBPanel();
            pnlButton.setLayout(new BorderLayout());
            pnlButton.add(getBtnUpdate(), BorderLayout.WEST);
            pnlButton.add(getCancelPrintButtonsPanel(), BorderLayout.EAST);
        }
        return pnlButton;
    }

    /**
     * Reuses the button once it exists but recomputes its enabled state on every call. Update is
     * enabled only when the user holds SelfAdminAgreementUpdate and the agreement is not
     * suspended, has action "N" and authorise status "ACT". agreementDetailTO must be non-null
     * here.
     */
    private SBNavButton getBtnUpdate() {
        if (btnUpdate == null) {
            btnUpdate = new SBNavButton("Update", "INIupdate");
        }
        if (AccessPermissionsSingleton.getInstance().hasPermission("SelfAdminAgreementUpdate")&& !agreementDetailTO.isSuspended()&&"N".equals(agreementDetailTO.getAction()) 
    	    		&& "ACT".equals(agreementDetailTO.getAuthoriseStatus())){
        	btnUpdate.setEnabled(true);
        } else {
        	btnUpdate.setEnabled(false);
        }
        return btnUpdate;
    }

    /**
     * Builds a new panel of three navigation buttons on each call. Their action names, BackToList,
     * Print and Export, are what the navigation framework passes back to notifyAction and
     * fetchReportTO.
     */
    private Component getCancelPrintButtonsPanel() {
        SimpleFieldContainer pnlCancelButton = new SimpleFieldContainer();
        FluentGridBagHelper helper = new FluentGridBagHelper(pnlCancelButton);
        helper.add(new SimpleField("BackToList", new SBNavButton("BackToList", "INIbackToList"), false, FillBehavior.NONE, null))
                .add(new SimpleField("Print", new SBNavButton("Print", "INIprint"), false, FillBehavior.NONE, null))
                .add(new SimpleField("Export", new SBNavButton("Export", "INIexport"), false, FillBehavior.NONE, null));
        return pnlCancelButton;
    }

    /**
     * Replaces known module keys with their translated labels and returns any other value,
     * including null, unchanged. For example, "Statements" becomes the gINIbalancesAndStatements
     * text and "Foo" stays "Foo".
     */
    private String getMappedModule(String serviceModule) {

        if ("SelfAdmin".equals(serviceModule)) {
            serviceModule = Internationalizer.getInstance().retrieveValue("gINIadministration");
        }
        if ("SelfPayments".equals(serviceModule)) {
            serviceModule = Internationalizer.getInstance().retrieveValue("gINIpaymentsAndCollections");
        }
        if ("Statements".equals(serviceModule)) {
            serviceModule = Internationalizer.getInstance().retrieveValue("gINIbalancesAndStatements");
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
        return serviceModule;

    }

    /**
     * Works like getMappedModule but for service group keys. An unknown group, or null, is
     * returned as given.
     */
    private String getMappedGroup(String serviceGroup) {

        if ("Administration".equals(serviceGroup)) {
            serviceGroup = Internationalizer.getInstance().retrieveValue("gINIadministration");
        }
        if ("LiquidityManagement".equals(serviceGroup)) {
            serviceGroup = Internationalizer.getInstance().retrieveValue("gINILiquidityManagement");
        }
        if ("ManageOrder".equals(serviceGroup)) {
            serviceGroup = Internationalizer.getInstance().retrieveValue("gINImanagerOrder");
        }
        if ("ManageSfiFiles".equals(serviceGroup)) {
            serviceGroup = Internationalizer.getInstance().retrieveValue("gINImanageSfiFiles");
        }
        if ("ManualEntry".equals(serviceGroup)) {
            serviceGroup = Internationalizer.getInstance().retrieveValue("gINImanualEntry");
        }
        if ("HostToHost".equals(serviceGroup)) {
            serviceGroup = Internationalizer.getInstance().retrieveValue("gINIhostToHost");
        }

        return serviceGroup;

    }

    /**
     * Puts the accounts table in a single cell that grows in both directions, with a 5-pixel
     * margin. The table comes from initialiseComponents, so that must have run first.
     */
    private SBPanel getPnlAccounts() {
        log.logp(Level.FINE, clsName.getName(), "getPnlAccounts", "Entering into getPnlAccounts");
        if (pnlAccounts == null) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.insets = new Insets(5, 5, 5, 5);

            GridLayout gridLayout = new GridLayout();

            gridLayout.setRows(1);
            pnlAccounts = new SBPanel();

            pnlAccounts.setLayout(new GridBagLayout());
            pnlAccounts.add(getTblAccountDetails(), gridBagConstraints);

        }
        log.logp(Level.FINE, clsName.getName(), "getPnlAccounts", "Exiting from getPnlAccounts");
        return pnlAccounts;
    }

    /**
     * Stacks three rows in one column: the header at row 0, the tabs at row 1 and the buttons at
     * row 2. Only the tabs have weighty, so they take all extra height while the other rows
     * stretch only sideways.
     */
    private SBPanel getPnlMain() {
        log.logp(Level.FINE, clsName.getName(), "getPnlMain", "Entering into getPnlMain");
        if (pnlMain == null) {

            GridBagConstraints pnlBottomConstraints = new GridBagConstraints();
            pnlBottomConstraints.insets = new Insets(4, 15, 7, 13);
            pnlBottomConstraints.gridx = 0;
            pnlBottomConstraints.gridy = 2;
            pnlBottomConstraints.anchor = GridBagConstraints.NORTHWEST;
            pnlBottomConstraints.fill = GridBagConstraints.HORIZONTAL;
            pnlBottomConstraints.weightx = 1.0;

            // Tab Panel
            GridBagConstraints tabbedPaneConstraints = new GridBagConstraints();
            tabbedPaneConstraints.fill = GridBagConstraints.BOTH;
            tabbedPaneConstraints.anchor = GridBagConstraints.NORTHWEST;
            tabbedPaneConstraints.gridx = 0;
            tabbedPaneConstraints.gridy = 1;
            tabbedPaneConstraints.weightx = 1.0;
            tabbedPaneConstraints.weighty = 1.0;
            tabbedPaneConstraints.insets = new Insets(15, 15, 3, 13);
            // Search panel
            GridBagConstraints pnlTopConstraints = new GridBagConstraints();
            pnlTopConstraints.insets = new Insets(4, 15, 7, 13);
            pnlTopConstraints.gridx = 0;
            pnlTopConstraints.gridy = 0;
            pnlTopConstraints.anchor = GridBagConstraints.NORTHWEST;
            pnlTopConstraints.fill = GridBagConstraints.HORIZONTAL;
            pnlTopConstraints.weightx = 1.0;

            pnlMain = new SBPanel();
            pnlMain.setLayout(new GridBagLayout());
            pnlMain.add(getPnlSearch(), pnlTopConstraints);
            pnlMain.add(getPnlTabs(), tabbedPaneConstraints);
            pnlMain.add(getButtonPanel(), pnlBottomConstraints);
        }
        log.logp(Level.FINE, clsName.getName(), "getPnlMain", "Exiting from getPnlMain");
        return pnlMain;
    }

    /**
     * Lays the three captions out on one row, their values on the row below, and an empty label on
     * a third row that adds spacing under the values.
     */
    private SBPanel getPnlSearch() {
        log.logp(Level.FINE, clsName.getName(), "getPnlSearch", "Entering into getPnlSearch");
        if (pnlSearch == null) {
            SBI18NLabel lblDescription = new SBI18NLabel("INIserviceAgreementdescription");
            SBI18NLabel lblStatus = new SBI18NLabel("INIstatus");
            SBI18NLabel lblAgreementName = new SBI18NLabel("INIserviceAgreementName");
            // Search Panel
            pnlSearch = new SBPanel();
            pnlSearch.setLayout(new GridBagLayout());
            pnlSearch.setBorder(new SBI18NTitledBorder("INIserviceAgreementDetails"));
            FluentGridBagHelper helper = new FluentGridBagHelper(pnlSearch);
            // The FluentGridBagHelper calls are chained, so insets, anchor, fill and weight set
            // before an add carry over to the later adds.
            helper.insets(5, 5, 0, 10).anchorNW().fillNone().add(lblAgreementName).add(lblDescription).add(lblStatus)
            .newRow().insets(2, 5, 2, 15).fillHoriz().weightX(1.0f).add(getlblAgreementNameVal()).add(getScrlTextDescription()).add(getlblStatusValVal())
            .newRow().add(getLblRowFilter());
        }
        log.logp(Level.FINE, clsName.getName(), "getPnlSearch", "Exiting from getPnlSearch");
        return pnlSearch;
    }

    private SBLabel getlblAgreementNameVal() {
        if (lblAgreementNameVal == null) {
            lblAgreementNameVal = new SBLabel();

            setSBComponetsDimension(lblAgreementNameVal, 250);

        }
        return lblAgreementNameVal;
    }

    /**
     * Returns a new single-space label on each call; it is used only as a spacer row in the
     * header.
     */
    public SBLabel getLblRowFilter() {
        return new SBLabel(" ");
    }

    private SBLabel getlblStatusValVal() {
        if (lblStatusVal == null) {
            lblStatusVal = new SBLabel();
            setSBComponetsDimension(lblStatusVal, 250);

        }
        return lblStatusVal;
    }

    /**
     * Fixes the component height at 22 pixels with the given preferred and maximum width. The
     * minimum width of 1 lets the layout shrink it when space is short.
     */
    public void setSBComponetsDimension(JComponent component, int width) {
        component.setPreferredSize(new Dimension(width, 22));
        component.setMaximumSize(new Dimension(width, 22));
        component.setMinimumSize(new Dimension(1, 22));
        component.setSize(new Dimension(width, 22));
    }

    private SBPanel getPnlServices() {
        if (pnlServices == null) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.insets = new Insets(5, 5, 5, 5);

            GridLayout gridLayout = new GridLayout();

            gridLayout.setRows(1);
            pnlServices = new SBPanel();
            pnlServices.setLayout(new GridBagLayout());
            pnlServices.add(getTblServices(), gridBagConstraints);

        }
        return pnlServices;
    }

    /**
     * The accounts tab is added first and services second, and ChangeTabListener depends on
     * exactly this order of indexes.
     */
    private SBTabbedPane getPnlTabs() {
        log.logp(Level.FINE, clsName.getName(), "getPnlTabs", "Entering into getPnlTabs");
        if (pnlTabs == null) {
            pnlTabs = new SBTabbedPane(SwingConstants.TOP);
            String accounts = Internationalizer.getInstance().retrieveValue("INIaccounts");
            String services = Internationalizer.getInstance().retrieveValue("INIservices");
            // for accounts Added Panel
            pnlTabs.addTab(accounts, null, getPnlAccounts(), null);
            pnlTabs.addTab(services, null, getPnlServices(), null);
            /** change listener **/
            pnlTabs.addChangeListener(new ChangeTabListener());

        }
        log.logp(Level.FINE, clsName.getName(), "getPnlTabs", "Exiting from getPnlTabs");
        return pnlTabs;
    }

    /**
     * A read-only, borderless, non-opaque text area with the font of a plain label, so the
     * description wraps over several lines while looking like a label. Its size is fixed at 200 by
     * 60 pixels.
     */
    private SBTextArea getScrlTextDescription() {
        if (scrlTextDescription == null) {
            scrlTextDescription = new SBTextArea(100);
            scrlTextDescription.setBorder(BorderFactory.createEmptyBorder());
            scrlTextDescription.setOpaque(false);
            scrlTextDescription.setLineWrap(true);
            scrlTextDescription.setPreferredSize(new Dimension(200, 60));
            scrlTextDescription.setSize(new Dimension(200, 60));
            scrlTextDescription.setMaximumSize(new Dimension(200, 60));
            scrlTextDescription.setMinimumSize(new Dimension(200, 60));
            scrlTextDescription.setEditable(false);
            scrlTextDescription.setFont((new SBLabel()).getFont());

        }
        return scrlTextDescription;
    }

    public String getSelectedServiceAgreementName() {
        return selectedServiceAgreementName;
    }

    public ServiceAgreementsDataModel getServiceAgreementsDataModel() {
        return serviceAgreementsDataModel;
    }

    /**
     * Returns null until initialiseComponents has created the table.
     */
    private SBScrollableTable3 getTblAccountDetails() {
        return tblAccountDetails;
    }

    public SBScrollableTable3 getTblServices() {
        return tblServices;
    }

    /**
     * Builds both tables from XML resources loaded through the thread's context class loader. Each
     * call creates new tables, so it should run only once, through setup.
     */
    protected void initialiseComponents() {
        log.logp(Level.FINE, clsName.getName(), "initialiseComponents", "Entering into initialiseComponents");
        InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_agreementAccountDetailsTable.xml");
        tblAccountDetails = new SBScrollableTable3(new SBTable3(inputStream));
        InputStream serviceInputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_serviceAgreementDetailsTable.xml");
        tblServices = new SBScrollableTable3(new SBTable3(serviceInputStream));
        log.logp(Level.FINE, clsName.getName(), "initialiseComponents", "Exiting from initialiseComponents");
    }

    /**
     * serviceAgreementsDataModel must be set before this call, because the name and status labels
     * are filled from it right after the layout is built.
     */
    public void initializeAndLayoutComponents() {
        setup();
        getlblAgreementNameVal().setText(serviceAgreementsDataModel.getServiceAgreementName());
        getlblStatusValVal().setText(serviceAgreementsDataModel.getStatus());

    }

    /**
     * Matches the status text from the list screen, ignoring case, against translated status
     * labels and returns a longer translated description. The checks run in sequence and a later
     * match overwrites an earlier one. A null or unmatched status returns "", and an active or
     * suspended status maps to its own label.
     */
    public String getStatusDescription(String statusFromListScreen) {

        String statusDescription = "";
        if (statusFromListScreen != null) {
            if (statusFromListScreen.equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIpendingCreateEndorse"))) {
                statusDescription = Internationalizer.getInstance().retrieveValue("INIPendingcompanyDetailsCreation");
            }
            if (statusFromListScreen.equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIpendingUpdateEndorse"))) {

                statusDescription = Internationalizer.getInstance().retrieveValue("INIPendingcompanyDetailsMaintananceSmallCase");
            }
            if (statusFromListScreen.equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIPendingEndorseForDelete"))) {
                statusDescription = Internationalizer.getInstance().retrieveValue("INIPendingcompanyDetailsDeletion");
            }
            if (statusFromListScreen.equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIpendingendForActivating"))) {
                statusDescription = Internationalizer.getInstance().retrieveValue("INIPendingcompanyDetailsEnablement");
            }
            if (statusFromListScreen.equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIactive"))) {

                statusDescription = Internationalizer.getInstance().retrieveValue("INIactive");
            }
            if (statusFromListScreen.equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIpendingSuspendEndorse"))) {
                statusDescription = Internationalizer.getInstance().retrieveValue("INIPendingcompanyDetailsSuspension");
            }
            if (statusFromListScreen.equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIsuspended"))) {
                statusDescription = Internationalizer.getInstance().retrieveValue("INIsuspended");
            }

        }
        return statusDescription;

    }

    /**
     * Rebuilds the services table with one row per product in productList order: a translated
     * service name, with INIuser for "Person", and the mapped group and module.
     */
    private void loadServiceGroupNames() {
        log.logp(Level.FINE, clsName.getName(), "loadServiceGroupNames", "Entering into loadServiceGroupNames");
        List<Data> listServiceData = new ArrayList<Data>();
        Data serviceData = null;
        for (AgreementProductDetailTO child : productList.getAgreementProductList()) {
            serviceData = new DataImpl();
            // This first sets the gINI translation for every product, and the check below replaces
            // it with the INIuser label for "Person", so both cases share one row key.
            serviceData.addValue("serviceName", Internationalizer.getInstance().retrieveValue("gINI", child.getServiceName()));

            if ("Person".equals(child.getServiceName())) {
                serviceData.addValue("serviceName", Internationalizer.getInstance().retrieveValue("INIuser"));
            }
            serviceData.addValue("serviceGroupName", getMappedGroup(child.getServiceGroupName()));
            serviceData.addValue("serviceModule", getMappedModule(child.getServiceModule()));

            listServiceData.add(serviceData);
        }
        tblServices.getSBTable3().setData((ArrayList<Data>) listServiceData);
        log.logp(Level.FINE, clsName.getName(), "loadServiceGroupNames", "Exiting from loadServiceGroupNames");
    }

    /**
     * A double click on a service row stores the matching product. An Export action rebuilds the
     * print TO into agreementDetailsPrintListTO, and that stored TO is what the return value of
     * setupReportTO is used for.
     */
    public void notifyAction(String action) {
        if (!"".equals(action)) {
            if ("ServicesListDoubleClickAction".equals(action)) {
                int selectedRow = tblServices.getSBTable3().getSelectedRow();
                if (selectedRow != -1) {

                    // The table view may be sorted, so the selected view row is converted to the
                    // model row before productList is indexed. For example, if view row 0 shows
                    // model row 3, productList.get(3) is taken.
                    int modelRow = tblServices.getSBTable3().convertRowIndexToModel(selectedRow);
                    AgreementProductDetailTO agreementProductDetailTOfromTable = (AgreementProductDetailTO) productList.getAgreementProductList()
                            .get(modelRow);
                    setAgreementProductDetailTO(agreementProductDetailTOfromTable);

                }

            }
        }
        if ("Export".equals(action)) {
            setupReportTO();
        }
    }

    /**
     * Shows a wait cursor while it looks up "AgreementAccountsList" by the agreement key taken
     * from the selected list row. It translates the returned data into a TO and puts its product
     * and account lists into the fields used by the rest of the screen.
     */
    private void retrieveAgreementDetailsData() {
        Cursor cursor = this.getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Map rowData = serviceAgreementsDataModel.getRowData();

        EntityKeyQueryTO entityKeyQueryTO = new EntityKeyQueryTO();
        AgreementDetailListTO agreementDetailListTO = null;
        // The key is parsed from the string form of the row value, so a value of 42 or "42" gives
        // 42L. The row must contain ServiceAgreementKey, or toString is called on null.
        entityKeyQueryTO.setEntityKey(Long.valueOf(rowData.get("ServiceAgreementKey").toString()));
        Data agreementDetailsListData = FlowFactory.getInstance().getFlowController().getTableData("AgreementAccountsList", entityKeyQueryTO);
        agreementDetailListTO = (AgreementDetailListTO) (Object) DataTranslator.populateTransferObjectWith(agreementDetailsListData);

        // If translation gives no TO, productList and accountListTO keep their earlier values.
        if (agreementDetailListTO != null) {
            productList = agreementDetailListTO.getAgreementProductListTO();

            accountListTO = agreementDetailListTO.getAgreementAccountListTO();

        }
        this.setCursor(cursor);
    }

    public void setAgreementDetailsPrintListTO(AgreementDetailsPrintListTO agreementDetailsPrintListTO) {
        this.agreementDetailsPrintListTO = agreementDetailsPrintListTO;
    }

    public void setAgreementProductDetailTO(AgreementProductDetailTO agreementProductDetailTO) {
        this.agreementProductDetailTO = agreementProductDetailTO;
    }

    /**
     * Fills the accounts tab, which is selected first, and the description. The tooltip always
     * shows the full text, and text of 100 or more characters is shown as its first 100 characters
     * plus "..." (130 characters become 103). pnlTabs must already exist, so setup must have run.
     */
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        loadAgreementAccounts();
        getScrlTextDescription().setText(getAgreementDescription());
        String strDescription = getScrlTextDescription().getText();
        getScrlTextDescription().setToolTipText(getScrlTextDescription().getText());
        if (strDescription.length() >= 100) {
            getScrlTextDescription().setText(strDescription.substring(0, 100) + "...");
        }
        pnlTabs.requestFocusInWindow();
    }

    /**
     * Rebuilds the accounts table. A null or empty account list gives an empty table, because
     * setData is always called.
     */
    private void loadAgreementAccounts() {
        log.logp(Level.FINE, clsName.getName(), "loadAgreementAccounts", "Entering into loadAgreementAccounts");

        List<Data> listAccountsData = new ArrayList<Data>();
        Data accountData = null;

        if (accountListTO != null && !accountListTO.getAgreementAccounts().isEmpty()) {

            for (AgreementAccountDetailTO child : accountListTO.getAgreementAccounts()) {
                accountData = new DataImpl();
                accountData.addValue("AccountName", child.getAccountName());
                // Each account value passes through getMappedGroup or getMappedModule, so it is
                // shown as given unless it equals one of their keys.
                accountData.addValue("AccountNumber", getMappedGroup(child.getAccountNumber()));
                accountData.addValue("IBAN", getMappedModule(child.getIBAN()));
                accountData.addValue("AccountOwner", getMappedModule(child.getAccountOwner()));
                accountData.addValue("SwiftBIC", getMappedModule(child.getSwiftBIC()));
                accountData.addValue("BankName", getMappedModule(child.getBankName()));
                accountData.addValue("SortCode", getMappedModule(child.getSortCode()));
                accountData.addValue("Currency", getMappedModule(child.getCurrency()));

                listAccountsData.add(accountData);
            }
        }
        tblAccountDetails.getSBTable3().setData(listAccountsData);
        log.logp(Level.FINE, clsName.getName(), "loadAgreementAccounts", "Exiting from loadAgreementAccounts");
    }

    /** @param selectedGroupName
     * the selectedGroupName to set */
    public void setSelectedAccountGroupName(String selectedGroupName) {
        this.selectedAccountGroupName = selectedGroupName;
    }

    /** @param serviceAgreementName
     * the serviceAgreementName to set */
    public void setSelectedServiceAgreementName(String serviceAgreementName) {
        this.selectedServiceAgreementName = serviceAgreementName;
    }

    /** @param serviceAgreementsDataModel
     * the serviceAgreementsDataModel to set */
    public void setServiceAgreementsDataModel(ServiceAgreementsDataModel serviceAgreementsDataModel) {
        this.serviceAgreementsDataModel = serviceAgreementsDataModel;
    }

    /**
     * Builds the tables before getPnlMain, because the tab panels add the tables that
     * initialiseComponents creates. The screen holds one cell, so the main panel fills it.
     */
    protected void setup() {
        log.logp(Level.FINE, clsName.getName(), "setup", "Entering into setup");
        this.initialiseComponents();
        this.setLayout(new GridLayout(1, 1));
        this.add(getPnlMain());
        log.logp(Level.FINE, clsName.getName(), "setup", "Exiting from setup");

    }

    /**
     * Returns the products loaded by retrieveAgreementDetailsData, or null before any fetch.
     */
    public AgreementProductListTO getAgreementProductListTO() {
        return productList;
    }

    public AgreementAccountListTO getAgreementAccountListTO() {
        return accountListTO;
    }
    public void setAgreementDetailTO(AgreementDetailTO agreementDetailTO) {
        this.agreementDetailTO = agreementDetailTO;
    }

    public AgreementDetailTO getAgreementDetailTO() {
        return agreementDetailTO;
    }

    public void setAgreementCRUDTO(AgreementCRUDTO agreementCRUDTO) {
        this.agreementCRUDTO = agreementCRUDTO;
    }

    /**
     * agreementCRUDTO is only stored and returned here; no other method of this screen reads it.
     */
    public AgreementCRUDTO getAgreementCRUDTO() {
        return agreementCRUDTO;
    }

}
