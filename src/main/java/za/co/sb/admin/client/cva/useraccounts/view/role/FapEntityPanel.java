/*
 * Shows one entity of a role as a collapsible section: an expand button, a title, two column
 * headers and a stack of FapActionPanels, one for each function action of the entity.
 * populateFapEntityPanel only creates empty action panels. Each one is filled the first time the
 * section is expanded, by the button or by setExpandAll, and a single shared listener then makes
 * View a prerequisite for the other actions. createFapImplTOsFromDataOnScreen takes the edited
 * grant from filled panels and the stored grant from unfilled ones. It then drops actions that
 * need data access but have none, and reports whether anything was dropped.
 */
package za.co.sb.admin.client.cva.useraccounts.view.role;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.to.role.RoleFapImplTO;
import za.co.sb.admin.to.role.RoleFapMetaTO;
import za.co.sb.core.client.components.checkbox.SBCheckbox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;

public class FapEntityPanel extends SBPanel {

    private ExpandCollapseButton btnExpandCollapse = new ExpandCollapseButton(true);
    private FapTitleLabel lblTitle = new FapTitleLabel();
    private TableLikeHeader fapTableHeader;
    private TableLikeHeader dapTableHeader;
    /**
     * Passed to every FapActionPanel as its divider position and used as the header width, so the
     * header columns line up with the checkbox and DAP columns.
     */
    private int fapTableDividerWidth = 140;
    private SBPanel fapContainerPanel = new SBPanel();
    private ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction();
    private FapEntityPanelSetupInformation fapEntityPanelSetupInformation;
    private List<FapActionPanel> fapActionPanels;
    /**
     * Links each action panel to its metadata, which is needed to fill it lazily and to check its
     * DAP rules later.
     */
    private Map<FapActionPanel, RoleFapMetaTO> fapMap = new HashMap<>();
    /**
     * One instance is shared by every action checkbox, so the View rules can look at all of them
     * together.
     */
    private CheckboxItemListener checkboxItemListener = new CheckboxItemListener();

    public FapEntityPanel() {
        attachListeners();
    }

    public void populateFapEntityPanel(FapEntityPanelSetupInformation fapEntityPanelSetupInformation) {
        this.fapEntityPanelSetupInformation = fapEntityPanelSetupInformation;
        RoleHelper roleHelper = (RoleHelper) fapEntityPanelSetupInformation.getRoleHelper();
        List<RoleFapMetaTO> fapMetaTOs = fapEntityPanelSetupInformation.getFapMetaTOs();

        fapActionPanels = new ArrayList<>();
        fapTableHeader = new TableLikeHeader(roleHelper.i18nFunctionAction());
        dapTableHeader = new TableLikeHeader(roleHelper.i18nDataAccess());

        removeAll();
        fapMap.clear();
        fapContainerPanel.removeAll();
        FluentGridBagHelper helper = new FluentGridBagHelper(this);
        // Row 0 holds the button and a title spanning two columns. Row 1 holds the two headers
        // starting at column 1, so they sit under the title. Row 2 holds the action container
        // across both columns.
        helper.insets(0, 0, 0, 0).add(btnExpandCollapse).weightX(1.0F).fillHoriz().gridWidth(2).insets(0, 0, 0, 0).add(lblTitle).newRow().x(1).gridWidth(1).weightX(0.0F).insets(0, 0, 0, 0).add(fapTableHeader).weightX(1.0F).insets(0, 0, 0, 0).add(dapTableHeader).newRow().x(1).gridWidth(2).weightX(1.0F).insets(0, 0, 0, 0).fillHoriz().add(fapContainerPanel);
        helper = new FluentGridBagHelper(fapContainerPanel);
        helper.weightX(1.0F).fillHoriz().insets(0, 0, 0, 0);
        String entity = null;
        // Action panels are only filled in when the entity panel is expanded
        for (RoleFapMetaTO fapMetaTO : fapMetaTOs) {
            // Panels are created empty here; populateFapActionPanels fills them later.
            FapActionPanel fapActionPanel = new FapActionPanel(fapTableDividerWidth);
            helper.add(fapActionPanel).newRow();
            fapActionPanels.add(fapActionPanel);
            fapMap.put(fapActionPanel, fapMetaTO);
            // The title uses the entity of the last metadata entry; with an empty list it gets
            // null.
            entity = fapMetaTO.getEntity();
        }
        lblTitle.setText(roleHelper.i18nEntity(entity, fapEntityPanelSetupInformation.getLookup()));
        lblTitle.setPreferredSize(new Dimension(20, 19));
        fapTableHeader.setPreferredSize(new Dimension(fapTableDividerWidth, 19));
        dapTableHeader.setPreferredSize(new Dimension(fapTableDividerWidth, 19));
        // Headers and actions show only when the button is in its expanded state.
        fapTableHeader.setVisible(isExpanded());
        dapTableHeader.setVisible(isExpanded());
        fapContainerPanel.setVisible(isExpanded());
    }

    private void attachListeners() {
        btnExpandCollapse.addActionListener(expandCollapseAction);
    }

    public boolean isExpanded() {
        return btnExpandCollapse.isExpanded();
    }

    public void setExpanded(boolean expanded) {
        btnExpandCollapse.setExpanded(expanded);
    }

    /**
     * Panels that were never filled contribute the role's stored grant unchanged, so actions the
     * user never opened keep their saved state. A filled panel contributes null when unticked, and
     * null results are left out.
     */
    public FapImplDataFromScreenWrapper createFapImplTOsFromDataOnScreen() {
        List<RoleFapImplTO> fapImplTOs = new ArrayList<>();
        Map<RoleFapImplTO, FapActionPanel> validationMap = new HashMap<>();
        for (FapActionPanel fapActionPanel : fapActionPanels) {
            RoleFapImplTO fapImplTO = null;
            if (fapActionPanel.isDataPopulated()) {
                fapImplTO = fapActionPanel.createFapImplTOFromDataOnScreen();
            } else {
                RoleHelper roleHelper = (RoleHelper) fapEntityPanelSetupInformation.getRoleHelper();
                RoleFapMetaTO fapMetaTO = fapMap.get(fapActionPanel);
                List<RoleFapImplTO> originalFapImplTOs = fapEntityPanelSetupInformation.getFapImplTOs();
                fapImplTO = roleHelper.findFapImplTOByFapMetaTO(originalFapImplTOs, fapMetaTO);
            }
            if (fapImplTO != null) {
                fapImplTOs.add(fapImplTO);
                // Remembers which panel produced each TO, so the validation step can reach that
                // panel's metadata and checkbox label.
                validationMap.put(fapImplTO, fapActionPanel);
            }
        }
        boolean invalidFapsWereFoundAndRemoved = removeInvalidFapImplTOS(fapImplTOs, validationMap);
        return new FapImplDataFromScreenWrapper(invalidFapsWereFoundAndRemoved, fapImplTOs);
    }

    // Drops FAPs that need DAPs but have none; if the View FAP is one of them, all FAPs are dropped
    private boolean removeInvalidFapImplTOS(List<RoleFapImplTO> fapImplTOs, Map<RoleFapImplTO, FapActionPanel> validationMap) {
        boolean fapsRemoved = false;
        boolean viewFapRemoved = false;
        for (Iterator<RoleFapImplTO> iter = fapImplTOs.iterator(); iter.hasNext(); ) {
            RoleFapImplTO fapImplTO = iter.next();
            if (fapImplTO == null) {
                iter.remove();
                fapsRemoved = true;
            } else {
                FapActionPanel fapActionPanel = validationMap.get(fapImplTO);
                RoleFapMetaTO fapMetaTO = fapMap.get(fapActionPanel);
                // An action that defines DAP entries but ends with none granted is invalid. For
                // example, if Edit has DAP metadata but an empty DAP list, Edit is removed and the
                // flag becomes true.
                if (fapMetaTO.getDapMetaTOList() != null && !fapMetaTO.getDapMetaTOList().isEmpty() && fapImplTO.getDapImplTOList().isEmpty()) {
                    fapsRemoved = true;
                    // View is recognised by its translated checkbox label. Losing View stops the
                    // scan, because the whole list is cleared below.
                    if (fapActionPanel.getChkFap().getText().equals(fapEntityPanelSetupInformation.getRoleHelper().i18nAction("View", fapEntityPanelSetupInformation.getLookup()))) {
                        viewFapRemoved = true;
                        break;
                    } else {
                        iter.remove();
                    }
                }
            }
        }
        if (viewFapRemoved) {
            // Without View no other action may stay, so an invalid View grants nothing for this
            // entity.
            fapImplTOs.clear();
        }
        return fapsRemoved;
    }

    /**
     * Unlike the button, this sets the state directly and also expands or collapses the DAP panels
     * inside each action.
     */
    public void setExpandAll(boolean expandAll) {
        btnExpandCollapse.setExpanded(expandAll);
        fapTableHeader.setVisible(expandAll);
        dapTableHeader.setVisible(expandAll);
        fapContainerPanel.setVisible(expandAll);
        // Collapsing leaves the panels as they are, so changes already made are kept.
        if (expandAll) {
            populateFapActionPanels(fapActionPanels, true);
        }
    }

    public List<FapActionPanel> getFapActionPanels() {
        return fapActionPanels;
    }

    public boolean isDataPopulated() {
        return fapEntityPanelSetupInformation != null;
    }

    /**
     * Fills only panels not filled before, so expanding again does not wipe changes made on
     * screen. A null expandAll leaves the DAP panels' own expansion untouched; this is how the
     * button calls it.
     */
    private void populateFapActionPanels(List<FapActionPanel> fapActionPanels, Boolean expandAll) {
        for (FapActionPanel fapActionPanel : fapActionPanels) {
            if (!fapActionPanel.isDataPopulated()) {
                RoleHelper roleHelper = (RoleHelper) fapEntityPanelSetupInformation.getRoleHelper();
                List<RoleFapImplTO> fapImplTOs = fapEntityPanelSetupInformation.getFapImplTOs();
                RolePanelMode mode = fapEntityPanelSetupInformation.getMode();
                RoleFapMetaTO fapMetaTO = fapMap.get(fapActionPanel);
                // The stored grant may be absent, and then the action panel starts with no
                // existing grant.
                RoleFapImplTO fapImplTO = roleHelper.findFapImplTOByFapMetaTO(fapImplTOs, fapMetaTO);
                FapActionPanelSetupInformation fapActionPanelSetupInformation = new FapActionPanelSetupInformation();
                fapActionPanelSetupInformation.setFapImplTO(fapImplTO);
                fapActionPanelSetupInformation.setFapMetaTO(fapMetaTO);
                fapActionPanelSetupInformation.setMode(mode);
                fapActionPanelSetupInformation.setRoleHelper(roleHelper);
                fapActionPanelSetupInformation.setLookup(fapEntityPanelSetupInformation.getLookup());
                fapActionPanel.populateFapActionPanel(fapActionPanelSetupInformation);
                // Remove first so the listener is never registered twice
                fapActionPanel.getChkFap().removeItemListener(checkboxItemListener);
                fapActionPanel.getChkFap().addItemListener(checkboxItemListener);
            }
            if (expandAll != null) {
                fapActionPanel.setExpandAll(expandAll);
            }
        }
    }

    private class ExpandCollapseAction implements ActionListener {

        public void actionPerformed(ActionEvent event) {
            // Flips the state first, so the following checks read the new state.
            setExpanded(!isExpanded());
            if (isExpanded()) {
                populateFapActionPanels(fapActionPanels, null);
            }
            fapTableHeader.setVisible(isExpanded());
            dapTableHeader.setVisible(isExpanded());
            fapContainerPanel.setVisible(isExpanded());
        }
    }

    /**
     * Treats View as a prerequisite. Unticking View unticks every action, and ticking
     * another action ticks View if it is not ticked. Each setSelected here can fire this listener
     * again for the changed checkbox.
     */
    private class CheckboxItemListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent itemEvent) {
            // Every action checkbox in this section reports here, because the same listener is
            // attached to all of them.
            SBCheckbox chkFap = (SBCheckbox) itemEvent.getSource();

            SBCheckbox chkView = getViewCheckbox();
            if (chkView != null) {
                // Unticking the other boxes fires this listener again for each one; they are not
                // View and are now unticked, so the cascade stops.
                if (chkFap == chkView && !chkView.isSelected()) {
                    uncheckAllCheckboxes();
                }
                if (chkFap != chkView && chkFap.isSelected() && !chkView.isSelected()) {
                    // Ticking View fires the listener once more; View is now ticked, so neither
                    // rule applies again.
                    chkView.setSelected(true);
                }
            }
        }

        /**
         * Returns the first checkbox whose text equals the translated "View", or null when the
         * entity has no such action; in that case no rule is applied.
         */
        private SBCheckbox getViewCheckbox() {
            for (FapActionPanel fapActionPanel : fapActionPanels) {
                if (fapActionPanel.getChkFap().getText().equals(fapEntityPanelSetupInformation.getRoleHelper().i18nAction("View", fapEntityPanelSetupInformation.getLookup()))) {
                    return fapActionPanel.getChkFap();
                }
            }
            return null;
        }

        private void uncheckAllCheckboxes() {
            for (FapActionPanel fapActionPanel : fapActionPanels) {
                fapActionPanel.getChkFap().setSelected(false);
            }
        }

    }

    /**
     * Return value of createFapImplTOsFromDataOnScreen: the surviving grants, plus a flag that is
     * true when any action was dropped for lacking data access.
     */
    public class FapImplDataFromScreenWrapper {

        private boolean invalidFapsFoundAndRemoved;
        private List<RoleFapImplTO> fapImplTOs;

        public FapImplDataFromScreenWrapper(boolean invalidFapsFoundAndRemoved, List<RoleFapImplTO> fapImplTOs) {
            this.invalidFapsFoundAndRemoved = invalidFapsFoundAndRemoved;
            this.fapImplTOs = fapImplTOs;
        }

        public boolean isInvalidFapsFoundAndRemoved() {
            return invalidFapsFoundAndRemoved;
        }

        public List<RoleFapImplTO> getFapImplTOs() {
            return fapImplTOs;
        }
    }
}
