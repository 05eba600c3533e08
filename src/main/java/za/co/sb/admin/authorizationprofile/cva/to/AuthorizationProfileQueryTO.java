/*
 * Carries the keys and filters that a screen or search sends for authorisation profiles. Every
 * field is a boxed number or a string, so null means not set.
 */
package za.co.sb.admin.authorizationprofile.cva.to;

import za.co.sb.core.to.TransferObject;

/**
 * Names an authorisation profile that a screen works on, or the filters of a profile search.
 */
public class AuthorizationProfileQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Longs, so that null can stand for no entity or no customer given.
     */
    private Long entityKey;
    private Long customerKey;
    private String authProfileName;
    /**
     * Stored as given, with no check against a list of known statuses.
     */
    private String authProfileEndorseStatus;

    public Long getEntityKey() { return entityKey; }
    public void setEntityKey(Long entityKey) { this.entityKey = entityKey; }
    public Long getCustomerKey() { return customerKey; }
    public void setCustomerKey(Long customerKey) { this.customerKey = customerKey; }
    public String getAuthProfileName() { return authProfileName; }
    public void setAuthProfileName(String authProfileName) { this.authProfileName = authProfileName; }
    public String getAuthProfileEndorseStatus() { return authProfileEndorseStatus; }
    public void setAuthProfileEndorseStatus(String status) { this.authProfileEndorseStatus = status; }
}
