/*
 * Swing panel that edits one data-access permission of a role: five radio buttons choose the
 * scope, and for the "Selected" scope a selector lists individual entities, filtered by a parent
 * combo box when a parent level exists. populateDapPanel stores the setup information, rebuilds
 * the layout and picks the radio button that matches the stored operator. Choosing "Selected" may
 * fetch entities in the background; the fetched lists are cached in the shared setup object and
 * then fill the combo or selector. createDapImplTOsFromDataOnScreen turns the on-screen choice
 * back into RoleDapImplTO records. populateDapPanel must run first, since nearly every other
 * method reads the setup object.
 */
package za.co.sb.admin.client.cva.useraccounts.view.role;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;

import za.co.sb.admin.to.role.DomainKeyValueTO;
import za.co.sb.admin.to.role.RoleDapImplTO;
import za.co.sb.admin.to.role.RoleDapMetaTO;
import za.co.sb.core.client.components.button.SBRadioButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBLabelLite;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * The {@code DapPanel} represents the DAP role selection panel.
 * <p>
 * On the screen the permissions are shown as the radio buttons<br>
 * None, All, Unassigned, Own, Selected
 */
public class DapPanel extends SBPanel {
	
	/**
	 * Its expanded state gates the visibility of every radio button and of the selection panel.
	 */
	private ExpandCollapseButton btnExpandDap = new ExpandCollapseButton(false);
	private SBLabelLite lblDap = new SBLabelLite();
	private SBRadioButton rdoNone = new SBRadioButton();
	private SBRadioButton rdoAll = new SBRadioButton();
	private SBRadioButton rdoOwn = new SBRadioButton();
	private SBRadioButton rdoUnassigned = new SBRadioButton();
	private SBRadioButton rdoSelected = new SBRadioButton();
	/**
	 * Holds the parent label, parent combo and entity selector; shown only while the panel is
	 * expanded, selection is enabled and "Selected" is chosen.
	 */
	private SBPanel selectionPanel = new SBPanel();
	/**
	 * Keeps the radio buttons mutually exclusive; its element order (None, All, Own, Unassigned,
	 * Selected) decides which visible button gets auto-selected on collapse/expand and when
	 * controls are disabled.
	 */
	private ButtonGroup buttonGroup = new ButtonGroup();
	private ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction();
	private SBLabelLite lblParent = new SBLabelLite("");
	private SBJComboBox cmbParent = new SBJComboBox(new DefaultComboBoxModel());
	private SelectorPanel<DomainKeyValueTO> selectorPanel = new SelectorPanel<DomainKeyValueTO>();
	/**
	 * Stays null until populateDapPanel runs; isDataPopulated reports this, and most methods
	 * dereference it, so calling them earlier throws a NullPointerException.
	 */
	private DapPanelSetupInformation dapPanelSetupInformation = null;
	
	public DapPanel() {
		attachAndConfigureListeners();
	}
	
	private void attachAndConfigureListeners() {
		buttonGroup.add(rdoNone);
		buttonGroup.add(rdoAll);
		buttonGroup.add(rdoOwn);
		buttonGroup.add(rdoUnassigned);
		buttonGroup.add(rdoSelected);
		// One listener instance serves all five buttons, since each handler reads which button is
		// selected rather than which one fired.
		RadioButtonThreadedActionListener radioButtonThreadedActionListener =
			new RadioButtonThreadedActionListener();
		rdoNone.addActionListener(radioButtonThreadedActionListener);
		rdoAll.addActionListener(radioButtonThreadedActionListener);
		rdoSelected.addActionListener(radioButtonThreadedActionListener);
		rdoOwn.addActionListener(radioButtonThreadedActionListener);
		rdoUnassigned.addActionListener(radioButtonThreadedActionListener);
		btnExpandDap.addActionListener(expandCollapseAction);
		cmbParent.addActionListener(new ParentComboBoxThreadedActionListener());
		// Decides whether items removed from the selected list go back to the available list or
		// are dropped.
		selectorPanel.setMovementChecker(new DapMovementChecker());
	}
	
	public void populateDapPanel(DapPanelSetupInformation dapPanelSetupInformation) {
		this.dapPanelSetupInformation = dapPanelSetupInformation;
		RoleHelper roleHelper = (RoleHelper) dapPanelSetupInformation.getRoleHelper();
		RoleDapMetaTO dapMetaTO = dapPanelSetupInformation.getDapMetaTO();
		List<RoleDapImplTO> dapImplTOs = dapPanelSetupInformation.getDapImplTOs();
		RoleDapImplTO dapImplTO = roleHelper.findDapImplTOtoPopulateScreen(dapImplTOs);
		RoleHelperAbstract.I18NLookup lookup = dapPanelSetupInformation.getLookup();
		
		// Clears the previous layout so that repeated calls, such as from reset, do not add the
		// components a second time.
		removeAll();
		
		FluentGridBagHelper helper = new FluentGridBagHelper(selectionPanel);
		helper.insets(1, 2, 1, 1);
		
		// The parent row exists only when a parent level is configured; without it the combo is
		// never added and so is never displayable.
		if (dapPanelSetupInformation.getParentDapMetaTO() != null) {
			helper.fillVert().add(lblParent).add(cmbParent).newRow();
		}
		
		helper.insets(0, 0, 4, 1).weightX(1.0f).fillHoriz().gridWidth(2)
				.add(selectorPanel);
		
		helper = new FluentGridBagHelper(this);
		helper.insets(4, 6, 2, 1).anchorW().add(btnExpandDap)
				.insets(3, 2, 2, 1).anchorNW().weightX(1.0f).fillHoriz().gridWidth(5).add(lblDap)
				.newRow()
				.insets(0, 0, 1, 5).x(1).weightX(0.0f).fillNone().gridWidth(1).add(rdoNone)
				.add(rdoAll).add(rdoUnassigned).add(rdoOwn).add(rdoSelected)
				.newRow()
				.insets(1, 0, 1, 1).x(1).gridWidth(5).weightX(1.0f).fillHoriz()
				.add(selectionPanel);
		
		// Clears leftovers from an earlier population; entity lists are filled only once
		// "Selected" applies.
		cmbParent.removeAllItems();
		selectorPanel.populateLists(Collections.<DomainKeyValueTO>emptyList(),
				Collections.<DomainKeyValueTO>emptyList());
		
		lblDap.setText(roleHelper.i18nEntity(dapMetaTO.getDapEntity(), lookup));
		rdoNone.setText(roleHelper.i18nRadioNone(dapMetaTO));
		rdoOwn.setText(roleHelper.i18nRadioOwn(dapMetaTO, lookup));
		rdoAll.setText(roleHelper.i18nRadioAll(dapMetaTO, lookup));
		rdoSelected.setText(roleHelper.i18nRadioSelected(dapMetaTO, lookup));
		rdoUnassigned.setText(roleHelper.i18nRadioUnassigned(dapMetaTO, lookup));
		selectionPanel.setVisible(false);
		// A button is shown only if the panel is expanded and the meta data enables it; None
		// depends on the setup flag instead of the meta data.
		rdoOwn.setVisible(isExpanded() && dapMetaTO.isEnableOwn());
		rdoUnassigned.setVisible(isExpanded() && dapMetaTO.isEnableUnassigned());
		rdoNone.setVisible(isExpanded() && dapPanelSetupInformation.isShowNoneRadioButton());
		rdoAll.setVisible(isExpanded() && dapMetaTO.isEnableAll());
		rdoSelected.setVisible(isExpanded() && dapMetaTO.isEnableSelection());
		boolean isViewMode = dapPanelSetupInformation.getMode() == RolePanelMode.VIEW;
		
		if (isViewMode) {
			selectorPanel.switchToViewMode();
		} else {
			selectorPanel.switchToEditMode();
		}
		
		cmbParent.setVisible(!isViewMode);
		lblParent.setVisible(!isViewMode);
		// Drops the previous choice; if no stored record is found, nothing stays selected until a
		// default is picked later.
		buttonGroup.clearSelection();
		
		if (dapImplTO != null) {
			OperatorType operatorType = OperatorType.resolveOperatorType(dapImplTO.getOperator());
			
			switch (operatorType) {
			case ALL:
				rdoAll.setSelected(true);
				break;
			// ENTITY and ALL_IN_PARENT both map to "Selected", because single entities and whole
			// parent groups both appear in the selector's chosen list.
			case ENTITY:
				rdoSelected.setSelected(true);
				populateExistingEntitiesInComponents();
				break;
			case ALL_IN_PARENT:
				rdoSelected.setSelected(true);
				populateExistingEntitiesInComponents();
				break;
			case OWN:
				rdoOwn.setSelected(true);
				break;
			case UNASSIGNED:
				rdoUnassigned.setSelected(true);
				break;
			default:
				break;
			}
			// Recomputed after the switch, since only now is it known whether "Selected" was
			// chosen.
			selectionPanel.setVisible(isExpanded() && dapMetaTO.isEnableSelection()
					&& rdoSelected.isSelected());
		}
	}
	
	/**
	 * Fills the selector with entities the role already has. In view mode the chosen list comes
	 * from cached entities (parent level first, then this level) and the available list stays
	 * empty; in edit mode stored records are matched against the loaded selectable and parent
	 * entities.
	 */
	private void populateExistingEntitiesInComponents() {
		boolean isViewMode = dapPanelSetupInformation.getMode() == RolePanelMode.VIEW;
		RoleHelper roleHelper = (RoleHelper) dapPanelSetupInformation.getRoleHelper();
		RoleDapMetaTO parentDapMetaTO = dapPanelSetupInformation.getParentDapMetaTO();
		List<RoleDapImplTO> dapImplTOs = dapPanelSetupInformation.getDapImplTOs();
		List<DomainKeyValueTO> selectableEntities = dapPanelSetupInformation.getSelectableEntities();
		List<DomainKeyValueTO> parentEntities = dapPanelSetupInformation.getParentEntities();
		RoleDapMetaTO allInParentDapMetaTO = dapPanelSetupInformation.getAllInParentDapMetaTO();
		RoleDapMetaTO dapMetaTO = dapPanelSetupInformation.getDapMetaTO();
		RoleHelperAbstract.I18NLookup lookup = dapPanelSetupInformation.getLookup();
		List<DomainKeyValueTO> trimSelectableEntities = new ArrayList<DomainKeyValueTO>();
		// Fills the parent combo or the available list; its selector contents are replaced at the
		// end of this method.
		updateScreenWithEntities();
		
		if (parentDapMetaTO != null) {
			lblParent.setText(Internationalizer.getInstance().retrieveValue(
					"gINIselectParent", new String[] 
					{ roleHelper.i18nDapViewField(parentDapMetaTO.getDapViewField(),
							lookup).toLowerCase() }));
		}
		
		List<DomainKeyValueTO> selectedEntities = new ArrayList<DomainKeyValueTO>();
		
		if (isViewMode) {
			if (parentDapMetaTO != null) {
				selectedEntities.addAll(roleHelper.findIndividualCachedEntities(dapImplTOs,
						parentDapMetaTO, lookup));
			}
			
			selectedEntities.addAll(roleHelper.findIndividualCachedEntities(dapImplTOs,
					dapMetaTO, lookup));
		} else{
			if(allInParentDapMetaTO != null) {
				selectedEntities.addAll(roleHelper.findSelectedEntitiesByDapImpls(dapImplTOs,
						selectableEntities, parentEntities, allInParentDapMetaTO.getDapEntity(), lookup));
			} else {
				selectedEntities.addAll(roleHelper.findSelectedEntitiesByDapImpls(dapImplTOs,
						selectableEntities, parentEntities, null, lookup));
				// Removes already chosen entities from the available list so no item appears on
				// both sides; only done when no all-in-parent level exists.
				trimSelectableEntities = roleHelper.trimSelectableEntities(selectableEntities, selectedEntities);
			}
		}
		// In view mode and in the all-in-parent case the trimmed list is still empty, so the
		// available side shows nothing.
		selectorPanel.populateLists(trimSelectableEntities, selectedEntities);
	}
	
	/**
	 * Builds the permission records from the screen: one record with a null value for All, Own or
	 * Unassigned, one record per chosen item for Selected, and no record for None. The list is
	 * then passed, together with the records loaded at populate time, through
	 * populateEntityKeysForExistingDapImplTOs.
	 */
	public List<RoleDapImplTO> createDapImplTOsFromDataOnScreen() {
		List<RoleDapImplTO> dapImplTOs = new ArrayList<RoleDapImplTO>();
		RoleDapMetaTO dapMetaTO = dapPanelSetupInformation.getDapMetaTO();
		RoleDapMetaTO allInParentDapMetaTO = dapPanelSetupInformation.getAllInParentDapMetaTO();
		List<RoleDapImplTO> originalDapImplTOs = dapPanelSetupInformation.getDapImplTOs();
		RoleHelper roleHelper = (RoleHelper) dapPanelSetupInformation.getRoleHelper();
		RoleDapImplTO dapImplTO = new RoleDapImplTO();
		dapImplTO.setDapEntityKey(dapMetaTO.getDapEntityKey());
		dapImplTO.setDapValue(null);
		dapImplTO.setDapValueType(null);
		
		// Ensures a concrete choice before reading buttons; the all-in-parent meta is passed as
		// the second meta whose flags also count.
		if (buttonGroup.getSelection() == null) {
			selectFirstAllowedButton(dapMetaTO, allInParentDapMetaTO);
		}
		
		// The buttons are exclusive, so at most one of these three branches adds the shared
		// record.
		if (rdoAll.isSelected()) {
			dapImplTO.setOperator(OperatorType.ALL.getValue());
			dapImplTOs.add(dapImplTO);
		}
		
		if (rdoOwn.isSelected()) {
			dapImplTO.setOperator(OperatorType.OWN.getValue());
			dapImplTOs.add(dapImplTO);
		}
		
		if (rdoUnassigned.isSelected()) {
			dapImplTO.setOperator(OperatorType.UNASSIGNED.getValue());
			dapImplTOs.add(dapImplTO);
		}
		
		if (rdoSelected.isSelected()) {
			RoleDapImplTO selectedDapImplTO = null;
			
			for (DomainKeyValueTO selectedItem : selectorPanel.getSelectedItems()) {
				selectedDapImplTO = new RoleDapImplTO();
				
				// A sibling item stands for a whole parent group: e.g. an item with parent key 42
				// becomes an ALL_IN_PARENT record with value "42" under the all-in-parent entity
				// key; other items become ENTITY records holding their own entity key.
				if (Boolean.TRUE.equals(selectedItem.getSibling())) {
					selectedDapImplTO.setDapEntityKey(dapPanelSetupInformation.getAllInParentDapMetaTO()
							.getDapEntityKey());
					selectedDapImplTO.setDapValue(selectedItem.getParentEntityKey().toString());
					selectedDapImplTO.setDapValueType("Long");
					selectedDapImplTO.setOperator(OperatorType.ALL_IN_PARENT.getValue());
				} else {
					selectedDapImplTO.setDapEntityKey(
							dapPanelSetupInformation.getDapMetaTO().getDapEntityKey());
					selectedDapImplTO.setDapValue(selectedItem.getEntityKey().toString());
					selectedDapImplTO.setDapValueType("Long");
					selectedDapImplTO.setOperator(OperatorType.ENTITY.getValue());
				}
				
				dapImplTOs.add(selectedDapImplTO);
			}
		}
		return roleHelper.populateEntityKeysForExistingDapImplTOs(originalDapImplTOs, dapImplTOs);
	}
	
	/**
	 * Priority order is None (if shown), All, Unassigned, Own, then Selected, which is also used
	 * when only all-in-parent is enabled; a flag on either meta counts. If no flag is set, nothing
	 * is selected and createDapImplTOsFromDataOnScreen returns no records from the buttons.
	 */
	private void selectFirstAllowedButton(RoleDapMetaTO dapMetaTO, RoleDapMetaTO parentDapMetaTO) {
		if (dapPanelSetupInformation.isShowNoneRadioButton()) {
			rdoNone.setSelected(true);
			return;
		}
		
		if (dapMetaTO.isEnableAll() ||
				(parentDapMetaTO != null && parentDapMetaTO.isEnableAll())) {
			rdoAll.setSelected(true);
			return;
		}
		
		if (dapMetaTO.isEnableUnassigned() ||
				(parentDapMetaTO != null && parentDapMetaTO.isEnableUnassigned())) {
			rdoUnassigned.setSelected(true);
			return;
		}
		
		if (dapMetaTO.isEnableOwn() ||
				(parentDapMetaTO != null && parentDapMetaTO.isEnableOwn())) {
			rdoOwn.setSelected(true);
			return;
		}
		
		if (dapMetaTO.isEnableSelection() ||
				(parentDapMetaTO != null && parentDapMetaTO.isEnableSelection())) {
			rdoSelected.setSelected(true);
			return;
		}
		
		if (dapMetaTO.isEnableAllInParent() ||
				(parentDapMetaTO != null && parentDapMetaTO.isEnableAllInParent())) {
			rdoSelected.setSelected(true);
			return;
		}
	}
	
	public boolean isExpanded() {
		return btnExpandDap.isExpanded();
	}
	
	public void setExpanded(boolean expanded) {
		btnExpandDap.setExpanded(expanded);
		// A null event makes the action refresh visibility without toggling again, so the state
		// just set is kept.
		expandCollapseAction.actionPerformed(null);
	}
	
	public DapPanelSetupInformation getDapPanelSetupInformation() {
		return dapPanelSetupInformation;
	}
	
	public boolean isDataPopulated() {
		return dapPanelSetupInformation != null;
	}
	
	/**
	 * In view mode every control stays disabled regardless of the argument.
	 */
	public void setEnableControls(boolean enabled) {
		boolean isNotViewMode = dapPanelSetupInformation.getMode() != RolePanelMode.VIEW;
		rdoAll.setEnabled(enabled && isNotViewMode);
		rdoNone.setEnabled(enabled && isNotViewMode);
		rdoOwn.setEnabled(enabled && isNotViewMode);
		rdoSelected.setEnabled(enabled && isNotViewMode);
		rdoUnassigned.setEnabled(enabled && isNotViewMode);
		cmbParent.setEnabled(enabled && isNotViewMode);
		selectorPanel.setEnabled(enabled && isNotViewMode);
		
		// Disabling also forces the first visible button in group order to be selected,
		// overwriting the current choice; when the panel is collapsed no button is visible and the
		// choice stays.
		if (!enabled) {
			Enumeration<AbstractButton> enumerator = buttonGroup.getElements();
			AbstractButton btn = null;
			
			while (enumerator.hasMoreElements()) {
				btn = enumerator.nextElement();
				
				if (btn.isVisible()) {
					btn.setSelected(true);
					selectionPanel.setVisible(rdoSelected.isSelected());
					break;
				}
			}
		}
	}
	
	/**
	 * The three callbacks split the work: setup returns true only when "Selected" is chosen and no
	 * entities are cached, the background step fetches them, and updateScreen fills the
	 * components.
	 */
	private class RadioButtonThreadedActionListener extends ThreadedActionListener {

		public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
			selectionPanel.setVisible(rdoSelected.isSelected());
			
			if (rdoSelected.isSelected()) {
				List<DomainKeyValueTO> selectableEntities =
						dapPanelSetupInformation.getSelectableEntities();
				// An empty cached list counts as missing, so an empty result is fetched again on
				// the next click.
				boolean shouldFetchFromServer = selectableEntities == null ||
						selectableEntities.isEmpty();
				if (!shouldFetchFromServer) {
					updateScreenWithEntities();
					// Cached entities are shown immediately and no fetch is requested.
					return false;
				}
				return true;
			}
			
			return false;
		}

		public Object performBackgroundTask(ThreadedActionContext actionContext) {
			fetchEntitiesAndParentEntities();
			return null;
		}

		public void updateScreen(ThreadedActionContext actionContext) {
			updateScreenWithEntities();
		}
		
	}
	
	/**
	 * Loads entities only in CREATE and UPDATE modes; any other mode writes the existing lists
	 * back unchanged. The results go into the shared setup object, which acts as the cache checked
	 * by the radio listener.
	 */
	private void fetchEntitiesAndParentEntities() {
		RolePanelMode mode = dapPanelSetupInformation.getMode();
		RoleDapMetaTO dapMetaTO = dapPanelSetupInformation.getDapMetaTO();
		RoleHelper roleHelper = (RoleHelper) dapPanelSetupInformation.getRoleHelper();
		RoleDapMetaTO parentDapMetaTO = dapPanelSetupInformation.getParentDapMetaTO();
		List<DomainKeyValueTO> selectableEntities = dapPanelSetupInformation.getSelectableEntities();
		List<DomainKeyValueTO> parentEntities = dapPanelSetupInformation.getParentEntities();

		switch (mode) {
			case CREATE:
				selectableEntities = roleHelper.fetchEntitiesByDapMetaTO(dapMetaTO);
				
				if (parentDapMetaTO != null) {
					parentEntities = roleHelper.fetchEntitiesByDapMetaTO(parentDapMetaTO);
				} else {
					// A null parent list makes updateScreenWithEntities skip the combo.
					parentEntities = null;
				}
				break;
			
			case UPDATE:
				selectableEntities = roleHelper.fetchEntitiesByDapMetaTO(dapMetaTO);
				
				if (parentDapMetaTO != null) {
					parentEntities = roleHelper.fetchEntitiesByDapMetaTO(parentDapMetaTO);
				} else {
					parentEntities = null;
				}
				break;
				
			default:
				break;
		}
		
		dapPanelSetupInformation.setSelectableEntities(selectableEntities);
		dapPanelSetupInformation.setParentEntities(parentEntities);
	}

	/**
	 * With a parent level, loads parents into the combo with nothing chosen and empties the
	 * selector, so children appear only after a parent is picked. Without one, every selectable
	 * entity goes to the available list and the chosen list is emptied.
	 */
	public void updateScreenWithEntities() {
		RoleHelper roleHelper = (RoleHelper) dapPanelSetupInformation.getRoleHelper();
		RoleDapMetaTO parentDapMetaTO = dapPanelSetupInformation.getParentDapMetaTO();
		List<DomainKeyValueTO> selectableEntities = dapPanelSetupInformation.getSelectableEntities();
		List<DomainKeyValueTO> parentEntities = dapPanelSetupInformation.getParentEntities();
		RoleHelperAbstract.I18NLookup lookup = dapPanelSetupInformation.getLookup();
		
		// A missing list is treated as empty so the selector can still be populated.
		if (selectableEntities == null) {
			selectableEntities = new ArrayList<DomainKeyValueTO>();
		}
		
		if (parentDapMetaTO != null) {
			// If parents are not loaded yet, the combo and selector keep their current contents.
			if (parentEntities != null) {
				DefaultComboBoxModel comboBoxModel = new DefaultComboBoxModel();
				
				for (DomainKeyValueTO parentValue : parentEntities) {
					comboBoxModel.addElement(parentValue);
				}
				
				cmbParent.setModel(comboBoxModel);
				cmbParent.setSelectedIndex(-1);
				selectorPanel.populateLists(Collections.<DomainKeyValueTO>emptyList(),
						Collections.<DomainKeyValueTO>emptyList());
			}
		} else{
			selectorPanel.populateLists(selectableEntities, new ArrayList<DomainKeyValueTO>());
		}	
		
		if (parentDapMetaTO != null) {
			lblParent.setText(Internationalizer.getInstance().retrieveValue(
					"gINIselectParent", new String[] {
							roleHelper.i18nDapViewField(parentDapMetaTO.getDapViewField(), lookup)
									.toLowerCase() }));
		}
	}
	
	/**
	 * Overrides actionPerformed, so the filtering runs inside this method on each combo action.
	 */
	private class ParentComboBoxThreadedActionListener extends ThreadedActionListener {

		public void actionPerformed(ActionEvent arg0) {
			RoleHelper roleHelper = (RoleHelper) dapPanelSetupInformation.getRoleHelper();
			RoleDapMetaTO allInParentDapMetaTO = dapPanelSetupInformation.getAllInParentDapMetaTO();
			List<DomainKeyValueTO> selectableEntities = dapPanelSetupInformation.getSelectableEntities();
			RoleHelperAbstract.I18NLookup lookup = dapPanelSetupInformation.getLookup();
			
			// Index -1 means no parent chosen; both lists are emptied, which also removes the
			// shown chosen items.
			if (cmbParent.getSelectedIndex() == -1) {
				selectorPanel.populateLists(Collections.<DomainKeyValueTO>emptyList(),
						Collections.<DomainKeyValueTO>emptyList());
			} else {
				DomainKeyValueTO parentEntity = (DomainKeyValueTO) cmbParent.getSelectedItem();
				List<DomainKeyValueTO> childEntities = null;
				
				if (allInParentDapMetaTO != null) {
					// The helper gets the current chosen items and, when present, the
					// all-in-parent entity; its result becomes the available list while the chosen
					// list is kept.
					childEntities = roleHelper.filterChildrenEntities(selectableEntities, parentEntity,
							selectorPanel.getSelectedItems(), allInParentDapMetaTO.getDapEntity(), lookup);
				} else {
					childEntities = roleHelper.filterChildrenEntities(selectableEntities, parentEntity,
							selectorPanel.getSelectedItems(), null, lookup);
				}
				
				selectorPanel.populateLists(childEntities, selectorPanel.getSelectedItems());
			}
		}
		
	}
	
	/**
	 * A real click (non-null event) toggles the expanded state; a null event from setExpanded only
	 * refreshes visibility.
	 */
	private class ExpandCollapseAction implements ActionListener {
		public void actionPerformed(ActionEvent actionEvent) {
			updateScreenAfterCollapeButtonPressed(actionEvent != null);
		}
		
		public void updateScreenAfterCollapeButtonPressed(boolean toggleExpand) {
			RoleDapMetaTO dapMetaTO = dapPanelSetupInformation.getDapMetaTO();
			
			if (toggleExpand) {
				btnExpandDap.setExpanded(!isExpanded());
			}
			
			rdoNone.setVisible(isExpanded() && dapPanelSetupInformation.isShowNoneRadioButton());
			rdoAll.setVisible(isExpanded() && dapMetaTO.isEnableAll());
			rdoSelected.setVisible(isExpanded() && dapMetaTO.isEnableSelection());
			rdoOwn.setVisible(isExpanded() && dapMetaTO.isEnableOwn());
			rdoUnassigned.setVisible(isExpanded() && dapMetaTO.isEnableUnassigned());
			
			if (isExpanded() && dapMetaTO.isEnableSelection()) {
				selectionPanel.setVisible(rdoSelected.isSelected());
			} else {
				selectionPanel.setVisible(false);
			}
			
			// After a toggle with no choice yet, the first visible button in group order is
			// selected; e.g. with None and All hidden and Own enabled, Own is picked.
			if (buttonGroup.getSelection() == null) {
				Enumeration<AbstractButton> enumerator = buttonGroup.getElements();
				AbstractButton btn = null;
				
				while (enumerator.hasMoreElements()) {
					btn = enumerator.nextElement();
					
					if (btn.isVisible()) {
						btn.setSelected(true);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Additions always transfer. A removed item returns to the available list only if it belongs
	 * to the parent now chosen, since that list only shows that parent's children; otherwise it is
	 * dropped.
	 */
	private class DapMovementChecker
	implements SelectorPanel.MovementChecker<DomainKeyValueTO> {

		public SelectorPanel.MovementResult verifyMovement(List<DomainKeyValueTO> selectedItems,
				List<DomainKeyValueTO> availableItems, DomainKeyValueTO item,
				SelectorPanel.Movement movement) {
			DomainKeyValueTO parentEntity = (DomainKeyValueTO) cmbParent.getSelectedItem();
			SelectorPanel.MovementResult movementResultObj = null;
			switch (movement) {
			case ADD:
				movementResultObj = SelectorPanel.MovementResult.TRANSFER;
				break;
			case ADD_ALL:
				movementResultObj = SelectorPanel.MovementResult.TRANSFER;
				break;
			case REMOVE:
				if (parentEntity == null) {
					// With no parent chosen, a combo on screen means the item's group is not
					// listed, so it is dropped; with no combo shown (no parent level, or view
					// mode) it goes back.
					if (cmbParent.isVisible() && cmbParent.isDisplayable()) {
						movementResultObj = SelectorPanel.MovementResult.DROP;
					} else {
						movementResultObj = SelectorPanel.MovementResult.TRANSFER;
					}
				} else if (parentEntity.getEntityKey().equals(item.getParentEntityKey())) {
					movementResultObj = SelectorPanel.MovementResult.TRANSFER;
				} else {
					movementResultObj = SelectorPanel.MovementResult.DROP;
				}
				break;
			case REMOVE_ALL:
				if (parentEntity == null) {
					if (cmbParent.isVisible() && cmbParent.isDisplayable()) {
						movementResultObj = SelectorPanel.MovementResult.DROP;
					} else {
						movementResultObj = SelectorPanel.MovementResult.TRANSFER;
					}
				} else if (parentEntity.getEntityKey().equals(item.getParentEntityKey())) {
					movementResultObj = SelectorPanel.MovementResult.TRANSFER;
				} else {
					movementResultObj = SelectorPanel.MovementResult.DROP;
				}
				break;
			default:
				break;
			}

			// Stays null for any movement kind not handled above.
			return movementResultObj;
		}
		
	}

	/**
	 * Rebuilds from the same setup object, including its cached entity lists, discarding unsaved
	 * edits; requires an earlier populateDapPanel.
	 */
	public void reset() {
		populateDapPanel(dapPanelSetupInformation);
	}
	
}
