package za.co.sb.admin.to.tokenorder;

import java.util.Date;
import za.co.sb.core.to.TransferObject;

/**
 * A token order of a person: its key, status and date.
 */
public class TokenOrderHistoryDetailedTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long orderKey;
    private long personKey;
    private String status;
    private Date orderDate;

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
}
