// Stand-in for the bank framework's definition of one table column, as a table XML gives it.
package za.co.sb.core.client.components.table3.xml;

public class ColumnDefinition {
    private final String key;
    private final String title;
    private final int width;
    private final String type;
    private final String doubleClickAction;

    public ColumnDefinition(String key, String title, int width, String type, String doubleClickAction) {
        this.key = key;
        this.title = title;
        this.width = width;
        this.type = type;
        this.doubleClickAction = doubleClickAction;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    /** "date" or "dateTime" for a column of millisecond values shown as dates, "combo" or "checkbox" for an editable one, else empty. */
    public String getType() {
        return type;
    }

    /** The action a double click on this column fires in place of the table's, else empty. */
    public String getDoubleClickAction() {
        return doubleClickAction;
    }
}
