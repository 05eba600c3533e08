// Stand-in for the bank framework's builder of export file sections: a column a width.
package za.co.sb.core.client.utils.fileformat;

import java.util.ArrayList;
import java.util.List;

public class SectionFactory {

    public List<Column> createSection(int[] lengths) {
        List<Column> section = new ArrayList<Column>();
        for (int length : lengths) {
            section.add(new Column(length));
        }
        return section;
    }
}
