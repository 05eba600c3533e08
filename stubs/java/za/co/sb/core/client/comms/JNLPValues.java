// Stand-in for the bank framework's names of the start-up settings given to the client.
package za.co.sb.core.client.comms;

public enum JNLPValues {
    OPSDOC("cva.opsdoc");

    private final String property;

    JNLPValues(String property) {
        this.property = property;
    }

    @Override
    public String toString() {
        return property;
    }
}
