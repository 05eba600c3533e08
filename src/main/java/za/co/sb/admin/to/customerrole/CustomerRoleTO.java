/*
 * Describes one customer role as a list row. Display strings sit beside raw values:
 * statusDescription beside authoriseStatus, selfAdminForReport beside selfAdmin. Nothing derives
 * one from the other, so whoever fills a row must set both members of each pair. All fields are
 * plain get/set pairs with no validation.
 */
package za.co.sb.admin.to.customerrole;

import za.co.sb.core.to.TransferObject;

/**
 * A role of the customer as its list shows it.
 */
public class CustomerRoleTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so a role that has not been stored yet can carry a null id.
     */
    private Long id;
    private String roleName;
    private String description;
    /**
     * action and authoriseStatus are free text stored independently; this class never compares
     * them.
     */
    private String action;
    private String authoriseStatus;
    private char selfAdmin;
    private String statusDescription;
    /**
     * Not computed from selfAdmin; if only selfAdmin is set, this stays null.
     */
    private String selfAdminForReport;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAuthoriseStatus() {
        return authoriseStatus;
    }

    public void setAuthoriseStatus(String authoriseStatus) {
        this.authoriseStatus = authoriseStatus;
    }

    public char getSelfAdmin() {
        return selfAdmin;
    }

    public void setSelfAdmin(char selfAdmin) {
        this.selfAdmin = selfAdmin;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public String getSelfAdminForReport() {
        return selfAdminForReport;
    }

    public void setSelfAdminForReport(String selfAdminForReport) {
        this.selfAdminForReport = selfAdminForReport;
    }
}
