// Stand-in for the bank framework's definition of a table: its columns, as a table XML gives them or a screen builds them.
package za.co.sb.core.client.components.table3.xml;

import java.util.ArrayList;
import java.util.List;

public class TableDefinition {
    private final List<ColumnDefinition> columnDefinition = new ArrayList<ColumnDefinition>();
    private String doubleClickAction = "DoubleClickAction";

    public List<ColumnDefinition> getColumnDefinition() {
        return columnDefinition;
    }

    /** The action a double click on a row fires. */
    public String getDoubleClickAction() {
        return doubleClickAction;
    }

    public void setDoubleClickAction(String doubleClickAction) {
        this.doubleClickAction = doubleClickAction;
    }
}
