// Stand-in for the bank framework's export function (a kind of data a template can export).
package za.co.sb.core.filemapper.to;

import za.co.sb.core.to.TransferObject;

public class FileMapperExportFunctionTO implements TransferObject {
    private static final long serialVersionUID = 1L;

    private String code;
    private String name;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String toString() { return name; }
}
