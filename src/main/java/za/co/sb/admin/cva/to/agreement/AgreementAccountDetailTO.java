/*
 * Describes one account of an agreement with bean getters and setters, every value a String. The
 * IBAN and BIC fields follow bean naming, so introspection reports them as IBAN and swiftBIC.
 */
package za.co.sb.admin.cva.to.agreement;

import za.co.sb.core.to.TransferObject;

/** An account of an agreement as the agreement details show it. */
public class AgreementAccountDetailTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String accountName;
    private String accountNumber;
    /**
     * The field name starts with two capitals, so the bean property from getIBAN is IBAN, not
     * iBAN; a field matched to it by name must use IBAN.
     */
    private String IBAN;
    private String accountOwner;
    private String swiftBIC;
    private String bankName;
    /**
     * Stored as text, so leading zeros in a code survive.
     */
    private String sortCode;
    private String currency;
    /**
     * Each account row carries the agreement's description itself, so a list of accounts can show
     * it without the parent object.
     */
    private String agreementDescription;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getIBAN() {
        return IBAN;
    }

    public void setIBAN(String IBAN) {
        this.IBAN = IBAN;
    }

    public String getAccountOwner() {
        return accountOwner;
    }

    public void setAccountOwner(String accountOwner) {
        this.accountOwner = accountOwner;
    }

    public String getSwiftBIC() {
        return swiftBIC;
    }

    public void setSwiftBIC(String swiftBIC) {
        this.swiftBIC = swiftBIC;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAgreementDescription() {
        return agreementDescription;
    }

    public void setAgreementDescription(String agreementDescription) {
        this.agreementDescription = agreementDescription;
    }
}
