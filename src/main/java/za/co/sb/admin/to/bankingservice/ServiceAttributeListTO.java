/*
 * Holds a banking service's attributes as one list. Entries can be added one at a time or the list
 * can be replaced whole.
 */
package za.co.sb.admin.to.bankingservice;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/** The attributes of a banking service. */
public class ServiceAttributeListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty, so addserviceAttributes works without a prior set.
     */
    private List<ServiceAttributeTO> serviceAttributes = new ArrayList<ServiceAttributeTO>();

    public List<ServiceAttributeTO> getServiceAttributes() {
        return serviceAttributes;
    }

    public void setServiceAttributes(List<ServiceAttributeTO> serviceAttributes) {
        this.serviceAttributes = serviceAttributes;
    }

    /**
     * Appends to whatever list is current. After setServiceAttributes it appends to the caller's
     * own list, and after a null set it throws NullPointerException.
     */
    public void addserviceAttributes(ServiceAttributeTO serviceAttribute) {
        serviceAttributes.add(serviceAttribute);
    }
}
