/*
 * Holds one granted data access as plain fields: its own key, the key of the data access point it
 * applies to, an operator string, a value string with its type string, and a version. Nothing here
 * ties the operator to the value; every string is stored as given.
 */
package za.co.sb.admin.to.role;

import za.co.sb.core.to.TransferObject;

/**
 * One data access a role grants with a function action: operator (all, own, unassigned, entity, siblings) and value.
 */
public class RoleDapImplTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long entityKey;
    private Long dapEntityKey;
    /**
     * The operator and the value are free-form strings, and dapValueType is the only thing here
     * that says how dapValue is to be read.
     */
    private String operator;
    private String dapValue;
    private String dapValueType;
    /**
     * Boxed, so null stands for no version having been set.
     */
    private Long version;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public Long getDapEntityKey() {
        return dapEntityKey;
    }

    public void setDapEntityKey(Long dapEntityKey) {
        this.dapEntityKey = dapEntityKey;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getDapValue() {
        return dapValue;
    }

    public void setDapValue(String dapValue) {
        this.dapValue = dapValue;
    }

    public String getDapValueType() {
        return dapValueType;
    }

    public void setDapValueType(String dapValueType) {
        this.dapValueType = dapValueType;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
