// Stand-in for the bank's validation framework's finding: the property that failed and its message key and parameters.
package za.co.sb.framework.validation.annotationframework.framework;

import java.io.Serializable;

public class InvalidValue implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String propertyName;
    private final String msgKey;
    private final Object[] msgParams;

    public InvalidValue(String propertyName, String msgKey, Object[] msgParams) {
        this.propertyName = propertyName;
        this.msgKey = msgKey;
        this.msgParams = msgParams;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getMsgKey() {
        return msgKey;
    }

    public Object[] getMsgParams() {
        return msgParams;
    }
}
