/*
 * Pop-up screen that lists an order's status changes in a table, with a close button beneath it.
 * Through ScreenComponent, layout comes from initializeAndLayoutComponents, then
 * fetchInitializationData asks the flow controller for the history of the order set with
 * setSelectedOrderNumber, and setInitializationDataOnScreen turns each history entry into a table
 * row holding a formatted time and a status. setUpTable writes into tblTokenHistory, which is
 * created only during layout, so layout has to run before data is put on screen.
 */
package za.co.sb.admin.client.cva.tokenorder.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import za.co.sb.admin.to.tokenorder.TokenOrderHistoryListTO;
import za.co.sb.admin.to.tokenorder.TokenOrderHistoryTO;
import za.co.sb.admin.to.tokenorder.TokenOrderQueryTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

public class CVATokenOrderHistoryPopup extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = 1L;

	private SBPanel pnlDetails;

	private SBScrollableTable3 tblTokenHistory = null;

	private SBNavButton closeBtn = null;

	private TokenOrderQueryTO tokenOrderQueryTO;

	/**
	 * Must be set before fetchInitializationData for the query to carry an order number; while
	 * null, the query is sent without one.
	 */
	private Long selectedOrderNumber = null;

	private TokenOrderHistoryListTO tokenHistoryListTO = null;

	/**
	 * Only read and written through its accessors in this class.
	 */
	protected String orderNo;

	public void initialize() {
		setLayout(new GridBagLayout());
		// This local takes the field's name; gridwidth 0 is GridBagConstraints.REMAINDER, so the
		// details panel spans the rest of row 0, anchored north-west and filled horizontally.
		GridBagConstraints pnlDetails = new GridBagConstraints(0, 0, 0, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 2, 5, 2), 0, 0);
		add(setUpDetailsPanel(), pnlDetails);

		// With no weight and a north-east anchor, the button sits at the right edge of the row
		// below the table.
		GridBagConstraints gcCloseBtn = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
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

	@Override
	public Boolean validateInputTextField(String description, String value) {
		// Always returns false, whatever description and value are passed in.
		return false;
	}

	public SBScrollableTable3 getSBScrollableTable() {
		if (tblTokenHistory == null) {
			// The table's definition is read from a classpath XML resource through the thread's
			// context class loader.
			InputStream xmlInputStream = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("ch_CVAViewTokenOrdersOrderStatusPopUp.xml");

			tblTokenHistory = new SBScrollableTable3(new SBTable3(xmlInputStream));
		}
		return tblTokenHistory;
	}

	public SBPanel setUpDetailsPanel() {
		if (pnlDetails == null) {

			pnlDetails = new SBPanel();
			pnlDetails.setLayout(new GridBagLayout());
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.ipadx = 0;
			gridBagConstraints2.ipady = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 0;
			gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
			// Fill BOTH with weighty 0 stretches the table across the width but gives it no extra
			// height.
			gridBagConstraints2.insets = new Insets(0, 10, 10, 10);

			pnlDetails.add(getSBScrollableTable(), gridBagConstraints2);
		}
		return pnlDetails;
	}

	/**
	 * This method initializes closeBtn
	 * 
	 * @return SBNavButton
	 */
	public SBNavButton getCloseBtn() {
		if (closeBtn == null) {
			closeBtn = new SBNavButton("close", "INIclose");
		}
		return closeBtn;
	}

	@Override
	public Object fetchInitializationData() {
		// setUpQuery writes into this field and returns it, so the object has to exist before that
		// call.
		tokenOrderQueryTO = new TokenOrderQueryTO();
		tokenOrderQueryTO = setUpQuery();
		// The flow controller is asked for the FetchOrderHistory data with the query, and its
		// result is cast to the history list type.
		tokenHistoryListTO = (TokenOrderHistoryListTO) FlowFactory.getInstance().getFlowController()
				.getTO("FetchOrderHistory", tokenOrderQueryTO);
		return tokenHistoryListTO;
	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		tokenHistoryListTO = (TokenOrderHistoryListTO) dataFromFetch;
		setUpTable(tokenHistoryListTO);

	}

	public void setUpTable(TokenOrderHistoryListTO tokenHistoryListTO) {

		List<Data> orderHistory = new ArrayList<>();

		// A null list object or a null inner list leaves orderHistory empty, so the table is
		// cleared rather than left untouched.
		if (tokenHistoryListTO != null && tokenHistoryListTO.getTokenOrderHistoryList() != null) {

			for (TokenOrderHistoryTO tokenOrderHistoryTO : tokenHistoryListTO.getTokenOrderHistoryList()) {

				Data data = new DataImpl();
				// Formats the entry's epoch-millisecond timestamp in the default time zone as
				// day/month/year with 24-hour hours, minutes and seconds.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
				String whenModified = sdf.format(new Date((tokenOrderHistoryTO.getWhenModified())));
				data.addValue("WhenModified", whenModified);
				data.addValue("OrderStatus", tokenOrderHistoryTO.getOrderStatus());
				orderHistory.add(data);
			}
		}

		// Replaces all rows in the table with the list built above.
		tblTokenHistory.getSBTable3().setData(orderHistory);

	}

	public TokenOrderQueryTO setUpQuery() {

		// When no order number is selected, the query keeps the default it had when created.
		if (selectedOrderNumber != null) {

			tokenOrderQueryTO.setOrderNumber(selectedOrderNumber);
		}
		return this.tokenOrderQueryTO;
	}

	public Long getSelectedOrderNumber() {
		return selectedOrderNumber;
	}

	public void setSelectedOrderNumber(Long selectedOrderNumber) {
		this.selectedOrderNumber = selectedOrderNumber;
	}

	/**
	 * @return the orderNo
	 */
	public String getOrderNo() {
		return orderNo;
	}

	/**
	 * @param orderNo the orderNo to set
	 */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

}
