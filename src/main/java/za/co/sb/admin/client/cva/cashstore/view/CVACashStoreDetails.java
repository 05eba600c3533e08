/*
 * Extends the shared cash store detail panel with a row of navigation buttons (update, repair,
 * delete and back to list) and a slot for an authorisation button panel.
 * initializeAndLayoutComponents lays out the inherited details first and then puts the button row
 * in grid row 3; setAuthButtonPanel adds a supplied panel in row 4. Each button is created once by
 * its getter and carries an action key; all but the close button also carry a one-entry list of
 * names.
 */
package za.co.sb.admin.client.cva.cashstore.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import za.co.sb.admin.client.cashstore.view.CashStoreDetailPanel;
import za.co.sb.admin.to.cashdeposit.CashStoreCRUDTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.FillBehavior;

public class CVACashStoreDetails extends CashStoreDetailPanel {

	private static final long serialVersionUID = -6598100670996773969L;

	/**
	 * A static field, so every instance shares the same Insets object.
	 */
	protected static Insets labelInsets = new Insets(5, 5, 0, 10);
	private SBPanel buttonPanel;
	private SBNavButton updateBtn;
	private SBNavButton repairBtn;
	private SBNavButton deleteBtn;
	private SBNavButton closeBtn;
	
	public CVACashStoreDetails(CashStoreCRUDTO cashStoreInputTO) {
		super(cashStoreInputTO);
	}
	
	public void setAuthButtonPanel(JPanel authButtonPanel) {
	    // Row 4 places the supplied panel just below the button row, which sits at row 3.
	    GridBagConstraints authBtnPnl = new GridBagConstraints(0, 4, 1, 1,
                1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, panelInsets, 0, 0);
		add(authButtonPanel,authBtnPnl);
	}
	public SBPanel getButtonPanel() {
		// The buttons take columns 1 to 4 of row 0. The first three share spare width through
		// weightX 0.3, while back-to-list, with weight 0, takes none.
		if (buttonPanel == null) {
			buttonPanel = new SBPanel(new GridBagLayout());
			
			FluentGridBagHelper btnhelper = new FluentGridBagHelper(buttonPanel);
			
			btnhelper
					.x(1)
					.y(0)
					.anchorNW()
					.insets(5, 1, 10, 1)
					.weightX(0.3f)
					.fillHoriz()
					.weightY(0f)
					.addSimpleField("Update", getUpdateBtn(), false,
							FillBehavior.NONE, null);

			btnhelper
					.x(2)
					.y(0)
					.anchorNW()
					.insets(5, 1, 10, 1)
					.weightX(0.3f)
					.fillHoriz()
					.weightY(0f)
					.addSimpleField("Repair", getRepairBtn(), false,
							FillBehavior.NONE, null);
			
			btnhelper			
			.x(3)
			.y(0)
			.anchorNW()
			.insets(5, 1, 10, 1)
			.weightX(0.3f)
			.fillHoriz()
			.weightY(0f)
			.addSimpleField("Delete", getDeleteBtn(), false,
					FillBehavior.NONE, null);

			btnhelper			
					.x(4)
					.y(0)
					.anchorNW()
					.insets(5, 1, 10, 1)
					.weightX(0.0f)
					.fillHoriz()
					.weightY(0f)
					.addSimpleField("BackToList", getCloseBtn(), false,
							FillBehavior.NONE, null);

		}
		return buttonPanel;
	}
	
	protected SBNavButton getUpdateBtn() {
		if (updateBtn == null) {
			// This one-entry list is passed to the button together with its action key.
			final List<String> faps = new ArrayList<String>();
			faps.add("SelfAdminStoreUpdate");
			updateBtn = new SBNavButton("UpdateCashStoreAction",
					"INIupdate", faps);
			updateBtn.setPreferredSize(new Dimension(100, 22));
		}
		return updateBtn;
	}
	protected SBNavButton getRepairBtn() {
		if (repairBtn == null) {
			final List<String> faps = new ArrayList<String>();
			faps.add("SelfAdminStoreRepair");
			repairBtn = new SBNavButton("RepairCashStoreAction",
					"INIrepair", faps);
			repairBtn.setPreferredSize(new Dimension(100, 22));
			// Starts hidden; nothing in this class makes it visible.
			repairBtn.setVisible(false);
		}
		return repairBtn;
	}

	protected SBNavButton getDeleteBtn() {
		if (deleteBtn == null) {
			final List<String> faps = new ArrayList<String>();
			faps.add("SelfAdminStoreDelete");
			deleteBtn = new SBNavButton("DeleteCashStoreAction",
					"INIdelete", faps);
			deleteBtn.setPreferredSize(new Dimension(100, 22));
		}
		return deleteBtn;
	}

	private SBNavButton getCloseBtn() {
		if (closeBtn == null) {
			// Uses the "Close" action key, but is labelled as going back to the list.
			closeBtn = new SBNavButton("Close",
					"INIbackToList");
			closeBtn.setPreferredSize(new Dimension(100, 22));

		}
		return closeBtn;
	}
	
	public void initializeAndLayoutComponents() {
		// The parent layout runs first, so the inherited details are in place before the button
		// row is added below them.
		super.initializeAndLayoutComponents();

	    GridBagConstraints btnPnl = new GridBagConstraints(0, 3, 1, 1,
                1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, panelInsets, 0, 0);
		add(getButtonPanel(),btnPnl);
	}
}
