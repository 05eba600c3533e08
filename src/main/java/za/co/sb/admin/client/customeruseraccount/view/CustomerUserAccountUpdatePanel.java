/*
 * Reuses the create panel's form, with three differences. It has its own button row, it switches
 * the CRUD action between update and delete according to the button pressed, and it starts from an
 * existing account whose person key can be overridden.
 */
package za.co.sb.admin.client.customeruseraccount.view;

import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountCRUDTO;
import za.co.sb.core.client.components.containers.SBPanel;

/**
 * An account's roles changed (SelectRoles, CopyRoles) and saved, or the account deleted; its user
 * stays.
 */
public class CustomerUserAccountUpdatePanel extends CustomerUserAccountCreatePanel {

    private static final long serialVersionUID = 1L;
    private CustomerUserAccountCRUDTO originalUserAccountCRUDTO;
    private Long custPersonKey;

    public CustomerUserAccountUpdatePanel(String screenType) {
        super(screenType);
        // The screen starts in update mode; notifyAction may switch it to delete.
        setCrudAction("update");
    }

    @Override
    protected SBPanel buttons() {
        return CustomerUserAccountScreens.buttons("Save", "Delete", "Cancel");
    }

    /** Delete deletes the account, Save updates it. */
    @Override
    public void notifyAction(String actionKey) {
        // The superclass sees the action first and the CRUD action is set after it. Any key other
        // than Delete, Cancel included, therefore leaves the action at update.
        super.notifyAction(actionKey);
        setCrudAction("Delete".equals(actionKey) ? "delete" : "update");
    }

    public CustomerUserAccountCRUDTO getOriginalUserAccountCRUDTO() {
        return originalUserAccountCRUDTO;
    }

    /** The account as it was before the update, which the update starts from. */
    public void setOriginalUserAccountCRUDTO(CustomerUserAccountCRUDTO originalUserAccountCRUDTO) {
        this.originalUserAccountCRUDTO = originalUserAccountCRUDTO;
        // The account inside the original CRUD object is also handed to the form. The argument
        // must not be null, because its account is read here.
        setCustomerUserAccountTO(originalUserAccountCRUDTO.getCustomerUserAccountTO());
    }

    @Override
    public Long getCustPersonKey() {
        // A key set on this panel wins; until one is set, the superclass's key is used.
        return custPersonKey != null ? custPersonKey : super.getCustPersonKey();
    }

    public void setCustPersonKey(Long custPersonKey) {
        this.custPersonKey = custPersonKey;
    }
}
