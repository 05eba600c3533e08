/*
 * Holds one token order for display, combining the row values with its full details. The
 * designated person and delivery details are nested objects and the users are a list. Fields start
 * null except users, which starts as an empty list, and setters store values and references
 * unchanged. getStsDateTime is the only computed member: it turns whenModified into text unless
 * text was set explicitly.
 */
package za.co.sb.admin.to.tokenorder;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * A token order: as a row of the list (number, type, charge, dates in epoch milliseconds, status and the reason it last changed) and, from its details, its quantity, priority, originating country, designated person, users and delivery details.
 */
public class TokenOrderTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long orderNo;
    private Long customerKey;
    private String orderType;
    /**
     * Quantity is text here, as in the save object, so no numeric check is made on it.
     */
    private String quantity;
    private String deliveryPriority;
    private String originatingCountry;
    private String billingExemption;
    /**
     * orderDate is a Long while whenModified is a java.sql.Timestamp; the two are set
     * independently.
     */
    private Long orderDate;
    private Timestamp whenModified;
    /**
     * When non-null, this text wins over whenModified in getStsDateTime; setting it back to null
     * brings back the formatted value.
     */
    private String stsDateTime;
    private String orderStatus;
    private String reason;
    private DesignatedPersonTO designatedPerson;
    /**
     * Starts as an empty list, so getUsers is not null unless setUsers(null) is called. The list
     * itself is handed out, so callers can add to it in place.
     */
    private List<UserDetailTO> users = new ArrayList<UserDetailTO>();
    private DeliveryDetailsTO deliveryDetails;

    public Long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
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

    public String getDeliveryPriority() {
        return deliveryPriority;
    }

    public void setDeliveryPriority(String deliveryPriority) {
        this.deliveryPriority = deliveryPriority;
    }

    public String getOriginatingCountry() {
        return originatingCountry;
    }

    public void setOriginatingCountry(String originatingCountry) {
        this.originatingCountry = originatingCountry;
    }

    public String getBillingExemption() {
        return billingExemption;
    }

    public void setBillingExemption(String billingExemption) {
        this.billingExemption = billingExemption;
    }

    public Long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(Long orderDate) {
        this.orderDate = orderDate;
    }

    public Timestamp getWhenModified() {
        return whenModified;
    }

    public void setWhenModified(Timestamp whenModified) {
        this.whenModified = whenModified;
    }

    /** The status date and time as text: as set (the print sets the list's text), else the status date, whenModified. */
    public String getStsDateTime() {
        // A new SimpleDateFormat is made on each call, so no formatter instance is ever shared
        // between threads, which that class does not tolerate. The pattern gives two-digit day and
        // month, a four-digit year and 24-hour time with seconds, then the zone's short name, all
        // in the JVM's default time zone and locale. Returns null only when both fields are null.
        return stsDateTime != null || whenModified == null ? stsDateTime
                : new SimpleDateFormat("dd/MM/yyyy HH:mm:ss zzz").format(whenModified);
    }

    public void setStsDateTime(String stsDateTime) {
        this.stsDateTime = stsDateTime;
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

    public DesignatedPersonTO getDesignatedPerson() {
        return designatedPerson;
    }

    public void setDesignatedPerson(DesignatedPersonTO designatedPerson) {
        this.designatedPerson = designatedPerson;
    }

    public List<UserDetailTO> getUsers() {
        return users;
    }

    public void setUsers(List<UserDetailTO> users) {
        this.users = users;
    }

    public DeliveryDetailsTO getDeliveryDetails() {
        return deliveryDetails;
    }

    public void setDeliveryDetails(DeliveryDetailsTO deliveryDetails) {
        this.deliveryDetails = deliveryDetails;
    }
}
