/*
 * Describes one banking service: its entity key, name, module, group, description, self-admin flag
 * and attribute list. The attributes travel as a nested ServiceAttributeListTO. Its
 * ServiceAttributeTO entries carry the attribute definitions and, on an agreement, their values.
 */
package za.co.sb.admin.to.bankingservice;

import za.co.sb.core.to.TransferObject;

/** A banking service the bank offers, with its attributes. */
public class BankingServiceTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so a service that has not been given a key reads null rather than 0.
     */
    private Long entityKey;
    private String serviceName;
    private String serviceModule;
    private String serviceGroup;
    private String description;
    /**
     * A String, not a boolean, so it can also be null or hold any text. ServiceAttributeTO keeps a
     * flag of the same form for each attribute.
     */
    private String selfAdminEnabled;
    /**
     * Null until set, unlike the list inside ServiceAttributeListTO, which starts empty. A reader
     * must check this for null before asking for its attributes.
     */
    private ServiceAttributeListTO serviceAttributeListTO;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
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

    public String getServiceGroup() {
        return serviceGroup;
    }

    public void setServiceGroup(String serviceGroup) {
        this.serviceGroup = serviceGroup;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSelfAdminEnabled() {
        return selfAdminEnabled;
    }

    public void setSelfAdminEnabled(String selfAdminEnabled) {
        this.selfAdminEnabled = selfAdminEnabled;
    }

    public ServiceAttributeListTO getServiceAttributeListTO() {
        return serviceAttributeListTO;
    }

    public void setServiceAttributeListTO(ServiceAttributeListTO serviceAttributeListTO) {
        this.serviceAttributeListTO = serviceAttributeListTO;
    }
}
