/*
 * Shows one agreement service in a panel: a header with the service's name, module and group, a
 * table of its attributes, and a back button below. The caller must set the agreement product
 * detail before layout, because building the header labels reads the service name, module and
 * group from it. After layout, fetchInitializationData makes sure the header labels exist, and
 * setInitializationDataOnScreen sends each service attribute to a renderer chosen by the
 * attribute's category. If the attributes reach one renderer, the standard screen fills the bottom
 * panel; if they reach more, a tabbed pane with one tab per renderer takes the bottom panel's
 * place.
 */
package za.co.sb.admin.client.cva.agreements.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

import za.co.sb.admin.cva.to.agreement.AgreementProductDetailTO;
import za.co.sb.admin.to.bankingservice.ServiceAttributeListTO;
import za.co.sb.admin.to.bankingservice.ServiceAttributeTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.containers.SBTabbedPane;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

public class ViewServiceDetailsPopup extends SBPanel implements ScreenComponent {
	private static final long serialVersionUID = -8295198947439985666L;
	/**
	 * Pixel width for each header value label; setSBComponetsDimension pairs it with a fixed
	 * height of 22.
	 */
	private static final int LABEL_WIDTH = 150;

	/* Screen components */
	private SBI18NTitledBorder servicesTitledBorder = null;
	private SBPanel topPnl = null;
	private SBPanel bottomPnl = null;
	private SBPanel btnPnl = null;

	private SBI18NLabel lblserviceName = null;
	private SBI18NLabel lblserviceModule = null;
	private SBI18NLabel lblserviceGrp = null;

	private SBLabel lblValueServiceName = null;
	private SBLabel lblValueServiceModule = null;
	private SBLabel lblValueServiceGrp = null;

	private SBScrollableTable3 tblServiceDetailsList = null;
	private SBLabel lblRowFilter = null;

	private SBNavButton btnBack = null;

	private String serviceName = null;
	private String bankingServiceKey = null;

	/**
	 * Used as the source class name in the log calls that build the attribute table.
	 */
	private String className = ViewServiceDetailsPopup.class.getName();
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);

	/**
	 * Source of every header value and of the attribute list; it must be set before
	 * initializeAndLayoutComponents runs.
	 */
	private AgreementProductDetailTO agreementProductDetailTO;

	@Override
	public void initializeAndLayoutComponents() {
		intialize();
	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		// The data passed in is ignored; the attribute list comes only from the agreement product
		// detail.
		if (getAgreementProductDetailTO() != null) {
			loadServiceDetailsList();
		}
	}

	@Override
	public Object fetchInitializationData() {
		// The label getters build each label only once, so this creates any missing header label
		// and leaves existing ones as they are; the screen needs no fetched data, hence null.
		loadServiceValues();
		return null;
	}

	// Attributes without a category are rendered on the standard panel
	private static final String STANDARD_PANEL_KEY = null;
	/**
	 * Built lazily by getPanelMap and kept for the life of the popup, so each category keeps one
	 * renderer instance.
	 */
	private Map<String, AgreementServiceRender> panelMap;

	public Map<String, AgreementServiceRender> getPanelMap() {
		if (panelMap == null) {
			panelMap = new HashMap<String, AgreementServiceRender>();
			// HashMap accepts the null key, which is what lets attributes with no category find
			// the standard renderer.
			panelMap.put(STANDARD_PANEL_KEY, new StandardAgreementServiceViewRenderer());
			panelMap.put("collectionmodel", new CollectionModelAgreementServiceViewRenderer());
			// Maps to its own CollectionModel renderer instance, separate from the
			// "collectionmodel" one, so the two categories count as two renderers and give two
			// tabs.
			panelMap.put("postingOption", new CollectionModelAgreementServiceViewRenderer());
			panelMap.put("Billingtype", new BillingTypeAgreementServiceViewRenderer());
			panelMap.put("productsuite", new ProductSuiteAgreementServiceViewRenderer());
			panelMap.put("postingFrequency", new PostingFrequencyServiceViewRenderer());
		}
		return panelMap;
	}

	/**
	 * Stacks three rows in one column: the header, the attribute table, and the button row. Only
	 * the table row has weighty, so it takes all extra height, while the header and buttons
	 * stretch in width only.
	 */
	private void intialize() {

		GridBagConstraints topPnlConstraints = new GridBagConstraints();
		topPnlConstraints.insets = new Insets(5, 10, 5, 10);
		topPnlConstraints.gridx = 0;
		topPnlConstraints.gridy = 0;
		topPnlConstraints.fill = GridBagConstraints.HORIZONTAL;
		topPnlConstraints.anchor = GridBagConstraints.NORTHWEST;
		topPnlConstraints.weightx = 1.0;

		GridBagConstraints bottomPnlConstraints = new GridBagConstraints();
		bottomPnlConstraints.insets = new Insets(5, 10, 5, 10);
		bottomPnlConstraints.gridx = 0;
		bottomPnlConstraints.gridy = 1;
		bottomPnlConstraints.fill = GridBagConstraints.BOTH;
		bottomPnlConstraints.anchor = GridBagConstraints.NORTHWEST;
		bottomPnlConstraints.weightx = 1.0;
		bottomPnlConstraints.weighty = 1.0;

		GridBagConstraints btnPnlConstraints = new GridBagConstraints();
		btnPnlConstraints.insets = new Insets(5, 10, 5, 10);
		btnPnlConstraints.gridx = 0;
		btnPnlConstraints.gridy = 2;
		btnPnlConstraints.fill = GridBagConstraints.HORIZONTAL;
		btnPnlConstraints.anchor = GridBagConstraints.NORTHEAST;
		btnPnlConstraints.weightx = 1.0;

		setLayout(new GridBagLayout());
		add(getTopPnl(), topPnlConstraints);
		add(getBottomPnl(), bottomPnlConstraints);
		add(getBtnPnl(), btnPnlConstraints);

	}

	private SBI18NTitledBorder getServicesTitledBorder() {
		if (servicesTitledBorder == null) {
			servicesTitledBorder = new SBI18NTitledBorder("INIserviceDetail");
		}
		return servicesTitledBorder;
	}

	/**
	 * Lays captions out in row 0 and values in row 1, in three columns: name, module and group.
	 * Caption insets have no bottom gap, so each caption sits close above its value.
	 */
	private SBPanel getTopPnl() {
		if (topPnl == null) {
			topPnl = new SBPanel();
			topPnl.setLayout(new GridBagLayout());
			topPnl.setBorder(getServicesTitledBorder());

			GridBagConstraints lblValueServiceNameConstraints = new GridBagConstraints();
			lblValueServiceNameConstraints.insets = new Insets(5, 5, 5, 10);
			lblValueServiceNameConstraints.gridx = 0;
			lblValueServiceNameConstraints.gridy = 1;
			lblValueServiceNameConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblValueServiceNameConstraints.fill = GridBagConstraints.NONE;

			GridBagConstraints lblServiceNameConstraints = new GridBagConstraints();
			lblServiceNameConstraints.insets = new Insets(5, 5, 0, 10);
			lblServiceNameConstraints.gridx = 0;
			lblServiceNameConstraints.gridy = 0;
			lblServiceNameConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblServiceNameConstraints.fill = GridBagConstraints.NONE;

			GridBagConstraints lblValueServiceModuleConstraints = new GridBagConstraints();
			lblValueServiceModuleConstraints.insets = new Insets(5, 5, 5, 10);
			lblValueServiceModuleConstraints.gridx = 1;
			lblValueServiceModuleConstraints.gridy = 1;
			lblValueServiceModuleConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblValueServiceModuleConstraints.fill = GridBagConstraints.NONE;

			GridBagConstraints lblServiceModuleConstraints = new GridBagConstraints();
			lblServiceModuleConstraints.insets = new Insets(5, 5, 0, 10);
			lblServiceModuleConstraints.gridx = 1;
			lblServiceModuleConstraints.gridy = 0;
			lblServiceModuleConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblServiceModuleConstraints.fill = GridBagConstraints.NONE;

			GridBagConstraints lblValueServiceGrpConstraints = new GridBagConstraints();
			lblValueServiceGrpConstraints.insets = new Insets(5, 5, 5, 10);
			lblValueServiceGrpConstraints.gridx = 2;
			lblValueServiceGrpConstraints.gridy = 1;
			lblValueServiceGrpConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblValueServiceGrpConstraints.fill = GridBagConstraints.NONE;

			GridBagConstraints lblServiceGrpConstraints = new GridBagConstraints();
			lblServiceGrpConstraints.insets = new Insets(5, 5, 0, 10);
			lblServiceGrpConstraints.gridx = 2;
			lblServiceGrpConstraints.gridy = 0;
			lblServiceGrpConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblServiceGrpConstraints.fill = GridBagConstraints.NONE;

			GridBagConstraints lblRowFilterConstraints = new GridBagConstraints();
			lblRowFilterConstraints.insets = new Insets(5, 5, 0, 10);
			lblRowFilterConstraints.gridx = 3;
			lblRowFilterConstraints.gridy = 0;
			lblRowFilterConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblRowFilterConstraints.fill = GridBagConstraints.HORIZONTAL;
			// The blank filler label in column 3 takes all spare width, which keeps the three
			// label columns packed to the left when the panel is widened.
			lblRowFilterConstraints.weightx = 1.0;

			topPnl.add(getLblserviceName(), lblServiceNameConstraints);
			topPnl.add(getLblValueServiceName(), lblValueServiceNameConstraints);

			topPnl.add(getLblserviceModule(), lblServiceModuleConstraints);
			topPnl.add(getLblValueServiceModule(), lblValueServiceModuleConstraints);

			topPnl.add(getLblserviceGrp(), lblServiceGrpConstraints);
			topPnl.add(getLblValueServiceGrp(), lblValueServiceGrpConstraints);

			topPnl.add(getLblRowFilter(), lblRowFilterConstraints);

		}
		return topPnl;
	}

	private SBPanel getBottomPnl() {
		if (bottomPnl == null) {
			bottomPnl = new SBPanel();
			bottomPnl.setLayout(new BorderLayout());
			// The shared attribute table is added here first; a Swing component has only one
			// parent, so the standard renderer's getScreen later moves it out of this panel.
			bottomPnl.add(getTblServiceDetailsList());
		}
		return bottomPnl;
	}

	private SBPanel getBtnPnl() {
		if (btnPnl == null) {
			btnPnl = new SBPanel();
			btnPnl.setLayout(new BorderLayout());
			btnPnl.add(getBtnBack(), BorderLayout.EAST);
		}
		return btnPnl;
	}

	private SBI18NLabel getLblserviceName() {
		if (lblserviceName == null) {
			lblserviceName = new SBI18NLabel("INIserviceName");
		}
		return lblserviceName;
	}

	private SBI18NLabel getLblserviceModule() {
		if (lblserviceModule == null) {
			lblserviceModule = new SBI18NLabel("INIserviceModule");
		}
		return lblserviceModule;
	}

	private SBI18NLabel getLblserviceGrp() {
		if (lblserviceGrp == null) {
			lblserviceGrp = new SBI18NLabel("INIserviceGroup");
		}
		return lblserviceGrp;
	}

	private SBLabel getLblValueServiceName() {
		if (lblValueServiceName == null) {
			lblValueServiceName = new SBLabel();
			// The raw service name is used as the lookup key in the gINI bundle; a service named
			// "Person" is then shown with the INIuser text instead.
			lblValueServiceName.setText(Internationalizer.getInstance().retrieveValue("gINI",
					getAgreementProductDetailTO().getServiceName()));
			if ("Person".equals(getAgreementProductDetailTO().getServiceName())) {
				lblValueServiceName.setText(Internationalizer.getInstance().retrieveValue("INIuser"));
			}
			setSBComponetsDimension(lblValueServiceName, LABEL_WIDTH);

		}
		return lblValueServiceName;
	}

	private SBLabel getLblValueServiceModule() {
		String serviceModule = "";
		if (lblValueServiceModule == null) {
			lblValueServiceModule = new SBLabel();
			serviceModule = getAgreementProductDetailTO().getServiceModule();
			// Only the three module codes SelfPayments, SelfAdmin and Statements are translated;
			// any other module value is shown unchanged.
			if ("SelfPayments".equals(serviceModule)) {
				serviceModule = Internationalizer.getInstance().retrieveValue("INIpaymentsAndCollections");
			}
			if ("SelfAdmin".equals(serviceModule)) {
				serviceModule = Internationalizer.getInstance().retrieveValue("INIadministration");
			}
			
			if ("Statements".equals(serviceModule)) {
				serviceModule = Internationalizer.getInstance().retrieveValue("INIbalancesAndStatementsAgreement");
			}
			lblValueServiceModule.setText(serviceModule);
		}
		// Runs on every call, outside the null check, so the size is set again each time the label
		// is fetched.
		setSBComponetsDimension(lblValueServiceModule, LABEL_WIDTH);
		return lblValueServiceModule;
	}

	private SBLabel getLblValueServiceGrp() {
		String serviceGroup = "";
		if (lblValueServiceGrp == null) {
			lblValueServiceGrp = new SBLabel();
			// This text is replaced at the end of the block by the service group value, mapped or
			// raw.
			lblValueServiceGrp.setText("Administration");
			serviceGroup = getAgreementProductDetailTO().getServiceGroupName();
			// Four group codes are mapped to resource texts; any other group name is shown as it
			// stands.
			if ("LiquidityManagement".equals(serviceGroup))
			{
				serviceGroup = Internationalizer.getInstance().retrieveValue("INIliquidityManagement");
			}
			if ("ManagerOrder".equals(serviceGroup))
			{
				serviceGroup = Internationalizer.getInstance().retrieveValue("INImanagerOrder");
			}
			if ("ManageSfiFiles".equals(serviceGroup))
			{
				serviceGroup = Internationalizer.getInstance().retrieveValue("INImanageSfiFiles");
			}
			if ("ManualEntry".equals(serviceGroup))
			{
				serviceGroup = Internationalizer.getInstance().retrieveValue("INImanualEntry");
			}

			lblValueServiceGrp.setText(serviceGroup);
		}
		setSBComponetsDimension(lblValueServiceGrp, LABEL_WIDTH);
		return lblValueServiceGrp;

	}

	private SBLabel getLblRowFilter() {
		if (lblRowFilter == null) {
			lblRowFilter = new SBLabel(" ");
		}
		return lblRowFilter;
	}

	private SBNavButton getBtnBack() {
		if (btnBack == null) {
			btnBack = new SBNavButton("BackToList", "INIbackToList");
		}
		return btnBack;
	}

	private SBScrollableTable3 getTblServiceDetailsList() {
		if (tblServiceDetailsList == null) {

			log.logp(Level.FINE, className, "setup", "Entering into ServiceDetails.getTblServiceDetailsList() method");

			// The column layout comes from a classpath resource loaded through the thread's
			// context class loader, so the resource must be on that loader's path.
			InputStream inputStream = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("ch_viewServiceDetailsPopup.xml");
			tblServiceDetailsList = new SBScrollableTable3(new SBTable3(inputStream));

			log.logp(Level.FINE, className, "setup", "Exiting from ServiceDetails.getTblServiceDetailsList() method");

		}
		return tblServiceDetailsList;

	}

	/**
	 * Triggers the lazy label getters; since intialize already built them through getTopPnl, these
	 * calls normally return the existing labels.
	 */
	private void loadServiceValues() {
		getLblValueServiceName();
		getLblValueServiceModule();
		getLblValueServiceGrp();
	}

	private void loadServiceDetailsList() {

		ServiceAttributeListTO serviceAttributeListTO = getAgreementProductDetailTO().getServiceAttributeListTO();
		if (serviceAttributeListTO != null) {
			populateServiceAttributeListTable(serviceAttributeListTO.getServiceAttributes());
		}
	}

	/**
	 * The attribute's category selects a renderer from the panel map, and the renderer collects
	 * the attribute. The set records each distinct renderer used. For example, categories null,
	 * null and "Billingtype" give two renderers, so a tabbed pane is built with a Standard tab and
	 * one tab titled with the INIBillingtype text. If every attribute has a null category, the set
	 * holds one renderer and the standard screen fills the bottom panel.
	 */
	private void populateServiceAttributeListTable(List<ServiceAttributeTO> serviceAttributeListTO) {

		Set<AgreementServiceRender> panelSet = new HashSet<AgreementServiceRender>();

		if (serviceAttributeListTO != null && !serviceAttributeListTO.isEmpty()) {
			AgreementServiceRender renderer = null;
			for (ServiceAttributeTO serviceAttributeTO1 : serviceAttributeListTO) {

				renderer = getPanelMap().get(serviceAttributeTO1.getCategory());
				// The same attribute is passed as both the base and the override argument.
				renderer.addComponent(serviceAttributeTO1, serviceAttributeTO1);

				panelSet.add(renderer);
			}
			// The Standard tab is always added first, even when no attribute has a null category.
			if (panelSet.size() > 1) {
				SBTabbedPane tabbedPane = new SBTabbedPane();
				tabbedPane.addTab(Internationalizer.getInstance().retrieveValue("INIStandard"),
						getPanelMap().get(STANDARD_PANEL_KEY).getScreen());

				Iterator<AgreementServiceRender> iterator = panelSet.iterator();
				while (iterator.hasNext()) {
					renderer = iterator.next();
					// STANDARD_PANEL_KEY is null, so this reference comparison matches the
					// renderer whose category is null; it is removed from the set because its
					// screen is already the first tab.
					if (renderer.getCategory() == STANDARD_PANEL_KEY) {
						iterator.remove();
					} else {

						// Each tab title comes from the key formed by "INI" plus the category,
						// e.g. "INIpostingFrequency".
						tabbedPane.addTab(Internationalizer.getInstance().retrieveValue("INI" + renderer.getCategory()),
								renderer.getScreen());
					}
					// These constraints copy the bottom row used in intialize, so the tabbed pane
					// takes row 1 and fills it like the panel it replaces.
					GridBagConstraints bottomPnlConstraints = new GridBagConstraints();
					bottomPnlConstraints.insets = new Insets(5, 10, 5, 10);
					bottomPnlConstraints.gridx = 0;
					bottomPnlConstraints.gridy = 1;
					bottomPnlConstraints.fill = GridBagConstraints.BOTH;
					bottomPnlConstraints.anchor = GridBagConstraints.NORTHWEST;
					bottomPnlConstraints.weightx = 1.0;
					bottomPnlConstraints.weighty = 1.0;

					remove(getBottomPnl());
					add(tabbedPane, bottomPnlConstraints);
				}

			} else {
				// Clearing first keeps only the standard screen in the bottom panel; the screen
				// itself carries the shared table.
				getBottomPnl().removeAll();
				getBottomPnl().add(getPanelMap().get(STANDARD_PANEL_KEY).getScreen());
			}
		}
	}

	/**
	 * Turns each service attribute into one Data row and keeps the rows in memory until getScreen
	 * hands them to the shared attribute table.
	 */
	class StandardAgreementServiceViewRenderer extends AgreementServiceRender {

		private static final long serialVersionUID = 1L;

		/**
		 * Rows are appended by addComponent and never cleared in this class, so the list grows
		 * with each attribute this renderer receives.
		 */
		List<Data> dataListServiceAttribute = new ArrayList<Data>();

		@Override
		public void addComponent(ServiceAttributeTO serviceAttributeTO, ServiceAttributeTO serviceAttributeOverrideTO) {
			Boolean attributeValue = false;

			// DTFM is only shown for South African customers
			if ("DTFM".equalsIgnoreCase(serviceAttributeTO.getAttributeDefinitionName()))
			{
				// The country comes from the current flow's customer context; for any other
				// country the DTFM attribute adds no row at all.
				if (!("South Africa".equalsIgnoreCase(FlowFactory.getInstance().getFlowController().getCustomerContext().getCountry())))
				{
					return;
				}
			}
			Data data = new DataImpl();

			// Only "T" in either case gives true; a null value or any other text gives false. For
			// example, "t" is stored as "true" and "F" as "false".
			if (serviceAttributeTO.getAttributeValue() != null) {
				if (serviceAttributeTO.getAttributeValue().equalsIgnoreCase("T")) {
					attributeValue = true;
				}
			}

			// The flag is stored as the string "true" or "false" rather than as a Boolean.
			data.addValue("AttributeValue", String.valueOf(attributeValue));

			String tempAttributeName = serviceAttributeTO.getAttributeDefinitionName();
			String attributeName=null;
			// Two definition codes are first turned into a descriptive English phrase looked up in
			// gINI; that result is then looked up again in gINI when the name is stored below.
			// Other codes are looked up directly.
			if ("FileSubmission".equals(tempAttributeName))
			{
				attributeName = Internationalizer.getInstance().retrieveValue("gINI",
						"Host to Host File Submission ( payments/collections)");
			} else if ("DebtorSubmission".equals(tempAttributeName))
			{
				attributeName = Internationalizer.getInstance().retrieveValue("gINI",
						"Host to Host Debtor/Beneficiary Submission");
			} else {
				attributeName = tempAttributeName;
			}
			// With a null definition name the row gets no name value, but it is still added to the
			// list.
			if (serviceAttributeTO.getAttributeDefinitionName() != null) {
				data.addValue("AtributeDefinitionName",
						Internationalizer.getInstance().retrieveValue("gINI", attributeName));
			}

			data.addValue("CanOverride", String.valueOf(serviceAttributeTO.isCanOverride()));
			dataListServiceAttribute.add(data);
		}

		@Override
		public AgreementServiceRender getScreen() {
			// The table is filled with every row collected so far and then added to this renderer,
			// which moves it out of whichever container held it before.
			getTblServiceDetailsList().getSBTable3().setData(dataListServiceAttribute);
			setLayout(new BorderLayout());
			add(getTblServiceDetailsList());
			return this;
		}
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setBankingServiceKey(String bankingServicekey) {
		this.bankingServiceKey = bankingServicekey;
	}

	public String getBankingServiceKey() {
		return bankingServiceKey;
	}

	@Override
	public void notifyAction(String action) {
	}

	/**
	 * Preferred, maximum and current size are fixed to the given width and 22 pixels high, while
	 * the minimum width of 1 lets the layout shrink the label when space runs short.
	 */
	private void setSBComponetsDimension(final JComponent component, final int width) {
		component.setPreferredSize(new Dimension(width, 22));
		component.setMaximumSize(new Dimension(width, 22));
		component.setMinimumSize(new Dimension(1, 22));
		component.setSize(new Dimension(width, 22));
	}

	/**
	 * Returns null until setAgreementProductDetailTO is called; the header label getters
	 * dereference the result without a null check.
	 */
	public AgreementProductDetailTO getAgreementProductDetailTO() {
		return agreementProductDetailTO;
	}

	public void setAgreementProductDetailTO(AgreementProductDetailTO agreementProductDetailTO) {
		this.agreementProductDetailTO = agreementProductDetailTO;
	}

}
