/*
 * Holds one token order as a flat bean to be saved. The order's own fields, the user chosen to
 * receive it, the users put on it, and the delivery address and contacts sit side by side rather
 * than nested. Every field starts null and every setter stores what it is given unchanged, so
 * nothing here checks an action code, a number or an address, and a reader must cope with any
 * field being null. The users map is held by reference, so changes a caller makes to it after
 * setAddPerson show through getAddPerson.
 */
package za.co.sb.admin.to.tokenorder;

import java.util.HashMap;
import za.co.sb.core.to.AbstractCRUDTO;

/**
 * A token order to save: its action (C create, R repair or update, D delete, A approve, DC decline), its keys, type, quantity, priority, designated person, users by user name, delivery details, status and the reason for a decline; dates are epoch milliseconds.
 */
public class TokenOrderCRUDTO extends AbstractCRUDTO {
    /**
     * Fixed serialization version: adding or removing a field does not by itself make older
     * serialized copies unreadable, and fields they lack come back at their defaults.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Any string is accepted: the action codes are not checked here, so a wrong or null code
     * passes through unchanged.
     */
    private String action;
    private Long orderNumber;
    private Long customerKey;
    private Long bankKey;
    private String bankGroupId;
    private String countryCode;
    private String orderType;
    /**
     * Held as text, not a number: nothing here parses it, so a value such as "3" or "three" is
     * stored exactly as given.
     */
    private String quantity;
    /**
     * Priority and billing exemption are kept as text, with no fixed set of values enforced here.
     */
    private String urgent;
    private String billingExcemption;
    /**
     * Both dates are boxed, so null means not set rather than the epoch. Unboxing a null one into
     * a long throws NullPointerException.
     */
    private Long createDate;
    private Long whenModified;
    private String orderStatus;
    private String reason;
    /**
     * The designated person travels as a key and a user name, not as a DesignatedPersonTO. The two
     * are set separately and nothing here keeps them consistent.
     */
    private Long designatedPersonKey;
    private String dPUserName;
    /**
     * Keyed by user name in a HashMap, so putting a second user under the same name replaces the
     * first. Iteration order is not the order users were added. Null until set.
     */
    private HashMap<String, UserDetailTO> addPerson;
    /**
     * The delivery type and the address and contact fields below are plain text, with no format or
     * length rules here.
     */
    private String deliveryType;
    private String firstName;
    private String lastName;
    /**
     * idType and identificationNumber are separate strings; nothing ties the number's format to
     * its type.
     */
    private String idType;
    private String identificationNumber;
    private String phoneNumber;
    private String alternatePhoneNumber;
    private String mobileNumber;
    private String emailAddress;
    private String addressLine1;
    private String addressLine2;
    private String country;
    private String townName;
    private String postalCode;
    private String state;
    private String splDeliveryInstuction;
    private String docToVerify;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Long getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Long orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public Long getBankKey() {
        return bankKey;
    }

    public void setBankKey(Long bankKey) {
        this.bankKey = bankKey;
    }

    public String getBankGroupId() {
        return bankGroupId;
    }

    public void setBankGroupId(String bankGroupId) {
        this.bankGroupId = bankGroupId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUrgent() {
        return urgent;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }

    public String getBillingExcemption() {
        return billingExcemption;
    }

    public void setBillingExcemption(String billingExcemption) {
        this.billingExcemption = billingExcemption;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Long getWhenModified() {
        return whenModified;
    }

    public void setWhenModified(Long whenModified) {
        this.whenModified = whenModified;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Long getDesignatedPersonKey() {
        return designatedPersonKey;
    }

    public void setDesignatedPersonKey(Long designatedPersonKey) {
        this.designatedPersonKey = designatedPersonKey;
    }

    /**
     * Under JavaBeans naming this getter defines the property DPUserName, not dPUserName, because
     * a name whose first two letters are capitals keeps its case. Tools that bind by property name
     * must use that form.
     */
    public String getDPUserName() {
        return dPUserName;
    }

    public void setDPUserName(String dPUserName) {
        this.dPUserName = dPUserName;
    }

    public HashMap<String, UserDetailTO> getAddPerson() {
        return addPerson;
    }

    public void setAddPerson(HashMap<String, UserDetailTO> addPerson) {
        this.addPerson = addPerson;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAlternatePhoneNumber() {
        return alternatePhoneNumber;
    }

    public void setAlternatePhoneNumber(String alternatePhoneNumber) {
        this.alternatePhoneNumber = alternatePhoneNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSplDeliveryInstuction() {
        return splDeliveryInstuction;
    }

    public void setSplDeliveryInstuction(String splDeliveryInstuction) {
        this.splDeliveryInstuction = splDeliveryInstuction;
    }

    public String getDocToVerify() {
        return docToVerify;
    }

    public void setDocToVerify(String docToVerify) {
        this.docToVerify = docToVerify;
    }
}
