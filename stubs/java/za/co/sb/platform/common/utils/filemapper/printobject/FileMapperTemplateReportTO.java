// Stand-in for the bank framework's printable view of a file mapper template.
package za.co.sb.platform.common.utils.filemapper.printobject;

import za.co.sb.core.to.TransferObject;

public class FileMapperTemplateReportTO implements TransferObject {
    private static final long serialVersionUID = 1L;

    private String name;
    private String description;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
