/*
 * Builds a Swing form where a user views and edits their own details, in four stacked blocks: a
 * top note row, a titled block of identity and password labels with a change-password link, a
 * titled block of email and notification, time zone and language settings, and a row with submit
 * and cancel buttons. The constructor only creates the two titled borders, and nothing is built
 * until initializeAndLayoutComponents runs setup, which reaches every other getter through
 * getPnlMain. Each getter creates its component on first call, keeps it in a field and returns
 * that same instance afterwards.
 */
package za.co.sb.admin.client.cva.dashboard.view;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JCheckBox;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.combobox.SBI18NComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.textfield.SBTextField;

public class MaintainOwnDetails extends SBPanel {

	private static final long serialVersionUID = -9085577731282439594L;

	private SBPanel pnlMain;

	private SBPanel pnlTop;

	private SBPanel pnlOne;

	private SBPanel pnlTwo;

	private SBPanel pnlBottom;

	private SBPanel pnlBottomLeft;

	private SBPanel pnlBottomRight;

	private SBI18NButton btnSubmit;

	private SBI18NButton btnCancel;

	/**
	 * Created in the constructor rather than lazily, because getPnlOne and getPnlTwo read this
	 * field and its sibling directly instead of going through a getter, so the borders must exist
	 * before initializeAndLayoutComponents runs.
	 */
	private SBI18NTitledBorder borderFilterForPnlOne;

	private SBI18NTitledBorder borderFilterForPnlTwo;

	private SBI18NHyperLink hypChangePassword;

	private SBTextField txtEmail;

	private JCheckBox chbxEmail;

	private SBI18NComboBox cbxTimeZone;

	private SBI18NComboBox cbxLanguage;

	/**
	 * This will initialise screen variables
	 */
	public MaintainOwnDetails() {
		// Titles are given as keys, in the same form as the other SBI18N components here, and not
		// as display text.
		borderFilterForPnlOne = new SBI18NTitledBorder("INIdashboardMyDetails");
		borderFilterForPnlTwo = new SBI18NTitledBorder("INIsettingsAndPref");
	}

	/**
	 * This method setup the required Panel
	 * 
	 * pnlMain
	 */
	private void setup() {
		// A 1 by 1 grid makes the single child pnlMain fill this whole panel, so pnlMain's own
		// size is overridden by this panel's bounds; the 918 by 286 size only holds until a parent
		// layout resizes this panel.
		setLayout(new GridLayout(1, 1));
		setSize(new Dimension(918, 286));
		add(getPnlMain());
	}


	/**
	 * This method setup the required Panel
	 */
	public void initializeAndLayoutComponents() {
		// Calling this twice does not duplicate the content: getPnlMain returns the cached panel,
		// and Swing's add first removes a component from its current parent before adding it
		// again.
		setup();
	}

	/**
	 * This method initializes btnSubmit
	 * 
	 * @return SBI18NButton
	 */
	private SBI18NButton getBtnSubmit() {
		// Lazy creation means the same button instance is returned on every call, so anything
		// attached to it later stays attached.
		if (btnSubmit == null) {
			btnSubmit = new SBI18NButton("INIsubmit");
			
		}
		return btnSubmit;
	}

	/**
	 * This method initializes btnCancel
	 * 
	 * @return SBI18NButton
	 */
	private SBI18NButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new SBI18NButton("INIcancel");
			
		}
		return btnCancel;
	}

	/**
	 * This method initializes hypChangePassword
	 * 
	 * @return SBI18NHyperLink
	 */
	private SBI18NHyperLink getHypChangePassword() {
		if (hypChangePassword == null) {
			hypChangePassword = new SBI18NHyperLink("INIchangePassword");
			
		}
		return hypChangePassword;
	}

	/**
	 * This method initializes txtEmail
	 * 
	 * @return SBTextField
	 */
	private SBTextField getTxtEmail() {
		if (txtEmail == null) {
			txtEmail = new SBTextField();
			
		}
		return txtEmail;
	}

	/**
	 * This method initializes chbxEmail
	 * 
	 * @return JCheckBox
	 */
	private JCheckBox getChbxEmail() {
		if (chbxEmail == null) {
			// The check box has no text of its own; its caption is the separate lblNotifyMe label
			// placed in the cell to its right in getPnlTwo.
			chbxEmail = new JCheckBox();
			
		}
		return chbxEmail;
	}

	/**
	 * This method initializes cbxTimeZone
	 * 
	 * @return SBI18NComboBox
	 */
	private SBI18NComboBox getCbxTimeZone() {
		if (cbxTimeZone == null) {
			cbxTimeZone = new SBI18NComboBox();
			
		}
		return cbxTimeZone;
	}

	/**
	 * This method initializes cbxLanguage
	 * 
	 * @return SBI18NComboBox
	 */
	private SBI18NComboBox getCbxLanguage() {
		if (cbxLanguage == null) {
			cbxLanguage = new SBI18NComboBox();
			
		}
		return cbxLanguage;
	}

	/**
	 * This method initializes pnlMain
	 * 
	 * @return SBPanel
	 */
	private SBPanel getPnlMain() {
		if (pnlMain == null) {
			pnlMain = new SBPanel();
			// With no layout manager, children keep only the bounds they set themselves, so every
			// child getter below must call setBounds or the child would be 0 by 0 and not drawn.
			// The bounds stack vertically at x 10 and width 814: top at y 13 to 40, pnlOne 40 to
			// 159, pnlTwo 164 to 239, bottom 243 to 289.
			pnlMain.setLayout(null);
			pnlMain.setSize(new Dimension(843, 296));
			
			// The null constraint argument is ignored under a null layout; only each child's own
			// bounds decide its place.
			pnlMain.add(getPnlTop(), null);
			pnlMain.add(getPnlOne(), null);
			pnlMain.add(getPnlTwo(), null);
			pnlMain.add(getPnlBottom(), null);
		}
		return pnlMain;
	}

	/**
	 * This method initializes pnlTop
	 * 
	 * @return SBPanel
	 */
	private SBPanel getPnlTop() {
		if (pnlTop == null) {
			FlowLayout flowLayout = new FlowLayout();
			// Right alignment pushes both labels to the right edge of the 814 px row, and since
			// FlowLayout places components in the order added, lblNote appears just left of
			// lblMandatoryFields.
			flowLayout.setAlignment(FlowLayout.RIGHT);
			SBI18NLabel lblMandatoryFields = new SBI18NLabel("INIquoteMandatoryFields");
			SBI18NLabel lblNote = new SBI18NLabel("INInoteQuote");
			
			pnlTop = new SBPanel();
			pnlTop.setLayout(flowLayout);
			pnlTop.setBounds(new Rectangle(10, 13, 814, 27));
			
			pnlTop.add(lblNote, null);
			pnlTop.add(lblMandatoryFields, null);
		}
		return pnlTop;
	}

	/**
	 * This method initializes pnlOne
	 * 
	 * @return SBPanel
	 */
	private SBPanel getPnlOne() {
		if (pnlOne == null) {
			// The constraints form a three-column, four-row grid: row 0 holds the user ID, name
			// and authorisation level captions in columns 0 to 2, row 1 their values, row 2 the
			// password and password-last-changed captions in columns 0 and 1, and row 3 the
			// change-password link and last-changed value under them. No weightx is set anywhere,
			// so GridBagLayout centres the whole grid in the panel and leaves the spare width
			// around it.
			GridBagConstraints constraintsPasswordLastChangedValue;
			constraintsPasswordLastChangedValue = new GridBagConstraints();
			constraintsPasswordLastChangedValue.insets = new Insets(1, 37, 10, 21);
			constraintsPasswordLastChangedValue.gridy = 3;
			constraintsPasswordLastChangedValue.ipadx = 91;
			constraintsPasswordLastChangedValue.ipady = 1;
			constraintsPasswordLastChangedValue.gridx = 1;
			GridBagConstraints constraintsChangePassword;
			constraintsChangePassword = new GridBagConstraints();
			constraintsChangePassword.insets = new Insets(1, 11, 10, 57);
			constraintsChangePassword.gridy = 3;
			constraintsChangePassword.ipadx = 6;
			constraintsChangePassword.gridx = 0;
			GridBagConstraints constraintsPasswordLastChanged;
			constraintsPasswordLastChanged = new GridBagConstraints();
			constraintsPasswordLastChanged.insets = new Insets(5, 37, 0, 22);
			constraintsPasswordLastChanged.gridy = 2;
			constraintsPasswordLastChanged.ipadx = 12;
			constraintsPasswordLastChanged.ipady = 1;
			constraintsPasswordLastChanged.gridx = 1;
			GridBagConstraints constraintsPassword;
			constraintsPassword = new GridBagConstraints();
			constraintsPassword.insets = new Insets(5, 11, 0, 77);
			constraintsPassword.gridy = 2;
			constraintsPassword.ipadx = 33;
			constraintsPassword.ipady = 1;
			constraintsPassword.gridx = 0;
			GridBagConstraints constraintsAuthorisationLevelValue;
			constraintsAuthorisationLevelValue = new GridBagConstraints();
			// A column's width is the widest cell in it, counting ipadx and insets, so for column
			// 2 the 259 px right inset here and the 262 px on the caption above keep a wide gap
			// between this column and the panel's right border.
			constraintsAuthorisationLevelValue.insets = new Insets(1, 21, 4, 259);
			constraintsAuthorisationLevelValue.gridy = 1;
			constraintsAuthorisationLevelValue.ipadx = 64;
			constraintsAuthorisationLevelValue.ipady = 1;
			constraintsAuthorisationLevelValue.gridx = 2;
			GridBagConstraints constraintsNameValue;
			constraintsNameValue = new GridBagConstraints();
			constraintsNameValue.insets = new Insets(1, 37, 4, 52);
			constraintsNameValue.gridy = 1;
			constraintsNameValue.ipadx = 61;
			constraintsNameValue.ipady = 1;
			constraintsNameValue.gridx = 1;
			GridBagConstraints constraintsUserIDValue;
			constraintsUserIDValue = new GridBagConstraints();
			constraintsUserIDValue.insets = new Insets(1, 11, 4, 37);
			constraintsUserIDValue.gridy = 1;
			constraintsUserIDValue.ipadx = 83;
			constraintsUserIDValue.ipady = 1;
			constraintsUserIDValue.gridx = 0;
			GridBagConstraints constraintsAuthorisationLevel;
			constraintsAuthorisationLevel = new GridBagConstraints();
			constraintsAuthorisationLevel.insets = new Insets(4, 21, 0, 262);
			constraintsAuthorisationLevel.gridy = 0;
			constraintsAuthorisationLevel.ipadx = 26;
			constraintsAuthorisationLevel.ipady = 1;
			constraintsAuthorisationLevel.gridx = 2;
			GridBagConstraints constraintsName;
			constraintsName = new GridBagConstraints();
			constraintsName.insets = new Insets(4, 37, 0, 92);
			constraintsName.gridy = 0;
			constraintsName.ipadx = 55;
			constraintsName.ipady = 1;
			constraintsName.gridx = 1;
			GridBagConstraints constraintsUserID;
			constraintsUserID = new GridBagConstraints();
			constraintsUserID.insets = new Insets(4, 11, 0, 77);
			constraintsUserID.gridy = 0;
			constraintsUserID.ipadx = 47;
			constraintsUserID.ipady = 1;
			constraintsUserID.gridx = 0;

			// SBLabel shows its argument as literal text, unlike the SBI18NLabel keys around it;
			// these four value labels are locals, so nothing in this class can change their text
			// after the panel is built.
			SBLabel lblPasswordLastChangedValue = new SBLabel(
					"Date & Time");
			SBI18NLabel lblPasswordLastChanged = new SBI18NLabel(
					"INIpasswordLastChangedOn");
			SBI18NLabel lblPassword = new SBI18NLabel("INIpassword");
			SBLabel lblAuthorisationLevelValue = new SBLabel("Level Value");
			SBLabel lblNameValue = new SBLabel("Name Value");
			SBLabel lblUserIDValue = new SBLabel("ID Value");
			SBI18NLabel lblAuthorisationLevel = new SBI18NLabel(
					"INIauthorisationLevel");
			SBI18NLabel lblName = new SBI18NLabel("INItextName");
			SBI18NLabel lblUserID = new SBI18NLabel("INIuserID");


			pnlOne = new SBPanel();
			pnlOne.setLayout(new GridBagLayout());
			// The border is the one made in the constructor, so it is shared with nothing else and
			// this panel draws the titled frame.
			pnlOne.setBorder(borderFilterForPnlOne);
			pnlOne.setBounds(new Rectangle(10, 40, 814, 119));
			
			pnlOne.add(lblUserID, constraintsUserID);
			pnlOne.add(lblName, constraintsName);
			pnlOne.add(lblAuthorisationLevel,
					constraintsAuthorisationLevel);
			pnlOne.add(lblUserIDValue, constraintsUserIDValue);
			pnlOne.add(lblNameValue, constraintsNameValue);
			pnlOne.add(
					lblAuthorisationLevelValue,
					constraintsAuthorisationLevelValue);
			pnlOne.add(lblPassword, constraintsPassword);
			pnlOne.add(lblPasswordLastChanged,
					constraintsPasswordLastChanged);
			// The hyperlink is the only component in this block kept in a field, so it is the only
			// one that stays reachable after the panel is built.
			pnlOne.add(getHypChangePassword(), constraintsChangePassword);
			pnlOne.add(lblPasswordLastChangedValue,
					constraintsPasswordLastChangedValue);
		}
		return pnlOne;
	}

	/**
	 * This method initializes pnlTwo
	 * 
	 * @return SBPanel
	 */
	private SBPanel getPnlTwo() {
		if (pnlTwo == null) {
			// pnlTwo is a five-column, two-row grid: captions in row 0 and inputs in row 1, with
			// the email field in column 0, the check box and its label in columns 1 and 2, time
			// zone in column 3 and language in column 4.
			GridBagConstraints constraintsCbxLanguage;
			constraintsCbxLanguage = new GridBagConstraints();
			constraintsCbxLanguage.fill = GridBagConstraints.VERTICAL;
			constraintsCbxLanguage.gridx = 4;
			constraintsCbxLanguage.gridy = 1;
			constraintsCbxLanguage.ipadx = 136;
			// A negative ipady makes the combo box 5 px shorter than its preferred height, as it
			// also does for the time zone box below.
			constraintsCbxLanguage.ipady = -5;
			// A column takes the largest weightx of its cells, so columns 0, 3 and 4 each have
			// weight 1 and columns 1 and 2 have 0; all spare width is shared equally among the
			// email, time zone and language cells. Because fill is VERTICAL, the inputs do not
			// widen into that space but stay at preferred width plus ipadx, centred in their
			// cells.
			constraintsCbxLanguage.weightx = 1.0;
			constraintsCbxLanguage.insets = new Insets(2, 15, 8, 24);
			GridBagConstraints constraintsLanguage;
			constraintsLanguage = new GridBagConstraints();
			constraintsLanguage.insets = new Insets(1, 15, 1, 102);
			constraintsLanguage.gridy = 0;
			constraintsLanguage.ipadx = 47;
			constraintsLanguage.ipady = 1;
			constraintsLanguage.gridx = 4;
			GridBagConstraints constraintsCbxTimeZone;
			constraintsCbxTimeZone = new GridBagConstraints();
			constraintsCbxTimeZone.fill = GridBagConstraints.VERTICAL;
			constraintsCbxTimeZone.gridx = 3;
			constraintsCbxTimeZone.gridy = 1;
			constraintsCbxTimeZone.ipadx = 136;
			constraintsCbxTimeZone.ipady = -5;
			constraintsCbxTimeZone.weightx = 1.0;
			constraintsCbxTimeZone.insets = new Insets(2, 18, 8, 15);
			GridBagConstraints constraintsTimeZone;
			constraintsTimeZone = new GridBagConstraints();
			constraintsTimeZone.insets = new Insets(1, 18, 1, 93);
			constraintsTimeZone.gridy = 0;
			constraintsTimeZone.ipadx = 32;
			constraintsTimeZone.ipady = 1;
			constraintsTimeZone.gridx = 3;
			GridBagConstraints constraintsNotifyMe;
			constraintsNotifyMe = new GridBagConstraints();
			constraintsNotifyMe.insets = new Insets(2, 3, 11, 20);
			constraintsNotifyMe.gridy = 1;
			constraintsNotifyMe.ipadx = 39;
			constraintsNotifyMe.ipady = 1;
			constraintsNotifyMe.gridx = 2;
			GridBagConstraints constraintsChbxEmail;
			constraintsChbxEmail = new GridBagConstraints();
			constraintsChbxEmail.insets = new Insets(1, 8, 8, 3);
			constraintsChbxEmail.gridy = 1;
			constraintsChbxEmail.gridx = 1;
			GridBagConstraints constraintsEmailNotification;
			constraintsEmailNotification = new GridBagConstraints();
			constraintsEmailNotification.insets = new Insets(1, 14, 1, 17);
			constraintsEmailNotification.gridx = 1;
			constraintsEmailNotification.gridy = 0;
			constraintsEmailNotification.ipadx = 71;
			constraintsEmailNotification.ipady = 1;
			// Spanning two columns puts the email notification caption above both the check box in
			// column 1 and the notify label in column 2.
			constraintsEmailNotification.gridwidth = 2;
			GridBagConstraints constraintsTxtEmail;
			constraintsTxtEmail = new GridBagConstraints();
			constraintsTxtEmail.fill = GridBagConstraints.VERTICAL;
			constraintsTxtEmail.gridx = 0;
			constraintsTxtEmail.gridy = 1;
			constraintsTxtEmail.ipadx = 178;
			constraintsTxtEmail.weightx = 1.0;
			constraintsTxtEmail.insets = new Insets(2, 11, 8, 7);
			GridBagConstraints constraintsEmail;
			constraintsEmail = new GridBagConstraints();
			constraintsEmail.insets = new Insets(1, 11, 1, 100);
			constraintsEmail.gridy = 0;
			constraintsEmail.ipadx = 53;
			constraintsEmail.ipady = 1;
			constraintsEmail.gridx = 0;
			SBI18NLabel lblLanguage = new SBI18NLabel("INIlanguage");
			SBI18NLabel lblTimeZone = new SBI18NLabel("INItimeZone");
			SBI18NLabel lblNotifyMe = new SBI18NLabel("INIemailNotify");
			SBI18NLabel lblEmailNotification = new SBI18NLabel(
					"INIemailNotification");
			SBI18NLabel lblEmail = new SBI18NLabel("INIemail");
			pnlTwo = new SBPanel();
			pnlTwo.setLayout(new GridBagLayout());
			pnlTwo.setBorder(borderFilterForPnlTwo);
			pnlTwo.setBounds(new Rectangle(10, 164, 814, 75));
			
			pnlTwo.add(lblEmail, constraintsEmail);
			pnlTwo.add(getTxtEmail(), constraintsTxtEmail);
			pnlTwo.add(lblEmailNotification, constraintsEmailNotification);
			pnlTwo.add(getChbxEmail(), constraintsChbxEmail);
			pnlTwo.add(lblNotifyMe, constraintsNotifyMe);
			pnlTwo.add(lblTimeZone, constraintsTimeZone);
			pnlTwo.add(getCbxTimeZone(), constraintsCbxTimeZone);
			pnlTwo.add(lblLanguage, constraintsLanguage);
			pnlTwo.add(getCbxLanguage(), constraintsCbxLanguage);
		}
		return pnlTwo;
	}

	/**
	 * This method initializes pnlBottom
	 * 
	 * @return SBPanel
	 */
	private SBPanel getPnlBottom() {
		if (pnlBottom == null) {
			GridBagConstraints constraintsPnlBottomRight;
			constraintsPnlBottomRight = new GridBagConstraints();
			// Matching 180 and 181 px insets on the inner sides of the two sub-panels, plus the
			// 141 and 140 px insets inside them, keep the buttons far apart. For example, with
			// both buttons hypothetically 70 px wide, the row needs 70+10+141+180+181+140+70+5+1 =
			// 798 px, and since no weights are set, the 16 px left of the 814 px width is split
			// evenly on either side.
			constraintsPnlBottomRight.insets = new Insets(6, 181, 10, 0);
			constraintsPnlBottomRight.gridy = 0;
			constraintsPnlBottomRight.ipadx = 0;
			constraintsPnlBottomRight.ipady = 0;
			constraintsPnlBottomRight.anchor = GridBagConstraints.NORTHWEST;
			constraintsPnlBottomRight.gridx = 1;
			GridBagConstraints constraintsPnlBottomLeft;
			constraintsPnlBottomLeft = new GridBagConstraints();
			constraintsPnlBottomLeft.insets = new Insets(6, 0, 10, 180);
			constraintsPnlBottomLeft.gridy = 0;
			constraintsPnlBottomLeft.ipadx = 0;
			constraintsPnlBottomLeft.ipady = 0;
			constraintsPnlBottomLeft.anchor = GridBagConstraints.NORTHWEST;
			constraintsPnlBottomLeft.gridx = 0;

			pnlBottom = new SBPanel();
			pnlBottom.setLayout(new GridBagLayout());
			// pnlBottom gets explicit bounds because pnlMain has no layout manager; its two
			// sub-panels need none because this panel's GridBagLayout places them.
			pnlBottom.setBounds(new Rectangle(10, 243, 814, 46));
			
			pnlBottom.add(getPnlBottomLeft(), constraintsPnlBottomLeft);
			pnlBottom.add(getPnlBottomRight(), constraintsPnlBottomRight);
		}
		return pnlBottom;
	}

	/**
	 * This method initializes pnlBottomLeft
	 * 
	 * @return SBPanel
	 */
	private SBPanel getPnlBottomLeft() {
		if (pnlBottomLeft == null) {
			GridBagConstraints constraintsBtnSubmit;
			constraintsBtnSubmit = new GridBagConstraints();
			constraintsBtnSubmit.insets = new Insets(4, 0, 6, 141);
			constraintsBtnSubmit.gridy = 0;
			constraintsBtnSubmit.ipadx = 10;
			// ipadx widens the button by 10 px, and the negative ipady makes it 6 px shorter than
			// its preferred height.
			constraintsBtnSubmit.ipady = -6;
			constraintsBtnSubmit.gridx = 0;
			pnlBottomLeft = new SBPanel();
			pnlBottomLeft.setLayout(new GridBagLayout());
			pnlBottomLeft.add(getBtnSubmit(), constraintsBtnSubmit);
		}
		return pnlBottomLeft;
	}

	/**
	 * This method initializes pnlBottomRight
	 * 
	 * @return SBPanel
	 */
	private SBPanel getPnlBottomRight() {
		if (pnlBottomRight == null) {
			GridBagConstraints constraintsBtnCancel;
			constraintsBtnCancel = new GridBagConstraints();
			// The 140 px left inset mirrors the 141 px right inset on the submit button, so the
			// gap is close to the same on each side of the row's centre.
			constraintsBtnCancel.insets = new Insets(4, 140, 6, 1);
			constraintsBtnCancel.gridy = 0;
			constraintsBtnCancel.ipadx = 5;
			constraintsBtnCancel.ipady = -6;
			constraintsBtnCancel.gridx = 0;
			pnlBottomRight = new SBPanel();
			pnlBottomRight.setLayout(new GridBagLayout());
			pnlBottomRight.add(getBtnCancel(), constraintsBtnCancel);
		}
		return pnlBottomRight;
	}

}
