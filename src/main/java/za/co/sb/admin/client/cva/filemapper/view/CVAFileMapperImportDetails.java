/*
 * Shows one import file mapper template on an authorisation and audit screen by wrapping a
 * FileMapperImportDetailPanel, which loads, shows and validates the template. The template key and
 * wizard step must be set before initializeAndLayoutComponents builds that panel.
 * fetchInitializationData then loads the template and its first matching authorisation event.
 * setInitializationDataOnScreen adds the button row and switches the authorise, decline and audit
 * buttons from the template's flags and status. notifyAction stores the transfer object for each
 * fired action, which getCRUDTO and fetchReportTO then hand to the flow.
 */
package za.co.sb.admin.client.cva.filemapper.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BoxLayout;

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.admin.client.cva.authorisation.comons.CommonAuthAuditUtils;
import za.co.sb.admin.client.filemapper.view.imp0rt.FileMapperImportDetailPanel;
import za.co.sb.admin.client.filemapper.view.imp0rt.FileMapperNBOLFieldsPanel;
import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.filemapper.to.FileMapperCRUDTO;
import za.co.sb.core.filemapper.to.FileMapperTemplateTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.platform.common.utils.filemapper.FileMapperDetailsWizardStep;
import za.co.sb.platform.common.utils.filemapper.printobject.FileMapperTemplateReportTO;

public class CVAFileMapperImportDetails extends CommonAuthAuditUtils implements ScreenComponent{
	
	private static final long serialVersionUID = 2389838284544728472L;

	/**
	 * Created only in initializeAndLayoutComponents; every other method reaches through it, so
	 * they must run after that call.
	 */
	private FileMapperImportDetailPanel detailPanel;
	private FileMapperTemplateTO fileMapperTemplateTO;
	/**
	 * Shared by getCRUDTO, setFileMapperCRUDTO and setFileMapperAuditAuthorisationTO, which all
	 * read or write this one field.
	 */
	private FileMapperCRUDTO fileMapperCRUDTO;
	private Long fileMapperTemplateKey;
	private FileMapperDetailsWizardStep wizardStep;
	/**
	 * Stays null until setUpReportData finds at least one event, so fetchReportTO can return null.
	 */
	private StaticAuthorisationEventTO authorisationEventTO;
	private Boolean acceptDeclineAction = false;

	@Override
	public void initializeAndLayoutComponents() {
		setLayout(new GridLayout(1, 1));

		// The key must already be set here, because the panel receives it at construction and is
		// never rebuilt.
		detailPanel = new FileMapperImportDetailPanel(getFileMapperTemplateKey(),"ACR");
		detailPanel.initializeAndLayoutComponents();
		// Passes the step held at build time; a later setWizardStep changes only this field, not
		// the panel.
		detailPanel.setWizardStep(wizardStep);
	}

	/**
	 * Get the file mapper template to fetch screen data
	 */
	@Override
	public Object fetchInitializationData() {
		FileMapperTemplateTO to = (FileMapperTemplateTO) detailPanel.fetchInitializationData();
		// Runs after the panel fetch so the audit lookup uses the key of the template just loaded.
		setUpReportData(to.getFileTemplateMapperKey());
		return to;
	}
	
	@Override
	public TransferObject fetchReportTO(Object objectFromSetup, String action) {
		initSupportTextData(authorisationEventTO);
		// A null action or any other action only returns the event; "Audit" also fires "Close" on
		// the flow before returning.
		if(action != null && action.equalsIgnoreCase("Audit")){
			FlowFactory.getInstance().getFlowController().fireAction("Close");
		}
		return authorisationEventTO;
	}

	private void setUpReportData(Long fileTemplateMapperKey) {
		StaticAuthorisationEventListQueryTO authListQueryTO = new StaticAuthorisationEventListQueryTO();
		authListQueryTO.setTargetEntityKey(fileTemplateMapperKey);
		// The lookup matches on both the template key and this entity type string, so events for
		// other entity types with the same key are not returned.
		authListQueryTO.setTargetEntityType("za.co.sb.channel.domain.FileMapperTemplate");
		StaticAuthorisationEventListTO authorisationListTO = (StaticAuthorisationEventListTO) FlowFactory.getInstance()
				.getFlowController().getTO("AuditFileMapperReportDetails", authListQueryTO);
		if (authorisationListTO != null && CollectionUtils.isNotEmpty(authorisationListTO.getList())) {
			// Only the first event in the list is kept; when the result is null or empty the field
			// keeps its previous value.
			authorisationEventTO = (StaticAuthorisationEventTO) authorisationListTO.getList().get(0);
			authorisationEventTO.setSimpleEntityType(getSimpleEntityName(authorisationEventTO.getEntityType()));
		}
	}

	/**
	 * Set the file mapper template on screen
	 */
	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		detailPanel.setInitializationDataOnScreen(dataFromFetch);

		// Get Buttons panel and add it to main panel
		GridBagConstraints gbc = new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0);
		// Places the button row at grid column 0, row 1 of the panel's main panel, stretched
		// horizontally with 10 pixel side and bottom insets.
		detailPanel.getPnlMainPanel().add(getButtonsPanel(), gbc);

		// Add main panel
		add(detailPanel.getPnlMainPanel());

		// Set authorisation controls
		FileMapperTemplateTO ftmTO = (FileMapperTemplateTO) dataFromFetch;

		// Authorisation controls run before audit controls; only the authorisation step clears
		// earlier messages, while the audit step only adds one.
		initAuthorisationControls(ftmTO);

		initAuditControls(ftmTO);
		
		if (isAcceptDeclineAction()) {
			// Sets only this component's step field before firing UpdateFileMapperAction, which
			// notifyAction handles by copying the panel's template into fileMapperTemplateTO.
			setWizardStep(FileMapperDetailsWizardStep.TEST_TEMPLATE);
			FlowFactory.getInstance().getFlowController().fireAction("UpdateFileMapperAction");
		}
	}

	/**
	 * Enables the audit button for templates in "ACI" status when the user has audit permission
	 * @param ftmTO
	 */
	protected void initAuditControls(FileMapperTemplateTO ftmTO) {
		if (!"ACI".equals(ftmTO.getAuthoriseStatus())) {
			return;
		}
		boolean canAudit = ftmTO.isHasAuditDAPPermission();
		if (!canAudit) {
			setMessage(new SBMessage(SBMessage.ERROR, "gMSGNoAuditAccessPermission"));
		}
		activateAuditButton(canAudit);
	}

	/**
	 * When the template can be authorised, decline is always enabled and authorise is enabled only
	 * for a user who is not the initiator. Otherwise both buttons are disabled, with an error
	 * message only for status "ACA" or "PCA".
	 */
	protected void initAuthorisationControls(FileMapperTemplateTO template) {
		if (template.isCanAuthorise()) {
			// Enable authorise button only if not initiator
			boolean initiator = template.isInitiator();
			if (initiator) {
				resetMessage();
				setMessage(new SBMessage(SBMessage.INFORMATION, "gMSGauthoriseDisableForInitiator"));
			}
			activateAuthoriseButton(!initiator);
			activateDeclineButton(true);
		} else {
			String status = template.getAuthoriseStatus();
			if ("ACA".equals(status) || "PCA".equals(status)) {
				resetMessage();
				setMessage(new SBMessage(SBMessage.ERROR, "gMSGNoAccessPermissionAndAuthClass"));
			}

			activateAuthoriseButton(false);
			activateDeclineButton(false);
		}
	}
	
	private SBPanel getButtonsPanel() {
		SBPanel btnPanelLeft = new SBPanel();
		btnPanelLeft.setLayout(new BoxLayout(btnPanelLeft, BoxLayout.X_AXIS));

		// Lets the panel's left buttons fill the whole wrapper cell, with a 2 pixel top inset.
		Object constraints = new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER,
				1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(2, 0, 0, 0), 0, 0);
		SBPanel panel = new SBPanel(new GridBagLayout());
		panel.add(detailPanel.getBtnPanelLeft(), constraints);
		// The left and right button groups sit side by side along the horizontal box.
		btnPanelLeft.add(panel);
		btnPanelLeft.add(getCustom3ButtonStandardSizePanelWithPanel(detailPanel.getBtnPanelRight()));

		return btnPanelLeft;
	}

	public FileMapperImportDetailPanel getFileMapperDetailPanel() {
		return detailPanel;
	}

	public FileMapperTemplateTO getFileMapperTemplateTO() {
		return fileMapperTemplateTO;
	}

	public void setFileMapperTemplateTO(FileMapperTemplateTO fileMapperTemplateTO) {
		this.fileMapperTemplateTO = fileMapperTemplateTO;
	}

	public Long getFileMapperTemplateKey() {
		return fileMapperTemplateKey;
	}

	public void setFileMapperTemplateKey(Long fileMapperTemplateKey) {
		this.fileMapperTemplateKey = fileMapperTemplateKey;
	}
	
	@Override
	public AbstractCRUDTO getCRUDTO() {
		return fileMapperCRUDTO;
	}

	public void setFileMapperAuditAuthorisationTO(FileMapperCRUDTO fileMapperAuditAuthorisationTO) {
		this.fileMapperCRUDTO = fileMapperAuditAuthorisationTO;
	}

	public FileMapperDetailsWizardStep getWizardStep() {
		return wizardStep;
	}

	public void setWizardStep(FileMapperDetailsWizardStep wizardStep) {
		this.wizardStep = wizardStep;
	}

	public FileMapperCRUDTO getFileMapperCRUDTO() {
		return fileMapperCRUDTO;
	}

	public void setFileMapperCRUDTO(FileMapperCRUDTO fileMapperCRUDTO) {
		this.fileMapperCRUDTO = fileMapperCRUDTO;
	}

	public Boolean isAcceptDeclineAction() {
		return acceptDeclineAction;
	}

	public void setAcceptDeclineAction(Boolean acceptDeclineAction) {
		this.acceptDeclineAction = acceptDeclineAction;
	}

	public Boolean getViewOnly() {
		return detailPanel.isViewOnly();
	}
	
	@Override
	public boolean validateScreen(String action) {
		return detailPanel.validateScreen(action);
	}

	/**
	 * Method to return the TO used to print details of file mapper
	 * 
	 * @return FileMapperTemplateReportTO
	 */
	public FileMapperTemplateReportTO getFileMapperTemplateReportTO() {
		return detailPanel.getFileMapperTemplateReportTO();
	}

	public FileMapperNBOLFieldsPanel.DropTextField getDropTextFieldValidation() {
		return detailPanel.getDropTextFieldValidation();
	}

	/**
	 * Builds a fresh transfer object on every call, copying key, action, name, version number and
	 * authorise status from the panel's current template.
	 */
	private FileMapperCRUDTO getAuditAuthFileMapperCRUDTO() {
		FileMapperTemplateTO fileTemplateMapperTO = detailPanel.getFileMapperTemplateTO();
		
		FileMapperCRUDTO fileMapperCRUDTO = new FileMapperCRUDTO();
		fileMapperCRUDTO.setFileTemplateMapperKey(fileTemplateMapperTO.getFileTemplateMapperKey());
		fileMapperCRUDTO.setAction(fileTemplateMapperTO.getAction());
		fileMapperCRUDTO.setName(fileTemplateMapperTO.getName());
		fileMapperCRUDTO.setVersionNumber(fileTemplateMapperTO.getVersionNumber());
		fileMapperCRUDTO.setAuthoriseStatus(fileTemplateMapperTO.getAuthoriseStatus());
		
	    return fileMapperCRUDTO;
	}

	@Override
	public void notifyAction(String actionKey) {
		switch (actionKey) {
		case "Audit":
		case "Decline":
		case "Authorise":
			// These three actions share one payload built from the template now on the panel.
			setFileMapperCRUDTO(getAuditAuthFileMapperCRUDTO());
			break;
		case "DeleteFileMapperAction":
			setFileMapperCRUDTO(detailPanel.getDeletedFileMapperTemplateTO());
			break;
		case "UpdateFileMapperAction":
		case "RepairFileMapperAction":
			// Only the template field changes here, so fileMapperCRUDTO keeps any object stored by
			// an earlier action.
			setFileMapperTemplateTO(getFileMapperDetailPanel().getFileMapperTemplateTO());
			break;
		default:
			break;
		}
	    // Stamps the action key on whatever transfer object is current, including one left from an
	    // earlier action. For example, after "Audit" a later "UpdateFileMapperAction" sets the
	    // flow key of that audit object to "UpdateFileMapperAction".
	    if(fileMapperCRUDTO != null){
	    	fileMapperCRUDTO.setFlowActionKey(actionKey);
	    }
	}
}
