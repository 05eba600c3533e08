// Stand-in for the bank framework's fixed-width export file writer: each value padded or cut to its column's width.
package za.co.sb.core.client.utils.fileformat;

import java.io.Writer;
import java.util.List;

public class FixedFileFormatProvider extends FileProvider {

    public FixedFileFormatProvider(Writer writer, List<List<Column>> sections) {
        super(writer, sections);
    }

    protected String formatLine(String[] values, List<Column> columns) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            String value = values[i] == null ? "" : values[i];
            int width = columns.get(i).getLength();
            line.append(value.length() > width ? value.substring(0, width) : String.format("%-" + width + "s", value));
        }
        return line.toString();
    }
}
