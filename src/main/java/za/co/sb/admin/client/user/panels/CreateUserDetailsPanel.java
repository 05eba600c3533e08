/*
 * Builds a grid of labelled fields for a user's identity, moves values between it and a PersonTO,
 * and checks them. The screen mode picks the layout: in Create the user id is a text field;
 * otherwise the id is a label, and status, designation and self-administration rows are added.
 * Each getter builds its component on first call, so a constructor that receives components has
 * them placed as given, and the getters build the rest. Callers show a person with setPersonTO and
 * read it back with fillPersonTO, after validateScreenElements has checked the fields. The
 * language and identification maps turn the shown texts back into codes and keys.
 */
package za.co.sb.admin.client.user.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

import za.co.sb.admin.client.user.view.UserUtilities;
import za.co.sb.admin.to.person.PersonListQueryTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.admin.to.person.UserReferenceListTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.calendar.SBCalendarTextField;
import za.co.sb.core.client.components.calendar.SBDateFormattedField;
import za.co.sb.core.client.components.combobox.SBI18NComboBox;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.common.to.ValueDisplayTextTO;

/**
 * A user's identity for a create (screen mode Create: the user id is typed) or an update (the user
 * id, status, designation and self administration are shown): name, date of birth, identification
 * type and number, language and gender.
 */
public class CreateUserDetailsPanel extends SBPanel {

    private static final long serialVersionUID = 1L;
    /**
     * Compared with the screen mode by equals, so any other mode, null included, lays out and
     * reads the panel as an update.
     */
    public static final String CREATE_MODE = "Create";

    protected String screenMode;
    /**
     * Display text to language code. It fills the language box, and fillPersonTO looks up the
     * chosen text in it. It may be null, which leaves the box empty.
     */
    protected HashMap<String, String> languageMap;
    /**
     * Display text to identification type key. When no constructor gave it, it is built from the
     * reference list on first use.
     */
    protected HashMap<String, Long> identificationTypeMap;
    protected PersonTO loggedinPersonTO;
    /**
     * Made once per panel; fetchLoggedinUserDetails fills in this same object on each call.
     */
    protected PersonListQueryTO personListQueryTO = new PersonListQueryTO();

    protected SBTextField txtUserId;
    protected SBLabel lblValueUserId;
    protected SBTextField txtFirstName;
    protected SBTextField txtIdentificationNumber;
    protected SBCalendarTextField txtDateofBirth;
    protected SBJComboBox cbxIdentificationType;
    protected SBJComboBox cbxLanguage;
    protected SBI18NComboBox cbxGender;
    protected SBJComboBox cbxTimeZone;
    protected SBLabel lblValueUserStatus;
    protected SBLabel lblValueKycValidation;
    protected SBI18NLabel lblDesigned;
    protected SBI18NLabel lblSelfAdministrator;
    protected SBLabel lblValueDesigned;
    protected SBLabel lblValueSelfAdministrator;

    /** A panel of the screen mode, with the languages offered (shown text to code). */
    public CreateUserDetailsPanel(HashMap<String, String> languageMap, String screenMode) {
        this.languageMap = languageMap;
        this.screenMode = screenMode;
        initialize();
    }

    /**
     * The given value labels and identification types are used as they are, because the getters
     * only build components that are still null.
     */
    public CreateUserDetailsPanel(SBLabel lblValueUserId, SBLabel lblValueDesigned, SBLabel lblValueKycValidation,
            SBLabel lblValueSelfAdministrator, HashMap<String, String> languageMap,
            HashMap<String, Long> identificationType, String screenMode) {
        this.lblValueUserId = lblValueUserId;
        this.lblValueDesigned = lblValueDesigned;
        this.lblValueKycValidation = lblValueKycValidation;
        this.lblValueSelfAdministrator = lblValueSelfAdministrator;
        this.languageMap = languageMap;
        this.identificationTypeMap = identificationType;
        this.screenMode = screenMode;
        initialize();
    }

    /**
     * The screen mode stays null here, so the panel lays out as an update. With no language map,
     * the language box starts empty.
     */
    public CreateUserDetailsPanel(SBLabel lblValueUserId, SBTextField txtFirstName, SBTextField txtIdentificationNumber,
            SBCalendarTextField txtDateofBirth, SBJComboBox cbxLanguage, SBI18NComboBox cbxGender,
            SBJComboBox cbxTimeZone, SBLabel lblValueUserStatus) {
        this.lblValueUserId = lblValueUserId;
        this.txtFirstName = txtFirstName;
        this.txtIdentificationNumber = txtIdentificationNumber;
        this.txtDateofBirth = txtDateofBirth;
        this.cbxLanguage = cbxLanguage;
        this.cbxGender = cbxGender;
        this.cbxTimeZone = cbxTimeZone;
        this.lblValueUserStatus = lblValueUserStatus;
        initialize();
    }

    protected boolean isCreateMode() {
        return CREATE_MODE.equals(screenMode);
    }

    /** Lays out the fields, two label rows with their values under them. */
    protected void initialize() {
        // Columns run from 0 to 2, and each place call fills rows y and y+1. The identity fields
        // take rows 0 to 5, and the designation and self-administration pair takes rows 6 and 7.
        setLayout(new GridBagLayout());
        // The typed user id is only shown in Create; otherwise the value label shows the id that
        // setPersonTO puts there.
        place(0, 0, "INIuserId", isCreateMode() ? getTxtUserId() : getLblValueUserId());
        place(1, 0, "INIpersonName", getTxtPersonName());
        place(2, 0, "INIdateOfBirth", getTxtDateofBirth());
        place(0, 2, "INIidentificationType", getCbxIdentificationType());
        place(1, 2, "INIidentificationNumber", getTxtIdentificationNumber());
        place(2, 2, "INIlanguages", getCbxLanguage());
        place(0, 4, "INIgender", getCbxGender());
        if (!isCreateMode()) {
            place(1, 4, "INIstatus", getLblValueUserStatus());
            // The designation and self-administration captions are kept in fields, so they are
            // added here by hand, in the same caption-over-value form that place uses.
            add(getLblDesigned(), constraints(0, 6, 0));
            add(getlblValueDesigned(), constraints(0, 7, 0));
            add(getLblSeldAdministrator(), constraints(1, 6, 0));
            add(getlblValueSelfAdministrator(), constraints(1, 7, 0));
        }
    }

    /**
     * Puts a translated caption at (x, y) and the component right under it at (x, y + 1), with 2
     * more pixels of space above the component.
     */
    private void place(int x, int y, String labelKey, JComponent component) {
        add(new SBI18NLabel(labelKey), constraints(x, y, 0));
        add(component, constraints(x, y + 1, 2));
    }

    /**
     * Each cell is one column wide, with width weight 1 and no height weight, anchored top-left
     * without filling. The insets are top+3, 5, 2 and 20, so a caption (top 0) gets 3 pixels above
     * it and a field (top 2) gets 5.
     */
    private static GridBagConstraints constraints(int x, int y, int top) {
        return new GridBagConstraints(x, y, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(top + 3, 5, 2, 20), 0, 0);
    }

    /** Prepares the query of the signed-in person; subclasses fetch the person with it. */
    public void fetchLoggedinUserDetails() {
        personListQueryTO.setPersonKey(UserSingleton.getPersonKey());
        personListQueryTO.setCustomerKey(UserSingleton.getCustomerKey());
    }

    /** The signed-in person's language, for a new user's. */
    public void setLoggedinUserDefaults() {
        // Does nothing until loggedinPersonTO holds a person that has a language text.
        if (loggedinPersonTO != null && loggedinPersonTO.getLanguageDisplay() != null) {
            getCbxLanguage().setSelectedItem(loggedinPersonTO.getLanguageDisplay());
        }
    }

    /** The messages of the fields in error, each marked: a missing user id on a create, a date of birth not of the pattern. */
    public ArrayList<SBMessage> validateScreenElements() {
        // Clears the marks of the previous run first, so a field corrected since then no longer
        // shows as in error.
        removeErrors();
        ArrayList<SBMessage> messages = new ArrayList<SBMessage>();
        // Because of trim, a user id of only spaces counts as missing.
        if (isCreateMode() && getTxtUserId().getText().trim().isEmpty()) {
            String[] params = { Internationalizer.getInstance().retrieveValue("INIuserId") };
            messages.add(new SBMessage(SBMessage.ERROR, "ERRmandatoryField", params));
            getTxtUserId().setInError("ERRmandatoryField", params);
        }
        // A non-null message means the typed date does not fit the field's pattern. It is replaced
        // by a message that names the field and the pattern.
        SBMessage dateError = getTxtDateofBirth().getTxtDate().validateDate();
        if (dateError != null) {
            String[] params = { Internationalizer.getInstance().retrieveValue("INIdateOfBirth"),
                    getTxtDateofBirth().getTxtDate().getPattern() };
            messages.add(new SBMessage(SBMessage.ERROR, "ERRinvalidDateFormate", params));
            getTxtDateofBirth().getTxtDate().setInError("ERRinvalidDateFormate", params);
        }
        return messages;
    }

    public void removeErrors() {
        // The user id field is cleared in update mode too, where it is built but not shown.
        getTxtUserId().removeError();
        getTxtPersonName().removeError();
        getTxtIdentificationNumber().removeError();
        getTxtDateofBirth().getTxtDate().removeError();
    }

    /** Shows the person's values. */
    public void setPersonTO(PersonTO person) {
        // The id goes to both the label and the text field, so either layout shows it.
        getLblValueUserId().setText(person.getPersonID());
        getTxtUserId().setText(person.getPersonID());
        getTxtPersonName().setText(person.getFirstName());
        getTxtDateofBirth().setSelectedDate(person.getDateOfBirth());
        getCbxIdentificationType().setSelectedItem(person.getIdentificationType());
        getTxtIdentificationNumber().setText(person.getIdentificationNumber());
        getCbxLanguage().setSelectedItem(person.getLanguageDisplay());
        // Index 0 is the male entry and 1 the female one, in the order getCbxGender adds them. Any
        // other gender, null included, leaves nothing chosen (-1). For example, "F" selects 1, and
        // fillPersonTO turns 1 back into "F".
        getCbxGender().setSelectedIndex("F".equals(person.getGender()) ? 1 : "M".equals(person.getGender()) ? 0 : -1);
        getLblValueUserStatus().setText(person.getStatusDescription());
        getlblValueDesigned().setText(person.getStrDesignatedPerson());
        getlblValueSelfAdministrator().setText(person.getStrSelfAdministrator());
    }

    /** Copies the values typed into the person. */
    public void fillPersonTO(PersonTO person) {
        // Only a create takes the id from the field; on an update the person keeps the id it
        // already has.
        if (isCreateMode()) {
            person.setPersonID(getTxtUserId().getText().trim());
        }
        person.setFirstName(getTxtPersonName().getText().trim());
        try {
            // A date that cannot be read leaves the person with no date of birth instead of
            // failing; validateScreenElements is the step that reports the bad format.
            person.setDateOfBirth(getTxtDateofBirth().getSelectedDate(SBDateFormattedField.DateType.FROM_DATE));
        } catch (TanzaniteBusinessException e) {
            person.setDateOfBirth(null);
        }
        Object type = getCbxIdentificationType().getSelectedItem();
        person.setIdentificationType(type == null ? null : type.toString());
        // The key is looked up by the shown text, so a text missing from the map gives a null key.
        person.setIdentificationTypeKey(type == null ? null : getIdentificationTypeMap().get(type.toString()));
        person.setIdentificationNumber(getTxtIdentificationNumber().getText().trim());
        Object language = getCbxLanguage().getSelectedItem();
        person.setLanguageDisplay(language == null ? null : language.toString());
        // With no language map, the code is null even when a language text is shown.
        person.setLanguage(language == null || languageMap == null ? null : languageMap.get(language.toString()));
        int gender = getCbxGender().getSelectedIndex();
        // Maps the box order back: 0 becomes "M", 1 becomes "F", and nothing chosen (-1) becomes
        // null.
        person.setGender(gender == 0 ? "M" : gender == 1 ? "F" : null);
    }

    /** The identification types offered (shown text to key), fetched when none were given. */
    protected Map<String, Long> getIdentificationTypeMap() {
        // Built once, and later calls return the same map. A display text that appears twice keeps
        // the key of its last entry.
        if (identificationTypeMap == null) {
            identificationTypeMap = new HashMap<String, Long>();
            UserReferenceListTO types = FlowFactory.getInstance().getFlowController().getTO("UserIdentificationTypes");
            for (ValueDisplayTextTO type : types.getList()) {
                identificationTypeMap.put(type.getDisplayText(), Long.valueOf(type.getValue()));
            }
        }
        return identificationTypeMap;
    }

    public SBTextField getTxtUserId() {
        if (txtUserId == null) {
            txtUserId = field();
        }
        return txtUserId;
    }

    protected SBLabel getLblValueUserId() {
        if (lblValueUserId == null) {
            lblValueUserId = value();
        }
        return lblValueUserId;
    }

    public SBTextField getTxtPersonName() {
        if (txtFirstName == null) {
            txtFirstName = field();
        }
        return txtFirstName;
    }

    public SBTextField getTxtIdentificationNumber() {
        if (txtIdentificationNumber == null) {
            txtIdentificationNumber = field();
        }
        return txtIdentificationNumber;
    }

    public SBCalendarTextField getTxtDateofBirth() {
        if (txtDateofBirth == null) {
            txtDateofBirth = new SBCalendarTextField();
            UserUtilities.setSBComponetsDimension(txtDateofBirth, 187);
        }
        return txtDateofBirth;
    }

    public SBJComboBox getCbxIdentificationType() {
        if (cbxIdentificationType == null) {
            cbxIdentificationType = new SBJComboBox();
            // A TreeSet sorts the entries by display text, so the box order does not depend on the
            // hash map. For example, texts "Passport" and "ID" appear as "ID", then "Passport".
            for (String type : new java.util.TreeSet<String>(getIdentificationTypeMap().keySet())) {
                cbxIdentificationType.addItem(type);
            }
            UserUtilities.setSBComponetsDimension(cbxIdentificationType, 187);
        }
        return cbxIdentificationType;
    }

    public SBJComboBox getCbxLanguage() {
        if (cbxLanguage == null) {
            cbxLanguage = new SBJComboBox();
            if (languageMap != null) {
                // Sorted the same way as the identification types. With no map, the box stays
                // empty.
                for (String language : new java.util.TreeSet<String>(languageMap.keySet())) {
                    cbxLanguage.addItem(language);
                }
            }
            UserUtilities.setSBComponetsDimension(cbxLanguage, 187);
        }
        return cbxLanguage;
    }

    public SBI18NComboBox getCbxGender() {
        if (cbxGender == null) {
            cbxGender = new SBI18NComboBox();
            cbxGender.addItem(Internationalizer.getInstance().retrieveValue("INImale"));
            cbxGender.addItem(Internationalizer.getInstance().retrieveValue("INIfemale"));
            // Starts with nothing chosen, so a gender left unset is saved as null rather than as
            // male.
            cbxGender.setSelectedIndex(-1);
            UserUtilities.setSBComponetsDimension(cbxGender, 187);
        }
        return cbxGender;
    }

    protected SBLabel getLblValueUserStatus() {
        if (lblValueUserStatus == null) {
            lblValueUserStatus = value();
        }
        return lblValueUserStatus;
    }

    protected SBI18NLabel getLblDesigned() {
        if (lblDesigned == null) {
            lblDesigned = new SBI18NLabel("INIdesignatedUser");
        }
        return lblDesigned;
    }

    protected SBI18NLabel getLblSeldAdministrator() {
        if (lblSelfAdministrator == null) {
            lblSelfAdministrator = new SBI18NLabel("INIselfAdministrator");
        }
        return lblSelfAdministrator;
    }

    protected SBLabel getlblValueDesigned() {
        if (lblValueDesigned == null) {
            lblValueDesigned = value();
        }
        return lblValueDesigned;
    }

    protected SBLabel getlblValueSelfAdministrator() {
        if (lblValueSelfAdministrator == null) {
            lblValueSelfAdministrator = value();
        }
        return lblValueSelfAdministrator;
    }

    /**
     * Every text field and value label gets the same 187 as the boxes, which keeps the columns
     * even.
     */
    private static SBTextField field() {
        SBTextField field = new SBTextField();
        UserUtilities.setSBComponetsDimension(field, 187);
        return field;
    }

    private static SBLabel value() {
        SBLabel label = new SBLabel();
        UserUtilities.setSBComponetsDimension(label, 187);
        return label;
    }
}
