// Stand-in for the bank framework's comma-separated export file writer.
package za.co.sb.core.client.utils.fileformat;

import java.io.Writer;
import java.util.List;

public class CsvFileFormatProvider extends FileProvider {

    public CsvFileFormatProvider(Writer writer, List<List<Column>> sections) {
        super(writer, sections);
    }

    protected String formatLine(String[] values, List<Column> columns) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            String value = values[i] == null ? "" : values[i];
            if (value.contains(",") || value.contains("\"") || value.contains("\n")) {
                value = "\"" + value.replace("\"", "\"\"") + "\"";
            }
            line.append(i == 0 ? "" : ",").append(value);
        }
        return line.toString();
    }
}
