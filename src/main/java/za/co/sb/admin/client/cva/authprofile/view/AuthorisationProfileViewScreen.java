/*
 * Displays one authorisation profile read-only and routes the actions a user takes on it.
 * fetchInitializationData loads the profile and its first static authorisation event into fields.
 * initializeAndLayoutComponents builds the details panel, rules table and button row.
 * setInitializationDataOnScreen then copies the loaded profile into labels, checkbox and table,
 * decides which buttons are enabled, and decides whether repair takes the place of update.
 * notifyAction, validateScreen and overrideIssues shape the delete, update, repair, audit and
 * authorisation-decision actions, and fetchReportTO turns the event's audit records into support
 * text. The fill step reads both the fetched profile and the built button panel, so it has to run
 * after the other two.
 */
package za.co.sb.admin.client.cva.authprofile.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileCRUDTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileQueryTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationRuleTO;
import za.co.sb.admin.client.cva.authorisation.comons.CommonAuthAuditUtils;
import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventCRUDTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.checkbox.SBCheckbox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;
import za.co.sb.core.common.to.IssueFinder;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.to.TransferObjectUtil;

/**
 * Entity data, pop-up CRUD objects, processAction, button activation and the three-button wrapper
 * panel come from the inherited base; this class only feeds them the profile's entity type, key
 * and status.
 */
public class AuthorisationProfileViewScreen extends CommonAuthAuditUtils implements ScreenComponent {

    private static final long serialVersionUID = 1631344527445908377L;

    public static final String ALL = "All";

    public static final String ACTIVE = "Active";

    public static final String INACTIVE = "Inactive";

    private SBNavButton btnDelete = null;

    private SBNavButton btnUpdate = null;

    /**
     * Built only when the loaded profile's authorise status is ACR, and then placed in the update
     * button's grid cell.
     */
    private SBNavButton btnRepair = null;

    private SBNavButton btnBack = null;

    private SBPanel pnlDetails;

    private SBPanel pnlMain;

    private SBPanel buttonPanel;

    private SBPanel tablePanel = null;

    /**
     * Created once by getDetailsTable and filled with one row per authorisation rule in
     * setInitializationDataOnScreen.
     */
    private SBScrollableTable3 tblList; // for Table

    private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIauthProfileDetails");

    private SBI18NTitledBorder borderTable = new SBI18NTitledBorder("INIauthRules");

    /**
     * Set by the caller before fetchInitializationData runs. It is used as the query key, as the
     * entity key passed to setEntityData, and for the event lookup.
     */
    private Long authProfileKey = null;

    private String authProfileName = null;

    /**
     * Profile loaded by fetchInitializationData. notifyAction, validateScreen, overrideIssues and
     * the screen-fill step all read this field instead of a parameter.
     */
    private AuthorizationProfileTO authProfileTO;

    private SBLabel valueAuthProfileName = null;

    private SBLabel valueAuthProfileDesc = null;

    private SBLabel valueCurrency = null;

    private SBLabel valueStatus = null;

    /**
     * Display-only: getCheckBox disables it, so its state comes only from the profile's
     * authoriseIAT flag.
     */
    private SBCheckbox checkBox = null;

    /**
     * Stays null until a deleteAuthProfile action builds it. From then on getCRUDTO returns it
     * instead of the base class's common CRUD object.
     */
    private AuthorizationProfileCRUDTO authProfileCRUDTO;

    /**
     * Kept apart from authProfileTO. It is set only by the update and repair actions, to the
     * profile that is currently loaded.
     */
    private AuthorizationProfileTO authorisationProfileTO;

    /**
     * Static, so every instance shares one list. Each button getter clears it and refills it with
     * the view FAP plus one action FAP just before constructing its button.
     */
    private static final List<String> FAPS = new ArrayList<>();

    public static final String FAP_CVA_AUTH_PROFILE_UPDATE = "SelfAdminAuthorisationProfileUpdate";

    public static final String FAP_CVA_AUTH_PROFILE_DELETE = "SelfAdminAuthorisationProfileDelete";

    public static final String FAP_CVA_AUTH_PROFILE_VIEW = "SelfAdminAuthorisationProfileView";

    public static final String FAP_CVA_AUTH_PROFILE_REPAIR = "SelfAdminAuthorisationProfileRepair";

    public static final String ENTITY_NAME = "authorisation profile";

    /**
     * Kept as a field so that setInitializationDataOnScreen can later put the repair button into
     * the exact cell the update button held.
     */
    private GridBagConstraints gbcBtnUpdate = null;

    /**
     * Replaced on each Decline, Submit or Authorise action with the pop-up CRUD object from the
     * base class.
     */
    protected StaticAuthorisationEventCRUDTO authorisationEventCRUDTO = null;

    /**
     * First event returned by the AuditReportDetails query. It stays null when that query returns
     * nothing.
     */
    private StaticAuthorisationEventTO authorisationEventTO;

    /**
     * Builds a profile query from the key and name set by the caller plus the current user's
     * customer key, and fetches the profile through the AuthProfileDetail flow. It records the
     * entity type and key in the base class and, only when a profile came back, loads the
     * authorisation event and report data. Returns the profile, or null when none was found.
     */
    public Object fetchInitializationData() {
        final long customerKey = UserSingleton.getCustomerKey();
        AuthorizationProfileQueryTO authProfileQueryTO = new AuthorizationProfileQueryTO();
        authProfileQueryTO.setEntityKey(getAuthProfileKey());
        authProfileQueryTO.setAuthProfileName(getAuthProfileName());
        authProfileQueryTO.setCustomerKey(customerKey);
        authProfileTO = (AuthorizationProfileTO) FlowFactory.getInstance().getFlowController().getTO("AuthProfileDetail",
            authProfileQueryTO);

        // Recorded before the null check, so getEntityType and getEntityKey are set even when no
        // profile is found; setInitializationDataOnScreen later passes them to createQueryListTO.
        setEntityData("za.co.sb.channel.domain.AuthorisationProfile", getAuthProfileKey());

        // Both lookups depend on a loaded profile. With a null result the method returns null
        // without touching the event fields.
        if (authProfileTO != null) {
            getStaticAuthorisationEventCRUDTO(null, "za.co.sb.channel.domain.AuthorisationProfile",
                getAuthProfileKey(), null);
        }
        if (authProfileTO != null) {
            setUpReportData();
        }

        return authProfileTO;
    }

    /**
     * Lays the buttons out in one row, built once: update in column 0, delete in column 1 and back
     * in column 2, all with 5/10 pixel insets and anchored east.
     */
    private SBPanel getButtonPanel() {

        if (buttonPanel == null) {
            buttonPanel = new SBPanel();
            buttonPanel.setLayout(new GridBagLayout());
            this.gbcBtnUpdate = new GridBagConstraints();
            final Insets insetNone = new Insets(5, 10, 5, 10);
            this.gbcBtnUpdate.insets = insetNone;
            this.gbcBtnUpdate.gridx = 0;
            this.gbcBtnUpdate.gridy = 0;
            this.gbcBtnUpdate.ipadx = 0;
            this.gbcBtnUpdate.ipady = 0;
            this.gbcBtnUpdate.fill = GridBagConstraints.NONE;
            this.gbcBtnUpdate.anchor = GridBagConstraints.EAST;

            final GridBagConstraints gbcBtnDelete = new GridBagConstraints();
            gbcBtnDelete.insets = insetNone;
            gbcBtnDelete.gridx = 1;
            gbcBtnDelete.gridy = 0;
            gbcBtnDelete.ipadx = 0;
            gbcBtnDelete.ipady = 0;
            gbcBtnDelete.fill = GridBagConstraints.NONE;
            gbcBtnDelete.anchor = GridBagConstraints.EAST;
            // Delete and back get weight 1.0 and update gets none, so extra width is split between
            // columns 1 and 2, and the east anchor pushes those buttons to the right of their
            // cells.
            gbcBtnDelete.weightx = 1.0;
            gbcBtnDelete.weighty = 1.0;

            final GridBagConstraints gbcBtnBack = new GridBagConstraints();
            gbcBtnBack.insets = insetNone;
            gbcBtnBack.gridx = 2;
            gbcBtnBack.gridy = 0;
            gbcBtnBack.ipadx = 0;
            gbcBtnBack.ipady = 0;
            gbcBtnBack.fill = GridBagConstraints.NONE;
            gbcBtnBack.anchor = GridBagConstraints.EAST;
            gbcBtnBack.weightx = 1.0;
            gbcBtnBack.weighty = 1.0;

            buttonPanel.add(getUpdateButton(), this.gbcBtnUpdate);
            buttonPanel.add(getDeleteButton(), gbcBtnDelete);
            buttonPanel.add(getBackButton(), gbcBtnBack);
        }

        return buttonPanel;
    }

    /**
     * Clears and refills the shared FAPS list with view and update on every call, even when the
     * button already exists, and creates the button on first use.
     */
    private SBNavButton getUpdateButton() {
        FAPS.clear();
        FAPS.add(FAP_CVA_AUTH_PROFILE_VIEW);
        FAPS.add(FAP_CVA_AUTH_PROFILE_UPDATE);
        if (btnUpdate == null) {
            btnUpdate = new SBNavButton("updateAuthProfile", "INIupdate", FAPS);

        }
        return btnUpdate;
    }

    /**
     * Same pattern as the update button, with the repair FAP. Only the ACR branch of
     * setInitializationDataOnScreen calls it.
     */
    private SBNavButton getRepairButton() {
        FAPS.clear();
        FAPS.add(FAP_CVA_AUTH_PROFILE_VIEW);
        FAPS.add(FAP_CVA_AUTH_PROFILE_REPAIR);
        if (btnRepair == null) {
            btnRepair = new SBNavButton("repairAuthProfile", "INIrepair", FAPS);

        }
        return btnRepair;
    }

    /**
     * The back button is built without a FAP list, unlike the other three.
     */
    private SBNavButton getBackButton() {
        if (btnBack == null) {
            btnBack = new SBNavButton("back", "INIbackToList");

        }
        return btnBack;
    }

    private SBNavButton getDeleteButton() {
        FAPS.clear();
        FAPS.add(FAP_CVA_AUTH_PROFILE_VIEW);
        FAPS.add(FAP_CVA_AUTH_PROFILE_DELETE);
        if (btnDelete == null) {
            btnDelete = new SBNavButton("deleteAuthProfile", "INIdelete", FAPS);

        }
        return btnDelete;
    }

    /**
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#getCRUDTO()
     * @return
     */
    @Override
    public AbstractCRUDTO getCRUDTO() {

        if (authProfileCRUDTO == null) {
            return getCommonCrudTO();
        } else {
            return authProfileCRUDTO;
        }
    }

    /**
     * This method gets the details table.
     * 
     * @return
     */
    private SBScrollableTable3 getDetailsTable() {

        // Column layout is read from the classpath resource authProfileDetailsTable.xml through
        // the thread's context class loader, once per screen.
        if (tblList == null) {
            tblList = new SBScrollableTable3(new SBTable3(Thread.currentThread().getContextClassLoader()
                .getResourceAsStream(("authProfileDetailsTable.xml"))));
        }
        return tblList;
    }

    /**
     * initialises and sets up the components for this screen.
     * 
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#initializeAndLayoutComponents()
     */
    public void initializeAndLayoutComponents() {

        // A 1x1 GridLayout makes the single main panel fill the whole screen.
        this.setLayout(new java.awt.GridLayout(1, 1));

        this.setSize(new java.awt.Dimension(918, 286));

        this.add(setupMainPanel());

    }

    /**
     * Action performed on button press.
     * 
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#notifyAction(java.lang.String)
     */
    public void notifyAction(final String actionKey) {

        // The three checks are independent, but each known action key matches only one of them.
        if ("deleteAuthProfile".equals(actionKey)) {
            // Captures the key, version number and name of the profile as loaded, so the delete
            // request refers to the version shown on screen.
            authProfileCRUDTO = new AuthorizationProfileCRUDTO();
            authProfileCRUDTO.setAuthorisationProfileKey(authProfileTO.getAuthProfileKey());
            authProfileCRUDTO.setVersionNumber(authProfileTO.getVersion());
            authProfileCRUDTO.setAuthorisationProfileName(authProfileTO.getAuthProfileName());
        }

        // These keys match ignoring case. The pop-up CRUD object is stored and then handed,
        // together with the key, to the inherited processAction.
        if (actionKey.equalsIgnoreCase("Decline") || actionKey.equalsIgnoreCase("Submit")
            || actionKey.equalsIgnoreCase("Authorise")) {
            this.authorisationEventCRUDTO = getPopUpCrudTO();
            setAuthorisationEventCRUDTO(this.authorisationEventCRUDTO);
            processAction(actionKey, this.authorisationEventCRUDTO);
        }

        // Both keys expose the loaded profile through getAuthorisationProfileTO.
        if ("updateAuthProfile".equals(actionKey) || "repairAuthProfile".equals(actionKey)) {
            setAuthorisationProfileTO(authProfileTO);
        }

    }

    /**
     * validates the screen when the user presses 'delete' or 'audit'
     * 
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#validateScreen(java.lang.String)
     */
    @Override
    public boolean validateScreen(final String action) {

        // Only delete and Audit ask the user anything. Every other action passes with true.
        boolean returnFlag = true;
        if ("deleteAuthProfile".equals(action)) {
            // Option index 0 is INIdelete, so a return of 0 confirms the delete. Any other value,
            // including cancel, returns false.
            final String[] options = new String[]{"INIdelete", "INIcancel"};
            SBMessage message;
            message =
                    new SBMessage(SBMessage.WARNING, "WRNdeleteAuthProfileConfirmationRequest", new String[]{
                        this.authProfileTO.getAuthProfileName(),});

            // The dialog title gets the localized profile label in lower case as its parameter.
            final String[] titleParams =
                    new String[]{Internationalizer.getInstance().retrieveValue("INIauthorisationProfile")
                        .toLowerCase()};

            final int returnValue =
                    SBI18NDisplayDialog.showI18NOptionsDialog(message, "gINIconfirmDelete", titleParams, 0,
                        2, options);
            if (returnValue == 0) {
                returnFlag = true;
            } else {
                returnFlag = false;
            }
        } else if (action != null && action.equalsIgnoreCase("Audit")) {
            SBMessage message;
            message = new SBMessage(SBMessage.WARNING, "WRNauditConfirmation");
            final String[] options = new String[]{"INIproceed", "INIcancel"};
            final int optionSelected =
                    SBI18NDisplayDialog.showI18NOptionsDialog(message, "INIauditConfirmation", 0,
                        2, options);
            return (optionSelected == 0);

        }
        return returnFlag;

    }

    /**
     * Sets the data retrieved from the fetchInitializationData() method on the screen
     * 
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#setInitializationDataOnScreen(java.lang.Object)
     * @param dataFromFetch
     */
    public void setInitializationDataOnScreen(final Object dataFromFetch) {
        // Reads authProfileTO rather than dataFromFetch; fetchInitializationData returns that same
        // object.
        getValueAuthProfileName().setText(authProfileTO.getAuthProfileName());
        getValueAuthProfileDesc().setText(authProfileTO.getAuthProfileDescription());
        getValueCurrency().setText(authProfileTO.getAuthProfileCurrencyCode());
        String statusValue = null;
        // Status N shows the localized Active value. Any other status is localized from the pair
        // of profile status and authorise status.
        if (String.valueOf(authProfileTO.getAuthProfileStatus()).equals("N")) {
            statusValue = Internationalizer.getInstance().retrieveValue("gINI", "Active");
        } else {
            statusValue =
                    Internationalizer.getInstance().retreiveAuthorisationStatus(authProfileTO.getAuthProfileStatus(),
                        authProfileTO.getAuthoriseStatus());
        }

        getValueStatus().setText(statusValue);

        final boolean isAuthorised = authProfileTO.isAuthoriseIAT();
        getCheckBox().setSelected(isAuthorised);

        List<AuthorizationRuleTO> authRules = authProfileTO.getAuthRules();
        List<Data> authRuleDataList = new ArrayList<>();
        // The table is filled only when the profile has at least one rule. For null or empty rules
        // setData is not called at all.
        if (authRules != null && !authRules.isEmpty()) {
            for (AuthorizationRuleTO child : authRules) {
                authRuleDataList.add(TransferObjectUtil.returnAsData(child));
            }
            getDetailsTable().getSBTable3().setData(authRuleDataList);
        }
        // A pending endorsement disables update and delete before the base class applies its own
        // activation rules.
        if (authProfileTO.isEndorsePending()) {
            getUpdateButton().setEnabled(false);
            getDeleteButton().setEnabled(false);
        }

        // Uses the entity type and key recorded in fetchInitializationData, with 'C' as the first
        // argument of the query list.
        activateAllButtons(authProfileTO.getAuthoriseStatus(), createQueryListTO('C',
            getEntityType(), getEntityKey()));

        // Status ACR, compared ignoring case, takes the update button out and adds repair with the
        // same constraints, so repair sits in column 0; all buttons are then deactivated. This
        // step needs buttonPanel to exist already, which setupMainPanel guarantees.
        if (authProfileTO != null && authProfileTO.getAuthoriseStatus().equalsIgnoreCase("ACR")) {
            // a rejected profile gets the repair button in place of update
            buttonPanel.remove(btnUpdate);
            buttonPanel.add(getRepairButton(), gbcBtnUpdate);
            activateAllButtons(false);
        }
    }

    /**
     * Stacks the details panel in row 1 (two columns wide), the rules table in row 2 and the
     * wrapped button panel in row 3, building them once.
     */
    public SBPanel setupMainPanel() {
        if (pnlMain == null) {
            pnlMain = new SBPanel();

            final GridBagConstraints gbcSearchPanel = new GridBagConstraints();
            // gbc insets for the Filter panel
            gbcSearchPanel.insets = new java.awt.Insets(4, 15, 7, 13);
            gbcSearchPanel.gridx = 0;
            gbcSearchPanel.gridy = 1;
            gbcSearchPanel.anchor = GridBagConstraints.NORTHWEST;
            gbcSearchPanel.gridwidth = 2;
            gbcSearchPanel.fill = GridBagConstraints.HORIZONTAL;
            gbcSearchPanel.weightx = 1.0;
            gbcSearchPanel.weighty = 0.0;

            final GridBagConstraints gbcAuthClassList = new GridBagConstraints();
            gbcAuthClassList.insets = new java.awt.Insets(10, 15, 10, 10);
            gbcAuthClassList.gridx = 0;
            gbcAuthClassList.gridy = 2;
            gbcAuthClassList.ipadx = 0;
            gbcAuthClassList.ipady = 0;
            gbcAuthClassList.fill = GridBagConstraints.BOTH;
            gbcAuthClassList.weightx = 1.0;
            // The table row is the only one with vertical weight, so it takes all extra height
            // while the details and button rows keep their preferred size.
            gbcAuthClassList.weighty = 0.6;

            final GridBagConstraints gbcButtonPanel = new GridBagConstraints();
            gbcButtonPanel.insets = new java.awt.Insets(10, 15, 10, 10);
            gbcButtonPanel.gridx = 0;
            gbcButtonPanel.gridy = 3;
            gbcButtonPanel.ipadx = 0;
            gbcButtonPanel.ipady = 0;
            gbcButtonPanel.fill = GridBagConstraints.BOTH;
            gbcButtonPanel.weightx = 1.0;
            gbcButtonPanel.weighty = 0.0;

            pnlMain.setLayout(new GridBagLayout());
            pnlMain.setSize(new java.awt.Dimension(937, 106));
            pnlMain.add(setupDetailsPanel(), gbcSearchPanel);
            pnlMain.add(getTablePanel(), gbcAuthClassList);
            // The button row is wrapped by the inherited three-button panel helper before it is
            // added.
            pnlMain.add(getCustom3ButtonPanelWithPanel(getButtonPanel()), gbcButtonPanel);
        }

        return pnlMain;
    }

    /**
     * Puts the rules table under the INIauthRules titled border, with weight 1.0 both ways so the
     * table fills the panel.
     */
    private SBPanel getTablePanel() {
        if (this.tablePanel == null) {
            this.tablePanel = new SBPanel();
            this.tablePanel.setLayout(new GridBagLayout());

            final GridBagConstraints gbc = new GridBagConstraints();

            gbc.insets = new Insets(10, 15, 10, 10);
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.ipadx = 0;
            gbc.ipady = 0;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.BOTH;
            this.tablePanel.setBorder(this.borderTable);
            this.tablePanel.setSize(new java.awt.Dimension(900, 50));
            this.tablePanel.add(getDetailsTable(), gbc);

        }

        return this.tablePanel;
    }

    public SBPanel setupDetailsPanel() {

        // Layout: row 0 holds the labels and row 1 the values for name, description and currency
        // in columns 0 to 2. Rows 2 and 3 hold status in column 0 and the own-payment label and
        // checkbox in column 1.
        if (pnlDetails == null) {
            pnlDetails = new SBPanel();

            final GridBagLayout detailsLayout = new GridBagLayout();
            pnlDetails.setLayout(detailsLayout);
            pnlDetails.setBorder(this.borderFilter);

            final GridBagConstraints gbcLbnAuthProfileName = new GridBagConstraints();
            gbcLbnAuthProfileName.insets = new Insets(5, 2, 2, 15);
            gbcLbnAuthProfileName.gridx = 0;
            gbcLbnAuthProfileName.gridy = 0;
            gbcLbnAuthProfileName.anchor = GridBagConstraints.NORTHWEST;
            gbcLbnAuthProfileName.fill = GridBagConstraints.NONE;
            gbcLbnAuthProfileName.weightx = 0.1;

            final GridBagConstraints gbctxtAuthProfileName = new GridBagConstraints();
            gbctxtAuthProfileName.insets = new Insets(2, 2, 5, 15);
            gbctxtAuthProfileName.gridx = 0;
            gbctxtAuthProfileName.gridy = 1;
            gbctxtAuthProfileName.anchor = GridBagConstraints.NORTHWEST;
            gbctxtAuthProfileName.fill = GridBagConstraints.NONE;

            final GridBagConstraints gbcLbnDesc = new GridBagConstraints();
            gbcLbnDesc.insets = new Insets(5, 2, 2, 15);
            gbcLbnDesc.gridx = 1;
            gbcLbnDesc.gridy = 0;
            gbcLbnDesc.anchor = GridBagConstraints.NORTHWEST;
            gbcLbnDesc.weightx = 0.3;

            final GridBagConstraints gbcTxtDesc = new GridBagConstraints();
            gbcTxtDesc.insets = new Insets(2, 2, 5, 15);
            gbcTxtDesc.gridy = 1;
            gbcTxtDesc.gridx = 1;
            gbcTxtDesc.anchor = GridBagConstraints.NORTHWEST;
            gbcTxtDesc.fill = GridBagConstraints.NONE;

            final GridBagConstraints gbcLbnCurrency = new GridBagConstraints();
            gbcLbnCurrency.insets = new Insets(5, 2, 2, 40);
            gbcLbnCurrency.gridx = 2;
            gbcLbnCurrency.gridy = 0;
            gbcLbnCurrency.anchor = GridBagConstraints.NORTHWEST;
            gbcLbnCurrency.fill = GridBagConstraints.NONE;
            gbcLbnCurrency.weightx = 0.2;

            final GridBagConstraints gbcComboCrncy = new GridBagConstraints();
            gbcComboCrncy.insets = new Insets(2, 2, 5, 40);
            gbcComboCrncy.gridx = 2;
            gbcComboCrncy.gridy = 1;
            gbcComboCrncy.anchor = GridBagConstraints.NORTHWEST;
            gbcComboCrncy.fill = GridBagConstraints.NONE;
            gbcComboCrncy.weightx = 0.2;

            final GridBagConstraints gbcLbnStatus = new GridBagConstraints();
            gbcLbnStatus.insets = new Insets(5, 5, 2, 10);
            gbcLbnStatus.gridx = 0;
            gbcLbnStatus.gridy = 2;
            gbcLbnStatus.anchor = GridBagConstraints.NORTHWEST;
            gbcLbnStatus.fill = GridBagConstraints.NONE;
            gbcLbnStatus.weightx = 0.2;

            final GridBagConstraints gbcValueStatus = new GridBagConstraints();
            gbcValueStatus.insets = new Insets(2, 5, 5, 10);
            gbcValueStatus.gridx = 0;
            gbcValueStatus.gridy = 3;
            gbcValueStatus.anchor = GridBagConstraints.NORTHWEST;
            gbcValueStatus.fill = GridBagConstraints.NONE;
            gbcValueStatus.weightx = 0.2;

            // The label and the checkbox share cell (1,2) across two rows. The label's 25-pixel
            // left inset moves it clear of the checkbox, which has no left inset.
            final GridBagConstraints gbcLblOwnTransfer = new GridBagConstraints();
            gbcLblOwnTransfer.insets = new Insets(15, 25, 0, 0);
            gbcLblOwnTransfer.gridx = 1;
            gbcLblOwnTransfer.gridy = 2;
            gbcLblOwnTransfer.gridheight = 2;
            gbcLblOwnTransfer.anchor = GridBagConstraints.NORTHWEST;
            gbcLblOwnTransfer.fill = GridBagConstraints.NONE;
            gbcLblOwnTransfer.weightx = 0.2;

            final GridBagConstraints gbcChkBoxOwnTransfer = new GridBagConstraints();
            gbcChkBoxOwnTransfer.insets = new Insets(10, 0, 5, 0);
            gbcChkBoxOwnTransfer.gridx = 1;
            gbcChkBoxOwnTransfer.gridy = 2;
            gbcChkBoxOwnTransfer.gridheight = 2;
            gbcChkBoxOwnTransfer.anchor = GridBagConstraints.NORTHWEST;
            gbcChkBoxOwnTransfer.fill = GridBagConstraints.NONE;
            gbcChkBoxOwnTransfer.weightx = 0.3;

            final SBI18NLabel lbnAuthprofileName = new SBI18NLabel("INIauthorisationProfileName");
            final SBI18NLabel lbnAuthprofileDesc = new SBI18NLabel("INIauthorisationProfileDesc");
            final SBI18NLabel lbnCurrency = new SBI18NLabel("INIcurrency");
            final SBI18NLabel lbnStatus = new SBI18NLabel("INIstatus");
            final SBI18NLabel lbnAuthoriseOwnPayment = new SBI18NLabel("INIuserAuthoriseOwnPayment");

            pnlDetails.add(lbnAuthprofileName, gbcLbnAuthProfileName);
            pnlDetails.add(getValueAuthProfileName(), gbctxtAuthProfileName);
            pnlDetails.add(lbnAuthprofileDesc, gbcLbnDesc);
            pnlDetails.add(getValueAuthProfileDesc(), gbcTxtDesc);
            pnlDetails.add(lbnCurrency, gbcLbnCurrency);
            pnlDetails.add(getValueCurrency(), gbcComboCrncy);
            pnlDetails.add(lbnStatus, gbcLbnStatus);
            pnlDetails.add(getValueStatus(), gbcValueStatus);
            pnlDetails.add(lbnAuthoriseOwnPayment, gbcLblOwnTransfer);
            pnlDetails.add(getCheckBox(), gbcChkBoxOwnTransfer);

        }
        return pnlDetails;

    }

    /**
     * Created disabled, so the user cannot change the value that setInitializationDataOnScreen
     * copies from the profile.
     */
    private SBCheckbox getCheckBox() {
        if (this.checkBox == null) {
            this.checkBox = new SBCheckbox();
            this.checkBox.setEnabled(false);
        }
        return this.checkBox;
    }

    public Long getAuthProfileKey() {
        return authProfileKey;
    }

    /**
     * Must be set before fetchInitializationData, which sends it as the query's entity key.
     */
    public void setAuthProfileKey(Long authProfileKey) {
        this.authProfileKey = authProfileKey;
    }

    public String getAuthProfileName() {
        return authProfileName;
    }

    /**
     * Also sent in the profile query, alongside the key.
     */
    public void setAuthProfileName(String authProfileName) {
        this.authProfileName = authProfileName;
    }

    /**
     * Minimum, maximum and preferred size are all the same 150x22, so GridBagLayout keeps the
     * label at that size whatever text it shows.
     */
    public SBLabel getValueAuthProfileDesc() {
        if (valueAuthProfileDesc == null) {
            valueAuthProfileDesc = new SBLabel();
            final java.awt.Dimension dimension = new java.awt.Dimension(150, 22);
            valueAuthProfileDesc.setSize(dimension);
            valueAuthProfileDesc.setMinimumSize(dimension);
            valueAuthProfileDesc.setMaximumSize(dimension);
            valueAuthProfileDesc.setPreferredSize(dimension);

        }
        return valueAuthProfileDesc;
    }

    /**
     * Same fixed 150x22 sizing as the description label.
     */
    public SBLabel getValueAuthProfileName() {
        if (valueAuthProfileName == null) {
            valueAuthProfileName = new SBLabel();
            final java.awt.Dimension dimension = new java.awt.Dimension(150, 22);
            valueAuthProfileName.setSize(dimension);
            valueAuthProfileName.setMinimumSize(dimension);
            valueAuthProfileName.setMaximumSize(dimension);
            valueAuthProfileName.setPreferredSize(dimension);

        }
        return valueAuthProfileName;
    }

    /**
     * Same fixed 150x22 sizing as the description label.
     */
    public SBLabel getValueCurrency() {
        if (valueCurrency == null) {
            valueCurrency = new SBLabel();
            final java.awt.Dimension dimension = new java.awt.Dimension(150, 22);
            valueCurrency.setSize(dimension);
            valueCurrency.setMinimumSize(dimension);
            valueCurrency.setMaximumSize(dimension);
            valueCurrency.setPreferredSize(dimension);

        }
        return valueCurrency;
    }

    /**
     * Same fixed 150x22 sizing as the description label.
     */
    public SBLabel getValueStatus() {
        if (valueStatus == null) {
            valueStatus = new SBLabel();
            final java.awt.Dimension dimension = new java.awt.Dimension(150, 22);
            valueStatus.setSize(dimension);
            valueStatus.setMinimumSize(dimension);
            valueStatus.setMaximumSize(dimension);
            valueStatus.setPreferredSize(dimension);

        }
        return valueStatus;
    }

    /**
     *@return Returns the authorisationProfileTO.
     */
    public AuthorizationProfileTO getAuthorisationProfileTO() {
        return authorisationProfileTO;
    }

    /**
     * @param authorisationProfileTO The authorisationProfileTO to set.
     */
    public void setAuthorisationProfileTO(AuthorizationProfileTO authorisationProfileTO) {
        this.authorisationProfileTO = authorisationProfileTO;
    }

    @Override
    public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
        if ("deleteAuthProfile".equals(actionKey)) {
            if (!issues.isEmpty() && IssueFinder.hasIssue("EntityValidation", "400012", issues)) {
                IssueTO newIssues = new IssueTO();
                newIssues.setMessage(Internationalizer.getInstance().retrieveValue(
                    "ERRinvalidDeleteAuthProfileRequestCustPaymentTypesAssociated",
                    new String[]{this.authProfileTO.getAuthProfileName()}));
                newIssues.setIssueType("ERROR");
                newIssues.setConstraint(null);
                newIssues.setDomain(null);
                issues.clear();
                issues.add(newIssues);
            }
        }

        return false;
    }

    /**
     * Needs an array of at least ten elements: indices 0 to 9 are read, so a shorter one throws
     * ArrayIndexOutOfBoundsException, and any elements beyond index 9 are dropped. Null entries
     * become empty strings; for example, {null, "5", ...} becomes {"", "5", ...}.
     */
    private String[] getTokens(final String[] data) {
        String token0 = data[0];
        String token1 = data[1];
        String token2 = data[2];
        String token3 = data[3];
        String token4 = data[4];
        String token5 = data[5];
        String token6 = data[6];
        String token7 = data[7];
        String token8 = data[8];
        String token9 = data[9];

        token0 = token0 == null ? "" : token0;
        token1 = token1 == null ? "" : token1;
        token2 = token2 == null ? "" : token2;
        token3 = token3 == null ? "" : token3;
        token4 = token4 == null ? "" : token4;
        token5 = token5 == null ? "" : token5;
        token6 = token6 == null ? "" : token6;
        token7 = token7 == null ? "" : token7;
        token8 = token8 == null ? "" : token8;
        token9 = token9 == null ? "" : token9;

        // When the first token equals the localized INIvascoGo3Caps value, ignoring case, it is
        // replaced by the localized INItoken value.
        if (token0.equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIvascoGo3Caps"))) {
            token0 = Internationalizer.getInstance().retrieveValue("INItoken");
        }
        final String[] tokens = new String[]{token0, token1, token2, token3, token4, token5, token6, token7, token8,
            token9};
        return tokens;
    }

    /**
     * Ignores both parameters. It fills the event's support text, fires the back action and then
     * returns the event that setUpReportData stored.
     */
    public TransferObject fetchReportTO(final Object objectFromSetup, final String action) {
        setSupportTextData();
        FlowFactory.getInstance().getFlowController().fireAction("back");
        return this.authorisationEventTO;
    }

    /**
     * Turns each audit record into one localized line ending in a newline and stores the text on
     * the event. Three records give three lines.
     */
    private void setSupportTextData() {
        if (this.authorisationEventTO.getAuditRecordListTO() != null) {
            final List detailsList = this.authorisationEventTO.getAuditRecordListTO().getAuditRecordList();
            if (detailsList != null && !detailsList.isEmpty()) {
                final Iterator iterator = detailsList.iterator();
                final StringBuffer supportText = new StringBuffer();
                while (iterator.hasNext()) {
                    final AuditRecordTO arto = (AuditRecordTO) iterator.next();
                    try {
                        // The subcategory, when present, is the message key; otherwise the
                        // category is. Both are looked up in the record's domain with its tokens
                        // normalized by getTokens.
                        if (arto.getMessageSubCategory() == null) {
                            supportText.append(Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(
                                arto.getMessageDomain(), arto.getMessageCategory(), getTokens(arto.getTokens()))
                                + "\n");
                        } else {
                            supportText.append(Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(
                                arto.getMessageDomain(), arto.getMessageSubCategory(), getTokens(arto.getTokens()))
                                + "\n");
                        }
                    } catch (final UnableToFindInternationalizationKeyException e) {
                        // A missing localization key adds the exception's message, without a
                        // newline, and processing continues with the next record.
                        supportText.append(e.getMessage());
                    }
                }
                // Stored only when at least one record exists; otherwise the event's support text
                // is left untouched.
                this.authorisationEventTO.setSupportTextReport(supportText);
            }
        }

    }

    /**
     * Queries the AuditReportDetails flow for events on this profile's key and entity type.
     */
    private void setUpReportData() {
        final StaticAuthorisationEventListQueryTO authListQueryTO = new StaticAuthorisationEventListQueryTO();
        authListQueryTO.setTargetEntityKey(authProfileTO.getAuthProfileKey());
        authListQueryTO.setTargetEntityType("za.co.sb.channel.domain.AuthorisationProfile");
        final StaticAuthorisationEventListTO authorisationListTO =
                (StaticAuthorisationEventListTO) FlowFactory.getInstance().getFlowController()
                    .getTO("AuditReportDetails", authListQueryTO);
        if (authorisationListTO != null && authorisationListTO.getList() != null && !authorisationListTO.getList().isEmpty()) {
			// Keeps only the first event of the list. With a null or empty result the field keeps
			// its previous value.
			this.authorisationEventTO = (StaticAuthorisationEventTO) authorisationListTO.getList().get(0);
        }
    }

    /**
     * @return Returns the authorisationEventCRUDTO.
     */
    public StaticAuthorisationEventCRUDTO getAuthorisationEventCRUDTO() {
        return this.authorisationEventCRUDTO;
    }

    /**
     * @param authorisationEventCRUDTO The authorisationEventCRUDTO to set.
     */
    public void setAuthorisationEventCRUDTO(final StaticAuthorisationEventCRUDTO authorisationEventCRUDTO) {
        this.authorisationEventCRUDTO = authorisationEventCRUDTO;
    }

    /**
     * Returns the fixed lower-case entity label authorisation profile.
     */
    public String getEntityName() {
        return ENTITY_NAME;
    }

}
