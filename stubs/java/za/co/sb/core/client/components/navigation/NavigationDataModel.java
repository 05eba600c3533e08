// Stand-in for the bank framework's data that one screen hands on to the next.
package za.co.sb.core.client.components.navigation;

import java.io.Serializable;

public class NavigationDataModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
