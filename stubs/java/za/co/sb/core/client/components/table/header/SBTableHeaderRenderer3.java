// Stand-in for the bank framework's table header renderer: only its render and sort modes.
package za.co.sb.core.client.components.table.header;

public class SBTableHeaderRenderer3 {

    public enum RenderMode {
        NORMAL
    }

    public enum SorterMode {
        UNSORTED
    }
}
