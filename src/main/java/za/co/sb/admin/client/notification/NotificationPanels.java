/*
 * Static helpers that every notification screen is built from: table loading, right-aligned rows
 * of navigation buttons, two-column label and component forms, read-only value labels, table rows
 * and server fetches. The form and row helpers both take a flat varargs list of pairs, so argument
 * order matters: an even index is a key and the next index is its value. Dates get one display
 * format, yyyy-MM-dd, in both labels and table rows, because row defers to text for them.
 */
package za.co.sb.admin.client.notification;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;

import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.TransferObject;

/**
 * What the notification panels share: their tables, button rows, forms and server calls.
 */
public final class NotificationPanels {
    /** The notification screens of the customer administration serve the customer's own users. */
    public static final String USER_TYPE = "Customer";

    /**
     * Private constructor: the class holds only static helpers and is never instantiated.
     */
    private NotificationPanels() {
    }

    public static SBTable3 table(String tableDefinition) {
        // The table definition is a classpath resource path, resolved through the current thread's
        // context class loader.
        return new SBTable3(Thread.currentThread().getContextClassLoader().getResourceAsStream(tableDefinition));
    }

    /** A row of navigation buttons; each action's label is its i18n key INI<action>. */
    public static SBPanel buttons(String... actionKeys) {
        SBPanel panel = new SBPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        for (String actionKey : actionKeys) {
            // The label key is INI plus the action key with its first letter lowercased, so
            // "BackToList" gives "INIbackToList"; an empty action key fails at charAt(0).
            panel.add(new SBNavButton(actionKey, "INI" + Character.toLowerCase(actionKey.charAt(0)) + actionKey.substring(1)));
        }
        return panel;
    }

    /** A form of label keys, each followed by its component. */
    public static SBPanel form(Object... labelKeysAndComponents) {
        SBPanel panel = new SBPanel();
        panel.setLayout(new GridBagLayout());
        // Each pair fills one grid row, row i / 2, so the third pair (i = 4) lands on row 2; an
        // odd-length array fails on the missing component at i + 1.
        for (int i = 0; i < labelKeysAndComponents.length; i += 2) {
            GridBagConstraints label = new GridBagConstraints(0, i / 2, 1, 1, 0, 0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(4, 8, 4, 8), 0, 0);
            // Only the component column has a horizontal weight of 1 and fills horizontally, so it
            // takes the panel's extra width while labels keep their natural size.
            GridBagConstraints field = new GridBagConstraints(1, i / 2, 1, 1, 1, 0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(4, 8, 4, 8), 0, 0);
            panel.add(new SBI18NLabel((String) labelKeysAndComponents[i]), label);
            panel.add((JComponent) labelKeysAndComponents[i + 1], field);
        }
        return panel;
    }

    /** A read-only value of a details form. */
    public static SBLabel value(Object value) {
        return new SBLabel(text(value));
    }

    public static String text(Object value) {
        if (value instanceof Date) {
            // A new SimpleDateFormat is made per call, because that class keeps mutable state and
            // is not thread-safe when shared.
            return new SimpleDateFormat("yyyy-MM-dd").format((Date) value);
        }
        // Null shows as an empty string; anything else shows as its toString.
        return value == null ? "" : value.toString();
    }

    /** A table row of column keys, each followed by its value; dates are shown as text. */
    public static Data row(Object... keysAndValues) {
        Data data = new DataImpl();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            // Only dates are turned into text; null and other values go into the row unchanged,
            // unlike text(), which turns null into an empty string.
            data.addValue((String) keysAndValues[i], value instanceof Date ? text(value) : value);
        }
        return data;
    }

    public static TransferObject getTO(String modelName, TransferObject query) {
        // Delegates to the shared flow controller: the model name selects what is fetched and the
        // query TO carries its criteria.
        return FlowFactory.getInstance().getFlowController().getTO(modelName, query);
    }
}
