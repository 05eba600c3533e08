/*
 * Collects a mandatory free-text reason for an action on a cash store. Call setCashStoreTO before
 * layout, because the label's message key is built from that object's action. When "Submit" is
 * pressed, validateScreen rejects a blank reason and notifyAction writes the text into the same
 * CRUD TO, which getCRUDTO then returns. Components are created lazily by their getters, so
 * initialize can lay them out in any order.
 */
package za.co.sb.admin.client.cva.cashstore.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

import za.co.sb.admin.to.cashdeposit.CashStoreCRUDTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.to.AbstractCRUDTO;

public class CVACashStoreActionReasonPopup extends SBPanel implements
        ScreenComponent {
    private static final long serialVersionUID = -2229126199800778006L;
    /**
     * Each component is created on the first call to its getter and then reused.
     */
    private SBScrollableTextArea txtReason = null;
    private SBNavButton btnCancel = null;
    protected SBNavButton btnSubmit = null;
    protected SBI18NLabel lblReason = null;
    private String reasonTitle = null;

    private CashStoreCRUDTO cashStoreCRUDTO;
    
    public void initializeAndLayoutComponents() {

        // Any failure while building the layout is rethrown as a runtime exception with the
        // "ERRloadingFailure" key.
        try {
            initialize();
        } catch (Exception e) {
            throw new TanzaniteRuntimeException("ERRloadingFailure", e);
        }
    }

    protected void initialize() {
        // Row 0 holds the label and row 1 the text area, both spanning two columns; row 2 holds
        // submit on the left in column 0 and cancel on the right in column 1.
        GridBagConstraints gbcLabel = new GridBagConstraints(0, 0, 2, 1, 1.0,
                1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0);

        GridBagConstraints gbcTxaReason = new GridBagConstraints(0, 1, 2, 1,
                1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0);

        GridBagConstraints gbcBtnSubmit = new GridBagConstraints(0, 2, 1, 1,
                1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0);

        GridBagConstraints gbcBtnCancel = new GridBagConstraints(1, 2, 1, 1,
                1.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 10), 0, 0);

        this.setLayout(new GridBagLayout());

        add(getLblReason(), gbcLabel);
        add(getTxtReason(), gbcTxaReason);
        add(getBtnSubmit(), gbcBtnSubmit);
        add(getBtnCancel(), gbcBtnCancel);

    }

    protected SBScrollableTextArea getTxtReason() {

        if (txtReason == null) {
            // The same 200 by 100 size is set as minimum, maximum and preferred on both the
            // wrapper and the inner area, so the layout can't stretch or shrink the box.
            txtReason = new SBScrollableTextArea(250);
            Dimension dimensions = new Dimension(200, 100);
            txtReason.setSize(dimensions);
            txtReason.setMinimumSize(dimensions);
            txtReason.setMaximumSize(dimensions);
            txtReason.setPreferredSize(dimensions);
            txtReason.getTextArea().setEditable(true);
            txtReason.getTextArea().setEnabled(true);
            txtReason.getTextArea().setSize(dimensions);
            txtReason.getTextArea().setMinimumSize(dimensions);
            txtReason.getTextArea().setMaximumSize(dimensions);
            txtReason.getTextArea().setPreferredSize(dimensions);
        }
        return txtReason;

    }

    public Object fetchInitializationData() {
        return null;
    }
    
    public void setInitializationDataOnScreen(Object dataFromFetch) {
       
        
    }

    public void notifyAction(String actionKey) {
        // Only Submit copies the reason into the TO; the Close action leaves it untouched.
        if ("Submit".equals(actionKey)) {
            cashStoreCRUDTO.setActionReason(getReason());
        }
        
    }

    public boolean validateScreen(String action) {
       if ("Submit".equals(action)) {
            ArrayList<SBMessage> errorMessages = null;
            errorMessages = validateScreenElements();
            // Repaint so the error marking set during validation becomes visible.
            this.repaint();
            this.revalidate();

            if (errorMessages.size() == 0) {
                return true;
            } else {
                setMessages(errorMessages);
                return false;
            }
        } else {
            return true;
        }
    }

    protected ArrayList<SBMessage> validateScreenElements() {
        ArrayList<SBMessage> message = new ArrayList<SBMessage>();

        // Trimming makes a reason of only spaces, such as "   ", count as empty.
        if (getTxtReason().getText().trim().equals("")) {
            String params[] = { Internationalizer.getInstance().retrieveValue(
                    "INIreason") };
            getTxtReason().setInError("gERRmandatoryField", params);
            message.add(new SBMessage(SBMessage.ERROR,
                    "gERRmandatoryField", params));
        }

        return message;

    }

    public SBI18NLabel getLblReason() {

        if (lblReason == null) {
            // The action is capitalised inside the key; for example, an action of "delete" gives
            // "INIreasonForDeleteLabel".
            lblReason = new SBI18NLabel("INIreasonFor"
                    + StringUtils.capitalize(getCashStoreTO().getAction())
                    + "Label", true, 0);
        }
        return lblReason;
    }

    public SBNavButton getBtnSubmit() {
        if (btnSubmit == null) {
            // The "Submit" action key is the one that validateScreen and notifyAction test for.
            btnSubmit = new SBNavButton("Submit", "INIsubmit");
        }
        return btnSubmit;
    }

    private SBNavButton getBtnCancel() {
        if (btnCancel == null) {
            // Uses the "Close" action key, so validateScreen lets it through without checking the
            // reason.
            btnCancel = new SBNavButton("Close",
                    "INIcancel");
        }
        return btnCancel;
    }

    public String getReason() {
        return getTxtReason().getText();
    }

    /**
     * Only stored and returned here.
     */
    public String getReasonTitle() {
        return reasonTitle;
    }

    public void setReasonPopupTitle(String reasonTitle) {
        this.reasonTitle = reasonTitle;
    }
    
    public CashStoreCRUDTO getCashStoreTO() {
        return cashStoreCRUDTO;
    }

    public void setCashStoreTO(CashStoreCRUDTO cashStoreCRUDTO) {
        this.cashStoreCRUDTO = cashStoreCRUDTO;
    }

    @Override
    public AbstractCRUDTO getCRUDTO() {
        return this.cashStoreCRUDTO;
    }

}
