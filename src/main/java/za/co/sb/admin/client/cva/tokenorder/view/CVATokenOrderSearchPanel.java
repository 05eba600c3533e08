/*
 * Builds the filter form for searching token orders: an order-number field, order-type and
 * order-status drop-downs with their labels, a date range, and Search and Reset buttons, all
 * inside a titled etched border. The constructor calls initialize, which adds three rows to this
 * panel: the field grid, the date range, then the buttons. Every part comes from a lazy getter
 * that creates it once and returns that same instance afterwards, so outside code gets the very
 * components shown on screen to read values and attach listeners. The constructor then builds a
 * map from translated status text back to fixed English status values.
 */
package za.co.sb.admin.client.cva.tokenorder.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.textfield.SBIntegerFormattedField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.timezone.SBTimeZones;

/**
 * Each component field starts null and is filled on the first call to its getter, which is what
 * lets initialize and outside callers share one instance.
 */
public class CVATokenOrderSearchPanel extends SBPanel {
	
	private static final long	serialVersionUID	= -8120070596802388653L;
	private SBPanel				mainPanel;

	private SBI18NTitledBorder	borderFilter;
		
	private SBPanel				btnPanel;
	private SBPanel				btnHolderPanel;

	private SBI18NButton		searchBtn;
	private SBI18NButton		resetBtn;

	private SBPanel				searchPanel;
	private SBIntegerFormattedField		orderNumber;
	private SBI18NLabel			orderNumberLbl;


	/**
	 * Label for the order date; the layout code does not add it, because the date range panel is
	 * built with its own label key.
	 */
	private SBI18NLabel			orderDate;
	private SBI18NLabel			orderStatusLbl;

	/**
	 * Label for the order-type drop-down, returned by getOrderTypeStatusLbl.
	 */
	private SBI18NLabel			orderTypeLbl;

	private SBDateRangePanel	pnlValueDateRange;

	/**
	 * Read when the date range panel is first built. That happens inside the constructor, so
	 * changing this field afterwards does not affect the panel already on screen.
	 */
	protected boolean			isMandatory			= false;
	/**
	 * Despite its name, this combo holds the order-type choices returned by getOrderTypeCmbox,
	 * while orderstatusCmbox holds the status choices.
	 */
	private SBJComboBox			statusCmbox;
	private SBJComboBox			orderstatusCmbox;
	
	/**
	 * Maps each translated status string shown in the status combo to its fixed English value, so
	 * a selected display text can be turned back into a language-independent status.
	 */
	private Map<String, String> i18NMap;

	/**
	 * Base width in pixels for the drop-downs and field: the type combo is exactly this wide, and
	 * the order-number field and status combo prefer WIDTH + 10, which is 160.
	 */
	private static final int WIDTH = 150;
	
	/**
	 * Message key for the "all statuses" entry, used both as the first status combo item and as a
	 * map key, so the two stay in step.
	 */
	private static final String ALL_KEY = "INIall";
	
	/**
	 * The nulling below repeats the field defaults. isMandatory is set to false before initialize
	 * runs, so the date range panel is always built as not mandatory.
	 */
	public CVATokenOrderSearchPanel() {
		super();
		borderFilter = null;

		btnPanel = null;
		btnHolderPanel = null;

		searchBtn = null;
		resetBtn = null;

		searchPanel = null;
		orderNumber = null;
		orderNumberLbl = null;

		orderDate = null;
		orderStatusLbl = null;

		orderTypeLbl = null;

		pnlValueDateRange = null;

		isMandatory = false;
		statusCmbox = null;
		orderstatusCmbox = null;

		// initialize must come first because it creates the status combo. getI18NKeyValue does not
		// depend on it and only fills the lookup map.
		initialize();
		getI18NKeyValue();
	}

	/**
	 * A Method that sets up the panel layout
	 * 
	 */
	private void initialize() {

		// Row 0 holds the field grid: anchored top-left, not stretched, with weightx 1.0 so the
		// row takes a share of the extra width.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipadx = 0;
		gridBagConstraints.ipady = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridwidth = 1;

		// Row 2 holds the buttons, stretched horizontally, with 10 px above and 5 px below.
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(10, 0, 5, 0);
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.ipadx = 0;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.gridwidth = 1;
		
		// Row 1 holds the date range panel, with 10 px above and below.
		GridBagConstraints gridBagConstraintsDatePnl = new GridBagConstraints();
		gridBagConstraintsDatePnl.insets = new Insets(10, 0, 10, 0);
		gridBagConstraintsDatePnl.gridy = 1;
		gridBagConstraintsDatePnl.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsDatePnl.gridx = 0;

		// The panel lays itself out; mainPanel is only another reference to this.
		mainPanel = this;
		mainPanel.setLayout(new GridBagLayout());
		mainPanel.setBorder(getBorderFilter());
		mainPanel.add(getSearchPanel(), gridBagConstraints);
		mainPanel.add(getPnlValueDateRange(), gridBagConstraintsDatePnl);
		mainPanel.add(getBtnPanel(), gridBagConstraints1);
	}

	/**
	 * Lays out the buttons left to right, with a 10 px gap between them and no vertical gap.
	 * Search is added before Reset, which fixes their on-screen order.
	 */
	private SBPanel getBtnHolderPanel() {
		if (btnHolderPanel == null) {
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setAlignment(FlowLayout.LEFT);
			flowLayout.setHgap(10);
			flowLayout.setVgap(0);
			btnHolderPanel = new SBPanel();
			btnHolderPanel.setLayout(flowLayout);

			btnHolderPanel.add(getSearchBtn(), null);
			btnHolderPanel.add(getResetBtn(), null);

		}
		return btnHolderPanel;
	}

	protected SBDateRangePanel getPnlValueDateRange() {
		if (pnlValueDateRange == null) {
			// Built with the order-date key, no initial dates, the isMandatory value current at
			// first call, and the server time zone.
			pnlValueDateRange = new SBDateRangePanel("INIorderDate", null, null,
					isMandatory, SBTimeZones.SERVER);
		}
		return pnlValueDateRange;
	}

	public SBI18NLabel getOrderDate() {
		if (orderDate == null) {
			orderDate = new SBI18NLabel("INIorderDate");
		}
		return orderDate;
	}

	public SBI18NLabel getOrderStatusLbl() {
		if (orderStatusLbl == null) {
			orderStatusLbl = new SBI18NLabel("INIorderStatus");
		}
		return orderStatusLbl;
	}

	public SBI18NLabel getOrderNumberLbl() {
		if (orderNumberLbl == null) {
			orderNumberLbl = new SBI18NLabel("INIorderNumber");
		}
		return orderNumberLbl;
	}

	public SBI18NLabel getOrderTypeStatusLbl() {
		if (orderTypeLbl == null) {
			orderTypeLbl = new SBI18NLabel("INIOrderType");
		}
		return orderTypeLbl;
	}

	/**
	 * 
	 * @return the SBI18NTitledBorder associated with the filter border
	 */
	private SBI18NTitledBorder getBorderFilter() {

		if (borderFilter == null) {
			borderFilter = new SBI18NTitledBorder(
					BorderFactory.createEtchedBorder(),
					"INIsearchforTokenOrder");
		}

		return borderFilter;
	}

	/**
	 * Builds the status drop-down with an "all" entry followed by eleven translated statuses, and
	 * selects "all" explicitly. Each item text is a key in i18NMap. For example, the text
	 * retrieved for "INIawaitingRepair" maps to "Awaiting repair".
	 */
	public SBJComboBox getOrderStatusCmbox() {
		if (orderstatusCmbox == null) {
			orderstatusCmbox = new SBJComboBox(true);
			orderstatusCmbox.setMinimumSize(new Dimension(100, 22));
			orderstatusCmbox.setPreferredSize(new Dimension(WIDTH + 10, 22));
			orderstatusCmbox.setMaximumSize(new Dimension(100, 22));
			
			// Looks up the "all" text once and keeps it, so the same string is added as an item
			// and then passed to setSelectedItem.
			Internationalizer i18nInstance = Internationalizer.getInstance();
			String all = i18nInstance.retrieveValue(ALL_KEY);
			
			orderstatusCmbox.addItem(all);
			orderstatusCmbox.addItem(i18nInstance.retrieveValue("INIincomplete"));
			orderstatusCmbox.addItem(i18nInstance.retrieveValue("INIawaitingAuthorisation"));
			orderstatusCmbox.addItem(i18nInstance.retrieveValue("gINIprocessing"));
			orderstatusCmbox.addItem(i18nInstance.retrieveValue("gINIappointmentMade"));
			orderstatusCmbox.addItem(i18nInstance.retrieveValue("gINIappointmentFailed"));
			orderstatusCmbox.addItem(i18nInstance.retrieveValue("gINIsecondAppointmentFailed"));
			orderstatusCmbox.addItem(i18nInstance.retrieveValue("gINIthridAppointmentFailed"));
			orderstatusCmbox.addItem(i18nInstance.retrieveValue("gINIdispatched"));
			orderstatusCmbox.addItem(i18nInstance.retrieveValue("gINIfaileddelivery"));
			orderstatusCmbox.addItem(i18nInstance.retrieveValue("gINIsecondDeliveryFailed"));
			orderstatusCmbox.addItem(i18nInstance.retrieveValue("INIawaitingRepair"));
			orderstatusCmbox.setSelectedItem(all);
		}
		return orderstatusCmbox;
	}

	/**
	 * The order-type drop-down has a blank first entry followed by two translated order types. Its
	 * minimum, preferred and maximum sizes are all 150x22, which fixes its size. Unlike the status
	 * combo, it makes no explicit selection.
	 */
	public SBJComboBox getOrderTypeCmbox() {
		if (statusCmbox == null) {
			statusCmbox = new SBJComboBox(true);
			Internationalizer i18nInstance = Internationalizer.getInstance();
			statusCmbox.setMinimumSize(new Dimension(WIDTH, 22));
			statusCmbox.setPreferredSize(new Dimension(WIDTH, 22));
			statusCmbox.setMaximumSize(new Dimension(WIDTH, 22));
			statusCmbox.addItem("");
			statusCmbox.addItem(i18nInstance.retrieveValue("INInewtokenorder"));
			statusCmbox.addItem(i18nInstance.retrieveValue("INItokenReplacement"));
		}
		return statusCmbox;
	}

	/**
	 * The order-number field prefers 160 px of width, with its minimum and maximum set to 50x22.
	 */
	public SBIntegerFormattedField getOrderNumber() {
		if (orderNumber == null) {
			orderNumber = new SBIntegerFormattedField(15);
			orderNumber.setMinimumSize(new Dimension(50, 22));
			orderNumber.setPreferredSize(new Dimension(WIDTH + 10, 22));
			orderNumber.setMaximumSize(new Dimension(50, 22));
		}
		return orderNumber;
	}

	/***
	 * getSearchPanel This method initializes searchPanel
	 * 
	 * @return SBPanel
	 */
	private SBPanel getSearchPanel() {

		if (searchPanel == null) {

			// The grid uses column 0 for the order number, column 1 for the order type and column
			// 2 for the status, with labels in row 0 and inputs in row 1. Several constraint
			// objects built below are never passed to add.
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			// The status label is pushed 100 px to the right of the type column.
			gridBagConstraints31.insets = new Insets(0, 100, 0, 0);
			gridBagConstraints31.gridx = 2;
			gridBagConstraints31.gridy = 0;
			gridBagConstraints31.ipady = 0;
			gridBagConstraints31.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints31.ipadx = 0;
			gridBagConstraints31.weightx = 1.0;
			gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
			gridBagConstraints30.gridx = 2;
			gridBagConstraints30.gridy = 1;
			gridBagConstraints30.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints30.weightx = 0.0;
			// The status combo does not stretch and keeps 100 px on the left and 80 px on the
			// right, matching its label above.
			gridBagConstraints30.insets = new Insets(0, 100, 0, 80);
			gridBagConstraints30.fill = GridBagConstraints.NONE;

			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.insets = new Insets(5, 10, 5, 60);
			gridBagConstraints28.gridy = 0;
			gridBagConstraints28.ipadx = 0;
			gridBagConstraints28.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints28.gridx = 0;
			gridBagConstraints28.weightx = 1.0;
			gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
			gridBagConstraints26.gridx = 1;
			gridBagConstraints26.gridy = 0;
			gridBagConstraints26.ipadx = 0;
			gridBagConstraints26.weightx = 1.0;
			gridBagConstraints26.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints26.insets = new Insets(5, 50, 0, 0);
			gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.insets = new Insets(0, 50, 5, 60);
			gridBagConstraints27.gridy = 1;
			gridBagConstraints27.gridx = 1;
			gridBagConstraints27.ipadx = 0;
			gridBagConstraints27.anchor = GridBagConstraints.NORTHEAST;
			gridBagConstraints27.weightx = 1.0;
			gridBagConstraints27.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.gridx = 0;
			gridBagConstraints29.gridy = 1;
			gridBagConstraints29.ipadx = 0;
			gridBagConstraints29.weightx = 1.0;
			gridBagConstraints29.anchor = GridBagConstraints.NORTHEAST;
			gridBagConstraints29.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints29.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.insets = new Insets(0, 10, 0, 5);
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.ipadx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints3.gridx = 2;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 2;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.ipadx = 0;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints4.insets = new Insets(5, 10, 0, 5);
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.insets = new Insets(0, 10, 0, 60);
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.ipadx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints5.gridx = 3;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 3;
			gridBagConstraints6.gridy = 1;
			gridBagConstraints6.ipadx = 0;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints6.insets = new Insets(5, 10, 0, 5);
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.insets = new Insets(10, 10, 0, 60);
			gridBagConstraints7.gridy = 2;
			gridBagConstraints7.ipadx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.gridy = 3;
			gridBagConstraints8.ipadx = 0;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints8.insets = new Insets(5, 10, 0, 5);
			gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.insets = new Insets(10, 10, 0, 60);
			gridBagConstraints9.gridy = 2;
			gridBagConstraints9.ipadx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.gridy = 3;
			gridBagConstraints10.ipadx = 0;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints10.insets = new Insets(5, 10, 0, 5);
			gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints12.gridx = 2;
			gridBagConstraints12.gridy = 0;
			gridBagConstraints12.weightx = 1.0;
			gridBagConstraints12.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints12.insets = new Insets(10, 10, 0, 60);

			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints13.gridx = 3;
			gridBagConstraints13.gridy = 0;
			gridBagConstraints13.weightx = 1.0;
			gridBagConstraints13.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints13.insets = new Insets(10, 10, 0, 60);

			// Calling the getters here creates the shared label, field and combo instances that
			// the public getters return later.
			searchPanel = new SBPanel();
			searchPanel.setLayout(new GridBagLayout());
			searchPanel.add(getOrderNumberLbl(), gridBagConstraints28);
			searchPanel.add(getOrderNumber(), gridBagConstraints29);
			searchPanel.add(getOrderTypeCmbox(), gridBagConstraints27);
			searchPanel.add(getOrderTypeStatusLbl(), gridBagConstraints26);
			searchPanel.add(getOrderStatusLbl(), gridBagConstraints31);
			searchPanel.add(getOrderStatusCmbox(), gridBagConstraints30);
			// Two new blank labels are placed in row 0 at columns 2 and 3, each with weightx 1.0,
			// so they also take part in sharing the extra width.
			searchPanel.add(new SBLabel(), gridBagConstraints12);
			searchPanel.add(new SBLabel(), gridBagConstraints13);

		}

		return searchPanel;
	}

	/***
	 * getBtnPanel This method initializes btnPanel
	 * 
	 * @return SBPanel
	 */
	private SBPanel getBtnPanel() {

		if (btnPanel == null) {

			// BorderLayout.NORTH keeps the button row at its preferred height at the top, even
			// when this panel gets taller.
			btnPanel = new SBPanel();
			btnPanel.setLayout(new BorderLayout());
			btnPanel.add(getBtnHolderPanel(), BorderLayout.NORTH);

		}

		return btnPanel;
	}

	/**
	 * 
	 * @return the SBI18NButton associated with the searchBtn
	 */
	public SBI18NButton getSearchBtn() {

		if (searchBtn == null) {
			searchBtn = new SBI18NButton("INIsearch");
		}

		return searchBtn;
	}

	/**
	 * 
	 * @return the SBI18NButton associated with the resetBtn
	 */
	public SBI18NButton getResetBtn() {

		if (resetBtn == null) {
			resetBtn = new SBI18NButton("INIreset");
		}

		return resetBtn;
	}
	
	/**
	 * Builds the lookup map only once; later calls find it non-null and leave it as it is. The
	 * keys are the translated texts, so the map matches the language the Internationalizer returns
	 * at build time. If two keys translate to the same text, the later put replaces the earlier
	 * value.
	 */
	public void getI18NKeyValue() {
		Internationalizer i18nInstance = Internationalizer.getInstance();
		if (i18NMap == null) {
			i18NMap = new HashMap<String, String>();
			i18NMap.put(i18nInstance.retrieveValue(ALL_KEY), "All");
			i18NMap.put(i18nInstance.retrieveValue("INIincomplete"), "Incomplete");
			i18NMap.put(i18nInstance.retrieveValue("INIawaitingAuthorisation"), "Awaiting Authorisation");
			i18NMap.put(i18nInstance.retrieveValue("gINIappointmentMade"), "Appointment made");
			i18NMap.put(i18nInstance.retrieveValue("gINIappointmentFailed"), "Appointment failed");
			i18NMap.put(i18nInstance.retrieveValue("gINIsecondAppointmentFailed"), "2nd Appointment failed");
			i18NMap.put(i18nInstance.retrieveValue("gINIthridAppointmentFailed"), "3rd Appointment failed");
			i18NMap.put(i18nInstance.retrieveValue("gINIdispatched"), "Dispatched");
			i18NMap.put(i18nInstance.retrieveValue("gINIfaileddelivery"), "Failed delivery");
			i18NMap.put(i18nInstance.retrieveValue("gINIsecondDeliveryFailed"),"2nd delivery failed");
			i18NMap.put(i18nInstance.retrieveValue("INIawaitingRepair"), "Awaiting repair");
			i18NMap.put(i18nInstance.retrieveValue("gINIprocessing"), "Processing");
		}
	}

	/**
	 * @return the i18NMap
	 */
	public Map<String, String> getI18NMap() {
		return i18NMap;
	}

}
