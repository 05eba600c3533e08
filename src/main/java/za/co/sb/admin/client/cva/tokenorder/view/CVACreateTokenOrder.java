/*
 * Builds a Swing screen for creating a token order, and copies what the user enters into a
 * TokenOrderCRUDTO when Save is pressed. The screen has a header with order type, delivery
 * priority, quantity and today's date, three tabs (designated person, users, delivery), and Save
 * and Close buttons. setInitializationDataOnScreen loads the designated users and customer details
 * through the flow controller, fills dpList and the designated-person combo, and only then
 * attaches the listeners. Three pieces of state are shared: personlist holds the users chosen for
 * the order, keyed by user name, and orderTypes/quantities hold the last accepted header choice,
 * which is used to spot a change and to revert it. processPopupAdd merges users picked in a popup
 * into personlist and the table, validateScreen gates Save, and notifyAction("Save") builds the
 * object that getCRUDTO returns.
 */
package za.co.sb.admin.client.cva.tokenorder.view;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

import za.co.sb.admin.client.cva.useraccounts.view.role.RoleHelper;
import za.co.sb.admin.to.customer.CustomerSLVTO;
import za.co.sb.admin.to.person.PersonListQueryTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.admin.to.tokenorder.TokenOrderCRUDTO;
import za.co.sb.admin.to.tokenorder.TokenOrderQueryTO;
import za.co.sb.admin.to.tokenorder.UserDetailTO;
import za.co.sb.admin.to.tokenorder.UserDetailsListTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NMandatoryTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.StateAwareField;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.PopupAddParentPanel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.SBTitledMessages;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.regex.RegExpressions;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;

/**
 * Screen for creating a token order.
 * 
 */

public class CVACreateTokenOrder extends SBPanel implements ScreenComponent, PopupAddParentPanel {

	/**
	 * Shown at the top right of the header panel, above the order fields.
	 */
	private SBI18NLabel bulkOrderText = null;

	private SBPanel tokenOrderDetailsPanel = null;

	private SBPanel tokenOrderTabbedPanel = null;

	private SBPanel buttonPanel = null;

	private SBPanel toDetails = null;

	private SBJComboBox orderType = null;

	private SBJComboBox deliveryPriority = null;

	private SBJComboBox quantity = null;

	private SBLabel orderDate = null;

	private CVADesignatedPersonDetailPanel personDetailsPanel = null;

	private CVAUserDetailsPanel userDetailsPanel = null;

	private CVADeliveryDetailsPanel deliveryDetailsPanel = null;

	private SBI18NTabbedPane tabPane = null;

	private SBNavButton save = null;

	private SBNavButton cancel = null;

	/**
	 * Order type the user last accepted; the quantity listener compares the combo with it to
	 * detect a change and restores it when the user declines. It must be set by
	 * setInitializationDataOnScreen before any quantity event fires, or the equals call in that
	 * listener has nothing to call on.
	 */
	private String orderTypes;

	/**
	 * Quantity the user last accepted, kept in step with orderTypes.
	 * setupDeliveryDetailsBasedOnQuantity and processPopupAdd read this field rather than the
	 * combo, so it has to be updated before either of them runs.
	 */
	private String quantities;

	/**
	 * Set by notifyAction("AddUser"): false when the quantity combo shows Single (compared
	 * ignoring case) and true for anything else.
	 */
	public boolean checkIfMultiple = true;

	/**
	 * Rebuilt on every Save notification; getCRUDTO returns null until the first one.
	 */
	private TokenOrderCRUDTO crudTo;

	private Long bankKey = null;

	private Long customerKey;

	private String bankCountryCode = null;

	/**
	 * Users added to the order, keyed by user name, so adding the same name again is skipped.
	 * reset swaps in a new map instead of clearing this one, so any reference handed out earlier
	 * keeps its old entries.
	 */
	private HashMap<String, UserDetailTO> personlist = new HashMap<String, UserDetailTO>();

	/**
	 * Designated users keyed by user name. It stays null until setInitializationDataOnScreen
	 * builds it, and the designated-person listener and Save both look the selected combo item up
	 * here.
	 */
	private HashMap<String, UserDetailTO> dpList;

	/**
	 * Looked up by postal country code. When a code is missing, the delivery country is left
	 * unselected and the designated-person country shows the raw code instead.
	 */
	private HashMap<String, String> countryMap = new HashMap<String, String>();

	/**
	 * Table rows built by the most recent processPopupAdd call, holding only users that were not
	 * already in personlist.
	 */
	private List<Data> selectedUserData;

	/**
	 * Grows by every user in every popup selection, duplicates included; removing rows from the
	 * table does not take users out of it.
	 */
	List<UserDetailTO> userList = new ArrayList<UserDetailTO>();

	/**
	 * Popup result that must be set through setAddSelectedUser before processPopupAdd reads it.
	 */
	private UserDetailsListTO addSelectedUser;

	/**
	 * Third-party identity fields are mandatory only when the third-party button's text matches
	 * this (ignoring case) and the selected country equals COUNTRY exactly.
	 */
	private final static String THIRD_PARTY = "Third party";

	private final static String COUNTRY = "South Africa";

	/**
	 * This method creates and lays out the components of the token order screen.
	 */
	public void initializeAndLayoutComponents() {
		// Header and button rows stretch only across; weightY 1.0 gives all spare height to the
		// tab panel, and it is set back to 0 so the button row stays at its preferred height.
		FluentGridBagHelper helper = new FluentGridBagHelper(this);
		helper.weightX(1.0f).fillHoriz().add(getTokenOrderDetailsPanel()).newRow().fillBoth().weightY(1.0f)
				.add(getTokenOrderTabbedPanel()).newRow().weightY(0.0f).fillHoriz().add(getButtonsPanel());
	}

	public SBPanel getTokenOrderDetailsPanel() {
		// Built once and cached; showMessages also writes validation messages into this panel, so
		// it must exist before validation runs.
		if (tokenOrderDetailsPanel == null) {
			tokenOrderDetailsPanel = new SBPanel();
			FluentGridBagHelper helper = new FluentGridBagHelper(tokenOrderDetailsPanel);
			tokenOrderDetailsPanel.setBorder(new SBI18NMandatoryTitledBorder("INITokenOrdersDetails"));
			helper.anchorE().add(getBulkOrderText()).newRow().weightX(1.0f).fillHoriz().add(getTODetails());
		}
		return tokenOrderDetailsPanel;
	}

	public SBI18NLabel getBulkOrderText() {
		if (bulkOrderText == null) {
			bulkOrderText = new SBI18NLabel();
			bulkOrderText.setText("INIBulkOrder");
		}
		return bulkOrderText;
	}

	private SBPanel getTODetails() {
		if (toDetails == null) {
			toDetails = new SBPanel();
			FluentGridBagHelper helper = new FluentGridBagHelper(toDetails);
			// These local StateAwareField names shadow the combo fields; each one wraps the cached
			// component from its lazy getter together with a label key.
			StateAwareField orderType = new StateAwareField("orderType", getOrderType(), false, FillBehavior.NONE,
					("INIOrderType"));
			StateAwareField deliveryPriority = new StateAwareField("deliveryPriority", getDeliveryPriority(), false,
					FillBehavior.NONE, ("INIdeliveryPriority"));
			StateAwareField quantity = new StateAwareField("quantity", getQuantity(), false, FillBehavior.NONE,
					("INIquantity"));
			StateAwareField orderDate = new StateAwareField("orderDate", getOrderDate(), false, FillBehavior.NONE,
					("INIorderDate"));
			// Order type sits on the left, and the other three fields share a sub-panel anchored
			// east.
			helper.weightX(1.0f).weightY(1.0f).add(orderType).anchorE()
					.add(addThreeFields(deliveryPriority, quantity, orderDate));
		}
		return toDetails;
	}

	public SBPanel addThreeFields(StateAwareField field1, StateAwareField field2, StateAwareField field3) {
		// Lays out two fields on the first row and the third under the first; a new panel is built
		// on every call.
		SBPanel panel = new SBPanel();
		FluentGridBagHelper helper = new FluentGridBagHelper(panel);
		helper.weightX(1.0f).add(field1).add(field2).newRow().add(field3);
		return panel;
	}

	public SBJComboBox getOrderType() {
		if (orderType == null) {
			orderType = new SBJComboBox();
			// All header inputs use the same fixed 200 by 22 size so that the columns line up.
			orderType.setPreferredSize(new java.awt.Dimension(200, 22));
			orderType.setMaximumSize(new java.awt.Dimension(200, 22));
			orderType.setMinimumSize(new java.awt.Dimension(200, 22));
			orderType.setSize(new java.awt.Dimension(200, 22));
			orderType.setSelectedIndex(-1);
			// The combo offers NEW and REPLACEMENT, and NEW is preselected.
			orderType.addItem(TokenOrderDropDown.NEW.getValue());
			orderType.addItem(TokenOrderDropDown.REPLACEMENT.getValue());
			orderType.setSelectedItem(TokenOrderDropDown.NEW.getValue());
		}
		return orderType;
	}

	public SBJComboBox getDeliveryPriority() {
		if (deliveryPriority == null) {
			deliveryPriority = new SBJComboBox();
			deliveryPriority.setPreferredSize(new java.awt.Dimension(200, 22));
			deliveryPriority.setMaximumSize(new java.awt.Dimension(200, 22));
			deliveryPriority.setMinimumSize(new java.awt.Dimension(200, 22));
			deliveryPriority.setSize(new java.awt.Dimension(200, 22));
			deliveryPriority.setSelectedIndex(-1);
			// The combo offers NORMAL and URGENT, and index 0 (NORMAL) is preselected; Save turns
			// URGENT into "Y" and anything else into "N".
			deliveryPriority.addItem(TokenOrderDropDown.NORMAL.getValue());
			deliveryPriority.addItem(TokenOrderDropDown.URGENT.getValue());
			deliveryPriority.setSelectedIndex(0);

		}
		return deliveryPriority;
	}

	public SBJComboBox getQuantity() {
		if (quantity == null) {
			quantity = new SBJComboBox();
			quantity.setPreferredSize(new java.awt.Dimension(200, 22));
			quantity.setMaximumSize(new java.awt.Dimension(200, 22));
			quantity.setMinimumSize(new java.awt.Dimension(200, 22));
			quantity.setSize(new java.awt.Dimension(200, 22));
			quantity.setSelectedIndex(-1);
			// The quantity combo offers SINGLE and BULK, the two values the listeners and
			// validation test for.
			quantity.addItem(TokenOrderDropDown.SINGLE.getValue());
			quantity.addItem(TokenOrderDropDown.BULK.getValue());
			quantity.setSelectedItem(TokenOrderDropDown.NEW.getValue());
		}
		return quantity;
	}

	public SBLabel getOrderDate() {
		// Formats today as day, abbreviated month and four-digit year separated by hyphens, with
		// the month name in the default locale. The date is formatted on every call, but only the
		// first call's text reaches the label, because the label is created once.
		DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
		java.util.Date date = new java.util.Date();
		String date1 = dateFormat.format(date);
		if (orderDate == null) {
			orderDate = new SBLabel(date1);
			orderDate.setPreferredSize(new java.awt.Dimension(200, 22));
			orderDate.setMaximumSize(new java.awt.Dimension(200, 22));
			orderDate.setMinimumSize(new java.awt.Dimension(200, 22));
			orderDate.setSize(new java.awt.Dimension(200, 22));
		}
		return orderDate;
	}

	private SBPanel getTokenOrderTabbedPanel() {
		// Tab order is fixed: index 0 is the designated person, 1 is users and 2 is delivery.
		// validateScreen switches to index 1 to show the user list.
		if (tokenOrderTabbedPanel == null) {
			tokenOrderTabbedPanel = new SBPanel();
			tabPane = new SBI18NTabbedPane();
			FluentGridBagHelper helper = new FluentGridBagHelper(tokenOrderTabbedPanel);
			helper.fillBoth().weightX(1.0f).weightY(1.0f).add(tabPane);
			tabPane.add("INIdesignatedPersonDetails", getPersonDetailsPanel());
			tabPane.add("INIuserDetails", getUserDetailsPanel());
			tabPane.add("INIDeliveryDetails", getDeliveryDetailsPanel());

		}
		return tokenOrderTabbedPanel;
	}

	/**
	 * This method returns the designated person details panel.
	 * 
	 * @return personDetailsPanel the designated person details panel
	 */
	public CVADesignatedPersonDetailPanel getPersonDetailsPanel() {
		if (personDetailsPanel == null) {
			personDetailsPanel = new CVADesignatedPersonDetailPanel();
		}
		return personDetailsPanel;
	}

	public CVAUserDetailsPanel getUserDetailsPanel() {
		if (userDetailsPanel == null) {
			userDetailsPanel = new CVAUserDetailsPanel();
		}
		return userDetailsPanel;
	}

	/**
	 * This method creates and returns the delivery details panel.
	 * 
	 * @return deliveryDetailsPanel the delivery details panel
	 */
	public CVADeliveryDetailsPanel getDeliveryDetailsPanel() {
		if (deliveryDetailsPanel == null) {
			deliveryDetailsPanel = new CVADeliveryDetailsPanel();
		}
		return deliveryDetailsPanel;
	}

	/**
	 * This method is available to create Buttons Panel.
	 * 
	 * @return buttonPanel the panel holding the buttons
	 */
	private SBPanel getButtonsPanel() {
		if (buttonPanel == null) {
			buttonPanel = new SBPanel();
			FluentGridBagHelper helper = new FluentGridBagHelper(buttonPanel);
			// Save is anchored to the left edge and Close to the right.
			helper.weightX(1.0f).anchorW().add(getSave()).anchorE().add(getCancel());
		}

		return buttonPanel;
	}

	/**
	 * This method is available to create Save button.
	 * 
	 * @return save a JButton object
	 */
	public SBNavButton getSave() {
		if (save == null) {
			List<String> faps = new ArrayList<String>();
			faps.clear();
			// The key "Save" is the same string that validateScreen and notifyAction test for.
			save = new SBNavButton("Save", "INIsave");
		}
		return save;

	}

	/**
	 * This method is available to create cancel button.
	 * 
	 * @return cancel a JButton object
	 */
	public SBNavButton getCancel() {
		if (cancel == null) {
			// "Close" is the same action key that processPopupAdd fires for a single-quantity
			// order.
			cancel = new SBNavButton("Close", "INIcancel");
		}
		return cancel;
	}

	/**
	 * This method sets all listeners for the screen components.
	 */

	public void setListeners() {
		// Every call adds one more listener to each component, so this must run only once for each
		// screen; setInitializationDataOnScreen makes that call.
		getPersonDetailsPanel().getDesignatedPerson().addActionListener(new ThreadedActionListener() {

			public void actionPerformed(final ActionEvent actionEvent) {
				// The localized "select" placeholder is ignored. Every other item came from
				// dpList, so the lookup below finds its entry.
				if (!Internationalizer.getInstance().retrieveValue("INIselect")
						.equals(getPersonDetailsPanel().getDesignatedPerson().getSelectedItem())) {
					SBJComboBox cb = (SBJComboBox) actionEvent.getSource();
					// get the choosen item
					String dP = (String) cb.getSelectedItem();
					UserDetailTO uD = dpList.get(dP);
					PersonListQueryTO customerPersonto = new PersonListQueryTO();
					customerPersonto.setPersonKey(uD.getPersonKey());
					// Fetches the full person record for the chosen designated user, then shows
					// the name and the details in the person tab.
					PersonTO listTO = (PersonTO) FlowFactory.getInstance().getFlowController()
							.getTO("DesignatedUserDetails", customerPersonto);
					getPersonDetailsPanel().getUserName().setText(dP);
					setDataOnDpDetails(listTO);
					// The event is passed on to the ThreadedActionListener base only after the
					// panel has been filled.
					super.actionPerformed(actionEvent);
				}
			}
		});

		getUserDetailsPanel().getRemoveSelected().addActionListener(new ThreadedActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				removeSelectedRows();
			}
		});
		getQuantity().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent actionEvent) {
				// Yes/No dialog options; index 0 is Yes.
				String[] option = { "INIyes", "INIno" };
				// This listener also checks the order type combo, so a change to either combo
				// triggers the warning; when both still match the saved values nothing happens.
				if (!orderTypes.equals(getOrderType().getSelectedItem())
						|| !quantities.equals(getQuantity().getSelectedItem())) {

					int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog("gWRNclear", "INIwarning", 0,
							2, option);
					// Yes accepts the change. Chosen users, the designated person and the delivery
					// details are all cleared, and the delivery mode is switched to suit the new
					// quantity.
					if (optionSelected == 0) {
						getCVAUserDetailsPanel().getAddUser().setEnabled(true);
						SBJComboBox cb = (SBJComboBox) actionEvent.getSource();
						// get the choosen item
						String dP = (String) cb.getSelectedItem();
						// quantities must hold the new value before
						// setupDeliveryDetailsBasedOnQuantity runs, because that method reads the
						// field and not the combo.
						orderTypes = (String) getOrderType().getSelectedItem();
						quantities = dP;
						reset();
						setupDeliveryDetailsBasedOnQuantity();
						orderTypes = (String) getOrderType().getSelectedItem();
						quantities = (String) getQuantity().getSelectedItem();
						// A NEW order leaves quantity editable; any other order type locks it, and
						// the order type listener below resets it to Single.
						if (orderTypes.equals(TokenOrderDropDown.NEW.getValue())) {
							getUserDetailsPanel().getUserText().setText("INITobeTokenOrder");
							getQuantity().setEnabled(true);
						} else {
							getUserDetailsPanel().getUserText().setText("INIBackUpOrder");
							getQuantity().setEnabled(false);
						}
					}

					else {
						// No puts both combos back to the saved values and realigns the delivery
						// radio buttons to match, leaving the entered data untouched.
						SBJComboBox cb = (SBJComboBox) actionEvent.getSource();
						cb.setSelectedItem(quantities);
						getOrderType().setSelectedItem(orderTypes);
						getQuantity().setSelectedItem(quantities);
						setupDeliveryDetailsBasedOnQuantity();
						orderTypes = (String) getOrderType().getSelectedItem();
						quantities = (String) getQuantity().getSelectedItem();
						if (orderTypes.equals(TokenOrderDropDown.NEW.getValue())) {
							getUserDetailsPanel().getUserText().setText("INITobeTokenOrder");

						} else {
							getUserDetailsPanel().getUserText().setText("INIBackUpOrder");
							getQuantity().setEnabled(false);
						}
					}
				}
			}
		});
		getOrderType().addActionListener(new ThreadedActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				// Every order type event resets quantity to Single.
				getQuantity().setSelectedItem(TokenOrderDropDown.SINGLE.getValue());
			}
		});

		// Direct and third-party each have two listeners in this method, and both run on each
		// click. This first one only locks the identity fields when delivery is direct for a
		// Single order.
		getDeliveryDetailsPanel().getDirect().addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				if (getDeliveryDetailsPanel().getDirect().isSelected()
						&& getQuantity().getSelectedItem().equals(TokenOrderDropDown.SINGLE.getValue())
						&& personlist != null) {
					getDeliveryDetailsPanel().getDirect().setSelected(true);
					getDeliveryDetailsPanel().getFirstName().setEnabled(false);
					getDeliveryDetailsPanel().getLastName().setEnabled(false);
					getDeliveryDetailsPanel().getIdentificationType().setEnabled(false);
					getDeliveryDetailsPanel().getIdentificationNumber().setEnabled(false);
					getDeliveryDetailsPanel().getThirdParty().setSelected(false);

				}
			}
		});

		getDeliveryDetailsPanel().getThirdParty().addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				// Unlocks the third-party identity fields, then reset wipes chosen users, the
				// designated person and all delivery fields.
				if (getDeliveryDetailsPanel().getThirdParty().isSelected()) {
					getUserDetailsPanel().getRemoveSelected().setEnabled(true);
					getDeliveryDetailsPanel().getFirstName().setEnabled(true);
					getDeliveryDetailsPanel().getLastName().setEnabled(true);
					getDeliveryDetailsPanel().getIdentificationType().setEnabled(true);
					getDeliveryDetailsPanel().getIdentificationNumber().setEnabled(true);
					reset();

				}
			}
		});

		getDeliveryDetailsPanel().getDirect().addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				// When delivery is direct for a Single order with exactly one chosen user, that
				// user's person record is copied into the delivery fields. Because the size is 1,
				// the loop body runs once.
				if (getDeliveryDetailsPanel().getDirect().isSelected()
						&& getQuantity().getSelectedItem().equals(TokenOrderDropDown.SINGLE.getValue())
						&& personlist != null && personlist.size() == 1) {
					Set sePer = personlist.keySet();
					Iterator ite = sePer.iterator();
					while (ite.hasNext()) {
						UserDetailTO uD = personlist.get(ite.next());
						PersonListQueryTO to = new PersonListQueryTO();
						to.setPersonKey(uD.getPersonKey());
						PersonTO pTO = (PersonTO) FlowFactory.getInstance().getFlowController()
								.getTO("DesignatedUserDetails", to);
						setDeliveryDetails(pTO);
						getDeliveryDetailsPanel().getDirect().setSelected(true);
						getDeliveryDetailsPanel().getFirstName().setEnabled(false);
						getDeliveryDetailsPanel().getLastName().setEnabled(false);
						getDeliveryDetailsPanel().getIdentificationType().setEnabled(false);
						getDeliveryDetailsPanel().getIdentificationNumber().setEnabled(false);
						getDeliveryDetailsPanel().getThirdParty().setSelected(false);
					}

				}
			}
		});

		getDeliveryDetailsPanel().getThirdParty().addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				if (getDeliveryDetailsPanel().getThirdParty().isSelected()) {
					// Runs alongside the other third-party listener: re-enables Add User and
					// clears the screen again through reset.
					getUserDetailsPanel().getAddUser().setEnabled(true);
					reset();
				}
			}
		});
	}

	protected void setDeliveryDetails(final PersonTO personTO) {
		// A null record leaves every field as it was. Contact fields are only overwritten when a
		// contact block is present, so with no contact block the old phone, email and alternative
		// number stay.
		if (personTO != null) {
			getDeliveryDetailsPanel().getFirstName().setText(personTO.getFirstName());
			getDeliveryDetailsPanel().getLastName().setText(personTO.getLastName());
			// A key without a match in getIdentificationType yields null for the combo; a null key
			// clears the selection.
			if (personTO.getIdentificationTypeKey() != null) {
				getDeliveryDetailsPanel().getIdentificationType()
						.setSelectedItem(getIdentificationType((personTO.getIdentificationTypeKey())));

			} else if (personTO.getIdentificationTypeKey() == null) {
				getDeliveryDetailsPanel().getIdentificationType().setSelectedIndex(-1);
			}
			getDeliveryDetailsPanel().getIdentificationNumber().setText(personTO.getIdentificationNumber());
			if (personTO.getPersonContactDetailsTO() != null) {
				getDeliveryDetailsPanel().getTelephoneNo()
						.setText(personTO.getPersonContactDetailsTO().getPhoneNumber());
				getDeliveryDetailsPanel().getEmail().setText(personTO.getPersonContactDetailsTO().getEmailAddress());
				// The alternative number comes from the person record itself, but it is only
				// written when the contact block is present.
				getDeliveryDetailsPanel().getAlternativeNo().setText(personTO.getAlternatePhoneNumber());
				getDeliveryDetailsPanel().getMobileNo().setText(personTO.getPersonContactDetailsTO().getMobileNumber());
			}
			if (personTO.getPersonPostalAddressTO() != null) {
				getDeliveryDetailsPanel().getAddressLine1()
						.setText(personTO.getPersonPostalAddressTO().getPostalAddressLine1());
				getDeliveryDetailsPanel().getAddressLine2()
						.setText(personTO.getPersonPostalAddressTO().getPostalAddressLine2());
				// Country codes missing from countryMap leave the delivery country unselected,
				// which validation then reports as missing.
				if (countryMap.get(personTO.getPersonPostalAddressTO().getPostalAddressCountryCode()) != null) {
					getDeliveryDetailsPanel().getCountry().setSelectedItem(
							countryMap.get(personTO.getPersonPostalAddressTO().getPostalAddressCountryCode()));
				} else {
					getDeliveryDetailsPanel().getCountry().setSelectedIndex(-1);
				}
				getDeliveryDetailsPanel().getState()
						.setText(personTO.getPersonPostalAddressTO().getPostalAddressState());
				getDeliveryDetailsPanel().getCity().setText(personTO.getPersonPostalAddressTO().getPostalAddressCity());
				getDeliveryDetailsPanel().getPost()
						.setText(personTO.getPersonPostalAddressTO().getPostalAddressPostCode());
			}
		}
	}

	public void setDataOnDpDetails(final PersonTO customerPersonTO) {
		// Designated-person fields stay hidden until a person is chosen; each field is made
		// visible only when the part of the record that fills it is present, and reset hides them
		// again.
		if (customerPersonTO != null) {
			getPersonDetailsPanel().getUserId().setText(customerPersonTO.getPersonID());
			getPersonDetailsPanel().getUserId().setVisible(true);
			getPersonDetailsPanel().getUserName().setVisible(true);
			getPersonDetailsPanel().getIdentificationNo().setText(customerPersonTO.getIdentificationNumber());
			getPersonDetailsPanel().getIdentificationNo().setVisible(true);
			if (customerPersonTO.getPersonContactDetailsTO() != null) {
				getPersonDetailsPanel().getTelephoneNo()
						.setText(customerPersonTO.getPersonContactDetailsTO().getPhoneNumber());
				getPersonDetailsPanel().getTelephoneNo().setVisible(true);
				getPersonDetailsPanel().getMobileNo()
						.setText(customerPersonTO.getPersonContactDetailsTO().getMobileNumber());
				getPersonDetailsPanel().getMobileNo().setVisible(true);
				getPersonDetailsPanel().getEmail()
						.setText(customerPersonTO.getPersonContactDetailsTO().getEmailAddress());
				getPersonDetailsPanel().getEmail().setVisible(true);
			}
			if (customerPersonTO.getPersonPostalAddressTO() != null) {
				getPersonDetailsPanel().getAddressLine1()
						.setText(customerPersonTO.getPersonPostalAddressTO().getPostalAddressLine1());
				getPersonDetailsPanel().getAddressLine1().setVisible(true);
				getPersonDetailsPanel().getAddressLine2()
						.setText(customerPersonTO.getPersonPostalAddressTO().getPostalAddressLine2());
				getPersonDetailsPanel().getAddressLine2().setVisible(true);
				getPersonDetailsPanel().getState()
						.setText(customerPersonTO.getPersonPostalAddressTO().getPostalAddressState());
				getPersonDetailsPanel().getState().setVisible(true);
				getPersonDetailsPanel().getCity()
						.setText(customerPersonTO.getPersonPostalAddressTO().getPostalAddressCity());
				getPersonDetailsPanel().getCity().setVisible(true);
				// getKeyFromValue returns the mapped name, the raw code when nothing matches, or
				// an empty string when the code is null, so toString always gets an object.
				getPersonDetailsPanel().getCountry().setText(getKeyFromValue(countryMap,
						customerPersonTO.getPersonPostalAddressTO().getPostalAddressCountryCode()).toString());

				getPersonDetailsPanel().getCountry().setVisible(true);
				getPersonDetailsPanel().getPost()
						.setText(customerPersonTO.getPersonPostalAddressTO().getPostalAddressPostCode());
				getPersonDetailsPanel().getPost().setVisible(true);
			}
		}
	}

	/* support for multiple selection */

	public void removeSelectedRows() {
		// The selection is read from the user table before any row is removed.
		int[] selectedRows = getUserDetailsPanel().getUserDetailsTable().getSBTable3().getSelectedRows();
		int userTableData = getUserDetailsPanel().getUserDetailsTable().getSBTable3().getRowCount();
		// The indices are boxed because Collections.reverseOrder needs objects. For example,
		// selected rows {1, 3} are removed as 3 and then 1.
		Integer[] rows = new Integer[selectedRows.length];
		for (int j = 0; j < rows.length; j++) {
			int value = selectedRows[j];
			rows[j] = new Integer(value);
		}
		// rows are removed from the bottom up so the remaining indices stay valid
		Arrays.sort(rows, Collections.reverseOrder());
		for (int i = 0; i < rows.length; i++) {
			Data data = getUserDetailsPanel().getUserDetailsTable().getSBTable3().getDataForRow(rows[i]);
			// The user is dropped from personlist by the table's UserName column, which matches
			// the key processPopupAdd stored, and this is done before the row is removed.
			personlist.remove(data.getValue("UserName"));
			// Once the last user is gone, Add User is enabled again and Remove is disabled. For a
			// Single order the address, phone, ID number and instruction fields are cleared, but
			// names, mobile, email and alternative number are kept.
			if (personlist.size() == 0) {
				getUserDetailsPanel().getRemoveSelected().setEnabled(false);
				getUserDetailsPanel().getAddUser().setEnabled(true);
				if (getQuantity().getSelectedItem().equals(TokenOrderDropDown.SINGLE.getValue())) {
					getDeliveryDetailsPanel().getIdentificationNumber().setText("");
					getDeliveryDetailsPanel().getTelephoneNo().setText("");
					getDeliveryDetailsPanel().getAddressLine1().setText("");
					getDeliveryDetailsPanel().getAddressLine2().setText("");
					getDeliveryDetailsPanel().getCountry().setSelectedIndex(-1);
					getDeliveryDetailsPanel().getState().setText("");
					getDeliveryDetailsPanel().getCity().setText("");
					getDeliveryDetailsPanel().getPost().setText("");
					getDeliveryDetailsPanel().getSpecialDeliveryDetails().setText("");
					getDeliveryDetailsPanel().getDocumentVerifyDetails().setText("");

				}

			}
			getUserDetailsPanel().getUserDetailsTable().getSBTable3().removeRow(rows[i]);
		}
	}

	/**
	 * This method is available for setting initialization data.
	 * 
	 * @param dataFromFetch the data returned by fetchInitializationData
	 */

	public void setInitializationDataOnScreen(final Object dataFromFetch) {
		// Records the default combo values as the baseline that the quantity listener compares
		// against; without it the first quantity event would find orderTypes null.
		orderTypes = (String) getOrderType().getSelectedItem();
		quantities = (String) getQuantity().getSelectedItem();
		// This first query uses whatever customerKey is already held, set by
		// fetchInitializationData or setCustomerKey; the second query below reloads it from
		// UserSingleton first.
		TokenOrderQueryTO desQueryTO = new TokenOrderQueryTO();
		desQueryTO.setCustomerKey(getCustomerKey());
		UserDetailsListTO listTO = (UserDetailsListTO) FlowFactory.getInstance().getFlowController()
				.getTO("FetchDesignatedCustomerUser", desQueryTO);
		List<UserDetailTO> detailListTO = listTO.getUserDetails();
		dpList = new HashMap<String, UserDetailTO>();
		// With no designated users the combo stays empty and no placeholder is inserted; otherwise
		// the placeholder goes at index 0, ahead of the names.
		if (detailListTO != null && !detailListTO.isEmpty()) {
			for (UserDetailTO to : detailListTO) {
				dpList.put(to.getUserName(), to);
				getPersonDetailsPanel().getDesignatedPerson().addItem(to.getUserName());
			}
			getPersonDetailsPanel().getDesignatedPerson()
					.insertItemAt(Internationalizer.getInstance().retrieveValue("INIselect"), 0);
		}
		getPersonDetailsPanel().getDesignatedPerson()
				.setSelectedItem(Internationalizer.getInstance().retrieveValue("INIselect"));
		TokenOrderQueryTO queryTO = new TokenOrderQueryTO();
		customerKey = UserSingleton.getCustomerKey();
		queryTO.setCustomerKey(getCustomerKey());
		CustomerSLVTO customerSLVTO = (CustomerSLVTO) FlowFactory.getInstance().getFlowController()
				.getTO("CustomerDetails", queryTO);
		// The customer's country is kept to be sent as the order's country code on Save.
		bankCountryCode = customerSLVTO.getCountry();
		// Listeners are attached only after the combos are filled and the placeholder selected, so
		// none of that filling reaches them.
		setListeners();
	}

	/**
	 * This method resets Designated Person and Delivery Details if changes happen between user selection for Bulk and
	 * Normal quantity.
	 */

	private void reset() {

		// Clears the designated person, the user list and all delivery fields; the header combos
		// and their saved values are left alone.
		personlist = new HashMap<String, UserDetailTO>();
		getPersonDetailsPanel().getDesignatedPerson()
				.setSelectedItem(Internationalizer.getInstance().retrieveValue("INIselect"));
		getPersonDetailsPanel().getUserId().setText("");
		getPersonDetailsPanel().getUserId().setVisible(false);
		getPersonDetailsPanel().getUserName().setText("");
		getPersonDetailsPanel().getUserName().setVisible(false);
		getPersonDetailsPanel().getIdentificationNo().setText("");
		getPersonDetailsPanel().getIdentificationNo().setVisible(false);
		getPersonDetailsPanel().getTelephoneNo().setText("");
		getPersonDetailsPanel().getTelephoneNo().setVisible(false);
		getPersonDetailsPanel().getMobileNo().setText("");
		getPersonDetailsPanel().getMobileNo().setVisible(false);
		getPersonDetailsPanel().getEmail().setText("");
		getPersonDetailsPanel().getEmail().setVisible(false);
		getPersonDetailsPanel().getAddressLine1().setText("");
		getPersonDetailsPanel().getAddressLine1().setVisible(false);
		getPersonDetailsPanel().getAddressLine2().setText("");
		getPersonDetailsPanel().getAddressLine2().setVisible(false);
		getPersonDetailsPanel().getCountry().setText("");
		getPersonDetailsPanel().getCountry().setVisible(false);
		getPersonDetailsPanel().getState().setText("");
		getPersonDetailsPanel().getState().setVisible(false);
		getPersonDetailsPanel().getCity().setText("");
		getPersonDetailsPanel().getCity().setVisible(false);
		getPersonDetailsPanel().getPost().setText("");
		getPersonDetailsPanel().getPost().setVisible(false);
		getUserDetailsPanel().getRemoveSelected().setEnabled(false);
		// Replaces the table data with an empty list, which keeps the table in step with the new
		// empty personlist.
		getUserDetailsPanel().getUserDetailsTable().getSBTable3().setData(new ArrayList<Data>());
		getDeliveryDetailsPanel().getFirstName().setText("");
		getDeliveryDetailsPanel().getLastName().setText("");
		getDeliveryDetailsPanel().getIdentificationType().setSelectedIndex(-1);
		getDeliveryDetailsPanel().getIdentificationNumber().setText("");
		getDeliveryDetailsPanel().getTelephoneNo().setText("");
		getDeliveryDetailsPanel().getAlternativeNo().setText("");
		getDeliveryDetailsPanel().getMobileNo().setText("");
		getDeliveryDetailsPanel().getEmail().setText("");
		getDeliveryDetailsPanel().getAddressLine1().setText("");
		getDeliveryDetailsPanel().getAddressLine2().setText("");
		getDeliveryDetailsPanel().getCountry().setSelectedIndex(-1);
		getDeliveryDetailsPanel().getState().setText("");
		getDeliveryDetailsPanel().getCity().setText("");
		getDeliveryDetailsPanel().getPost().setText("");
		getDeliveryDetailsPanel().getSpecialDeliveryDetails().setText("");
		getDeliveryDetailsPanel().getDocumentVerifyDetails().setText("");
	}

	void setupDeliveryDetailsBasedOnQuantity() {
		// Bulk forces third-party delivery with editable identity fields and disables Direct.
		// Anything else, including a null value, selects Direct and locks those fields.
		if (quantities != null && quantities.equals(TokenOrderDropDown.BULK.getValue())) {
			getUserDetailsPanel().getAddUser().setEnabled(true);
			getDeliveryDetailsPanel().getDirect().setEnabled(false);
			getDeliveryDetailsPanel().getDirect().setSelected(false);
			getDeliveryDetailsPanel().getThirdParty().setSelected(true);
			getDeliveryDetailsPanel().getFirstName().setEnabled(true);
			getDeliveryDetailsPanel().getLastName().setEnabled(true);
			getDeliveryDetailsPanel().getIdentificationType().setEnabled(true);
			getDeliveryDetailsPanel().getIdentificationNumber().setEnabled(true);

		} else {
			getDeliveryDetailsPanel().getDirect().setEnabled(true);
			getDeliveryDetailsPanel().getDirect().setSelected(true);
			getDeliveryDetailsPanel().getThirdParty().setEnabled(true);
			getDeliveryDetailsPanel().getThirdParty().setSelected(false);
			getDeliveryDetailsPanel().getFirstName().setEnabled(false);
			getDeliveryDetailsPanel().getLastName().setEnabled(false);
			getDeliveryDetailsPanel().getIdentificationType().setEnabled(false);
			getDeliveryDetailsPanel().getIdentificationNumber().setEnabled(false);
		}
	}

	/**
	 * Fetches the initialization data for the screen.
	 * 
	 * @returns the designated customer user list.
	 */

	public Object fetchInitializationData() {
		TokenOrderQueryTO queryTO = new TokenOrderQueryTO();
		// Reloads customerKey from the logged-in user before building the query, so this overrides
		// any earlier setCustomerKey.
		customerKey = UserSingleton.getCustomerKey();
		queryTO.setCustomerKey(getCustomerKey());
		return FlowFactory.getInstance().getFlowController().getTO("DesignatedCustomerUserListPopup", queryTO);

	}

	/**
	 * This method is used to perform actions based on events.
	 * 
	 * @param actionKey a String object containing information about the event
	 */
	public void notifyAction(final String actionKey) {
		if ("AddUser".equals(actionKey)) {
			// Compared ignoring case: Single gives false, and any other quantity gives true.
			if (TokenOrderDropDown.SINGLE.getValue().equalsIgnoreCase((String) getQuantity().getSelectedItem())) {
				checkIfMultiple = false;
			} else {
				checkIfMultiple = true;
			}
		}
		if ("Save".equals(actionKey)) {

			// A fresh object is built on each Save with action "C"; creation and modification
			// times are both the current time in milliseconds.
			crudTo = new TokenOrderCRUDTO();
			crudTo.setAction("C");
			crudTo.setBankKey(getBankKey());
			crudTo.setCustomerKey(getCustomerKey());
			crudTo.setBankGroupId("Standard Bank Group");
			crudTo.setOrderType((String) getOrderType().getSelectedItem());
			crudTo.setCreateDate(new Date().getTime());
			crudTo.setWhenModified(new Date().getTime());
			crudTo.setBillingExcemption("N");
			if (getDeliveryPriority().getSelectedItem().equals(TokenOrderDropDown.URGENT.getValue())) {
				crudTo.setUrgent("Y");
			} else {
				crudTo.setUrgent("N");
			}
			crudTo.setQuantity((String) getQuantity().getSelectedItem());
			crudTo.setCountryCode(bankCountryCode);
			// This assumes a real designated person is selected; validateScreenElements rejects
			// the placeholder and an empty selection, so dp is found once validation has passed.
			UserDetailTO dp = dpList.get(getPersonDetailsPanel().getDesignatedPerson().getSelectedItem());
			crudTo.setDesignatedPersonKey(dp.getPersonKey());
			crudTo.setDPUserName(dp.getUserName());
			crudTo.setAddPerson(personlist);
			// Delivery type is Direct or third party from the radio buttons; if neither is
			// selected it is left unset.
			if (getDeliveryDetailsPanel().getDirect().isSelected()) {
				crudTo.setDeliveryType(TokenOrderDropDown.DIRECT.getValue());
			} else if (getDeliveryDetailsPanel().getThirdParty().isSelected()) {
				crudTo.setDeliveryType(TokenOrderDropDown.THIRDPARTY.getValue());

			}
			// Delivery fields are copied as entered, whether or not they are currently enabled.
			crudTo.setFirstName(getDeliveryDetailsPanel().getFirstName().getText());
			crudTo.setLastName(getDeliveryDetailsPanel().getLastName().getText());
			crudTo.setIdentificationNumber(getDeliveryDetailsPanel().getIdentificationNumber().getText());
			crudTo.setIdType((String) getDeliveryDetailsPanel().getIdentificationType().getSelectedItem());
			crudTo.setPhoneNumber(getDeliveryDetailsPanel().getTelephoneNo().getText());
			crudTo.setAlternatePhoneNumber(getDeliveryDetailsPanel().getAlternativeNo().getText());
			crudTo.setMobileNumber(getDeliveryDetailsPanel().getMobileNo().getText());
			crudTo.setEmailAddress(getDeliveryDetailsPanel().getEmail().getText());
			crudTo.setAddressLine1(getDeliveryDetailsPanel().getAddressLine1().getText());
			crudTo.setAddressLine2(getDeliveryDetailsPanel().getAddressLine2().getText());
			crudTo.setCountry((String) getDeliveryDetailsPanel().getCountry().getSelectedItem());
			crudTo.setTownName(getDeliveryDetailsPanel().getCity().getText());
			crudTo.setPostalCode(getDeliveryDetailsPanel().getPost().getText());
			crudTo.setState(getDeliveryDetailsPanel().getState().getText());
			crudTo.setSplDeliveryInstuction(getDeliveryDetailsPanel().getSpecialDeliveryDetails().getText());
			crudTo.setDocToVerify(getDeliveryDetailsPanel().getDocumentVerifyDetails().getText());
			crudTo.setOrderStatus(TokenOrderDropDown.PENDINGCUSTOMERAPPROVAL.getValue());

		}

	}

	public Object processPopupAdd() {
		selectedUserData = new ArrayList<Data>();
		// Nothing happens unless setAddSelectedUser has supplied a list. userDetailsPanel is used
		// directly, so the tabs must already be built.
		if (getAddSelectedUser() != null && getAddSelectedUser().getUserDetails() != null) {
			// For Single, or before any quantity is recorded, Add User is disabled and "Close" is
			// fired before the new users are merged.
			if (quantities == null || quantities.equals(TokenOrderDropDown.SINGLE.getValue())) {
				userDetailsPanel.getAddUser().setEnabled(false);
				FlowFactory.getInstance().getFlowController().fireAction("Close");
			}
			userList.addAll(getAddSelectedUser().getUserDetails());
			Iterator<UserDetailTO> ite = getAddSelectedUser().getUserDetails().iterator();
			while (ite.hasNext()) {
				UserDetailTO userTO = ite.next();
				// Only names not already in personlist become rows. For example, with personlist
				// {a} and a popup with {a, b}, only b is added to the table.
				if (personlist.get(userTO.getUserName()) == null) {
					personlist.put(userTO.getUserName(), userTO);
					Data data = new DataImpl();
					data.addValue("UserName", userTO.getUserName());
					data.addValue("TelephoneNumber", userTO.getTelephoneNo());
					data.addValue("MobileNumber", userTO.getMobileNo());
					data.addValue("Email", userTO.getEmailId());
					data.addValue("UserID", userTO.getUserId());
					data.addValue("IdentificationNumber", userTO.getIdentificationNo());
					selectedUserData.add(data);
				}
			}
			if (!selectedUserData.isEmpty() && selectedUserData.size() > 0) {
				userDetailsPanel.addToTable(selectedUserData);
				getUserDetailsPanel().getRemoveSelected().setEnabled(true);

			}
			// A Single order with exactly one chosen user gets that user's person record copied
			// into the delivery fields, and the fields are locked as for direct delivery.
			if (getQuantity().getSelectedItem().equals(TokenOrderDropDown.SINGLE.getValue()) && personlist != null
					&& personlist.size() == 1) {
				Set setPerson = personlist.keySet();
				Iterator iterator = setPerson.iterator();
				while (iterator.hasNext()) {
					UserDetailTO userDetail = personlist.get(iterator.next());
					PersonListQueryTO to = new PersonListQueryTO();
					to.setPersonKey(userDetail.getPersonKey());
					PersonTO pTO = getPerson(to);
					setDeliveryDetails(pTO);
					getDeliveryDetailsPanel().getDirect().setSelected(true);
					getDeliveryDetailsPanel().getFirstName().setEnabled(false);
					getDeliveryDetailsPanel().getLastName().setEnabled(false);
					getDeliveryDetailsPanel().getIdentificationType().setEnabled(false);
					getDeliveryDetailsPanel().getIdentificationNumber().setEnabled(false);
					getDeliveryDetailsPanel().getThirdParty().setSelected(false);
				}
			}

		}
		// Always returns null.
		return null;
	}

	@Override
	public boolean validateScreen(final String action) {
		// Earlier messages are cleared first. Only "Save" is validated; every other action passes.
		resetMessage();
		if ("Save".equals(action)) {
			// A Bulk order with exactly one table row asks for confirmation. Any answer other than
			// Yes opens the users tab and stops the save before field validation runs.
			if (TokenOrderDropDown.BULK.getValue().equalsIgnoreCase((String) getQuantity().getSelectedItem())
					&& getUserDetailsPanel().userDetailsTable.getSBTable3().getRowCount() == 1) {
				SBMessage message = new SBMessage(SBMessage.WARNING, "WRNconfirmTokenOrderSubmission");
				String[] options = { "INIyes", "INIno" };
				int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog(message, "INIwarning",
						0, 2, options);
				if (returnValue != 0) {
					tabPane.setSelectedIndex(1);
					return false;
				}
			}
			// Old error marks are cleared before new ones are set, so fields fixed since the last
			// attempt are no longer flagged.
			removeErrors();
			ArrayList<SBTitledMessages> errorMessages = validateScreenElements();
			if (errorMessages.size() > 0) {
				showMessages(errorMessages, "gERRmultipleErrorsOnData");
				revalidate();
				repaint();
				return false;
			}
			return true;
		}
		return true;
	}

	/**
	 * This method removes the error indicators from the delivery details and designated person fields.
	 */
	protected void removeErrors() {

		// Clears the marks on the fields validateScreenElements checks; names and identification
		// are cleared inside that method instead.
		deliveryDetailsPanel.telephoneNo.resetError();
		deliveryDetailsPanel.alternativeNo.resetError();
		deliveryDetailsPanel.mobileNo.resetError();
		deliveryDetailsPanel.email.resetError();
		deliveryDetailsPanel.addressLine1.resetError();
		deliveryDetailsPanel.country.resetError();
		deliveryDetailsPanel.state.resetError();
		deliveryDetailsPanel.city.resetError();
		deliveryDetailsPanel.post.resetError();
		personDetailsPanel.designatedPerson.resetError();

	}

	/**
	 * This method is used to show the validation messages in a Popup Dialog.
	 * 
	 */
	public void showMessages(List<SBTitledMessages> messages, String defaultMsgKey) {
		// Messages appear in the header details panel, with a localized "view all errors"
		// parameter.
		String[] param = new String[] { Internationalizer.getInstance().retrieveValue("INIviewAllErrors") };
		tokenOrderDetailsPanel.setMessages(messages, "gERRmultipleErrorsOnData", param, 0, true);
		tokenOrderDetailsPanel.setVisible(true);
	}

	public static Object getKeyFromValue(final HashMap hashMap, final Object value) {
		// Matches the value against the map's keys by toString, ignoring case, and returns the
		// mapped value as a String. For example, with map {"ab" -> "Name"}, "AB" gives "Name",
		// "cd" gives "cd" back, and null gives "".
		if (value != null) {
			for (Object code : hashMap.keySet()) {
				if (code.toString().equalsIgnoreCase(value.toString())) {
					return String.valueOf(hashMap.get(code));
				}
			}
			return value;
		}
		return "";
	}

	/**
	 * This method is used to validate all the components on the screen. It will check for empty and invalid input data.
	 * 
	 * @return ArrayList of all Messages
	 */
	protected ArrayList<SBTitledMessages> validateScreenElements() {

		// Identity marks are cleared here because removeErrors does not touch these four fields.
		getDeliveryDetailsPanel().getFirstName().resetError();
		getDeliveryDetailsPanel().getLastName().resetError();
		getDeliveryDetailsPanel().getIdentificationNumber().resetError();
		getDeliveryDetailsPanel().getIdentificationType().resetError();
		// Messages are grouped under three titles: delivery details, designated person and users.
		// A title is added only when its group has at least one message.
		ArrayList<SBTitledMessages> titledMessages = new ArrayList<SBTitledMessages>();
		ArrayList<SBMessage> message = new ArrayList<SBMessage>();

		/***** DELIVERY DETAILS - MANDATORY FIELDS VALIDATION **************/
		if ("".equals(deliveryDetailsPanel.telephoneNo.getText().trim())
				&& "".equals(deliveryDetailsPanel.mobileNo.getText().trim())
				&& "".equals(deliveryDetailsPanel.alternativeNo.getText().trim())) {
			// The error appears only when telephone, mobile and alternative number are all blank
			// after trimming, and all three are then marked. For example, "", " " and "" together
			// give one message.
			message.add(new SBMessage(SBMessage.ERROR, "gERRnoContactdetails"));
			deliveryDetailsPanel.telephoneNo.setInError("gERRnoContactdetails");
			deliveryDetailsPanel.mobileNo.setInError("gERRnoContactdetails");
			deliveryDetailsPanel.alternativeNo.setInError("gERRnoContactdetails");
		}

		if ("".equals(deliveryDetailsPanel.addressLine1.getText().trim())) {
			String[] params = { Internationalizer.getInstance().retrieveValue("INIaddressline1") };
			message.add(new SBMessage(SBMessage.ERROR, "gERRmandatoryField", params));
			deliveryDetailsPanel.addressLine1.setInError("gERRmandatoryField", params);
		}

		if (getDeliveryDetailsPanel().getThirdParty().isSelected()
				&& getDeliveryDetailsPanel().getCountry().getSelectedItem() != null
				&& getDeliveryDetailsPanel().getThirdParty().getText().equalsIgnoreCase(THIRD_PARTY)
				&& getDeliveryDetailsPanel().getCountry().getSelectedItem().equals(COUNTRY)) {
			// isBlank treats null, empty and whitespace-only as missing.
			if (StringUtils.isBlank(deliveryDetailsPanel.firstName.getText())) {
				String[] params = { Internationalizer.getInstance().retrieveValue("INIfirstName") };
				message.add(new SBMessage(SBMessage.ERROR, "gERRmandatoryField", params));
				deliveryDetailsPanel.firstName.setInError("gERRmandatoryField", params);
			}
			if (StringUtils.isBlank(deliveryDetailsPanel.lastName.getText())) {
				String[] params = { Internationalizer.getInstance().retrieveValue("INIlastName") };
				message.add(new SBMessage(SBMessage.ERROR, "gERRmandatoryField", params));
				deliveryDetailsPanel.lastName.setInError("gERRmandatoryField", params);
			}
			if (StringUtils.isBlank(deliveryDetailsPanel.identificationNumber.getText())) {
				String[] params = { Internationalizer.getInstance().retrieveValue("INIidentificationnumber") };
				message.add(new SBMessage(SBMessage.ERROR, "gERRmandatoryField", params));
				deliveryDetailsPanel.identificationNumber.setInError("gERRmandatoryField", params);
			}
			if (deliveryDetailsPanel.identificationType.getSelectedItem() == null) {
				String[] params = { Internationalizer.getInstance().retrieveValue("INIidentificationType") };
				message.add(new SBMessage(SBMessage.ERROR, "gERRmandatoryField", params));
				deliveryDetailsPanel.identificationType.setInError("gERRmandatoryField", params);
			}
		}
		// Country is mandatory whatever the delivery type; an index of -1 means nothing is
		// selected.
		if (deliveryDetailsPanel.country.getSelectedIndex() == -1) {
			String[] params = { Internationalizer.getInstance().retrieveValue("INIcountryRegion") };
			message.add(new SBMessage(SBMessage.ERROR, "gERRmandatoryField", params));
			deliveryDetailsPanel.country.setInError("gERRmandatoryField", params);
		}
		if ("".equals(deliveryDetailsPanel.state.getText().trim())) {
			String[] params = { Internationalizer.getInstance().retrieveValue("INIState") };
			message.add(new SBMessage(SBMessage.ERROR, "gERRmandatoryField", params));
			deliveryDetailsPanel.state.setInError("gERRmandatoryField", params);
		}
		if ("".equals(deliveryDetailsPanel.city.getText().trim())) {
			String[] params = { Internationalizer.getInstance().retrieveValue("INIcity") };
			message.add(new SBMessage(SBMessage.ERROR, "gERRmandatoryField", params));
			deliveryDetailsPanel.city.setInError("gERRmandatoryField", params);
		}
		if ("".equals(deliveryDetailsPanel.post.getText().trim())) {
			String[] params = { Internationalizer.getInstance().retrieveValue("INIpost") };
			message.add(new SBMessage(SBMessage.ERROR, "gERRmandatoryField", params));
			deliveryDetailsPanel.post.setInError("gERRmandatoryField", params);
		}
		// Email is optional, but a non-blank value is checked. The checker's results 1 and 2 each
		// give their own message, and any other result passes.
		if (!StringUtils.isBlank(deliveryDetailsPanel.email.getText())) {
			int validEmail = RegExpressions.isValidEmailAddress(deliveryDetailsPanel.email.getText());
			if (validEmail == 1) {
				String[] params = { Internationalizer.getInstance().retrieveValue("INIemailNo") };
				message.add(new SBMessage(SBMessage.ERROR, "ERRinvalidEmailTokenOrder", params));
				deliveryDetailsPanel.email.setInError("ERRinvalidEmailTokenOrder", params);
			}

			if (validEmail == 2) {
				String[] params = { Internationalizer.getInstance().retrieveValue("INIemailNo") };
				message.add(new SBMessage(SBMessage.ERROR, "gERRincorrectDomainLength", params));
				deliveryDetailsPanel.email.setInError("gERRincorrectDomainLength", params);
			}
		}
		if (!message.isEmpty() && message.size() != 0) {
			titledMessages.add(new SBTitledMessages("INIdeliveryDetails", message));
		}
		// Each title gets a fresh list so that messages do not carry over between groups.
		message = new ArrayList<SBMessage>();
		// Both an empty selection and the localized placeholder count as no designated person.
		if (getPersonDetailsPanel().designatedPerson.getSelectedIndex() == -1 || Internationalizer.getInstance()
				.retrieveValue("INIselect").equals(getPersonDetailsPanel().designatedPerson.getSelectedItem())) {
			String[] params = { Internationalizer.getInstance().retrieveValue("INIdesignatedPerson") };
			message.add(new SBMessage(SBMessage.ERROR, "gERRmandatoryFieldSelection2", params));
			getPersonDetailsPanel().designatedPerson.setInError("gERRmandatoryFieldSelection2", params);

			if (!message.isEmpty() && message.size() != 0) {
				titledMessages.add(new SBTitledMessages("INIdesignatedPersonDetails", message));
			}

		}
		message = new ArrayList<SBMessage>();

		// At least one chosen user is required; this checks personlist rather than the table.
		if (personlist == null || personlist.size() < 1) {
			String[] params = { Internationalizer.getInstance().retrieveValue("INIuserDetails") };
			message.add(new SBMessage(SBMessage.ERROR, "ERRuserList", params));
			if (!message.isEmpty() && message.size() != 0) {
				titledMessages.add(new SBTitledMessages("INIuserDetails", message));
			}
		}
		return titledMessages;

	}

	public boolean abortBackEvent() {
		// The first option clears cached role data and returns false; any other answer returns
		// true without clearing.
		String[] options = { "INIyes", "INIno" };
		int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog("gWRNOrderlist", "INIwarning",
				0, 2, options);
		if (optionSelected == 0) {
			RoleHelper.clearCachedData();
		} else {
			return true;
		}
		return false;
	}

/**
	 * This method is used to get identification type.
	 * 
	 */
	public String getIdentificationType(final Long key) {
		// Maps the three known keys to the PASSPORT, DL and SAID dropdown values and returns null
		// for any other key. The key is unboxed, so the caller must not pass null, as
		// setDeliveryDetails already ensures.
		String returnValue = null;
		if (key.longValue() == 1000) {
			returnValue = TokenOrderDropDown.PASSPORT.getValue();
		} else if (key.longValue() == 1001) {
			returnValue = TokenOrderDropDown.DL.getValue();
		} else if (key.longValue() == 1002) {
			returnValue = TokenOrderDropDown.SAID.getValue();
		}
		return returnValue;

	}

	@Override
	public AbstractCRUDTO getCRUDTO() {
		// Returns null until notifyAction("Save") has run.
		return crudTo;

	}

/**
	 * Gets the bankKey.
	 * 
	 * @return Value of bankKey.
	 */
	public Long getBankKey() {
		return bankKey;
	}

	/**
	 * Sets the bankKey.
	 * 
	 * @param banksKey the bank key
	 */

	public void setBankKey(final Long banksKey) {
		this.bankKey = banksKey;
	}

	/**
	 * Gets the customerKey.
	 * 
	 * @return Value of customerKey.
	 */
	public Long getCustomerKey() {
		return customerKey;
	}

	/**
	 * Sets the customerKey.
	 * 
	 * @param customerKey the customer key
	 */

	public void setCustomerKey(final Long customerKey) {
		this.customerKey = customerKey;
	}

	/**
	 * Gets personlist.
	 * 
	 * @return Value of Person List.
	 */
	public HashMap<String, UserDetailTO> getPersonlist() {
		// Returns the live map, not a copy.
		return personlist;
	}

	/**
	 * Sets the Person List.
	 * 
	 * @param personlist the selected users keyed by user name
	 */

	public void setPersonlist(final HashMap<String, UserDetailTO> personlist) {
		// Replaces the map that the table removals, validation and Save all read.
		this.personlist = personlist;
	}

	public String getOrderTypes() {
		return orderTypes;
	}

	public void setOrderTypes(final String orderTypes) {
		this.orderTypes = orderTypes;

	}

	public String getQuantities() {
		return quantities;
	}

	public void setQuantities(final String quantity) {
		// Sets the saved quantity that the change check and setupDeliveryDetailsBasedOnQuantity
		// rely on.
		this.quantities = quantity;

	}

	public UserDetailsListTO getAddSelectedUser() {
		return addSelectedUser;
	}

	public void setAddSelectedUser(final UserDetailsListTO addSelectedUser) {
		// Must be called before processPopupAdd, which reads this value.
		this.addSelectedUser = addSelectedUser;
	}

	public List<UserDetailTO> getUserList() {
		return userList;
	}

	public void setUserList(final List<UserDetailTO> userList) {
		this.userList = userList;
	}

	private PersonTO getPerson(final PersonListQueryTO customerPersonto) {
		// Uses the same "DesignatedUserDetails" flow key as the listeners that fill the person and
		// delivery details.
		return (PersonTO) FlowFactory.getInstance().getFlowController().getTO("DesignatedUserDetails", customerPersonto);
	}

	public CVAUserDetailsPanel getCVAUserDetailsPanel() {
		// Returns the field without creating it, so it is null until getUserDetailsPanel has run.
		return userDetailsPanel;
	}

}
