/*
 * Collects a new or edited import template in a two-card wizard and turns the inputs into a
 * FileMapperImportTemplateTO. initializeAndLayoutComponents must run first: it builds the
 * structure card, the fields card and the button row, then shows the card that wizardStep selects.
 * Save, through notifyAction, and getCRUDTO both call setupCRUDTO, which copies the inputs onto
 * templateTO. showTemplate fills the inputs for an update and makes that template the one written
 * to.
 */
package za.co.sb.admin.client.filemapper.view.imp0rt;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JButton;

import za.co.sb.admin.client.filemapper.view.DateFormatSelectable;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.filemapper.to.FileMapperImportTemplateTO;
import za.co.sb.platform.common.utils.filemapper.FileMapperDetailsWizardStep;
import za.co.sb.platform.common.utils.filemapper.printobject.FileMapperTemplateReportTO;

/**
 * A new import template in two wizard steps: the file's structure (name, description, delimiter and
 * date format), then the mapping of its columns onto the bank's fields. Save fires Save, Cancel
 * fires Cancel.
 */
public class FileMapperImportCreatePanel {
    /**
     * Card names under which the two steps are added to pnlSteps; the buttons and the starting
     * step show cards by these names.
     */
    private static final String STRUCTURE = "structure";
    private static final String FIELDS = "fields";

    protected final SBTextField txtName = new SBTextField("Name");
    protected final SBTextField txtDescription = new SBTextField("Description");
    protected final SBTextField txtDelimiter = new SBTextField("Delimiter");
    private final DateFormatSelectable dateSelectable = new DateFormatSelectable();
    private final FileMapperNBOLFieldsPanel fieldsPanel = new FileMapperNBOLFieldsPanel();
    private final CardLayout steps = new CardLayout();
    private final SBPanel pnlSteps = new SBPanel(steps);
    private SBPanel pnlMainPanel;
    /**
     * Read only while the layout is built, so setWizardStep must be called before
     * initializeAndLayoutComponents for it to change the first card.
     */
    private FileMapperDetailsWizardStep wizardStep = FileMapperDetailsWizardStep.DEFINE_FILE_STRUCTURE;
    private Long customerKey;
    /**
     * Null until showTemplate or setupCRUDTO sets it; it is kept between saves, so values the form
     * does not edit stay as they were.
     */
    private FileMapperImportTemplateTO<String, String> templateTO;

    public void initializeAndLayoutComponents() {
        SBPanel structure = new SBPanel(new GridBagLayout());
        structure.setBorder(new SBI18NTitledBorder("INIfileMapperFileStructure"));
        String[] keys = { "INIname", "INIdescription", "INIfileMapperDelimiter", "INIfileMapperDateFormat" };
        java.awt.Component[] inputs = { txtName, txtDescription, txtDelimiter, dateSelectable };
        // keys and inputs are parallel arrays: row i gets the label for keys[i] in column 0 and
        // inputs[i], stretched horizontally, in column 1.
        for (int row = 0; row < keys.length; row++) {
            structure.add(new SBI18NLabel(keys[row]), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0));
            structure.add(inputs[row], new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0));
        }
        // Each card sits at the north of a BorderLayout panel, so it keeps its preferred height
        // instead of stretching to fill the card area.
        SBPanel north = new SBPanel(new BorderLayout());
        north.add(structure, BorderLayout.NORTH);
        pnlSteps.add(north, STRUCTURE);
        SBPanel fields = new SBPanel(new BorderLayout());
        fields.add(fieldsPanel, BorderLayout.NORTH);
        pnlSteps.add(fields, FIELDS);

        JButton btnPrevious = new JButton(Internationalizer.getInstance().retrieveValue("INIprevious"));
        btnPrevious.setName("Previous");
        // Previous and Next only switch cards and check no input, so either step can be left
        // incomplete.
        btnPrevious.addActionListener(e -> steps.show(pnlSteps, STRUCTURE));
        JButton btnNext = new JButton(Internationalizer.getInstance().retrieveValue("INInext"));
        btnNext.setName("Next");
        btnNext.addActionListener(e -> steps.show(pnlSteps, FIELDS));
        SBPanel buttons = new SBPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(btnPrevious);
        buttons.add(btnNext);
        buttons.add(new SBNavButton("Save", "INIsave"));
        buttons.add(new SBNavButton("Cancel", "INIcancel"));

        pnlMainPanel = new SBPanel(new BorderLayout());
        pnlMainPanel.add(pnlSteps, BorderLayout.CENTER);
        pnlMainPanel.add(buttons, BorderLayout.SOUTH);
        // Starts on the structure card unless wizardStep names another step, in which case the
        // fields card is shown.
        steps.show(pnlSteps, wizardStep == FileMapperDetailsWizardStep.DEFINE_FILE_STRUCTURE ? STRUCTURE : FIELDS);
    }

    public SBPanel getPnlMainPanel() {
        return pnlMainPanel;
    }

    public void setWizardStep(FileMapperDetailsWizardStep wizardStep) {
        this.wizardStep = wizardStep;
    }

    public void notifyAction(String actionKey) {
        // Only Save builds the template; every other action key is ignored.
        if ("Save".equals(actionKey)) {
            setupCRUDTO();
        }
    }

    public void setupForNotifyReturn(String originalActionKey) {
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    /** Builds the template from the wizard's fields onto the template being edited (a new one on create). */
    public void setupCRUDTO() {
        // A create starts from an empty template; an update reuses the one given to showTemplate.
        if (templateTO == null) {
            templateTO = new FileMapperImportTemplateTO<String, String>();
        }
        templateTO.setCustomerKey(customerKey);
        // Name and description are trimmed, but the delimiter is kept as typed, so a delimiter
        // made of whitespace survives.
        templateTO.setName(txtName.getText().trim());
        templateTO.setDescription(txtDescription.getText().trim());
        templateTO.setDelimiter(txtDelimiter.getText());
        templateTO.setDateFormat(dateSelectable.getSelectedFormat());
        // Cleared before copying, so a mapping removed in the form does not linger from the shown
        // template.
        templateTO.getMappings().clear();
        templateTO.getMappings().putAll(fieldsPanel.getMappings());
    }

    public FileMapperImportTemplateTO<?, ?> getCRUDTO() {
        // Rebuilt from the inputs on every call, so the result matches the current form.
        setupCRUDTO();
        return templateTO;
    }

    public boolean abortBackEvent() {
        return false;
    }

    public Boolean isViewOnly() {
        return false;
    }

    public FileMapperTemplateReportTO getFileMapperTemplateReportTO() {
        // Takes name and description as typed, without the trimming that setupCRUDTO applies.
        FileMapperTemplateReportTO report = new FileMapperTemplateReportTO();
        report.setName(txtName.getText());
        report.setDescription(txtDescription.getText());
        return report;
    }

    public FileMapperNBOLFieldsPanel.DropTextField getDropTextFieldValidation() {
        return fieldsPanel.getDropTextFieldValidation();
    }

    public DateFormatSelectable getDateSelectable() {
        return dateSelectable;
    }

    public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
        return false;
    }

    /** Shows the template's values in the wizard's fields; it is then the template saved. */
    protected void showTemplate(FileMapperImportTemplateTO<String, String> template) {
        // Assigned first, so a later setupCRUDTO writes onto this object instead of a new one.
        templateTO = template;
        txtName.setText(template.getName());
        txtDescription.setText(template.getDescription());
        txtDelimiter.setText(template.getDelimiter());
        dateSelectable.setSelectedFormat(template.getDateFormat());
        // Sets only the fields named in the template's mappings; the other fields keep whatever
        // text they hold.
        fieldsPanel.setMappings(template.getMappings());
    }
}
