// Stand-in for the bank framework's table action: the name of what a user did on a table's rows.
package za.co.sb.core.client.components.table3.xml;

public class Action {
    private final String name;

    public Action(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
