/*
 * Popup for unlinking a device. It stacks four panels top to bottom with a 40-unit left inset: a
 * message area, a reason and comments entry area, a blank filler and the Save and Cancel buttons.
 * The message, comments and button panels are stored in inherited fields so other code can find
 * their named fields. Each builder makes a new container on every call and replaces the field, so
 * they are meant to run once, from initializeAndLayoutComponents.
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
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;

public class CVAUnlinkDevicePopup extends AbstractCVAUnlinkDevice {

	private static final long serialVersionUID = -3232922180916042104L;

	@Override
	public void initializeAndLayoutComponents() {
		FluentGridBagHelper helper = new FluentGridBagHelper(this);
		helper.insetLeft(40)
			  .add(labelPanel()).newRow()
	          .add(commentsPanel()).newRow()
	          .add(getBlankPanel()).newRow()
	          .add(getButtonPanel());
	}
	/**
	 * Holds an uncaptioned "unlink" label above a translated message; both are fixed at 400 by 22.
	 */
	private Component labelPanel() {
		pnlUnlinkLabel = new SimpleFieldContainer();

		FluentGridBagHelper helper = new FluentGridBagHelper(pnlUnlinkLabel);
		helper.addSimpleField("unlink" , new SBLabel(), false, FillBehavior.HORIZONTAL, "")
			  .newRow()
			  .addSimpleField("msgLabel",new SBI18NLabel(), false, FillBehavior.HORIZONTAL, "INIunlinkMessage");
		
		pnlUnlinkLabel.findField("unlink").setComponentDimensions(400, 22);
		pnlUnlinkLabel.findField("msgLabel").setComponentDimensions(400, 22);

		return pnlUnlinkLabel;
	}
	/**
	 * A single empty label that fills in both directions and takes up spare space between the
	 * inputs and the buttons.
	 */
	private Component getBlankPanel() {
		SimpleFieldContainer pnlBlank = new SimpleFieldContainer();
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlBlank);
		helper.addSimpleField("", new SBLabel(), false, FillBehavior.BOTH, "");
		return pnlBlank;
	}
	private Component getButtonPanel() {
		pnlButton = new SimpleFieldContainer();
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlButton);
		// The button keys "Save" and "Cancel" set the names the fields are looked up by; a
		// 215-unit gap separates the buttons.
		helper.add(new SimpleField("saveButton", new SBNavButton("Save", "INIsave"), false, FillBehavior.NONE,null))
			  .addSpace(215)
			  .add(new SimpleField("cancelButton", new SBNavButton("Cancel", "INIcancel"), false, FillBehavior.NONE,null));
		
		return pnlButton;
	}
	/**
	 * Reason combo box and comments text area, both fixed at 360 wide; the comments field is 40
	 * tall and gets a black line border to mark its edges.
	 */
	public SimpleFieldContainer commentsPanel() {
		pnlComments = new SimpleFieldContainer();
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlComments);
		helper.addSimpleField("reason", new SBJComboBox(), true, FillBehavior.NONE, "INIreason")
		      .newRow()
		      .addSimpleField("comments",new SBScrollableTextArea(10, 20, 200), true, FillBehavior.NONE, "INIcomments");
		
		pnlComments.findField("reason").setComponentDimensions(360, 22);
		pnlComments.findField("comments").setComponentDimensions(360, 40);
		pnlComments.findField("comments").getComponent().setBorder(new LineBorder(Color.BLACK));

		return pnlComments;
	}
}
