/*
 * Builds a Swing panel that groups role permission metadata by entity and shows one FapEntityPanel
 * per group, below a top row of collapse/expand buttons and a help label. populateRolePanel stores
 * the setup information and fills the list of entity panels. Reset, the expand/collapse action and
 * on-screen data collection all read that stored setup or that list, so populateRolePanel must run
 * first. Expanding in CREATE or UPDATE mode fetches entities for each distinct DAP view field in
 * the background, then tells every entity panel to expand or collapse.
 */
package za.co.sb.admin.client.cva.useraccounts.view.role;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;

import za.co.sb.admin.client.cva.useraccounts.view.role.FapEntityPanel.FapImplDataFromScreenWrapper;
import za.co.sb.admin.client.cva.useraccounts.view.role.RoleHelperAbstract.I18NLookup;
import za.co.sb.admin.to.role.RoleDapMetaTO;
import za.co.sb.admin.to.role.RoleFapImplTO;
import za.co.sb.admin.to.role.RoleFapMetaTO;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBHelpLabel;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;

public class RolePanel extends SBPanel {
    /**
     * One panel per entity group, in sorted order. It is rebuilt on every populate and read by
     * data collection and by the expand/collapse action.
     */
    private List<FapEntityPanel>   fapEntityPanels = new ArrayList<>();
    private ExpandCollapseButton   btnCollapseAll  = new ExpandCollapseButton(false);
    private ExpandCollapseButton   btnExpandAll    = new ExpandCollapseButton(false);
    private SBHelpLabel            lblHelp         = new SBHelpLabel();
    private RolePanelSetupInformation rolePanelSetupInformation;

    public RolePanel() {
        attachListeners();
    }

    private void attachListeners() {
        // Both buttons share a single listener instance, which tells them apart by the event
        // source on each click.
        ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction();
        btnCollapseAll.addActionListener(expandCollapseAction);
        btnExpandAll.addActionListener(expandCollapseAction);
    }

    /**
     * Entries go into the same panel only when they are adjacent and have equal entity values, so
     * the grouping depends on the order the sort leaves. For example, sorted entities A, A, B:
     * when B arrives the previous entity is A, so a panel is built for [A, A] and the batch is
     * cleared. B then starts a new batch, which is built after the loop.
     */
    public void populateRolePanel(RolePanelSetupInformation rolePanelSetupInformation) {
        this.rolePanelSetupInformation = rolePanelSetupInformation;
        List<RoleFapImplTO> fapImplTOs = rolePanelSetupInformation.getFapImplTOs();
        List<RoleFapMetaTO> fapMetaTOList = rolePanelSetupInformation.getFapMetaTOs();
        RolePanelMode mode = rolePanelSetupInformation.getMode();
        RoleHelper roleHelper = (RoleHelper) rolePanelSetupInformation.getRoleHelper();
        I18NLookup lookup = rolePanelSetupInformation.getLookup();

        // Clearing first lets repeated calls, such as reset, rebuild the panel without stacking
        // old components.
        removeAll();
        fapEntityPanels.clear();

        btnCollapseAll.setExpanded(true);
        btnExpandAll.setExpanded(false);

        FluentGridBagHelper helper = new FluentGridBagHelper(this);
        // The two buttons keep their natural width on the left, while the help label takes the
        // spare width and sits on the right.
        helper
            .weightX(0.0f).fillNone().anchorW().add(btnCollapseAll).add(btnExpandAll)
            .weightX(1.0f).anchorE().add(lblHelp).newRow();

        String previousEntity = null;
        List<RoleFapMetaTO> fapsInEntity = new ArrayList<>();
        // With no metadata, only the top row and the bottom filler are added.
        if (!fapMetaTOList.isEmpty()) {
            // The sort reorders the list held by the setup object in place, so the expand action
            // later reads the same sorted list.
            Collections.sort(fapMetaTOList,  new FapMetaTOComparator(lookup, roleHelper));
            // These constraints stay in effect for every entity panel added below, each spanning
            // all three columns.
            helper.weightX(1.0f).fillHoriz().gridWidth(3).anchorNW();
            
            for (RoleFapMetaTO fapMetaTO : fapMetaTOList) {
                // If its a different entity, then build the necessary screen components
                if (previousEntity != null && !fapMetaTO.getEntity().equals(previousEntity)) {
                    List<RoleFapImplTO> matchingImpls = roleHelper.findFapImplTOsByFapMetaTOs(fapImplTOs, fapsInEntity);
                    
                    FapEntityPanel fapEntityPanel = createFapEntityPanel(mode, fapsInEntity, roleHelper, matchingImpls);
                    helper.add(fapEntityPanel).newRow();
                    fapEntityPanels.add(fapEntityPanel);
                    fapsInEntity.clear();
                }
                
                fapsInEntity.add(fapMetaTO);
                previousEntity = fapMetaTO.getEntity();
            }
            
            // Process the last batch.
            List<RoleFapImplTO> matchingImpls = roleHelper.findFapImplTOsByFapMetaTOs(fapImplTOs, fapsInEntity);
            // The loop flushes only when the entity changes, so the final group is built here; the
            // non-empty check guarantees it has at least one entry.
            FapEntityPanel fapEntityPanel = createFapEntityPanel(mode, fapsInEntity, roleHelper, matchingImpls);
            helper.add(fapEntityPanel).newRow();
            fapEntityPanels.add(fapEntityPanel);
        }

        lblHelp.setI18NMessage("gMSGhelpIconForRolesScreen");
        // An empty label with vertical weight takes up the leftover height, keeping the entity
        // panels at the top.
        helper.weightY(1.0f).fillVert().add(new JLabel());
        revalidate();
        repaint();
    }

    /**
     * Takes its lookup from the stored setup, which populateRolePanel assigns before calling this.
     */
    private FapEntityPanel createFapEntityPanel(RolePanelMode mode, List<RoleFapMetaTO> fapMetaTOs,
                                                RoleHelper roleHelper, List<RoleFapImplTO> fapImplTOs) {
        FapEntityPanel fapEntityPanel = new FapEntityPanel();
        FapEntityPanelSetupInformation fapEntityPanelSetupInformation = new FapEntityPanelSetupInformation();
        fapEntityPanelSetupInformation.setFapImplTOs(fapImplTOs);
        fapEntityPanelSetupInformation.setFapMetaTOs(fapMetaTOs);
        fapEntityPanelSetupInformation.setMode(mode);
        fapEntityPanelSetupInformation.setRoleHelper(roleHelper);
        fapEntityPanelSetupInformation.setLookup(rolePanelSetupInformation.getLookup());
        fapEntityPanel.populateFapEntityPanel(fapEntityPanelSetupInformation);
        return fapEntityPanel;
    }
    
    //version for print
    public FapEntityPanel createFapEntityPanelforPrint(RolePanelMode mode, List<RoleFapMetaTO> fapMetaTOs,
            RoleHelper roleHelper, List<RoleFapImplTO> fapImplTOs) {
    	
				// Unlike createFapEntityPanel, this always uses the CUSTOMER lookup and does not
				// read the stored setup, so it works before populateRolePanel has run.
				FapEntityPanel fapEntityPanel = new FapEntityPanel();
				FapEntityPanelSetupInformation fapEntityPanelSetupInformation = new  FapEntityPanelSetupInformation();
				fapEntityPanelSetupInformation.setFapImplTOs(fapImplTOs);
				fapEntityPanelSetupInformation.setFapMetaTOs(fapMetaTOs);
				fapEntityPanelSetupInformation.setMode(mode);
				fapEntityPanelSetupInformation.setRoleHelper(roleHelper);
				fapEntityPanelSetupInformation.setLookup(I18NLookup.CUSTOMER);
				fapEntityPanel.populateFapEntityPanel(fapEntityPanelSetupInformation);
				return fapEntityPanel;
	}
    

    /**
     * Starts true and is set to false at the start of each data collection, so it reads true until
     * the first collection.
     */
    private boolean  invalidFapsFoundAndRemoved = true;
    /**
     * Results from the panels are concatenated in panel order. The flag is ORed across panels, so
     * it ends true if at least one panel reported removing invalid entries.
     */
    public List<RoleFapImplTO> createFapImplTOsFromDataOnScreen() {
        List<RoleFapImplTO> fapImplTOs = new ArrayList<>();
        invalidFapsFoundAndRemoved=false;
        for(FapEntityPanel fapEntityPanel : fapEntityPanels) {
        	FapImplDataFromScreenWrapper dataFromScreen = fapEntityPanel.createFapImplTOsFromDataOnScreen();
        	fapImplTOs.addAll(dataFromScreen.getFapImplTOs());
        	invalidFapsFoundAndRemoved=invalidFapsFoundAndRemoved||dataFromScreen.isInvalidFapsFoundAndRemoved();
        }
        return fapImplTOs;
    }
    
    /**
     * Reflects the most recent createFapImplTOsFromDataOnScreen call.
     */
    public boolean  isInvalidFapsFoundAndRemoved() {
    	return invalidFapsFoundAndRemoved;
    }

    /**
     * Rebuilds every entity panel from the stored setup, dropping any edits made on screen; it
     * needs populateRolePanel to have run.
     */
    public void reset() {
        populateRolePanel(rolePanelSetupInformation);
    }

    public boolean isDataPopulated() {
        return rolePanelSetupInformation != null;
    }

    /**
     * The flag is set in actionPerformed before the event is handed to the base listener, so
     * performBackgroundTask and updateScreen both see this click's choice.
     */
    private class ExpandCollapseAction extends ThreadedActionListener {
        private boolean expandAll;

        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            // Any source other than the expand button, in practice the collapse button, gives
            // false.
            expandAll = actionEvent.getSource() == btnExpandAll;
            super.actionPerformed(actionEvent);
        }

        @Override
        public Object performBackgroundTask(ThreadedActionContext actionContext) {
            List<RoleFapMetaTO> fapMetaTOs = rolePanelSetupInformation.getFapMetaTOs();
            RolePanelMode mode              = rolePanelSetupInformation.getMode();
            RoleHelper roleHelper           = (RoleHelper) rolePanelSetupInformation.getRoleHelper();
            // Collapsing fetches nothing, and neither does VIEW mode. CREATE and UPDATE do the
            // same fetch for each distinct DAP type.
            if (expandAll) {
                switch (mode) {
                    case CREATE:
                        for(RoleDapMetaTO roleDapMetaTO : getDistinctDapMetaTOTypes(fapMetaTOs)) {
                            roleHelper.fetchEntitiesByDapMetaTO(roleDapMetaTO);
                        }
                        break;
                    case UPDATE:
                        for(RoleDapMetaTO roleDapMetaTO : getDistinctDapMetaTOTypes(fapMetaTOs)) {
                            roleHelper.fetchEntitiesByDapMetaTO(roleDapMetaTO);
                        }
                        break;
                    default:
                        break;
                }
            }
            return super.performBackgroundTask(actionContext);
        }
        
        @Override
        public void updateScreen(final ThreadedActionContext actionContext) {
            super.updateScreen(actionContext);
            // Applies the same expand or collapse choice to every entity panel.
            for(FapEntityPanel fapEntityPanel : fapEntityPanels) {
                fapEntityPanel.setExpandAll(expandAll);
            }
        }
    }

    /**
     * Keeps the first DAP object seen for each distinct view field string and skips metadata whose
     * DAP list is null. For example, fields X, Y, X give two objects: the first X and Y. Each
     * check scans the list of strings collected so far.
     */
    private List<RoleDapMetaTO> getDistinctDapMetaTOTypes(List<RoleFapMetaTO> fapMetaTOs) {
        List<String> distinctStrings = new ArrayList<>();
        List<RoleDapMetaTO> distinctDapMetaTOTypes = new ArrayList<>();
        
        for(RoleFapMetaTO fapMetaTO : fapMetaTOs) {
            if(fapMetaTO.getDapMetaTOList() == null) {
                continue;
            }
            for(RoleDapMetaTO dapMetaTO : fapMetaTO.getDapMetaTOList()) {
                if(!distinctStrings.contains(dapMetaTO.getDapViewField())) {
                    distinctStrings.add(dapMetaTO.getDapViewField());
                    distinctDapMetaTOTypes.add(dapMetaTO);
                }
            }
        }
        
        return distinctDapMetaTOTypes;
    }
}
