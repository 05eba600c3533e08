/*
 * A serializable carrier with one getter and one setter per field; it holds values and applies no
 * checks or logic.
 */
package za.co.sb.admin.to.account.cusrelationship;

import za.co.sb.core.to.TransferObject;

/**
 * A customer that has access to a banking account: its name, id, bank, country code and company registration number; its status
 * (N when no change awaits authorisation, else the action), whether it is suspended, and the authorisation status.
 */
public class AccCusDetailRelationshipTO implements TransferObject {
    /**
     * Fixed at 1, so Java serialization matches instances by this number instead of one computed
     * from the class shape.
     */
    private static final long serialVersionUID = 1L;
    private String customerName;
    private String customerId;
    private String customerBankName;
    private String customerCountry;
    private String customerRegistrationNumber;
    private char customerStatus;
    /**
     * Primitive, so an unset value reads as false, that is, not suspended.
     */
    private boolean customerSuspended;
    private String authoriseStatus;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerBankName() {
        return customerBankName;
    }

    public void setCustomerBankName(String customerBankName) {
        this.customerBankName = customerBankName;
    }

    public String getCustomerCountry() {
        return customerCountry;
    }

    public void setCustomerCountry(String customerCountry) {
        this.customerCountry = customerCountry;
    }

    public String getCustomerRegistrationNumber() {
        return customerRegistrationNumber;
    }

    public void setCustomerRegistrationNumber(String customerRegistrationNumber) {
        this.customerRegistrationNumber = customerRegistrationNumber;
    }

    public char getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(char customerStatus) {
        this.customerStatus = customerStatus;
    }

    public boolean getCustomerSuspended() {
        return customerSuspended;
    }

    public void setCustomerSuspended(boolean customerSuspended) {
        this.customerSuspended = customerSuspended;
    }

    public String getAuthoriseStatus() {
        return authoriseStatus;
    }

    public void setAuthoriseStatus(String authoriseStatus) {
        this.authoriseStatus = authoriseStatus;
    }
}
