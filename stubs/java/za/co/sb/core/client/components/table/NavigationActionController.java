// Stand-in for the bank framework's handler of a table's actions, in place of the flow controller's.
package za.co.sb.core.client.components.table;

import java.util.Collection;

import za.co.sb.core.client.components.table3.xml.Action;
import za.co.sb.core.datamodel.Data;

public interface NavigationActionController {

    void actionTriggeredOnTable(Action action, Collection<Data> selectedRows, SBAbstractTable3 source);
}
