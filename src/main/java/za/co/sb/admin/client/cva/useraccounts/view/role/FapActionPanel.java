/*
 * Builds the row for one function action of a role: a checkbox on the left, and on the right one
 * DapPanel for each data-access entry that the action's metadata defines. populateFapActionPanel
 * must run first. It works out the checkbox's starting tick from the role's existing grant,
 * creates and fills the DapPanels, and records which metadata each panel came from. After that,
 * ticking the checkbox enables or disables all DapPanels, and createFapImplTOFromDataOnScreen
 * turns the screen state back into a RoleFapImplTO. paint draws a vertical divider at dividerWidth
 * and a bottom rule that separates rows.
 */
package za.co.sb.admin.client.cva.useraccounts.view.role;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingConstants;

import za.co.sb.admin.to.role.RoleDapImplTO;
import za.co.sb.admin.to.role.RoleDapMetaTO;
import za.co.sb.admin.to.role.RoleFapImplTO;
import za.co.sb.admin.to.role.RoleFapMetaTO;
import za.co.sb.core.client.components.checkbox.SBCheckbox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabelLite;

public class FapActionPanel extends SBPanel {
    /**
     * X position of the vertical divider; the checkbox is sized just inside it.
     */
    private int dividerWidth;
    private Color dividerColor = new Color(168, 168, 160);
    private SBCheckbox chkFap = new SBCheckbox();
    private SBPanel dapContainerPanel = new SBPanel();
    /**
     * Holds the panels in display order, which is the sorted metadata order with parent entries
     * skipped.
     */
    private List<DapPanel> dapPanels = new ArrayList<>();
    /**
     * Maps each DapPanel back to its RoleDapMetaTO, so createFapImplTOFromDataOnScreen can find
     * the matching all-in-parent entry again.
     */
    private Map<DapPanel, RoleDapMetaTO> dapMap = new HashMap<>();
    /**
     * Stays null until populateFapActionPanel runs; isDataPopulated and
     * createFapImplTOFromDataOnScreen both rely on it being set.
     */
    private FapActionPanelSetupInformation fapActionPanelSetupInformation;

    public FapActionPanel(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        attachListeners();
    }

    public void populateFapActionPanel(FapActionPanelSetupInformation fapActionPanelSetupInformation) {
        this.fapActionPanelSetupInformation = fapActionPanelSetupInformation;
        RoleFapMetaTO fapMetaTO = fapActionPanelSetupInformation.getFapMetaTO();
        RoleFapImplTO fapImplTO = fapActionPanelSetupInformation.getFapImplTO();
        RoleHelper roleHelper = (RoleHelper) fapActionPanelSetupInformation.getRoleHelper();
        RolePanelMode mode = fapActionPanelSetupInformation.getMode();
        RoleHelperAbstract.I18NLookup lookup = fapActionPanelSetupInformation.getLookup();

        // Clears the layout and both collections, so calling this method again rebuilds the row
        // instead of appending duplicate panels.
        removeAll();
        dapMap.clear();
        dapPanels.clear();
        dapContainerPanel.removeAll();
        FluentGridBagHelper helper = new FluentGridBagHelper(this);
        // The checkbox takes the first grid column and the DAP container fills the rest of the
        // row.
        helper.insets(0, 0, 0, 0).anchorNW().fillBoth()
                .add(chkFap)
                .weightX(1.0F).weightX(1.0F).fillBoth()
                .add(dapContainerPanel);
        helper = new FluentGridBagHelper(dapContainerPanel);
        helper.weightX(1.0F).fillHoriz().insets(0, 0, 0, 0);
        // Starting tick: true only when the role already holds this action and the action defines
        // no DAP entries. Otherwise the loop below sets it to true if any DAP lookup returns
        // entries.
        boolean checkCheckbox = fapImplTO != null && ((fapMetaTO.getDapMetaTOList() == null || fapMetaTO.getDapMetaTOList().isEmpty()));
        if (fapMetaTO.getDapMetaTOList() != null && !fapMetaTO.getDapMetaTOList().isEmpty()) {
            // Sorts the metadata's own list in place, so later lookups on fapMetaTO see the same
            // sorted order.
            Collections.sort(fapMetaTO.getDapMetaTOList(), new DapMetaTOComparator(lookup, roleHelper));
            for (RoleDapMetaTO dapMetaTO : fapMetaTO.getDapMetaTOList()) {
                // Parent DAP entries get no panel of their own; their grants are merged into each
                // child panel through allInParentDapMetaTO.
                if (!roleHelper.isParentDapMetaTO(dapMetaTO)) {
                    DapPanel dapPanel = new DapPanel();
                    RoleDapMetaTO allInParentDapMetaTO = roleHelper.findAllInParentDapMetaTO(fapMetaTO.getDapMetaTOList(), dapMetaTO);
                    List<RoleDapImplTO> dapImplTOs = new ArrayList<>();
                    if (allInParentDapMetaTO != null) {
                        // The child panel starts with the grants stored against its all-in-parent
                        // entry, followed by its own grants.
                        dapImplTOs.addAll(roleHelper.findRoleDapImplTOsByDapMetaTO(fapImplTO, allInParentDapMetaTO));
                        checkCheckbox = checkCheckbox || !roleHelper.findRoleDapImplTOsByDapMetaTO(fapImplTO, allInParentDapMetaTO).isEmpty();
                    }
                    dapImplTOs.addAll(roleHelper.findRoleDapImplTOsByDapMetaTO(fapImplTO, dapMetaTO));
                    checkCheckbox = checkCheckbox || !roleHelper.findRoleDapImplTOsByDapMetaTO(fapImplTO, dapMetaTO).isEmpty();
                    if (dapPanel.getDapPanelSetupInformation() == null) {
                        DapPanelSetupInformation dapPanelSetupInformation = new DapPanelSetupInformation();
                        dapPanelSetupInformation.setAllInParentDapMetaTO(allInParentDapMetaTO);
                        dapPanelSetupInformation.setDapImplTOs(dapImplTOs);
                        dapPanelSetupInformation.setDapMetaTO(dapMetaTO);
                        dapPanelSetupInformation.setFapMetaTO(fapMetaTO);
                        dapPanelSetupInformation.setMode(mode);
                        dapPanelSetupInformation.setRoleHelper(roleHelper);
                        dapPanelSetupInformation.setLookup(fapActionPanelSetupInformation.getLookup());
                        dapPanelSetupInformation.setShowNoneRadioButton(roleHelper.shouldShowNoneRadioButton(fapMetaTO.getDapMetaTOList()));
                        // Only UPDATE mode loads the entities the user may choose from; other
                        // modes show only the stored grants.
                        if (mode == RolePanelMode.UPDATE) {
                            dapPanelSetupInformation.setSelectableEntities(roleHelper.fetchEntitiesByDapMetaTO(dapMetaTO));
                            if (allInParentDapMetaTO != null) {
                                dapPanelSetupInformation.setParentEntities(roleHelper.fetchEntitiesByDapMetaTO(allInParentDapMetaTO));
                            }
                        }
                        dapPanel.populateDapPanel(dapPanelSetupInformation);
                        // Uses the tick value worked out so far, which a later DAP entry can still
                        // change, so the loop below enables the panels again with the final value.
                        dapPanel.setEnableControls(checkCheckbox);
                    }
                    helper.add(dapPanel).newRow();
                    dapPanels.add(dapPanel);
                    dapMap.put(dapPanel, dapMetaTO);
                }
            }
        } else {
            // When the action has no DAP entries, an indented label takes the place of the
            // DapPanels.
            helper.insets(0, 10, 0, 0).add(new SBI18NLabelLite("gINInoDap"));
        }
        // VIEW mode shows the tick but does not let the user change it.
        chkFap.setEnabled(mode != RolePanelMode.VIEW);
        chkFap.setSelected(checkCheckbox);
        for (DapPanel dapPanel : dapPanels) {
            dapPanel.setEnableControls(checkCheckbox);
        }
        // The translated action name becomes the checkbox text; FapEntityPanel matches this text
        // to find the View action.
        chkFap.setText(roleHelper.i18nAction(fapMetaTO.getAction(), fapActionPanelSetupInformation.getLookup()));
        chkFap.setToolTipText(roleHelper.i18nAction(fapMetaTO.getAction(), fapActionPanelSetupInformation.getLookup()));
        chkFap.setVerticalAlignment(SwingConstants.TOP);
        // Width is two pixels less than the divider position (138 for a divider at 140), so the
        // checkbox ends left of the line drawn in paint.
        chkFap.setPreferredSize(new Dimension(dividerWidth - 2, 22));
    }

    /**
     * Returns null when the checkbox is unticked, which FapEntityPanel treats as "action not
     * granted". Otherwise it gathers DAP grants from every panel and stamps them with this
     * action's function key.
     */
    public RoleFapImplTO createFapImplTOFromDataOnScreen() {
        if (chkFap.isSelected()) {
            RoleFapMetaTO fapMetaTO = fapActionPanelSetupInformation.getFapMetaTO();
            RoleHelper roleHelper = (RoleHelper) fapActionPanelSetupInformation.getRoleHelper();
            RoleFapImplTO fapImplTO = new RoleFapImplTO();
            List<RoleDapImplTO> dapImplTOs = new ArrayList<>();
            for (DapPanel dapPanel : dapPanels) {
                RoleDapMetaTO dapMetaTO = dapMap.get(dapPanel);
                RoleDapMetaTO allInParentDapMetaTO = roleHelper.findAllInParentDapMetaTO(fapMetaTO.getDapMetaTOList(), dapMetaTO);
                // A DapPanel that has not been filled with data cannot report screen state, so its
                // grants are looked up through the helper instead.
                if (!dapPanel.isDataPopulated()) {
                    // Panel holds no data on screen, so look its DapImplTOs up instead
                    if (allInParentDapMetaTO != null) {
                        dapImplTOs.addAll(roleHelper.findRoleDapImplTOsByDapMetaTO(fapImplTO, allInParentDapMetaTO));
                    }
                    dapImplTOs.addAll(roleHelper.findRoleDapImplTOsByDapMetaTO(fapImplTO, dapMetaTO));
                } else {
                    dapImplTOs.addAll(dapPanel.createDapImplTOsFromDataOnScreen());
                }
            }
            // The function key comes from the metadata's entity key, which ties the result to this
            // action.
            fapImplTO.setFunctionKey(fapMetaTO.getEntityKey());
            fapImplTO.setDapImplTOList(dapImplTOs);

            // Keep the keys of the existing FapImplTO, if there is one
            if (fapActionPanelSetupInformation.getFapImplTO() != null) {
                fapImplTO.setEntityKey(fapActionPanelSetupInformation.getFapImplTO().getEntityKey());
                fapImplTO.setRoleKey(fapActionPanelSetupInformation.getFapImplTO().getRoleKey());
                fapImplTO.setVersion(fapActionPanelSetupInformation.getFapImplTO().getVersion());
            }

            return fapImplTO;
        }
        return null;
    }

    private void attachListeners() {
        chkFap.addItemListener(new CheckBoxListener());
    }

    @Override
    public void paint(Graphics graphics) {
        super.paint(graphics);
        Graphics2D graphics2D = (Graphics2D) graphics.create();
        graphics2D.setPaint(dividerColor);
        // The vertical divider splits the checkbox column from the DAP column.
        graphics2D.drawLine(dividerWidth, 0, dividerWidth, getHeight());  // vertical
        // Bottom rule along the last pixel row, so stacked action panels look like table rows.
        graphics2D.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
    }

    public void setExpandAll(boolean expandAll) {
        for (DapPanel dapPanel : dapPanels) {
            dapPanel.setExpanded(expandAll);
        }
    }

    public SBCheckbox getChkFap() {
        return chkFap;
    }

    public List<DapPanel> getDapPanels() {
        return dapPanels;
    }

    /**
     * True once populateFapActionPanel has been called, even if the DapPanels have not been
     * expanded.
     */
    public boolean isDataPopulated() {
        return fapActionPanelSetupInformation != null;
    }

    /**
     * Keeps the enabled state of every DapPanel in step with the checkbox whenever it is ticked or
     * unticked.
     */
    private class CheckBoxListener implements ItemListener {
        public void itemStateChanged(ItemEvent itemEvent) {
            for (DapPanel dapPanel : dapPanels) {
                dapPanel.setEnableControls(chkFap.isSelected());
            }
        }
    }
}
