/*
 * Bundles a customer's account list with the customer's name and SWIFT BIC, so a printout gets all
 * three in one object.
 */
package za.co.sb.admin.cva.to.account;

import za.co.sb.admin.to.account.AccountListTO;
import za.co.sb.core.to.TransferObject;

/**
 * A customer's banking accounts as a printout shows them, with the customer's name and SWIFT BIC.
 */
public class AccountPrintListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Null until set, so a printout built from a new object has no account list.
     */
    private AccountListTO accountListTO;
    /**
     * The capitalisation of the getter and setter makes the bean property name bicCodeforPrint,
     * with a lowercase f.
     */
    private String bicCodeforPrint;
    private String customerName;

    public AccountListTO getAccountListTO() {
        return accountListTO;
    }

    public void setAccountListTO(AccountListTO accountListTO) {
        this.accountListTO = accountListTO;
    }

    public String getBicCodeforPrint() {
        return bicCodeforPrint;
    }

    public void setBicCodeforPrint(String bicCodeforPrint) {
        this.bicCodeforPrint = bicCodeforPrint;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
