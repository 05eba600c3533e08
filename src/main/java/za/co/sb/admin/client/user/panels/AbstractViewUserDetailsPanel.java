/*
 * Base for a read-only panel of a user's identity and status. Subclasses build pnlUserDetails in
 * initializeAndLayoutComponents, and showPerson copies the person's properties into the fields
 * whose names match them.
 */
package za.co.sb.admin.client.user.panels;

import za.co.sb.admin.client.user.view.UserUtilities;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.SimpleFieldContainer;

/**
 * The read-only identity and status of a user; subclasses lay out the fields, each named after the
 * person's property it shows.
 */
public abstract class AbstractViewUserDetailsPanel extends SBPanel {

    private static final long serialVersionUID = 1L;

    protected SimpleFieldContainer pnlUserDetails;

    public abstract void initializeAndLayoutComponents();

    public abstract void setInitializationDataOnScreen(Object data);

    /** Shows the person's values in the fields named after them. */
    public void showPerson(PersonTO personTO) {
        // Until a subclass has built pnlUserDetails, showPerson does nothing.
        if (pnlUserDetails != null) {
            UserUtilities.showProperties(pnlUserDetails, personTO);
        }
    }
}
