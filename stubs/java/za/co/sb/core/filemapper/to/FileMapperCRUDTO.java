// Stand-in for the bank framework's file mapper action (delete, authorise, decline, audit) on a template.
package za.co.sb.core.filemapper.to;

import za.co.sb.core.to.AbstractCRUDTO;

public class FileMapperCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;

    private Long fileTemplateMapperKey;
    private String action;
    private String name;
    private Long versionNumber;
    private String authoriseStatus;
    private String flowActionKey;
    private String actionReason;

    public Long getFileTemplateMapperKey() { return fileTemplateMapperKey; }
    public void setFileTemplateMapperKey(Long fileTemplateMapperKey) { this.fileTemplateMapperKey = fileTemplateMapperKey; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Long getVersionNumber() { return versionNumber; }
    public void setVersionNumber(Long versionNumber) { this.versionNumber = versionNumber; }
    public String getAuthoriseStatus() { return authoriseStatus; }
    public void setAuthoriseStatus(String authoriseStatus) { this.authoriseStatus = authoriseStatus; }
    public String getFlowActionKey() { return flowActionKey; }
    public void setFlowActionKey(String flowActionKey) { this.flowActionKey = flowActionKey; }
    public String getActionReason() { return actionReason; }
    public void setActionReason(String actionReason) { this.actionReason = actionReason; }
}
