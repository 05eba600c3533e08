// Stand-in for the platform's request about a customer's notification registration.
package za.co.sb.platform.to.notification.customer;

import za.co.sb.core.to.AbstractCRUDTO;

public class CustomerNotificationCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    private CustomerNotificationTO customer;

    public CustomerNotificationTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerNotificationTO customer) {
        this.customer = customer;
    }
}
