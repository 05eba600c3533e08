// Stand-in for the bank framework's import template: the file's fields (F) mapped onto the bank's fields (M).
package za.co.sb.core.filemapper.to;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileMapperImportTemplateTO<F extends Serializable, M extends Serializable> extends FileMapperTemplateTO {
    private static final long serialVersionUID = 1L;

    private Map<F, M> mappings = new LinkedHashMap<F, M>();

    public Map<F, M> getMappings() { return mappings; }
}
