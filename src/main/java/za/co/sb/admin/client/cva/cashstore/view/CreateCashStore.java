/*
 * Screen that creates a new cash store for the signed-in customer. The entry panel is built with
 * the customer key, then filled with the fetched cash centre list and an empty transfer object. On
 * Save, notifyAction has the panel copy its fields into its transfer object in create mode and
 * validateScreen checks the entries. getCRUDTO returns the panel's object stamped with the current
 * customer key. abortBackEvent asks for confirmation before leaving.
 */
package za.co.sb.admin.client.cva.cashstore.view;

import java.awt.BorderLayout;
import java.util.List;

import za.co.sb.admin.client.cashstore.view.CashStoreCreatePanel;
import za.co.sb.admin.to.cashdeposit.CashCentreListTO;
import za.co.sb.admin.to.cashdeposit.CashCentreRequestListQueryTO;
import za.co.sb.admin.to.cashdeposit.CashStoreCRUDTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBTitledMessages;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Class for creating a cash store.
 *
 */
public class CreateCashStore extends SBPanel implements ScreenComponent {

    /**
     * Action key shared by notifyAction and validateScreen; other keys neither build the transfer
     * object nor trigger validation.
     */
    private static final String SAVE = "Save";

    /**
     * The serial version UID
     */
    private static final long serialVersionUID = -2818920130891970721L;

    /**
     * Used to get the package and class name for location
     */
    protected String className = CreateCashStore.class.getName();

    /**
     * The 'create cashStore' panel
     */
    private CashStoreCreatePanel cashStoreCreatePanel;

    @Override
    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        cashStoreCreatePanel = new CashStoreCreatePanel(UserSingleton.getCustomerKey());
        this.add(cashStoreCreatePanel, BorderLayout.NORTH);
    }

    @Override
    public Object fetchInitializationData() {
        // Cash centre lookup uses an empty query, so no filter is set on it.
        return FlowFactory.getInstance().getFlowController().getTO("CashCentreList", new CashCentreRequestListQueryTO());
    }

    @Override
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // A fresh transfer object is passed, so the form starts empty apart from the cash centre
        // choices.
        cashStoreCreatePanel.setInitializationDataOnScreen((CashCentreListTO) dataFromFetch, new CashStoreCRUDTO());
    }

    @Override
    public void notifyAction(String actionKey) {
        if (SAVE.equals(actionKey)) {
            // The panel writes its field values into its transfer object in create mode; getCRUDTO
            // later reads that object.
            cashStoreCreatePanel.setupCashStoreCRUDTO("create");
        }
    }

    @Override
    public CashStoreCRUDTO getCRUDTO() {
        CashStoreCRUDTO crudto = cashStoreCreatePanel.getCRUDTO();
        //set customer key to the same customer
        crudto.setCustomerKey(UserSingleton.getCustomerKey());
        return crudto;
    }

    @Override
    public boolean validateScreen(String action) {
        //validate only for save action
        if (SAVE.equals(action)) {
            // Earlier error markers are cleared so only the errors from this check stay visible.
            cashStoreCreatePanel.resetErrors();
            List<SBTitledMessages> errorMessages = cashStoreCreatePanel.validateScreenElements();

            if (errorMessages != null && !errorMessages.isEmpty()) {
                //Handle one error as current functionality
                if (errorMessages.size() == 1 && errorMessages.get(0).getMessages().size() == 1) {
                    // Example: one titled group holding one message shows that message directly;
                    // one group with two messages goes to the summary branch.
                    setMessages(errorMessages.get(0).getMessages());
                } else {
                    String[] param = { Internationalizer.getInstance().retrieveValue("INIviewAllErrors") };
                    // Shows a summary message with a view-all link text as parameter, and the
                    // panel is laid out and redrawn so the messages appear.
                    setMessages(errorMessages, "gERRmultipleErrorsOnData", param, 0, true);
                    revalidate();
                    repaint();
                }
                // A false result stops the save.
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#abortBackEvent()
     */
    @Override
    public boolean abortBackEvent() {
        String[] options = { "INIyes", "INIno" };
        int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog("gWRNcancel", "INIwarning", 0, 2,
                options);
        // The first option returns false after a redraw; any other answer returns true.
        if (returnValue == 0) {
            //Yes option pressed - should not abort
            this.repaint();
            this.revalidate();
            return false;
        } else {
            return true;
        }
    }
}
