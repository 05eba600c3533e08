/*
 * Holds the roles returned for a role search as a list of CustomerRoleTO.
 */
package za.co.sb.admin.to.customerrole;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * The customer's roles that match a CustomerRoleListQueryTO.
 */
public class CustomerRoleListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty. Getter and setter are named getList and setCustomerRolesList, so bean tools
     * see two separate properties, one read-only and one write-only.
     */
    private List<CustomerRoleTO> customerRolesList = new ArrayList<CustomerRoleTO>();

    public void setCustomerRolesList(List<CustomerRoleTO> customerRolesList) {
        this.customerRolesList = customerRolesList;
    }

    public List<CustomerRoleTO> getList() {
        return customerRolesList;
    }
}
