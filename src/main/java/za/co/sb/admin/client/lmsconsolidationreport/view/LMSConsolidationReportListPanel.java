/*
 * Lists a customer's account groups and the consolidation reports of the groups the user selects.
 * reset loads the groups for the signed-in customer key into groups and, in the same order, their
 * names into the list model, so list index i is groups.get(i). Search sends the selected group ids
 * and shows the returned reports in the table. reports keeps table model order, so the selected
 * row maps back to a report whose PDF or text document id the caller reads.
 * getSelectedAccountGroups and setSelectedAccountGroups depend on groups, which only reset fills.
 */
package za.co.sb.admin.client.lmsconsolidationreport.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import za.co.sb.admin.to.lmsconsolidationreport.LMSAccountGroupListTO;
import za.co.sb.admin.to.lmsconsolidationreport.LMSAccountGroupTO;
import za.co.sb.admin.to.lmsconsolidationreport.LMSConsolidationReportContentQueryTO;
import za.co.sb.admin.to.lmsconsolidationreport.LMSConsolidationReportListQueryTO;
import za.co.sb.admin.to.lmsconsolidationreport.LMSConsolidationReportListTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * The customer's account groups to choose from, the consolidation reports of the groups chosen,
 * and the buttons that open the chosen report's PDF or text document.
 */
public class LMSConsolidationReportListPanel extends SBPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Display names, kept index for index with groups.
     */
    private final DefaultListModel<String> groupNames = new DefaultListModel<String>();
    private final JList<String> groupList = new JList<String>(groupNames);
    private final List<LMSAccountGroupTO> groups = new ArrayList<LMSAccountGroupTO>();
    /**
     * The reports behind the table rows, in model order; replaced by every show.
     */
    private List<LMSConsolidationReportContentQueryTO> reports = new ArrayList<LMSConsolidationReportContentQueryTO>();
    private SBScrollableTable3 table;

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        groupList.setName("AccountGroups");
        // Several groups can be chosen at once, in any number of ranges.
        groupList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        JScrollPane groupPane = new JScrollPane(groupList);
        groupPane.setPreferredSize(new Dimension(260, 120));
        SBPanel choose = new SBPanel();
        choose.setLayout(new BorderLayout());
        choose.setBorder(new SBI18NTitledBorder("INIaccountGroups"));
        choose.add(groupPane, BorderLayout.CENTER);
        SBPanel search = new SBPanel();
        search.setLayout(new FlowLayout(FlowLayout.LEFT));
        search.add(new SBNavButton("Search", "INIlistReports", 120, 22));
        choose.add(search, BorderLayout.SOUTH);
        add(choose, BorderLayout.NORTH);
        table = new SBScrollableTable3(new SBTable3(Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("ch_lmsConsolidationReportListTable.xml")));
        add(table, BorderLayout.CENTER);
        SBPanel buttons = new SBPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(new SBNavButton("ViewPdf", "INIviewPdf", 110, 22));
        buttons.add(new SBNavButton("ViewText", "INIviewText", 110, 22));
        add(buttons, BorderLayout.SOUTH);
    }

    /** Fetches the customer's account groups again and clears the reports. */
    public void reset() {
        LMSConsolidationReportListQueryTO query = new LMSConsolidationReportListQueryTO();
        query.setCustomerKey(UserSingleton.getCustomerKey());
        LMSAccountGroupListTO list = (LMSAccountGroupListTO) FlowFactory.getInstance().getFlowController()
                .getTO("LMSAccountGroups", query);
        groups.clear();
        // groups and groupNames are refilled together to keep their indexes aligned.
        groups.addAll(list.getList());
        groupNames.clear();
        for (LMSAccountGroupTO group : groups) {
            groupNames.addElement(group.getName());
        }
        // The table and reports are emptied, so no report from before the reset stays selectable.
        show(new ArrayList<LMSConsolidationReportContentQueryTO>());
    }

    /** Search lists the reports of the groups chosen. */
    public void notifyAction(String actionKey) {
        resetMessage();
        if ("Search".equals(actionKey)) {
            // With no group selected no query is sent and an error is shown.
            if (getSelectedAccountGroups().isEmpty()) {
                setMessage(new SBMessage(SBMessage.ERROR, "ERRchooseAccountGroup"));
                return;
            }
            LMSConsolidationReportListQueryTO query = new LMSConsolidationReportListQueryTO();
            query.setCustomerKey(UserSingleton.getCustomerKey());
            // The ids follow the list selection: selecting rows 0 and 2 sends the ids of
            // groups.get(0) and groups.get(2).
            query.setAccountGroups(getSelectedAccountGroups());
            show(((LMSConsolidationReportListTO) FlowFactory.getInstance().getFlowController()
                    .getTO("LMSConsolidationReportList", query)).getList());
        }
    }

    public void notifyReturn(String returnKey) {
        resetMessage();
    }

    private void show(List<LMSConsolidationReportContentQueryTO> list) {
        reports = list;
        // Report dates show as day/month/year.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        List<Data> rows = new ArrayList<Data>();
        for (LMSConsolidationReportContentQueryTO report : list) {
            Data data = new DataImpl();
            data.addValue("ReportDate", format.format(report.getReportDate()));
            data.addValue("Group", groupName(report.getGroupId()));
            data.addValue("Title", report.getTitle());
            rows.add(data);
        }
        table.getSBTable3().setData(rows);
    }

    private String groupName(String groupId) {
        // Linear search by group id; a report whose group is not in groups shows its raw id
        // instead of a name.
        for (LMSAccountGroupTO group : groups) {
            if (group.getGroupId().equals(groupId)) {
                return group.getName();
            }
        }
        return groupId;
    }

    /** The ids of the groups chosen. */
    public List<String> getSelectedAccountGroups() {
        List<String> ids = new ArrayList<String>();
        for (int index : groupList.getSelectedIndices()) {
            ids.add(groups.get(index).getGroupId());
        }
        return ids;
    }

    public void setSelectedAccountGroups(List<String> selectedAccountGroups) {
        // The old selection is cleared first and ids not found in groups are ignored, so an empty
        // list selects nothing.
        groupList.clearSelection();
        for (int i = 0; i < groups.size(); i++) {
            if (selectedAccountGroups.contains(groups.get(i).getGroupId())) {
                groupList.addSelectionInterval(i, i);
            }
        }
    }

    /** The report chosen in the table, or null. */
    public LMSConsolidationReportContentQueryTO getSelectedReport() {
        int row = table.getSBTable3().getSelectedRow();
        // The view row is converted to a model index so sorting the table still picks the right
        // report.
        return row < 0 ? null : reports.get(table.getSBTable3().convertRowIndexToModel(row));
    }

    public String getPdfDocumentId() {
        // Both id getters return null when no row is selected.
        return getSelectedReport() == null ? null : getSelectedReport().getPdfDocumentId();
    }

    public String getTxtDocumentId() {
        return getSelectedReport() == null ? null : getSelectedReport().getTxtDocumentId();
    }
}
