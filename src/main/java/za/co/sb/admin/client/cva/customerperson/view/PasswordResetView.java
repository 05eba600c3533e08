/*
 * Lays out a form for resetting a password: a bordered text area labelled from the
 * INIreasonForReset key, with Save and Close buttons on the row beneath it, using
 * FluentGridBagHelper. initializeAndLayoutComponents stacks the two rows in one container and adds
 * it to this view. The text area is held in a field and built once. The buttons are created anew
 * each time getButtonPanel runs.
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

/**
 * The user interface to reset a password.
 * 
 * 
 */
public class PasswordResetView extends AbstractPasswordResetView {

	/**
	 * Reset reason input; built on first use by getReasonTextArea and reused afterwards.
	 */
	private SBScrollableTextArea reasonForResetTextArea = null;

	public PasswordResetView() {

	}

	public void initializeAndLayoutComponents() {
		SimpleFieldContainer pnlMain = new SimpleFieldContainer();
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlMain);
		pnlMain.setLayout(new GridBagLayout());
		// The reason panel goes in the first row, and newRow puts the button panel under it with
		// matching insets.
		helper.insets(2, 2, 2, 4).add(getReasonForResetPanel()).newRow().insets(2, 2, 2, 4).add(getButtonPanel());
		add(pnlMain);
	}

	private Component getButtonPanel() {
		SimpleFieldContainer pnlButton = new SimpleFieldContainer();
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlButton);
		// Save and Close are separated by addSpace(300), a narrower gap than the other password
		// views use. Close takes its label from INIcancel.
		helper.add(new SimpleField("saveButton", new SBNavButton("Save", "INIsave"), false, FillBehavior.NONE, null))
				.addSpace(300)
				.add(new SimpleField("cancelButton", new SBNavButton("Close", "INIcancel"), false, FillBehavior.NONE,
						null));
		return pnlButton;
	}

	private Component getReasonForResetPanel() {
		SimpleFieldContainer pnlComments = new SimpleFieldContainer();
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlComments);
		// The field name "comments" is what findField uses on the next lines; both must match for
		// the border and the 500, 70 dimensions to apply.
		helper.addSimpleField("comments", getReasonTextArea(), true, FillBehavior.NONE, "INIreasonForReset");
		pnlComments.findField("comments").getComponent().setBorder(new LineBorder(Color.BLACK));
		pnlComments.findField("comments").setComponentDimensions(500, 70);
		return pnlComments;
	}

	private SBScrollableTextArea getReasonTextArea() {
		// Built only when still null, so repeated calls share one text area.
		if (reasonForResetTextArea == null) {
			reasonForResetTextArea = new SBScrollableTextArea(10, 20, 50);
			reasonForResetTextArea.getTextArea().setEditable(true);
		}
		return reasonForResetTextArea;
	}

}
