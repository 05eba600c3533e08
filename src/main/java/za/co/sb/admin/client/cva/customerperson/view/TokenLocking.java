/*
 * Lays out the token locking screen: a comments area that grows with the view, above a Save/Cancel
 * row. Both panels are built fresh on each call and are not kept in fields.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.awt.Color;
import java.awt.Component;

import javax.swing.border.LineBorder;

import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleField;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;

public class TokenLocking extends AbstractTokenLockingVerification {

    /**
     * The comments row takes all spare height through weightY 1 and fill both. weightY is reset to
     * 0 and fill switched to horizontal before the button row, so the buttons keep their natural
     * height and only stretch sideways.
     */
    @Override
    public void initializeAndLayoutComponents() {
        FluentGridBagHelper helper = new FluentGridBagHelper(this);
        helper
                .weightX(1)
                .weightY(1)
                .insets(5, 5, 5, 5)
                .fillBoth()
                .add(getCommentsPanel())
                .newRow()
                .weightY(0)
                .fillHoriz()
                .add(getButtonPanel());

    }

    /**
     * Save and Cancel share one row, separated by a 230 space.
     */
    private Component getButtonPanel() {
        SimpleFieldContainer pnlButton = new SimpleFieldContainer();
        FluentGridBagHelper helper = new FluentGridBagHelper(pnlButton);
        helper.add(new SimpleField(
                "saveButton",
                new SBNavButton("Save", "INIsave"),
                false,
                FillBehavior.NONE,
                null))
                .addSpace(230)
                .add(new SimpleField("cancelButton",
                        new SBNavButton("Cancel", "INIcancel"),
                        false,
                        FillBehavior.NONE,
                        null));
        return pnlButton;
    }

    /**
     * The text area uses FillBehavior.BOTH with weights of 1, so it expands inside its own panel
     * as well as in the view. The black border is set on the inner component.
     */
    private Component getCommentsPanel() {
        SimpleFieldContainer pnlComments = new SimpleFieldContainer();
        FluentGridBagHelper helper = new FluentGridBagHelper(pnlComments);
        helper
                .weightX(1)
                .weightY(1)
                .fillBoth()
                .addSimpleField("comments", new SBScrollableTextArea(10, 20, 100), true, FillBehavior.BOTH, "INIcomments");

        pnlComments.findField("comments").getComponent().setBorder(new LineBorder(Color.BLACK));
        return pnlComments;
    }


}
