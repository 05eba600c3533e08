/*
 * Lays out a read-only detail view of one credential history record as a vertical stack of panels
 * built with FluentGridBagHelper. initializeAndLayoutComponents is the entry point. It adds the
 * credential panel, then one party panel chosen from the record held by the superclass, then the
 * counters, the reason and a right-aligned Close button. Most values are empty SBLabels registered
 * under a field name. Each builder then looks those fields up again by the same name to fix their
 * size, so the names passed to addSimpleField and findField must match. The private panel builders
 * create a new container on every call rather than caching it.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;

import za.co.sb.admin.client.user.view.AbstractCredentialHistoryDetailsView;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleField;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;

public class CredentialHistoryDetailsView extends AbstractCredentialHistoryDetailsView {

    public void initializeAndLayoutComponents() {
        // The Close button sits in its own right-aligned flow panel and is added last, so it ends
        // up below all the detail rows.
        SimpleFieldContainer pnlCloseBtn = new SimpleFieldContainer();
        pnlCloseBtn.setLayout(new FlowLayout(FlowLayout.RIGHT));
        pnlCloseBtn.add(new SimpleField("Close", new SBNavButton("Close", "INIclose"), false, FillBehavior.HORIZONTAL, null));

        FluentGridBagHelper helper = new FluentGridBagHelper(this);

        helper.add(getPnlCredentialHistoryDetails())
                .newRow();

        // The party row depends on the loaded record, and a customer key wins over a bank key. For
        // example, a record with both keys set shows only the customer panel; with neither key, a
        // blank panel holds the row. If no record is set, nothing is added and that row stays
        // empty.
        if (getCredentialHistoryFullTO() != null) {
            if (getCredentialHistoryFullTO().getCustomerKey() != null) {
                helper.add(getPnlCustomerDetails());
            } else if (getCredentialHistoryFullTO().getBankKey() != null) {
                helper.add(getPnlBankDetails());
            } else {
                helper.add(getPnlBlank());
            }
        }

        // This newRow starts the counters on their own row whether or not a party panel was added
        // above.
        helper.newRow()
                .add(getPnlErrorAndResyncCounters())
                .newRow()
                .add(getPnlBackupCounters())
                .newRow()
                .add(getPnlReason())
                .newRow()
                .anchorNE()
                .add(pnlCloseBtn);
    }

    private SimpleFieldContainer getPnlCustomerDetails() {
        SimpleFieldContainer pnlCustomerDetails = new SimpleFieldContainer();
        pnlCustomerDetails.setBorder(new SBI18NTitledBorder("INIcustomer"));
        FluentGridBagHelper helper = new FluentGridBagHelper(pnlCustomerDetails);
        // Three value labels share one row. The lookups below must use these same names to size
        // them to 180 by 22.
        helper.addSimpleField("customerID", new SBLabel(), false, FillBehavior.NONE, "INIcustomerId.")
                .addSimpleField("customerName", new SBLabel(), false, FillBehavior.NONE, "INIcustomerName")
                .addSimpleField("designatedPersonName", new SBLabel(), false, FillBehavior.NONE, "INIcustomerDesignatedUser");
        pnlCustomerDetails.findField("customerID").setComponentDimensions(180, 22);
        pnlCustomerDetails.findField("customerName").setComponentDimensions(180, 22);
        pnlCustomerDetails.findField("designatedPersonName").setComponentDimensions(180, 22);
        return pnlCustomerDetails;
    }

    private SimpleFieldContainer getPnlBankDetails() {
        SimpleFieldContainer pnlBankDetails = new SimpleFieldContainer();
        pnlBankDetails.setBorder(new SBI18NTitledBorder("INIbank"));
        FluentGridBagHelper helper = new FluentGridBagHelper(pnlBankDetails);
        // The bank view has only two real values, so an unnamed empty label fills the third slot,
        // giving the row three fields like the customer panel.
        helper.addSimpleField("bankName", new SBLabel(), false, FillBehavior.NONE, "INIbankName")
                .addSimpleField("designatedPersonName", new SBLabel(), false, FillBehavior.NONE, "INIbankDesignatedUser")
                .addSimpleField("", new SBLabel(), false, FillBehavior.NONE, null);
        pnlBankDetails.findField("bankName").setComponentDimensions(180, 22);
        pnlBankDetails.findField("designatedPersonName").setComponentDimensions(180, 22);
        pnlBankDetails.findField("").setComponentDimensions(180, 22);
        return pnlBankDetails;
    }

    private SimpleFieldContainer getPnlCredentialHistoryDetails() {
        // Assigns the inherited pnlCredentialHistoryDetails field on every call, so the field
        // refers to the panel most recently built here.
        pnlCredentialHistoryDetails = new SimpleFieldContainer();
        FluentGridBagHelper helper = new FluentGridBagHelper(pnlCredentialHistoryDetails);
        // Credential and action share the first row. The comments start a new row and span two
        // grid columns, letting the 600-wide area run under both fields above.
        helper.addSimpleField("credentialName", new SBLabel(), false, FillBehavior.NONE, "INIcredential")
                .addSimpleField("actionDesc", new SBLabel(), false, FillBehavior.NONE, "INIAction")
                .newRow()
                .gridWidth(2)
                .addSimpleField("comments", getTxtComments(), false, FillBehavior.NONE, "INIcomments");
        pnlCredentialHistoryDetails.findField("credentialName").setComponentDimensions(180, 22);
        pnlCredentialHistoryDetails.findField("actionDesc").setComponentDimensions(360, 22);
        pnlCredentialHistoryDetails.findField("comments").setComponentDimensions(600, 44);
        return pnlCredentialHistoryDetails;
    }

    private SBScrollableTextArea getTxtComments() {
        // The comment text is shown read-only, wrapped and without a border. Its background comes
        // from this view and its font from a new SBLabel, so it reads like the surrounding labels
        // rather than an input box.
        SBScrollableTextArea comments = new SBScrollableTextArea(512);
        comments.setBorder(BorderFactory.createEmptyBorder());
        comments.setOpaque(false);
        comments.getTextArea().setBackground(this.getBackground());
        comments.getTextArea().setEditable(false);
        comments.getTextArea().setLineWrap(true);
        comments.getTextArea().setFont(new SBLabel().getFont());
        return comments;
    }

    private SimpleFieldContainer getPnlErrorAndResyncCounters() {
        SimpleFieldContainer pnlErrorAndResyncCounters = new SimpleFieldContainer();
        pnlErrorAndResyncCounters.setBorder(new SBI18NTitledBorder("INIerrorAndReSyncCounters"));
        FluentGridBagHelper helper = new FluentGridBagHelper(pnlErrorAndResyncCounters);
        // Uses the same three-slot pattern as the bank panel: two counters plus an unnamed empty
        // label, each sized 180 by 22.
        helper.addSimpleField("errorCounter", new SBLabel(), false, FillBehavior.NONE, "INIerrorCounter")
                .addSimpleField("resyncCounter", new SBLabel(), false, FillBehavior.NONE, "INIreSyncCounter")
                .addSimpleField("", new SBLabel(), false, FillBehavior.NONE, null);
        pnlErrorAndResyncCounters.findField("errorCounter").setComponentDimensions(180, 22);
        pnlErrorAndResyncCounters.findField("resyncCounter").setComponentDimensions(180, 22);
        pnlErrorAndResyncCounters.findField("").setComponentDimensions(180, 22);
        return pnlErrorAndResyncCounters;
    }

    private SimpleFieldContainer getPnlBackupCounters() {
        SimpleFieldContainer pnlBackupCounters = new SimpleFieldContainer();
        pnlBackupCounters.setBorder(new SBI18NTitledBorder("INIbackupCounters"));
        FluentGridBagHelper helper = new FluentGridBagHelper(pnlBackupCounters);
        // Widths differ per field: 180 for the use count, 200 for the expiry date string and 160
        // for the extension count.
        helper.addSimpleField("backupUseCounter", new SBLabel(), false, FillBehavior.NONE, "INIbackupUseCount")
                .addSimpleField("backupExpiryDateStr", new SBLabel(), false, FillBehavior.NONE, "INIbackupExpiryDate")
                .addSimpleField("backupExtensionCounter", new SBLabel(), false, FillBehavior.NONE, "INIbackupExtensionCount");
        pnlBackupCounters.findField("backupUseCounter").setComponentDimensions(180, 22);
        pnlBackupCounters.findField("backupExpiryDateStr").setComponentDimensions(200, 22);
        pnlBackupCounters.findField("backupExtensionCounter").setComponentDimensions(160, 22);
        return pnlBackupCounters;
    }

    private SimpleFieldContainer getPnlReason() {
        // Unlike the other detail panels, the reason panel gets no titled border.
        SimpleFieldContainer pnlReason = new SimpleFieldContainer();
        FluentGridBagHelper helper = new FluentGridBagHelper(pnlReason);
        // Reason is the only value here; the two unnamed labels pad the row to three slots.
        helper.addSimpleField("reasonDesc", new SBLabel(), false, FillBehavior.NONE, "INIreason")
                .addSimpleField("", new SBLabel(), false, FillBehavior.NONE, null)
                .addSimpleField("", new SBLabel(), false, FillBehavior.NONE, null);
        pnlReason.findField("reasonDesc").setComponentDimensions(180, 22);
        pnlReason.findField("").setComponentDimensions(180, 22);
        return pnlReason;
    }

    private SimpleFieldContainer getPnlBlank() {
        // Used when the record has neither a customer key nor a bank key. A single unnamed empty
        // label, 360 wide, stands in the row where the party details would go.
        SimpleFieldContainer pnlBlank = new SimpleFieldContainer();
        FluentGridBagHelper helper = new FluentGridBagHelper(pnlBlank);
        helper.addSimpleField("", new SBLabel(), false, FillBehavior.NONE, null);
        pnlBlank.findField("").setComponentDimensions(360, 22);
        return pnlBlank;
    }

}
