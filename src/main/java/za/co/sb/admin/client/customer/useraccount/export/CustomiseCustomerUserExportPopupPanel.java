/*
 * Lets the user choose which ExportField values the user account export writes, kept in a static
 * set shared by every instance. getMainPanel builds one checkbox per field once, and
 * setInitializationDataOnScreen ticks them from the shared set. notifyAction with Ok replaces that
 * set with the ticked fields; Cancel and any other key leave it unchanged. Readers get a copy
 * through getExportedFields, so changing that copy never alters the shared set.
 */
package za.co.sb.admin.client.customer.useraccount.export;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.checkbox.SBCheckbox;
import za.co.sb.core.client.components.containers.SBPanel;

/**
 * The fields the user account export writes, a checkbox each; Ok keeps the ticked ones for the
 * exports that follow.
 */
public class CustomiseCustomerUserExportPopupPanel {

    /**
     * Starts with every field, so exports write all fields until Ok is pressed; all reads and
     * writes of it hold the class lock.
     */
    private static EnumSet<ExportField> exportedFields = EnumSet.allOf(ExportField.class);
    /**
     * Empty until getMainPanel runs, so setInitializationDataOnScreen ticks nothing before the
     * panel is built.
     */
    private final Map<ExportField, SBCheckbox> checkboxes = new EnumMap<ExportField, SBCheckbox>(ExportField.class);
    private SBPanel mainPanel;

    /** The fields the export writes. */
    public static synchronized EnumSet<ExportField> getExportedFields() {
        return EnumSet.copyOf(exportedFields);
    }

    public SBPanel getMainPanel() {
        // Built on the first call only; later calls return the same panel and checkboxes.
        if (mainPanel == null) {
            SBPanel fields = new SBPanel(new GridLayout(0, 1));
            fields.setBorder(new SBI18NTitledBorder("INIexportedFields"));
            for (ExportField field : ExportField.values()) {
                SBCheckbox checkbox = new SBCheckbox(field.getLabel());
                checkbox.setName(field.name());
                checkboxes.put(field, checkbox);
                fields.add(checkbox);
            }
            SBPanel buttons = new SBPanel();
            buttons.add(new SBNavButton("Ok", "INIok"));
            buttons.add(new SBNavButton("Cancel", "INIcancel"));
            mainPanel = new SBPanel(new BorderLayout());
            mainPanel.add(fields, BorderLayout.CENTER);
            mainPanel.add(buttons, BorderLayout.SOUTH);
        }
        return mainPanel;
    }

    /** Ticks the fields the export writes now. */
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        EnumSet<ExportField> exported = getExportedFields();
        for (Map.Entry<ExportField, SBCheckbox> checkbox : checkboxes.entrySet()) {
            checkbox.getValue().setSelected(exported.contains(checkbox.getKey()));
        }
    }

    /** Ok keeps the ticked fields. */
    public void notifyAction(String actionKey) {
        if ("Ok".equals(actionKey)) {
            // Built fresh, so unticking every field stores an empty set and later exports then
            // write none.
            EnumSet<ExportField> ticked = EnumSet.noneOf(ExportField.class);
            for (Map.Entry<ExportField, SBCheckbox> checkbox : checkboxes.entrySet()) {
                if (checkbox.getValue().isSelected()) {
                    ticked.add(checkbox.getKey());
                }
            }
            // Assigned whole under the same class lock that getExportedFields holds, so a reader
            // sees either the old set or the new one.
            synchronized (CustomiseCustomerUserExportPopupPanel.class) {
                exportedFields = ticked;
            }
        }
    }
}
