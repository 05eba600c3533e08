// Stand-in for the bank framework's list of export functions.
package za.co.sb.core.filemapper.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

public class FileMapperExportFunctionListTO implements TransferObject {
    private static final long serialVersionUID = 1L;

    private final List<FileMapperExportFunctionTO> list = new ArrayList<FileMapperExportFunctionTO>();

    public List<FileMapperExportFunctionTO> getList() { return list; }
}
