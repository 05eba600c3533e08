/*
 * Swing popup that lets an operator search a customer's users by user name, user id or
 * identification number, lists the matches in a table, and hands the chosen rows back as a
 * UserDetailsListTO. The screen framework builds the layout, then fetchInitializationData runs a
 * first query, and setInitializationDataOnScreen wires the search and reset buttons. A search goes
 * through populateQueryoTOFromAdvancedSearchPanel, performSearch and populateTableWithData, which
 * shares results through the fields listTO and curList. When "AddSelected" is pressed,
 * notifyAction resolves the selected rows back to transfer objects through curList and removes
 * them from the table. The order type, quantity and customer key setters are meant to be called
 * before layout and fetch, since both read those values.
 */
package za.co.sb.admin.client.cva.tokenorder.view;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ListSelectionModel;

import za.co.sb.admin.to.tokenorder.TokenOrderQueryTO;
import za.co.sb.admin.to.tokenorder.UserDetailTO;
import za.co.sb.admin.to.tokenorder.UserDetailsListTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.field.StateAwareField;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.ListQueryTransferObject;
import za.co.sb.core.to.TransferObject;

public class CVAAddUsersPopup extends SBPanel implements ScreenComponent {

	private SBPanel advanceSearchPanel = null;
	private SBPanel buttonPanel = null;
    private SBTextField userName = null;
	private SBTextField userId = null;
	private SBTextField idNo = null;
	private SBI18NButton search = null;
	private SBI18NButton reset = null;
    private SBScrollableTable3 userListTable = null;
    private SBNavButton addSelected;
	private SBNavButton close;
	private UserDetailsListTO addSelectedUser;
	private List<Data> selectedUserData;

	/**
	 * Message key shown when a search returns no rows or every row is filtered out.
	 */
	private String msg = "gMSGnoMatchingResults";

	private String className = CVAAddUsersPopup.class.getName();
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
	/**
	 * True when the last search included an identification number; populatePersonListTable then
	 * keeps only users whose identification number is non-null.
	 */
	private boolean identificationNoflag = false;
	private TokenOrderQueryTO userAccountListQueryTO = null;
	/**
	 * Current results keyed by user name, rebuilt on every populate; notifyAction uses it to turn
	 * a selected row's "UserName" cell back into its UserDetailTO.
	 */
	private Hashtable<String, UserDetailTO> curList;
	private UserDetailsListTO userList;
	private UserDetailsListTO listTO;
	/**
	 * Set to true by the reset action and cleared at the end of each performSearch; while true, an
	 * empty search skips the mandatory-field message and populateTableWithData does not fill the
	 * table.
	 */
	public boolean flag = false;
	/**
	 * Message key shown when a search is submitted with all three criteria blank.
	 */
	private String fieldMsg = "gMSGMandatory";
	private String orderTypes;
	private String quantities;
	/**
	 * Null means performSearch falls back to the logged-in user's customer key;
	 * fetchInitializationData passes it through unchanged.
	 */
	private Long customerKey = null;

	@Override
	public void initializeAndLayoutComponents() {
		initialize();
	}

	private void initialize() {

		FluentGridBagHelper helper = new FluentGridBagHelper(this);

		// Search panel and buttons take only width; the table row gets all spare vertical space.
		helper.weightX(1.0f).weightY(0.0f).fillHoriz().add(this.getAdvancedSearchPanel())
			.newRow().weightX(1.0f).weightY(1.0f).fillBoth().add(this.getTablePanel())
			.newRow().weightX(1.0f).weightY(0.0f).fillHoriz().anchorS().add(this.getButtonsPanel());
	}

	private SBPanel getTablePanel() {
		SBPanel panel = new SBPanel();
		FluentGridBagHelper helper = new FluentGridBagHelper(panel);

		helper.weightX(1.0f).weightY(1.0f).fillBoth().add(this.getUserListTable());

		return panel;

	}

	protected SBPanel getAdvancedSearchPanel() {
		if (advanceSearchPanel == null) {
			advanceSearchPanel = new SimpleFieldContainer();
			FluentGridBagHelper helper = new FluentGridBagHelper(advanceSearchPanel);
			StateAwareField userName = new StateAwareField("firstName", this.getUserName(), false, FillBehavior.NONE,"INIuserName");
			StateAwareField userId = new StateAwareField("lastName", this.getUserId(), false, FillBehavior.NONE,"INIuserIdPerson");
			StateAwareField idNo = new StateAwareField("identificationType", this.getIdNo(), false, FillBehavior.NONE,"INIidNo");
			StateAwareField submitButton = new StateAwareField("submitButton", this.getSubmit(), false, FillBehavior.NONE,"INIempty");
			StateAwareField resetButton = new StateAwareField("resetButton", this.getReset(), false, FillBehavior.NONE,"INIempty");

			this.advanceSearchPanel.setBorder(new SBI18NTitledBorder("INISearchForUser"));

			helper.weightX(1.0f).fillHoriz().add(userName).add(userId).add(idNo)
					.add(submitButton).add(resetButton);
		}
		return advanceSearchPanel;
	}

	private SBTextField getUserName() {
		if (userName == null) {
			// Fixed at 150x22 for preferred, minimum and maximum so the three criteria fields stay
			// the same size in the grid; the other two getters repeat this.
			userName = new SBTextField(35);
			userName.setPreferredSize(new Dimension(150, 22));
			userName.setMaximumSize(new Dimension(150, 22));
			userName.setMinimumSize(new Dimension(150, 22));
			userName.setSize(new Dimension(150, 22));
		}
		return userName;
	}

	private SBTextField getUserId() {
		if (userId == null) {
			userId = new SBTextField(35);
			userId.setPreferredSize(new Dimension(150, 22));
			userId.setMaximumSize(new Dimension(150, 22));
			userId.setMinimumSize(new Dimension(150, 22));
			userId.setSize(new Dimension(150, 22));
		}
		return userId;
	}

	private SBTextField getIdNo() {
		if (idNo == null) {
			idNo = new SBTextField(35);
			idNo.setPreferredSize(new Dimension(150, 22));
			idNo.setMaximumSize(new Dimension(150, 22));
			idNo.setMinimumSize(new Dimension(150, 22));
			idNo.setSize(new Dimension(150, 22));
		}
		return idNo;
	}

	private SBI18NButton getSubmit() {
		if (search == null) {
			search = new SBI18NButton("INIsearch");
		}
		return search;
	}

	private SBI18NButton getReset() {
		if (reset == null) {
			reset = new SBI18NButton("INIreset");
		}
		return reset;
	}

	private SBScrollableTable3 getUserListTable() {

		if (userListTable == null) {
			// Column layout comes from the classpath resource addUser.xml, found through the
			// context class loader.
			InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("addUser.xml");
			userListTable = new SBScrollableTable3(new SBTable3(inputStream));
				// getQuantities must already be set when the layout is built for single-row
				// selection to apply; otherwise the table keeps its default mode.
				if(TokenOrderDropDown.SINGLE.getValue().equals(getQuantities())){
				userListTable.getSBAbstractTable3().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
 			}
		}
		return userListTable;
	}

	private SBPanel getButtonsPanel() {
		if (buttonPanel == null) {
			buttonPanel = new SBPanel();
			FluentGridBagHelper helper = new FluentGridBagHelper(buttonPanel);
			helper.weightX(1.0f).anchorW().add(getAddSelected()).anchorE().add(getClose());
		}
		return buttonPanel;
	}

    public SBNavButton getAddSelected() {
        if(addSelected == null) {
            addSelected = new SBNavButton("AddSelected", "INIaddSelected");
        }
        return addSelected;
    }

	public SBNavButton getClose() {
		if(close == null) {
			close = new SBNavButton("Close", "INIclose");
		}
		return close;
	}

	@Override
	public Object fetchInitializationData() {
		// Throws NullPointerException if setQuantities was never called; BULK widens selection to
		// multiple intervals after the table exists.
		if (quantities.equals(TokenOrderDropDown.BULK.getValue())) {
			userListTable.getSBAbstractTable3().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}
		TokenOrderQueryTO queryTO = new TokenOrderQueryTO();
		queryTO.setOrderType(orderTypes);
		queryTO.setCustomerKey(getCustomerKey());
		// The local listTO shadows the field, so this initial result is returned to the caller
		// without being stored for the search listener.
		UserDetailsListTO listTO = (UserDetailsListTO) FlowFactory.getInstance().getFlowController().getTO("DesignatedActiveCustomerUserListPopup", queryTO);
		flag = false;
		return listTO;
	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {

		this.getReset().addActionListener(new ResetAction());
		// Runs the three steps in order: the query TO must be built first because performSearch
		// reads the field userAccountListQueryTO, and populateTableWithData reads the field listTO
		// that performSearch assigns.
		this.getSubmit().addActionListener(	new ThreadedActionListener() {

			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				populateQueryoTOFromAdvancedSearchPanel();
				performSearch(userAccountListQueryTO);
				populateTableWithData(listTO);
			}
		});
	}

	/**
	 * Blank or whitespace-only input becomes null so performSearch can treat it as "not given";
	 * for example, "  " for user id sets userId to null, while " jdoe " becomes "jdoe".
	 */
	protected ListQueryTransferObject populateQueryoTOFromAdvancedSearchPanel() {
		userAccountListQueryTO = new TokenOrderQueryTO();

		// Set User Name search criteria from advanced search
		if (getUserName().getText() != null && !getUserName().getText().trim().isEmpty()) {
			userAccountListQueryTO.setUserName(getUserName().getText().trim());
		} else {
			userAccountListQueryTO.setUserName(null);
		}
		// Set User Id search criteria from advanced search
		if (getUserId().getText() != null && !getUserId().getText().trim().isEmpty()) {
			userAccountListQueryTO.setUserId(getUserId().getText().trim());
		} else {
			userAccountListQueryTO.setUserId(null);
		}
		// IdentificationNo
		if (getIdNo().getText() != null && !getIdNo().getText().trim().isEmpty()) {
			userAccountListQueryTO.setExternalId(getIdNo().getText().trim());
			identificationNoflag = true;
		} else {
			userAccountListQueryTO.setExternalId(null);
			identificationNoflag = false;
		}
		return userAccountListQueryTO;
	}

	private Object performSearch(TransferObject queryTO) {

		// Clears the table before querying so stale rows never remain if the query fails or is
		// skipped.
		userListTable.getSBTable3().setData(new ArrayList<Data>());
		//set customerKey search criteria
		userAccountListQueryTO.setCustomerKey(getCustomerKey() != null ? getCustomerKey() : UserSingleton.getCustomerKey());

		TokenOrderQueryTO qTO = (TokenOrderQueryTO) queryTO;
		qTO.setOrderType(orderTypes);
		// Starts from an empty list, so when no query runs the caller still gets a non-null
		// result.
		listTO = new UserDetailsListTO();
		// With all three criteria null and flag false, no query runs and the mandatory message is
		// shown; with all null and flag true, neither branch runs.
		if (qTO.getUserName() == null && qTO.getUserId() == null && qTO.getExternalId() == null && !flag) {
			this.resetScreen();

			SBMessage[] message = new SBMessage[1];

			userListTable.getSBTable3().setData(new ArrayList<Data>());
			message[0] = new SBMessage(SBMessage.INFORMATION, fieldMsg);
			this.setMessage(message[0]);
		}

		else if (qTO.getUserName() != null || qTO.getUserId() != null || qTO.getExternalId() != null || !flag) {
			this.resetScreen();
			listTO = (UserDetailsListTO) FlowFactory.getInstance().getFlowController().getTO("DesignatedActiveCustomerUserListPopup", qTO);

			flag = true;
		}
		// flag is always false on return, so the following populateTableWithData call can fill the
		// table.
		flag = false;
		return listTO;
	}

	@Override
	public void populateTableWithData(Object obj) {

		userList = (UserDetailsListTO) obj;
		// A non-empty list fills the table only while flag is false; a null or empty details list
		// clears the table and shows the no-match message instead.
		if (userList != null && userList.getUserDetails() != null && userList.getUserDetails().size() > 0	&& !flag) {

			populatePersonListTable(userList);		  	
	  } else if (userList.getUserDetails() == null || userList.getUserDetails().size() < 1) {

		    userListTable.getSBTable3().setData(new ArrayList<Data>());
			SBMessage[] message = new SBMessage[1];

			message[0] = new SBMessage(SBMessage.INFORMATION, msg);
			this.setMessage(message[0]);
	  }
   }

	private void populatePersonListTable(UserDetailsListTO userList) {
		log.logp(Level.FINE, className, "populatePersonListTable",
				"Entering into UserAccountUserPopUp.populatePersonListTable() method");
		// Hashtable rejects null keys, so every user kept here needs a non-null user name, and
		// users sharing a name collapse into one row, with the last one kept.
		curList = new Hashtable<>();
		List<Data> dataListForUser = new ArrayList<>();
		List<UserDetailTO> userTOs = userList.getUserDetails();
		if(userTOs == null || userTOs.size() <= 0) {
			//NO-OP
		} else {
			for (Iterator<UserDetailTO> iterator = userTOs.iterator(); iterator.hasNext();) {
				UserDetailTO userTO = iterator.next();
				// Example: searching by ID with three results, one lacking an identification
				// number, leaves two entries in curList.
				if ((identificationNoflag && userTO.getIdentificationNo() != null) || !identificationNoflag) {
					curList.put(userTO.getUserName(), userTO);
				}
			}
			Enumeration<UserDetailTO> users = curList.elements();
			// Rows follow the Hashtable's enumeration order, not the order the service returned.
			for(int i=0; i<curList.size();i++){
				UserDetailTO d = users.nextElement();
				Data data = new DataImpl();
				data.addValue("UserName", d.getUserName());
				data.addValue("UserId", d.getUserId());
				data.addValue("IdentificationNo", d.getIdentificationNo());
				dataListForUser.add(data);
			}
		}

		userListTable.getSBTable3().setData(dataListForUser);
		// Uses the sorter's view count so the no-match message also appears when filtering leaves
		// zero visible rows.
		if (userListTable.getSBTable3().getSorter().getViewRowCount() == 0) {
			SBMessage[] message = new SBMessage[1];
			message[0] = new SBMessage(SBMessage.INFORMATION, msg);
			this.setMessage(message[0]);
	    }
		log.logp(Level.FINE, className, "populatePersonListTable",
				"Exiting from UserAccountUserPopUp.populatePersonListTable() method");
	}

	@Override
	public void notifyAction(String actionKey) {

		if ("AddSelected".equals(actionKey)) {

			addSelectedUser = new UserDetailsListTO();
			selectedUserData = new ArrayList<Data>();
			// Selected indices are view positions; each is converted to a model index for removal,
			// while getDataForRow is given the view index.
			int[] selectRow = userListTable.getSBAbstractTable3()
					.getSelectedRows();
			List<Integer> removeList = new ArrayList<Integer>();
			for (int i = 0; i < selectRow.length; i++) {
				int modelRow = userListTable.getSBAbstractTable3()
						.convertRowIndexToModel(selectRow[i]);
				Data data = userListTable.getSBAbstractTable3()
						.getDataForRow(selectRow[i]);
				removeList.add(modelRow);
				// Looks the row up by user name in curList, so a row whose name is no longer in
				// curList adds null.
				addSelectedUser.addUserDetail(curList.get(data
						.getValue("UserName")));
				selectedUserData.add(data);
			}
			setAddSelectedUser(addSelectedUser);
			setSelectedUserData(selectedUserData);

			// Removes from the highest model index down so earlier removals don't shift later
			// ones; for model rows 2 and 5, removing 5 first leaves row 2 where it was, whereas
			// removing 2 first would move 5 to 4.
			Collections.sort(removeList, Collections.reverseOrder());
			for (int i = 0; i < removeList.size(); i++) {
				userListTable.getSBTable3().getTableModel()
						.removeRow(removeList.get(i));
			}
		}
	}

	/**
	 * Clears criteria, table and message in the background task and sets flag so a following empty
	 * search shows no mandatory message.
	 */
	private class ResetAction extends ThreadedActionListener {

		@Override
		public Object performBackgroundTask(ThreadedActionContext actionContext) {
			flag = true;
			resetMessage();
			resetScreen();
			return null;
		}

		@Override
		public void updateScreen(ThreadedActionContext actionContext) {
			// reset method will call in above method
			return;
		}
	}

	/**
	 * Uses the lazy getters, so it works even before the components have been laid out.
	 */
	private void resetScreen() {
		getUserName().setText("");
		getUserId().setText("");
		getIdNo().setText("");
		getUserListTable().getSBTable3().setData(new ArrayList<Data>());
		resetMessage();
	}

	public void setAddSelectedUser(UserDetailsListTO addSelectedUser) {
		this.addSelectedUser = addSelectedUser;
	}

	public UserDetailsListTO getAddSelectedUser() {
		return addSelectedUser;
	}

	public void setSelectedUserData(List<Data> selectedUserData) {
		this.selectedUserData = selectedUserData;
	}

	public List<Data> getSelectedUserData() {
		return selectedUserData;
	}

	public String getOrderTypes() {
		return orderTypes;
	}

	public void setOrderTypes(String orderType) {
		this.orderTypes =orderType;
	}

	public String getQuantities() {
		return quantities;
	}

	public void setQuantities(String quantity) {
		this.quantities =quantity;
	}

	public Long getCustomerKey() {
		return customerKey;
	}

	public void setCustomerKey(Long customerKey) {
		this.customerKey = customerKey;
	}
}
