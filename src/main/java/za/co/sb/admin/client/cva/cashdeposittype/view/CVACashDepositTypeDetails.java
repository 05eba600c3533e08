/*
 * Shows one cash deposit type in detail and manages its authorise, decline, audit, repair, update
 * and delete actions. fetchInitializationData first loads the latest authorisation event for the
 * audit report, then the detail TO for cashDepositTypeKey, which the caller must set beforehand.
 * setInitializationDataOnScreen then sets the buttons from the record's authorise status and the
 * user's permissions, so it relies on that earlier fetch having filled cashDepositTypeDetailsTO.
 * notifyAction copies the record's key and name into a shared CRUD TO that getCRUDTO returns to
 * the flow. fetchReportTO passes the stored authorisation event to the report.
 */
package za.co.sb.admin.client.cva.cashdeposittype.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JOptionPane;

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.admin.client.cashdeposittype.view.CashDepositTypeView;
import za.co.sb.admin.client.cva.authorisation.comons.CommonAuthAuditUtils;
import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.to.cashdeposit.CashDepositTypeCRUDTO;
import za.co.sb.admin.to.cashdeposit.CashDepositTypeDetailsTO;
import za.co.sb.admin.to.cashdeposit.CashDepositTypeQueryTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class CVACashDepositTypeDetails extends CommonAuthAuditUtils implements ScreenComponent {

	private static final long serialVersionUID = -492797206692205889L;

	private CashDepositTypeView cashDepositTypeView;
	/**
	 * Set by the caller before fetchInitializationData; it keys both the detail query and the
	 * audit event query.
	 */
	private Long cashDepositTypeKey;
	private String selectedCashDepositTypeName;
	private CashDepositTypeDetailsTO cashDepositTypeDetailsTO;

	private Insets panelInsets = new Insets(5, 5, 5, 5);
	/**
	 * Filled by setUpReportData with the first event returned; it stays as it was when that list
	 * is null or empty.
	 */
	private StaticAuthorisationEventTO authorisationEventTO;

	/**
	 * Built lazily, either by getCashDepositTypeCRUDTO or when a delete is prepared; until then
	 * getCRUDTO returns null.
	 */
	private CashDepositTypeCRUDTO cashDepositTypeCRUDTO;
	private static final String DELETE = "Delete";

	public CashDepositTypeDetailsTO getCashDepositTypeDetailsTO() {
		return cashDepositTypeDetailsTO;
	}

	public void setCashDepositTypeDetailsTO(CashDepositTypeDetailsTO cashDepositTypeDetailsTO) {
		this.cashDepositTypeDetailsTO = cashDepositTypeDetailsTO;
	}

	public void initializeAndLayoutComponents() {
		setLayout(new GridBagLayout());

		cashDepositTypeView = new CashDepositTypeView();

		GridBagConstraints detailsPnlGbc = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				panelInsets, 0, 0);
		this.add(cashDepositTypeView, detailsPnlGbc);

	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {
		cashDepositTypeView.setInitializationDataOnScreen(dataFromFetch);
		if (dataFromFetch instanceof CashDepositTypeDetailsTO) {

			// For the "ABR" and "ACR" statuses Update is removed from the button panel and Repair
			// is shown. Combined with the next check, Repair is enabled only for "ACR", so for
			// "ABR" it is visible but disabled.
			if (((CashDepositTypeDetailsTO) dataFromFetch).getAuthoriseStatus() != null
					&& ((((CashDepositTypeDetailsTO) dataFromFetch).getAuthoriseStatus().equals("ABR")) || ((CashDepositTypeDetailsTO) dataFromFetch)
							.getAuthoriseStatus().equals("ACR"))) {
				cashDepositTypeView.getButtonPanel().remove(cashDepositTypeView.getBtnUpdate());
				cashDepositTypeView.getBtnRepair().setVisible(true);
			}
			if (!"ACR".equals(((CashDepositTypeDetailsTO) dataFromFetch).getAuthoriseStatus()))
				cashDepositTypeView.getBtnRepair().setEnabled(false);

		}

		GridBagConstraints btnPnlGbc = new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, panelInsets,
				0, 0);
		// The button panel is added here rather than at layout time, so that the Update removal
		// above has already taken effect.
		this.add(getCustom3ButtonPanelWithPanel(cashDepositTypeView.getButtonPanel()), btnPnlGbc);

		// Both init steps read cashDepositTypeDetailsTO, so fetchInitializationData must have run
		// first.
		initAuthorisationControls();
		initAuditControls();
	}

	@Override
	public AbstractCRUDTO getCRUDTO() {
		return cashDepositTypeCRUDTO;
	}

	public void notifyAction(String actionKey) {
		if (DELETE.equals(actionKey)) {
			// Delete uses the cashDepositTypeKey field set by the caller. Audit, Authorise and
			// Decline instead take the key from the fetched detail TO.
			cashDepositTypeCRUDTO = getDeletedCashDepositTypeCRUDTO();
		}
		// Update and Repair only tag the detail TO with an action word; the CRUD TO is left alone.
		if ("Update".equals(actionKey))
			getCashDepositTypeDetailsTO().setAction("update");
		if ("Repair".equals(actionKey))
			getCashDepositTypeDetailsTO().setAction("repair");

		if ("Audit".equals(actionKey)) {
			getCashDepositTypeCRUDTO().setCashDepositTypeKey(cashDepositTypeDetailsTO.getCashDepositTypeKey());
			getCashDepositTypeCRUDTO().setCashDepositTypeName(cashDepositTypeDetailsTO.getCashDepositTypeName());
		}

		if ("Authorise".equals(actionKey)) {
			getCashDepositTypeCRUDTO().setCashDepositTypeKey(cashDepositTypeDetailsTO.getCashDepositTypeKey());
			getCashDepositTypeCRUDTO().setCashDepositTypeName(cashDepositTypeDetailsTO.getCashDepositTypeName());
		}

		if ("Decline".equals(actionKey)) {
			getCashDepositTypeCRUDTO().setCashDepositTypeKey(cashDepositTypeDetailsTO.getCashDepositTypeKey());
			getCashDepositTypeCRUDTO().setCashDepositTypeName(cashDepositTypeDetailsTO.getCashDepositTypeName());
		}
	}

	public CashDepositTypeCRUDTO getDeletedCashDepositTypeCRUDTO() {
		if (cashDepositTypeCRUDTO == null) {
			cashDepositTypeCRUDTO = new CashDepositTypeCRUDTO();
		}

		// Reuses the existing CRUD TO if there is one and overwrites only its key and name.
		cashDepositTypeCRUDTO.setCashDepositTypeKey(getCashDepositTypeKey());
		cashDepositTypeCRUDTO.setCashDepositTypeName(cashDepositTypeDetailsTO.getCashDepositTypeName());

		return cashDepositTypeCRUDTO;
	}

	@Override
	public boolean validateScreen(String action) {
		// ask the user to confirm delete and audit actions
		if (DELETE.equals(action)) {
			String[] options = { "gINIyes", "gINIno" };
			// String.valueOf turns a null type name into the text "null" in the confirmation
			// message.
			SBMessage message = new SBMessage(SBMessage.WARNING, "WRNdeleteCashDepositTypeMsg", new String[] { String
					.valueOf(cashDepositTypeDetailsTO.getCashDepositTypeName()) });
			String[] titleParams = { Internationalizer.getInstance().retrieveValue("INIcashDepositType") };
			int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog(message, "gINIconfirmDelete", titleParams, JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE, options);
			// Only the first option, "gINIyes", which maps to YES_OPTION, lets the delete go
			// ahead; any other choice, or closing the dialog, cancels it.
			return returnValue == JOptionPane.YES_OPTION;
		}
		if ("Audit".equals(action)) {
			SBMessage message = new SBMessage(SBMessage.WARNING, "WRNauditConfirmation");
			String[] options = { "INIproceed", "INIcancel" };
			int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(message, "INIauditConfirmation", JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE, options);
			// The audit runs only on "INIproceed"; cancelling or closing the dialog returns false.
			return optionSelected == JOptionPane.YES_OPTION;
		}

		return true;

	}

	public Object fetchInitializationData() {
		// Loads the audit event before the details, so fetchReportTO has it ready later.
		setUpReportData();
		CashDepositTypeQueryTO query = new CashDepositTypeQueryTO();
		query.setEntityKey(cashDepositTypeKey);
		cashDepositTypeDetailsTO = (CashDepositTypeDetailsTO) FlowFactory.getInstance().getFlowController()
				.getTO("CashDepositTypeDetails", query);
		return cashDepositTypeDetailsTO;
	}

	public CashDepositTypeView getCashDepositTypeView() {
		return cashDepositTypeView;
	}

	public void setCashDepositTypeDetailsView(CashDepositTypeView cashDepositTypeView) {
		this.cashDepositTypeView = cashDepositTypeView;
	}

	public Long getCashDepositTypeKey() {
		return cashDepositTypeKey;
	}

	public void setCashDepositTypeKey(Long cashDepositTypeKey) {
		this.cashDepositTypeKey = cashDepositTypeKey;
	}

	public String getSelectedCashDepositTypeName() {
		return selectedCashDepositTypeName;
	}

	public void setSelectedCashDepositTypeName(String selectedCashDepositTypeName) {
		this.selectedCashDepositTypeName = selectedCashDepositTypeName;
	}

	protected void initAuthorisationControls() {

		// When the user may authorise, Decline is always enabled, while Authorise is held back if
		// the user is the record's initiator.
		if (cashDepositTypeDetailsTO.isCanAuthorise()) {
			boolean initiator = cashDepositTypeDetailsTO.isInitiator();
			if (initiator) {
				resetMessage();
				setMessage(new SBMessage(SBMessage.INFORMATION, "gMSGauthoriseDisableForInitiator"));
			}

			// The initiator may decline but not authorise the record
			activateAuthoriseButton(!initiator);
			activateDeclineButton(true);
		}

		else {

			String status = cashDepositTypeDetailsTO.getAuthoriseStatus();
			// Without authorise rights, records in status "ACA" or "PCA" also get an error
			// message. Both buttons are disabled for every status in this branch.
			if ("ACA".equals(status) || "PCA".equals(status)) {
				resetMessage();
				setMessage(new SBMessage(SBMessage.ERROR, "gMSGNoAccessPermissionAndAuthClass"));
			}

			activateAuthoriseButton(false);
			activateDeclineButton(false);
		}

	}

	/**
	 * Initializes the audit button
	 */
	protected void initAuditControls() {
		// Audit controls are set only for status "ACI"; for any other status the audit button
		// keeps whatever state it already had.
		if (!"ACI".equals(cashDepositTypeDetailsTO.getAuthoriseStatus()))
			return;

		boolean canAudit = cashDepositTypeDetailsTO.isHasAuditDAPPermission();

		if (!canAudit) {
			// The error message appears alongside a disabled audit button; with permission, the
			// button is enabled and no message is set.
			setMessage(new SBMessage(SBMessage.ERROR, "gMSGNoAuditAccessPermission"));
		}

		activateAuditButton(canAudit);
	}

	public CashDepositTypeCRUDTO getCashDepositTypeCRUDTO() {
		if (cashDepositTypeCRUDTO == null) {
			cashDepositTypeCRUDTO = new CashDepositTypeCRUDTO();
		}
		return cashDepositTypeCRUDTO;
	}

	public void setCashDepositTypeCRUDTO(CashDepositTypeCRUDTO cashDepositTypeCRUDTO) {
		this.cashDepositTypeCRUDTO = cashDepositTypeCRUDTO;
	}

	private void setUpReportData() {
		StaticAuthorisationEventListQueryTO authListQueryTO = new StaticAuthorisationEventListQueryTO();
		authListQueryTO.setTargetEntityKey(this.getCashDepositTypeKey());
		// The entity type is passed as a fully qualified class name string, so the query matches
		// only events recorded under that exact name.
		authListQueryTO.setTargetEntityType("za.co.sb.channel.domain.CashDepositType");

		StaticAuthorisationEventListTO authorisationListTO = (StaticAuthorisationEventListTO) FlowFactory.getInstance().getFlowController()
				.getTO("AuditCashDepositTypeReportDetails", authListQueryTO);

		if (authorisationListTO != null && CollectionUtils.isNotEmpty(authorisationListTO.getList())) {
			// Only the first event in the returned list is used; any others are ignored.
			authorisationEventTO = (StaticAuthorisationEventTO) authorisationListTO.getList().get(0);
			// getSimpleEntityName is given the event's full entity type so the report can show a
			// shorter name.
			authorisationEventTO.setSimpleEntityType(getSimpleEntityName(authorisationEventTO.getEntityType()));
		}
	}

	public TransferObject fetchReportTO(Object objectFromSetup, String action) {

		// Fills the report support text and action from the stored event; these calls receive null
		// if setUpReportData found no events.
		initSupportTextData(authorisationEventTO);
		setAuthEventAction(authorisationEventTO);

		if (action != null && action.equalsIgnoreCase("Audit")) {
			// For an Audit report the flow is also told to fire "Close"; the match ignores case.
			FlowFactory.getInstance().getFlowController().fireAction("Close");
		}

		return authorisationEventTO;
	}

	public StaticAuthorisationEventTO getAuthorisationEventTO() {
		return authorisationEventTO;
	}

	public void setAuthorisationEventTO(StaticAuthorisationEventTO authorisationEventTO) {
		this.authorisationEventTO = authorisationEventTO;
	}

}
