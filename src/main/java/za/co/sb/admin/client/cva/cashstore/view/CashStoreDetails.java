/*
 * Shows one cash store for viewing, changing, deleting, repairing, authorising and auditing. The
 * caller sets selectedCashStore first. initializeAndLayoutComponents builds the detail panel, and
 * fetchInitializationData looks up the store's first audit event and requests the store list by
 * entity key. setInitializationDataOnScreen then swaps in the fetched store and enables buttons by
 * its authorisation status and the user's rights. notifyAction records the chosen action on that
 * store for getCRUDTO to return, and fetchReportTO hands back the audit event gathered during the
 * fetch.
 */
package za.co.sb.admin.client.cva.cashstore.view;

import java.awt.BorderLayout;

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.admin.client.cva.authorisation.comons.CommonAuthAuditUtils;
import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.to.cashdeposit.CashStoreCRUDTO;
import za.co.sb.admin.to.cashdeposit.CashStoreListTO;
import za.co.sb.admin.to.cashdeposit.CashStoreRequestListQueryTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * CVA Extension Of Generic CashStore CRUD
 *
 */
public class CashStoreDetails extends CommonAuthAuditUtils implements ScreenComponent {

    private static final long      serialVersionUID = -6186898035861867205L;

    /**
     * Detail panel that owns the update, delete and repair buttons and the button panel the
     * authorisation buttons are placed in.
     */
    private CVACashStoreDetails    cashStoreDetailPanel;

    /**
     * Set by the caller before the fetch, then replaced by the fetched copy in
     * setInitializationDataOnScreen.
     */
    private CashStoreCRUDTO         selectedCashStore;

    private String                  selectedCashStoreNumber;

    private String                  entityName;

    /**
     * First audit event found by setUpReportData; it stays null when the lookup returns no events.
     */
    private StaticAuthorisationEventTO authorisationEventTO;

    /**
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#initializeAndLayoutComponents()
     */
    @Override
    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        // The panel is first built from the caller-supplied store, so setSelectedCashStore must
        // run before this; the fetched copy reaches the panel only in
        // setInitializationDataOnScreen.
        cashStoreDetailPanel = new CVACashStoreDetails(selectedCashStore);
        add(cashStoreDetailPanel, BorderLayout.CENTER);

        cashStoreDetailPanel.initializeAndLayoutComponents();

    }

    /**
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#fetchInitializationData()
     */
    @Override
    public Object fetchInitializationData() {

        //Used for AuditCashStoreReportDetails report
        setUpReportData();

        // Reads the entity key of the caller-supplied store, the same key setUpReportData used, so
        // selectedCashStore must already be set.
        CashStoreRequestListQueryTO query = new CashStoreRequestListQueryTO();
        query.setEntityKey(selectedCashStore.getEntityKey());
        return FlowFactory.getInstance().getFlowController().getTO("CashStoreList", query);
    }

    /**
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#setInitializationDataOnScreen(java.lang.Object)
     */
    @Override
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // The query is keyed by a single entity key and only the first list element is read; it
        // replaces the caller-supplied store for all later calls.
        this.selectedCashStore = (CashStoreCRUDTO) ((CashStoreListTO) dataFromFetch).getList().get(0);
        // Runs after the fetched store is in place and before the authorisation and audit setup,
        // which set their own buttons and messages afterwards.
        setAvailableFunctions();

        cashStoreDetailPanel.setInitializationDataOnScreen(selectedCashStore);
        // Wraps the panel's button panel in the standard authorisation button panel so the
        // authorise, decline and audit buttons sit beside the store buttons.
        cashStoreDetailPanel.setAuthButtonPanel(getCustom3ButtonStandardSizePanelWithPanel(cashStoreDetailPanel.getButtonPanel()));

        //set Authorisation and Audit compornants
        //init authorisation controls
        initAuthorisationControls();
        //set audit/report contatiner
        initAuditControls();

    }

    /**
     * Sets the available functions according to the status of the cashStore
     */
    private void setAvailableFunctions() {
        // Guards the status checks below; with no store the panel's buttons keep their defaults.
        if (selectedCashStore == null) {
            return;
        }
        // Example: status "ACR" hides update and shows an enabled repair button; any other status
        // leaves both as they are.
        if ("ACR".equals(selectedCashStore.getAuthoriseStatus())) {
            cashStoreDetailPanel.getUpdateBtn().setVisible(false);

            cashStoreDetailPanel.getRepairBtn().setVisible(true);
            cashStoreDetailPanel.getRepairBtn().setEnabled(true);
        }
        // Any auth action other than "N" in any case, including null, disables update and delete;
        // status "ACR" with action "U" therefore leaves only repair usable.
        if (!"N".equalsIgnoreCase(this.selectedCashStore.getAuthAction())) {
            cashStoreDetailPanel.getUpdateBtn().setEnabled(false);
            cashStoreDetailPanel.getDeleteBtn().setEnabled(false);
        }
    }

    /**
     * The method is initialise authorisation controls for give authorisation status.
     */
    protected void initAuthorisationControls() {
        //Set access permission
        if (selectedCashStore.isCanAuthorise()) {
            //Set "Authorize/Reject" button.
            boolean initiator = selectedCashStore.isInitiator();
            //If the current user is the initiator of this entity, do not give access permission
            if (initiator) {
                resetMessage();
                // The initiator still gets the decline button; only authorise is withheld, with
                // this notice explaining why.
                setMessage(new SBMessage(SBMessage.INFORMATION, "gMSGauthoriseDisableForInitiator"));
            }
            //If the user is initator disable the authorise button.
            activateAuthoriseButton(!initiator);
            //activate Decline Button
            activateDeclineButton(true);
            // Returning here skips the deactivation at the end, which applies only to users who
            // cannot authorise.
            return;
        } else {
            String status = selectedCashStore.getAuthoriseStatus();
            // Only statuses "ACA" and "PCA" produce the no-permission error; for other statuses
            // the buttons are disabled silently.
            if ("ACA".equals(status) || "PCA".equals(status)) {
                resetMessage();
                setMessage(new SBMessage(SBMessage.ERROR, "gMSGNoAccessPermissionAndAuthClass"));
            }
        }
        ////deactivate Authorise & Decline Button
        activateAuthoriseButton(false);
        activateDeclineButton(false);

    }

    /**
     * The method is used to initialize audit controls for audit access permission.
     */
    protected void initAuditControls() {
        // Audit controls apply only to status "ACI"; for any other status the audit button is left
        // unchanged.
        if (!"ACI".equals(selectedCashStore.getAuthoriseStatus())) {
            return;
        }
        boolean canAudit = selectedCashStore.isHasAuditDAPPermission();
        // Without audit permission the error is shown and the audit button is disabled by the call
        // below.
        if (!canAudit) {
            //Set AcessPermission Alarm Message.
            setMessage(new SBMessage(SBMessage.ERROR, "gMSGNoAuditAccessPermission"));
        }
        //activate Audit Button
        activateAuditButton(canAudit);
    }

    @Override
    public void notifyAction(String actionKey) {

        // Example: "Authorise" is stored as "authorise", "DeleteCashStoreAction" as "delete"; any
        // other key leaves the previous action on the store.
        switch (actionKey) {
        case "Audit":
        case "Decline":
        case "Authorise":
            selectedCashStore.setAction(actionKey.toLowerCase());
            break;
        case "DeleteCashStoreAction":
            selectedCashStore.setAction("delete");
            break;
        case "UpdateCashStoreAction":
            selectedCashStore.setAction("update");
            break;
        case "RepairCashStoreAction":
            selectedCashStore.setAction("repair");
            break;
        default:
            // no need to do anything no action availble
            break;
        }
    }

    /**
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#fetchReportTO(java.lang.Object,
     *      java.lang.String)
     */
    @Override
    public TransferObject fetchReportTO(Object objectFromSetup, String action) {
        // Init authorise and audit report information
        initSupportTextData(authorisationEventTO);
        // set the data to see if it is an authorised or unauthorised event
        setAuthEventAction(authorisationEventTO);

        // The audit action closes this screen once the report data is prepared; the check ignores
        // case and skips a null action.
        if (action != null && action.equalsIgnoreCase("Audit")) {
            FlowFactory.getInstance().getFlowController().fireAction("Close");
        }

        // May be null when setUpReportData found no audit event for this store.
        return authorisationEventTO;
    }

    /**
     * used set up the data required for audit report to be displayed.
     *
     */
    private void setUpReportData() {
        StaticAuthorisationEventListQueryTO authListQueryTO = new StaticAuthorisationEventListQueryTO();
        authListQueryTO.setTargetEntityKey(selectedCashStore.getEntityKey());
        // The lookup is keyed by the store's entity key together with this fixed entity type.
        authListQueryTO.setTargetEntityType("za.co.sb.channel.domain.Store");

        StaticAuthorisationEventListTO authorisationListTO = (StaticAuthorisationEventListTO) FlowFactory.getInstance().getFlowController()
                .getTO("AuditCashStoreReportDetails", authListQueryTO);

        // Only the first returned event is kept; a null or empty result leaves
        // authorisationEventTO unchanged.
        if (authorisationListTO != null && CollectionUtils.isNotEmpty(authorisationListTO.getList())) {
            authorisationEventTO = (StaticAuthorisationEventTO) authorisationListTO.getList().get(0);
            authorisationEventTO.setSimpleEntityType(getSimpleEntityName(authorisationEventTO.getEntityType()));
        }
    }

    @Override
    public AbstractCRUDTO getCRUDTO() {
        // Returns the fetched store carrying the action string set in notifyAction.
        return selectedCashStore;
    }

    @Override
    public boolean validateScreen(String action) {
        // Only deletion asks for confirmation; every other action passes without checks.
        if ("DeleteCashStoreAction".equals(action)) {
            String[] options = { "gINIyes", "gINIno" };

            // The store number in the warning is read from the panel's transfer object, not from
            // selectedCashStore.
            SBMessage message = new SBMessage(SBMessage.WARNING, "WRNcashStoreDeletion", new String[] { String.valueOf(getCashStoreTO().getNumber()) });
            String[] titleParams = { Internationalizer.getInstance().retrieveValue("INIcashStore") };
            int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog(message, "gINIconfirmDelete", titleParams, 0,
                    2, options);
            // A dialog result of 0, the first option, confirms the deletion; any other value
            // blocks it.
            return (returnValue == 0);
        } else {
            return true;
        }
    }

    /**
     * @return the cashStoreTO
     */
    public CashStoreCRUDTO getCashStoreTO() {
        // Delegates to the detail panel, which may hold a different object from selectedCashStore.
        return cashStoreDetailPanel.getCashStoreTO();
    }

    /**
     * @return the selectedCashStore
     */
    public CashStoreCRUDTO getSelectedCashStore() {
        return selectedCashStore;
    }

    /**
     * @param selectedCashStore
     *            the selectedCashStore to set
     */
    public void setSelectedCashStore(CashStoreCRUDTO selectedCashStore) {
        this.selectedCashStore = selectedCashStore;
    }

    /**
     * @return the selectedCashStoreNumber
     */
    public String getSelectedCashStoreNumber() {
        return selectedCashStoreNumber;
    }

    /**
     * @param selectedCashStoreNumber
     *            the selectedCashStoreNumber to set
     */
    public void setSelectedCashStoreNumber(String selectedCashStoreNumber) {
        this.selectedCashStoreNumber = selectedCashStoreNumber;
    }

    /**
     * @return the entityName
     */
    public String getEntityName() {
        return entityName;
    }

    /**
     * @param entityName
     *            the entityName to set
     */
    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

}
