/*
 * Shows one token order's details in a popup. Whoever opens the popup sets deviceOrderHistoryTO,
 * and fetchInitializationData returns that object unchanged. setInitializationDataOnScreen then
 * copies its values into this container's fields, matched by field name. The subclass supplies the
 * order panel, which is placed above a right-aligned Close button.
 */
package za.co.sb.admin.client.user.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.logging.Logger;

import javax.swing.JComponent;

import za.co.sb.admin.to.tokenorder.TokenOrderHistoryDetailedTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.databinderadapter.DataBinder;
import za.co.sb.core.client.components.databinderadapter.DataBindingException;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;

/**
 * A popup with the details of one of a user's token orders, as the order history handed it on,
 * and a Close button.
 */
public abstract class AbstractTokenOrderHistoryDetailsPopup extends SimpleFieldContainer implements ScreenComponent {

    private static final long serialVersionUID = 1L;
    private static final Logger LOG = Logger.getLogger(AbstractTokenOrderHistoryDetailsPopup.class.getName());

    protected SimpleFieldContainer pnlOrderDetails;
    /**
     * Must be assigned before the screen fetches its data; if it is still null,
     * setInitializationDataOnScreen leaves the fields empty.
     */
    protected TokenOrderHistoryDetailedTO deviceOrderHistoryTO;

    /** The order's fields, named as the order's values. */
    protected abstract SimpleFieldContainer getOrderDetailsPanel();

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        add(getOrderDetailsPanel(), BorderLayout.CENTER);
        SBPanel buttons = new SBPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(new SBNavButton("Close", "INIclose"));
        add(buttons, BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        return deviceOrderHistoryTO;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        if (dataFromFetch == null) {
            return;
        }
        try {
            // Fills this container's fields from the order object, matching field names to the
            // order's properties.
            DataBinder.popuplateFieldsFromObject(getFields(), dataFromFetch);
        } catch (DataBindingException e) {
            // A binding failure is only logged as a warning; the popup stays open with its fields
            // as they were.
            LOG.warning("Cannot show the token order: " + e.getMessage());
        }
    }

    public void notifyAction(String actionKey) {
    }

    /** A read-only text area for a longer text. */
    protected JComponent getNewDisabledTextAreaInstance() {
        // Three rows by forty columns, not editable, with line wrap on, so a long text stays
        // inside the popup's width.
        SBScrollableTextArea textArea = new SBScrollableTextArea(3, 40);
        textArea.getTextArea().setEditable(false);
        textArea.getTextArea().setLineWrap(true);
        return textArea;
    }
}
