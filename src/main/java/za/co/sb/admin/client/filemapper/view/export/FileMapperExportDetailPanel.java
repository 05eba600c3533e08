/*
 * A read-only view of one export template, loaded by its key. fetchInitializationData asks the
 * server for the template's details. setInitializationDataOnScreen stores the result, fills eight
 * value labels in the order of their label keys and enables the buttons according to the authorise
 * status. Functions should be set before the data arrives so the function shows by name; otherwise
 * its raw code is shown. The right button panel can be replaced by a wrapper that adds audit and
 * authorisation buttons.
 */
package za.co.sb.admin.client.filemapper.view.export;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.filemapper.to.FileMapperExportFunctionListTO;
import za.co.sb.core.filemapper.to.FileMapperExportFunctionTO;
import za.co.sb.core.filemapper.to.FileMapperExportTemplateTO;
import za.co.sb.core.filemapper.to.FileMapperTemplateQueryTO;

/**
 * An export template, read only. The right buttons update, delete or (for a template in the repair
 * status) repair it; the left one goes back to the list.
 */
public class FileMapperExportDetailPanel {
    private final Long templateKey;
    private final String repairStatus;
    private final SBPanel pnlMain = new SBPanel(new BorderLayout());
    private final SBPanel pnlButtons = new SBPanel(new BorderLayout());
    private final SBPanel pnlRightBtns = new SBPanel(new FlowLayout(FlowLayout.RIGHT));
    private final SBNavButton btnUpdate = new SBNavButton("UpdateFileMapperAction", "INIupdate");
    private final SBNavButton btnDelete = new SBNavButton("DeleteFileMapperAction", "INIdelete");
    private final SBNavButton btnRepair = new SBNavButton("RepairFileMapperAction", "INIrepair");
    /**
     * One value label per row of the details form; its size matches the eight label keys and the
     * eight texts.
     */
    private final SBLabel[] values = new SBLabel[8];
    private FileMapperExportFunctionListTO functions;
    private FileMapperExportTemplateTO templateTO;

    /** @param repairStatus the authorise status in which the template may be repaired */
    public FileMapperExportDetailPanel(Long templateKey, String repairStatus) {
        this.templateKey = templateKey;
        this.repairStatus = repairStatus;
    }

    public void setFunctions(FileMapperExportFunctionListTO functions) {
        this.functions = functions;
    }

    public void initializeAndLayoutComponents() {
        SBPanel details = new SBPanel(new GridBagLayout());
        details.setBorder(new SBI18NTitledBorder("INIfileMapperExportTemplate"));
        String[] keys = { "INIname", "INIdescription", "INIfileMapperFunction", "INIfileMapperDelimiter",
                "INIfileMapperDateFormat", "INIfileMapperAmountFormat", "INIauthoriseStatus", "INIreason" };
        for (int row = 0; row < keys.length; row++) {
            details.add(new SBI18NLabel(keys[row]), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0));
            // Each value label is named after its row's label key.
            values[row] = new SBLabel("");
            values[row].setName(keys[row]);
            details.add(values[row], new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
        }
        pnlMain.add(details, BorderLayout.NORTH);
        SBPanel left = new SBPanel(new FlowLayout(FlowLayout.LEFT));
        left.add(new SBNavButton("back", "INIback"));
        // Back sits on the west side of the button panel and the action buttons on the east side.
        pnlButtons.add(left, BorderLayout.WEST);
        pnlMain.add(pnlButtons, BorderLayout.SOUTH);
        pnlRightBtns.add(btnUpdate);
        pnlRightBtns.add(btnDelete);
        pnlRightBtns.add(btnRepair);
        pnlButtons.add(pnlRightBtns, BorderLayout.EAST);
    }

    public Object fetchInitializationData() {
        FileMapperTemplateQueryTO query = new FileMapperTemplateQueryTO();
        query.setFileTemplateMapperKey(templateKey);
        return FlowFactory.getInstance().getFlowController().getTO("FileMapperTemplateDetails", query);
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        templateTO = (FileMapperExportTemplateTO) dataFromFetch;
        FileMapperExportFunctionTO function = getTemplateFunction();
        // The texts follow the label key order exactly. Row 2 shows the function's name or, when
        // the function is not found, its raw code.
        String[] texts = { templateTO.getName(), templateTO.getDescription(),
                function == null ? templateTO.getFunctionCode() : function.getName(), templateTO.getDelimiter(),
                templateTO.getDateFormat(), templateTO.getAmountFormat(),
                Internationalizer.getInstance().retrieveValue("INIauthStatus" + templateTO.getAuthoriseStatus()),
                templateTO.getActionReason() };
        for (int row = 0; row < texts.length; row++) {
            values[row].setText(texts[row]);
        }
        // Update and delete are enabled only while the status is ACI; every other status disables
        // both.
        boolean active = "ACI".equals(templateTO.getAuthoriseStatus());
        btnUpdate.setEnabled(active);
        btnDelete.setEnabled(active);
        // Repair is enabled only when the status equals the one given at construction.
        // repairStatus must not be null, because equals is called on it.
        btnRepair.setEnabled(repairStatus.equals(templateTO.getAuthoriseStatus()));
    }

    public SBPanel getPnlMain() {
        return pnlMain;
    }

    public SBPanel getPnlRightBtns() {
        return pnlRightBtns;
    }

    /** Puts the right buttons, wrapped with the audit and authorisation buttons, in their place. */
    public void setPnlRightBtnsWithAuditAuth(JPanel panel) {
        // BorderLayout holds one component per region, so the wrapper takes the EAST slot in place
        // of whatever was there.
        pnlButtons.add(panel, BorderLayout.EAST);
    }

    public FileMapperExportTemplateTO getTemplateTO() {
        return templateTO;
    }

    /** The export function the template serves, or null when it is not among the functions. */
    public FileMapperExportFunctionTO getTemplateFunction() {
        // A missing function list also gives null. The template must already be loaded, because
        // its function code is read in the loop.
        if (functions != null) {
            for (FileMapperExportFunctionTO function : functions.getList()) {
                if (function.getCode().equals(templateTO.getFunctionCode())) {
                    return function;
                }
            }
        }
        return null;
    }
}
