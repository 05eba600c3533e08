// Stand-in for the bank framework's start-up settings, named by system property.
package za.co.sb.core.client.comms;

public enum JNLPValues {
    DEFAULT_CONTENT_TYPE("sb.defaultContentType"),
    OPSDOC("cva.opsdoc"),
    CONTACT_DETAILS_LOCATION("cva.contactDetails");

    private final String property;

    JNLPValues(String property) {
        this.property = property;
    }

    /** The system property's name. */
    public String toString() {
        return property;
    }
}
