/*
 * Lays out a form for locking a password: a comments text area with a black border above a row
 * holding Save and Close buttons, arranged with FluentGridBagHelper. initializeAndLayoutComponents
 * places both rows in one container and adds it to this view. Only the text area is kept in a
 * field, created on first use. The button panel and buttons are rebuilt on each call.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.border.LineBorder;

import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleField;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;

public class PasswordLockView extends AbstractPasswordLockView {

	/**
	 * Lock reason entry, built by getReasonTextArea and reused after that.
	 */
	private SBScrollableTextArea reasonForLockTextArea = null;

	public PasswordLockView() {

	}

	public void initializeAndLayoutComponents() {
		SimpleFieldContainer pnlMain = new SimpleFieldContainer();
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlMain);
		pnlMain.setLayout(new GridBagLayout());
		// newRow separates the comments row from the button row; both get insets 2, 2, 2, 4.
		helper.insets(2, 2, 2, 4).add(getReasonForLockPanel()).newRow().insets(2, 2, 2, 4).add(getButtonPanel());
		add(pnlMain);
	}

	private Component getButtonPanel() {
		SimpleFieldContainer pnlButton = new SimpleFieldContainer();
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlButton);
		// One row holds Save, a 350 space, then Close. Close is labelled from the INIcancel key.
		helper.add(new SimpleField("saveButton", new SBNavButton("Save", "INIsave"), false, FillBehavior.NONE, null))
				.addSpace(350)
				.add(new SimpleField("cancelButton", new SBNavButton("Close", "INIcancel"), false, FillBehavior.NONE,
						null));
		return pnlButton;
	}

	private Component getReasonForLockPanel() {
		SimpleFieldContainer pnlComments = new SimpleFieldContainer();
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlComments);
		// Added under the name "comments"; the following findField calls depend on that exact name
		// to apply the border and the 500, 100 dimensions.
		helper.addSimpleField("comments", getReasonTextArea(), true, FillBehavior.NONE, "INIcomments");
		pnlComments.findField("comments").getComponent().setBorder(new LineBorder(Color.BLACK));
		pnlComments.findField("comments").setComponentDimensions(500, 100);
		return pnlComments;
	}

	private SBScrollableTextArea getReasonTextArea() {
		// The null check means the first call creates the area and later calls return it.
		if (reasonForLockTextArea == null) {
			reasonForLockTextArea = new SBScrollableTextArea(10, 20, 100);
			reasonForLockTextArea.getTextArea().setEditable(true);
		}
		return reasonForLockTextArea;
	}

}
