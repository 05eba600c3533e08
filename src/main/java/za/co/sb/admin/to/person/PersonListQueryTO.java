/*
 * Carries the filters for looking up persons, on top of what ListQueryTransferObject supplies. A
 * single person is found by personKey within customerKey; otherwise the other fields narrow the
 * customer's person list. The nullable types (Long, String, Date and Boolean) stand for criteria
 * that may be absent. customerKey is a primitive long, so it always has a value, which is 0 if it
 * was never set.
 */
package za.co.sb.admin.to.person;

import java.util.Date;

import za.co.sb.core.to.ListQueryTransferObject;

/**
 * Filters of a person look-up: the person's key within the customer, or the search criteria of the
 * customer's person list (blank criteria are null and do not filter).
 */
public class PersonListQueryTO extends ListQueryTransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * A Long so that null means no single person was asked for.
     */
    private Long personKey;
    private long customerKey;
    private String userId;
    private String personName;
    /**
     * Date is mutable, and the field keeps the caller's instance as is.
     */
    private Date dateOfBirth;
    private String identificationNumber;
    private String city;
    private String userStatus;
    private String passwordStatus;
    private String countryCode;
    /**
     * Boolean rather than boolean, so null leaves this filter out, while TRUE or FALSE selects
     * persons with or without the flag. PersonTO answers the same question through
     * getCustomerDesignatedPerson.
     */
    private Boolean customerDesignatedPerson;
    /**
     * Works the same way as customerDesignatedPerson: null means no filter.
     */
    private Boolean selfAdministratorPerson;

    public Long getPersonKey() {
        return personKey;
    }

    public void setPersonKey(Long personKey) {
        this.personKey = personKey;
    }

    /**
     * Lets a key arrive as text. Null stays null and "42" becomes 42, but text with letters or
     * spaces makes Long.valueOf throw NumberFormatException.
     */
    public void setPersonKey(String personKey) {
        this.personKey = personKey == null ? null : Long.valueOf(personKey);
    }

    public long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(long customerKey) {
        this.customerKey = customerKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getPasswordStatus() {
        return passwordStatus;
    }

    public void setPasswordStatus(String passwordStatus) {
        this.passwordStatus = passwordStatus;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Boolean getCustomerDesignatedPerson() {
        return customerDesignatedPerson;
    }

    public void setCustomerDesignatedPerson(Boolean customerDesignatedPerson) {
        this.customerDesignatedPerson = customerDesignatedPerson;
    }

    public Boolean getSelfAdministratorPerson() {
        return selfAdministratorPerson;
    }

    public void setSelfAdministratorPerson(Boolean selfAdministratorPerson) {
        this.selfAdministratorPerson = selfAdministratorPerson;
    }
}
