// Stand-in for the bank framework's link to the admin server.
package za.co.sb.core.client.comms;

import za.co.sb.core.datamodel.ModuleData;
import za.co.sb.core.datamodel.ModuleReturnData;

public interface ServerLink {
    ModuleReturnData process(ModuleData moduleData) throws LoginException;
}
