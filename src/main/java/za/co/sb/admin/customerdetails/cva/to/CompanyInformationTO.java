/*
 * Describes a customer company's master data as a bean of getters and setters. Because the getters
 * follow bean naming, introspection such as UserUtilities.showProperties finds properties named
 * companyName, suspended, pwdChangeFrequency and so on.
 */
package za.co.sb.admin.customerdetails.cva.to;

import za.co.sb.core.to.TransferObject;

/**
 * The customer's company as the bank holds it: names and ids, its relationship manager, its status
 * (a one-letter code, with the suspended flag and the authorisation status of a pending change) and
 * how often its users must change their passwords.
 */
public class CompanyInformationTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String companyName;
    private String externalId;
    private String systemId;
    private String bankRelationshipManager;
    private String registrationNumber;
    /**
     * A String, so nothing here limits it to one letter; it is stored separately from suspended,
     * and this class does not keep the two in step.
     */
    private String status;
    /**
     * A primitive boolean, so a new object reads as not suspended until set. The getter
     * isSuspended still makes this a bean property named suspended.
     */
    private boolean suspended;
    /**
     * Stored and returned as given; this class attaches no meaning to its values.
     */
    private String authoriseStatus;
    /**
     * A primitive int, so an unset frequency reads as 0; this class sets no unit or range.
     */
    private int pwdChangeFrequency;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getBankRelationshipManager() {
        return bankRelationshipManager;
    }

    public void setBankRelationshipManager(String bankRelationshipManager) {
        this.bankRelationshipManager = bankRelationshipManager;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public String getAuthoriseStatus() {
        return authoriseStatus;
    }

    public void setAuthoriseStatus(String authoriseStatus) {
        this.authoriseStatus = authoriseStatus;
    }

    public int getPwdChangeFrequency() {
        return pwdChangeFrequency;
    }

    public void setPwdChangeFrequency(int pwdChangeFrequency) {
        this.pwdChangeFrequency = pwdChangeFrequency;
    }
}
