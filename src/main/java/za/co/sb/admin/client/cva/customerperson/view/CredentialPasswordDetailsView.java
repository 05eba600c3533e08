/*
 * Lays out the password credential details screen: a titled panel of labels for credential name,
 * state, error counter and last password change, above a button bar with six action buttons on the
 * left and Close on the right. Every field is registered by name through FluentGridBagHelper so it
 * can later be found with findField, which credentialDetailsPanel uses to size the labels.
 * overrideIssues rewrites one specific security issue into a single translated no-access error.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.util.List;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleField;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.common.to.IssueFinder;
import za.co.sb.core.common.to.IssueTO;

/**
 * The CredentialPasswordDetailsView class is the view class for the password credential details.
 *
 */

public class CredentialPasswordDetailsView extends AbstractCredentialPasswordDetailsView {

	@Override
	public void initializeAndLayoutComponents() {
		// The details panel takes the spare space in both directions; the button bar sits in the
		// next row with smaller insets.
		setLayout(new GridBagLayout());
		FluentGridBagHelper helper = new FluentGridBagHelper(this);
		helper.insets(10, 20, 5, 20).fillBoth().weightX(1.0f).weightY(1.0f).anchorC()
				.add(credentialDetailsPanel()).newRow().insets(0, 15, 2, 20)
				.add(getButtonPanel());

	}

	private Component getButtonPanel() {
		// BorderLayout keeps the action buttons at the left edge and Close at the right edge at
		// any width.
		SimpleFieldContainer pnlButton = new SimpleFieldContainer();
		pnlButton.setLayout(new BorderLayout());
		pnlButton.add(getActiveButtonsPanel(), BorderLayout.WEST);
		pnlButton.add(getCancelButtonsPanel(), BorderLayout.EAST);
		return pnlButton;
	}

	private Component getActiveButtonsPanel() {
		SimpleFieldContainer pnlActiveButton = new SimpleFieldContainer();
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlActiveButton);
		// Six 110 by 25 buttons in two rows of three, Activate, ResetPassword and Lock, then
		// Audit, Authorise and Decline; each is wrapped in a SimpleField whose name identifies it
		// within the container.
		helper.add(new SimpleField("activateButton", new SBNavButton("Activate", "INIactivate", 110, 25), false,
				FillBehavior.NONE, null)).add(new SimpleField("resetButton",
				new SBNavButton("ResetPassword", "INIresetPassword", 110, 25), false, FillBehavior.NONE, null))
				.add(new SimpleField("lockButton", new SBNavButton("Lock", "INIlock", 110, 25), false,
						FillBehavior.NONE, null)).newRow().add(new SimpleField("auditButton",
				new SBNavButton("Audit", "INIaudit", 110, 25), false, FillBehavior.NONE, null))
				.add(new SimpleField("authoriseButton", new SBNavButton("Authorise", "INIauthorise", 110, 25), false,
						FillBehavior.NONE, null)).add(new SimpleField("declineButton",
				new SBNavButton("Decline", "INIdecline", 110, 25), false, FillBehavior.NONE, null));
		return pnlActiveButton;
	}

	private Component getCancelButtonsPanel() {
		SimpleFieldContainer pnlCancelButton = new SimpleFieldContainer();
		FluentGridBagHelper helper = new FluentGridBagHelper(pnlCancelButton);
		// An 80 wide space comes before the Close button.
		helper.addSpace(80).add(new SimpleField("cancelButton", new SBNavButton("Close", "INIclose"), false, FillBehavior.NONE,
				null));
		return pnlCancelButton;
	}

	private Component credentialDetailsPanel() {
		SimpleFieldContainer pnlCredentialDetails = new SimpleFieldContainer();

		FluentGridBagHelper helper = new FluentGridBagHelper(pnlCredentialDetails);

		// The first row holds name, state and error counter; the second row starts with a 100 wide
		// space before the last change date.
		helper.insets(0, 20, -20, 20).fillBoth().weightX(1.0f).weightY(1.0f)
				.addSimpleField("credentialName", new SBLabel(), false, FillBehavior.NONE, "INIcredential")
				.addSimpleField("stateDescription", new SBLabel(), false, FillBehavior.NONE, "INIstatus")
				.addSimpleField("numberOfRetries", new SBLabel(), false, FillBehavior.NONE, "INIerrorCounter")
				.newRow().addSpace(100).weightY(1.0f)
				.addSimpleField("lastPasswordChangeDateStr", new SBLabel(), false, FillBehavior.NONE,
						"INIlastPasswordChanged");
		pnlCredentialDetails.setBorder(new SBI18NTitledBorder("INIcredentialDetails"));

		// findField looks fields up by the names given to addSimpleField above, so a name changed
		// there must be changed here as well.
		pnlCredentialDetails.findField("credentialName").setComponentDimensions(150, 22);
		pnlCredentialDetails.findField("stateDescription").setComponentDimensions(500, 22);
		pnlCredentialDetails.findField("lastPasswordChangeDateStr").setComponentDimensions(200, 22);
		pnlCredentialDetails.findField("numberOfRetries").setComponentDimensions(150, 22);

		return pnlCredentialDetails;
	}

	/**
	 * When IssueFinder.hasIssue finds ApplicationSecurity with 40304 in the list, the caller's
	 * list is cleared in place and given one ERROR issue with the translated
	 * gERRNoDataAccessPermission message and no constraint or domain. Any other list is left as it
	 * is, so the list passed in must be mutable. The method returns false in every case.
	 */
	@Override
	public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
		boolean ret = false;

		if ((issues != null) && (issues.size() > 0)
				&& (IssueFinder.hasIssue("ApplicationSecurity", "40304", issues))) {

			IssueTO newIssues = new IssueTO();
			newIssues.setMessage(Internationalizer.getInstance().retrieveValue("gERRNoDataAccessPermission", new String[0]));
			newIssues.setIssueType("ERROR");
			newIssues.setConstraint(null);
			newIssues.setDomain(null);
			issues.clear();
			issues.add(newIssues);

		}

		return ret;
	}

}
