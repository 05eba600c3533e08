/*
 * A form for creating an export template, or, through the protected constructor, editing one.
 * setFunctions must be called before initializeAndLayoutComponents, the only place the function
 * combo is filled. setInitializationDataOnScreen then copies an existing template into the inputs.
 * On Save, and on every getCRUDTO call, setupCRUDTO copies the inputs back into the template
 * object, creating it if none exists, so the same object is updated rather than replaced. The
 * class is not a component itself; callers show getPnlMain.
 */
package za.co.sb.admin.client.filemapper.view.export;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import za.co.sb.admin.client.filemapper.view.AmountFormatSelectable;
import za.co.sb.admin.client.filemapper.view.DateFormatSelectable;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.filemapper.to.FileMapperExportFunctionListTO;
import za.co.sb.core.filemapper.to.FileMapperExportFunctionTO;
import za.co.sb.core.filemapper.to.FileMapperExportTemplateTO;

/**
 * A new export template: its name, description, the export function it serves, the delimiter and
 * the date and amount formats of the file. Save fires Save, Cancel fires Cancel.
 */
public class FileMapperExportCreatePanel {
    private final SBTextField txtName = new SBTextField("Name");
    private final SBTextField txtDescription = new SBTextField("Description");
    private final SBTextField txtDelimiter = new SBTextField("Delimiter");
    /**
     * A raw type; its items are FileMapperExportFunctionTO objects that are read back with casts.
     */
    @SuppressWarnings("rawtypes")
    private final SBJComboBox cmbFunction = new SBJComboBox();
    private final DateFormatSelectable dateSelectable = new DateFormatSelectable();
    private final AmountFormatSelectable amountSelectable = new AmountFormatSelectable();
    private final SBPanel pnlMain = new SBPanel(new BorderLayout());
    private FileMapperExportFunctionListTO functions;
    /**
     * setupCRUDTO always writes this into the template. With the editing constructor it therefore
     * stays null unless setCustomerKey has been called.
     */
    private Long customerKey;
    private FileMapperExportTemplateTO templateTO;

    public FileMapperExportCreatePanel(Long customerKey) {
        this.customerKey = customerKey;
    }

    /** @param templateTO the template shown and saved (null for a new one) */
    protected FileMapperExportCreatePanel(FileMapperExportTemplateTO templateTO) {
        this.templateTO = templateTO;
    }

    @SuppressWarnings("unchecked")
    public void initializeAndLayoutComponents() {
        // If no functions were set beforehand, the combo stays empty and no function can be
        // chosen.
        if (functions != null) {
            for (FileMapperExportFunctionTO function : functions.getList()) {
                cmbFunction.addItem(function);
            }
        }
        SBPanel form = new SBPanel(new GridBagLayout());
        form.setBorder(new SBI18NTitledBorder("INIfileMapperExportTemplate"));
        // Labels and inputs are paired by index, with row n holding keys[n] beside inputs[n]. Both
        // arrays must keep the same order and length.
        String[] keys = { "INIname", "INIdescription", "INIfileMapperFunction", "INIfileMapperDelimiter",
                "INIfileMapperDateFormat", "INIfileMapperAmountFormat" };
        java.awt.Component[] inputs = { txtName, txtDescription, cmbFunction, txtDelimiter, dateSelectable, amountSelectable };
        for (int row = 0; row < keys.length; row++) {
            // Labels keep their natural width, while inputs take the extra width (weightx 1) and
            // stretch horizontally.
            form.add(new SBI18NLabel(keys[row]), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0));
            form.add(inputs[row], new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0));
        }
        pnlMain.add(form, BorderLayout.NORTH);
        SBPanel buttons = new SBPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(new SBNavButton("Save", "INIsave"));
        buttons.add(new SBNavButton("Cancel", "INIcancel"));
        pnlMain.add(buttons, BorderLayout.SOUTH);
    }

    /** Shows the template being edited, if any. */
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // A new template has nothing to show, so the inputs stay blank.
        if (templateTO == null) {
            return;
        }
        txtName.setText(templateTO.getName());
        txtDescription.setText(templateTO.getDescription());
        txtDelimiter.setText(templateTO.getDelimiter());
        dateSelectable.setSelectedFormat(templateTO.getDateFormat());
        amountSelectable.setSelectedFormat(templateTO.getAmountFormat());
        // Items are matched by function code and the last match wins. With no match, the combo
        // keeps whatever it had selected.
        for (int i = 0; i < cmbFunction.getItemCount(); i++) {
            if (((FileMapperExportFunctionTO) cmbFunction.getItemAt(i)).getCode().equals(templateTO.getFunctionCode())) {
                cmbFunction.setSelectedIndex(i);
            }
        }
    }

    public SBPanel getPnlMain() {
        return pnlMain;
    }

    public void setFunctions(FileMapperExportFunctionListTO functions) {
        this.functions = functions;
    }

    public void notifyAction(String actionKey) {
        if ("Save".equals(actionKey)) {
            // Save only copies the inputs into the template object; nothing is sent to the server
            // from this class.
            setupCRUDTO();
        }
    }

    public boolean abortBackEvent() {
        // Going back is never blocked.
        return false;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public void setupCRUDTO() {
        if (templateTO == null) {
            templateTO = new FileMapperExportTemplateTO();
        }
        templateTO.setCustomerKey(customerKey);
        // Name and description are trimmed but the delimiter is not, so a single space or tab can
        // serve as the delimiter.
        templateTO.setName(txtName.getText().trim());
        templateTO.setDescription(txtDescription.getText().trim());
        templateTO.setDelimiter(txtDelimiter.getText());
        templateTO.setDateFormat(dateSelectable.getSelectedFormat());
        templateTO.setAmountFormat(amountSelectable.getSelectedFormat());
        // With no function selected, the stored function code is null.
        templateTO.setFunctionCode(getTemplateFunction() == null ? null : getTemplateFunction().getCode());
    }

    public FileMapperExportTemplateTO getCRUDTO() {
        // Rebuilds the template from the current inputs on every call, so the result always
        // matches what is on screen.
        setupCRUDTO();
        return templateTO;
    }

    public FileMapperExportTemplateTO getTemplateTO() {
        return templateTO;
    }

    public FileMapperExportFunctionTO getTemplateFunction() {
        return (FileMapperExportFunctionTO) cmbFunction.getSelectedItem();
    }

    public DateFormatSelectable getDateSelectable() {
        return dateSelectable;
    }

    public AmountFormatSelectable getAmountSelectable() {
        return amountSelectable;
    }

    public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
        // Never overrides issues, so every reported issue stands.
        return false;
    }
}
