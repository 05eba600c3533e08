// Stand-in for the bank framework's file mapper template query: a customer's import or export templates, or one by key.
package za.co.sb.core.filemapper.to;

import za.co.sb.core.to.TransferObject;

public class FileMapperTemplateQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;

    private Long customerKey;
    private Long fileTemplateMapperKey;
    private String direction;

    public Long getCustomerKey() { return customerKey; }
    public void setCustomerKey(Long customerKey) { this.customerKey = customerKey; }
    public Long getFileTemplateMapperKey() { return fileTemplateMapperKey; }
    public void setFileTemplateMapperKey(Long fileTemplateMapperKey) { this.fileTemplateMapperKey = fileTemplateMapperKey; }
    public String getDirection() { return direction; }
    public void setDirection(String direction) { this.direction = direction; }
}
