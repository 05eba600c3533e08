/*
 * Holds the editable fields of one banking account as plain strings, each with its own getter and
 * setter and no checks. Every field is null until set, and any text is accepted. No field is
 * derived from another: the domestic and international numbers, branch identifier and SWIFT BIC
 * are stored independently, so keeping them consistent is up to the code that fills the object.
 */
package za.co.sb.admin.to.account;

import za.co.sb.core.to.TransferObject;

/**
 * The details of one banking account: names, domestic and international numbers, bank, branch, country,
 * currency, the action awaiting authorisation (N none) with its authorisation status, and the host-to-host interim statement type.
 */
public class AccountCRUDTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String accountName;
    private String accountOwner;
    /**
     * Stored as free text; this class does not restrict it to any set of interim statement types.
     */
    private String interimStatementType;
    private String domesticAccountNumber;
    private String currency;
    private String bankName;
    private String branchName;
    private String domesticBranchIdentifier;
    /**
     * No length or format check, so the filler must supply the country code in the form the
     * receiver expects.
     */
    private String countryCode;
    private String swiftBicCode;
    private String internationalAccountNumber;
    /**
     * Any string can be stored, including values other than N, and nothing here checks it against
     * authoriseStatus.
     */
    private String action;
    /**
     * Authorisation state of the pending action, read alongside action; this class never derives
     * one from the other.
     */
    private String authoriseStatus;
    /**
     * Kept as a String, so no numeric conversion happens here and the text passes through
     * unchanged.
     */
    private String serialNumber;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountOwner() {
        return accountOwner;
    }

    public void setAccountOwner(String accountOwner) {
        this.accountOwner = accountOwner;
    }

    public String getInterimStatementType() {
        return interimStatementType;
    }

    public void setInterimStatementType(String interimStatementType) {
        this.interimStatementType = interimStatementType;
    }

    public String getDomesticAccountNumber() {
        return domesticAccountNumber;
    }

    public void setDomesticAccountNumber(String domesticAccountNumber) {
        this.domesticAccountNumber = domesticAccountNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getDomesticBranchIdentifier() {
        return domesticBranchIdentifier;
    }

    public void setDomesticBranchIdentifier(String domesticBranchIdentifier) {
        this.domesticBranchIdentifier = domesticBranchIdentifier;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getSwiftBicCode() {
        return swiftBicCode;
    }

    public void setSwiftBicCode(String swiftBicCode) {
        this.swiftBicCode = swiftBicCode;
    }

    public String getInternationalAccountNumber() {
        return internationalAccountNumber;
    }

    public void setInternationalAccountNumber(String internationalAccountNumber) {
        this.internationalAccountNumber = internationalAccountNumber;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAuthoriseStatus() {
        return authoriseStatus;
    }

    public void setAuthoriseStatus(String authoriseStatus) {
        this.authoriseStatus = authoriseStatus;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
