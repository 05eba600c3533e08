/*
 * Shows one import template read only and decides which actions its status allows. The expected
 * order is initializeAndLayoutComponents, which builds seven label rows and the button panels,
 * then fetchInitializationData, which asks the flow for the template by key, then
 * setInitializationDataOnScreen, which fills the labels and enables the buttons. The getters for
 * the template, the report and the delete request read the fetched template, so that last step
 * must have run first.
 */
package za.co.sb.admin.client.filemapper.view.imp0rt;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.filemapper.to.FileMapperCRUDTO;
import za.co.sb.core.filemapper.to.FileMapperImportTemplateTO;
import za.co.sb.core.filemapper.to.FileMapperTemplateQueryTO;
import za.co.sb.core.filemapper.to.FileMapperTemplateTO;
import za.co.sb.platform.common.utils.filemapper.FileMapperDetailsWizardStep;
import za.co.sb.platform.common.utils.filemapper.printobject.FileMapperTemplateReportTO;

/**
 * An import template, read only, in grid row 0 of the main panel. The right buttons update, delete
 * or (for a template in the repair status) repair it; the left one closes the details.
 */
public class FileMapperImportDetailPanel {
    private final Long templateKey;
    private final String repairStatus;
    private final SBPanel pnlMainPanel = new SBPanel(new GridBagLayout());
    private final SBPanel btnPanelLeft = new SBPanel(new FlowLayout(FlowLayout.LEFT));
    private final SBPanel btnPanelRight = new SBPanel(new FlowLayout(FlowLayout.RIGHT));
    private final SBNavButton btnUpdate = new SBNavButton("UpdateFileMapperAction", "INIupdate");
    private final SBNavButton btnDelete = new SBNavButton("DeleteFileMapperAction", "INIdelete");
    private final SBNavButton btnRepair = new SBNavButton("RepairFileMapperAction", "INIrepair");
    /**
     * One value label per entry of keys in initializeAndLayoutComponents and per entry of texts in
     * setInitializationDataOnScreen; all three must stay at seven.
     */
    private final SBLabel[] values = new SBLabel[7];
    private FileMapperImportTemplateTO<String, String> templateTO;
    /**
     * Only stored and returned here; nothing in this panel reads it.
     */
    private FileMapperDetailsWizardStep wizardStep;

    /** @param repairStatus the authorise status in which the template may be repaired */
    public FileMapperImportDetailPanel(Long templateKey, String repairStatus) {
        this.templateKey = templateKey;
        // Compared with equals on this value, so it must not be null.
        this.repairStatus = repairStatus;
    }

    public void initializeAndLayoutComponents() {
        SBPanel details = new SBPanel(new GridBagLayout());
        details.setBorder(new SBI18NTitledBorder("INIfileMapperImportTemplate"));
        String[] keys = { "INIname", "INIdescription", "INIfileMapperDelimiter", "INIfileMapperDateFormat",
                "INIfileMapperMapFields", "INIauthoriseStatus", "INIreason" };
        for (int row = 0; row < keys.length; row++) {
            details.add(new SBI18NLabel(keys[row]), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0));
            values[row] = new SBLabel("");
            values[row].setName(keys[row]);
            details.add(values[row], new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
        }
        // The details take row 0 with full weight, anchored top left; the button panels are not
        // added here but handed out through their getters.
        pnlMainPanel.add(details, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        // Close is always usable; the three right-hand buttons are enabled later from the
        // template's status.
        btnPanelLeft.add(new SBNavButton("Close", "INIclose"));
        btnPanelRight.add(btnUpdate);
        btnPanelRight.add(btnDelete);
        btnPanelRight.add(btnRepair);
    }

    public Object fetchInitializationData() {
        FileMapperTemplateQueryTO query = new FileMapperTemplateQueryTO();
        // The query carries only the template key given to the constructor.
        query.setFileTemplateMapperKey(templateKey);
        return FlowFactory.getInstance().getFlowController().getTO("FileMapperTemplateDetails", query);
    }

    @SuppressWarnings("unchecked")
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // The cast is unchecked; the mappings are read as column name to bank field name.
        templateTO = (FileMapperImportTemplateTO<String, String>) dataFromFetch;
        StringBuilder mappings = new StringBuilder();
        // Joins the mappings with a comma separator but none before the first entry: Col1 to
        // Amount and Col2 to Reference give Col1 → (text for INIfileMapperFieldAmount), Col2 →
        // (text for INIfileMapperFieldReference); an empty map leaves the row blank.
        for (Map.Entry<String, String> mapping : templateTO.getMappings().entrySet()) {
            mappings.append(mappings.length() == 0 ? "" : ", ").append(mapping.getKey()).append(" \u2192 ")
                    .append(Internationalizer.getInstance().retrieveValue("INIfileMapperField" + mapping.getValue()));
        }
        // The order must match keys: name, description, delimiter, date format, mappings,
        // translated status, reason; the status row shows the text for INIauthStatus followed by
        // the raw status code.
        String[] texts = { templateTO.getName(), templateTO.getDescription(), templateTO.getDelimiter(),
                templateTO.getDateFormat(), mappings.toString(),
                Internationalizer.getInstance().retrieveValue("INIauthStatus" + templateTO.getAuthoriseStatus()),
                templateTO.getActionReason() };
        for (int row = 0; row < texts.length; row++) {
            values[row].setText(texts[row]);
        }
        // Update and delete are enabled only for the status ACI; repair is enabled only when the
        // status equals repairStatus.
        boolean active = "ACI".equals(templateTO.getAuthoriseStatus());
        btnUpdate.setEnabled(active);
        btnDelete.setEnabled(active);
        btnRepair.setEnabled(repairStatus.equals(templateTO.getAuthoriseStatus()));
    }

    public SBPanel getPnlMainPanel() {
        return pnlMainPanel;
    }

    public SBPanel getBtnPanelLeft() {
        return btnPanelLeft;
    }

    public SBPanel getBtnPanelRight() {
        return btnPanelRight;
    }

    public void setWizardStep(FileMapperDetailsWizardStep wizardStep) {
        this.wizardStep = wizardStep;
    }

    public FileMapperDetailsWizardStep getWizardStep() {
        return wizardStep;
    }

    public FileMapperTemplateTO getFileMapperTemplateTO() {
        return templateTO;
    }

    public Boolean isViewOnly() {
        return true;
    }

    /**
     * Accepts every action, since nothing on the panel can be edited.
     */
    public boolean validateScreen(String action) {
        return true;
    }

    public FileMapperTemplateReportTO getFileMapperTemplateReportTO() {
        FileMapperTemplateReportTO report = new FileMapperTemplateReportTO();
        report.setName(templateTO.getName());
        report.setDescription(templateTO.getDescription());
        return report;
    }

    /** A shown template has all its mapped fields; none is left to validate. */
    public FileMapperNBOLFieldsPanel.DropTextField getDropTextFieldValidation() {
        return null;
    }

    /** The template's delete, whose reason the reason popup adds. */
    public FileMapperCRUDTO getDeletedFileMapperTemplateTO() {
        // Built fresh on each call from the fetched template, with the action fixed to delete; it
        // fails with a NullPointerException if no template has been fetched.
        FileMapperCRUDTO crudTO = new FileMapperCRUDTO();
        crudTO.setFileTemplateMapperKey(templateTO.getFileTemplateMapperKey());
        crudTO.setAction("delete");
        crudTO.setName(templateTO.getName());
        crudTO.setVersionNumber(templateTO.getVersionNumber());
        crudTO.setAuthoriseStatus(templateTO.getAuthoriseStatus());
        return crudTO;
    }
}
