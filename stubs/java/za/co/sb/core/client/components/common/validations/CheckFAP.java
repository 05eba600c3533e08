// Stand-in for the bank framework's check of the signed-in user's function access permissions.
package za.co.sb.core.client.components.common.validations;

import java.util.List;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;

public class CheckFAP {

    /** Whether the user holds one of the permissions; true where none are named. */
    public static boolean isFAPSValid(List<String> faps) {
        boolean permitted = faps == null || faps.isEmpty();
        for (String fap : faps == null ? java.util.Collections.<String>emptyList() : faps) {
            permitted |= AccessPermissionsSingleton.getInstance().hasPermission(fap);
        }
        return permitted;
    }
}
