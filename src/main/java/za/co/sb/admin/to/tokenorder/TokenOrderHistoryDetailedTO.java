/*
 * Holds one row about a token order for a person, mixing typed values (a Date, a boxed quantity)
 * with dates and identifiers already rendered as text. Fields start at Java defaults and setters
 * store values unchanged, so a reader gets back exactly what was set, nulls included.
 */
package za.co.sb.admin.to.tokenorder;

import java.util.Date;
import za.co.sb.core.to.TransferObject;

/**
 * A token order of a person: its key, status and date.
 */
public class TokenOrderHistoryDetailedTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long orderKey;
    /**
     * A primitive long, unlike the other keys, so it is never null. It reads 0 until set, which
     * cannot be told apart from a key of 0.
     */
    private long personKey;
    /**
     * status and orderStatus are set independently; nothing here makes them agree.
     */
    private String status;
    /**
     * The same Date instance is stored and returned. Changing it through the setter's argument or
     * the getter's result therefore changes this row's date too.
     */
    private Date orderDate;
    /**
     * Text here, while the other token order objects hold the order number as a Long.
     */
    private String orderNumber;
    private String orderStatus;
    /**
     * Already formatted as text. No pattern is imposed, so the form depends on whoever sets these.
     */
    private String createdDate;
    private String lastStateChangeDate;
    private String changeReason;
    private String customerId;
    private String customerName;
    private String customerDesignatedUser;
    private String confirmationMethod;
    /**
     * Boxed, so it may be null; unboxing a null quantity into an int throws NullPointerException.
     */
    private Integer quantity;

    public Long getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(Long orderKey) {
        this.orderKey = orderKey;
    }

    public long getPersonKey() {
        return personKey;
    }

    public void setPersonKey(long personKey) {
        this.personKey = personKey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getLastStateChangeDate() {
        return lastStateChangeDate;
    }

    public void setLastStateChangeDate(String lastStateChangeDate) {
        this.lastStateChangeDate = lastStateChangeDate;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerDesignatedUser() {
        return customerDesignatedUser;
    }

    public void setCustomerDesignatedUser(String customerDesignatedUser) {
        this.customerDesignatedUser = customerDesignatedUser;
    }

    public String getConfirmationMethod() {
        return confirmationMethod;
    }

    public void setConfirmationMethod(String confirmationMethod) {
        this.confirmationMethod = confirmationMethod;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
