/*
 * Reuses the create screen's shape but delegates to a FileMapperExportUpdatePanel built from the
 * template given to setTemplateTO. setTemplateTO and the inherited setFunctions must both be
 * called before initializeAndLayoutComponents, which passes them into the new panel.
 * fetchInitializationData returns null, so the template reaches the panel only through its
 * constructor. The layout, data, action, back, transfer-object and format-selector methods are
 * overridden to use updatePanel.
 */
package za.co.sb.admin.client.cva.filemapper.view;

import java.awt.GridLayout;

import za.co.sb.admin.client.filemapper.view.AmountFormatSelectable;
import za.co.sb.admin.client.filemapper.view.DateFormatSelectable;
import za.co.sb.admin.client.filemapper.view.export.FileMapperExportUpdatePanel;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.filemapper.to.FileMapperExportFunctionTO;
import za.co.sb.core.filemapper.to.FileMapperExportTemplateTO;

/**
 * Export Update screen for CVA file mapper, using {@link FileMapperExportUpdatePanel}.
 */
public class CVAFileMapperExportUpdate extends CVAFileMapperExportCreate
{
	private static final long serialVersionUID = -820030952840649588L;

	/**
	 * Used only when the panel is constructed; getTemplateTO reads from the panel, not from this
	 * field.
	 */
	private FileMapperExportTemplateTO templateTO;
	private FileMapperExportUpdatePanel updatePanel = null;

	@Override
	public void initializeAndLayoutComponents()
	{
		setLayout(new GridLayout(1, 1));
		updatePanel = new FileMapperExportUpdatePanel(templateTO);
		updatePanel.setFunctions(functions);
		updatePanel.initializeAndLayoutComponents();
	}

	@Override
	public Object fetchInitializationData()
	{
		return null;
	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch)
	{
		updatePanel.setInitializationDataOnScreen(dataFromFetch);
		add(updatePanel.getPnlMain());
	}

	@Override
	public void notifyAction(String actionKey)
	{
		updatePanel.notifyAction(actionKey);
	}

	@Override
	public boolean abortBackEvent()
	{
		return updatePanel.abortBackEvent();
	}

	@Override
	public FileMapperExportTemplateTO getCRUDTO()
	{
		// The customer key is refreshed from UserSingleton before every build of the transfer
		// object, as in the create screen.
		updatePanel.setCustomerKey(UserSingleton.getCustomerKey());
		return updatePanel.getCRUDTO();
	}

	/*
	 *
	 * GETTERS & SETTERS
	 *
	 */

	public FileMapperExportTemplateTO getTemplateTO()
	{
		return updatePanel.getTemplateTO();
	}

	public void setTemplateTO(FileMapperExportTemplateTO templateTO)
	{
		this.templateTO = templateTO;
	}

	@Override
	public FileMapperExportFunctionTO getTemplateFunction()
	{
		return updatePanel.getTemplateFunction();
	}


	@Override
	public DateFormatSelectable getDateSelectable()
	{
		return updatePanel.getDateSelectable();
	}


	@Override
	public AmountFormatSelectable getAmountSelectable()
	{
		return updatePanel.getAmountSelectable();
	}
}
