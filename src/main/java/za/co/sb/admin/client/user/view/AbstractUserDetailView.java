/*
 * Lays out a read-only view of a user and fills it from a PersonTO. The subclass creates the
 * details, contact, address and credential history parts, then calls initialize, which places them
 * in a tabbed layout with an edit button and a button panel. populateDataOnDetailsScreen pushes
 * personTO into every part. retrieveLanguageList and retrieveIdentificationTypeList build lookup
 * maps from reference lists, and the package-level referenceList fetch is also used by the edit
 * screen.
 */
package za.co.sb.admin.client.user.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import za.co.sb.admin.client.user.panels.AbstractCredentialPanel;
import za.co.sb.admin.client.user.panels.AbstractViewUserDetailsPanel;
import za.co.sb.admin.to.credentials.CredentialHistoryFullTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.admin.to.person.UserReferenceListTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.common.to.ValueDisplayTextTO;

/**
 * A user's details, read only: identity and status above, contact details, address, credentials
 * and credential history in tabs, the buttons below (edit on the left, the subclass's in the
 * middle, print, export and back on the right).
 */
public abstract class AbstractUserDetailView extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;

    protected final java.util.logging.Logger logger = LoggerFactory.getLoggerComponent().getLogger(getClass().getName());
    protected final String className = getClass().getName();

    protected PersonTO personTO;
    /**
     * These four parts are created by the subclass and must be set before initialize runs, because
     * initialize adds them as they stand.
     */
    protected AddressDetailsView addressDetailsView;
    protected AbstractViewUserDetailsPanel viewUserDetailPnl;
    protected AbstractUserContactDetails userContactDetailsView;
    protected AbstractCredentialHistoryView credentialHistoryView;
    protected SBPanel btnPanel;
    protected SBPanel editPanel;
    protected SBPanel deletePanel;
    protected SBNavButton btnEdit;
    protected SBNavButton btnRepair;
    protected SBNavButton btnDelete;
    protected List<String> faps = new ArrayList<String>();
    /**
     * Both maps stay null until retrieveIdentificationTypeList or retrieveLanguageList runs.
     */
    protected HashMap<String, Long> identificationTypeMap;
    protected HashMap<String, String> languageMap;
    private String screenMode;
    private SBI18NTabbedPane tabbedPane;
    /**
     * Kept only so a later screen can read it back; this class never fills it itself.
     */
    private CredentialHistoryFullTO credentialHistoryFullTO;

    protected abstract AbstractCredentialPanel getCredentialPanel();

    protected abstract SBNavButton getBtnEdit();

    /** Lays the parts out; the subclass creates them first. */
    protected void initialize() {
        setLayout(new BorderLayout());
        add(viewUserDetailPnl, BorderLayout.NORTH);
        // Tab titles are internationalization keys, and the tabs appear in the order they are
        // added here.
        tabbedPane = new SBI18NTabbedPane();
        tabbedPane.add("INIcontactDetails", userContactDetailsView);
        tabbedPane.add("INIaddressDetails", addressDetailsView);
        tabbedPane.add("INIcredentials", getCredentialPanel());
        tabbedPane.add("INIcredentialHistory", credentialHistoryView);
        add(tabbedPane, BorderLayout.CENTER);
        // The button row uses a BorderLayout, with the edit button's panel on the west and
        // getButtonPanel's result on the east.
        btnPanel = new SBPanel(new BorderLayout());
        editPanel = new SBPanel(new FlowLayout(FlowLayout.LEFT));
        editPanel.add(getBtnEdit());
        btnPanel.add(editPanel, BorderLayout.WEST);
        // getButtonPanel is called once, while layout is built; by default it returns an empty
        // panel that subclasses override to add buttons.
        btnPanel.add(getButtonPanel(), BorderLayout.EAST);
        add(btnPanel, BorderLayout.SOUTH);
    }

    /** The buttons on the right of the button row. */
    protected SBPanel getButtonPanel() {
        return new SBPanel();
    }

    /** Shows the person in every part; yes and no of the designation and self administration are shown as text. */
    protected void populateDataOnDetailsScreen() {
        // personTO must be set and the parts created first; the flags become translated yes/no
        // text stored on the object itself.
        personTO.setStrDesignatedPerson(yesNo(personTO.isDesignated()));
        personTO.setStrSelfAdministrator(yesNo(personTO.isSelfAdministrator()));
        viewUserDetailPnl.showPerson(personTO);
        userContactDetailsView.showContactDetails(personTO.getPersonContactDetailsTO());
        addressDetailsView.showAddress(personTO);
        // The credential panel receives the person before setCredentialListData is called.
        getCredentialPanel().setCustomerPersonTO(personTO);
        getCredentialPanel().setCredentialListData();
    }

    private static String yesNo(boolean value) {
        return Internationalizer.getInstance().retrieveValue(value ? "INIyes" : "INIno");
    }

    /** The identification types, shown text to key. */
    protected void retrieveIdentificationTypeList() {
        // A new map replaces the old one on every call, so earlier entries are dropped. A
        // duplicate display text keeps the last value, and a value that is not a number throws
        // NumberFormatException.
        identificationTypeMap = new HashMap<String, Long>();
        for (ValueDisplayTextTO type : referenceList("UserIdentificationTypes")) {
            identificationTypeMap.put(type.getDisplayText(), Long.valueOf(type.getValue()));
        }
    }

    /** The languages, shown text to code. */
    protected void retrieveLanguageList() {
        // The map is rebuilt on every call; when two languages share a display text, the last code
        // wins.
        languageMap = new HashMap<String, String>();
        for (ValueDisplayTextTO language : referenceList("UserLanguages")) {
            languageMap.put(language.getDisplayText(), language.getValue());
        }
    }

    static List<ValueDisplayTextTO> referenceList(String model) {
        // The name passed in is used as the flow model to fetch, and the call blocks until the
        // reference list returns.
        UserReferenceListTO list = FlowFactory.getInstance().getFlowController().getTO(model);
        return list.getList();
    }

    public void setPersonTO(PersonTO personTO) {
        // Setting the person does not refresh the screen; populateDataOnDetailsScreen shows it.
        this.personTO = personTO;
    }

    public String getScreenMode() {
        return screenMode;
    }

    public void setScreenMode(String screenMode) {
        this.screenMode = screenMode;
    }

    /** The credential history entry picked, for the screen that shows it. */
    public CredentialHistoryFullTO getCredentialHistoryFullTO() {
        return credentialHistoryFullTO;
    }

    public void setCredentialHistoryFullTO(CredentialHistoryFullTO credentialHistoryFullTO) {
        this.credentialHistoryFullTO = credentialHistoryFullTO;
    }
}
