// Stand-in for the bank framework's file mapper template transfer object (import and export templates share it).
package za.co.sb.core.filemapper.to;

import za.co.sb.core.to.AbstractCRUDTO;

public class FileMapperTemplateTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;

    private Long fileTemplateMapperKey;
    private Long customerKey;
    private String name;
    private String description;
    private String delimiter;
    private String dateFormat;
    private String action;
    private String authoriseStatus;
    private String actionReason;
    private Long versionNumber;
    private boolean canAuthorise;
    private boolean initiator;
    private boolean hasAuditDAPPermission;

    public Long getFileTemplateMapperKey() { return fileTemplateMapperKey; }
    public void setFileTemplateMapperKey(Long fileTemplateMapperKey) { this.fileTemplateMapperKey = fileTemplateMapperKey; }
    public Long getCustomerKey() { return customerKey; }
    public void setCustomerKey(Long customerKey) { this.customerKey = customerKey; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getDelimiter() { return delimiter; }
    public void setDelimiter(String delimiter) { this.delimiter = delimiter; }
    public String getDateFormat() { return dateFormat; }
    public void setDateFormat(String dateFormat) { this.dateFormat = dateFormat; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getAuthoriseStatus() { return authoriseStatus; }
    public void setAuthoriseStatus(String authoriseStatus) { this.authoriseStatus = authoriseStatus; }
    public String getActionReason() { return actionReason; }
    public void setActionReason(String actionReason) { this.actionReason = actionReason; }
    public Long getVersionNumber() { return versionNumber; }
    public void setVersionNumber(Long versionNumber) { this.versionNumber = versionNumber; }
    public boolean isCanAuthorise() { return canAuthorise; }
    public void setCanAuthorise(boolean canAuthorise) { this.canAuthorise = canAuthorise; }
    public boolean isInitiator() { return initiator; }
    public void setInitiator(boolean initiator) { this.initiator = initiator; }
    public boolean isHasAuditDAPPermission() { return hasAuditDAPPermission; }
    public void setHasAuditDAPPermission(boolean hasAuditDAPPermission) { this.hasAuditDAPPermission = hasAuditDAPPermission; }
}
