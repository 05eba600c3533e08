// Stand-in for the bank framework's request to the server: module, function, method and the serialised transfer object.
package za.co.sb.core.datamodel;

import java.io.Serializable;

public class ModuleData implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String module;
    private final String function;
    private final String method;
    private byte[] serializedTransferObject;
    private String transferObjectClassName;

    public ModuleData(String module, String function, String method) {
        this.module = module;
        this.function = function;
        this.method = method;
    }

    public String getModule() {
        return module;
    }

    public String getFunction() {
        return function;
    }

    public String getMethod() {
        return method;
    }

    public void setSerializedTransferObject(byte[] bytes, String className) {
        this.serializedTransferObject = bytes;
        this.transferObjectClassName = className;
    }

    public byte[] getSerializedTransferObject() {
        return serializedTransferObject;
    }

    public String getTransferObjectClassName() {
        return transferObjectClassName;
    }
}
