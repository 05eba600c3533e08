// Stand-in for the bank framework's export file column: its width in a fixed-width file.
package za.co.sb.core.client.utils.fileformat;

public class Column {
    private final int length;

    public Column(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
