/*
 * Builds a change-password form: three labelled password fields for the old password, the new
 * password and its re-entry, stacked in a top panel, with Submit and Cancel buttons in a bottom
 * panel beneath. Every component is created lazily by a getter that caches it in its field, so
 * each getter hands back the same instance on later calls. Nothing is built until
 * initializeAndLayoutComponents runs setup, which pulls in pnlMain, which in turn builds pnlTop
 * and pnlBottom and their children. The class adds no listeners and reads no field values.
 */
package za.co.sb.admin.client.cva.dashboard.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.textfield.SBPasswordField;

public class ChangePassword extends SBPanel {

	/**
	 * Outer container holding pnlTop in grid row 0 and pnlBottom in row 1; like every component
	 * field here it stays null until its getter first runs.
	 */
	private SBPanel pnlMain = null;  //  @jve:decl-index=0:visual-constraint="590,44"
	private SBPanel pnlTop = null;
	private SBPanel pnlBottom = null;
	private SBI18NButton btnSubmit = null;
	private SBI18NButton btnCancel = null;
	private SBI18NLabel lblOldPassword = null;
	private SBPasswordField passOldPassword = null;
	private SBI18NLabel lblNewPassword = null;
	private SBPasswordField passNewPassword = null;
	private SBI18NLabel lblReenterNewPassword = null;
	private SBPasswordField passReenterNewPassword = null;

	/**
	 * Creates the field on the first call and returns the cached one afterwards, so getPnlTop
	 * places the same object that any later caller receives.
	 */
	private SBPasswordField getPassOldPassword() {
		if (this.passOldPassword == null)
			this.passOldPassword = new SBPasswordField();
		return this.passOldPassword;
	}

	private SBPasswordField getPassNewPassword() {
		if (this.passNewPassword == null)
			this.passNewPassword = new SBPasswordField();
		return this.passNewPassword;
	}

	private SBPasswordField getPassReenterNewPassword() {
		if (this.passReenterNewPassword == null)
			this.passReenterNewPassword = new SBPasswordField();
		return this.passReenterNewPassword;
	}

	/**
	 * The public entry point for building the form: the class declares no constructor that lays
	 * anything out, so the panel stays empty until this is called.
	 */
	public void initializeAndLayoutComponents(){
		this.setup();
	}
	
	/**
	 * This method initializes this
	 */
	private void setup() {

		// A one-by-one GridLayout stretches the single child, pnlMain, to fill this whole panel.
		this.setLayout(new GridLayout(1,1));
		this.setSize(new Dimension(918, 286));
		this.add(getPnlMain());
	}


	/**
	 * This method initializes pnlMain	
	 * 	
	 * @return SBPanel	
	 */
	private SBPanel getPnlMain() {
		if (this.pnlMain == null) {
			// Places the button panel in row 1, column 0; the negative ipadx of -3 makes it 3
			// pixels narrower than its preferred width.
			GridBagConstraints bagConstraints30 = new GridBagConstraints();
			bagConstraints30.insets = new Insets(5, 8, 5, 0);
			bagConstraints30.gridy = 1;
			bagConstraints30.ipadx = -3;
			bagConstraints30.anchor = GridBagConstraints.NORTHWEST;
			bagConstraints30.gridx = 0;
			// Places the field panel in row 0, above the buttons, with a 6-pixel top inset.
			GridBagConstraints bagConstraints31 = new GridBagConstraints();
			bagConstraints31.insets = new Insets(6, 8, 2, 10);
			bagConstraints31.gridy = 0;
			bagConstraints31.ipadx = 0;
			bagConstraints31.ipady = 0;
			bagConstraints31.anchor = GridBagConstraints.NORTHWEST;
			bagConstraints31.gridx = 0;
			this.pnlMain = new SBPanel();
			this.pnlMain.setLayout(new GridBagLayout());
			this.pnlMain.setSize(new Dimension(307, 222));
			// The rows come from gridy, not from the order of these add calls.
			this.pnlMain.add(getPnlTop(), bagConstraints31);
			this.pnlMain.add(getPnlBottom(), bagConstraints30);
			
		}
		return this.pnlMain;
	}

	/**
	 * This method initializes pnlTop	
	 * 	
	 * @return SBPanel	
	 */
	private SBPanel getPnlTop() {
		if (this.pnlTop == null) {
			// Labels go in even rows (0, 2, 4) and fields in odd rows (1, 3, 5), all in column 0,
			// so each label sits directly above its field. Each field gets ipadx 210, which widens
			// it 210 pixels past its preferred width. The labels get different ipadx values (124,
			// 118, 69), and with a NORTHWEST anchor they stay left-aligned.
			GridBagConstraints bagConstraints12 = new GridBagConstraints();
			bagConstraints12.fill = GridBagConstraints.VERTICAL;
			bagConstraints12.gridx = 0;
			bagConstraints12.gridy = 5;
			bagConstraints12.ipadx = 210;
			bagConstraints12.weightx = 1.0;
			bagConstraints12.anchor = GridBagConstraints.NORTHWEST;
			// The last field has a 15-pixel bottom inset where the others have 4, which leaves a
			// larger gap before the button panel.
			bagConstraints12.insets = new Insets(2, 4, 15, 44);
			GridBagConstraints bagConstraints11 = new GridBagConstraints();
			bagConstraints11.insets = new Insets(4, 4, 1, 44);
			bagConstraints11.gridy = 4;
			bagConstraints11.ipadx = 69;
			bagConstraints11.ipady = 1;
			bagConstraints11.anchor = GridBagConstraints.NORTHWEST;
			bagConstraints11.gridx = 0;
			GridBagConstraints bagConstraints10 = new GridBagConstraints();
			bagConstraints10.fill = GridBagConstraints.VERTICAL;
			bagConstraints10.gridx = 0;
			bagConstraints10.gridy = 3;
			bagConstraints10.ipadx = 210;
			bagConstraints10.weightx = 1.0;
			bagConstraints10.anchor = GridBagConstraints.NORTHWEST;
			bagConstraints10.insets = new Insets(2, 4, 4, 44);
			GridBagConstraints bagConstraints1 = new GridBagConstraints();
			bagConstraints1.insets = new Insets(4, 4, 1, 44);
			bagConstraints1.gridy = 2;
			bagConstraints1.ipadx = 118;
			bagConstraints1.ipady = 1;
			bagConstraints1.anchor = GridBagConstraints.NORTHWEST;
			bagConstraints1.gridx = 0;
			GridBagConstraints bagConstraints = new GridBagConstraints();
			bagConstraints.fill = GridBagConstraints.VERTICAL;
			bagConstraints.gridx = 0;
			bagConstraints.gridy = 1;
			bagConstraints.ipadx = 210;
			bagConstraints.weightx = 1.0;
			bagConstraints.anchor = GridBagConstraints.NORTHWEST;
			bagConstraints.insets = new Insets(2, 4, 4, 44);
			GridBagConstraints bagConstraints2 = new GridBagConstraints();
			bagConstraints2.insets = new Insets(11, 4, 1, 44);
			bagConstraints2.gridy = 0;
			bagConstraints2.ipadx = 124;
			bagConstraints2.ipady = 1;
			bagConstraints2.anchor = GridBagConstraints.NORTHWEST;
			bagConstraints2.gridx = 0;
			// The labels are built inline rather than through getters, so these three fields stay
			// null until getPnlTop first runs.
			this.lblReenterNewPassword = new SBI18NLabel("INIreenterNewPassword");
			this.lblNewPassword = new SBI18NLabel("INInewPassword");
			this.lblOldPassword = new SBI18NLabel("INIoldPassword");
			this.pnlTop = new SBPanel();
			this.pnlTop.setLayout(new GridBagLayout());
			this.pnlTop.add(this.lblOldPassword, bagConstraints2);
			this.pnlTop.add(getPassOldPassword(), bagConstraints);
			this.pnlTop.add(this.lblNewPassword, bagConstraints1);
			this.pnlTop.add(getPassNewPassword(), bagConstraints10);
			this.pnlTop.add(this.lblReenterNewPassword, bagConstraints11);
			this.pnlTop.add(getPassReenterNewPassword(), bagConstraints12);
		}
		return this.pnlTop;
	}

	/**
	 * This method initializes pnlBottom	
	 * 	
	 * @return SBPanel	
	 */
	private SBPanel getPnlBottom() {
		if (this.pnlBottom == null) {
			// Both buttons sit in row 0, with Submit in column 0 and Cancel in column 1. Submit's
			// 35-pixel right inset plus Cancel's 30-pixel left inset puts 65 pixels between them,
			// and ipadx 20 widens each button by 20 pixels.
			GridBagConstraints bagConstraints21 = new GridBagConstraints();
			bagConstraints21.insets = new Insets(0, 30, 0, 5);
			bagConstraints21.gridy = 0;
			bagConstraints21.ipadx = 20;
			bagConstraints21.ipady = 0;
			bagConstraints21.anchor = GridBagConstraints.NORTHWEST;
			bagConstraints21.gridx = 1;
			GridBagConstraints bagConstraints20 = new GridBagConstraints();
			bagConstraints20.insets = new Insets(0, 4, 0, 35);
			bagConstraints20.gridy = 0;
			bagConstraints20.ipadx = 20;
			bagConstraints20.ipady = 0;
			bagConstraints20.anchor = GridBagConstraints.NORTHWEST;
			bagConstraints20.gridx = 0;
			this.pnlBottom = new SBPanel();
			this.pnlBottom.setLayout(new GridBagLayout());
			this.pnlBottom.add(getBtnSubmit(), bagConstraints20);
			this.pnlBottom.add(getBtnCancel(), bagConstraints21);
		}
		return this.pnlBottom;
	}

	/**
	 * This method initializes btnSubmit	
	 * 	
	 * @return SBI18NButton	
	 */
	private SBI18NButton getBtnSubmit() {
		// Lazily creates the Submit button once; later calls return the same instance.
		if (this.btnSubmit == null)
			this.btnSubmit = new SBI18NButton("INIsubmit");
		return this.btnSubmit;
	}

	/**
	 * This method initializes btnCancel	
	 * 	
	 * @return SBI18NButton	
	 */
	private SBI18NButton getBtnCancel() {
		if (this.btnCancel == null)
			this.btnCancel = new SBI18NButton("INIcancel");
		return this.btnCancel;
	}
}
