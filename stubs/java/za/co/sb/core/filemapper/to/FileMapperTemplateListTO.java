// Stand-in for the bank framework's list of file mapper templates of a customer.
package za.co.sb.core.filemapper.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

public class FileMapperTemplateListTO implements TransferObject {
    private static final long serialVersionUID = 1L;

    private final List<FileMapperTemplateTO> list = new ArrayList<FileMapperTemplateTO>();

    public List<FileMapperTemplateTO> getList() { return list; }
}
