/*
 * Lays out one label and text field per bank field, in FIELDS order, and converts between the
 * fields' texts and a map from file column to bank field. setMappings fills the fields from such a
 * map, getMappings reads it back, and getDropTextFieldValidation finds the first field still
 * empty.
 */
package za.co.sb.admin.client.filemapper.view.imp0rt;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.LinkedHashMap;
import java.util.Map;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.textfield.SBTextField;

/**
 * The bank's payment fields, each with the column of the customer's file that fills it (typed or
 * dropped into its field).
 */
public class FileMapperNBOLFieldsPanel extends SBPanel {
    private static final long serialVersionUID = 1L;

    static final String[] FIELDS = { "AccountNumber", "BranchCode", "Amount", "Reference", "BeneficiaryName" };

    /**
     * Keyed by bank field name in FIELDS order, so every walk over it runs top to bottom as on
     * screen.
     */
    private final Map<String, DropTextField> fields = new LinkedHashMap<String, DropTextField>();

    public FileMapperNBOLFieldsPanel() {
        super(new GridBagLayout());
        setBorder(new SBI18NTitledBorder("INIfileMapperMapFields"));
        for (int row = 0; row < FIELDS.length; row++) {
            add(new SBI18NLabel("INIfileMapperField" + FIELDS[row]), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0));
            DropTextField field = new DropTextField(FIELDS[row]);
            fields.put(FIELDS[row], field);
            add(field, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0));
        }
    }

    /** The file's columns, each mapped onto the bank's field it fills; unmapped fields are left out. */
    public Map<String, String> getMappings() {
        Map<String, String> mappings = new LinkedHashMap<String, String>();
        for (Map.Entry<String, DropTextField> field : fields.entrySet()) {
            if (!field.getValue().getText().trim().isEmpty()) {
                // The trimmed column is the key and the bank field is the value: AccountNumber
                // holding " Col A " gives Col A to AccountNumber. When two fields hold the same
                // column, the later field's entry replaces the earlier one.
                mappings.put(field.getValue().getText().trim(), field.getKey());
            }
        }
        return mappings;
    }

    public void setMappings(Map<String, String> mappings) {
        for (Map.Entry<String, String> mapping : mappings.entrySet()) {
            // Looks up the field by the map's value, so each value must be one of FIELDS; fields
            // that are not named keep their text.
            fields.get(mapping.getValue()).setText(mapping.getKey());
        }
    }

    /** The first bank field that no column fills, or null when all are mapped. */
    public DropTextField getDropTextFieldValidation() {
        for (DropTextField field : fields.values()) {
            // Blank or whitespace-only text counts as unmapped, matching getMappings.
            if (field.getText().trim().isEmpty()) {
                return field;
            }
        }
        return null;
    }

    /** A text field that takes the column name typed or dropped into it. */
    public static class DropTextField extends SBTextField {
        private static final long serialVersionUID = 1L;

        public DropTextField(String name) {
            super(name);
            // Lets the user drag text out of the field; Swing text fields already accept dropped
            // text through their default transfer handling.
            setDragEnabled(true);
        }
    }
}
