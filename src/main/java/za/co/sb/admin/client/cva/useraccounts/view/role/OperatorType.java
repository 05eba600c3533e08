package za.co.sb.admin.client.cva.useraccounts.view.role;

/**
 * Enum for the function action operator types
 *
 */
public enum OperatorType {
    ALL("all"),
    /**
     * The value is "siblings", not the constant name, so resolving must use that string.
     */
    ALL_IN_PARENT("siblings"),
    OWN("own"),
    ENTITY("entity"),
    UNASSIGNED("unassigned");

    private String value;

    private OperatorType(String value) {
        this.value = value;
    }

    /**
     * Get the value of the operator type
     *
     * @return String
     */
    public String getValue() {
        return value;
    }

    /**
     * Resolve the operator type for a provided operator String
     *
     * @param operator String
     * @return OperatorType
     */
    public static OperatorType resolveOperatorType(String operator) {
        // Compares the exact, case-sensitive value, not the enum name. An unknown or null operator
        // returns null, so callers must check.
        for (OperatorType operatorType : values()) {
            if (operatorType.getValue().equals(operator)) {
                return operatorType;
            }
        }

        return null;
    }
}
