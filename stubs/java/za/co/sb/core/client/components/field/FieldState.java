// Stand-in for the bank framework's state a field container's fields are shown in.
package za.co.sb.core.client.components.field;

public enum FieldState {
    UPDATE
}
