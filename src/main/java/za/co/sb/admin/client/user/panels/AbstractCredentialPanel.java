/*
 * A base panel that shows a user's credentials in a table placed in the centre of a BorderLayout.
 * Subclasses supply the table and fill it in setCredentialListData from personTO, which
 * setCustomerPersonTO sets. entityKey holds the key of the chosen credential for the next screen.
 */
package za.co.sb.admin.client.user.panels;

import java.awt.BorderLayout;

import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;

/**
 * The credentials of a user in a table, a row a credential; the key of the credential a user picks
 * is kept for the screen it opens.
 */
public abstract class AbstractCredentialPanel extends SBPanel {

    private static final long serialVersionUID = 1L;

    protected SBScrollableTable3 tblCredentialList;
    protected SBTable3 table;
    protected SBTableModel3 model;
    protected PersonTO personTO;
    private Long entityKey;

    public AbstractCredentialPanel() {
        super(new BorderLayout());
        // This runs during construction, before a subclass's field initializers, so
        // getTblUserCredentialList must build its table on demand rather than rely on subclass
        // fields being set.
        add(getTblUserCredentialList(), BorderLayout.CENTER);
    }

    public abstract SBScrollableTable3 getTblUserCredentialList();

    /** Shows the person's credentials. */
    public abstract void setCredentialListData();

    /** The person whose credentials the panel shows. */
    public void setCustomerPersonTO(PersonTO personTO) {
        this.personTO = personTO;
    }

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }
}
