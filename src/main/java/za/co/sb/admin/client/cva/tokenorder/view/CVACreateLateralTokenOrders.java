/*
 * Loads one existing token order into an edit screen and turns the user's changes into a
 * TokenOrderCRUDTO. Data flows in this order: fetchInitializationData queries the
 * designated-person candidates for customerKey; setInitializationDataOnScreen fetches the order by
 * orderNumber, fills the combos, tabs and delivery fields, and registers the listeners;
 * processPopupAdd adds users chosen in a popup; validateScreen checks the fields; and notifyAction
 * builds the save ("R") or delete ("D") transfer object that getCRUDTO hands out. The methods
 * share state through fields. personlist holds the users on the order and dpList the
 * designated-person candidates, both keyed by user name. quantities and orderTypes hold the last
 * accepted combo choices, which the quantity listener restores when a change is declined.
 * setOrderNumber and setCustomerKey must be called before loading, and loading must finish before
 * Save, because notifyAction reads dpList.
 */
package za.co.sb.admin.client.cva.tokenorder.view;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

import javax.swing.BorderFactory;

import org.apache.commons.lang.StringUtils;

import za.co.sb.admin.client.cva.useraccounts.view.role.RoleHelper;
import za.co.sb.admin.to.person.PersonListQueryTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.admin.to.tokenorder.TokenOrderCRUDTO;
import za.co.sb.admin.to.tokenorder.TokenOrderQueryTO;
import za.co.sb.admin.to.tokenorder.TokenOrderTO;
import za.co.sb.admin.to.tokenorder.UserDetailTO;
import za.co.sb.admin.to.tokenorder.UserDetailsListTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.common.validations.CheckFAP;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.PopupAddParentPanel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.regex.RegExpressions;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * Crate Order Details View.
 *
 */
public class CVACreateLateralTokenOrders extends SBPanel implements ScreenComponent, PopupAddParentPanel
{
	// SB CheckStyle:MagicNumber OFF.
	protected SBPanel orderDetailPnl = null;
	/**
	 * Customer the order belongs to; it is copied into the fetch query and into every CRUD
	 * transfer object, so it must be set before fetchInitializationData runs.
	 */
	private Long customerKey = null;
	String userDetailsListView = "ch_userDetails.xml";

	/**
	 * Built lazily by getOrderTypecmbox with no items; NEW and REPLACEMENT are only added once the
	 * order details have loaded.
	 */
	protected SBJComboBox orderTypeCmbox = null;

	protected SBJComboBox requestSourceCmbox = null;

	protected SBJComboBox deliveryPriorityCmbox = null;

	protected SBJComboBox originatingCountryCmbox = null;

	/**
	 * Filled with SINGLE and BULK on load; its selection decides whether Add User stays enabled,
	 * whether delivery is forced to third party, and when delivery fields are filled in
	 * automatically.
	 */
	protected SBJComboBox quantityCmbox = null;

	private SBI18NLabel lblNote = null;

	/**
	 * Navigation button that carries the "Save" action key, which validateScreen and notifyAction
	 * both recognise.
	 */
	protected SBNavButton saveBtn = null;

	protected SBPanel buttonPnl = null;

	protected SBPanel buttonResetCancelPnl;

	protected SBNavButton cancelBtn = null;

	/**
	 * Starts with today's date in dd-MMM-yyyy, then setInitializationDataOnScreen overwrites it
	 * with the order's own date in dd/MM/yyyy.
	 */
	protected SBLabel datetxt = null;

	/**
	 * Shows "Normal" until the loaded order's status replaces it.
	 */
	protected SBLabel orderStatus = null;

	private SBI18NTabbedPane tabbedPane;

	/**
	 * Created lazily; removeErrors reads this field directly rather than through the getter, so it
	 * needs the tabbed pane to have been built first.
	 */
	private CVADesignatedPersonDetailPanel personDetailsPanelPanel;

	/**
	 * Created lazily; validateScreenElements and removeErrors read its fields directly, so
	 * getDeliveryDetailsPanel must have run, as it does through initializeScreen, before
	 * validation.
	 */
	private CVADeliveryDetailsPanel deliveryDetailsPanel;

	SBScrollableTable3 tblUserDetails;

	/**
	 * Created eagerly, unlike the other two tabs, so getUserDetailsPanel never returns null.
	 */
	private CVAUserDetailsPanel userDetailsPanel = new CVAUserDetailsPanel();

	private String screenName = "";

	/**
	 * Copied unchanged into every Save transfer object; nothing in this class assigns it another
	 * value.
	 */
	private String billingExcemption = "N";

	/**
	 * On load it holds one row per user already on the order; processPopupAdd replaces it with a
	 * new list that holds only the rows added in that pass.
	 */
	private List<Data> selectedUserData;

	protected SBI18NButton btnDelete = null;

	/**
	 * Taken from the loaded order's originating country; "ZA" caps both delivery address lines at
	 * 30 characters, and Save sends it back as the country code.
	 */
	private String bankCountry;

	/**
	 * Carries the "Delete" action key; the visible btnDelete clicks it programmatically after the
	 * user confirms, and this class adds it to no panel.
	 */
	protected SBNavButton deleteBtn = null;

	protected SBPanel deleteButtonPanel = null;

	/**
	 * Maps a country code to the text shown in the delivery country combo; setDeliveryDetails
	 * looks codes up here and getKeyFromValue matches its keys case-insensitively.
	 */
	private HashMap<String, String> countrymap = new HashMap<String, String>();

	
	/**
	 * specify the component size.
	 */
	protected static final int WIDTH = 150, HEIGHT = 22;

	/** Border instance for panel. */
	protected SBI18NTitledBorder borderFilter = null;

	/** Label for order type. */
	protected SBI18NLabel orderTypeLbl = null;

	/** Label for request source. */
	protected SBI18NLabel requestSourceLbl = null;

	/** Label for delivery priority. */
	protected SBI18NLabel deliveryPriorityLbl = null;

	/** Label for Quantity. */
	protected SBI18NLabel quantityLbl = null;

	
	/** Label for originating country. */
	protected SBI18NLabel originatingCountryLbl = null;

	/** Label for order date. */
	protected SBI18NLabel orderDateLbl = null;

	/** Label for order status. */
	protected SBI18NLabel orderStatusLbl = null;

	/**
	 * Identifies the order to load and is copied into both Save and Delete transfer objects, so it
	 * must be set before setInitializationDataOnScreen.
	 */
	private long orderNumber;
	/**
	 * The order's original date in epoch milliseconds, taken from the loaded order and sent back
	 * unchanged on Save and Delete.
	 */
	private Long createDate;
	/**
	 * The last quantity the user accepted; the quantity listener falls back to it when a change is
	 * declined, and processPopupAdd treats null the same as SINGLE.
	 */
	private String quantities;
	/**
	 * The last order type seen when the quantity changed; it picks the user-tab text key and
	 * whether the quantity combo stays enabled.
	 */
	private String orderTypes;
	/**
	 * Set by the caller through setAddSelectedUser before processPopupAdd reads the users picked
	 * in the popup.
	 */
	private UserDetailsListTO addSelectedUser;
	/**
	 * Null until notifyAction handles Save or Delete; after that getCRUDTO returns the object
	 * built most recently.
	 */
	private TokenOrderCRUDTO crudTo;
	/**
	 * Designated-person candidates keyed by user name, rebuilt on every load; the combo listener
	 * and notifyAction look up the selected name here.
	 */
	private HashMap<String, UserDetailTO> dpList;
	/**
	 * Users on the order keyed by user name. processPopupAdd skips names already present,
	 * removeSelectedRows deletes by name, validation needs at least one entry, and Save sends the
	 * map as the added persons.
	 */
	private HashMap<String, UserDetailTO> personlist = new HashMap<String, UserDetailTO>();

	/**
	 * Gains every user the popup returns, including names skipped as duplicates, and nothing here
	 * removes entries when table rows are deleted.
	 */
	List<UserDetailTO> userList = new ArrayList<UserDetailTO>();

	/**
	 * Public entry point that only delegates to initializeScreen.
	 */
	public void initializeAndLayoutComponents()
	{
		initializeScreen();
	}

	/**
	 * Initialize all components and then layout them on the panel.
	 */
	@Override
	public void initializeScreen()
	{
		
		// Applying Gridbag layout on screen
		this.setLayout(new GridBagLayout());

		// Row 0 spans all four columns with no vertical weight, so the order details keep their
		// natural height.
		GridBagConstraints gbc1 = new GridBagConstraints(0, 0, 4, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 10), 0, 0);
		//for adding order details
		this.add(getOrderDetailPanel(), gbc1);

		// Row 1 has weight in both directions and fills BOTH, so the tabbed pane takes all the
		// extra space when the screen resizes.
		GridBagConstraints gbc2 = new GridBagConstraints(0, 1, 4, 1, 1.0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 10, 5, 10), 0, 0);
		//for adding tabde panel
		this.add(getTabbedPane(), gbc2);

		// Row 2 holds the buttons: close at column 2 anchored east, save at column 0 and delete at
		// column 1, each with equal horizontal weight.
		GridBagConstraints gbc3 = new GridBagConstraints(2, 2, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0);
		//for adding cancel panel
		this.add(getButtonCancelPnl(), gbc3);

		GridBagConstraints gbc4 = new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);
		//for adding save panel
		this.add(getSaveBtnPnl(), gbc4);

		
		GridBagConstraints gbc7 = new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);
		this.add(getdelSbPanel(), gbc7);

	}

	
	/**
	 * Asks the flow controller for "FetchDesignatedCustomerUser" using only the customer key;
	 * setInitializationDataOnScreen reads the result as a UserDetailsListTO.
	 */
	public Object fetchInitializationData()
	{
		TokenOrderQueryTO queryTO = new TokenOrderQueryTO();
		queryTO.setCustomerKey(getCustomerKey());
		return FlowFactory.getInstance().getFlowController().getTO("FetchDesignatedCustomerUser", queryTO);
	}

	
	/**
	 * Loads the order named by orderNumber and fills every field from it. All the work, including
	 * registering the listeners, happens inside the non-null check, so when no order comes back
	 * the combos stay empty and no listeners are attached.
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch)
	{
		TokenOrderQueryTO to = new TokenOrderQueryTO();
		to.setOrderNumber(orderNumber);

		TokenOrderTO tokenlistTO = (TokenOrderTO) FlowFactory.getInstance().getFlowController().getTO("TokenOrderDetails", to);

		//prepopulating fields on key
		if (tokenlistTO != null)
		{
			// Kept for Save; only "ZA" changes the address limits below.
			bankCountry = tokenlistTO.getOriginatingCountry();

			if ("ZA".equals(bankCountry))
			{
				this.getDeliveryDetailsPanel().getAddressLine1().setMaxLength(30);
				this.getDeliveryDetailsPanel().getAddressLine2().setMaxLength(30);
			}

			// Items are added before the order's stored value is selected so that the stored value
			// can match one of them.
			getOrderTypecmbox().addItem(TokenOrderDropDown.NEW.getValue());
			getOrderTypecmbox().addItem(TokenOrderDropDown.REPLACEMENT.getValue());
			getOrderTypecmbox().setSelectedItem(tokenlistTO.getOrderType());

			// Records the starting order type and quantity as the baseline the quantity listener
			// restores when the user declines a change.
			orderTypes = (String) getOrderTypecmbox().getSelectedItem();

			getQuantityCmbox().addItem(TokenOrderDropDown.SINGLE.getValue());
			getQuantityCmbox().addItem(TokenOrderDropDown.BULK.getValue());
			getQuantityCmbox().setSelectedItem(tokenlistTO.getQuantity());

			quantities = (String) getQuantityCmbox().getSelectedItem();

			// A REPLACEMENT order keeps its quantity fixed.
			if (orderTypes.equals(TokenOrderDropDown.REPLACEMENT.getValue()))
			{
				getQuantityCmbox().setEnabled(false);
			}

			getDeliveryPriorityCmbox().addItem(TokenOrderDropDown.NORMAL.getValue());
			getDeliveryPriorityCmbox().addItem(TokenOrderDropDown.URGENT.getValue());

			// Only "Y" shows URGENT; any other stored value, null included, shows NORMAL, which
			// mirrors the Y/N mapping in notifyAction.
			if (("Y").equals(tokenlistTO.getDeliveryPriority()))
			{
				
				getDeliveryPriorityCmbox().setSelectedItem(TokenOrderDropDown.URGENT.getValue());
				
			}
			else
			{
				
				getDeliveryPriorityCmbox().setSelectedItem(TokenOrderDropDown.NORMAL.getValue());
			}

			getOrderStatusValue().setText(tokenlistTO.getOrderStatus());

			// longValue needs a non-null order date. The text replaces the placeholder built in
			// getOrderDateValue.
			DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			Date date = new Date(tokenlistTO.getOrderDate().longValue());
			String date1 = dateFormat.format(date);

			getOrderDateValue().setText(date1);

			// "Select" is added first as a placeholder at index 0; validateScreenElements treats
			// it as no designated person chosen.
			getPersonDetailsPanel().getDesignatedPerson().addItem("Select");
			setCreateDate(tokenlistTO.getOrderDate());

			// When the fetch returned null the combo keeps only the placeholder and dpList stays
			// empty.
			UserDetailsListTO listTO = (UserDetailsListTO) dataFromFetch;
			List<UserDetailTO> detailListTO = null;

			if (listTO != null)
			{
				detailListTO = listTO.getUserDetails();
			}

			// Each candidate is stored by user name and also added to the combo, so every combo
			// item other than the placeholder is a dpList key.
			dpList = new HashMap<String, UserDetailTO>();

			if (detailListTO != null && detailListTO.size() > 0)
			{
				for (UserDetailTO userTO : detailListTO)
				{
					dpList.put(userTO.getUserName(), userTO);
					getPersonDetailsPanel().getDesignatedPerson().addItem(userTO.getUserName());
				}
			}

			// Selects the order's current designated person by name, which must be non-null on the
			// loaded order.
			getPersonDetailsPanel().getDesignatedPerson().setSelectedItem(tokenlistTO.getDesignatedPerson().getPersonName());

			// When the order's designated person is not among the candidates, the details tab
			// stays empty and the change listener below is never registered.
			UserDetailTO userDetailTO = dpList.get(tokenlistTO.getDesignatedPerson().getPersonName());
			PersonListQueryTO customerPersonTO = new PersonListQueryTO();

			if (userDetailTO != null)
			{
				customerPersonTO.setPersonKey(userDetailTO.getPersonKey());

				// One service call fetches the full person record, and setDataOnDpDetails shows it
				// on the designated-person tab.
				PersonTO designatedPersonTO = (PersonTO) FlowFactory.getInstance().getFlowController().getTO("DesignatedUserDetails", customerPersonTO);

				//prepopulating data based on designated person.
				getPersonDetailsPanel().getUserName().setText(tokenlistTO.getDesignatedPerson().getPersonName());
				setDataOnDpDetails(designatedPersonTO);

				// Each later selection change fetches that person's record and refreshes the tab;
				// selecting the placeholder does nothing.
				CVACreateLateralTokenOrders.this.getPersonDetailsPanel().getDesignatedPerson().addActionListener(new ThreadedActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent actionEvent)
					{
						if (!("Select".equals(CVACreateLateralTokenOrders.this.getPersonDetailsPanel().getDesignatedPerson().getSelectedItem())))
						{

							@SuppressWarnings("unchecked")
							SBJComboBox combo = (SBJComboBox) actionEvent.getSource();
							String designatedPerson = (String) combo.getSelectedItem();
							// The selected name came from dpList keys, so this lookup finds the
							// candidate stored on load.
							UserDetailTO userDetailTO = CVACreateLateralTokenOrders.this.dpList.get(designatedPerson);
							PersonListQueryTO personTO = new PersonListQueryTO();
							personTO.setPersonKey(userDetailTO.getPersonKey());

							PersonTO listTO = (PersonTO) FlowFactory.getInstance().getFlowController().getTO("DesignatedUserDetails", personTO);

							CVACreateLateralTokenOrders.this.getPersonDetailsPanel().getUserName().setText(designatedPerson);
							CVACreateLateralTokenOrders.this.setDataOnDpDetails(listTO);
							super.actionPerformed(actionEvent);
						}
					}

				});

			}

			// adding user details
			List<UserDetailTO> userLists = tokenlistTO.getUsers();
			if (userLists != null)
			{
				Iterator<UserDetailTO> ite = userLists.iterator();
				// The list is only created when the order has users, so it can stay null and the
				// check below guards that.
				selectedUserData = new ArrayList<Data>();
				while (ite.hasNext())
				{
					UserDetailTO uto = ite.next();
					// Seeding personlist with the existing users lets validation, duplicate checks
					// and Save see them.
					personlist.put(uto.getUserName(), uto);

					Data data = new DataImpl();
					data.addValue("UserName", uto.getUserName());

					PersonListQueryTO pqTO = new PersonListQueryTO();
					pqTO.setPersonKey(uto.getPersonKey());

					// One "DesignatedUserDetails" call per user; the table columns come from that
					// record, whereas processPopupAdd fills them from UserDetailTO directly.
					PersonTO pTO = (PersonTO) FlowFactory.getInstance().getFlowController().getTO("DesignatedUserDetails", pqTO);

					data.addValue("IdentificationNumber", pTO.getIdentificationNumber());
					data.addValue("TelephoneNumber", pTO.getPersonContactDetailsTO().getPhoneNumber());
					data.addValue("MobileNumber", pTO.getPersonContactDetailsTO().getMobileNumber());
					data.addValue("Email", pTO.getPersonContactDetailsTO().getEmailAddress());
					data.addValue("UserID", pTO.getPersonID());
					selectedUserData.add(data);

				}

			}

			// Existing users enable Remove Selected, and a SINGLE order disables Add User so that
			// no second user can be added.
			if (selectedUserData != null && selectedUserData.size() > 0)
			{
				userDetailsPanel.addToTable(selectedUserData);
				getUserDetailsPanel().getRemoveSelected().setEnabled(true);
				if (this.getQuantityCmbox().getSelectedItem().equals(TokenOrderDropDown.SINGLE.getValue()))
				{
					getUserDetailsPanel().getAddUser().setEnabled(false);
				}
			}

			// Remove Selected runs removeSelectedRows on the listener's thread.
			this.getUserDetailsPanel().getRemoveSelected().addActionListener(new ThreadedActionListener()
			{

				@Override
				public void actionPerformed(ActionEvent actionEvent)
				{
					CVACreateLateralTokenOrders.this.removeSelectedRows();
				}

			});

			// Changing the quantity clears the order's users and delivery data, so the user must
			// confirm. Yes (index 0) keeps the new value; No puts back both stored selections.
			this.getQuantityCmbox().addActionListener(new ThreadedActionListener()
			{

				@Override
				public void actionPerformed(ActionEvent actionEvent)
				{
					String[] option = { "INIyes", "INIno" };

					int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog("gWRNclear", "INIwarning", 0, 2, option);
					if (0 == optionSelected)
					{

						getUserDetailsPanel().getAddUser().setEnabled(true);

						@SuppressWarnings("unchecked")
						SBJComboBox combo = (SBJComboBox) actionEvent.getSource();
						

						// desigPerson actually holds the newly chosen quantity, which becomes the
						// new baseline in quantities.
						String desigPerson = (String) combo.getSelectedItem();
						orderTypes = (String) getOrderTypecmbox().getSelectedItem();
						quantities = desigPerson;
						// reset runs first so that setupDeliveryDetailsBasedOnQuantity applies the
						// new quantity's defaults to fields that are already empty.
						CVACreateLateralTokenOrders.this.reset();
						CVACreateLateralTokenOrders.this.setupDeliveryDetailsBasedOnQuantity();
						// For a NEW order the quantity stays editable; any other type locks it
						// again.
						if (orderTypes.equals(TokenOrderDropDown.NEW.getValue()))
						{
							getUserDetailsPanel().getUserText().setText("INITobeTokenOrder");
							getQuantityCmbox().setEnabled(true);
						}
						else
						{
							getUserDetailsPanel().getUserText().setText("INIBackUpOrder");
							getQuantityCmbox().setEnabled(false);
						}
					}
					else
					{
						// Declined: both combos are set back to the stored baselines, and the
						// delivery defaults are reapplied for the restored quantity.
						@SuppressWarnings("unchecked")
						SBJComboBox combo = (SBJComboBox) actionEvent.getSource();
						combo.setSelectedItem(quantities);
						CVACreateLateralTokenOrders.this.getOrderTypecmbox().setSelectedItem(orderTypes);
						getQuantityCmbox().setSelectedItem(quantities);
						CVACreateLateralTokenOrders.this.setupDeliveryDetailsBasedOnQuantity();
						if (orderTypes.equals(TokenOrderDropDown.NEW.getValue()))
						{
							getUserDetailsPanel().getUserText().setText("INITobeTokenOrder");
						}
						else
						{
							getUserDetailsPanel().getUserText().setText("INIBackUpOrder");
							getQuantityCmbox().setEnabled(false);
						}

					}

				}

			});
			// Any change of order type forces the quantity back to SINGLE.
			this.getOrderTypecmbox().addActionListener(new ThreadedActionListener()
			{

				@Override
				public void actionPerformed(ActionEvent actionEvent)
				{
					getQuantityCmbox().setSelectedItem(TokenOrderDropDown.SINGLE.getValue());
				}

			});

			// The users-tab text key follows the order type as loaded: NEW gets one key, and every
			// other type gets the backup key.
			if (tokenlistTO.getOrderType().equals(TokenOrderDropDown.NEW.getValue()))
			{
				getUserDetailsPanel().getUserText().setText("INITobeTokenOrder");
			}
			else
			{
				getUserDetailsPanel().getUserText().setText("INIBackUpOrder");
			}

			// The three identification types are added before the stored one is selected, so the
			// stored value can match.
			getDeliveryDetailsPanel().getIdentificationType().addItem(TokenOrderDropDown.PASSPORT.getValue());
			getDeliveryDetailsPanel().getIdentificationType().addItem(TokenOrderDropDown.DL.getValue());
			getDeliveryDetailsPanel().getIdentificationType().addItem(TokenOrderDropDown.SAID.getValue());

			getDeliveryDetailsPanel().getIdentificationType().setSelectedItem(tokenlistTO.getDeliveryDetails().getIdentityType());

			getDeliveryDetailsPanel().getFirstName().setText(tokenlistTO.getDeliveryDetails().getFirstName());
			getDeliveryDetailsPanel().getLastName().setText(tokenlistTO.getDeliveryDetails().getLastName());

			getDeliveryDetailsPanel().getIdentificationNumber().setText(tokenlistTO.getDeliveryDetails().getIdentificationNo());

			getDeliveryDetailsPanel().getTelephoneNo().setText(tokenlistTO.getDeliveryDetails().getTelephoneNo());
			getDeliveryDetailsPanel().getAlternativeNo().setText(tokenlistTO.getDeliveryDetails().getAltNo());
			getDeliveryDetailsPanel().getMobileNo().setText(tokenlistTO.getDeliveryDetails().getMobileNo());

			getDeliveryDetailsPanel().getEmail().setText(tokenlistTO.getDeliveryDetails().getEmailId());

			getDeliveryDetailsPanel().getAddressLine1().setText(tokenlistTO.getDeliveryDetails().getAddressLine1());
			getDeliveryDetailsPanel().getAddressLine2().setText(tokenlistTO.getDeliveryDetails().getAddressLine2());

			getDeliveryDetailsPanel().getCountry().setSelectedItem(tokenlistTO.getDeliveryDetails().getCountry());

			getDeliveryDetailsPanel().getCity().setText(tokenlistTO.getDeliveryDetails().getCity());
			getDeliveryDetailsPanel().getState().setText(tokenlistTO.getDeliveryDetails().getState());
			getDeliveryDetailsPanel().getPost().setText(tokenlistTO.getDeliveryDetails().getPostalCode());

			// The stored delivery type must be non-null. DIRECT ticks Direct; any other value
			// ticks Third Party.
			if (tokenlistTO.getDeliveryDetails().getDeliveryType().equals(TokenOrderDropDown.DIRECT.getValue()))
			{
				getDeliveryDetailsPanel().getDirect().setSelected(true);
				getDeliveryDetailsPanel().getThirdParty().setSelected(false);
			}
			else
			{
				getDeliveryDetailsPanel().getDirect().setSelected(false);
				getDeliveryDetailsPanel().getThirdParty().setSelected(true);

				// A BULK order with third-party delivery cannot be switched to Direct.
				if(quantities.equals(TokenOrderDropDown.BULK.getValue())){
					getDeliveryDetailsPanel().getDirect().setEnabled(false);
				}
			}

			// Special instructions stay editable whatever the delivery type.
			getDeliveryDetailsPanel().getSpecialDeliveryDetails().setEnabled(true);
			getDeliveryDetailsPanel().getSpecialDeliveryDetails().setText(tokenlistTO.getDeliveryDetails().getSplDeliveryInstuction());
			getDeliveryDetailsPanel().getDocumentVerifyDetails().setText(tokenlistTO.getDeliveryDetails().getDocToVerify());

			// Ticking Direct on a SINGLE order with exactly one user copies that user's person
			// record into the delivery fields and locks the name and ID fields. Because the map
			// has one entry, the loop body runs once.
			getDeliveryDetailsPanel().getDirect().addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					if (CVACreateLateralTokenOrders.this.getDeliveryDetailsPanel().getDirect().isSelected() && CVACreateLateralTokenOrders.this.getQuantityCmbox().getSelectedItem().equals(TokenOrderDropDown.SINGLE.getValue())
							&& CVACreateLateralTokenOrders.this.personlist != null && CVACreateLateralTokenOrders.this.personlist.size() == 1)
					{
						Set sePer = CVACreateLateralTokenOrders.this.personlist.keySet();
						Iterator ite = sePer.iterator();
						while (ite.hasNext())
						{
							UserDetailTO userD = CVACreateLateralTokenOrders.this.personlist.get(ite.next());
							PersonListQueryTO customerPerTO = new PersonListQueryTO();
							customerPerTO.setPersonKey(userD.getPersonKey());
							PersonTO pTO = (PersonTO) FlowFactory.getInstance().getFlowController().getTO("DesignatedUserDetails", customerPerTO);
							CVACreateLateralTokenOrders.this.setDeliveryDetails(pTO);
							CVACreateLateralTokenOrders.this.getDeliveryDetailsPanel().getDirect().setSelected(true);
							CVACreateLateralTokenOrders.this.getDeliveryDetailsPanel().getFirstName().setEnabled(false);
							CVACreateLateralTokenOrders.this.getDeliveryDetailsPanel().getLastName().setEnabled(false);
							CVACreateLateralTokenOrders.this.getDeliveryDetailsPanel().getIdentificationType().setEnabled(false);
							CVACreateLateralTokenOrders.this.getDeliveryDetailsPanel().getIdentificationNumber().setEnabled(false);
							CVACreateLateralTokenOrders.this.getDeliveryDetailsPanel().getThirdParty().setSelected(false);
						}

					}
				}
			});

		}

	}
	
	/**
	 * Copies a person record into the delivery tab and does nothing for null. The contact and
	 * address groups are each filled only when that part of the record is present.
	 */
	protected void setDeliveryDetails(PersonTO personTO) {
		// prepopulating data based on designated person.
		if (personTO != null) {
			getDeliveryDetailsPanel().getFirstName().setText(
					personTO.getFirstName());
			getDeliveryDetailsPanel().getLastName().setText(
					personTO.getLastName());
			// getIdentificationType maps the key to one of the three ID-type items, or to null for
			// any other key.
			if (personTO.getIdentificationTypeKey() != null) {
				getDeliveryDetailsPanel().getIdentificationType().setSelectedItem(
						getIdentificationType(personTO.getIdentificationTypeKey()));
			}
			getDeliveryDetailsPanel().getIdentificationNumber().setText(
					personTO.getIdentificationNumber());
			if (personTO.getPersonContactDetailsTO() != null) {
				getDeliveryDetailsPanel().getTelephoneNo().setText(
						personTO.getPersonContactDetailsTO().getPhoneNumber());
				getDeliveryDetailsPanel().getEmail().setText(
						personTO.getPersonContactDetailsTO().getEmailAddress());
				// The alternate number comes from the person record itself, yet it is only written
				// when contact details are present.
				getDeliveryDetailsPanel().getAlternativeNo().setText(
						personTO.getAlternatePhoneNumber());
				getDeliveryDetailsPanel().getMobileNo().setText(
						personTO.getPersonContactDetailsTO().getMobileNumber());
			}
			if (personTO.getPersonPostalAddressTO() != null) {

				getDeliveryDetailsPanel().getAddressLine1().setText(
						personTO.getPersonPostalAddressTO().getPostalAddressLine1());
				getDeliveryDetailsPanel().getAddressLine2().setText(
						personTO.getPersonPostalAddressTO().getPostalAddressLine2());
				// A code with an entry in countrymap selects that country; any other code clears
				// the selection. State is written in both cases.
				if (countrymap.get(personTO.getPersonPostalAddressTO().getPostalAddressCountryCode()) !=null){
				getDeliveryDetailsPanel().getCountry().setSelectedItem(
						countrymap.get(personTO.getPersonPostalAddressTO().getPostalAddressCountryCode()));
				getDeliveryDetailsPanel().getState().setText(
						personTO.getPersonPostalAddressTO().getPostalAddressState());
			} else {
				getDeliveryDetailsPanel().getCountry().setSelectedIndex(-1);
				getDeliveryDetailsPanel().getState().setText(
						personTO.getPersonPostalAddressTO().getPostalAddressState());

			}

				
				getDeliveryDetailsPanel().getCity().setText(
						personTO.getPersonPostalAddressTO().getPostalAddressCity());
				getDeliveryDetailsPanel().getPost().setText(
						personTO.getPersonPostalAddressTO().getPostalAddressPostCode());

			}

		}

	}
	
	
	
	protected ArrayList<SBMessage> validateScreenElements() 
	{
		
		ArrayList<SBMessage> message = new ArrayList<SBMessage>();

		// At least one of the three phone fields must be non-blank once trimmed; otherwise all
		// three are marked.
		if( "".equals(deliveryDetailsPanel.telephoneNo.getText().trim())
			&& "".equals(deliveryDetailsPanel.mobileNo.getText().trim())
			&& "".equals(deliveryDetailsPanel.alternativeNo.getText().trim()) ) 
		{
			message.add(new SBMessage(SBMessage.ERROR, "gERRnoContactdetails"));
			deliveryDetailsPanel.telephoneNo.setInError("gERRnoContactdetails");
			deliveryDetailsPanel.mobileNo.setInError("gERRnoContactdetails");
			deliveryDetailsPanel.alternativeNo.setInError("gERRnoContactdetails");
		}

		// validation for address line1

		if (("".equals(deliveryDetailsPanel.addressLine1.getText().trim()))) 
		{
			// The field's display name is passed as the message parameter so the generic
			// mandatory-field text can name it.
			String[] params={Internationalizer.getInstance().retrieveValue("INIaddressline1")};

			message.add(new SBMessage(SBMessage.ERROR,"gERRmandatoryField", params));
			deliveryDetailsPanel.addressLine1.setInError("gERRmandatoryField", params);
		}
		
	
		//validation for Country field
		if ((deliveryDetailsPanel.country.getSelectedIndex() == -1))
		{
			// Index -1 means no country is selected, which is also the state reset and
			// setDeliveryDetails leave for unknown codes.
			String[] params={Internationalizer.getInstance().retrieveValue("INIcountryRegion")};

			message.add(new SBMessage(SBMessage.ERROR,"gERRmandatoryField", params));
			deliveryDetailsPanel.country.setInError("gERRmandatoryField", params);
		}

		//for state
		if (("".equals(deliveryDetailsPanel.state.getText().trim()))) 
		{
			String[] params={Internationalizer.getInstance().retrieveValue("INIState")};

			message.add(new SBMessage(SBMessage.ERROR,"gERRmandatoryField", params));
			deliveryDetailsPanel.state.setInError("gERRmandatoryField", params);
		}
		
		
		//for city
		if (("".equals(deliveryDetailsPanel.city.getText().trim()))) 
		{
			String[] params={Internationalizer.getInstance().retrieveValue("INIcity")};

			message.add(new SBMessage(SBMessage.ERROR,"gERRmandatoryField", params));
			deliveryDetailsPanel.city.setInError("gERRmandatoryField", params);
		}

		
		//validation for designated person

		if (this.getPersonDetailsPanel().getDesignatedPerson().getSelectedIndex() == -1 || ("Select".equals(this.getPersonDetailsPanel().getDesignatedPerson().getSelectedItem()))) 
		{
			// Reached when the designated-person combo has nothing selected or shows the "Select"
			// placeholder.
			String[] params={Internationalizer.getInstance().retrieveValue("INIdesignatedPerson")};

			message.add(new SBMessage(SBMessage.ERROR,"gERRmandatoryFieldSelection2", params));
			this.getPersonDetailsPanel().getDesignatedPerson().setInError("gERRmandatoryFieldSelection2", params);
		}
		
		
		//user list 
		if (personlist == null || personlist.size() <1 ) 
		{
			// An empty user list marks no field and only adds the message.
			String[] params={Internationalizer.getInstance().retrieveValue("INIuserDetails")};

			message.add(new SBMessage(SBMessage.ERROR,"ERRuserList", params));
		}
		
	     if (("".equals(deliveryDetailsPanel.post.getText().trim()))) 
		{
			// The post code is mandatory like the other address fields.
			String[] params={Internationalizer.getInstance().retrieveValue("INIpost")};

			message.add(new SBMessage(SBMessage.ERROR,"gERRmandatoryField", params));
			deliveryDetailsPanel.post.setInError("gERRmandatoryField", params);
		}

	    
	    // Email is optional; only a non-blank value is checked, so blank passes.
	    if (! StringUtils.isBlank(deliveryDetailsPanel.getEmail().getText())) 
        {  
        // email address format (1) and domain length (2) checks
      
	    int validEmail = RegExpressions.isValidEmailAddress(deliveryDetailsPanel.getEmail().getText());
        if(validEmail == 1)
        {
        	// Code 1 uses a different message key for the list than for the field marker.
        	String[] params={Internationalizer.getInstance().retrieveValue("INIemail")};
            message.add(new SBMessage(SBMessage.ERROR, "ERRinvalidEmail", params));	
            deliveryDetailsPanel.email.setInError("ERRinvalidEmailTokenOrder", params);
        }
        if(validEmail==2){ 
        	String[] params={Internationalizer.getInstance().retrieveValue("INIemail")};
        	message.add(new SBMessage(SBMessage.ERROR, "gERRincorrectDomainLength", params));
        	deliveryDetailsPanel.email.setInError("gERRincorrectDomainLength", params);
    	
        }  
            
        }
	     
		// Field markers persist until removeErrors clears them at the start of the next Save
		// validation.
		return message; 
	}
	
	/**
	 * Create detail panel and intialize all components.
	 * 
	 * @return SBPanel
	 */
	private SBPanel getOrderDetailPanel()
	{

		// Panel for details tab
		if (orderDetailPnl == null)
		{
			// Built once. Row 0 holds the note at column 2 spanning two columns, row 1 holds the
			// labels, row 2 the combos for type, priority and quantity, and row 3 the date and
			// status labels with their values.
			orderDetailPnl = new SBPanel();
			orderDetailPnl.setLayout(new GridBagLayout());

			GridBagConstraints gc1 = new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 10), 0, 0);
			orderDetailPnl.add(getOrderTypeLbl(), gc1);

			GridBagConstraints gc2 = new GridBagConstraints(0, 2, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0);
			orderDetailPnl.add(getOrderTypecmbox(), gc2);

			GridBagConstraints gc5 = new GridBagConstraints(2, 1, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 60), 0, 0);
			orderDetailPnl.add(getDeliveryPriorityLbl(), gc5);

			GridBagConstraints gc6 = new GridBagConstraints(2, 2, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0);
			orderDetailPnl.add(getDeliveryPriorityCmbox(), gc6);

			GridBagConstraints gc7 = new GridBagConstraints(3, 1, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 60), 0, 0);
			orderDetailPnl.add(getQuantityLbl(), gc7);

			GridBagConstraints gc8 = new GridBagConstraints(3, 2, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0);
			orderDetailPnl.add(getQuantityCmbox(), gc8);

			GridBagConstraints gc11 = new GridBagConstraints(2, 3, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 10), 0, 0);
			orderDetailPnl.add(getOrderDateLbl(), gc11);

			// Date value and date label share cell (2,3); the value's larger top inset of 20
			// against the label's 10 places it lower in the cell. Status at (3,3) uses the same
			// offset.
			GridBagConstraints gc12 = new GridBagConstraints(2, 3, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(20, 0, 5, 0), 0, 0);

			GridBagConstraints gc13 = new GridBagConstraints(3, 3, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 10), 0, 0);
			orderDetailPnl.add(getOrderStatusLbl(), gc13);

			GridBagConstraints gc14 = new GridBagConstraints(3, 3, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(20, 0, 5, 20), 0, 0);

			GridBagConstraints txtBillingDetailConstraints = new GridBagConstraints();

			txtBillingDetailConstraints.gridx = 0;
			txtBillingDetailConstraints.gridy = 3;
			txtBillingDetailConstraints.anchor = GridBagConstraints.NORTHWEST;
			txtBillingDetailConstraints.insets = new Insets(0, 5, 0, 0);
			txtBillingDetailConstraints.gridwidth = 2;
			txtBillingDetailConstraints.fill = 26;

			GridBagConstraints txtDateConstraints = new GridBagConstraints();

			txtDateConstraints.gridx = 2;
			txtDateConstraints.gridy = 4;
			txtDateConstraints.anchor = GridBagConstraints.NORTHWEST;
			txtDateConstraints.insets = new Insets(0, 5, 0, 0);
			txtDateConstraints.fill = GridBagConstraints.HORIZONTAL;

			// The note sits top right in row 0, above the priority and quantity columns.
			GridBagConstraints notePnlConstraints;
			notePnlConstraints = new GridBagConstraints();
			notePnlConstraints.insets = new Insets(00, 2, 5, 30);
			notePnlConstraints.gridy = 0;
			notePnlConstraints.gridx = 2;
			notePnlConstraints.gridwidth = 2;
			notePnlConstraints.anchor = GridBagConstraints.NORTHEAST;

			// Values and the note are added after the labels; the border title comes from
			// getBorderFilter.
			orderDetailPnl.add(getOrderDateValue(), gc12);
			orderDetailPnl.add(getOrderStatusValue(), gc14);
			orderDetailPnl.add(getNotePanel(), notePnlConstraints);
			orderDetailPnl.setBorder(getBorderFilter());
		}
		return orderDetailPnl;
	}

	/**
	 * Tabbed panel for tab details.
	 * 
	 * return SBI18NTabbedPane.
	 */
	public SBI18NTabbedPane getTabbedPane()
	{

		// Tab order matters: index 0 is designated person, 1 is users and 2 is delivery;
		// validateScreen selects index 1 to return to the users tab.
		if (tabbedPane == null)
		{

			tabbedPane = new SBI18NTabbedPane();
			tabbedPane.addTab("INIdesignatedPersonDetails", getPersonDetailsPanel());
			tabbedPane.addTab("INIuserDetails", getUserDetailsPanel());
			tabbedPane.addTab("INIdeliveryDetails", getDeliveryDetailsPanel());

		}
		return tabbedPane;
	}

	public CVADesignatedPersonDetailPanel getPersonDetailsPanel()
	{

		// Lazy creation; the same instance is used by the tab, the listeners and validation.
		if (personDetailsPanelPanel == null)
		{
			personDetailsPanelPanel = new CVADesignatedPersonDetailPanel();
		}
		return personDetailsPanelPanel;
	}

	

	public CVAUserDetailsPanel getUserDetailsPanel()
	{
		// Always the eagerly created instance.
		return userDetailsPanel;
	}

	
	public CVADeliveryDetailsPanel getDeliveryDetailsPanel()
	{
		// Lazy creation shared by the tab, validation and the CRUD build.
		if (deliveryDetailsPanel == null)
		{
			deliveryDetailsPanel = new CVADeliveryDetailsPanel();
		}
		return deliveryDetailsPanel;
	}

	private SBI18NLabel getNotePanel()
	{
		// Built once on first request.
		if (lblNote == null)
		{
			lblNote = new SBI18NLabel("INITokenBulkOrder");
		}
		return lblNote;
	}

	/**
	 * Panel initialization of save button.
	 * 
	 * @return SBPanel
	 */
	private SBPanel getSaveBtnPnl()
	{
		// Left-aligned flow panel holding only the save button.
		if (buttonPnl == null)
		{
			buttonPnl = new SBPanel();
			buttonPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
			buttonPnl.add(getSaveBtn(), null);
		}
		return buttonPnl;
	}

	/**
	 * Get Save Button.
	 * 
	 * @return SBNavButton
	 */
	protected SBNavButton getSaveBtn()
	{
		
		// Built once; the access list passed in holds only "SelfAdminTokenOrderRepair", and "Save"
		// is the action key sent when it is pressed.
		if (saveBtn == null)
		{
		       List<String> faps = new ArrayList<String>();
		       faps.clear();
		       faps.add("SelfAdminTokenOrderRepair");
			saveBtn = new SBNavButton("Save", "INIsave",faps);
			saveBtn.setPreferredSize(new Dimension(100, HEIGHT));
		}
		return saveBtn;
	}

	/**
	 * Get Cancel panel.
	 * 
	 * @return SBPanel
	 */
	protected SBPanel getButtonCancelPnl()
	{
		// Right-aligned flow panel holding only the close button.
		if (buttonResetCancelPnl == null)
		{
			buttonResetCancelPnl = new SBPanel();
			buttonResetCancelPnl.setLayout(new FlowLayout(FlowLayout.RIGHT));
			buttonResetCancelPnl.add(getCancelBtn(), null);
		}
		return buttonResetCancelPnl;
	}

	/**
	 * Get Cancel Button.
	 * 
	 * @return SBNavButton
	 */
	private SBNavButton getCancelBtn()
	{
		if (cancelBtn == null)
		{
			// Carries the "Close" action key.
			cancelBtn = new SBNavButton("Close", "INIbackToList");
			cancelBtn.setPreferredSize(new Dimension(100, HEIGHT));
		}
		return cancelBtn;
	}

	/**
	 * Get label for order type.
	 * 
	 * @return SBI18NLabel.
	 */
	public SBI18NLabel getOrderTypeLbl()
	{
		if (orderTypeLbl == null)
		{
			orderTypeLbl = new SBI18NLabel("INIorderType");
		}
		return orderTypeLbl;
	}

	/**
	 * Get label for request source.
	 * 
	 * @return SBI18NLabel.
	 */
	public SBI18NLabel getRequestSourceLbl()
	{
		if (requestSourceLbl == null)
		{
			requestSourceLbl = new SBI18NLabel("INIrequestSource");
		}
		return requestSourceLbl;
	}

	/**
	 * Get label for delivery priority.
	 * 
	 * @return SBI18NLabel
	 */
	public SBI18NLabel getDeliveryPriorityLbl()
	{
		if (deliveryPriorityLbl == null)
		{
			deliveryPriorityLbl = new SBI18NLabel("INIdeliveryPriority");
		}
		return deliveryPriorityLbl;
	}

	/**
	 * Get label for quantity.
	 * 
	 * @return SBI18NLabel
	 */
	public SBI18NLabel getQuantityLbl()
	{
		if (quantityLbl == null)
		{
			quantityLbl = new SBI18NLabel("INIquantity");
		}
		return quantityLbl;
	}

	/**
	 * Get label for order date.
	 * 
	 * @return SBI18NLabel
	 */
	public SBI18NLabel getOrderDateLbl()
	{
		if (orderDateLbl == null)
		{
			orderDateLbl = new SBI18NLabel("INIorderDate");
		}
		return orderDateLbl;
	}

	/**
	 * Get label for order status.
	 * 
	 * @return SBI18NLabel
	 */
	public SBI18NLabel getOrderStatusLbl()
	{
		if (orderStatusLbl == null)
		{
			orderStatusLbl = new SBI18NLabel("INIorderStatus");
		}
		return orderStatusLbl;
	}

	/**
	 * Get border for Panel.
	 * 
	 * @return SBI18NTitledBorder
	 */
	private SBI18NTitledBorder getBorderFilter()
	{
		if (borderFilter == null)
		{
			borderFilter = new SBI18NTitledBorder(BorderFactory.createEtchedBorder(), "INITokenOrdersDetails");
		}
		return borderFilter;
	}

	/**
	 * Get Order Type Combo box.
	 * 
	 * @return SBJComboBox
	 */
	public SBJComboBox getOrderTypecmbox()
	{
		// Fixed at WIDTH by HEIGHT with no initial selection; items are only added in
		// setInitializationDataOnScreen.
		if (orderTypeCmbox == null)
		{
			orderTypeCmbox = new SBJComboBox(true);
			orderTypeCmbox.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			orderTypeCmbox.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			orderTypeCmbox.setMaximumSize(new Dimension(WIDTH, HEIGHT));
			orderTypeCmbox.setSelectedIndex(-1);

		}

		return orderTypeCmbox;
	}

	/**
	 * Get Delivery Priority Combo box.
	 * 
	 * @return SBJComboBox
	 */
	public SBJComboBox getDeliveryPriorityCmbox()
	{
		// Same sizing and empty start as the order type combo; NORMAL and URGENT are added on
		// load.
		if (deliveryPriorityCmbox == null)
		{
			deliveryPriorityCmbox = new SBJComboBox(true);
			deliveryPriorityCmbox.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			deliveryPriorityCmbox.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			deliveryPriorityCmbox.setMaximumSize(new Dimension(WIDTH, HEIGHT));
			deliveryPriorityCmbox.setSelectedIndex(-1);

		}

		return deliveryPriorityCmbox;
	}

	/**
	 * Get Quantity Combo box.
	 * 
	 * @return SBJComboBox
	 */
	public SBJComboBox getQuantityCmbox()
	{
		// Same sizing and empty start; SINGLE and BULK are added on load, after which the quantity
		// listener is attached.
		if (quantityCmbox == null)
		{
			quantityCmbox = new SBJComboBox(true);
			quantityCmbox.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			quantityCmbox.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			quantityCmbox.setMaximumSize(new Dimension(WIDTH, HEIGHT));
			quantityCmbox.setSelectedIndex(-1);

		}

		return quantityCmbox;
	}

	/**
	 * Get Label for order date value.
	 * 
	 * @return SBLabel
	 */
	private SBLabel getOrderDateValue()
	{
		// The date is computed on every call, but it is only used the first time, when the label
		// is created; later calls return the existing label with its current text.
		DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
		Date date = new Date();
		String date1 = dateFormat.format(date);

		if (datetxt == null)
		{
			datetxt = new SBLabel(date1);
			datetxt.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			datetxt.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			datetxt.setMaximumSize(new Dimension(WIDTH, HEIGHT));
			datetxt.setSize(new Dimension(WIDTH, HEIGHT));
		}

		return datetxt;
	}

	/**
	 * Get text for order status.
	 * 
	 * @return SBLabel
	 */
	public SBLabel getOrderStatusValue()
	{
		// "Normal" is shown only until the loaded order's status is set.
		if (orderStatus == null)
		{
			orderStatus = new SBLabel();
			orderStatus.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			orderStatus.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			orderStatus.setMaximumSize(new Dimension(WIDTH, HEIGHT));
			orderStatus.setText("Normal");
		}

		return orderStatus;
	}

	/**
	 * Clears the designated-person, user and delivery data after a confirmed quantity change.
	 * Designated-person details are blanked and hidden, but dpList and the combo items stay, and
	 * only the selection returns to the placeholder.
	 */
	private void reset()
	{

		this.getPersonDetailsPanel().getDesignatedPerson().setSelectedItem("Select");

		this.getDeliveryDetailsPanel().getIdentificationNumber().setText("");

		this.getDeliveryDetailsPanel().getState().setText("");

		this.getDeliveryDetailsPanel().getIdentificationType().setSelectedIndex(-1);
		this.getDeliveryDetailsPanel().getCity().setText("");

		this.getDeliveryDetailsPanel().getCountry().setSelectedIndex(-1);
		this.getDeliveryDetailsPanel().getPost().setText("");

		this.getDeliveryDetailsPanel().getFirstName().setText("");
		this.getDeliveryDetailsPanel().getLastName().setText("");
		this.getDeliveryDetailsPanel().getDocumentVerifyDetails().setText("");
		this.getDeliveryDetailsPanel().getSpecialDeliveryDetails().setText("");

		this.getDeliveryDetailsPanel().getEmail().setText("");

		// Table rows and personlist are both emptied so that they stay in step; a new map is
		// created rather than clearing the old one.
		this.getUserDetailsPanel().getUserDetailsTable().getSBTable3().setData(new ArrayList<Data>());
		this.personlist = new HashMap<String, UserDetailTO>();
		this.getDeliveryDetailsPanel().getAddressLine1().setText("");
		this.getDeliveryDetailsPanel().getAddressLine2().setText("");
		this.getDeliveryDetailsPanel().getTelephoneNo().setText("");
		this.getDeliveryDetailsPanel().getMobileNo().setText("");
		this.getDeliveryDetailsPanel().getAlternateNumberLbl().setText("");
		this.getDeliveryDetailsPanel().getEmail().setText("");

		this.getPersonDetailsPanel().getDesignatedPerson().setSelectedItem("Select");
		this.getPersonDetailsPanel().getUserId().setText("");
		// Detail fields stay hidden until setDataOnDpDetails shows them again.
		this.getPersonDetailsPanel().getUserId().setVisible(false);
		this.getPersonDetailsPanel().getUserName().setText("");
		this.getPersonDetailsPanel().getUserName().setVisible(false);

		this.getPersonDetailsPanel().getIdentificationNo().setText("");
		this.getPersonDetailsPanel().getIdentificationNo().setVisible(false);
		this.getPersonDetailsPanel().getTelephoneNo().setText("");
		this.getPersonDetailsPanel().getTelephoneNo().setVisible(false);
		this.getPersonDetailsPanel().getMobileNo().setText("");
		this.getPersonDetailsPanel().getMobileNo().setVisible(false);
		this.getPersonDetailsPanel().getEmail().setText("");
		this.getPersonDetailsPanel().getEmail().setVisible(false);

		this.getPersonDetailsPanel().getAddressLine1().setText("");
		this.getPersonDetailsPanel().getAddressLine1().setVisible(false);
		this.getPersonDetailsPanel().getAddressLine2().setText("");
		this.getPersonDetailsPanel().getAddressLine2().setVisible(false);
		this.getPersonDetailsPanel().getState().setText("");
		this.getPersonDetailsPanel().getState().setVisible(false);
		this.getPersonDetailsPanel().getCity().setText("");
		this.getPersonDetailsPanel().getCity().setVisible(false);
		this.getPersonDetailsPanel().getCountry().setText("");
		this.getPersonDetailsPanel().getCountry().setVisible(false);
		this.getPersonDetailsPanel().getPost().setText("");
		this.getPersonDetailsPanel().getPost().setVisible(false);

		// With no users left there is nothing to remove.
		this.getUserDetailsPanel().getRemoveSelected().setEnabled(false);

	}

	/**
	 * Builds the CRUD transfer object when the Save or Delete action is invoked.
	 * 
	 * @param actionKey
	 *            String
	 */

	public void notifyAction(String actionKey)
	{
		// Save builds a full transfer object from the screen with action "R"; Delete builds a
		// minimal one with action "D". Any other key leaves crudTo unchanged.
		if ("Save".equals(actionKey))
		{
			crudTo = new TokenOrderCRUDTO();

			crudTo.setAction("R");
			crudTo.setCustomerKey(this.getCustomerKey());
			crudTo.setOrderNumber(orderNumber);
			crudTo.setOrderType((String) getOrderTypecmbox().getSelectedItem());
			crudTo.setCreateDate(createDate);
			// Stamped with the current time in milliseconds.
			crudTo.setWhenModified((new java.util.Date()).getTime());

			// URGENT is sent as "Y" and anything else as "N", matching how the priority is read on
			// load.
			if (getDeliveryPriorityCmbox().getSelectedItem().equals(TokenOrderDropDown.URGENT.getValue()))
			{

				crudTo.setUrgent("Y");

			}
			else
			{
				crudTo.setUrgent("N");

			}

			crudTo.setQuantity((String) getQuantityCmbox().getSelectedItem());

			crudTo.setCountryCode(bankCountry);
			// The selected name must be a dpList key; with the placeholder selected the lookup
			// returns null, which is why the designated-person check in validateScreenElements
			// must pass before Save.
			UserDetailTO dp = dpList.get(this.getPersonDetailsPanel().getDesignatedPerson().getSelectedItem());

			crudTo.setDesignatedPersonKey(dp.getPersonKey());
			crudTo.setDPUserName(dp.getUserName());
			// The current user map goes into the transfer object as the order's persons.
			crudTo.setAddPerson(personlist);

			// When neither radio button is ticked, no delivery type is set.
			if (this.getDeliveryDetailsPanel().getDirect().isSelected())
			{
				crudTo.setDeliveryType(TokenOrderDropDown.DIRECT.getValue());
			}
			else if (this.getDeliveryDetailsPanel().getThirdParty().isSelected())
			{
				crudTo.setDeliveryType(TokenOrderDropDown.THIRDPARTY.getValue());
			}

			crudTo.setFirstName(this.getDeliveryDetailsPanel().getFirstName().getText());
			crudTo.setLastName(this.getDeliveryDetailsPanel().getLastName().getText());
			crudTo.setIdentificationNumber(this.getDeliveryDetailsPanel().getIdentificationNumber().getText());

			// set the identification Type dropdown value
			crudTo.setIdType((String) getDeliveryDetailsPanel().getIdentificationType().getSelectedItem());

			// set the telephone no
			crudTo.setPhoneNumber(this.getDeliveryDetailsPanel().getTelephoneNo().getText());

			// set the alternate no
			crudTo.setAlternatePhoneNumber(this.getDeliveryDetailsPanel().getAlternativeNo().getText());

			// set the mobile no
			crudTo.setMobileNumber(this.getDeliveryDetailsPanel().getMobileNo().getText());

			// set the email
			crudTo.setEmailAddress(this.getDeliveryDetailsPanel().getEmail().getText());

			// set the postal address text box
			crudTo.setAddressLine1(this.getDeliveryDetailsPanel().getAddressLine1().getText());
			crudTo.setAddressLine2(this.getDeliveryDetailsPanel().getAddressLine2().getText());
			// The country is sent as the combo's display text, not as a code.
			crudTo.setCountry((String) this.getDeliveryDetailsPanel().getCountry().getSelectedItem());
			crudTo.setTownName(this.getDeliveryDetailsPanel().getCity().getText());
			crudTo.setPostalCode(this.getDeliveryDetailsPanel().getPost().getText());
			crudTo.setState(this.getDeliveryDetailsPanel().getState().getText());

			// set special delivery instruction text area
			crudTo.setSplDeliveryInstuction(this.getDeliveryDetailsPanel().getSpecialDeliveryDetails().getText());

			// set document to verify text area
			crudTo.setDocToVerify(this.getDeliveryDetailsPanel().getDocumentVerifyDetails().getText());
			// Every Save sets the order to pending customer approval, whatever its previous
			// status.
			crudTo.setOrderStatus(TokenOrderDropDown.PENDINGCUSTOMERAPPROVAL.getValue());
			crudTo.setBillingExcemption(billingExcemption);
		}
		else if ("Delete".equals(actionKey))
		{
			crudTo = new TokenOrderCRUDTO();
			// Delete sends only key fields, the DELETED status and the original create date.
			crudTo.setAction("D");
			crudTo.setCustomerKey(this.getCustomerKey());
			crudTo.setOrderNumber(orderNumber);
			crudTo.setOrderStatus(TokenOrderDropDown.DELETED.getValue());
			crudTo.setCreateDate(this.getCreateDate());
			crudTo.setWhenModified((new java.util.Date()).getTime());

		}

	}

	/**
	 * On child popup some data has been selected.
	 */
	public Object processPopupAdd()
	{
		// Adds users chosen in the popup, skipping names already on the order. The list is
		// replaced first, so the table receives only the rows from this call.
		selectedUserData = new ArrayList<Data>();
		if (this.getAddSelectedUser() != null && this.getAddSelectedUser().getUserDetails() != null)
		{
			// For SINGLE, or when no quantity has been recorded, Add User is disabled and "Close"
			// is fired before the users are added.
			if (quantities == null || quantities.equals(TokenOrderDropDown.SINGLE.getValue()))
			{
				userDetailsPanel.getAddUser().setEnabled(false);
				FlowFactory.getInstance().getFlowController().fireAction("Close");
			}

			// Every returned user, duplicates included, is appended to userList.
			userList.addAll(this.getAddSelectedUser().getUserDetails());

			Iterator<UserDetailTO> iterator = this.getAddSelectedUser().getUserDetails().iterator();

			while (iterator.hasNext())
			{
				UserDetailTO userTO = iterator.next();
				// A user name already in personlist is skipped, so adding the same user twice
				// creates one row.
				if (personlist.get(userTO.getUserName()) == null)
				{
					personlist.put(userTO.getUserName(), userTO);
					Data data = new DataImpl();

					data.addValue("UserName", userTO.getUserName());

					// Table values come straight from the popup's UserDetailTO, with no service
					// call.
					data.addValue("TelephoneNumber", userTO.getTelephoneNo());

					data.addValue("MobileNumber", userTO.getMobileNo());

					data.addValue("Email", userTO.getEmailId());

					data.addValue("UserID", userTO.getUserId());

					data.addValue("IdentificationNumber", userTO.getIdentificationNo());

					selectedUserData.add(data);

				}

			}
			if (selectedUserData != null && selectedUserData.size() > 0)
			{
				userDetailsPanel.addToTable(selectedUserData);
				getUserDetailsPanel().getRemoveSelected().setEnabled(true);
			}
			// With SINGLE selected and exactly one user, the delivery tab is filled from that
			// user's person record and name and ID are locked, as the Direct listener does; the
			// loop runs once.
			if (getQuantityCmbox().getSelectedItem().equals(TokenOrderDropDown.SINGLE.getValue()) && personlist != null && personlist.size() == 1)
			{
				Set sePer = personlist.keySet();
				Iterator ite1 = sePer.iterator();
				while (ite1.hasNext())
				{
					UserDetailTO uD = personlist.get(ite1.next());
					PersonListQueryTO to = new PersonListQueryTO();
					to.setPersonKey(uD.getPersonKey());
					PersonTO pTO = getPerson(to);
					setDeliveryDetails(pTO);
					this.getDeliveryDetailsPanel().getDirect().setSelected(true);
					this.getDeliveryDetailsPanel().getFirstName().setEnabled(false);
					this.getDeliveryDetailsPanel().getLastName().setEnabled(false);
					this.getDeliveryDetailsPanel().getIdentificationType().setEnabled(false);
					this.getDeliveryDetailsPanel().getIdentificationNumber().setEnabled(false);
					this.getDeliveryDetailsPanel().getThirdParty().setSelected(false);
				}
			}

		}

		// Always returns null.
		return null;
	}

	/**
	 * Fetches one person record through the "DesignatedUserDetails" flow.
	 */
	private PersonTO getPerson(PersonListQueryTO to)
	{
		return (PersonTO) FlowFactory.getInstance().getFlowController().getTO("DesignatedUserDetails", to);
	}

	/**
	 * Check whether the screen data elements are valid before continuing.
	 * 
	 * @return boolean
	 * @param action
	 *            Type of action being performed.
	 */
	@Override
	public boolean validateScreen(String action)
	{
		// Messages are reset for every action, but only "Save" is validated; any other action
		// returns true at once.
		resetMessage();
		if ("Save".equals(action)){
		// A Save of a BULK order with exactly one row in the user table asks for confirmation
		// first. Answering yes then runs the field checks in validateScreenElements before
		// returning.
		if (TokenOrderDropDown.BULK.getValue().equalsIgnoreCase((String) this.getQuantityCmbox().getSelectedItem()) && this.getUserDetailsPanel().userDetailsTable.getSBTable3().getRowCount() == 1 ){
			SBMessage message=new SBMessage(SBMessage.WARNING,  "WRNconfirmTokenOrderSubmission");
		     
			String[] options = {"INIyes", "INIno"};

			int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog(message, "INIwarning", 0,
					2, options);

		   if (returnValue == 0){
			removeErrors();
			ArrayList<SBMessage> errorMessages = validateScreenElements();
			if (errorMessages.size() > 0)
			{
				showMessages(errorMessages,
						"gERRmultipleErrorsOnData");
				revalidate();
				repaint();
				return false;
			}
			return true;
		   } else {
			   // Declining moves to the users tab (index 1) and blocks the save.
			   this.getTabbedPane().setSelectedIndex(1);
			return false;
		   }
		 } else {
		
		// Every Save that is not a single-row BULK order is validated directly, without asking.
		removeErrors();
		ArrayList<SBMessage> errorMessages = validateScreenElements();
		if (errorMessages.size() > 0)
		{
			showMessages(errorMessages,
					"gERRmultipleErrorsOnData");

			revalidate();
			repaint();
		
			return false;


		}

		return true;
	} // Save
		
		}
		return true;

	}


	/**
	 * Clears every marker validateScreenElements can set, users excepted since that check marks no
	 * field; it reads both panels' fields directly, so both must already exist.
	 */
	protected void removeErrors(){
		
		deliveryDetailsPanel.telephoneNo.resetError();
		deliveryDetailsPanel.alternativeNo.resetError();
		deliveryDetailsPanel.mobileNo.resetError();
		deliveryDetailsPanel.addressLine1.resetError();
		deliveryDetailsPanel.country.resetError();
		deliveryDetailsPanel.state.resetError();
		deliveryDetailsPanel.city.resetError();
		deliveryDetailsPanel.post.resetError();
	    deliveryDetailsPanel.getEmail().resetError();
	    personDetailsPanelPanel.designatedPerson.resetError();
	
	}
	/**
	 * Shows all the messages for the screen through a hyperlink.
	 * 
	 * @param messages
	 *            List
	 * @param defaultMsgKey
	 *            String
	 */
	public void showMessages(List<SBMessage> messages, String defaultMsgKey)
	{
		// The default message gets the translated "view all errors" hyperlink text as its
		// parameter; orderDetailPnl must already have been built by initializeScreen.
		String[] defaultMsgParams =
		{ Internationalizer.getInstance().retrieveValue("gMSGhyperlinkViewAllErrors") };
		this.orderDetailPnl.setMessages(messages, defaultMsgKey, defaultMsgParams, 0);

		this.orderDetailPnl.setVisible(true);
	}

	/**
	 * Helper to set data on Designated Person details tab
	 * 
	 */

	public void setDataOnDpDetails(PersonTO to)
	{
		// Fills and shows the designated-person details and does nothing for null; the caller sets
		// the user-name text itself. Contact and address groups are only shown when that part of
		// the record is present.
		if (to != null)
		{
			this.getPersonDetailsPanel().getUserId().setText(to.getPersonID());
			this.getPersonDetailsPanel().getUserId().setVisible(true); 
            this.getPersonDetailsPanel().getUserName().setVisible(true);
		   
		
			this.getPersonDetailsPanel().getIdentificationNo().setText(to.getIdentificationNumber());
			this.getPersonDetailsPanel().getIdentificationNo().setVisible(true);
			if (to.getPersonContactDetailsTO() != null)
			{
				this.getPersonDetailsPanel().getTelephoneNo().setText(to.getPersonContactDetailsTO().getPhoneNumber());
				this.getPersonDetailsPanel().getTelephoneNo().setVisible(true);
				this.getPersonDetailsPanel().getMobileNo().setText(to.getPersonContactDetailsTO().getMobileNumber());
				this.getPersonDetailsPanel().getMobileNo().setVisible(true);
				this.getPersonDetailsPanel().getEmail().setText(to.getPersonContactDetailsTO().getEmailAddress());
                this.getPersonDetailsPanel().getEmail().setVisible(true);
			}
			if (to.getPersonPostalAddressTO() != null)
			{
				this.getPersonDetailsPanel().getAddressLine1().setText(to.getPersonPostalAddressTO().getPostalAddressLine1());
				this.getPersonDetailsPanel().getAddressLine1().setVisible(true);
				this.getPersonDetailsPanel().getAddressLine2().setText(to.getPersonPostalAddressTO().getPostalAddressLine2());
				this.getPersonDetailsPanel().getAddressLine2().setVisible(true);
				this.getPersonDetailsPanel().getState().setText(to.getPersonPostalAddressTO().getPostalAddressState());
				this.getPersonDetailsPanel().getState().setVisible(true);
				this.getPersonDetailsPanel().getCity().setText(to.getPersonPostalAddressTO().getPostalAddressCity());
				this.getPersonDetailsPanel().getCity().setVisible(true);
				// The stored country code is turned into display text through countrymap, falling
				// back to the code itself.
				this.getPersonDetailsPanel().getCountry().setText(getKeyFromValue(countrymap, to.getPersonPostalAddressTO().getPostalAddressCountryCode()).toString());
				this.getPersonDetailsPanel().getCountry().setVisible(true);
				this.getPersonDetailsPanel().getPost().setText(to.getPersonPostalAddressTO().getPostalAddressPostCode());
				this.getPersonDetailsPanel().getPost().setVisible(true);
		
			}

		}

	}
	
	
	/**
	 * Despite the name, it matches the value against the map's keys case-insensitively and returns
	 * the mapped value as a String. For example, with {"ZA" → "South Africa"}, "za" returns "South
	 * Africa"; "XX" returns "XX" unchanged; null returns "".
	 */
	public static Object getKeyFromValue(HashMap hashMap, Object value)
	{
		if (value != null)
		{
			for (Object code : hashMap.keySet())
			{
				if ((code.toString()).equalsIgnoreCase(value.toString()))
				{

					return (String.valueOf(hashMap.get(code)));

				}
			} 
			return value;

		}
		else
		{
			return "";
		}

	}

	/**
	 * Removes the selected table rows and their users from personlist. When the last user goes,
	 * Add User is re-enabled, Remove Selected is disabled, and on SINGLE orders the auto-filled
	 * delivery fields are cleared.
	 */
	public void removeSelectedRows()
	{
		int[] selectedRows = this.getUserDetailsPanel().getUserDetailsTable().getSBTable3().getSelectedRows();
		this.getUserDetailsPanel().getUserDetailsTable().getSBTable3().getRowCount();

		// The indices are boxed to Integer so they can be sorted with Collections.reverseOrder.
		Integer[] rows = new Integer[selectedRows.length];

		for (int j = 0; j < rows.length; j++)
		{
			int value = selectedRows[j];
			rows[j] = value;
		}

		// remove from the bottom up so the remaining row indices stay valid
		Arrays.sort(rows, Collections.reverseOrder());

		// For example, selected rows [1, 3] are handled as 3 then 1; each row's data is read
		// before removeRow, because removal shifts the later rows.
		for (int i = 0; i < rows.length; i++)
		{
			Data data = this.getUserDetailsPanel().getUserDetailsTable().getSBTable3().getDataForRow(rows[i]);
			this.personlist.remove(data.getValue("UserName"));
			if (personlist.size() == 0)
			{
				this.getUserDetailsPanel().getRemoveSelected().setEnabled(false);
				this.getUserDetailsPanel().getAddUser().setEnabled(true);
				if (getQuantityCmbox().getSelectedItem().equals(TokenOrderDropDown.SINGLE.getValue()))
				{
					
					this.getDeliveryDetailsPanel().getIdentificationNumber().setText("");
					this.getDeliveryDetailsPanel().getTelephoneNo().setText("");
					this.getDeliveryDetailsPanel().getAddressLine1().setText("");
					this.getDeliveryDetailsPanel().getAddressLine2().setText("");
					this.getDeliveryDetailsPanel().getCountry().setSelectedIndex(-1);
					this.getDeliveryDetailsPanel().getState().setText("");
					this.getDeliveryDetailsPanel().getCity().setText("");
					this.getDeliveryDetailsPanel().getPost().setText("");
					this.getDeliveryDetailsPanel().getSpecialDeliveryDetails().setText("");
					this.getDeliveryDetailsPanel().getDocumentVerifyDetails().setText("");
					
				}
			}
			this.getUserDetailsPanel().getUserDetailsTable().getSBTable3().removeRow(rows[i]);

		}

	}
	
	
	/**
	 * Maps the three fixed identification-type keys to combo values and returns null for any other
	 * key; the key must be non-null because of longValue.
	 */
	public String getIdentificationType(Long key)
	{
		String returnValue= null;
		if (key.longValue()== 1000L){
			returnValue =TokenOrderDropDown.PASSPORT.getValue();
		}else if (key.longValue()== 1001L){
			returnValue =TokenOrderDropDown.DL.getValue();
		}else if (key.longValue() == 1002L){
			returnValue=TokenOrderDropDown.SAID.getValue();
		}
		return returnValue;
	}
	
	

	

	/**
	 * Left-aligned flow panel holding only the visible delete button.
	 */
	private SBPanel getdelSbPanel()
	{
		if (deleteButtonPanel == null)
		{
			deleteButtonPanel = new SBPanel();
			deleteButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
			deleteButtonPanel.add(getBtnDelete(), null);
		}
		return deleteButtonPanel;
	}

	/**
	 * Get Delete Button.
	 * 
	 * @return SBI18NButton
	 */
	protected SBI18NButton getBtnDelete()
	{
		// Built once with access list "SelfAdminTokenOrderDelete". After a yes (index 0) it clicks
		// the "Delete" navigation button, so the delete action only fires after confirmation.
		if (btnDelete == null)
		{
			List<String> faps = new ArrayList<String>();
			faps.clear();
			faps.add("SelfAdminTokenOrderDelete");
			btnDelete = new SBI18NButton("INIdelete", faps);

			btnDelete.setPreferredSize(new Dimension(100, HEIGHT));
			btnDelete.addActionListener(new ThreadedActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent actionEvent)
				{
					String[] options = { "INIyes", "INIno" };

					int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog("gWRNdelete", "INIwarning", 0, 2, options);
					if (0 == optionSelected)
					{
						CVACreateLateralTokenOrders.this.getdelButton().doClick();
					}
				}
			});
		}
		return btnDelete;
	}

	/**
	 * Built once; only btnDelete's listener clicks it.
	 */
	protected SBNavButton getdelButton()
	{
		if (deleteBtn == null)
		{
			deleteBtn = new SBNavButton("Delete", "INIdelete");
			deleteBtn.setPreferredSize(new Dimension(100, HEIGHT));
		}
		return deleteBtn;
	}
	
	/**
	 * Returns false to allow leaving only after the user confirms, clearing RoleHelper's cached
	 * data first; a no returns true and keeps the screen open.
	 */
	public boolean abortBackEvent() {
		String[] options = { "INIyes", "INIno" };
		int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(
				"gWRNcancel", "INIwarning",
				0,
				2, options);

		if (0 == optionSelected) {
			RoleHelper.clearCachedData();
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Reads the quantities field, not the combo, so callers must update quantities first, as the
	 * quantity listener does. BULK forces third-party delivery with name and ID editable; SINGLE
	 * or null selects Direct and locks name and ID.
	 */
	void setupDeliveryDetailsBasedOnQuantity(){
		if (quantities != null && quantities.equals(TokenOrderDropDown.BULK.getValue())){
			getUserDetailsPanel().getRemoveSelected().setEnabled(true);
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
	

	/*
	 * ----------------------Getters/Setters---------------------
	 */
	public String getBankCountry()
	{
		return bankCountry;
	}

	public void setBankCountry(String bankCountry)
	{
		this.bankCountry = bankCountry;
	}

	/**
	 * @return the orderNumber
	 */
	public long getOrderNumber()
	{
		return orderNumber;
	}

	/**
	 * @param orderNumber
	 *            the orderNumber to set
	 */
	public void setOrderNumber(long orderNumber)
	{
		// Must be set before setInitializationDataOnScreen, which queries the order by this
		// number.
		this.orderNumber = orderNumber;
	}

	/**
	 * @return the customerKey
	 */
	public Long getCustomerKey()
	{
		return customerKey;
	}

	/**
	 * @param customerKey
	 *            the customerKey to set
	 */
	public void setCustomerKey(Long customerKey)
	{
		// Must be set before fetchInitializationData builds its query.
		this.customerKey = customerKey;
	}

	/**
	 * @return the createDate
	 */
	public Long getCreateDate()
	{
		return createDate;
	}

	/**
	 * @param createDate
	 *            the createDate to set
	 */
	public void setCreateDate(Long createDate)
	{
		this.createDate = createDate;
	}

	/**
	 * @return the crudTo
	 */
	public TokenOrderCRUDTO getCrudTo()
	{
		return crudTo;
	}

	/**
	 * @param crudTo
	 *            the crudTo to set
	 */
	public void setCrudTo(TokenOrderCRUDTO crudTo)
	{
		this.crudTo = crudTo;
	}

	/**
	 * @return the quantities
	 */
	public String getQuantities()
	{
		return quantities;
	}

	/**
	 * @param quantity
	 *            the quantities to set
	 */
	public void setQuanties(String quantity)
	{
		// Sets the quantity baseline used by processPopupAdd and
		// setupDeliveryDetailsBasedOnQuantity.
		this.quantities = quantity;
	}

	/**
	 * @return the personlist
	 */
	public HashMap<String, UserDetailTO> getPersonlist()
	{
		return personlist;
	}

	/**
	 * @param personlist
	 *            the personlist to set
	 */
	public void setPersonlist(HashMap<String, UserDetailTO> personlist)
	{
		// Replaces the map that validation, row removal and Save all use.
		this.personlist = personlist;
	}

	@Override
	public AbstractCRUDTO getCRUDTO()
	{
		// Null until notifyAction has handled Save or Delete.
		if (crudTo != null)
		{
			return crudTo;

		}
		return null;
	}

	@Override
	public void setCRUDTO(TransferObject transferObject)
	{
		// Any transfer object that is not a TokenOrderCRUDTO throws ClassCastException here.
		this.crudTo = (TokenOrderCRUDTO) transferObject;

	}

	public void setScreenName(String screenName)
	{
		this.screenName = screenName;
	}

	/**
	 * @return the selectedUserData
	 */
	public List<Data> getSelectedUserData()
	{
		return selectedUserData;
	}

	/**
	 * @param selectedUserData
	 *            the selectedUserData to set
	 */
	public void setSelectedUserData(List<Data> selectedUserData)
	{
		this.selectedUserData = selectedUserData;
	}

	/**
	 * @return the orderTypes
	 */
	public String getOrderTypes()
	{
		return orderTypes;
	}

	/**
	 * @param orderTypes
	 *            the orderTypes to set
	 */
	public void setOrderTypes(String orderTypes)
	{
		this.orderTypes = orderTypes;
	}

	public UserDetailsListTO getAddSelectedUser()
	{
		return addSelectedUser;
	}

	public void setAddSelectedUser(UserDetailsListTO addSelectedUser)
	{
		// Must be called before processPopupAdd, which reads these users.
		this.addSelectedUser = addSelectedUser;
	}

	/**
	 * @return the dpList
	 */
	public HashMap<String, UserDetailTO> getDpList()
	{
		return dpList;
	}

	/**
	 * @param dpList
	 *            the dpList to set
	 */
	public void setDpList(HashMap<String, UserDetailTO> dpList)
	{
		this.dpList = dpList;
	}

	/**
	 * @return the userList
	 */
	public List<UserDetailTO> getUserList()
	{
		return userList;
	}

	/**
	 * @param userList
	 *            the userList to set
	 */
	public void setUserList(List<UserDetailTO> userList)
	{
		this.userList = userList;
	}

	/**
	 * @return the screenName
	 */
	public String getScreenName()
	{
		return screenName;
	}

	/**
	 * Button whose access flag is fixed at construction from CheckFAP; setEnabled(true) only
	 * enables it when access was granted, and every other call disables it.
	 */
	class CustomSBI18NButton extends SBI18NButton
	{
		private static final long serialVersionUID = 1856351605563025495L;
		boolean hasAccess;

		public CustomSBI18NButton(String btnTextKey, List<String> faps)
		{
			super(btnTextKey, faps);
			hasAccess = CheckFAP.isFAPSValid(faps);
		}

		@Override
		public void setEnabled(boolean enable)
		{
			if (enable && hasAccess)
			{
				super.setEnabled(true);
			}
			else
			{
				super.setEnabled(false);
			}
		}
	}
}
