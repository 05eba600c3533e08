/*
 * Hosts a FileMapperExportCreatePanel, built for the logged-in customer's key, and forwards screen
 * events to it. Functions set through setFunctions are copied into the panel inside
 * initializeAndLayoutComponents, so they must be set first. The panel exists only after that call,
 * so every other method depends on it. fetchInitializationData returns null, and
 * setInitializationDataOnScreen passes that on to the panel before adding the panel's main
 * component.
 */
package za.co.sb.admin.client.cva.filemapper.view;

import java.awt.GridLayout;
import java.util.List;

import za.co.sb.admin.client.filemapper.view.AmountFormatSelectable;
import za.co.sb.admin.client.filemapper.view.DateFormatSelectable;
import za.co.sb.admin.client.filemapper.view.export.FileMapperExportCreatePanel;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.filemapper.to.FileMapperExportFunctionListTO;
import za.co.sb.core.filemapper.to.FileMapperExportFunctionTO;
import za.co.sb.core.filemapper.to.FileMapperExportTemplateTO;

/**
 * Export Creation screen for CVA file mapper, using {@link FileMapperExportCreatePanel}.
 */
public class CVAFileMapperExportCreate extends SBPanel implements ScreenComponent
{
	private static final long serialVersionUID = 719746890036601797L;

	private FileMapperExportCreatePanel createPanel = null;
	/**
	 * Protected so the update subclass can pass the same functions to its own panel.
	 */
	protected FileMapperExportFunctionListTO functions = null;

	@Override
	public void initializeAndLayoutComponents()
	{
		// A single-cell grid makes the one child fill the whole screen.
		setLayout(new GridLayout(1, 1));
		createPanel = new FileMapperExportCreatePanel(UserSingleton.getCustomerKey());
		createPanel.setFunctions(functions);
		createPanel.initializeAndLayoutComponents();
	}

	@Override
	public Object fetchInitializationData()
	{
		return null;
	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch)
	{
		createPanel.setInitializationDataOnScreen(dataFromFetch);
		add(createPanel.getPnlMain());
	}

	@Override
	public void notifyAction(String actionKey)
	{
		createPanel.notifyAction(actionKey);
	}

	@Override
	public boolean abortBackEvent()
	{
		return createPanel.abortBackEvent();
	}

	@Override
	public FileMapperExportTemplateTO getCRUDTO()
	{
		// The customer key is re-read from UserSingleton every time, just before the panel builds
		// the transfer object.
		createPanel.setCustomerKey(UserSingleton.getCustomerKey());
		return createPanel.getCRUDTO();
	}

	protected void setupCRUDTO()
	{
		createPanel.setupCRUDTO();
	}

	public void setFunctions(FileMapperExportFunctionListTO functions)
	{
		this.functions = functions;
	}

	public FileMapperExportFunctionTO getTemplateFunction()
	{
		return createPanel.getTemplateFunction();
	}

	public DateFormatSelectable getDateSelectable()
	{
		return createPanel.getDateSelectable();
	}

	public AmountFormatSelectable getAmountSelectable()
	{
		return createPanel.getAmountSelectable();
	}

	@Override
	public boolean overrideIssues(String actionKey, List<IssueTO> issues)
	{
		return createPanel.overrideIssues(actionKey, issues);
	}
}
