// Stand-in for the bank framework's export file writer: lines of values, section by section (header, details, trailer).
package za.co.sb.core.client.utils.fileformat;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

public abstract class FileProvider {
    private final Writer writer;
    private final List<List<Column>> sections;
    private int section;

    protected FileProvider(Writer writer, List<List<Column>> sections) {
        this.writer = writer;
        this.sections = sections;
    }

    public void writeNext(String[] values) throws IOException {
        writeNext(values, true);
    }

    /** endLine false leaves the line open, as the last line of a file. */
    public void writeNext(String[] values, boolean endLine) throws IOException {
        writer.write(formatLine(values, sections.get(section)));
        if (endLine) {
            writer.write(System.lineSeparator());
        }
    }

    public void nextSection() {
        section++;
    }

    public void close() throws IOException {
        writer.close();
    }

    protected abstract String formatLine(String[] values, List<Column> columns);
}
