/*
 * Form that captures a new stop payment and hands it on as a create request. The five text fields
 * sit in a two-column grid, labels left and fields right, and each field is named after its label
 * key. validateScreen guards Save; getCRUDTO then reads the same trimmed fields, parses the amount
 * again and tags the request with the action "Create". Nothing is fetched or loaded onto the
 * screen.
 */
package za.co.sb.admin.client.stoppayment.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;

import za.co.sb.admin.client.user.view.UserUtilities;
import za.co.sb.admin.to.stoppayment.StopPaymentCRUDTO;
import za.co.sb.admin.to.stoppayment.StopPaymentTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.to.AbstractCRUDTO;

/**
 * Captures a new stop payment: the account and cheque it is for, the amount, the payee and the
 * reason. Save sends it to the server, where it awaits authorisation.
 */
public class CreateStopPaymentView extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;

    private final SBTextField txtAccount = new SBTextField();
    private final SBTextField txtCheque = new SBTextField();
    private final SBTextField txtAmount = new SBTextField();
    private final SBTextField txtPayee = new SBTextField();
    private final SBTextField txtReason = new SBTextField();

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        SBPanel form = new SBPanel();
        form.setLayout(new GridBagLayout());
        form.setBorder(new SBI18NTitledBorder("INIcreateStopPayment"));
        String[] labels = { "INIaccountNumber", "INIchequeNumber", "INIamount", "INIpayee", "INIreason" };
        SBTextField[] fields = { txtAccount, txtCheque, txtAmount, txtPayee, txtReason };
        // Labels and fields pair up by index, so both arrays must keep the same order and length.
        for (int i = 0; i < fields.length; i++) {
            fields[i].setName(labels[i]);
            // Index 4, the reason, is made wider: 320 against 180 for the rest. The width depends
            // on the arrays' order.
            UserUtilities.setSBComponetsDimension(fields[i], i == 4 ? 320 : 180);
            // Column 0 holds the labels with no horizontal weight, and column 1 has weight 1, so
            // spare width goes to the fields' column; the fields keep their own size because fill
            // is NONE.
            form.add(new SBI18NLabel(labels[i]), new GridBagConstraints(0, i, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 20), 0, 0));
            form.add(fields[i], new GridBagConstraints(1, i, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(3, 5, 3, 5), 0, 0));
        }
        add(form, BorderLayout.NORTH);
        SBPanel buttons = new SBPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(new SBNavButton("Save", "INIsave", 85, 22));
        buttons.add(new SBNavButton("Cancel", "INIcancel", 85, 22));
        add(buttons, BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        return null;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    public void notifyAction(String actionKey) {
    }

    /** Save needs the account, the cheque number and an amount above nought. */
    public boolean validateScreen(String actionKey) {
        // Any earlier message is cleared first, so a passing check leaves no stale error behind.
        resetMessage();
        if (!"Save".equals(actionKey)) {
            return true;
        }
        // Blank or whitespace-only text counts as missing. Payee and reason may be left empty.
        if (txtAccount.getText().trim().isEmpty() || txtCheque.getText().trim().isEmpty()) {
            setMessage(new SBMessage(SBMessage.ERROR, "ERRaccountAndChequeRequired"));
            return false;
        }
        // amount() gives null for text that does not parse, so "abc" and "" fail, as do "0" and
        // "-5", while "0.01" passes.
        if (amount() == null || amount().signum() <= 0) {
            setMessage(new SBMessage(SBMessage.ERROR, "ERRamountNotValid"));
            return false;
        }
        return true;
    }

    /**
     * Returns null instead of throwing when the text does not parse.
     */
    private BigDecimal amount() {
        try {
            return new BigDecimal(txtAmount.getText().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public AbstractCRUDTO getCRUDTO() {
        StopPaymentTO stopPayment = new StopPaymentTO();
        stopPayment.setAccountNumber(txtAccount.getText().trim());
        stopPayment.setChequeNumber(txtCheque.getText().trim());
        // This is null if the amount does not parse, so it relies on validateScreen having passed.
        stopPayment.setAmount(amount());
        stopPayment.setPayee(txtPayee.getText().trim());
        stopPayment.setReason(txtReason.getText().trim());
        StopPaymentCRUDTO crud = new StopPaymentCRUDTO();
        crud.setAction("Create");
        crud.setStopPayment(stopPayment);
        return crud;
    }
}
