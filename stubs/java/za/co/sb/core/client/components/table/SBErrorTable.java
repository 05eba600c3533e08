// Stand-in for the bank framework's table that lists the rows a batch action failed on, with their error reason column.
package za.co.sb.core.client.components.table;

import java.io.InputStream;

public class SBErrorTable extends SBTable3 {
    private static final long serialVersionUID = 1L;

    public SBErrorTable(InputStream tableDefinition) {
        super(tableDefinition);
    }
}
