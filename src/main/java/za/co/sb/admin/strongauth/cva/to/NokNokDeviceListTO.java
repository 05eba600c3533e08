/*
 * Wraps one list of registrations. Unlike the other list holders here, it starts null, so a reader
 * gets null rather than an empty list until the setter runs.
 */
package za.co.sb.admin.strongauth.cva.to;

import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * The strong-auth device registrations of a user.
 */
public class NokNokDeviceListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private List<NokNokRegistrationTO> registrations;

    public List<NokNokRegistrationTO> getRegistrations() {
        return registrations;
    }

    public void setRegistrations(List<NokNokRegistrationTO> registrations) {
        this.registrations = registrations;
    }
}
