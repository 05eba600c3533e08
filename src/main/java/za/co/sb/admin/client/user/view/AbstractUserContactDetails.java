/*
 * Shows a user's contact details as read-only fields. initializeAndLayoutComponents places the
 * subclass's panel at the top, and showContactDetails fills that panel's fields from a contact
 * object.
 */
package za.co.sb.admin.client.user.view;

import java.awt.BorderLayout;

import za.co.sb.admin.to.person.PersonContactDetailsTO;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.SimpleFieldContainer;

/**
 * A user's contact details, read only; the subclass lays out the fields, each named after the
 * contact property it shows.
 */
public abstract class AbstractUserContactDetails extends SBPanel {

    private static final long serialVersionUID = 1L;

    protected SimpleFieldContainer pnlContactInfo;
    protected int componentWidth = 180;

    protected abstract SimpleFieldContainer getContactInformationPanel();

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        add(getContactInformationPanel(), BorderLayout.NORTH);
    }

    public void showContactDetails(PersonContactDetailsTO contact) {
        // UserUtilities fills the subclass panel's fields from the contact object's properties of
        // the same names.
        UserUtilities.showProperties(getContactInformationPanel(), contact);
    }
}
