/*
 * Shows one export template through a FileMapperExportDetailPanel, adding authorise, decline and
 * audit controls from CommonAuthAuditUtils. setTemplateKey and setFunctions must be called before
 * initializeAndLayoutComponents, which builds the panel. fetchInitializationData loads the
 * template through the panel and looks up its authorisation event. setInitializationDataOnScreen
 * displays the template, inserts the action buttons, and enables them from the template's
 * permission flags and authorise status. notifyAction builds a fresh FileMapperCRUDTO for four
 * flow actions, and getCRUDTO returns it.
 */
package za.co.sb.admin.client.cva.filemapper.view;

import java.awt.GridLayout;

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.admin.client.cva.authorisation.comons.CommonAuthAuditUtils;
import za.co.sb.admin.client.filemapper.view.export.FileMapperExportDetailPanel;
import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.filemapper.to.FileMapperCRUDTO;
import za.co.sb.core.filemapper.to.FileMapperExportFunctionListTO;
import za.co.sb.core.filemapper.to.FileMapperExportFunctionTO;
import za.co.sb.core.filemapper.to.FileMapperExportTemplateTO;
import za.co.sb.core.filemapper.to.FileMapperTemplateTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * Export Detail screen for CVA file mapper, using {@link FileMapperExportDetailPanel}.
 */
public class CVAFileMapperExportDetails extends CommonAuthAuditUtils implements ScreenComponent
{
	private static final long serialVersionUID = -3613567140671392185L;

	private FileMapperExportDetailPanel detailPanel;
	/**
	 * Null until one of the four actions in notifyAction runs or setCrudTO is called.
	 */
	private FileMapperCRUDTO crudTO;
	private Long templateKey;
	private FileMapperExportFunctionListTO functions;
	/**
	 * Set only when the authorisation lookup returns a non-empty list; otherwise it keeps its
	 * previous value, initially null.
	 */
	private StaticAuthorisationEventTO authorisationEventTO;

	@Override
	public void notifyAction(String actionKey)
	{
		// setup CRUDTO
		switch (actionKey)
		{
			// All four keys build a new transfer object from the template currently in the detail
			// panel and record the key as its flow action key. Any other key leaves crudTO
			// unchanged.
			case "Audit":
			case "Decline":
			case "Authorise":
			case "DeleteFileMapperAction":
				setupCRUDTO(detailPanel.getTemplateTO());
				crudTO.setFlowActionKey(actionKey);
				break;
		}
	}

	@Override
	public void initializeAndLayoutComponents()
	{
		setLayout(new GridLayout(1, 1));
		detailPanel = new FileMapperExportDetailPanel(templateKey, "ACR");
		detailPanel.setFunctions(functions);
		detailPanel.initializeAndLayoutComponents();
	}

	@Override
	public Object fetchInitializationData()
	{
		// fetch init data
		FileMapperExportTemplateTO templateTO = (FileMapperExportTemplateTO) detailPanel.fetchInitializationData();
		// The event lookup uses the key of the fetched template, not the templateKey field.
		setUpReportData(templateTO.getFileTemplateMapperKey());
		return templateTO;
	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch)
	{
		detailPanel.setInitializationDataOnScreen(dataFromFetch);
		// The panel's right-hand buttons are wrapped in the base class's three-button panel, and
		// that panel is handed back to the detail panel so the authorise, decline and audit
		// buttons sit with its own.
		detailPanel.setPnlRightBtnsWithAuditAuth(getCustom3ButtonStandardSizePanelWithPanel(detailPanel.getPnlRightBtns()));
		add(detailPanel.getPnlMain());
		// configure panel state according to user enabled actions and access rights
		initAuthorisationControls((FileMapperTemplateTO) dataFromFetch);
		initAuditControls((FileMapperTemplateTO) dataFromFetch);
	}
	protected void initAuthorisationControls(FileMapperTemplateTO template)
	{
		// When the user may authorise, Decline is enabled. Authorise is enabled only for a
		// non-initiator; an initiator sees an information message instead. Otherwise both buttons
		// are disabled, and an error is shown only for status "ACA" or "PCA".
		if (template.isCanAuthorise())
		{
			boolean initiator = template.isInitiator();
			if (initiator)
			{
				resetMessage();
				setMessage(new SBMessage(SBMessage.INFORMATION, "gMSGauthoriseDisableForInitiator"));
			}
			activateAuthoriseButton(!initiator);
			activateDeclineButton(true);
		}
		else
		{
			String status = template.getAuthoriseStatus();
			if ("ACA".equals(status) || "PCA".equals(status))
			{
				resetMessage();
				setMessage(new SBMessage(SBMessage.ERROR, "gMSGNoAccessPermissionAndAuthClass"));
			}
			activateAuthoriseButton(false);
			activateDeclineButton(false);
		}
	}

	protected void initAuditControls(FileMapperTemplateTO ftmTO)
	{
		// The audit button is touched only for status "ACI"; for other statuses it is left as the
		// base class set it.
		if (!"ACI".equals(ftmTO.getAuthoriseStatus()))
		{
			return;
		}
		boolean canAudit = ftmTO.isHasAuditDAPPermission();
		if(!canAudit)
			setMessage(new SBMessage(SBMessage.ERROR, "gMSGNoAuditAccessPermission"));
		activateAuditButton(canAudit);
	}

	@Override
	public TransferObject fetchReportTO(Object objectFromSetup, String action)
	{
		initSupportTextData(authorisationEventTO);
		// The match ignores case, so "audit" or "AUDIT" also fires "back" on the flow controller
		// before the event is returned.
		if (action != null && action.equalsIgnoreCase("Audit"))
		{
			FlowFactory.getInstance().getFlowController().fireAction("back");
		}
		return authorisationEventTO;
	}

	@SuppressWarnings("unchecked")
	private void setUpReportData(Long templateKey)
	{
		StaticAuthorisationEventListQueryTO authListQueryTO = new StaticAuthorisationEventListQueryTO();
		authListQueryTO.setTargetEntityKey(templateKey);
		// The lookup is filtered by template key and the domain entity type. Only the first
		// element of a non-empty result is used, and its simple entity type is filled in from its
		// full entity type.
		authListQueryTO.setTargetEntityType("za.co.sb.channel.domain.FileMapperTemplate");
		StaticAuthorisationEventListTO authorisationListTO = (StaticAuthorisationEventListTO) FlowFactory.getInstance().getFlowController().
				getTO("AuditFileMapperReportDetails", authListQueryTO);
		if(authorisationListTO != null && CollectionUtils.isNotEmpty(authorisationListTO.getList())){
			authorisationEventTO = (StaticAuthorisationEventTO) authorisationListTO.getList().get(0);
			authorisationEventTO.setSimpleEntityType(getSimpleEntityName(authorisationEventTO.getEntityType()));
		}
	}

	private void setupCRUDTO(FileMapperExportTemplateTO template)
	{
		// A new object every time, copying the template's key, action, name, version number and
		// authorise status. The flow action key is set by the caller.
		crudTO = new FileMapperCRUDTO();
		// template details
		crudTO.setFileTemplateMapperKey(template.getFileTemplateMapperKey());
		crudTO.setAction(template.getAction());
		crudTO.setName(template.getName());
		crudTO.setVersionNumber(template.getVersionNumber());
		crudTO.setAuthoriseStatus(template.getAuthoriseStatus());
	}

	/*
	 * GETTERS & SETTERS
	 *
	 */

	public void setTemplateKey(Long templateKey)
	{
		this.templateKey = templateKey;
	}

	public FileMapperExportFunctionListTO getFunctions()
	{
		return functions;
	}

	/**
	 * Set dynamic functions. Should be done prior to
	 * {@link #initializeAndLayoutComponents()}.
	 *
	 * @param functions functions to display.
	 */
	public void setFunctions(FileMapperExportFunctionListTO functions)
	{
		this.functions = functions;
	}

	public FileMapperExportTemplateTO getTemplateTO()
	{
		// Needs detailPanel, so this works only after initializeAndLayoutComponents.
		return detailPanel.getTemplateTO();
	}

	public FileMapperCRUDTO getCrudTO()
	{
		return crudTO;
	}

	public void setCrudTO(FileMapperCRUDTO crudTO)
	{
		this.crudTO = crudTO;
	}

	@Override
	public AbstractCRUDTO getCRUDTO()
	{
		return crudTO;
	}

	/**
	 * getCrudTO, getCRUDTO and this method all return the same field.
	 */
	public FileMapperCRUDTO getFileMapperCRUDTO()
	{
		return crudTO;
	}

	public FileMapperExportFunctionTO getTemplateFunction()
	{
		return detailPanel.getTemplateFunction();
	}
}
