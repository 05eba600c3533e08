// Stand-in for the bank framework's row data implementation.
package za.co.sb.core.datamodel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataImpl implements Data {
    private static final long serialVersionUID = 1L;
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void addValue(String key, Object value) {
        values.put(key, value);
    }

    public String getValue(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public List<String> getValueKeyList() {
        return new ArrayList<String>(values.keySet());
    }

    /** The value as it was added. */
    public Object getObject(String key) {
        return values.get(key);
    }
}
