/*
 * Lays out a form for activating a password: a bordered comments text area in one row and a Save
 * and Close button row beneath it, built with FluentGridBagHelper. initializeAndLayoutComponents
 * wraps both rows in one container and adds it to this view. The text area is created once and
 * kept in a field. Each button-panel call builds new buttons.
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
 * The user interface class to activate a password.
 * 
 * 
 */
public class PasswordActivateView extends AbstractPasswordActivateView {

	/**
	 * Only component this class keeps a reference to; created on first use by getReasonTextArea.
	 */
	private SBScrollableTextArea reasonForActivateTextArea = null;

	public PasswordActivateView() {

	}

	public void initializeAndLayoutComponents() {
		SimpleFieldContainer pnlMain = new SimpleFieldContainer();
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlMain);
		pnlMain.setLayout(new GridBagLayout());
		// Both rows use the same insets, and newRow puts the buttons below the comments panel.
		helper.insets(2, 2, 2, 4).add(getReasonForActivatePanel()).newRow().insets(2, 2, 2, 4).add(getButtonPanel());
		add(pnlMain);
	}

	private Component getButtonPanel() {
		SimpleFieldContainer pnlButton = new SimpleFieldContainer();
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlButton);
		// Save and Close share one row, separated by addSpace(350). Close takes its label from the
		// INIcancel key.
		helper.add(new SimpleField("saveButton", new SBNavButton("Save", "INIsave"), false, FillBehavior.NONE, null))
				.addSpace(350)
				.add(new SimpleField("cancelButton", new SBNavButton("Close", "INIcancel"), false, FillBehavior.NONE,
						null));
		return pnlButton;
	}

	private Component getReasonForActivatePanel() {
		SimpleFieldContainer pnlComments = new SimpleFieldContainer();
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlComments);
		// The field is registered as "comments", and the two findField lookups below must use the
		// same name to reach it for the black border and the 500, 100 dimensions.
		helper.addSimpleField("comments", getReasonTextArea(), true, FillBehavior.NONE, "INIcomments");
		pnlComments.findField("comments").getComponent().setBorder(new LineBorder(Color.BLACK));
		pnlComments.findField("comments").setComponentDimensions(500, 100);
		return pnlComments;
	}

	private SBScrollableTextArea getReasonTextArea() {
		// Created once, so each layout uses the same text area instance.
		if (reasonForActivateTextArea == null) {
			reasonForActivateTextArea = new SBScrollableTextArea(10, 20, 100);
			reasonForActivateTextArea.getTextArea().setEditable(true);
		}
		return reasonForActivateTextArea;
	}

}
