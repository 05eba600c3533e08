/*
 * Builds the form for a token backup request: a request-details panel chosen by screen name, a
 * comments panel, replacement-details and delivery-priority panels, and two button rows, all laid
 * out with FluentGridBagHelper on this view. The comments, replacement-details, delivery-priority
 * and both button-row builders cache their container in inherited fields. A later call therefore
 * returns the same instance that was laid out, and initializeAndLayoutComponents relies on this
 * when it calls them again to set visibility. findField and findComponent look fields up by name,
 * so the names must match the ones used when the fields were added to that container.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.border.LineBorder;

import za.co.sb.core.authentication.to.CredentialConstantsTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NRadioButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.checkbox.SBI18NCheckbox;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.FieldState;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleField;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;

/**
 * The panel fields, tokenCredentialsTO, getScreenName, addListeners and setFieldState used here
 * are inherited from AbstractTokenBackupVerification.
 */
public class TokenBackupView extends AbstractTokenBackupVerification {

    /**
     * Adds the rows first and then decides which panels start visible. The weights decide how
     * extra height is shared: vertical weights run 1, 10, 70, 200 and 50, so the button rows take
     * most of the spare space.
     */
    @Override
    public void initializeAndLayoutComponents() {
        FluentGridBagHelper helper = new FluentGridBagHelper(this);
        // The first row depends on the screen name. Exactly "Backup" gets the radio-button panel,
        // and every other name, including "BackupStrongAuth", gets the strong-auth panel with the
        // enable checkbox and expiry combo box.
        helper
                .insets(1, 5, 1, 5)
                .weightY(1)
                .add(
                        ("Backup".equals(getScreenName()))
                                ? createBackupRequestPanel()
                                : createAuthBackupRequestPanel())
                .newRow()
                .weightX(1)
                .weightY(10)
                .add(createCommentsPanel())
                .x(0)
                .add(createReplacementDetailsPanel())
                .newRow()
                .weightX(2)
                .weightY(70)
                .add(createDeliveryPriorityPanel())
                .newRow()
                .weightX(3)
                .weightY(200)
                .add(createButtonsPanel())
                .x(0)
                .weightY(50)
                .add(createSaveBtnPanel());
        // These calls return the cached panels added above, so the visibility changes reach the
        // laid-out components. Replacement details, delivery priority and the Next/Cancel row
        // start hidden, while comments and the Save/Cancel row start shown.
        createReplacementDetailsPanel().setVisible(false);
        createDeliveryPriorityPanel().setVisible(false);
        createCommentsPanel().setVisible(true);
        getBlankPanel().setVisible(true);
        createButtonsPanel().setVisible(false);
        createSaveBtnPanel().setVisible(true);
        // Listeners are attached only for the two backup screen names; any other name gets the
        // same panels with no listeners added here.
        if ("Backup".equals(getScreenName()) || "BackupStrongAuth".equals(getScreenName())) {
            addListeners();
        }
        setFieldState(FieldState.UPDATE);
    }

    /**
     * Builds the strong-auth variant of the request-details panel and stores it in the inherited
     * pnlStrongAuthBackupReq field. Unlike the cached builders, each call replaces that field with
     * a new container. Expiry date and use count are shown as labels, not editable fields.
     */
    private Component createAuthBackupRequestPanel() {
        pnlStrongAuthBackupReq = new SimpleFieldContainer();
        pnlStrongAuthBackupReq.setBorder(new SBI18NTitledBorder("INIbackupRequestDetails"));
        FluentGridBagHelper helper = new FluentGridBagHelper(pnlStrongAuthBackupReq);
        helper
                .insets(10, 5, 5, 5)
                .add(new SimpleField("enableStrongAuthBackupTemp", new SBI18NCheckbox("INIenableBackupTemp"), false, FillBehavior.HORIZONTAL, null))
                .newRow()
                .add(new SimpleField("backupExpiry", new SBJComboBox(), false, FillBehavior.HORIZONTAL, "INIbackupExpiry"))
                .newRow()
                .add(new SimpleField("backupExpiryDate", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIbackupExpiry"))
                .add(new SimpleField("backupUseCounter", new SBLabel(), false, FillBehavior.NONE, "INIbackupUseCount"))
                .insetRight(200);
        // Sizes are set per field by name after layout, so each name here must match one passed to
        // a SimpleField above.
        pnlStrongAuthBackupReq.findField("enableStrongAuthBackupTemp").setComponentDimensions(320, 22);
        pnlStrongAuthBackupReq.findField("backupExpiry").setComponentDimensions(170, 22);
        pnlStrongAuthBackupReq.findField("backupExpiryDate").setComponentDimensions(170, 22);
        pnlStrongAuthBackupReq.findField("backupUseCounter").setComponentDimensions(100, 22);
        return pnlStrongAuthBackupReq;
    }

    /**
     * Builds the plain backup variant: a choice between backup only and backup with a reissued
     * token, plus labels for expiry date and use count. Each call creates a new local container
     * that is not kept in a field.
     */
    private Component createBackupRequestPanel() {
        SimpleFieldContainer pnlBackupRequest = new SimpleFieldContainer();
        pnlBackupRequest.setBorder(new SBI18NTitledBorder("INIbackupRequestDetails"));
        FluentGridBagHelper helper = new FluentGridBagHelper(pnlBackupRequest);
        helper
                .insets(1, 5, 1, 5)
                .weightX(1)
                .add(
                        new SimpleField("backupNoToken",
                                new SBI18NRadioButton("INIbackupOnly"),
                                false,
                                FillBehavior.HORIZONTAL,
                                null))
                .x(2)
                .add(
                        new SimpleField("backupWithToken",
                                new SBI18NRadioButton("INIbackupAndReissue"),
                                false,
                                FillBehavior.HORIZONTAL,
                                null))
                .newRow()
                .weightX(2)
                .insets(0, 10, 1, 5)
                .add(new SimpleField("backupExpiryDate", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIbackupExpiryOn"))
                .x(2)
                .add(new SimpleField("backupUseCounter", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIbackupUseCount"))
                .add(new SimpleField("", new SBLabel(), false, FillBehavior.HORIZONTAL, ""));
        // Grouping the two radio buttons lets only one be selected at a time; backup-only is then
        // preselected as the default.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add((AbstractButton) pnlBackupRequest.findComponent("backupNoToken"));
        buttonGroup.add((AbstractButton) pnlBackupRequest.findComponent("backupWithToken"));
        ((AbstractButton) pnlBackupRequest.findComponent("backupNoToken")).setSelected(true);
        // Reissue is disabled once the stored backup extension counter equals the maximum
        // constant. The check is skipped, leaving reissue enabled, when there are no token
        // credentials or no counter. Comparing intValue() on both sides matches equal counts even
        // when the wrapper objects differ. With the counter equal to the constant, backupWithToken
        // is greyed out; at any other value it stays enabled.
        if (tokenCredentialsTO != null && tokenCredentialsTO.getBackupExtensionCounter() != null)
            if (CredentialConstantsTO.MAX_BACKUP_RE_ISSUE_EXTN_COUNTER.intValue() == tokenCredentialsTO.getBackupExtensionCounter().intValue())
                ((AbstractButton) pnlBackupRequest.findComponent("backupWithToken")).setEnabled(false);
        pnlBackupRequest.findField("backupNoToken").setComponentDimensions(210, 22);
        pnlBackupRequest.findField("backupWithToken").setComponentDimensions(210, 22);
        // The empty-named label is a spacer; findField("") depends on it being the only field in
        // this container with an empty name.
        pnlBackupRequest.findField("").setComponentDimensions(130, 22);
        pnlBackupRequest.findField("backupExpiryDate").setComponentDimensions(210, 22);
        pnlBackupRequest.findField("backupUseCounter").setComponentDimensions(210, 22);
        return pnlBackupRequest;
    }

    /**
     * Lazily creates the delivery-priority panel once and keeps it in pnlDeliveryPriority, so the
     * visibility call in initializeAndLayoutComponents gets the same instance. Normal delivery is
     * preselected and grouped with urgent, so only one of the two can be chosen.
     */
    @Override
    public SimpleFieldContainer createDeliveryPriorityPanel() {
        if (pnlDeliveryPriority == null) {
            pnlDeliveryPriority = new SimpleFieldContainer();
            pnlDeliveryPriority.setBorder(new SBI18NTitledBorder("INItokenDeliveryPriority"));
            FluentGridBagHelper helper = new FluentGridBagHelper(pnlDeliveryPriority);
            helper
                    .insets(1, 5, 10, 5)
                    .anchorE()
                    .x(1)
                    .add(
                            new SimpleField("urgentOption",
                                    new SBLabel(),
                                    false,
                                    FillBehavior.HORIZONTAL,
                                    "INIurgentOptionNote"))
                    .newRow()
                    .anchorW()
                    .weightX(1)
                    .add(
                            new SimpleField("normal",
                                    new SBI18NRadioButton("INInormal"),
                                    false,
                                    FillBehavior.NONE, null))
                    .add(
                            new SimpleField("urgent",
                                    new SBI18NRadioButton("INIurgent"),
                                    false,
                                    FillBehavior.NONE, null));
            ((AbstractButton) pnlDeliveryPriority.findComponent("normal")).setSelected(true);
            ButtonGroup buttonGroup = new ButtonGroup();
            buttonGroup.add((AbstractButton) pnlDeliveryPriority.findComponent("normal"));
            buttonGroup.add((AbstractButton) pnlDeliveryPriority.findComponent("urgent"));
            pnlDeliveryPriority.findField("normal").setComponentDimensions(200, 15);
            pnlDeliveryPriority.findField("urgent").setComponentDimensions(170, 15);
            pnlDeliveryPriority.findField("urgentOption").setComponentDimensions(300, 0);
            // The urgent note is made opaque so its pale yellow background is actually painted;
            // Swing leaves the background of a non-opaque component unfilled.
            pnlDeliveryPriority.findField("urgentOption").setOpaque(true);
            pnlDeliveryPriority.findField("urgentOption").setBackground(new Color(255, 255, 153));
        }
        return pnlDeliveryPriority;
    }

    /**
     * Lazily builds the comments panel, cached in pnlComments, holding one text area sized 500 by
     * 100.
     */
    @Override
    public SimpleFieldContainer createCommentsPanel() {
        if (pnlComments == null) {
            pnlComments = new SimpleFieldContainer();
            FluentGridBagHelper helper = new FluentGridBagHelper(pnlComments);
            helper
                    .insets(0, 5, 0, 60)
                    .weightX(1)
                    .addSimpleField("comments", new SBScrollableTextArea(10, 20, 100), true, FillBehavior.HORIZONTAL, "INIcomments");
            // The black line border goes on the field's inner component, not on the field wrapper.
            pnlComments.findField("comments").getComponent().setBorder(new LineBorder(Color.BLACK));
            pnlComments.findField("comments").setComponentDimensions(500, 100);
        }
        return pnlComments;
    }

    /**
     * Lazily builds the replacement-details panel, cached in pnlReplacementDetails, with a reason
     * combo box and its own comments area. Its "comments" field is distinct from the one in the
     * comments panel because findField searches only the container it is called on.
     */
    @Override
    public SimpleFieldContainer createReplacementDetailsPanel() {
        if (pnlReplacementDetails == null) {
            pnlReplacementDetails = new SimpleFieldContainer();
            pnlReplacementDetails.setBorder(new SBI18NTitledBorder("INItokenReplacementDetails"));
            FluentGridBagHelper helper = new FluentGridBagHelper(pnlReplacementDetails);
            helper
                    .insets(0, 5, 0, 5)
                    .weightX(1)
                    .add(new SimpleField("reason", new SBJComboBox(), true, FillBehavior.NONE, "INIreason"))
                    .newRow()
                    .add(new SimpleField("comments", new SBScrollableTextArea(10, 20, 100), true, FillBehavior.HORIZONTAL, "INIcomments"))
                    .add(new SimpleField("", new SBLabel(), false, FillBehavior.NONE, ""));
            pnlReplacementDetails.findField("reason").setComponentDimensions(200, 22);
            pnlReplacementDetails.findField("comments").setComponentDimensions(500, 100);
        }
        return pnlReplacementDetails;
    }

    /**
     * Lazily builds the Next/Cancel row, cached in pnlButton. Next starts disabled here.
     */
    @Override
    public SBPanel createButtonsPanel() {
        if (pnlButton == null) {
            pnlButton = new SimpleFieldContainer();
            FluentGridBagHelper helper = new FluentGridBagHelper(pnlButton);
            helper
                    .insets(0, 15, 1, 0)
                    .weightX(1)
                    .add(new SimpleField("next", new SBNavButton("Next", "INInext"), false, FillBehavior.NONE, null))
                    .addSpace(200)
                    .insets(0, 100, 1, 25)
                    .add(new SimpleField("cancel", new SBNavButton("Cancel", "INIcancel"), false, FillBehavior.NONE, null));
            pnlButton.findComponent("next").setEnabled(false);
        }
        return pnlButton;
    }

    /**
     * Lazily builds the Save/Cancel row, cached in pnlButtonSave, with Save enabled. Cancel gets a
     * left inset of 65 here, against 100 in the Next row.
     */
    @Override
    public SBPanel createSaveBtnPanel() {
        if (pnlButtonSave == null) {
            pnlButtonSave = new SimpleFieldContainer();
            FluentGridBagHelper helper = new FluentGridBagHelper(pnlButtonSave);
            helper
                    .insets(0, 15, 1, 0)
                    .weightX(1)
                    .add(new SimpleField("save", new SBNavButton("Save", "INIsave"), false, FillBehavior.NONE, null))
                    .addSpace(200)
                    .insets(0, 65, 1, 25)
                    .add(new SimpleField("cancel", new SBNavButton("Cancel", "INIcancel"), false, FillBehavior.NONE, null));
            pnlButtonSave.findComponent("save").setEnabled(true);
        }
        return pnlButtonSave;
    }

    /**
     * Builds a filler panel with a single empty label that fills both directions; every call
     * returns a new panel.
     */
    private Component getBlankPanel() {
        SimpleFieldContainer pnlBlank = new SimpleFieldContainer();
        FluentGridBagHelper helper = new FluentGridBagHelper(pnlBlank);
        helper.addSimpleField("", new SBLabel(), false, FillBehavior.BOTH, "");
        pnlBlank.findField("").setComponentDimensions(180, 22);
        return pnlBlank;
    }


}
