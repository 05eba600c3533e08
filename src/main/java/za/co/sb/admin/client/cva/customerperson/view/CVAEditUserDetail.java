/*
 * Edit screen for a customer person, built from the shared edit-user base. It supplies panel
 * variants and a tab set of contact details, address, credentials and credential history. When
 * fetched data comes back, the returned PersonTO is stored and passed to the credential panel. The
 * credential and history tabs are then filled only while a person is loaded. The credential panel
 * is created lazily and shared by the tab builder, the data callback and the populate step.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.util.logging.Level;

import za.co.sb.admin.client.user.panels.ContactDetailsPanel;
import za.co.sb.admin.client.user.panels.CreateUserDetailsPanel;
import za.co.sb.admin.client.user.view.AbstractCredentialHistoryView;
import za.co.sb.admin.client.user.view.AbstractEditUserDetail;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;

public class CVAEditUserDetail extends AbstractEditUserDetail {

	private static final long serialVersionUID = 3809822590169645174L;
	/**
	 * Built on first use by getCredentialPnl; later person updates are pushed into it by
	 * setNotifyReturnDataOnScreen.
	 */
	private CredentialPanel passCredentialPnl;

	@Override
	protected CredentialPanel getCredentialPnl() {
		// The person is bound only at creation, so a panel made before any fetch holds whatever
		// personTO was then; later fetches update it explicitly.
		if (passCredentialPnl == null) {
			passCredentialPnl = new CredentialPanel();
			passCredentialPnl.setCustomerPersonTO(personTO);
		}
		return passCredentialPnl;
	}
	protected SBI18NTabbedPane getTabbedPane() {
		if (tabbedPane == null) {
			tabbedPane = new SBI18NTabbedPane();
			tabbedPane.add("INIcontactDetails", getContactDetailsPnl());
			tabbedPane.add("INIaddressDetails", getAddressPnl());
			// Tab order is contact, address, credentials, history; adding the same lazily built
			// panel keeps one instance shared with the data callbacks.
			tabbedPane.add("INIcredentials", getCredentialPnl());
			tabbedPane.add("INIcredentialHistory", credentialHistoryView);

		}
		return tabbedPane;
	}
	@Override
	public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
		super.setNotifyReturnDataOnScreen(originalActionKey, dataFromFetch);
		// A null fetch result leaves the current person and credential panel untouched; a non-null
		// result must be a PersonTO or the cast fails.
		if (dataFromFetch != null) {
			personTO = (PersonTO) dataFromFetch;
			setPersonTO(personTO);
			getCredentialPnl().setCustomerPersonTO(personTO);
		}
	}
	protected void populateDataOnCredentialScreen() {
		credentialHistoryView.setInitializationDataOnScreen(dataForCredentialHistoryView);
		getCredentialPnl().setCredentialListData();
	}
	protected AbstractCredentialHistoryView getCredentialHistoryView() {
		return new CredentialHistoryView();
	}
	protected void populateTabbedPaneScreenData() {
		logger.logp(Level.FINE, className, "EditUserDetail.populateTabbedPaneScreenData()", "Entering in to setCRUDTO");
		// With no person loaded, neither the history view nor the credential list is filled.
		if (personTO != null) {
			populateDataOnCredentialScreen();
		}
		logger.logp(Level.FINE, className, "EditUserDetail.populateTabbedPaneScreenData()", "Exiting in to setCRUDTO");
	}
	protected ContactDetailsPanel getContactDetailsPnl() {
		if (contactDetailsPanel == null) {				
			contactDetailsPanel = new CVAContactDetailsPanel();
		}
		return contactDetailsPanel;
	}
	protected SBI18NTitledBorder getBorderTitle(){
		return new SBI18NTitledBorder("INIuserDetails");
	}
	protected CreateUserDetailsPanel getCreateUserDetailPnl() {
		if (createUserDetailsPnl == null) {
			// Created once, with the label components, lookup maps and screen mode available at
			// first call.
			createUserDetailsPnl = new CreateCVAUserDetailsPanel(getLblUserId(), getLblDesignedUser(), getLblKycValidation(), getLblSelfAdministrator(), languageMap, identificationTypeMap, screenMode);
			createUserDetailsPnl.setBorder(getBorderTitle());
		}
		return createUserDetailsPnl;
	}
	protected String getFetchModel() {
		return "ViewCustomerPerson";
	}
}
