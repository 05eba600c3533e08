/*
 * Holds the figures of one customer dashboard: counts of audits, authorisations and message
 * alerts, days until a password change, and the token's requirement flag, status and days to its
 * effective date. The audit and authorisation counts are carried as strings, the alert count as a
 * primitive int, and the day counts and token flag as wrapper types.
 */
package za.co.sb.admin.cva.to.dashboard;

import za.co.sb.core.to.TransferObject;

/**
 * The counts and days the customer dashboard shows; each dashboard call fills its own fields and
 * leaves the others unset.
 */
public class CustomerDashboardTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String numberOfCustomerAudits;
    private String numberOfCustomerAuthorisations;
    /**
     * This is a primitive int, so a call that does not fill it leaves 0, which reads the same as
     * having no alerts.
     */
    private int messageAlertCount;
    /**
     * This field and the Boolean and Long below stay null when a dashboard call leaves them unset.
     * Readers must check for null before unboxing, or they get a NullPointerException.
     */
    private Long daysToChangePassword;
    private Boolean isTokenRquired;
    private Long numOfDaysLeftToTokenEffectiveDate;
    private String tokenStatus;

    public String getNumberOfCustomerAudits() {
        return numberOfCustomerAudits;
    }

    public void setNumberOfCustomerAudits(String numberOfCustomerAudits) {
        this.numberOfCustomerAudits = numberOfCustomerAudits;
    }

    public String getNumberOfCustomerAuthorisations() {
        return numberOfCustomerAuthorisations;
    }

    public void setNumberOfCustomerAuthorisations(String numberOfCustomerAuthorisations) {
        this.numberOfCustomerAuthorisations = numberOfCustomerAuthorisations;
    }

    public int getMessageAlertCount() {
        return messageAlertCount;
    }

    public void setMessageAlertCount(int messageAlertCount) {
        this.messageAlertCount = messageAlertCount;
    }

    public Long getDaysToChangePassword() {
        return daysToChangePassword;
    }

    public void setDaysToChangePassword(Long daysToChangePassword) {
        this.daysToChangePassword = daysToChangePassword;
    }

    public Boolean getIsTokenRquired() {
        return isTokenRquired;
    }

    public void setIsTokenRquired(Boolean isTokenRquired) {
        this.isTokenRquired = isTokenRquired;
    }

    public Long getNumOfDaysLeftToTokenEffectiveDate() {
        return numOfDaysLeftToTokenEffectiveDate;
    }

    public void setNumOfDaysLeftToTokenEffectiveDate(Long numOfDaysLeftToTokenEffectiveDate) {
        this.numOfDaysLeftToTokenEffectiveDate = numOfDaysLeftToTokenEffectiveDate;
    }

    public String getTokenStatus() {
        return tokenStatus;
    }

    public void setTokenStatus(String tokenStatus) {
        this.tokenStatus = tokenStatus;
    }
}
