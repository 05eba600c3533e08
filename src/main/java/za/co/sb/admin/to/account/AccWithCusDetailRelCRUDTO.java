/*
 * Groups an account's details, its type and its customer-access list into one object so they
 * travel together. The account and type fields start null. The relationship holder starts as an
 * empty object, so getCusDetailRelationshipTO returns non-null unless a caller sets null.
 */
package za.co.sb.admin.to.account;

import za.co.sb.admin.to.account.cusrelationship.AccCusDetailRelationshipListTO;
import za.co.sb.core.to.TransferObject;

/**
 * A banking account's details with its type and the customers that have access to it.
 */
public class AccWithCusDetailRelCRUDTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private AccountCRUDTO accountCRUDTO;
    private AccountTypeTO accountTypeTO;
    /**
     * Created eagerly so callers can add relationships through the getter's list without a null
     * check.
     */
    private AccCusDetailRelationshipListTO cusDetailRelationshipTO = new AccCusDetailRelationshipListTO();

    public AccountCRUDTO getAccountCRUDTO() {
        return accountCRUDTO;
    }

    public void setAccountCRUDTO(AccountCRUDTO accountCRUDTO) {
        this.accountCRUDTO = accountCRUDTO;
    }

    public AccountTypeTO getAccountTypeTO() {
        return accountTypeTO;
    }

    public void setAccountTypeTO(AccountTypeTO accountTypeTO) {
        this.accountTypeTO = accountTypeTO;
    }

    public AccCusDetailRelationshipListTO getCusDetailRelationshipTO() {
        return cusDetailRelationshipTO;
    }

    public void setCusDetailRelationshipTO(AccCusDetailRelationshipListTO cusDetailRelationshipTO) {
        this.cusDetailRelationshipTO = cusDetailRelationshipTO;
    }
}
