/*
 * Carries one registration's device; the device is null until setDevice is called, and the getter
 * returns the same object that was set, not a copy.
 */
package za.co.sb.admin.strongauth.cva.to;

import za.co.sb.core.to.TransferObject;

/**
 * A strong-auth registration of a user and its device.
 */
public class NokNokRegistrationTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private NokNokDeviceTO device;

    public NokNokDeviceTO getDevice() {
        return device;
    }

    public void setDevice(NokNokDeviceTO device) {
        this.device = device;
    }
}
