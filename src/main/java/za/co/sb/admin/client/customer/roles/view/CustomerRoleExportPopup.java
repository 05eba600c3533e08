/*
 * Writes a customer role list to an export file. createSections declares one section of four fixed
 * column widths, and process writes every line through the FileProvider with four values to match
 * them. setCRListReportTO must be called before process, since process reads both the search text
 * and the roles from that report.
 */
package za.co.sb.admin.client.customer.roles.view;

import java.util.List;

import za.co.sb.admin.client.common.view.CommonExportPopup;
import za.co.sb.admin.to.customerrole.CustomerRoleReportListTO;
import za.co.sb.admin.to.customerrole.CustomerRoleTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.utils.fileformat.Column;
import za.co.sb.core.client.utils.fileformat.FileProvider;
import za.co.sb.core.client.utils.fileformat.SectionFactory;

/**
 * Exports the listed roles to a comma-separated or fixed-width text file the user picks. The bank's
 * variant (isBVA) names the customer in the heading; the customer's own administration does not.
 */
public class CustomerRoleExportPopup extends CommonExportPopup {

    private static final long serialVersionUID = 1L;
    /**
     * Widths of the four columns in order: role name, description, self-admin and status.
     */
    private static final int[] LENGTHS = { 30, 45, 10, 35 };

    private CustomerRoleReportListTO cRListReportTO;

    public boolean isBVA() {
        return true;
    }

    public void createSections(SectionFactory factory, List<List<Column>> sections) {
        sections.add(factory.createSection(LENGTHS));
    }

    /** Writes a heading (the search), a header line and a line a role. */
    public void process(FileProvider out) {
        if (isBVA()) {
            // Empty strings pad the heading lines out to the section's four columns.
            out.writeNext(new String[] { "Customer", UserSingleton.getCustomerDisplayCode(), "", "" });
        }
        out.writeNext(new String[] { "Role name search", cRListReportTO.getRoleNameSearch(), "", "" });
        out.writeNext(new String[] { "Role name", "Description", "Self-admin", "Status" });
        // One line per role, in the order the report's list holds them.
        for (CustomerRoleTO role : cRListReportTO.getCustomerRolesList().getList()) {
            out.writeNext(new String[] { role.getRoleName(), role.getDescription(), role.getSelfAdminForReport(),
                    role.getStatusDescription() });
        }
    }

    public void setCRListReportTO(CustomerRoleReportListTO cRListReportTO) {
        this.cRListReportTO = cRListReportTO;
    }
}
