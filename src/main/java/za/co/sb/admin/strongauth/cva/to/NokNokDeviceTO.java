/*
 * Carries a device's four descriptive values as plain strings, unchecked and null until set. The
 * id field is the one that holds the device's handle.
 */
package za.co.sb.admin.strongauth.cva.to;

import za.co.sb.core.to.TransferObject;

/**
 * A strong-auth device: its handle, description, type and operating system.
 */
public class NokNokDeviceTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String id;
    private String info;
    private String deviceType;
    /**
     * Holds free text as received, with no set of values enforced here, and the same goes for
     * deviceType and info.
     */
    private String os;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
