// Stand-in for the bank framework's server reply on the wire: the serialised result.
package za.co.sb.core.datamodel;

import java.io.Serializable;

public class ModuleReturnData implements Serializable {
    private static final long serialVersionUID = 1L;
    private final byte[] serializedResult;

    public ModuleReturnData(byte[] serializedResult) {
        this.serializedResult = serializedResult;
    }

    public byte[] getSerializedResult() {
        return serializedResult;
    }
}
