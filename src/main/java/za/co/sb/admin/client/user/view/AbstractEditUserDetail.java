/*
 * Edits an existing user through the screen-component lifecycle. initializeAndLayoutComponents
 * loads the language and identification reference maps and builds the layout.
 * fetchInitializationData fetches the person again through the subclass's model, along with the
 * credential history view's data. setInitializationDataOnScreen hands that person to every panel.
 * validateScreen allows Save only when both the details panel and the contact panel report no
 * messages, and getCRUDTO turns the edited person into an update request. setPersonTO must be
 * called before layout, because both layout and fetch read the person key from personTO.
 */
package za.co.sb.admin.client.user.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;

import za.co.sb.admin.client.user.panels.AbstractCredentialPanel;
import za.co.sb.admin.client.user.panels.ContactDetailsPanel;
import za.co.sb.admin.client.user.panels.CreateUserDetailsPanel;
import za.co.sb.admin.to.person.PersonCRUDTO;
import za.co.sb.admin.to.person.PersonListQueryTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.to.AbstractCRUDTO;

/**
 * A user's details to change: identity above, contact details, address, credentials and
 * credential history in tabs; Save sends the changes, Cancel goes back.
 */
public abstract class AbstractEditUserDetail extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;

    protected final java.util.logging.Logger logger = LoggerFactory.getLoggerComponent().getLogger(getClass().getName());
    protected final String className = getClass().getName();

    protected PersonTO personTO;
    protected SBI18NTabbedPane tabbedPane;
    protected AbstractCredentialHistoryView credentialHistoryView;
    /**
     * Set by fetchInitializationData to whatever the credential history view fetched; this class
     * only writes it, and it is protected so subclasses can read it.
     */
    protected Object dataForCredentialHistoryView;
    protected ContactDetailsPanel contactDetailsPanel;
    protected CreateUserDetailsPanel createUserDetailsPnl;
    /**
     * Both maps go from shown text to stored value and are filled in
     * initializeAndLayoutComponents; if two entries share a display text, the later one wins.
     */
    protected HashMap<String, String> languageMap = new HashMap<String, String>();
    protected HashMap<String, Long> identificationTypeMap = new HashMap<String, Long>();
    protected String screenMode = "Update";
    /**
     * Created on first use by getAddressPnl.
     */
    private AddressDetailsView addressPnl;
    private SBLabel lblUserId;
    private SBLabel lblDesignedUser;
    private SBLabel lblKycValidation;
    private SBLabel lblSelfAdministrator;

    protected abstract AbstractCredentialPanel getCredentialPnl();

    protected abstract SBI18NTabbedPane getTabbedPane();

    protected abstract ContactDetailsPanel getContactDetailsPnl();

    protected abstract CreateUserDetailsPanel getCreateUserDetailPnl();

    protected abstract AbstractCredentialHistoryView getCredentialHistoryView();

    /**
     * Runs last in setInitializationDataOnScreen, after the details, contact, address and
     * credential panels all hold the fetched person.
     */
    protected abstract void populateTabbedPaneScreenData();

    /** The flow's model that fetches the user. */
    protected abstract String getFetchModel();

    public void initializeAndLayoutComponents() {
        // Each reference list is fetched through the flow controller with the model name as given,
        // while the layout is being built.
        for (za.co.sb.core.common.to.ValueDisplayTextTO language : AbstractUserDetailView.referenceList("UserLanguages")) {
            languageMap.put(language.getDisplayText(), language.getValue());
        }
        for (za.co.sb.core.common.to.ValueDisplayTextTO type : AbstractUserDetailView.referenceList("UserIdentificationTypes")) {
            // Each identification type's value is parsed as a Long, so a value that is not a
            // number throws NumberFormatException and layout stops here.
            identificationTypeMap.put(type.getDisplayText(), Long.valueOf(type.getValue()));
        }
        // The history view is taken once and kept in the field; personTO must already be set here,
        // because its key is read on the next line.
        credentialHistoryView = getCredentialHistoryView();
        credentialHistoryView.setPersonKey(personTO.getPersonKey());
        credentialHistoryView.initializeAndLayoutComponents();
        setLayout(new BorderLayout());
        add(getCreateUserDetailPnl(), BorderLayout.NORTH);
        add(getTabbedPane(), BorderLayout.CENTER);
        SBPanel buttons = new SBPanel(new FlowLayout(FlowLayout.RIGHT));
        // validateScreen tests the action key against the same "Save" text given to this button.
        buttons.add(new SBNavButton("Save", "INIsave"));
        buttons.add(new SBNavButton("Cancel", "INIcancel"));
        add(buttons, BorderLayout.SOUTH);
    }

    /** The user, fetched again, with the credential history. */
    public Object fetchInitializationData() {
        // Runs before the person query, so the details panel's signed-in user data is loaded on
        // every fetch.
        getCreateUserDetailPnl().fetchLoggedinUserDetails();
        PersonListQueryTO query = new PersonListQueryTO();
        query.setPersonKey(personTO.getPersonKey());
        // The query is limited to the current customer from UserSingleton as well as to the person
        // key.
        query.setCustomerKey(UserSingleton.getCustomerKey());
        PersonTO fetched = FlowFactory.getInstance().getFlowController().getTO(getFetchModel(), query);
        // The history view is pointed at the fetched person's key before its own fetch, so the
        // history always matches the person returned.
        credentialHistoryView.setPersonKey(fetched.getPersonKey());
        dataForCredentialHistoryView = credentialHistoryView.fetchInitializationData();
        // The personTO field is not replaced here; setInitializationDataOnScreen does that with
        // this returned object.
        return fetched;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        personTO = (PersonTO) dataFromFetch;
        // The designated and self-administrator flags are stored on the object as translated
        // yes/no text, so the fields that show those values get words rather than true/false.
        personTO.setStrDesignatedPerson(yesNo(personTO.isDesignated()));
        personTO.setStrSelfAdministrator(yesNo(personTO.isSelfAdministrator()));
        getCreateUserDetailPnl().setPersonTO(personTO);
        getContactDetailsPnl().setContactDetails(personTO.getPersonContactDetailsTO());
        // getAddressPnl creates and lays out the address view on first use, so this works even if
        // no subclass has added it yet.
        getAddressPnl().showAddress(personTO);
        getCredentialPnl().setCustomerPersonTO(personTO);
        populateTabbedPaneScreenData();
    }

    public void notifyAction(String actionKey) {
    }

    /** Save goes on only when the details and the contact details are valid. */
    public boolean validateScreen(String actionKey) {
        // Any action other than Save, such as Cancel, always passes.
        if (!"Save".equals(actionKey)) {
            return true;
        }
        // Messages from both panels are gathered before the check, so every problem is shown
        // together rather than only the first panel's.
        ArrayList<SBMessage> messages = new ArrayList<SBMessage>();
        messages.addAll(getCreateUserDetailPnl().validateScreenElements());
        messages.addAll(getContactDetailsPnl().validateScreenElements());
        if (!messages.isEmpty()) {
            setMessages(messages);
            return false;
        }
        return true;
    }

    /** The user as changed, to update. */
    public AbstractCRUDTO getCRUDTO() {
        // The panel writes its values into the same personTO that was shown, so the request below
        // carries that edited object itself.
        getCreateUserDetailPnl().fillPersonTO(personTO);
        personTO.setPersonContactDetailsTO(getContactDetailsPnl().getContactDetails());
        PersonCRUDTO crudTO = new PersonCRUDTO();
        crudTO.setAction("Update");
        crudTO.setPersonKey(personTO.getPersonKey());
        crudTO.setPersonID(personTO.getPersonID());
        // Only the first name goes into the request's person name.
        crudTO.setPersonName(personTO.getFirstName());
        crudTO.setPersonTO(personTO);
        return crudTO;
    }

    /** Back on top after a popup: the user is fetched again. */
    public Object fetchNotifyReturnData(String originalActionKey) {
        // Builds the same query as fetchInitializationData but does not refresh the credential
        // history or the history view's data.
        PersonListQueryTO query = new PersonListQueryTO();
        query.setPersonKey(personTO.getPersonKey());
        query.setCustomerKey(UserSingleton.getCustomerKey());
        return FlowFactory.getInstance().getFlowController().getTO(getFetchModel(), query);
    }

    public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
    }

    /**
     * Created and laid out once, then reused on every call.
     */
    protected AddressDetailsView getAddressPnl() {
        if (addressPnl == null) {
            addressPnl = new AddressDetailsView();
            addressPnl.initializeAndLayoutComponents();
        }
        return addressPnl;
    }

    protected SBI18NTitledBorder getBorderTitle() {
        return new SBI18NTitledBorder("INIuserDetails");
    }

    /**
     * Each of these label getters creates its label on first call and returns that same instance
     * afterwards.
     */
    protected SBLabel getLblUserId() {
        if (lblUserId == null) {
            lblUserId = new SBLabel();
        }
        return lblUserId;
    }

    protected SBLabel getLblDesignedUser() {
        if (lblDesignedUser == null) {
            lblDesignedUser = new SBLabel();
        }
        return lblDesignedUser;
    }

    protected SBLabel getLblKycValidation() {
        if (lblKycValidation == null) {
            lblKycValidation = new SBLabel();
        }
        return lblKycValidation;
    }

    protected SBLabel getLblSelfAdministrator() {
        if (lblSelfAdministrator == null) {
            lblSelfAdministrator = new SBLabel();
        }
        return lblSelfAdministrator;
    }

    public PersonTO getPersonTO() {
        return personTO;
    }

    public void setPersonTO(PersonTO personTO) {
        this.personTO = personTO;
    }

    /**
     * Picks the INIyes or INIno key and returns the text the Internationalizer holds for it.
     */
    private static String yesNo(boolean value) {
        return za.co.sb.core.client.internationalizer.Internationalizer.getInstance().retrieveValue(value ? "INIyes" : "INIno");
    }
}
