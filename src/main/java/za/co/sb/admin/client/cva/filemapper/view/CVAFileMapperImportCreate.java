/*
 * Hosts a FileMapperImportCreatePanel supplied by the overridable newMainPanel factory and
 * forwards screen events to it. The wizard step defaults to DEFINE_FILE_STRUCTURE. setWizardStep
 * must be called before initializeAndLayoutComponents, which copies the step into the panel; later
 * changes are not passed on. fetchInitializationData returns null, and
 * setInitializationDataOnScreen only adds the panel's main component. The getters read from the
 * panel, so they need layout to have run.
 */
package za.co.sb.admin.client.cva.filemapper.view;

import java.awt.GridLayout;
import java.util.List;

import za.co.sb.admin.client.filemapper.view.DateFormatSelectable;
import za.co.sb.admin.client.filemapper.view.imp0rt.FileMapperImportCreatePanel;
import za.co.sb.admin.client.filemapper.view.imp0rt.FileMapperNBOLFieldsPanel;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.filemapper.to.FileMapperImportTemplateTO;
import za.co.sb.platform.common.utils.filemapper.FileMapperDetailsWizardStep;
import za.co.sb.platform.common.utils.filemapper.printobject.FileMapperTemplateReportTO;

public class CVAFileMapperImportCreate extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = -4445445429174143009L;
	private FileMapperImportCreatePanel createPanel = null;
	private FileMapperDetailsWizardStep wizardStep = FileMapperDetailsWizardStep.DEFINE_FILE_STRUCTURE;

	@Override
	public void initializeAndLayoutComponents() {
		setLayout(new GridLayout(1, 1));
		// Subclasses can override newMainPanel to supply a panel subtype while keeping this
		// wiring.
		createPanel = newMainPanel();
		createPanel.setWizardStep(wizardStep);
		createPanel.initializeAndLayoutComponents();
	}

	protected FileMapperImportCreatePanel newMainPanel(){
		return new FileMapperImportCreatePanel();
	}

	@Override
	public Object fetchInitializationData() {
		return null;
	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		add(createPanel.getPnlMainPanel());
	}

	@Override
	public void notifyAction(String actionKey) {
		createPanel.notifyAction(actionKey);
	}

	/**
	 * Passes the original action key on to the create panel so it can prepare
	 * for the notify return.
	 *
	 * @param originalActionKey the original action key.
	 */
	public void setupForNotifyReturn(String originalActionKey) {
		createPanel.setupForNotifyReturn(originalActionKey);
	}

	@Override
	public FileMapperImportTemplateTO<?, ?> getCRUDTO() {
		// The customer key is re-read from UserSingleton before every build of the transfer
		// object.
		createPanel.setCustomerKey(UserSingleton.getCustomerKey());
		return createPanel.getCRUDTO();
	}

	@Override
	public boolean abortBackEvent() {
		return createPanel.abortBackEvent();
	}

	/*
	 * GETTERS & SETTERS
	 *
	 */
	public void setWizardStep(FileMapperDetailsWizardStep wizardStep){
		this.wizardStep = wizardStep;
	}

	public Boolean getViewOnly() {
		return createPanel.isViewOnly();
	}

	public FileMapperImportTemplateTO<?, ?> getTemplateTO() {
		// Goes through getCRUDTO, so reading the template also refreshes the customer key on the
		// panel.
		return getCRUDTO();
	}

	public FileMapperTemplateReportTO getFileMapperTemplateReportTO() {
		return createPanel.getFileMapperTemplateReportTO();
	}

	protected void setupCRUDTO(){
		createPanel.setupCRUDTO();
	}

	public FileMapperNBOLFieldsPanel.DropTextField getDropTextFieldValidation(){
		return createPanel.getDropTextFieldValidation();
	}

	public DateFormatSelectable getDateSelectable(){
		return createPanel.getDateSelectable();
	}

	@Override
	public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
		return createPanel.overrideIssues(actionKey, issues);
	}

}
