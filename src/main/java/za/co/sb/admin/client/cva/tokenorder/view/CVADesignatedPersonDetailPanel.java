/*
 * Shows a designated person's details without letting them be edited: a combo box for choosing the
 * person, then personal, contact and address sections made of fixed-size labels, all stacked
 * inside one scroll pane that fills this panel. Each child component is created on its getter's
 * first call and cached in a field, so later calls return the same instance. The constructor
 * builds the whole tree at once by going through the getters in this order: scroll pane, outer
 * details panel, person row, personal, contact, address. Callers fill or read the combo box and
 * labels through the public getters after construction.
 */
package za.co.sb.admin.client.cva.tokenorder.view;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JScrollBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.ScrollPaneLayout;

import za.co.sb.core.client.components.border.SBI18NMandatoryTitledBorder;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.containers.SBScrollPane;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.StateAwareField;
import za.co.sb.core.client.components.label.SBLabel;

@SuppressWarnings("serial")
/**
 * Panel class to show the Designated Person Details
 * 
 */
public class CVADesignatedPersonDetailPanel extends SBPanel {

	/**
	 * Scroll pane that wraps designatedPersonDetailsPanel and is the only child added to this
	 * panel; it is created by getSlide.
	 */
	private SBScrollPane slide = null;

	/**
	 * Holds the four sections stacked top to bottom; it is protected and non-null once the
	 * constructor has returned, so subclasses may read it directly.
	 */
	protected SBPanel designatedPersonDetailsPanel = null;

	private SBPanel personPanel = null;

	private SBPanel personalDetailPanel = null;

	private SBPanel contactDetailPanel = null;

	private SBPanel addressPanel = null;

	/**
	 * The only selectable control in this panel; every other field is an SBLabel, and it too is
	 * non-null once the constructor has finished.
	 */
	protected SBJComboBox designatedPerson = null;

	private SBLabel userId = null;

	private SBLabel userName = null;

	private SBLabel identificationNo = null;

	private SBLabel telephoneNo = null;

	private SBLabel mobileNo = null;

	private SBLabel email = null;

	private SBLabel addressLine1 = null;

	/**
	 * Label placed between the two address-line fields in the first address row, captioned with
	 * the INIempty key.
	 */
	private SBLabel dummy = null;

	private SBLabel addressLine2 = null;

	private SBLabel country = null;

	private SBLabel state = null;

	private SBLabel city = null;

	private SBLabel post = null;

	/**
	 * constructor to initialize the panel
	 */
	public CVADesignatedPersonDetailPanel() {
		// Calling initialize here means every lazy getter has already run by the time the
		// constructor returns, so no component stays null afterwards.
		initialize();
	}

	/**
	 * method to lay out the panel
	 */
	private void initialize() {
		FluentGridBagHelper fluentHelper = new FluentGridBagHelper(this);
		// Weights of 1.0 on both axes with fill in both directions let the scroll pane take all
		// the space this panel is given.
		fluentHelper.fillBoth().weightX(1.0f).weightY(1.0f).add(getSlide());
	}

	/**
	 * method to initialize slide
	 * 
	 * @return SBScrollPane
	 */
	private SBScrollPane getSlide() {
		// Lazy guard: the scroll pane and its custom vertical bar are configured only on the first
		// call.
		if (slide == null) {
			slide = new SBScrollPane(getDesignatedPersonDetailsPanel());

			// getDesignatedPersonDetailsPanel returns its cached instance, so this is the same
			// panel already passed to the constructor above.
			slide.setViewportView(getDesignatedPersonDetailsPanel());
			slide.setBorder(new SBI18NTitledBorder(BorderFactory.createEtchedBorder()));
			// With both policies set to ALWAYS, both scroll bars stay visible even when the
			// content fits the viewport.
			slide.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			slide.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			slide.setEnabled(true);
			slide.setVisible(true);
			// This vertical bar is built and configured here, then installed in place of the
			// scroll pane's own bar further down.
			JScrollBar vertical = new JScrollBar(JScrollBar.VERTICAL);
			vertical.setValues(4, 4, 4, 4);
			vertical.setVisibleAmount(2);
			vertical.setVisible(true);
			vertical.setOpaque(false);
			vertical.setEnabled(true);
			vertical.setValue(8);
			vertical.addAdjustmentListener(null);
			vertical.setSize(10, 10);
			vertical.setOrientation(JScrollBar.VERTICAL);
			// From here on getVerticalScrollBar returns this instance, which is why the following
			// line acts on the bar configured above.
			slide.setVerticalScrollBar(vertical);
			slide.getVerticalScrollBar().addAdjustmentListener(null);
			slide.setLayout(new ScrollPaneLayout());
			slide.setAutoscrolls(true);
		}
		return slide;
	}

	/**
	 * method to initialize designatedPersonDetailsPanel
	 * 
	 * @return SBPanel
	 */
	private SBPanel getDesignatedPersonDetailsPanel() {
		// Lazy guard: the four sections are assembled only once; the outer border uses the
		// mandatory titled style under the INIdesignatedPersonDetails key.
		if (designatedPersonDetailsPanel == null) {
			designatedPersonDetailsPanel = new SBPanel();
			FluentGridBagHelper fluentHelper = new FluentGridBagHelper(designatedPersonDetailsPanel);
			designatedPersonDetailsPanel.setBorder(new SBI18NMandatoryTitledBorder("INIdesignatedPersonDetails"));
			// Each newRow puts the next section on its own row, so the order of the add calls sets
			// the order on screen; horizontal fill stretches each section to the panel's width.
			fluentHelper.weightX(1.0f).weightY(1.0f).fillHoriz().add(getPersonPnl()).newRow()
					.add(getPersonalDetailsPanel()).newRow().add(getContactDetailsPanel()).newRow()
					.add(getAddressPanel());
		}
		return designatedPersonDetailsPanel;
	}

	/**
	 * method to initialize PersonPnl
	 * 
	 * @return SBPanel
	 */

	public SBPanel getPersonPnl() {
		if (personPanel == null) {
			personPanel = new SBPanel();
			FluentGridBagHelper fluentHelper = new FluentGridBagHelper(personPanel);
			// This field is the only one in the class built with true as its third argument; every
			// label field passes false. INIpersonId is its caption key.
			StateAwareField designatedPersonField = new StateAwareField("designatedPerson", getDesignatedPerson(),
					true, FillBehavior.NONE, "INIpersonId");
			fluentHelper.weightX(1.0f).add(designatedPersonField);
		}
		return personPanel;
	}

	/**
	 * method to set SBJComboBox
	 * 
	 * @return SBJComboBox
	 */
	public SBJComboBox getDesignatedPerson() {
		if (designatedPerson == null) {
			designatedPerson = new SBJComboBox();
			// Preferred, maximum and minimum sizes all set to 200x22 pin the combo box to that
			// size under the grid-bag layout.
			designatedPerson.setPreferredSize(new Dimension(200, 22));
			designatedPerson.setMaximumSize(new Dimension(200, 22));
			designatedPerson.setMinimumSize(new Dimension(200, 22));
			designatedPerson.setSize(new Dimension(200, 22));
			// Index -1 leaves the combo box with no item selected.
			designatedPerson.setSelectedIndex(-1);
		}
		return designatedPerson;
	}

	/**
	 * method to initialize personalDetailPanel
	 * 
	 * @return personalDetailPanel
	 */
	private SBPanel getPersonalDetailsPanel() {
		if (personalDetailPanel == null) {
			personalDetailPanel = new SBPanel();
			FluentGridBagHelper fluentHelper = new FluentGridBagHelper(personalDetailPanel);
			// Each wrapper pairs a field name with its cached label and caption key; the label
			// comes from its getter, so one instance is shared with callers.
			StateAwareField userIdField = new StateAwareField("userId", getUserId(), false, FillBehavior.NONE,
					"INIuserId");
			StateAwareField userNameField = new StateAwareField("userName", getUserName(), false, FillBehavior.NONE,
					"INIuserName");
			StateAwareField identificationNoField = new StateAwareField("identificationNo", getIdentificationNo(),
					false, FillBehavior.NONE, "INIidentificationno");
			personalDetailPanel.setBorder(new SBI18NTitledBorder("INIpersonalDetails"));
			// No newRow appears between the three fields, so ID, name and identification number
			// sit side by side on one row.
			fluentHelper.weightX(1.0f).fillHoriz().add(userIdField).add(userNameField).add(identificationNoField);
		}
		return personalDetailPanel;
	}

	/**
	 * method to initialize userId Field
	 * 
	 * @return SBLabel
	 */
	public SBLabel getUserId() {
		if (userId == null) {
			userId = new SBLabel();
			// As with every label here, matching preferred, minimum and maximum sizes fix it at
			// 200x22 whatever space the row offers.
			userId.setPreferredSize(new Dimension(200, 22));
			userId.setMaximumSize(new Dimension(200, 22));
			userId.setMinimumSize(new Dimension(200, 22));
			userId.setSize(new Dimension(200, 22));
		}
		return userId;
	}

	/**
	 * method to initialize userName Field
	 * 
	 * @return SBLabel
	 */
	public SBLabel getUserName() {
		if (userName == null) {
			userName = new SBLabel();
			userName.setPreferredSize(new Dimension(200, 22));
			userName.setMaximumSize(new Dimension(200, 22));
			userName.setMinimumSize(new Dimension(200, 22));
			userName.setSize(new Dimension(200, 22));
		}
		return userName;
	}

	/**
	 * method to initialize identificationNo Field
	 * 
	 * @return SBLabel
	 */
	public SBLabel getIdentificationNo() {
		if (identificationNo == null) {
			identificationNo = new SBLabel();
			identificationNo.setPreferredSize(new Dimension(200, 22));
			identificationNo.setMaximumSize(new Dimension(200, 22));
			identificationNo.setMinimumSize(new Dimension(200, 22));
			identificationNo.setSize(new Dimension(200, 22));
		}
		return identificationNo;
	}

	/**
	 * method to initialize contactDetailPanel
	 * 
	 * @return contactDetailPanel
	 */
	private SBPanel getContactDetailsPanel() {
		if (contactDetailPanel == null) {
			contactDetailPanel = new SBPanel();
			FluentGridBagHelper fluentHelper = new FluentGridBagHelper(contactDetailPanel);
			contactDetailPanel.setBorder(new SBI18NTitledBorder("INIcontactDetails"));
			// These locals reuse the names of the label fields, so in this method telephoneNo,
			// mobileNo and email are the wrappers, while the labels themselves come from the
			// getters.
			StateAwareField telephoneNo = new StateAwareField("telephoneNo", getTelephoneNo(), false,
					FillBehavior.NONE, "INItelephoneNo");
			StateAwareField mobileNo = new StateAwareField("mobileNo", getMobileNo(), false, FillBehavior.NONE,
					"INImobileNo");
			StateAwareField email = new StateAwareField("email", getEmail(), false, FillBehavior.NONE, "INIemailNo");
			// Telephone, mobile and email share one row because no newRow comes between them.
			fluentHelper.weightX(1.0f).fillHoriz().add(telephoneNo).add(mobileNo).add(email);
		}
		return contactDetailPanel;
	}

	/**
	 * method to initialize Telephone No. Field
	 * 
	 * @return SBLabel
	 */
	public SBLabel getTelephoneNo() {
		if (telephoneNo == null) {
			telephoneNo = new SBLabel();
			telephoneNo.setPreferredSize(new Dimension(200, 22));
			telephoneNo.setMaximumSize(new Dimension(200, 22));
			telephoneNo.setMinimumSize(new Dimension(200, 22));
			telephoneNo.setSize(new Dimension(200, 22));
		}
		return telephoneNo;
	}

	/**
	 * method to initialize mobile no. Field
	 * 
	 * @return SBLabel
	 */
	public SBLabel getMobileNo() {
		if (mobileNo == null) {
			mobileNo = new SBLabel();
			mobileNo.setPreferredSize(new Dimension(200, 22));
			mobileNo.setMaximumSize(new Dimension(200, 22));
			mobileNo.setMinimumSize(new Dimension(200, 22));
			mobileNo.setSize(new Dimension(200, 22));
		}
		return mobileNo;
	}

	/**
	 * method to initialize email Field
	 * 
	 * @return SBLabel
	 */
	public SBLabel getEmail() {
		if (email == null) {
			email = new SBLabel();
			email.setPreferredSize(new Dimension(200, 22));
			email.setMaximumSize(new Dimension(200, 22));
			email.setMinimumSize(new Dimension(200, 22));
			email.setSize(new Dimension(200, 22));
		}
		return email;
	}

	/**
	 * method to initialize the address panel
	 * 
	 * @return addressPanel
	 */
	public SBPanel getAddressPanel() {
		if (addressPanel == null) {
			addressPanel = new SBPanel();
			FluentGridBagHelper fluentHelper = new FluentGridBagHelper(addressPanel);
			addressPanel.setBorder(new SBI18NTitledBorder("INIaddress"));
			// As in the contact section, the local names here reuse the field names and refer to
			// the wrappers, not to the labels.
			StateAwareField addressLine1 = new StateAwareField("addressLine1", getAddressLine1(), false,
					FillBehavior.NONE, "INIaddressLine1");
			StateAwareField dummy = new StateAwareField("dummy", getDummy(), false, FillBehavior.NONE, "INIempty");
			StateAwareField addressLine2 = new StateAwareField("addressLine2", getAddressLine2(), false,
					FillBehavior.NONE, "INIaddressLine2");
			StateAwareField country = new StateAwareField("country", getCountry(), false, FillBehavior.NONE,
					"INIcountryRegion");
			StateAwareField state = new StateAwareField("state", getState(), false, FillBehavior.NONE, "INIState");
			StateAwareField city = new StateAwareField("city", getCity(), false, FillBehavior.NONE, "INIcity");
			StateAwareField post = new StateAwareField("post", getPost(), false, FillBehavior.NONE, "INIpost");
			fluentHelper.weightX(1.0f).add(addressLine1).add(dummy).add(addressLine2).newRow().add(country).add(state)
					.add(city).add(post);
		}
		return addressPanel;
	}

	/**
	 * method to initialize dummy Field
	 * 
	 * @return SBLabel
	 */
	public SBLabel getDummy() {
		if (dummy == null) {
			// Created like every other label, with no text set here, so it shows nothing unless a
			// caller sets some.
			dummy = new SBLabel();
			dummy.setPreferredSize(new Dimension(200, 22));
			dummy.setMaximumSize(new Dimension(200, 22));
			dummy.setMinimumSize(new Dimension(200, 22));
			dummy.setSize(new Dimension(200, 22));
		}
		return dummy;
	}

	/**
	 * method to initialize addressLine1 Field
	 * 
	 * @return SBLabel
	 */
	public SBLabel getAddressLine1() {
		if (addressLine1 == null) {
			addressLine1 = new SBLabel();
			addressLine1.setPreferredSize(new Dimension(200, 22));
			addressLine1.setMaximumSize(new Dimension(200, 22));
			addressLine1.setMinimumSize(new Dimension(200, 22));
			addressLine1.setSize(new Dimension(200, 22));
		}
		return addressLine1;
	}

	/**
	 * method to initialize addressLine2 Field
	 * 
	 * @return SBLabel
	 */
	public SBLabel getAddressLine2() {
		if (addressLine2 == null) {
			addressLine2 = new SBLabel();
			addressLine2.setPreferredSize(new Dimension(200, 22));
			addressLine2.setMaximumSize(new Dimension(200, 22));
			addressLine2.setMinimumSize(new Dimension(200, 22));
			addressLine2.setSize(new Dimension(200, 22));
		}
		return addressLine2;
	}

	/**
	 * method to initialize country Field
	 * 
	 * @return SBLabel
	 */
	public SBLabel getCountry() {
		if (country == null) {
			country = new SBLabel();
			country.setPreferredSize(new Dimension(200, 22));
			country.setMaximumSize(new Dimension(200, 22));
			country.setMinimumSize(new Dimension(200, 22));
			country.setSize(new Dimension(200, 22));
		}
		return country;
	}

	/**
	 * method to initialize state Field
	 * 
	 * @return SBLabel
	 */
	public SBLabel getState() {
		if (state == null) {
			state = new SBLabel();
			state.setPreferredSize(new Dimension(200, 22));
			state.setMaximumSize(new Dimension(200, 22));
			state.setMinimumSize(new Dimension(200, 22));
			state.setSize(new Dimension(200, 22));
		}
		return state;
	}

	/**
	 * method to initialize city Field
	 * 
	 * @return SBLabel
	 */
	public SBLabel getCity() {
		if (city == null) {
			city = new SBLabel();
			city.setPreferredSize(new Dimension(200, 22));
			city.setMaximumSize(new Dimension(200, 22));
			city.setMinimumSize(new Dimension(200, 22));
			city.setSize(new Dimension(200, 22));
		}
		return city;
	}

	/**
	 * method to initialize post Field
	 * 
	 * @return SBLabel
	 */
	public SBLabel getPost() {
		if (post == null) {
			// The last of the lazily built labels; like the others, its text is left for callers
			// to set through this getter.
			post = new SBLabel();
			post.setPreferredSize(new Dimension(200, 22));
			post.setMaximumSize(new Dimension(200, 22));
			post.setMinimumSize(new Dimension(200, 22));
			post.setSize(new Dimension(200, 22));
		}
		return post;
	}
}
