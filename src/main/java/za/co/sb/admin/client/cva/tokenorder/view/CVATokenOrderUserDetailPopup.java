/*
 * Popup panel that lists the user details of one token order in a table, with a Close button below
 * it. The caller sets the selected order number first. fetchInitializationData then puts that
 * number into a query, asks the flow controller for "UserDetailsPopup" data, and returns the
 * result. setInitializationDataOnScreen passes that result to setUpTable, which turns each user
 * detail into a table row. setUpTable writes straight to the table field, so initialize or
 * getSBScrollableTable must have built the table before any data arrives.
 */
package za.co.sb.admin.client.cva.tokenorder.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.admin.to.tokenorder.TokenOrderQueryTO;
import za.co.sb.admin.to.tokenorder.UserDetailTO;
import za.co.sb.admin.to.tokenorder.UserDetailsListTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

public class CVATokenOrderUserDetailPopup extends SBPanel implements ScreenComponent {

	private static final long		serialVersionUID	= 1L;
	private SBPanel					pnlDetails;
	private TokenOrderQueryTO		tokenOrderQueryTO;

	private SBScrollableTable3		tblTokenOrders		= null;
	private SBNavButton				closeBtn			= null;

	private UserDetailsListTO		userDetailsListTO	= null;
	/**
	 * Order the popup is showing. It goes into the query and prefixes each detail number in the
	 * table.
	 */
	private Long 					selectedOrderNumber = null;

	public CVATokenOrderUserDetailPopup() {
		super();
	}

	public void initialize() {

		// Layout
		setLayout(new GridBagLayout());

		// This local holds constraints, not the panel. A gridwidth of 0 is
		// GridBagConstraints.REMAINDER, so the details panel fills the rest of row 0.
		GridBagConstraints pnlDetails = new GridBagConstraints(0, 0, 0, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 2, 5, 2), 0, 0);

		add(setUpDetailsPanel(), pnlDetails);

		// The Close button sits alone in row 1, kept at its own size and anchored top-right.
		GridBagConstraints gcCloseBtn = new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(5, 5, 10, 15), 0, 0);

		add(getCloseBtn(), gcCloseBtn);
	}

	@Override
	public void initializeAndLayoutComponents() {
		initialize();
	}

	@Override
	public void notifyAction(String actionKey) {
	}

	@Override
	public void showErrorPopup() {
	}

	public Boolean validateInputTextField(String description, String value) {
		return false;
	}

	/**
	 * A method for building the user details table
	 **/
	public SBScrollableTable3 getSBScrollableTable() {
		// Builds the table once, using column definitions loaded from an XML resource found
		// through the thread's context class loader.
		if (tblTokenOrders == null) {

			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			InputStream inputStream = loader.getResourceAsStream("ch_CVAViewTokenOrdersUserDetailPopUp.xml");

			tblTokenOrders = new SBScrollableTable3(new SBTable3(inputStream));
		}
		return tblTokenOrders;
	}

	/**
	 * A method for building the Details Tab SBPanel
	 **/
	public SBPanel setUpDetailsPanel() {

		if (pnlDetails == null) {
			pnlDetails = new SBPanel();
			// Layout
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.ipadx = 0;
			gridBagConstraints2.ipady = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 0;
			gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints2.insets = new java.awt.Insets(0, 10, 10, 10);
			pnlDetails.setLayout(new GridBagLayout());
			pnlDetails.add(getSBScrollableTable(), gridBagConstraints2);
		}
		return pnlDetails;
	}

	/**
	 * A method for building the close Button
	 **/
	public SBNavButton getCloseBtn() {

		if (closeBtn == null) {
			closeBtn = new SBNavButton("close", "INIclose");
		}
		return closeBtn;
	}

	/**
	 * fetchInitializationData implementation of ScreenComponent fetches the relevant data from the flow controller
	 **/
	public Object fetchInitializationData() {
		// A fresh query object is needed first, because setUpQuery changes this field in place and
		// returns it. A null selected order number leaves the query's order number unset.
		tokenOrderQueryTO = new TokenOrderQueryTO();
		tokenOrderQueryTO = setUpQuery();
		userDetailsListTO = (UserDetailsListTO) (Object) FlowFactory.getInstance().getFlowController()
				.getTO("UserDetailsPopup", tokenOrderQueryTO);
		return userDetailsListTO;
	}

	/**
	 * setInitializationDataOnScreen implementation of ScreenComponent shows the fetched data
	 **/
	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {

		userDetailsListTO = (UserDetailsListTO) dataFromFetch;
		this.setUpTable(userDetailsListTO);	

	}
	
	/**
	 * setUpTable -> fills the table with the fetched user details
	 */
	public void setUpTable(UserDetailsListTO userDetailsListTO) {

		List<Data> userDetailList = new ArrayList<Data>();

		// A null list, or a list with no details, still reaches setData with an empty list and so
		// clears the table.
		if ((userDetailsListTO != null) && (userDetailsListTO.getUserDetails() != null)) {

			for (UserDetailTO userDetailTO : userDetailsListTO.getUserDetails()) {

				Data data = new DataImpl();

				// Combines the selected order and the detail number, for example 1234 and 2 give
				// "1234 - 2". A null detail number or user name makes toString throw a
				// NullPointerException.
				data.addValue("DetailedOrderNumber", selectedOrderNumber + " - " + 
						userDetailTO.getDetailOrderNumber().toString());
				data.addValue("UserName", userDetailTO.getUserName().toString());
				data.addValue("IdentificationNumber", userDetailTO.getIdentificationNo());
				data.addValue("TokenSerialNo", userDetailTO.getTokenSerialNumber());

				userDetailList.add(data);
			}
		}

		this.tblTokenOrders.getSBTable3().setData(userDetailList);
	}
	
	/**
	 * setUpQuery -> method to set up query for the view for userDetails List
	 */
	public TokenOrderQueryTO setUpQuery() {

		if (this.selectedOrderNumber != null) {

			this.tokenOrderQueryTO.setOrderNumber(selectedOrderNumber);
		} 
		return tokenOrderQueryTO;
	}

	/**
	 * @return the selectedOrderNumber
	 */
	public Long getSelectedOrderNumber() {
		return selectedOrderNumber;
	}

	/**
	 * @param selectedOrderNumber the selectedOrderNumber to set
	 */
	public void setSelectedOrderNumber(Long selectedOrderNumber) {
		this.selectedOrderNumber = selectedOrderNumber;
	}

}
