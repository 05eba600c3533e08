/*
 * Lays out a user search form of labels, text fields, combo boxes and checkboxes in a
 * GridBagLayout grid. Most components come from getters inherited from AbstractSearchUserPanel.
 * The two status combo boxes and the user-status label are redefined here. Row 0 holds labels, row
 * 1 their fields, row 2 a second set of labels, row 3 their fields and combo boxes, and row 5 two
 * checkbox-and-label pairs. The redefined getters create their component on the first call and
 * return the same instance afterwards.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Map;

import za.co.sb.admin.client.user.panels.AbstractSearchUserPanel;
import za.co.sb.admin.client.user.view.UserUtilities;
import za.co.sb.core.client.components.calendar.SBCalendarTextField;
import za.co.sb.core.client.components.combobox.SBI18NComboBox;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;

public class SearchUserPanel extends AbstractSearchUserPanel {

	/**
	 * Passes the country map straight to the superclass; this class declares no fields of its own.
	 */
	public SearchUserPanel(Map<String, String> countryMap) {
		super(countryMap);
	}
	
	/**
	 *  Builds the panel around the given existing fields.
	 */
	public SearchUserPanel (SBTextField txtUserId, SBTextField txtPersonName, SBTextField txtCity, 
			SBTextField txtIdentificationNumber, SBCalendarTextField txtDateofBirth, SBTextField txtCustomerName,
			SBTextField txtBankName, SBI18NComboBox cbxUserStatus, SBI18NComboBox cbxPasswordStatus, 
			SBJComboBox cbxUserCountry) {
		
		// Hands every supplied component to the superclass in the order received. The status
		// getters below create a combo box only when their field is null, so whichever box they
		// find already stored is returned without new items or sizing.
		super(txtUserId, txtPersonName, txtCity, txtIdentificationNumber,
				txtDateofBirth, txtCustomerName, txtBankName, cbxUserStatus,
				cbxPasswordStatus, cbxUserCountry);
		
	}

	/**
	 * This method initializes this panel using GridBagLayout
	 */
	protected void initialize() {
		
		// Builds one GridBagConstraints per component before any is added. Each label sits one row
		// above its field and uses insets (5,5,0,10). Each field uses (2,5,5,30), which keeps it 2
		// pixels under its label and leaves 30 pixels before the next column. Only components
		// given a weightx take a share of extra width.
		GridBagConstraints txtDateofBirthConstraints = new java.awt.GridBagConstraints();
		txtDateofBirthConstraints.insets = new java.awt.Insets(2,5,5,30);
		txtDateofBirthConstraints.gridx = 2;
		txtDateofBirthConstraints.gridy = 1;
		txtDateofBirthConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		txtDateofBirthConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		
		GridBagConstraints lblDateofBirthConstraints = new java.awt.GridBagConstraints();
		lblDateofBirthConstraints.insets = new java.awt.Insets(5,5,0,10);
		lblDateofBirthConstraints.gridx = 2;
		lblDateofBirthConstraints.gridy = 0;
		lblDateofBirthConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		lblDateofBirthConstraints.fill = java.awt.GridBagConstraints.NONE;		
		
		GridBagConstraints txtPersonNameConstraints = new java.awt.GridBagConstraints();
		txtPersonNameConstraints.insets = new java.awt.Insets(2,5,5,30);
		txtPersonNameConstraints.gridx = 1;
		txtPersonNameConstraints.gridy = 1;
		txtPersonNameConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		txtPersonNameConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		txtPersonNameConstraints.weightx = 1;
		
		GridBagConstraints lblPersonNameConstraints = new java.awt.GridBagConstraints();
		lblPersonNameConstraints.insets = new java.awt.Insets(5,5,0,10);
		lblPersonNameConstraints.gridx = 1;
		lblPersonNameConstraints.gridy = 0;
		lblPersonNameConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		lblPersonNameConstraints.fill = java.awt.GridBagConstraints.NONE;
		
		GridBagConstraints txtUserIdConstraints = new java.awt.GridBagConstraints();
		txtUserIdConstraints.insets = new java.awt.Insets(2,5,5,30);
		txtUserIdConstraints.gridx = 0;
		txtUserIdConstraints.gridy = 1;
		txtUserIdConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		txtUserIdConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		txtUserIdConstraints.weightx = 1;

		GridBagConstraints lblUserIdConstraints = new java.awt.GridBagConstraints();
		lblUserIdConstraints.insets = new java.awt.Insets(5,5,0,10);
		lblUserIdConstraints.gridx = 0;
		lblUserIdConstraints.gridy = 0;
		lblUserIdConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		lblUserIdConstraints.fill = java.awt.GridBagConstraints.NONE;

		GridBagConstraints lblIdentificationNumberConstraints = new java.awt.GridBagConstraints();
		lblIdentificationNumberConstraints.insets = new java.awt.Insets(5,5,0,10);
		lblIdentificationNumberConstraints.gridx = 3;
		lblIdentificationNumberConstraints.gridy = 0;
		lblIdentificationNumberConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		lblIdentificationNumberConstraints.fill = java.awt.GridBagConstraints.NONE;

		GridBagConstraints txtIdentificationNumberConstraints = new java.awt.GridBagConstraints();
		txtIdentificationNumberConstraints.insets = new java.awt.Insets(2,5,5,30);
		txtIdentificationNumberConstraints.gridx = 3;
		txtIdentificationNumberConstraints.gridy = 1;
		txtIdentificationNumberConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		txtIdentificationNumberConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		
		// City starts the second band of the form, with its label in row 2 and its field in row 3,
		// the same label-above-field pattern as rows 0 and 1.
		GridBagConstraints lblCityConstraints = new java.awt.GridBagConstraints();
		lblCityConstraints.insets = new java.awt.Insets(5,5,0,10);
		lblCityConstraints.gridx = 0;
		lblCityConstraints.gridy = 2;
		lblCityConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		lblCityConstraints.fill = java.awt.GridBagConstraints.NONE;
		
		GridBagConstraints txtCityConstraints = new java.awt.GridBagConstraints();
		txtCityConstraints.insets = new java.awt.Insets(2,5,5,30);
		txtCityConstraints.gridx = 0;
		txtCityConstraints.gridy = 3;
		txtCityConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		txtCityConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		txtCityConstraints.weightx = 1;
		
		GridBagConstraints lblUserStatusConstraints = new java.awt.GridBagConstraints();
		lblUserStatusConstraints.insets = new java.awt.Insets(5,5,0,10);
		lblUserStatusConstraints.gridx = 1;
		lblUserStatusConstraints.gridy = 2;
		lblUserStatusConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		lblUserStatusConstraints.fill = java.awt.GridBagConstraints.NONE;
		
		GridBagConstraints cmbUserStatusConstraints = new java.awt.GridBagConstraints();
		cmbUserStatusConstraints.insets = new java.awt.Insets(2,5,5,30);
		cmbUserStatusConstraints.gridx = 1;
		cmbUserStatusConstraints.gridy = 3;
		cmbUserStatusConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		cmbUserStatusConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;

		GridBagConstraints lblPasswordStatusConstraints = new java.awt.GridBagConstraints();
		lblPasswordStatusConstraints.insets = new java.awt.Insets(5,5,0,10);
		lblPasswordStatusConstraints.gridx = 2;
		lblPasswordStatusConstraints.gridy = 2;
		lblPasswordStatusConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		lblPasswordStatusConstraints.fill = java.awt.GridBagConstraints.NONE;
		
		GridBagConstraints cmbPasswordStatusConstraints = new java.awt.GridBagConstraints();
		cmbPasswordStatusConstraints.insets = new java.awt.Insets(2,5,5,30);
		cmbPasswordStatusConstraints.gridx = 2;
		cmbPasswordStatusConstraints.gridy = 3;
		cmbPasswordStatusConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		cmbPasswordStatusConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		cmbPasswordStatusConstraints.weightx = .5;
		
		GridBagConstraints lblCountryConstraints = new java.awt.GridBagConstraints();
		lblCountryConstraints.insets = new java.awt.Insets(5,5,0,10);
		lblCountryConstraints.gridx = 3;
		lblCountryConstraints.gridy = 2;
		lblCountryConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		lblCountryConstraints.fill = java.awt.GridBagConstraints.NONE;
		
		GridBagConstraints cmbCountryConstraints = new java.awt.GridBagConstraints();
		cmbCountryConstraints.insets = new java.awt.Insets(2,5,5,30);
		cmbCountryConstraints.gridx = 3;
		cmbCountryConstraints.gridy = 3;
		cmbCountryConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		cmbCountryConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		cmbCountryConstraints.weightx = .2;
		
		// Row 4 holds no component, and GridBagLayout gives an empty row no height, so row 5 sits
		// directly below row 3. The checkbox and its label share cell (0,5). The label's 30-pixel
		// left inset, against the checkbox's none, places the text to the right of the box.
		GridBagConstraints lblCustomerNameConstraints = new java.awt.GridBagConstraints();
		lblCustomerNameConstraints.insets = new java.awt.Insets(5,30,0,0);
		lblCustomerNameConstraints.gridx = 0;
		lblCustomerNameConstraints.gridy = 5;
		lblCustomerNameConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		lblCustomerNameConstraints.fill = java.awt.GridBagConstraints.NONE;
		
		GridBagConstraints txtCustomerNameConstraints = new java.awt.GridBagConstraints();
		txtCustomerNameConstraints.gridx = 0;
		txtCustomerNameConstraints.gridy = 5;
		txtCustomerNameConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		
		// Same shared-cell arrangement as the customer pair, in cell (1,5).
		GridBagConstraints lblSelfConstraints = new java.awt.GridBagConstraints();
		lblSelfConstraints.insets = new java.awt.Insets(5,30,0,0);
		lblSelfConstraints.gridx = 1;
		lblSelfConstraints.gridy = 5;
		lblSelfConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;

		GridBagConstraints txtSelfConstraints = new java.awt.GridBagConstraints();
		txtSelfConstraints.gridx = 1;
		txtSelfConstraints.gridy = 5;
		txtSelfConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		
		GridBagConstraints chkBoxSearchConstraints = new java.awt.GridBagConstraints();
		chkBoxSearchConstraints.gridx = 2;
		chkBoxSearchConstraints.gridy = 5;
		chkBoxSearchConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;		

		GridBagConstraints lblExcludeSearchConstraints = new java.awt.GridBagConstraints();
		lblExcludeSearchConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		lblExcludeSearchConstraints.gridx = 2;
		lblExcludeSearchConstraints.gridy = 5;
		lblExcludeSearchConstraints.insets = new java.awt.Insets(5,30,0,0);
		
		GridBagConstraints lblRowFilterConstraints = new java.awt.GridBagConstraints();
		lblRowFilterConstraints.insets = new java.awt.Insets(5,5,0,10);
		lblRowFilterConstraints.gridx = 4;
		lblRowFilterConstraints.gridy = 0;
		lblRowFilterConstraints.ipadx = 0;
		lblRowFilterConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		lblRowFilterConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL ;
		// A column grows by the largest weightx among its components: 1 for columns 0, 1 and 4,
		// 0.5 for column 2 and 0.2 for column 3. With 370 spare pixels and a total weight of 3.7,
		// columns 0, 1 and 4 get 100 pixels each, column 2 gets 50 and column 3 gets 20. As the
		// only component in column 4, this label absorbs its share of space right of the fields.
		lblRowFilterConstraints.weightx = 1;
		
		// The layout is set before the adds so each add registers its constraints with this
		// GridBagLayout; components added before it would have none. Add order does not affect
		// position, which comes only from gridx and gridy, so the city field can be added ahead of
		// its label.
		this.setLayout(new GridBagLayout());
		this.add(getLblUserId(), lblUserIdConstraints);
		this.add(getTxtUserId(), txtUserIdConstraints);
		this.add(getLblPersonName(), lblPersonNameConstraints);
		this.add(getTxtPersonName(), txtPersonNameConstraints);
		this.add(getLblDateofBirth(), lblDateofBirthConstraints);
		this.add(getTxtDateofBirth(), txtDateofBirthConstraints);
		this.add(getLblIdentificationNumber(), lblIdentificationNumberConstraints);
		this.add(getTxtIdentificationNumber(), txtIdentificationNumberConstraints);
		this.add(getTxtCity(), txtCityConstraints);
		this.add(getLblCity(), lblCityConstraints);
		this.add(getLblUserStatus(), lblUserStatusConstraints);
		this.add(getCbxUserStatus(), cmbUserStatusConstraints);
		this.add(getLblPasswordStatus(), lblPasswordStatusConstraints);
		this.add(getCbxPasswordStatus(), cmbPasswordStatusConstraints);
		this.add(getLblCountry(), lblCountryConstraints);
		this.add(getCbxCountry(), cmbCountryConstraints);
		this.add(getLblRowFilter(), lblRowFilterConstraints);
		// The customer-designated checkbox takes the txtCustomerName constraints and its label the
		// lblCustomerName ones, so both land in cell (0,5).
		this.add(getCustomerDesignatedChkbox(), txtCustomerNameConstraints);
		this.add(getCustomerDesignatedLbl(), lblCustomerNameConstraints);
		this.add(getSelfAdministratorChkbox(), txtSelfConstraints);
		this.add(getLblSelfAdministrator(), lblSelfConstraints);

	}

	/**
	 * Creates the combo box only while the field is null, then returns that instance on every
	 * later call. Items are resolved through Internationalizer as they are added, so the box holds
	 * translated text. The order active, inactive, suspended gives them selected indexes 0, 1 and
	 * 2.
	 */
	@Override
	public SBJComboBox getCbxUserStatus() {
		if(cbxUserStatus == null) {
			cbxUserStatus = new SBJComboBox();
			cbxUserStatus.addItem(Internationalizer.getInstance().retrieveValue("INIactive"));
			cbxUserStatus.addItem(Internationalizer.getInstance().retrieveValue("INIinactive"));
			cbxUserStatus.addItem(Internationalizer.getInstance().retrieveValue("INIsuspended"));
			UserUtilities.setSBComponetsDimension(cbxUserStatus,187);
		}
		return cbxUserStatus;
	}
	
	/**
	 * Same lazy pattern with four translated items, keys INIactive, INIfirstAccess, INIlocked and
	 * INIpreActivation at indexes 0 to 3. The width value passed to UserUtilities is 210 here
	 * against 187 for the user-status box.
	 */
	@Override
	public SBJComboBox getCbxPasswordStatus() {
		if(cbxPasswordStatus == null) {
			cbxPasswordStatus = new SBJComboBox();
			cbxPasswordStatus.addItem(Internationalizer.getInstance().retrieveValue("INIactive"));
			cbxPasswordStatus.addItem(Internationalizer.getInstance().retrieveValue("INIfirstAccess"));
			cbxPasswordStatus.addItem(Internationalizer.getInstance().retrieveValue("INIlocked"));
			cbxPasswordStatus.addItem(Internationalizer.getInstance().retrieveValue("INIpreActivation"));
			UserUtilities.setSBComponetsDimension(cbxPasswordStatus,210);
		}
		return cbxPasswordStatus;
	}
	
	/**
	 * Unlike the combo items, the label receives the key INIuserStatus untranslated. It is created
	 * once and reused.
	 */
	protected SBI18NLabel getLblUserStatus() {
		if (lblUserStatus == null) {
			lblUserStatus = new SBI18NLabel();
			lblUserStatus.setText("INIuserStatus");
		}
		return lblUserStatus;
	}	
		
}
