/*
 * Builds the detail view for one authorisation event and picks its contents from the event's
 * authorise status. initializeAndLayoutComponents stacks a details panel, the table from the
 * superclass, and a button row in one column. When the status matches AWAITING_CUSTOMER_AUDIT, the
 * view gets the audit border, a View Auditors link and an Audit/Back To List button pair. Any
 * other status gets the authorise border, a View Authorisers link and Authorise/Decline/Back To
 * List buttons. After the layout, the listed fields are resized to the inherited componentWidth
 * and componentHeight.
 */
package za.co.sb.admin.client.cva.authorisation.view;

import javax.swing.Box;

import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.field.Field;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.hyperlink.SBI18NNavHyperLink;
import za.co.sb.core.client.components.label.SBLabel;

/**
 * A simple view class extending the AbstractAuthorisationDetail and set up all the fields
 * and buttons in panels
 */
public class AuthorisationDetail extends AbstractAuthorisationDetail {

	private static final long serialVersionUID = 1L;
	/**
	 * Compared, ignoring case, with the event's authorise status in three places so that the
	 * border, the hyperlink and the button panel all follow the same choice.
	 */
	private static final String AWAITING_CUSTOMER_AUDIT = "ACI";
	/**
	 * Assigned by getAuthorisationDetails and searched by adjustComponentSize, so it is null until
	 * the layout has run.
	 */
	private SimpleFieldContainer authDetailsPanel = null;

	/**
	 * This method create and layout all the components in panels
	 */
	@Override
	public void initializeAndLayoutComponents() {
		FluentGridBagHelper helper = new FluentGridBagHelper(this);
		// The table row has weightY 1, so it takes all spare height. The button row resets weightY
		// to 0 and keeps its preferred height.
		helper
				.insetTop(5)
				.anchorNW()
				.fillBoth()
				.weightX(1)
				.add(getAuthorisationDetails())
				.newRow()
				.weightY(1)
				.add(getAuthDetailsTable())
				.newRow()
				.fillHoriz()
				.weightX(1)
				.weightY(0)
				.x(0)
				.add(
						AWAITING_CUSTOMER_AUDIT.equalsIgnoreCase(getAuthorisationEventTO()
								.getAuthoriseStatus()) ? get2ButtonPanel() : get3ButtonPanel());

		// Must come after the layout above, because the fallback lookup needs authDetailsPanel to
		// have been built by getAuthorisationDetails.
		adjustComponentSize("CustomerName", "EventEntityType", "EventFunction", "Date", "EntityName", "InitiatorUserId");

	}

	/**
	 * This method creates the first panel which holds the details of the selected field. Buttons will be kept in panel
	 * below.
	 * 
	 * @return the details panel
	 */
	private SimpleFieldContainer getAuthorisationDetails() {
		// A new panel is made on every call and replaces the field, so adjustComponentSize only
		// ever searches the latest one.
		authDetailsPanel = new SimpleFieldContainer();

		if (AWAITING_CUSTOMER_AUDIT.equalsIgnoreCase(getAuthorisationEventTO().getAuthoriseStatus())) {
			authDetailsPanel.setBorder(auditDetBorder);

		} else {
			authDetailsPanel.setBorder(authDetBorder);
		}

		FluentGridBagHelper authDetailsHelper = new FluentGridBagHelper(authDetailsPanel);
		// The first row holds four labels, with Date spanning two columns. The second row resets
		// gridWidth to 1 and holds the entity name, the initiator id and a hyperlink whose label
		// and action key follow the same status test.
		authDetailsHelper
				.anchorNW()
				.weightX(1)
				.fillHoriz()
				.addSimpleField("UserName", new SBLabel(), false, FillBehavior.NONE, "INIuserAccount")
				.addSimpleField("EventEntityType", new SBLabel(), false, FillBehavior.NONE, "INIeventEntityType")
				.addSimpleField("EventFunction", new SBLabel(), false, FillBehavior.NONE, "INIeventFunctions")
				.gridWidth(2)
				.addSimpleField("Date", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIdateAndTime")
				.newRow()
				.anchorNW()
				.gridWidth(1)
				.addSimpleField("EntityName", new SBLabel(), false, FillBehavior.NONE, "INIentityName")
				.addSimpleField("InitiatorUserId", new SBLabel(), false, FillBehavior.HORIZONTAL,
						"INIinitiatorUserId")
				.addSimpleField(
						"HyperLinkViewAuthorise",
						AWAITING_CUSTOMER_AUDIT.equalsIgnoreCase(getAuthorisationEventTO().getAuthoriseStatus()) ? new SBI18NNavHyperLink(
								"INIviewAuditors", "ViewAuditors")
								: new SBI18NNavHyperLink("INIviewAuthorisers", "ViewAuthoriser"), false,
						FillBehavior.HORIZONTAL, null);

		return authDetailsPanel;

	}

	/**
	 * This method creates panel of all 3 buttons
	 * 
	 * @return the button panel
	 */
	private SimpleFieldContainer get3ButtonPanel() {
		SimpleFieldContainer buttonPanel = new SimpleFieldContainer();

		FluentGridBagHelper buttonPanelHelper = new FluentGridBagHelper(buttonPanel);
		// The glue has weightX 1 and absorbs all spare width. This keeps Authorise and Decline at
		// the left and pushes Back To List to the right edge.
		buttonPanelHelper
				.anchorW()
				.gridWidth(1)
				.addSimpleField("ButtonAuthorise", new SBNavButton("Authorise", "INIauthorise"), false,
						FillBehavior.NONE, null)
				.addSimpleField("ButtonDecline", new SBNavButton("Decline", "INIdecline"), false, FillBehavior.NONE,
						null)
				.anchorE()
				.weightX(1)
				.add(Box.createHorizontalGlue())
				.fillNone()
				.gridWidth(1)
				.addSimpleField("ButtonBackToList", new SBNavButton("BackToList", "INIbackToList"), false,
						FillBehavior.NONE, null);

		return buttonPanel;
	}

	/**
	 * This method creates the panel of 2 buttons only
	 * 
	 * @return the button panel
	 */
	private SimpleFieldContainer get2ButtonPanel() {

		SimpleFieldContainer buttonPanel = new SimpleFieldContainer();
		FluentGridBagHelper buttonPanelHelper = new FluentGridBagHelper(buttonPanel);

		// Uses the same layout as the three-button panel, but with a single Audit button on the
		// left.
		buttonPanelHelper
				.anchorW()
				.gridWidth(1)
				.addSimpleField("ButtonAudit", new SBNavButton("Audit", "INIaudit"), false, FillBehavior.NONE, null)
				.anchorE()
				.weightX(1)
				.add(Box.createHorizontalGlue())
				.fillNone()
				.gridWidth(1)
				.addSimpleField("ButtonBackToList", new SBNavButton("BackToList", "INIbackToList"), false,
						FillBehavior.NONE, null);
		return buttonPanel;
	}

	/**
	 * This method sets the component dimensions
	 * 
	 * @param componentNames
	 */
	private void adjustComponentSize(String... componentNames) {
		// A null or empty argument leaves every field at its current size.
		if (componentNames == null || componentNames.length <= 0) {
			return;
		}

		for (String component : componentNames) {

			// Looks up each name in the view itself first, then in the details panel. A name found
			// in neither is skipped without error.
			Field field = findField(component);
			if (field != null) {
				field.setComponentDimensions(componentWidth, componentHeight);

			} else if ((authDetailsPanel != null && (field = authDetailsPanel.findField(component)) != null)
					|| (authDetailsPanel != null && (field = authDetailsPanel.findField(component)) != null)) {
				field.setComponentDimensions(componentWidth, componentHeight);
			}
		}
	}
}
