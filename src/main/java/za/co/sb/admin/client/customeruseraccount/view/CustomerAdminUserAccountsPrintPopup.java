/*
 * Holds the accounts to print and lays out two print choices, one for the listed accounts and one
 * for a single account, as navigation buttons named PrintList and PrintAccount. The single-account
 * button is enabled only if an account was set before initialize ran; setting one afterwards
 * leaves the button as it was.
 */
package za.co.sb.admin.client.customeruseraccount.view;

import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountListTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.label.SBI18NLabel;

/**
 * Prints the listed accounts (PrintList) or the selected one (PrintAccount, where one is selected).
 */
public class CustomerAdminUserAccountsPrintPopup {

    private CustomerUserAccountListTO customerUserAccountListTO;
    private CustomerUserAccountTO customerUserAccountTO;

    /** Lays the choices out through the helper of the panel that holds them. */
    public void initialize(FluentGridBagHelper helper) {
        helper.insets(5, 5, 5, 5).anchorW();
        helper.add(new SBI18NLabel("INIprintListedAccounts")).add(new SBNavButton("PrintList", "INIprint")).newRow();
        SBNavButton printAccount = new SBNavButton("PrintAccount", "INIprint");
        // Read once at layout time, so setCustomerUserAccountTO must come before initialize for
        // this button to be enabled.
        printAccount.setEnabled(customerUserAccountTO != null);
        helper.add(new SBI18NLabel("INIprintSelectedAccount")).add(printAccount).newRow();
        helper.add(new SBNavButton("Close", "INIclose"));
    }

    public CustomerUserAccountListTO getCustomerUserAccountListTO() {
        return customerUserAccountListTO;
    }

    public void setCustomerUserAccountListTO(CustomerUserAccountListTO customerUserAccountListTO) {
        this.customerUserAccountListTO = customerUserAccountListTO;
    }

    public CustomerUserAccountTO getCustomerUserAccountTO() {
        return customerUserAccountTO;
    }

    public void setCustomerUserAccountTO(CustomerUserAccountTO customerUserAccountTO) {
        this.customerUserAccountTO = customerUserAccountTO;
    }
}
