/*
 * Holds one value of a banking service attribute on an agreement: the value's entity key, the
 * value as text and a version. All three are object types that stay null until set.
 */
package za.co.sb.admin.to.agreement;

import za.co.sb.core.to.TransferObject;

/** The value of a banking service attribute on an agreement. */
public class AgreementServiceAttributeTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * The key and the version are Long wrappers, so an unset one reads as null rather than 0.
     * ServiceAttributeTO carries the same three values as attributeValueEntityKey, attributeValue
     * and attributeValueVersion.
     */
    private Long attributeValueEntityKey;
    private String attributeValue;
    private Long version;

    public Long getAttributeValueEntityKey() {
        return attributeValueEntityKey;
    }

    public void setAttributeValueEntityKey(Long attributeValueEntityKey) {
        this.attributeValueEntityKey = attributeValueEntityKey;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
