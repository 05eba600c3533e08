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

    /** A line that cannot be written fails with an UncheckedIOException. */
    public void writeNext(String[] values) {
        writeNext(values, true);
    }

    /** Writes a line; the flag is the writer's choice of quoting every value, which this stand-in's formats do not render. */
    public void writeNext(String[] values, boolean applyQuotesToAll) {
        try {
            writer.write(formatLine(values, sections.get(section)));
            writer.write(System.lineSeparator());
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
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
