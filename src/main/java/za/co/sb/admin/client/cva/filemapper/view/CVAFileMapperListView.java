/*
 * Base list screen for file mapper templates. Subclasses choose the panel through
 * newListViewPanel, which runs once in initializeAndLayoutComponents, and every other method
 * delegates to that panel. The list loads for the current user's customer key and reloads the same
 * way after a notify. The selected template key, wizard step and accept or decline flag are read
 * back from the panel.
 */
package za.co.sb.admin.client.cva.filemapper.view;

import java.awt.BorderLayout;

import za.co.sb.admin.client.filemapper.view.FileMapperListViewPanel;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.platform.common.utils.filemapper.FileMapperDetailsWizardStep;

public abstract class CVAFileMapperListView<P extends FileMapperListViewPanel> extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = 902229194026935159L;
	private P listViewPanel;
	

	@Override
	public void initializeAndLayoutComponents() {
		// Every other method dereferences this panel, so none may run before this call.
		listViewPanel = newListViewPanel();
		setLayout(new BorderLayout());
		add(listViewPanel, BorderLayout.CENTER);
	}

	/**
	 * @return the file mapper templates for the current customer
	 */
	@Override
	public Object fetchInitializationData() {
		return listViewPanel.fetchInitializationData(UserSingleton.getCustomerKey());
	}

	/**
	 * Set the File mapper templates on the screen
	 */
	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		listViewPanel.setInitializationDataOnScreen(dataFromFetch);
	}

	@Override
	public Object fetchNotifyReturnData(String originalActionKey) {
		// After any notify the whole list is fetched again, so the screen matches the stored data.
		return fetchInitializationData();
	}

	@Override
	public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
		setInitializationDataOnScreen(dataFromFetch);
	}

	@Override
	public void notifyAction(String actionKey) {
		// Any action key other than "AcceptDeclineAction" resets the panel's flag to false, so the
		// flag lasts only for that one action.
		setAcceptDeclineAction("AcceptDeclineAction".equals(actionKey));
	}

	public Long getFileMapperTemplateKey() {
		return listViewPanel.getSelectedTemplateKey();
	}

	public FileMapperDetailsWizardStep getWizardStep() {
		return listViewPanel.getWizardStep();
	}

	public Boolean getAcceptDeclineAction() {
		return listViewPanel.getAcceptDeclineAction();
	}

	public void setAcceptDeclineAction(Boolean acceptDeclineAction) {
		listViewPanel.setAcceptDeclineAction(acceptDeclineAction);
	}

	/**
	 * Called once per layout; the returned panel is also what getListViewPanel returns.
	 */
	protected abstract P newListViewPanel();
	
	protected P getListViewPanel() {
		return listViewPanel;
	}

}
