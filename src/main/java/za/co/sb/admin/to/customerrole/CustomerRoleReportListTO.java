/*
 * Bundles a role list with the search text that produced it and a BIC for the printed report.
 */
package za.co.sb.admin.to.customerrole;

import za.co.sb.core.to.TransferObject;

/**
 * The listed roles as Print and Export report them, with the search they answer and the bank's BIC.
 */
public class CustomerRoleReportListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Initialised to a CustomerRoleListTO that itself starts with an empty list, so
     * getCustomerRolesList().getList() is non-null unless a setter replaces it.
     */
    private CustomerRoleListTO customerRolesList = new CustomerRoleListTO();
    /**
     * Echoes the search text for the report header; it is not applied to the list here.
     */
    private String roleNameSearch;
    private String bicCodeforPrint;

    public CustomerRoleListTO getCustomerRolesList() {
        return customerRolesList;
    }

    public void setCustomerRolesList(CustomerRoleListTO customerRolesList) {
        this.customerRolesList = customerRolesList;
    }

    public String getRoleNameSearch() {
        return roleNameSearch;
    }

    public void setRoleNameSearch(String roleNameSearch) {
        this.roleNameSearch = roleNameSearch;
    }

    public String getBicCodeforPrint() {
        return bicCodeforPrint;
    }

    public void setBicCodeforPrint(String bicCodeforPrint) {
        this.bicCodeforPrint = bicCodeforPrint;
    }
}
