package za.co.sb.admin.client.cva.accounts.view;

import javax.swing.Box;

import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.textfield.SBTextField;

/**
 *
 * A CustomerBankingAccountSLV is an extension class of
 * {@link AbstractCustomerBankingAccountSLV} for the customer banking accounts
 * screen.
 */
public class CustomerBankingAccountSLV extends AbstractCustomerBankingAccountSLV
{
	private static final long serialVersionUID = -7543119129635218781L;

	/**
	 * This method is used to initialize and layout components on the screen.
	 * This method is called as the screen is initialized.
	 */
	@Override
	public void initializeAndLayoutComponents()
	{
		/** Creates a fluent grid bag helper object on the current screen */
		FluentGridBagHelper helper = new FluentGridBagHelper(this);

		/**
		 * Account details panel in the first row occupying 3 columns.
		 */
		helper
			.gridWidth(3)
			.fillHoriz()
			/** Alignment to fill horizontally */
			.weightX(1)
			.addSimpleField(null, getAccountDetailsPanel(), false, FillBehavior.HORIZONTAL, null)

			/**
			 * Accounts table in the second row occupying 5 columns.
			 */
			.newRow()
			.gridWidth(5)
			.weightX(1)
			.weightY(1)
			.fillBoth()
			/** Alignment to fill horizontally and vertically */
			.addSimpleField("accountsTable", getAccountsTable(), false, FillBehavior.BOTH, null)

			/**
			 * Print and export buttons panel in the third row occupying
			 * 5 columns.
			 */
			.newRow()
			.gridWidth(5)
			.anchorE()
			.weightX(2)
			.weightY(0)
			.add(Box.createGlue())
			.fillNone()
			.add(getPrintExportButtonPanel());

		// These lookups only work after getAccountDetailsPanel has added the fields, and each key
		// must match a name given to addSimpleField there. All five fields share the inherited
		// componentWidth and componentHeight.
		findField("accountName").setComponentDimensions(componentWidth, componentHeight);
		findField("accountNumber").setComponentDimensions(componentWidth, componentHeight);
		findField("bankName").setComponentDimensions(componentWidth, componentHeight);
		findField("bic").setComponentDimensions(componentWidth, componentHeight);
		findField("sortCode").setComponentDimensions(componentWidth, componentHeight);

		// Print and export start disabled, and nothing in this method turns them on again.
		btnExport.setEnabled(false);
		btnPrint.setEnabled(false);

		/**
		 *
		 * This method attach action listeners to the components placed on this
		 * screen.
		 */
		attachListeners();
	}

	/**
	 * This method is used to get the account details panel which consists of
	 * search fields and search buttons.
	 *
	 * @return SimpleFieldContainer which consist of search fields and buttons
	 */
	private SimpleFieldContainer getAccountDetailsPanel()
	{
		/**
		 * Creates a {@link SimpleFieldContainer} object (container panel) on
		 * this screen to place the search fields and buttons.
		 */
		SimpleFieldContainer detailsPanel = new SimpleFieldContainer();

		/**
		 * Sets the border of the Account Details panel using the
		 * configured border.
		 */
		detailsPanel.setBorder(customerBankingAccountsDetailBorder);

		/** Creates a fluent grid bag helper object on the account details panel */
		FluentGridBagHelper accDetPanelHelper = new FluentGridBagHelper(detailsPanel);

		/** Adds the account number field on the account details panel. */
		accDetPanelHelper
			.anchorNW()
			.weightX(1)
			.addSimpleField("accountNumber", new SBTextField(), false, FillBehavior.NONE, "INIaccountNumber")
			.weightX(1)

			/** Adds the account name field on the account details panel. */
			.addSimpleField("accountName", new SBTextField(), false, FillBehavior.NONE, "INIaccountName")
			.weightX(1)

			/** Adds the bank name field on the account details panel. */
			.addSimpleField("bankName", new SBTextField(), false, FillBehavior.NONE, "INIbankName")

			/** Adds the BIC and sort code fields in a new row. */
			.newRow()
			.anchorNW()
			.addSimpleField("bic", new SBTextField(), false, FillBehavior.NONE,  "INIbicCodeSwift")
			.addSimpleField("sortCode", new SBTextField(), false, FillBehavior.NONE, "INIsortCode") 
			.newRow()
			.gridWidth(1)
			.anchorNW()
			/** Adds the buttons container panel on the account details panel. */
			.addSimpleField("buttonPanel", getButtonsPanel(), false, FillBehavior.BOTH, null);

		// The panel holds account number, account name and bank name in the first row, BIC and
		// sort code in the second, and the search and reset buttons in the third.
		return detailsPanel;
	}

	/**
	 * This method is used to get the buttons container panel which consists
	 * of the search and reset buttons.
	 *
	 * @return SimpleFieldContainer which is the button container panel and
	 *         consists of the search and reset buttons
	 */
	private SimpleFieldContainer getButtonsPanel()
	{
		/** Creates a SimpleFieldContainer object (container panel) on this
		 * screen to place the search and reset buttons. */
		SimpleFieldContainer btnPanel = new SimpleFieldContainer();

		/** Creates a fluent grid bag helper object on the button container panel. */
		FluentGridBagHelper btnPanelHelper = new FluentGridBagHelper(btnPanel) ;

		/** Adds the search button and reset buttons into the button panel. */
		btnPanelHelper
			.anchorNW()
			.insetLeft(0)
			.addSimpleField("btnSearch", new SBI18NButton("INIsearch"), false, FillBehavior.NONE, null)
			.addSimpleField("btnReset", new SBI18NButton("INIreset"), false, FillBehavior.NONE, null);

		/** Returns the button panel consisting of the two buttons. */
		return btnPanel;
	}

}
