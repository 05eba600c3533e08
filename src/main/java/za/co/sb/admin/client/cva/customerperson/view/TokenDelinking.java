/*
 * Builds the token delinking screen as four stacked rows on this view: a reason combo box, a
 * bordered comments area, an empty filler panel and a Save/Cancel row. Each panel builder creates
 * a fresh container on every call and keeps no reference to it, so calling one again gives a
 * separate panel, not the one on screen. The data and action hooks are overridden with empty
 * bodies.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.awt.Color;
import java.awt.Component;

import javax.swing.border.LineBorder;

import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleField;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;

public class TokenDelinking extends AbstractTokenDelinkingVerification {
    private static final long serialVersionUID = 217519485692113945L;

    /**
     * Fetched data is ignored; nothing is copied onto the fields.
     */
    @Override
    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    /**
     * Action keys are accepted and dropped with no effect.
     */
    public void notifyAction(String actionKey) {
    }

    public void initializeAndLayoutComponents() {
        FluentGridBagHelper helper = new FluentGridBagHelper(this);

        // Only the button row gets custom insets, set just before it is added.
        helper.add(reasonPanel())
                .newRow()
                .add(commentsPanel())
                .newRow()
                .add(getBlankPanel())
                .newRow()
                .insets(5, 5, 10, 5)
                .add(getButtonPanel());

    }

    /**
     * The filler's empty label fills both directions, taking up leftover space between the
     * comments and the buttons.
     */
    private Component getBlankPanel() {
        SimpleFieldContainer pnlBlank = new SimpleFieldContainer();
        FluentGridBagHelper helper = new FluentGridBagHelper(pnlBlank);
        helper.addSimpleField("", new SBLabel(),
                false, FillBehavior.BOTH, "");
        return pnlBlank;
    }

    /**
     * Save and Cancel sit in one row with a 240 space between them.
     */
    private Component getButtonPanel() {
        SimpleFieldContainer pnlButton = new SimpleFieldContainer();
        FluentGridBagHelper helper = new FluentGridBagHelper(pnlButton);
        helper.add(new SimpleField("saveButton",
                new SBNavButton("Save", "INIsave"), false, FillBehavior.NONE, null))
                .addSpace(240)
                .add(new SimpleField("cancelButton",
                        new SBNavButton("Cancel", "INIcancel"), false, FillBehavior.NONE, null));
        return pnlButton;
    }

    /**
     * Public, yet it still builds a new reason panel on each call, with the combo box fixed at 180
     * by 22.
     */
    public SimpleFieldContainer reasonPanel() {
        SimpleFieldContainer pnlReason = new SimpleFieldContainer();
        FluentGridBagHelper helper = new FluentGridBagHelper(pnlReason);
        helper.addSimpleField("reason", new SBJComboBox(), true,
                FillBehavior.NONE, "INIreason");
        pnlReason.findField("reason").setComponentDimensions(180, 22);
        return pnlReason;
    }

    /**
     * The comments area is fixed at 380 by 50, does not stretch, and gets a black line border on
     * its inner component.
     */
    public SimpleFieldContainer commentsPanel() {
        SimpleFieldContainer pnlComments = new SimpleFieldContainer();
        FluentGridBagHelper helper = new FluentGridBagHelper(pnlComments);
        helper.addSimpleField("comments", new SBScrollableTextArea(10, 20, 100),
                true, FillBehavior.NONE, "INIcomments");
        pnlComments.findField("comments").setComponentDimensions(380, 50);
        pnlComments.findField("comments").getComponent().setBorder(new LineBorder(Color.BLACK));
        return pnlComments;
    }
}
