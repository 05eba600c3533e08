/*
 * Describes one banking service of an agreement with bean getters and setters. It holds the
 * service's key, names and module, attribute values as text, and a structured
 * ServiceAttributeListTO.
 */
package za.co.sb.admin.cva.to.agreement;

import za.co.sb.admin.to.bankingservice.ServiceAttributeListTO;
import za.co.sb.core.to.TransferObject;

/** A banking service of an agreement as the agreement details show it. */
public class AgreementProductDetailTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * A boxed Long, so null when no service key has been set.
     */
    private Long serviceEntityKey;
    private String serviceName;
    private String serviceModule;
    private String serviceGroupName;
    /**
     * A String passed as given; this class gives its values no meaning.
     */
    private String attributeSetting;
    /**
     * Plain strings carried beside serviceAttributeListTO. This class does not derive them from
     * that list or keep them in step with it.
     */
    private String serviceAttributes;
    private String serviceAttributeNames;
    /**
     * Null until set; this class never fills it from the string fields.
     */
    private ServiceAttributeListTO serviceAttributeListTO;

    public Long getServiceEntityKey() {
        return serviceEntityKey;
    }

    public void setServiceEntityKey(Long serviceEntityKey) {
        this.serviceEntityKey = serviceEntityKey;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceModule() {
        return serviceModule;
    }

    public void setServiceModule(String serviceModule) {
        this.serviceModule = serviceModule;
    }

    public String getServiceGroupName() {
        return serviceGroupName;
    }

    public void setServiceGroupName(String serviceGroupName) {
        this.serviceGroupName = serviceGroupName;
    }

    public String getAttributeSetting() {
        return attributeSetting;
    }

    public void setAttributeSetting(String attributeSetting) {
        this.attributeSetting = attributeSetting;
    }

    public String getServiceAttributes() {
        return serviceAttributes;
    }

    public void setServiceAttributes(String serviceAttributes) {
        this.serviceAttributes = serviceAttributes;
    }

    public String getServiceAttributeNames() {
        return serviceAttributeNames;
    }

    public void setServiceAttributeNames(String serviceAttributeNames) {
        this.serviceAttributeNames = serviceAttributeNames;
    }

    public ServiceAttributeListTO getServiceAttributeListTO() {
        return serviceAttributeListTO;
    }

    public void setServiceAttributeListTO(ServiceAttributeListTO serviceAttributeListTO) {
        this.serviceAttributeListTO = serviceAttributeListTO;
    }
}
