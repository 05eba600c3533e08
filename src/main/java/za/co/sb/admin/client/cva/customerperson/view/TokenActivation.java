/*
 * Places a comments text area with a title above Save and Cancel buttons, using absolute pixel
 * positions with no layout manager. Each component is created lazily by its getter and reused. The
 * comments field and the reason panel both reach the same text area through its getter.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import javax.swing.ScrollPaneConstants;

import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleField;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;

public class TokenActivation extends AbstractTokenActivationVerification{
	
	private SimpleFieldContainer reasonPnl;
	private SimpleFieldContainer buttonPnl;
	private SBScrollableTextArea scrollableTextArea;
	private SimpleField commentsLbl;   	
	private SimpleField saveBtn;   	
	private SimpleField cancelBtn;
	
	/**
	 * Initialize and layout components
	 */
	public void initializeAndLayoutComponents() {
			
		// A null layout is what makes the setBounds calls in the getters decide placement; a
		// layout manager would override them.
		setLayout(null);
		add(getReasonPnl());
		add(getButtonPnl());
	
	}
	
	private SBPanel getReasonPnl() {
		if (reasonPnl == null) {
			reasonPnl = new SimpleFieldContainer();
			// The reason panel spans y 0 to 98 and the button panel begins at y 97, directly
			// beneath it.
			reasonPnl.setBounds(10, 0, 380, 98);
			reasonPnl.setLayout(null);
			reasonPnl.add(getCommentsLbl());
			reasonPnl.add(getScrollableTextArea());
		}
		return reasonPnl;
	}
	
	private SBPanel getButtonPnl() {
		if (buttonPnl == null) {
			buttonPnl = new SimpleFieldContainer();
			buttonPnl.setBounds(10, 97, 380, 22);
			buttonPnl.setLayout(null);
			buttonPnl.add(getSaveBtn());
			buttonPnl.add(getCancelBtn());
		}
		return buttonPnl;
	}
	
	private SBScrollableTextArea getScrollableTextArea() {
		if (scrollableTextArea == null) {
			scrollableTextArea = new SBScrollableTextArea(100);
			scrollableTextArea.setBounds(10, 24, 355, 72);
			// The text area is made editable, and its vertical scroll bar is shown even when the
			// text fits.
			scrollableTextArea.getTextArea().setEditable(true);
			scrollableTextArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return scrollableTextArea;
	}
	
	private SimpleField getCommentsLbl() {
		if (commentsLbl == null) {
			// getScrollableTextArea returns the same instance later added to reasonPnl, so the
			// comments field and the panel refer to one text area.
			commentsLbl = new SimpleField("comments",getScrollableTextArea(),true,FillBehavior.NONE,"INIcomments");
			commentsLbl.setComponentDimensions(340, 50);
			commentsLbl.setBounds(10, 0, 214, 17);
			commentsLbl.getTitleLabel().setBounds(0, 0, 166, 15);
			commentsLbl.setLayout(null);
		}
		return commentsLbl;
	}
	
	public SimpleField getSaveBtn() {
		if (saveBtn == null) {
			saveBtn = new SimpleField("save",new SBNavButton("Save","INIsave"),false,FillBehavior.NONE,null);
			saveBtn.setBounds(10, 0, 75, 20);
		}
		return saveBtn;
	}
	
	private SimpleField getCancelBtn() {
		if (cancelBtn == null) {
			cancelBtn = new SimpleField("cancel",new SBNavButton("Cancel","INIcancel"),false,FillBehavior.NONE,null);
			// Cancel sits at x 284 and ends at 359, inside the 380-pixel-wide button panel, with
			// Save at the left edge.
			cancelBtn.setBounds(284, 0, 75, 20);

		}
		return cancelBtn;
	}
	
}
