/*
 * Carries one account in several roles: the core account fields, the export columns accountNumber
 * and sortCode, agreement and reporting attributes, and from-account billing data (fromAccountKey,
 * fees). Every field is independent: nothing copies domesticAccountNumber into accountNumber or
 * domesticBranchIdentifier into sortCode, so code that fills one role must set that role's fields
 * itself. Boxed keys stay null until set, and suspended defaults to false. NominatedAccountTO
 * extends this class, so fields added here also appear on nominated accounts.
 */
package za.co.sb.admin.to.account;

import za.co.sb.core.to.TransferObject;

/**
 * A bank account: its key, name, owner, domestic and international numbers, branch (sort code), bank,
 * SWIFT BIC, currency, serial number and type; an export row carries the number and sort code as such; as a
 * from-account of a billing account, its from-account key and the FIXED or VARIABLE fees it is billed.
 */
public class AccountTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so it is null until a key is set; nothing here checks it.
     */
    private Long entityKey;
    private String accountName;
    private String domesticAccountNumber;
    private String internationalAccountNumber;
    private String accountOwner;
    private String swiftBicCode;
    private String bankName;
    private String domesticBranchIdentifier;
    private String currency;
    /**
     * Export copy of the account number, separate from domesticAccountNumber and
     * internationalAccountNumber; no getter here falls back to either when this is null.
     */
    private String accountNumber;
    /**
     * Export branch code, kept apart from domesticBranchIdentifier; the two can differ unless the
     * filler keeps them equal.
     */
    private String sortCode;
    private String serialNumber;
    private String accountType;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getDomesticAccountNumber() {
        return domesticAccountNumber;
    }

    public void setDomesticAccountNumber(String domesticAccountNumber) {
        this.domesticAccountNumber = domesticAccountNumber;
    }

    public String getInternationalAccountNumber() {
        return internationalAccountNumber;
    }

    public void setInternationalAccountNumber(String internationalAccountNumber) {
        this.internationalAccountNumber = internationalAccountNumber;
    }

    public String getAccountOwner() {
        return accountOwner;
    }

    public void setAccountOwner(String accountOwner) {
        this.accountOwner = accountOwner;
    }

    public String getSwiftBicCode() {
        return swiftBicCode;
    }

    public void setSwiftBicCode(String swiftBicCode) {
        this.swiftBicCode = swiftBicCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getDomesticBranchIdentifier() {
        return domesticBranchIdentifier;
    }

    public void setDomesticBranchIdentifier(String domesticBranchIdentifier) {
        this.domesticBranchIdentifier = domesticBranchIdentifier;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /** The kinds of fees a from-account is billed. */
    public enum FeesTypeEnum {
        FIXED, VARIABLE
    }

    private String accountNickname;

    private String bankGroupId;

    private String authoriseStatus;

    private String countryCode;

    private String domesticBankIdentifier;

    /**
     * Reporting cycle and format are free text; no allowed values are checked here.
     */
    private String reportingCycle;

    private String reportingFormat;

    /**
     * General status, separate from authoriseStatus; neither is derived from the other.
     */
    private String status;

    /**
     * Key of this account's link to an agreement, distinct from entityKey; boxed and null until
     * set.
     */
    private Long agreementAccountKey;

    /**
     * Used together with fees for the from-account role; null until set.
     */
    private Long fromAccountKey;

    /**
     * Fee kind as text. Compare it with a FeesTypeEnum name using equals, because == on strings
     * compares references.
     */
    private String fees;

    /**
     * Primitive, so an account whose suspension was never set reads as not suspended.
     */
    private boolean suspended;

    public String getAccountNickname() {
        return accountNickname;
    }

    public void setAccountNickname(String accountNickname) {
        this.accountNickname = accountNickname;
    }

    public String getBankGroupId() {
        return bankGroupId;
    }

    public void setBankGroupId(String bankGroupId) {
        this.bankGroupId = bankGroupId;
    }

    public String getAuthoriseStatus() {
        return authoriseStatus;
    }

    public void setAuthoriseStatus(String authoriseStatus) {
        this.authoriseStatus = authoriseStatus;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDomesticBankIdentifier() {
        return domesticBankIdentifier;
    }

    public void setDomesticBankIdentifier(String domesticBankIdentifier) {
        this.domesticBankIdentifier = domesticBankIdentifier;
    }

    public String getReportingCycle() {
        return reportingCycle;
    }

    public void setReportingCycle(String reportingCycle) {
        this.reportingCycle = reportingCycle;
    }

    public String getReportingFormat() {
        return reportingFormat;
    }

    public void setReportingFormat(String reportingFormat) {
        this.reportingFormat = reportingFormat;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getAgreementAccountKey() {
        return agreementAccountKey;
    }

    public void setAgreementAccountKey(Long agreementAccountKey) {
        this.agreementAccountKey = agreementAccountKey;
    }

    public Long getFromAccountKey() {
        return fromAccountKey;
    }

    public void setFromAccountKey(Long fromAccountKey) {
        this.fromAccountKey = fromAccountKey;
    }

    public String getFees() {
        return fees;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }
}
