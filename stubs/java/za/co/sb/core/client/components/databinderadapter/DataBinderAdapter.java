// Stand-in for the bank framework's adapter that moves a field's value between its component and a transfer object.
package za.co.sb.core.client.components.databinderadapter;

public abstract class DataBinderAdapter {

    /** The value the component holds, for the transfer object. */
    public abstract Object getObjectFromComponent() throws Exception;

    /** Shows the transfer object's value on the component. */
    public abstract void setObjectOnComponent(Object value) throws Exception;
}
