package za.co.sb.admin.client.cva.authrules.view;

import java.awt.event.ComponentEvent;
import java.io.InputStream;

import javax.swing.Box;
import javax.swing.JComponent;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;

/**
 * Lays out the maintain-rules screen as three stacked rows: the predefined rules, the rules table,
 * and the Save/Reset buttons.
 */
public class MaintainAuthRules extends AbstractMaintainAuthRules
{

	public MaintainAuthRules()
	{
		super();
	}

	/**
	 * This method: a) initializes the component's elements b) layout the component's elements
	 */
	public void initializeAndLayoutComponents()
	{
		FluentGridBagHelper helper = new FluentGridBagHelper(this);

		// Only the rules table row has weightY 1.0, so it takes all spare height while the other
		// two rows keep their preferred height.
		helper.x(0).y(0).anchorNW().fillHoriz().weightX(1.0f).weightY(0.0f).gridWidth(5)
				.addSimpleField(null, getPredefinedRulesPanel(), false, FillBehavior.HORIZONTAL, null).newRow().weightX(1.0f).x(0).weightY(1.0f)
				.fillBoth().addSimpleField(null, getRulesPanel(), false, FillBehavior.BOTH, null).newRow().weightX(1.0f).x(0).weightY(0.0f)
				.fillHoriz().addSimpleField(null, getButtonPanel(), false, FillBehavior.HORIZONTAL, null);

		addListeners();
	}

	/**
	 * This method returns the Predefined Rules panel.
	 * 
	 * @return JComponent The Predefined Rules panel.
	 */
	private JComponent getPredefinedRulesPanel()
	{
		SimpleFieldContainer predefinedRulesPanel = new SimpleFieldContainer();
		predefinedRulesPanel.setBorder(new SBI18NTitledBorder("INIpredefinedAuthorisationRules"));
		FluentGridBagHelper panelHelper = new FluentGridBagHelper(predefinedRulesPanel);

		// authRuleScrlList is not created here. It must already be set when this panel is built.
		panelHelper.insets(5, 5, 5, 5).x(0).y(0).anchorNW().fillHoriz().weightX(1.0f).weightY(1.0f).gridWidth(5)
				.addSimpleField(null, getPredefinedRuleButtonPanel(), false, FillBehavior.HORIZONTAL, null).newRow().weightX(1.0f).x(0).fillHoriz()
				.addSimpleField("ruleList", authRuleScrlList, false, FillBehavior.BOTH, null);

		return predefinedRulesPanel;
	}

	/**
	 * This method returns the scrollable table.
	 * 
	 * @return SBScrollableTable3 The scrollable table.
	 */
	private SBScrollableTable3 getTable()
	{
		if (authRulesListTable == null)
		{
			// The table definition is loaded from the classpath via the context class loader. If
			// the resource is not found, null is returned and the load is tried again on the next
			// call.
			InputStream tableDef = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_customerAuthRuleList.xml");
			if (tableDef != null)
			{
				authRulesListTable = new SBScrollableTable3(new SBTable3(tableDef));
			}
		}
		return authRulesListTable;
	}

	/**
	 * This method returns the rules panel.
	 * 
	 * @return JComponent The rules panel.
	 */
	private JComponent getRulesPanel()
	{
		SimpleFieldContainer rulesPanel = new SimpleFieldContainer();
		rulesPanel.setBorder(new SBI18NTitledBorder("INIauthorisationRules"));
		FluentGridBagHelper panelHelper = new FluentGridBagHelper(rulesPanel);
		panelHelper.insets(5, 5, 5, 5).fillBoth().x(0).y(0).gridWidth(5).weightX(1.0f).weightY(1.0f).addSimpleField("authRuleTable", getTable(),
				false, FillBehavior.BOTH, null);
		return rulesPanel;
	}

	/**
	 * This method returns the button panel containing the Save and Reset buttons.
	 * 
	 * @return SimpleFieldContainer The button panel.
	 */
	private SimpleFieldContainer getButtonPanel()
	{
		SimpleFieldContainer buttonPanel = new SimpleFieldContainer();
		FluentGridBagHelper authPanelHelper = new FluentGridBagHelper(buttonPanel);

		// The glue has weightX 1.0 and takes the free width, keeping Save at the left edge and
		// Reset at the right edge.
		authPanelHelper.anchorW().fillNone()
				.addSimpleField("btnSave", new SBNavButton("Save", "INIsave"), false, FillBehavior.NONE, null).anchorE().weightX(1.0f)
				.add(Box.createGlue()).fillNone()
				.addSimpleField("btnReset", new SBI18NButton("INIreset"), false, FillBehavior.HORIZONTAL, null);
		return buttonPanel;
	}

	/**
	 * This method returns the Predefined Rules Button panel containing the Add, Update and Remove buttons.
	 * 
	 * @return SimpleFieldContainer The rule button panel.
	 */
	private SimpleFieldContainer getPredefinedRuleButtonPanel()
	{
		SimpleFieldContainer ruleButtonPanel = new SimpleFieldContainer();
		FluentGridBagHelper rulePanelHelper = new FluentGridBagHelper(ruleButtonPanel);
		rulePanelHelper
				.anchorW()
				.fillNone()
				.x(0)
				.y(0)
				.weightX(1.0f)
				.addSimpleField("btnAdd", new SBNavButton("AddRule", "INIaddAuthRule"), false, FillBehavior.NONE, null)
				.x(1)
				.addSimpleField("btnUpdate", new SBNavButton("Update", "INIupdate"), false, FillBehavior.NONE, null)
				.x(2)
				.addSimpleField("btnRemove", new SBI18NButton("INIremoveAuthRule"), false, FillBehavior.NONE, null);

		return ruleButtonPanel;
	}

	/**
	 * Ignores a component hidden ComponentEvent.
	 * 
	 * @param componentEvent
	 *            ComponentEvent.
	 */
	@Override
	public void componentHidden(ComponentEvent componentEvent)
	{
	}

	/**
	 * Ignores a component moved ComponentEvent.
	 * 
	 * @param componentEvent
	 *            ComponentEvent.
	 */
	@Override
	public void componentMoved(ComponentEvent componentEvent)
	{
	}

	/**
	 * Ignores a component resized ComponentEvent.
	 * 
	 * @param componentEvent
	 *            ComponentEvent.
	 */
	@Override
	public void componentResized(ComponentEvent componentEvent)
	{
	}

	/**
	 * Ignores a component shown ComponentEvent.
	 * 
	 * @param componentEvent
	 *            ComponentEvent.
	 */
	@Override
	public void componentShown(ComponentEvent componentEvent)
	{
	}
}
