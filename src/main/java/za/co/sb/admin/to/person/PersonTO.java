/*
 * Gathers one user's identity, identification, language, gender, status, flags, linked customers,
 * credentials, contact details and addresses. Several values come in pairs of a raw value and a
 * display form, such as dateOfBirth and birthDate, language and languageDisplay, and status and
 * statusDescription. The setters store each value on its own, so keeping a pair in step is the
 * caller's job. isSuspended, getCustomerDesignatedPerson and getSelfAdministrator work out their
 * answers from status and the two boolean flags.
 */
package za.co.sb.admin.to.person;

import java.util.Date;
import java.util.List;
import za.co.sb.admin.cva.to.customer.CVACustomerTO;
import za.co.sb.admin.to.credentials.PasswordCredentialsTO;
import za.co.sb.admin.to.credentials.TokenCredentialsTO;
import za.co.sb.core.to.TransferObject;

/**
 * A user of the customer: identity, status, contact details, address, credentials and the customers the person belongs to.
 */
public class PersonTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * A primitive long, so an unset key reads as 0; PersonCRUDTO and PersonUpdateContactDetailsTO
     * hold the key the same way.
     */
    private long personKey;
    /**
     * The user id, which PersonListQueryTO filters on under the name userId.
     */
    private String personID;
    /**
     * Only firstName and lastName are held here, while PersonCRUDTO carries a single personName.
     * No method here joins the two names into one.
     */
    private String firstName;
    /**
     * dateOfBirth keeps the Date and birthDate keeps a String form; setting one never updates the
     * other.
     */
    private Date dateOfBirth;
    private String birthDate;
    /**
     * A Long key for the identification type, with identificationType holding its text; the two
     * are set separately.
     */
    private Long identificationTypeKey;
    private String identificationType;
    private String identificationNumber;
    private String language;
    private String languageDisplay;
    private String gender;
    private String status;
    private String statusDescription;
    /**
     * Primitive flags start false. getCustomerDesignatedPerson and getSelfAdministrator wrap them
     * as Boolean for list rows, while strDesignatedPerson and strSelfAdministrator hold separate
     * text forms that these flags never update.
     */
    private boolean designated;
    private boolean selfAdministrator;
    private String strDesignatedPerson;
    private String strSelfAdministrator;
    private String action;
    private String authoriseStatus;
    /**
     * Both lists hold CVACustomerTO entries and stay null until set, so callers must check for
     * null before looping over them.
     */
    private List<CVACustomerTO> custPersons;
    private List<CVACustomerTO> bankPersons;
    /**
     * The token and password credentials travel as separate objects, and either one stays null if
     * it is not set.
     */
    private TokenCredentialsTO tokenCredentialsTO;
    private PasswordCredentialsTO passwordCredentialsTO;
    /**
     * Contact numbers and flags live in PersonContactDetailsTO, yet emailAddress and
     * alternatePhoneNumber also sit directly on this class. The same value can therefore appear in
     * two places and differ.
     */
    private PersonContactDetailsTO personContactDetailsTO;
    private String emailAddress;
    /**
     * These address fields belong to the person itself, while the postal address is held apart in
     * personPostalAddressTO.
     */
    private String street;
    private String suburb;
    private String city;
    private String postalCode;
    /**
     * countryCode and country are stored independently, so setting one leaves the other unchanged.
     */
    private String countryCode;
    private String country;
    private String bic;
    private String customerName;
    /**
     * Kept as a String, not a Date, so no date parsing or formatting happens here.
     */
    private String dateAndTime;
    /**
     * A primitive long that defaults to 0; PersonUpdateContactDetailsTO carries a version in the
     * same way.
     */
    private long version;

    public long getPersonKey() {
        return personKey;
    }

    public void setPersonKey(long personKey) {
        this.personKey = personKey;
    }

    public String getPersonID() {
        return personID;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public Long getIdentificationTypeKey() {
        return identificationTypeKey;
    }

    public void setIdentificationTypeKey(Long identificationTypeKey) {
        this.identificationTypeKey = identificationTypeKey;
    }

    public String getIdentificationType() {
        return identificationType;
    }

    public void setIdentificationType(String identificationType) {
        this.identificationType = identificationType;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguageDisplay() {
        return languageDisplay;
    }

    public void setLanguageDisplay(String languageDisplay) {
        this.languageDisplay = languageDisplay;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public boolean isDesignated() {
        return designated;
    }

    public void setDesignated(boolean designated) {
        this.designated = designated;
    }

    public boolean isSelfAdministrator() {
        return selfAdministrator;
    }

    public void setSelfAdministrator(boolean selfAdministrator) {
        this.selfAdministrator = selfAdministrator;
    }

    public String getStrDesignatedPerson() {
        return strDesignatedPerson;
    }

    public void setStrDesignatedPerson(String strDesignatedPerson) {
        this.strDesignatedPerson = strDesignatedPerson;
    }

    public String getStrSelfAdministrator() {
        return strSelfAdministrator;
    }

    public void setStrSelfAdministrator(String strSelfAdministrator) {
        this.strSelfAdministrator = strSelfAdministrator;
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

    public List<CVACustomerTO> getCustPersons() {
        return custPersons;
    }

    public void setCustPersons(List<CVACustomerTO> custPersons) {
        this.custPersons = custPersons;
    }

    public List<CVACustomerTO> getBankPersons() {
        return bankPersons;
    }

    public void setBankPersons(List<CVACustomerTO> bankPersons) {
        this.bankPersons = bankPersons;
    }

    public TokenCredentialsTO getTokenCredentialsTO() {
        return tokenCredentialsTO;
    }

    public void setTokenCredentialsTO(TokenCredentialsTO tokenCredentialsTO) {
        this.tokenCredentialsTO = tokenCredentialsTO;
    }

    public PasswordCredentialsTO getPasswordCredentialsTO() {
        return passwordCredentialsTO;
    }

    public void setPasswordCredentialsTO(PasswordCredentialsTO passwordCredentialsTO) {
        this.passwordCredentialsTO = passwordCredentialsTO;
    }

    public PersonContactDetailsTO getPersonContactDetailsTO() {
        return personContactDetailsTO;
    }

    public void setPersonContactDetailsTO(PersonContactDetailsTO personContactDetailsTO) {
        this.personContactDetailsTO = personContactDetailsTO;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getSuburb() {
        return suburb;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDateAndTime() {
        return dateAndTime;
    }

    public void setDateAndTime(String dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /** A person of status S is suspended. */
    public boolean isSuspended() {
        // Compares the literal first, so a null status gives false instead of throwing. Any other
        // value, for example "A" or "s", also gives false, because the match is exact and
        // case-sensitive.
        return "S".equals(status);
    }

    /** Whether the person is the customer's designated person, as a list row shows it. */
    public Boolean getCustomerDesignatedPerson() {
        // Wraps the primitive designated flag, so the result is never null: designated true gives
        // Boolean.TRUE. There is no matching setter, so setDesignated is what changes this answer.
        return Boolean.valueOf(designated);
    }

    /** Whether the person administers the customer's users, as a list row shows it. */
    public Boolean getSelfAdministrator() {
        // Wraps selfAdministrator in the same way and never returns null; setSelfAdministrator
        // changes it.
        return Boolean.valueOf(selfAdministrator);
    }

    /**
     * A second alternatePhoneNumber, independent of the one in PersonContactDetailsTO; setting
     * either one leaves the other as it was.
     */
    private String alternatePhoneNumber;
    /**
     * Null until set. It holds the postal address apart from the street, suburb, city and
     * postalCode fields on this class.
     */
    private PersonPostalAddressTO personPostalAddressTO;

    public String getAlternatePhoneNumber() {
        return alternatePhoneNumber;
    }

    public void setAlternatePhoneNumber(String alternatePhoneNumber) {
        this.alternatePhoneNumber = alternatePhoneNumber;
    }

    public PersonPostalAddressTO getPersonPostalAddressTO() {
        return personPostalAddressTO;
    }

    public void setPersonPostalAddressTO(PersonPostalAddressTO personPostalAddressTO) {
        this.personPostalAddressTO = personPostalAddressTO;
    }

    /**
     * Pairs with firstName; no getter here returns a combined full name.
     */
    private String lastName;

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
