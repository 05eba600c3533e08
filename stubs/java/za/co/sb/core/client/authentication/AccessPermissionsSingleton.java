// Stand-in for the bank framework's holder of the signed-in user's permissions.
package za.co.sb.core.client.authentication;

import java.util.HashSet;
import java.util.Set;

public class AccessPermissionsSingleton {
    private static final AccessPermissionsSingleton INSTANCE = new AccessPermissionsSingleton();
    private final Set<String> permissions = new HashSet<String>();

    public static AccessPermissionsSingleton getInstance() {
        return INSTANCE;
    }

    synchronized void signedIn(Set<String> granted) {
        permissions.clear();
        permissions.addAll(granted);
    }

    public synchronized boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }
}
