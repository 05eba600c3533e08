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

    private final List<Data> children = new ArrayList<Data>();

    public List<Object> getValueList() {
        return new ArrayList<Object>(values.values());
    }

    public List<Data> getChildrenList() {
        return children;
    }

    /** The value as it was added. */
    public Object getObject(String key) {
        return values.get(key);
    }
}
