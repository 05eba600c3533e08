// Stand-in for the bank's report renderer: it writes a report's values as plain text lines into a simple PDF, not the report's layout.
package za.co.sb.core.client.printingservice;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReportFactory {
    private static final ReportFactory INSTANCE = new ReportFactory();
    private static final int LINES_A_PAGE = 50;

    public static ReportFactory getInstance() {
        return INSTANCE;
    }

    /** Writes the report's values to a PDF file; false when the file cannot be written. */
    public boolean saveReport(String reportName, Object reportTO, String fileName) {
        List<String> lines = new ArrayList<String>();
        lines.add(reportName);
        describe(reportTO, "", lines);
        try (OutputStream out = new FileOutputStream(fileName)) {
            out.write(pdf(lines));
            return true;
        } catch (IOException e) {
            Logger.getLogger(ReportFactory.class.getName()).log(Level.SEVERE, "Cannot write " + fileName, e);
            return false;
        }
    }

    private static void describe(Object object, String indent, List<String> lines) {
        for (Method getter : object.getClass().getMethods()) {
            if (!getter.getName().startsWith("get") || getter.getParameterCount() != 0
                    || getter.getDeclaringClass() == Object.class) {
                continue;
            }
            try {
                Object value = getter.invoke(object);
                if (value instanceof Collection) {
                    lines.add(indent + getter.getName().substring(3) + ":");
                    for (Object element : (Collection<?>) value) {
                        describe(element, indent + "  ", lines);
                        lines.add("");
                    }
                } else if (value instanceof za.co.sb.core.to.TransferObject) {
                    lines.add(indent + getter.getName().substring(3) + ":");
                    describe(value, indent + "  ", lines);
                } else {
                    lines.add(indent + getter.getName().substring(3) + ": " + (value == null ? "" : value));
                }
            } catch (ReflectiveOperationException e) {
                lines.add(indent + getter.getName().substring(3) + ": ?");
            }
        }
    }

    private static byte[] pdf(List<String> lines) throws IOException {
        int pages = Math.max(1, (lines.size() + LINES_A_PAGE - 1) / LINES_A_PAGE);
        List<String> objects = new ArrayList<String>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int page = 0; page < pages; page++) {
            kids.append(4 + 2 * page).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int page = 0; page < pages; page++) {
            StringBuilder text = new StringBuilder("BT /F1 10 Tf 40 800 Td 14 TL\n");
            for (String line : lines.subList(page * LINES_A_PAGE, Math.min(lines.size(), (page + 1) * LINES_A_PAGE))) {
                text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                        .append(") Tj T*\n");
            }
            text.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> "
                    + "/Contents " + (5 + 2 * page) + " 0 R >>");
            objects.add("<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n"
                    + text + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        List<Integer> offsets = new ArrayList<Integer>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            out.write(((i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        int xref = out.size();
        StringBuilder trailer = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            trailer.append(String.format("%010d 00000 n \n", offset));
        }
        trailer.append("trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        out.write(trailer.toString().getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }

    /** The lines as a plain PDF. */
    public byte[] render(List<String> lines) {
        try {
            return pdf(lines);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
