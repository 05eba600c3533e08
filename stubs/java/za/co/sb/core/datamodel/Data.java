// Stand-in for the bank framework's row data: named values in the order they were added.
package za.co.sb.core.datamodel;

import java.io.Serializable;
import java.util.List;

public interface Data extends Serializable {
    void addValue(String key, Object value);

    /** The value as text, or null. */
    String getValue(String key);

    List<String> getValueKeyList();

    /** The values in the order they were added. */
    List<Object> getValueList();

    /** The rows this data holds, as a list answer carries them. */
    List<Data> getChildrenList();

    /** How many values the row holds. */
    default int getValueCount() {
        return getValueKeyList().size();
    }
}
