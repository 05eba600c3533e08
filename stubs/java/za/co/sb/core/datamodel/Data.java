// Stand-in for the bank framework's row data: named values in the order they were added.
package za.co.sb.core.datamodel;

import java.io.Serializable;
import java.util.List;

public interface Data extends Serializable {
    void addValue(String key, Object value);

    String getValue(String key);

    List<String> getValueKeyList();
}
