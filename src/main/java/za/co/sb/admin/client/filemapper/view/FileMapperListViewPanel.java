/*
 * Base panel for template lists, fixed at construction to one direction. A caller fetches the list
 * for a customer and passes the result to setInitializationDataOnScreen, which keeps the templates
 * and fills the table. getSelectedTemplateKey then maps the selected table row back into that kept
 * list. The flow controller handles the fired actions and can read the selected key, the wizard
 * step and the accept/decline flag.
 */
package za.co.sb.admin.client.filemapper.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.filemapper.to.FileMapperTemplateListTO;
import za.co.sb.core.filemapper.to.FileMapperTemplateQueryTO;
import za.co.sb.core.filemapper.to.FileMapperTemplateTO;
import za.co.sb.platform.common.utils.filemapper.FileMapperDetailsWizardStep;

/**
 * A customer's import or export templates in a table. A double click on a template fires
 * FileMapperClick; the Create button fires CreateFileMapper.
 */
public abstract class FileMapperListViewPanel extends SBPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Sent with every list query, so one panel only ever lists one direction.
     */
    private final String direction;
    private final SBScrollableTable3 templateTable;
    private List<FileMapperTemplateTO> templates = new ArrayList<FileMapperTemplateTO>();
    /**
     * Only stored and returned here; it is false until a caller sets it.
     */
    private Boolean acceptDeclineAction = false;

    /** @param direction I for import templates, E for export templates */
    protected FileMapperListViewPanel(String direction, String titleKey) {
        super(new BorderLayout());
        this.direction = direction;
        setBorder(new SBI18NTitledBorder(titleKey));
        templateTable = new SBScrollableTable3(new SBTable3(Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("ch_fileMapperTemplateListTable.xml")));
        templateTable.getSBTable3().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // A single click only selects a row. Two clicks fire the action, and only while a
                // row is selected.
                if (e.getClickCount() == 2 && getSelectedTemplateKey() != null) {
                    FlowFactory.getInstance().getFlowController().fireAction("FileMapperClick");
                }
            }
        });
        add(templateTable, BorderLayout.CENTER);
        SBPanel buttons = new SBPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(new SBNavButton("CreateFileMapper", "INIcreate"));
        add(buttons, BorderLayout.SOUTH);
    }

    public Object fetchInitializationData(Long customerKey) {
        FileMapperTemplateQueryTO query = new FileMapperTemplateQueryTO();
        query.setCustomerKey(customerKey);
        query.setDirection(direction);
        return FlowFactory.getInstance().getFlowController().getTO("FileMapperTemplateList", query);
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // The new list replaces the old one in the same order as the table rows, which
        // getSelectedTemplateKey relies on.
        templates = ((FileMapperTemplateListTO) dataFromFetch).getList();
        List<Data> rows = new ArrayList<Data>();
        for (FileMapperTemplateTO template : templates) {
            Data row = new DataImpl();
            row.addValue("Name", template.getName());
            row.addValue("Description", template.getDescription());
            // The status text is looked up under INIauthStatus followed by the raw status code, so
            // a code X is shown as the text of key INIauthStatusX.
            row.addValue("Status", Internationalizer.getInstance().retrieveValue("INIauthStatus" + template.getAuthoriseStatus()));
            rows.add(row);
        }
        templateTable.getSBTable3().setData(rows);
    }

    /** The key of the selected template, or null when no row is selected. */
    public Long getSelectedTemplateKey() {
        SBTable3 table = templateTable.getSBTable3();
        int row = table.getSelectedRow();
        // The view row is converted to a model index, so a sorted table still maps to the right
        // template.
        return row < 0 ? null : templates.get(table.convertRowIndexToModel(row)).getFileTemplateMapperKey();
    }

    /** The details open on the template's structure. */
    public FileMapperDetailsWizardStep getWizardStep() {
        // Always the structure step, whichever template is selected.
        return FileMapperDetailsWizardStep.DEFINE_FILE_STRUCTURE;
    }

    public Boolean getAcceptDeclineAction() {
        return acceptDeclineAction;
    }

    public void setAcceptDeclineAction(Boolean acceptDeclineAction) {
        this.acceptDeclineAction = acceptDeclineAction;
    }
}
