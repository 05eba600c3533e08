/*
 * Builds the role search screen and keeps its table, the export report and the selection in step.
 * Search and Reset run fetchInitializationData in a background task and hand the
 * CustomerRoleListTO to updateScreenWithSearchResults. That method fills the table, replaces the
 * report that Export and Print use, and enables those two buttons only when rows exist. A
 * selection listener records whether the selected row is a self-admin role. Returning from another
 * screen fetches again with the search text still in the field.
 */
package za.co.sb.admin.client.customer.roles.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.admin.to.customerrole.CustomerRoleListQueryTO;
import za.co.sb.admin.to.customerrole.CustomerRoleListTO;
import za.co.sb.admin.to.customerrole.CustomerRoleReportListTO;
import za.co.sb.admin.to.customerrole.CustomerRoleTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * The customer's roles, searched on their name; a double click on a row opens the role, Create a
 * new one, Export and Print the listed roles.
 */
public class SearchCustomerRolePanel extends SBPanel {

    private static final long serialVersionUID = 1L;
    private final String module;
    private final SBTextField txtRoleName = new SBTextField("RoleName");
    /**
     * Columns come from the ch_customerRoleListTable.xml resource on the context class loader; the
     * rows added below use the keys id, RoleName, Description, SelfAdmin and Status.
     */
    private final SBScrollableTable3 tblRolesList = new SBScrollableTable3(new SBTable3(
            Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_customerRoleListTable.xml")));
    /**
     * Kept as fields so updateScreenWithSearchResults can enable or disable them.
     */
    private final SBNavButton btnExport = new SBNavButton("Export", "INIexport", 85, 22);
    private final SBNavButton btnPrint = new SBNavButton("Print", "INIprint", 85, 22);
    /**
     * Replaced on every search with the roles shown and the search text.
     */
    private CustomerRoleReportListTO cRListReportTO = new CustomerRoleReportListTO();
    /**
     * roleName, roleId and selfAdminPerson are set through their setters, and selfAdminPerson also
     * by the selection listener; nothing in this class reads them.
     */
    private String roleName;
    private Long roleId;
    private boolean selfAdminPerson;

    /** The module ("CVA") the panel serves. */
    public SearchCustomerRolePanel(String module) {
        this.module = module;
        setLayout(new BorderLayout());
        SBPanel search = CustomerRoleScreens.form("INIroleName", txtRoleName);
        search.setBorder(new SBI18NTitledBorder("INIsearchRoles"));
        SBPanel searchButtons = new SBPanel();
        searchButtons.setLayout(new FlowLayout(FlowLayout.LEFT));
        // Search and Reset are plain buttons with their own background listeners, unlike the
        // navigation buttons in the bottom row.
        searchButtons.add(button("Search", false));
        searchButtons.add(button("Reset", true));
        SBPanel top = new SBPanel();
        top.setLayout(new BorderLayout());
        top.add(search, BorderLayout.CENTER);
        top.add(searchButtons, BorderLayout.SOUTH);
        add(top, BorderLayout.NORTH);
        add(tblRolesList, BorderLayout.CENTER);
        SBPanel buttons = new SBPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(new SBNavButton("Create", "INIcreate", 85, 22));
        buttons.add(btnExport);
        buttons.add(btnPrint);
        add(buttons, BorderLayout.SOUTH);
        // The role a double click opens is a self-admin person's role when its row says so.
        tblRolesList.getSBTable3().getSelectionModel().addListSelectionListener(e -> {
            // getSelectedRow is -1 when nothing is selected, as after setData replaces the rows;
            // the flag then keeps its earlier value.
            int row = tblRolesList.getSBTable3().getSelectedRow();
            if (row != -1) {
                // Compares against the localized yes text, because the SelfAdmin cell holds
                // translated text rather than the Y flag.
                setSelfAdminPerson(Internationalizer.getInstance().retrieveValue("INIyes")
                        .equals(tblRolesList.getSBTable3().getDataForRow(row).getValue("SelfAdmin")));
            }
        });
    }

    /** Search fetches the roles that match the name; Reset clears the name first. */
    private SBI18NButton button(String name, final boolean reset) {
        // The label key is INI plus the lower-cased name, so Search uses INIsearch and Reset uses
        // INIreset.
        SBI18NButton button = new SBI18NButton("INI" + name.toLowerCase(), 85, 22);
        button.setName(name);
        button.addActionListener(new ThreadedActionListener() {
            public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
                // Runs before the background task, so Reset's fetch goes out with no name filter.
                if (reset) {
                    txtRoleName.setText("");
                }
                return true;
            }

            public Object performBackgroundTask(ThreadedActionContext actionContext) {
                // The background step only fetches; the table is changed only in updateScreen.
                return fetchInitializationData();
            }

            public void updateScreen(ThreadedActionContext actionContext) {
                // Passes true, so a search with no match tells the user so.
                updateScreenWithSearchResults((CustomerRoleListTO) actionContext.getResultOfBackgroundTask(), true);
            }
        });
        return button;
    }

    public Object fetchInitializationData() {
        CustomerRoleListQueryTO query = new CustomerRoleListQueryTO();
        query.setCustomerKey(UserSingleton.getCustomerKey());
        // A blank or space-only name is sent as null rather than as an empty string; any other
        // name is sent trimmed.
        query.setRoleName(txtRoleName.getText().trim().isEmpty() ? null : txtRoleName.getText().trim());
        return CustomerRoleScreens.getTO("CustomerRoleList", query);
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        updateScreenWithSearchResults((CustomerRoleListTO) dataFromFetch, true);
    }

    /** Shows the roles and makes them what Export and Print report; says so when none match. */
    public void updateScreenWithSearchResults(CustomerRoleListTO roleList, boolean sayWhenEmpty) {
        List<Data> rows = new ArrayList<Data>();
        for (CustomerRoleTO role : roleList.getList()) {
            Data data = new DataImpl();
            // The id is stored in the row as text.
            data.addValue("id", String.valueOf(role.getId()));
            data.addValue("RoleName", role.getRoleName());
            data.addValue("Description", role.getDescription());
            // A flag of 'Y' shows the INIyes text and any other character shows INIno; the
            // selection listener compares against the same INIyes text.
            data.addValue("SelfAdmin", Internationalizer.getInstance().retrieveValue(role.getSelfAdmin() == 'Y' ? "INIyes" : "INIno"));
            data.addValue("Status", CustomerRoleScreens.status(role));
            rows.add(data);
        }
        tblRolesList.getSBTable3().setData(rows);
        CustomerRoleReportListTO report = new CustomerRoleReportListTO();
        report.setCustomerRolesList(roleList);
        // Read from the field when the result is shown, which is the text the heading of the
        // export and print will carry.
        report.setRoleNameSearch(txtRoleName.getText().trim());
        setCRListReportTO(report);
        btnExport.setEnabled(!rows.isEmpty());
        btnPrint.setEnabled(!rows.isEmpty());
        // Any earlier message is cleared, so the only one left is the no-match message set below.
        resetMessage();
        // sayWhenEmpty lets a caller show an empty list silently; both callers in this class pass
        // true.
        if (rows.isEmpty() && sayWhenEmpty) {
            setMessage(new SBMessage(SBMessage.INFORMATION, "MSGnoMatchingResults"));
        }
    }

    public void setupForNotifyReturn(String originalActionKey) {
        resetMessage();
    }

    /** Back from a role's screens the roles are fetched again, with the same search. */
    @Override
    public Object fetchNotifyReturnData(String originalActionKey) {
        // Uses whatever name is still in the search field.
        return fetchInitializationData();
    }

    @Override
    public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
    }

    public SBScrollableTable3 getTblRolesList() {
        return tblRolesList;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public boolean isSelfAdminPerson() {
        return selfAdminPerson;
    }

    public void setSelfAdminPerson(boolean selfAdminPerson) {
        this.selfAdminPerson = selfAdminPerson;
    }

    public CustomerRoleReportListTO getCRListReportTO() {
        return cRListReportTO;
    }

    public void setCRListReportTO(CustomerRoleReportListTO cRListReportTO) {
        this.cRListReportTO = cRListReportTO;
    }
}
