/*
 * Lays out the detail screen for one message alert. A titled panel holds read-only labels for
 * message id, date sent, priority and subject above a scrolled message area, with a Back button on
 * the left and a Print button on the right below it. The panel builders store their results in
 * inherited fields, so each panel is built only once and is returned again on later calls.
 * validateScreen asks the user to confirm before an Audit action proceeds.
 */
package za.co.sb.admin.client.cva.msgalert.view;

import javax.swing.Box;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.SBMessage;

public class MessageAlertView extends AbstractMessageAlertView{
	
	private static final long serialVersionUID = -3407401217146746770L;

	@Override
	public void initializeAndLayoutComponents() {
		FluentGridBagHelper helper = new FluentGridBagHelper(this);
		// The alert panel has weightY 1 and takes all extra height, while the button row has
		// weightY 0 and stays at its preferred height.
		helper.anchorNW().fillBoth().weightX(1.0f).weightY(1.0f).addSimpleField(null, getMessageAlertPanel(),false,FillBehavior.BOTH,null).newRow().
			   weightX(1.0f).weightY(0.0f).x(0).fillHoriz().addSimpleField(null, getPnlButton(),false,FillBehavior.HORIZONTAL,null);
		
		// These lookups only succeed after the labels have been added by
		// getMessageAlertDetailsPanel. The names must match exactly, including the capital M in
		// MessageId.
		findField("dateSent").setComponentDimensions(componentWidth, componentHeight);
		findField("MessageId").setComponentDimensions(componentWidth, componentHeight);	
		findField("priority").setComponentDimensions(componentWidth, componentHeight);
		findField("subject").setComponentDimensions(componentWidth, componentHeight);	
		findField("").setComponentDimensions(componentWidth, componentHeight);	
	}
	
	private SimpleFieldContainer getPnlButton() {
		SimpleFieldContainer pnlButton = new SimpleFieldContainer();
		FluentGridBagHelper buttonPanelHelper = new FluentGridBagHelper(pnlButton);
		
		// The glue between the two panels carries weightX 1 and soaks up the width, which keeps
		// Back anchored west and Print anchored east.
		buttonPanelHelper.anchorW().fillNone().
		addSimpleField(null,getBackButtonPanel(), false, FillBehavior.NONE, null).
		anchorE().weightX(1.0f).add(Box.createGlue()).fillNone().
		addSimpleField(null, getPrintButtonPanel(), false, FillBehavior.HORIZONTAL, null);
	
		return pnlButton;
	
	}
	
	private SimpleFieldContainer getPrintButtonPanel() {
		SimpleFieldContainer printButtonPanel = new SimpleFieldContainer();
		FluentGridBagHelper buttonPanelHelper = new FluentGridBagHelper(printButtonPanel);
		buttonPanelHelper.gridWidth(1).weightX(0.0f).
					addSimpleField("btnPrint", new SBNavButton("Print", "INIprint"), false, FillBehavior.HORIZONTAL, null);
																						
		return printButtonPanel;
	
	}

	private SimpleFieldContainer getBackButtonPanel() {
		SimpleFieldContainer backButtonPanel = new SimpleFieldContainer();
		FluentGridBagHelper buttonPanelHelper = new FluentGridBagHelper(backButtonPanel);
		buttonPanelHelper.gridWidth(1).weightX(0.0f).
					addSimpleField("btnback", new SBNavButton("Back", "INIbackToList"), false, FillBehavior.HORIZONTAL, null);
																						
		return backButtonPanel;
	
	}
	
	private SimpleFieldContainer getMessageAlertPanel() {
		
		// Built lazily. Because the result is cached in the field, a second layout pass reuses the
		// same panel instead of stacking a new one.
		if (pnlMessageAlert == null) {
			pnlMessageAlert = new SimpleFieldContainer();
			pnlMessageAlert.setBorder(new SBI18NTitledBorder("INImessageAlertDetail"));
			FluentGridBagHelper helper = new FluentGridBagHelper(pnlMessageAlert);
			// The details row stretches only horizontally, while the message panel below it gets
			// the vertical weight and fills the remaining space.
			helper.fillHoriz().weightX(1.0f).
			       anchorNW().add(getMessageAlertDetailsPanel()).newRow().
			       weightY(1.0f).fillBoth().add(getMessagePanel());
		}
		
		return pnlMessageAlert;
	}
	
	private SimpleFieldContainer getMessageAlertDetailsPanel(){
		if(pnlMessageAlertDetails == null){
			pnlMessageAlertDetails = new SimpleFieldContainer();

			FluentGridBagHelper	helper = new FluentGridBagHelper(pnlMessageAlertDetails);
			// Message id, date sent and priority share the first row, followed by a blank filler
			// label. Subject is on the second row and spans three columns, so long subjects have
			// the full width.
			helper.fillHoriz().weightX(1.0f).anchorNW().
			addSimpleField("MessageId", new SBLabel(), false, FillBehavior.HORIZONTAL, "INImessageId").
			addSimpleField("dateSent", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIdateSent").
			addSimpleField("priority", new SBLabel(), false, FillBehavior.HORIZONTAL, "gINIpriority").
			addSimpleField("", new SBLabel(), false, FillBehavior.HORIZONTAL, null).
			newRow().
			gridWidth(3).
			addSimpleField("subject", new SBLabel(), false, FillBehavior.HORIZONTAL,"INIsubject");
			
		}
		return pnlMessageAlertDetails;
	}
	
	@Override
	public boolean validateScreen(String action) {
		// Only Audit, matched without regard to case, triggers the dialog; a null action or any
		// other action passes straight through as valid.
		if ((action != null)
				&& (action.equalsIgnoreCase("Audit"))) {
			
			// message type 2: warning
			SBMessage message = new SBMessage(SBMessage.WARNING, "WRNauditMultiConfirmation");
			
			String [] options = new String [2];
			options[0] = "INIproceed";
			options[1] = "INIcancel";
			
			// Any result other than index 0, including the cancel option, makes validation fail,
			// so the action does not run.
			int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(message, "INIauditConfirmation", 0, 2, options);
			
			// option 0 is "proceed"
			return (optionSelected == 0);
			
		} else {
		return true;
		}
	}
	

	private SimpleFieldContainer getMessagePanel(){
		
		if (pnlMessage == null) {
			pnlMessage = new SimpleFieldContainer();
			pnlMessage.setBorder(new SBI18NTitledBorder("INImessage"));
			FluentGridBagHelper messageHelper = new FluentGridBagHelper(pnlMessage);
			// The scroll pane comes from the superclass and fills both directions of the message
			// panel.
			messageHelper.gridWidth(3).weightX(1.0f).weightY(3.0f).fillBoth().x(0).addSimpleField("messages", getScrollPane(), false, FillBehavior.BOTH, null);
		}
		return pnlMessage;
	}
	
}
