/*
 * Builds the create-user screen from a details panel in Create mode and a contact panel, then
 * turns their input into a create request. initializeAndLayoutComponents must run first, because
 * the other methods use the panels it makes. The fetch and set steps then apply the signed-in
 * user's language, and validateScreen checks both panels before Save goes on to getCRUDTO.
 */
package za.co.sb.admin.client.user.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;

import za.co.sb.admin.client.cva.customerperson.view.CreateCVAUserDetailsPanel;
import za.co.sb.admin.client.user.panels.ContactDetailsPanel;
import za.co.sb.admin.client.user.panels.CreateUserDetailsPanel;
import za.co.sb.admin.to.person.PersonCRUDTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.common.to.ValueDisplayTextTO;
import za.co.sb.core.to.AbstractCRUDTO;

/**
 * A new user of the customer: the user's details and contact details; Save creates the user,
 * Cancel goes back.
 */
public abstract class AbstractCreateUser extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;

    private CreateUserDetailsPanel createUserDetailsPnl;
    private ContactDetailsPanel contactDetailsPanel;

    /** The key of the details panel's title. */
    public abstract String getTitledBorderName();

    public void initializeAndLayoutComponents() {
        // Display text to code for every language offered; the panel shows the texts and saves the
        // matching code.
        HashMap<String, String> languageMap = new HashMap<String, String>();
        for (ValueDisplayTextTO language : AbstractUserDetailView.referenceList("UserLanguages")) {
            languageMap.put(language.getDisplayText(), language.getValue());
        }
        createUserDetailsPnl = new CreateCVAUserDetailsPanel(languageMap, CreateUserDetailsPanel.CREATE_MODE);
        createUserDetailsPnl.setBorder(new SBI18NTitledBorder(getTitledBorderName()));
        contactDetailsPanel = new ContactDetailsPanel();
        contactDetailsPanel.setBorder(new SBI18NTitledBorder("INIcontactDetails"));
        setLayout(new BorderLayout());
        add(createUserDetailsPnl, BorderLayout.NORTH);
        add(contactDetailsPanel, BorderLayout.CENTER);
        SBPanel buttons = new SBPanel(new FlowLayout(FlowLayout.RIGHT));
        // The first argument is the action key that validateScreen compares with "Save".
        buttons.add(new SBNavButton("Save", "INIsave"));
        buttons.add(new SBNavButton("Cancel", "INIcancel"));
        add(buttons, BorderLayout.SOUTH);
    }

    /** The signed-in user, whose language a new user gets unless another is chosen. */
    public Object fetchInitializationData() {
        createUserDetailsPnl.fetchLoggedinUserDetails();
        // Nothing is passed on, because setInitializationDataOnScreen works from the panel's own
        // state.
        return null;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        createUserDetailsPnl.setLoggedinUserDefaults();
    }

    public void notifyAction(String actionKey) {
    }

    /** Save goes on only when the details and the contact details are valid. */
    public boolean validateScreen(String actionKey) {
        // Cancel and any other action pass without checks.
        if (!"Save".equals(actionKey)) {
            return true;
        }
        ArrayList<SBMessage> messages = new ArrayList<SBMessage>();
        // Both panels are always validated, so all errors from both show at once instead of
        // stopping at the first panel.
        messages.addAll(createUserDetailsPnl.validateScreenElements());
        messages.addAll(contactDetailsPanel.validateScreenElements());
        if (!messages.isEmpty()) {
            setMessages(messages);
            return false;
        }
        return true;
    }

    /** The new user, of the signed-in user's customer. */
    public AbstractCRUDTO getCRUDTO() {
        PersonTO person = new PersonTO();
        // The fields are read as they stand, without checking; a date that cannot be read becomes
        // null.
        createUserDetailsPnl.fillPersonTO(person);
        person.setPersonContactDetailsTO(contactDetailsPanel.getContactDetails());
        PersonCRUDTO crudTO = new PersonCRUDTO();
        // The person id and name are copied onto the request as well as the full person.
        crudTO.setAction("Create");
        crudTO.setPersonID(person.getPersonID());
        crudTO.setPersonName(person.getFirstName());
        crudTO.setPersonTO(person);
        return crudTO;
    }

    public long getCustomerKey() {
        return UserSingleton.getCustomerKey();
    }
}
