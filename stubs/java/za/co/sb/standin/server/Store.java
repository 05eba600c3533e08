// Admin server stand-in: the in-memory store, one table of rows per starting-data file standin/<table>.txt.
package za.co.sb.standin.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";
    private final Map<String, List<Map<String, String>>> tables = new HashMap<String, List<Map<String, String>>>();

    /** The rows of a table: a file's header line names the columns, each other line is a row split on '|'. */
    public synchronized List<Map<String, String>> rows(String table) {
        List<Map<String, String>> rows = tables.get(table);
        if (rows == null) {
            rows = load(table);
            tables.put(table, rows);
        }
        return rows;
    }

    public synchronized void insert(String table, Map<String, String> row) {
        rows(table).add(row);
    }

    /** One more than the highest number in the column. */
    public synchronized long nextKey(String table, String column) {
        long max = 0;
        for (Map<String, String> row : rows(table)) {
            max = Math.max(max, Long.parseLong(row.get(column)));
        }
        return max + 1;
    }

    public static Date date(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        String pattern = text.length() > 10 ? DATE_FORMAT : DATE_FORMAT.substring(0, 10);
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date: " + text, e);
        }
    }

    public static String text(Date date) {
        return new SimpleDateFormat(DATE_FORMAT).format(date);
    }

    private List<Map<String, String>> load(String table) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        InputStream in = Store.class.getClassLoader().getResourceAsStream("standin/" + table + ".txt");
        if (in == null) {
            return rows;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String[] columns = null;
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] values = line.split("\\|", -1);
                if (columns == null) {
                    columns = values;
                    continue;
                }
                Map<String, String> row = new LinkedHashMap<String, String>();
                for (int i = 0; i < columns.length; i++) {
                    row.put(columns[i], i < values.length ? values[i] : "");
                }
                rows.add(row);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the starting data of " + table, e);
        }
        return rows;
    }
}
