/*
 * Carries search and lookup criteria as independent nullable fields on top of the list query base,
 * with each setter storing its value unchanged.
 */
package za.co.sb.admin.to.tokenorder;

import za.co.sb.core.to.ListQueryTransferObject;

/**
 * The criteria of a token order search, of the customer's users who may be on an order, and of an order's details or history: each field left null asks for no filter on it; the dates are epoch milliseconds.
 */
public class TokenOrderQueryTO extends ListQueryTransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Keys and dates are boxed Longs so that null can mean no value. A primitive would default to
     * 0, which could not be told apart from a real value.
     */
    private Long customerKey;
    private Long orderNumber;
    private String orderStatus;
    private String orderType;
    /**
     * The two ends of the date range are set separately. Nothing here requires both, or checks
     * that the from date is not after the to date.
     */
    private Long orderFromDate;
    private Long orderToDate;
    /**
     * Only null means absent in this class: an empty or blank string is stored as given and counts
     * as a value.
     */
    private String userName;
    private String userId;
    private String externalId;

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public Long getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Long orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Long getOrderFromDate() {
        return orderFromDate;
    }

    public void setOrderFromDate(Long orderFromDate) {
        this.orderFromDate = orderFromDate;
    }

    public Long getOrderToDate() {
        return orderToDate;
    }

    public void setOrderToDate(Long orderToDate) {
        this.orderToDate = orderToDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }
}
