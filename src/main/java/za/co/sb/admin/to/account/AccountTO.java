package za.co.sb.admin.to.account;

import za.co.sb.core.to.TransferObject;

/**
 * A bank account: its key, name, owner, domestic and international numbers, branch (sort code), bank,
 * SWIFT BIC, currency, serial number and type; an export row carries the number and sort code as such.
 */
public class AccountTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long entityKey;
    private String accountName;
    private String domesticAccountNumber;
    private String internationalAccountNumber;
    private String accountOwner;
    private String swiftBicCode;
    private String bankName;
    private String domesticBranchIdentifier;
    private String currency;
    private String accountNumber;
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
}
