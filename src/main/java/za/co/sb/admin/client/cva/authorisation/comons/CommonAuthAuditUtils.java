/*
 * Builds the shared Authorise, Audit and Decline button row for static-authorisation screens, and
 * sends the server calls behind those buttons. Each instance has one lazily built button panel:
 * whichever panel builder runs first fixes its layout, and every later enable or disable call
 * reaches the buttons through getDefault3ButtonPanel. Which buttons are enabled follows an
 * authorisation status code and, in one overload, a server check of the user's rights. Each action
 * goes out as a StaticAuthorisationEventCRUDTO built from the entity type, entity key and decline
 * reason. That object is kept in shared state and passed to a named flow model through the
 * FlowFactory flow controller. Helpers also turn audit records and action codes into localized
 * report text.
 */
package za.co.sb.admin.client.cva.authorisation.comons;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventCRUDTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.field.Field;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.platform.common.constants.AuthoriseStatusConstants;

public abstract class CommonAuthAuditUtils extends SimpleFieldContainer implements AuthAuditCommonsInterface, AuthoriseStatusConstants { 
	
	private static final long serialVersionUID = -445600617450480284L;

	/**
	 * Fully qualified entity class names; getSimpleEntityName reduces one such as
	 * ENTITY_SERVICE_AGREEMENT to its last segment, Agreement.
	 */
	protected static final String ENTITY_AUTHORISATION_PROFILE = "za.co.sb.channel.domain.AuthorisationProfile";
	protected static final String ENTITY_CUSTOMER_ROLE = "za.co.sb.channel.domain.CustomerRole";
	protected static final String ENTITY_SERVICE_AGREEMENT = "za.co.sb.channel.domain.Agreement";
	protected static final String ENTITY_CUSTOMER_PERSON = "za.co.sb.channel.domain.CustomerPerson";
	protected static final String ENTITY_MESSAGE_ALERT = "za.co.sb.channel.domain.MessageAlert";
	protected static final String ENTITY_CUSTOMER_USER_ACCOUNT = "za.co.sb.channel.domain.CustomerUser";
	
	/** Component name, used in the advanced search panel. */
	protected static final String COMPONENT_SCROLLABLE_TEXT_AREA = "CommonPopupTextArea";
	
	/** field names */
	protected static final String BTN_AUTHORISE = "btnAuthorise";
	protected static final String BTN_AUDIT = "btnAudit";
	protected static final String BTN_DECLINE = "btnDecline";

	/** flowModel names */
	protected static final String CAN_AUTHORISER_MODEL_NAME = "CanAuthoriseModel";
	protected static final String AUTHORISER_MODEL_NAME = "AuthoriseModel";
	protected static final String AUDIT_MODEL_NAME = "AuditModel";
	protected static final String DECLINE_MODEL_NAME = "DeclineModel";

	/**
	 * Action.
	 */
	protected static final String DECLINE_ACTION = "Decline";
	protected static final String SUBMIT_DECLINE_ACTION = "Submit";
	protected static final String AUTHORISE_ACTION = "Authorise";
	protected static final String AUDIT_ACTION = "Audit";

	/**
	 * Button Size
	 */
	protected static final int BUTTON_HEIGHT = 22;
	/**
	 * BUTTON_WIDTH works out to 120 pixels and is used by the default panel, while the custom
	 * panels size their buttons with SMALLER_BUTTON_WIDTH of 100.
	 */
	protected static final int BUTTON_WIDTH = 2 * 60;
	protected static final int SMALLER_BUTTON_WIDTH = 100;
	
	//Standard Button width
	private static final int STANDARD_BUTTON_WIDTH = 2;
	

	/**
	 * Set to "actionActivated" each time getStaticAuthorisationEventCRUDTO builds a transfer
	 * object; nothing in this class resets it.
	 */
	protected String globalAction = null;

	/**
	 * The text explaining why decline is used; will not be used if the action is
	 * Authorise or Audit.
	 */
	private String declineReason = null;

	/** Entity data */
	private String entityType = null;
	/**
	 * Together with entityType, this is filled by setEntityData or processAction and read back by
	 * processAction and getPopUpCrudTO.
	 */
	private Long entityKey = null;
	
	private Map<String, Component> componentListAccess = new HashMap<String, Component>();

	/** The CRUDTO returned by the server. */
	private StaticAuthorisationEventCRUDTO crudDTO = null;

	/**
	 * The standard 3 buttons panel.
	 */
	private SimpleFieldContainer default3ButtonPanel = null;

	/** Creates the standard 3 buttons panel. */
	public SimpleFieldContainer getDefault3ButtonPanel() {
		// The panel is built once per instance. Later calls to this builder or to any other panel
		// builder return the existing panel unchanged, whatever layout they would have made.
		if (default3ButtonPanel == null) {
			// The field must be assigned before activateAllButtons(false) runs, because that call
			// reaches the buttons through getDefault3ButtonPanel; while the field is still null it
			// would start building again and recurse.
			default3ButtonPanel = new SimpleFieldContainer();
			FluentGridBagHelper buttonPanelHelper = new FluentGridBagHelper(default3ButtonPanel);
			buttonPanelHelper
					.anchorNW()
					.addSimpleField(BTN_AUTHORISE, new SBNavButton(AUTHORISE_ACTION, "INIauthorise"),
							false, FillBehavior.NONE, null)
					.addSimpleField(BTN_AUDIT, new SBNavButton(AUDIT_ACTION, "INIaudit"), false,
							FillBehavior.NONE, null)
					.addSimpleField(BTN_DECLINE, new SBNavButton(DECLINE_ACTION, "INIdecline"),
							false, FillBehavior.NONE, null);

			// Every button starts disabled until a status-based activateAllButtons overload
			// enables some of them.
			activateAllButtons(false);

			// Sizes are set through the field wrappers at 120 by 22, whereas the other builders
			// set the JButton size directly.
			adjustButtonSizes(default3ButtonPanel,
					new String[] { BTN_AUTHORISE, BTN_AUDIT, BTN_DECLINE });
		}
		return default3ButtonPanel;
	}
	
	public SimpleFieldContainer getDefault3ButtonPanelStandardSize() {
		// Shares default3ButtonPanel with getDefault3ButtonPanel, so if that method ran first,
		// this one returns its 120-wide panel instead.
		if (default3ButtonPanel == null) {
			default3ButtonPanel = new SimpleFieldContainer();
			FluentGridBagHelper buttonPanelHelper = new FluentGridBagHelper(default3ButtonPanel);
			buttonPanelHelper
					.anchorNW()
					.addSimpleField(BTN_AUTHORISE, new SBNavButton(AUTHORISE_ACTION, "INIauthorise"),
							false, FillBehavior.NONE, null)
					.addSimpleField(BTN_AUDIT, new SBNavButton(AUDIT_ACTION, "INIaudit"), false,
							FillBehavior.NONE, null)
					.addSimpleField(BTN_DECLINE, new SBNavButton(DECLINE_ACTION, "INIdecline"),
							false, FillBehavior.NONE, null);

			activateAllButtons(false);

			// Sizes the three buttons through adjustToStandardButtonSizes, at
			// STANDARD_BUTTON_WIDTH by BUTTON_HEIGHT.
			adjustToStandardButtonSizes(default3ButtonPanel, BTN_AUTHORISE, BTN_AUDIT, BTN_DECLINE);
		}
		return default3ButtonPanel;
	}

	/** Creates the 3 buttons panel followed by the given buttons. */
	public SimpleFieldContainer getCustom3ButtonPanel(JButton... buttonList) {
		if (default3ButtonPanel == null) {
			// While no panel exists yet, a null or empty list builds nothing and returns null; a
			// later activate call would then build the default panel instead.
			if (buttonList != null && buttonList.length > 0) {
				default3ButtonPanel = new SimpleFieldContainer();
				FluentGridBagHelper buttonPanelHelper = new FluentGridBagHelper(default3ButtonPanel);

				// Sized to the argument count; if some entries are null, the trailing slots stay
				// null and are passed on as names.
				String[] buttonNames = new String[buttonList.length];
				int buttonNameCount = 0;
				buttonPanelHelper = getHelper(buttonPanelHelper);

				// The standard buttons get 100 by 22 here; getHelper has already disabled them.
				adjustToSmallerButtonSizes(default3ButtonPanel, BTN_AUTHORISE, BTN_AUDIT, BTN_DECLINE);

				// Additional buttons are added after the 3 standard buttons.
				for (JButton buttonComponent : buttonList) {
					if (buttonComponent != null) {
						// Each extra button is registered under its own text, so that text doubles
						// as its field name for the sizing pass below.
						buttonPanelHelper.addSimpleField(buttonComponent.getText(), buttonComponent, false, FillBehavior.NONE, null);
						buttonNames[buttonNameCount] = buttonComponent.getText();
						buttonNameCount++;
					}
				}

				adjustToSmallerButtonSizes(default3ButtonPanel, buttonNames);
			}
		}
		return default3ButtonPanel;
	}

	/**
	 * Builds the three standard buttons and places the caller's panel after them.
	 */
	public SimpleFieldContainer getCustom3ButtonPanelWithPanel(JPanel buttonPanel) {
		if (default3ButtonPanel == null) {
			// A null panel leaves nothing built, so null is returned while no panel exists yet.
			if (buttonPanel != null) {
				default3ButtonPanel = new SimpleFieldContainer();
				FluentGridBagHelper buttonPanelHelper = new FluentGridBagHelper(default3ButtonPanel);

				buttonPanelHelper = getHelper(buttonPanelHelper);

				adjustToSmallerButtonSizes(default3ButtonPanel, BTN_AUTHORISE, BTN_AUDIT, BTN_DECLINE);

				// Horizontal glue after the three buttons takes the spare width, and the caller's
				// panel is added last, one cell wide, anchored north-east and not filled.
				buttonPanelHelper
						.add(Box.createHorizontalGlue())
						.fillNone()
						.gridWidth(1)
						.anchorNE()
						.addSimpleField(null, buttonPanel, false, FillBehavior.NONE, null);
			}
		}
		return default3ButtonPanel;
	}
	
	/**
	 * Variant of getCustom3ButtonPanelWithPanel that sizes the three standard buttons with
	 * STANDARD_BUTTON_WIDTH instead of SMALLER_BUTTON_WIDTH.
	 */
	public SimpleFieldContainer getCustom3ButtonStandardSizePanelWithPanel(JPanel buttonPanel) {
		if (default3ButtonPanel == null) {
			if (buttonPanel != null) {
				default3ButtonPanel = new SimpleFieldContainer();
				FluentGridBagHelper buttonPanelHelper = new FluentGridBagHelper(default3ButtonPanel);

				buttonPanelHelper = getHelper(buttonPanelHelper);

				adjustToStandardButtonSizes(default3ButtonPanel, BTN_AUTHORISE, BTN_AUDIT, BTN_DECLINE);

				buttonPanelHelper
						.add(Box.createHorizontalGlue())
						.fillNone()
						.gridWidth(1)
						.anchorNE()
						.addSimpleField(null, buttonPanel, false, FillBehavior.NONE, null);
			}
		}
		return default3ButtonPanel;
	}
	
	public SimpleFieldContainer getCustom3ButtonPanelWithAppendedPanel(JPanel buttonPanel) {
		if (default3ButtonPanel == null) {
			if (buttonPanel != null) {
				default3ButtonPanel = new SimpleFieldContainer();
				FluentGridBagHelper buttonPanelHelper = new FluentGridBagHelper(default3ButtonPanel);

				buttonPanelHelper = getHelper(buttonPanelHelper);

				adjustToSmallerButtonSizes(default3ButtonPanel, BTN_AUTHORISE, BTN_AUDIT, BTN_DECLINE);

				// Differs from getCustom3ButtonPanelWithPanel in anchoring the appended panel
				// north-west and in leaving fill and grid width as the helper last had them.
				buttonPanelHelper
						.add(Box.createHorizontalGlue())
						.anchorNW()
						.addSimpleField(null, buttonPanel, false, FillBehavior.NONE, null);
			}
		}
		return default3ButtonPanel;
	}
	
	/**
	 * Adds the 3 standard buttons to the given helper.
	 * @param buttonPanelHelper
	 * @return the same helper
	 */
	private FluentGridBagHelper getHelper(FluentGridBagHelper buttonPanelHelper) {
		// Only the first button gets a left inset of 1; the inset is set back to 0 for the other
		// two.
		buttonPanelHelper
				.insetLeft(1)
				.anchorNW()
				.addSimpleField(BTN_AUTHORISE, new SBNavButton(AUTHORISE_ACTION, "INIauthorise"),
						false, FillBehavior.NONE, null)
				.insetLeft(0)
				.anchorNW()
				.addSimpleField(BTN_AUDIT, new SBNavButton(AUDIT_ACTION, "INIaudit"), false,
						FillBehavior.NONE, null)
				.insetLeft(0)
				.anchorNW()
				.addSimpleField(BTN_DECLINE, new SBNavButton(DECLINE_ACTION, "INIdecline"), false,
						FillBehavior.NONE, null)
				.weightX(0.1f);

		// Callers assign default3ButtonPanel before calling here, so this disable reaches the
		// buttons just added rather than building the default panel.
		activateAllButtons(false);
		
		return buttonPanelHelper;
	}

	/** Sets the dimensions of the named fields found in the given panel. */
	protected void adjustButtonSizes(final SimpleFieldContainer advSearchPanel,
			final String... componentNames) {
		// A null panel, or a name not found in the panel, is skipped silently; each field that is
		// found gets BUTTON_WIDTH by BUTTON_HEIGHT, that is 120 by 22.
		if (componentNames != null && componentNames.length > 0) {
			for (final String component : componentNames) {
				Field field = findField(component);
				if (advSearchPanel != null && (field = advSearchPanel.findField(component)) != null) {
					field.setComponentDimensions(BUTTON_WIDTH, BUTTON_HEIGHT);
				}
			}
		}
	}
	
	/**
	 * Adjust to smaller button sizes. 
	 *
	 * @param advSearchPanel the adv search panel
	 * @param componentNames the component names
	 */
	private void adjustToSmallerButtonSizes(final SimpleFieldContainer advSearchPanel,
			final String... componentNames) {
		// Example: passing the three standard names sets each button present in the panel to 100
		// by 22.
		adjustButtonSizes(advSearchPanel, SMALLER_BUTTON_WIDTH, BUTTON_HEIGHT, componentNames);
	}
	
	/**
	 * Adjust to standard button sizes. 
	 *
	 * @param advSearchPanel the adv search panel
	 * @param componentNames the component names
	 */
	private void adjustToStandardButtonSizes(final SimpleFieldContainer advSearchPanel,
			final String... componentNames) {				
		adjustButtonSizes(advSearchPanel, STANDARD_BUTTON_WIDTH, BUTTON_HEIGHT, componentNames);
	}

	/**
	 * Allows for button dimensions. 
	 *
	 * @param advSearchPanel the adv search panel
	 * @param buttonWidth the button width
	 * @param buttonHeight the button height
	 * @param componentNames the component names
	 */
	private void adjustButtonSizes(final SimpleFieldContainer advSearchPanel, int buttonWidth, int buttonHeight,
			final String... componentNames) {
		// A null panel or an empty name list does nothing, and a name with no component is
		// skipped; each named component must be a JButton, since the lookup result is cast without
		// a check.
		if (advSearchPanel != null && componentNames != null && componentNames.length > 0) {
			// Find each field that matches the requested component name.
			for (final String component : componentNames) {

				// Get the component itself, not a wrapped field
				final JButton comp = (JButton) advSearchPanel.findComponent(component);
				
				if (comp != null) {
					comp.setSize(new Dimension(buttonWidth, buttonHeight));

				}
			}
		}
	}

	@Override
	public void activateAuditButton(boolean isActive) {
		// Goes through getDefault3ButtonPanel, so calling it before any builder has run creates
		// the default three-button panel as a side effect; the same holds for the two methods
		// below.
		this.getDefault3ButtonPanel().findSBI18NButton(BTN_AUDIT).setEnabled(isActive);
	}

	@Override
	public void activateAuthoriseButton(boolean isActive) {
		this.getDefault3ButtonPanel().findSBI18NButton(BTN_AUTHORISE).setEnabled(isActive);
	}

	@Override
	public void activateDeclineButton(boolean isActive) {
		this.getDefault3ButtonPanel().findSBI18NButton(BTN_DECLINE).setEnabled(isActive);
	}

	protected AbstractCRUDTO getAuthoriserCRUDTOCall(AbstractCRUDTO crudTO) {
		// Sends the transfer object to its flow model and casts the flow controller's reply to
		// AbstractCRUDTO; the audit and decline calls below differ only in the model name.
		return (AbstractCRUDTO) FlowFactory.getInstance().getFlowController().getTO(AUTHORISER_MODEL_NAME, crudTO);
	}

	protected AbstractCRUDTO getAuditCRUDTOCall(AbstractCRUDTO crudTO) {
		return (AbstractCRUDTO) FlowFactory.getInstance().getFlowController().getTO(AUDIT_MODEL_NAME, crudTO);
	}

	/**
	 * Passes the CRUDTO to the decline flow model.
	 * 
	 * @param crudTO
	 *            - The CRUDTO relating to the entity concerned.
	 * @return an instance of AbstractCRUDTO.
	 */
	protected AbstractCRUDTO getDeclineCRUDTOCall(AbstractCRUDTO crudTO) {
		return (AbstractCRUDTO) FlowFactory.getInstance().getFlowController().getTO(DECLINE_MODEL_NAME, crudTO);
	}

	/** Check if the user can authorise */
	private StaticAuthorisationEventTO canAuthorise(StaticAuthorisationEventListQueryTO queryTO) {
		// Asks the rights-check model for a StaticAuthorisationEventTO; the caller treats a null
		// reply as no rights.
		return (StaticAuthorisationEventTO) FlowFactory.getInstance().getFlowController().getTO(CAN_AUTHORISER_MODEL_NAME, queryTO);
	}

	/** Enables the buttons that fit the given status. */
	protected void activateAllButtons(String authoriseStatus) {
		// RESET
		this.activateAllButtons(false);

		// A null or empty status leaves all three buttons disabled. Example: "ACI" enables only
		// audit; "ACA", "PCA" or "ACR" enable authorise and decline; any other code leaves
		// everything off.
		if (authoriseStatus != null && authoriseStatus.length() > 0) {
			if (authoriseStatus.equals("ACI")) { // Active
				this.activateAuditButton(true);
			} else if (authoriseStatus.equals("ACA")
					|| authoriseStatus.equals("PCA")
					|| authoriseStatus.equals("ACR")) {
				this.activateAuthoriseButton(true);
				this.activateDeclineButton(true);
			}
		}
	}

	/** */
	protected void activateAllButtons(boolean isActive) {
		this.activateAuthoriseButton(isActive);
		this.activateAuditButton(isActive);
		this.activateDeclineButton(isActive);
	}

	/** Enables the buttons that fit the given status and the user's rights. */
	protected void activateAllButtons(final String authoriseStatus,
			final StaticAuthorisationEventListQueryTO queryTO) {

		// Both flags default to false, so a null rights reply disables authorise and decline.
		boolean canAuthorise = false;
		boolean initiator = false;
		StaticAuthorisationEventTO canAuthTO = null;
		// For "ACR" or "ACT" nothing happens: no server call is made, and the buttons keep
		// whatever state they had.
		if (!"ACR".equals(authoriseStatus) &&
				!"ACT".equals(authoriseStatus)) { // real table
																	// entry
			// See if the user has the right privileges to authorise or not.
			canAuthTO = this.canAuthorise(queryTO);
			if(canAuthTO != null) {
				canAuthorise = canAuthTO.isCanAuthorise();
				initiator = canAuthTO.isInitiator();
			}

			// RESET
			this.activateAllButtons(false);

			// SET
			if (authoriseStatus != null && authoriseStatus.length() > 0) {
				// Only "ACI", "ACA" and "PCA" enable anything here; unlike the one-argument
				// overload, "ACR" has already been excluded above.
				if (authoriseStatus.equals("ACI")) { // Active
					this.activateAuditButton(true);

				} else if (authoriseStatus.equals("ACA")
						|| authoriseStatus.equals("PCA")) {

					// Trace: canAuthorise true with initiator true gives authorise off, decline on
					// and an information message; canAuthorise false gives both off with an error
					// message; canAuthorise true with initiator false enables both and sets no
					// message.
					this.activateAuthoriseButton(canAuthorise);

					if (initiator) {
						this.resetMessage();
						this.setMessage(new SBMessage(SBMessage.INFORMATION, "gMSGauthoriseDisableForInitiator"));
						this.activateAuthoriseButton(false);
					} else if (!canAuthorise) {
						this.resetMessage();
						this.setMessage(new SBMessage(SBMessage.ERROR, "gERRNoDataAccessPermission"));
					}

					// Decline follows canAuthorise alone, so an initiator who has rights can still
					// decline.
					this.activateDeclineButton(canAuthorise);
				}
			}
		}
	}

	/**
	 * Fills only the status, entity type and key; the caller chooses the char status code.
	 */
	protected StaticAuthorisationEventListQueryTO createQueryListTO(char status,
			String entityType, Long entityKey) {
		StaticAuthorisationEventListQueryTO queryTO = new StaticAuthorisationEventListQueryTO();
		queryTO.setStatus(status);
		queryTO.setEntityType(entityType);
		queryTO.setEntityKey(entityKey);
		return queryTO;
	}

	/** */
	@Override
	public AbstractCRUDTO audit(final String entityType, final Long entityKey) {
		// Each of audit, authorise and decline builds a fresh transfer object with the action
		// "read", "authorise" or "decline" and sends it to the matching flow model; only decline
		// passes a reason.
		return this.getAuditCRUDTOCall(this.getStaticAuthorisationEventCRUDTO("read", entityType, entityKey, null));
	}

	/** */
	@Override
	public AbstractCRUDTO authorise(final String entityType, final Long entityKey) {
		return this.getAuthoriserCRUDTOCall(this.getStaticAuthorisationEventCRUDTO("authorise", entityType, entityKey, null));
	}

	/** */
	@Override
	public AbstractCRUDTO decline(final String entityType, final Long entityKey, final String reason) {
		return this.getDeclineCRUDTOCall(this.getStaticAuthorisationEventCRUDTO("decline", entityType, entityKey, reason));
	}
	
	/**
	 * Creates a StaticAuthorisationEventCRUDTO according to the parameters.
	 * 
	 * @param action
	 *            - The action to be performed on the server; one of: read, authorise and decline.
	 * @param reason
	 *            - The text explaining why decline is used; will not be used if the action is authorise or read.
	 * @return an instance of StaticAuthorisationEventCRUDTO.
	 */
	protected StaticAuthorisationEventCRUDTO getStaticAuthorisationEventCRUDTO(String action,
			String entityType, Long entityKey, String reason) {

		// Every call overwrites globalAction and replaces crudDTO, so getCommonCrudTO returns the
		// object from the most recent call.
		globalAction = "actionActivated";

		this.crudDTO = new StaticAuthorisationEventCRUDTO();

		// set the type of action
		crudDTO.setAction(action);

		crudDTO.setEntityKey(entityKey);
		crudDTO.setEntityType(entityType);

		// set the reason;
		if (reason != null && reason.length() > 0) {
			crudDTO.setDeclineReason(reason);
		}

		return crudDTO;
	}

	/**
	 * Processes an action.
	 * 
	 * @param action -
	 *            the action to be processed.
	 * @param clientCrudTO -
	 *            the CRUDTO holding the entity data and decline reason
	 */
	protected void processAction(String action, StaticAuthorisationEventCRUDTO clientCrudTO) {
		// With a null clientCrudTO, the entity data and reason stored earlier are reused.
		if (clientCrudTO != null) {
			this.setDeclineReason(clientCrudTO.getDeclineReason());
			// Reads the client object's target entity key, the same field getPopUpCrudTO fills,
			// and stores it as entityKey.
			this.setEntityData(clientCrudTO.getEntityType(), clientCrudTO.getTargetEntityKey());
		}

		// The built object is not returned here; afterwards it can be reached through
		// getCommonCrudTO.
		this.getStaticAuthorisationEventCRUDTO(action, this.entityType, this.entityKey, this.getDeclineReason());
	}
	
	/**
	 * Creates a CRUD TO holding the current entity data.
	 * @return the popup CRUD TO
	 */
	protected StaticAuthorisationEventCRUDTO getPopUpCrudTO() {
		// A null entity key or type is left unset on the new object rather than copied.
		final StaticAuthorisationEventCRUDTO popUpCrudTO = new StaticAuthorisationEventCRUDTO();
		if (this.getEntityKey() != null)
			popUpCrudTO.setTargetEntityKey(this.getEntityKey());
		if (this.getEntityType() != null)
			popUpCrudTO.setEntityType(this.getEntityType());

		return popUpCrudTO;
	}

	/** Sets the Commons Entity Data */
	protected void setEntityData(String entityType, Long entityKey) {
		this.setEntityType(entityType);
		this.setEntityKey(entityKey);
	}

	// Getters and Setters
	public Long getEntityKey() {
		return entityKey;
	}

	public void setEntityKey(Long entityKey) {
		this.entityKey = entityKey;
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}
	
	/**
	 * Getter.
	 */
	public AbstractCRUDTO getCommonCrudTO() {
		// Stays null until getStaticAuthorisationEventCRUDTO first runs, directly or through
		// audit, authorise, decline or processAction.
		return crudDTO;
	}
	public String getDeclineReason() {
		return declineReason;
	}

	public void setDeclineReason(String declineReason) {
		this.declineReason = declineReason;
	}

	public Map<String, Component> getComponentListAccess() {
		return componentListAccess;
	}

	public void setComponentListAccess(Map<String, Component> componentListAccess) {
		this.componentListAccess = componentListAccess;
	}

	/** 
	 * Builds the support text from the first audit record of the event.
	 */
	protected void initSupportTextData(StaticAuthorisationEventTO authorisationEventTO) {
		// A missing record list, or an empty one, returns without setting any support text.
		if (authorisationEventTO.getAuditRecordListTO() == null) {
			return;
		}
		final List<AuditRecordTO> detailsList = authorisationEventTO.getAuditRecordListTO().getAuditRecordList();
		if (CollectionUtils.isEmpty(detailsList)) {
			return;
		}
		// Only the first audit record is formatted; any later records are ignored.
		final AuditRecordTO record = detailsList.get(0);
		final StringBuffer text = new StringBuffer();
		
		try {
			// The sub-category is used as the message key when present, and the category only when
			// the sub-category is null; the tokens come from getTokens.
			text.append(Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(record.getMessageDomain(), 
						record.getMessageSubCategory() == null ? record.getMessageCategory() : record.getMessageSubCategory(), getTokens(record)));
			text.append("\n");
			
		} catch (UnableToFindInternationalizationKeyException e) {
			// When the key is missing, the exception message becomes the report text, without the
			// trailing newline, and is still stored below.
			text.append(e.getMessage());
		}
		authorisationEventTO.setSupportTextReport(text);
	}
	
	/**
	 * replacing nulls and sizing to ten tokens.
	 */
	private String[] getTokens(AuditRecordTO record) {
		final String[] tokens = record.getTokens();
		// Example: tokens {"a", null, "b"} give ten slots holding "a", "", "b", then seven nulls.
		final String[] result = new String[Math.max(10, tokens.length)];
		// Each token keeps its position, and any slot past the record's token count stays null.
		// Result has at least ten slots, and more when the record carries more tokens.
		for (int i = 0; i < tokens.length; i++) {
			result[i]= (tokens[i] == null) ? "" : tokens[i];
		}
		final Internationalizer internationalizer = Internationalizer.getInstance();
		// result[0] is null only when the record has no tokens; otherwise a first token equal,
		// ignoring case, to the localized INIvascoGo3Caps text is replaced with the localized
		// INItoken text.
		if (result[0] != null && result[0].equalsIgnoreCase(internationalizer.retrieveValue("INIvascoGo3Caps"))) {
			result[0] = internationalizer.retrieveValue("INItoken");
		}
		return result;		
	}
	
	/** */
	protected String getSimpleEntityName(String entityClassName) {
		// Example: "za.co.sb.channel.domain.CustomerRole" gives "CustomerRole"; a name without a
		// dot is returned as it is.
		final int dot = entityClassName.lastIndexOf('.');
		return dot == -1 ? entityClassName : entityClassName.substring(dot+1);
	}
	
	/**
	 * Sets the readable action text for the audit action code.
	 */
	protected void setAuthEventAction(StaticAuthorisationEventTO authorisationEventTO) {
		final String action = authorisationEventTO.getAction();
		// Switching on a String throws NullPointerException when the action is null, and an
		// unknown code leaves the action report unset.
		switch (action) {
			case "U":
				authorisationEventTO.setActionReport(Internationalizer.getInstance().retrieveValue("INIupdate"));
				break;
			case "C":
				authorisationEventTO.setActionReport(Internationalizer.getInstance().retrieveValue("INIcreate"));
				break;
			case "D":
				authorisationEventTO.setActionReport(Internationalizer.getInstance().retrieveValue("INIdelete"));
				break;
			case "S":
				authorisationEventTO.setActionReport(Internationalizer.getInstance().retrieveValue("INIsuspend"));
				break;
			case "N":
				authorisationEventTO.setActionReport(Internationalizer.getInstance().retrieveValue("INIactive"));
				break;
			case "R":
				authorisationEventTO.setActionReport(Internationalizer.getInstance().retrieveValue("INIrepair"));
				break;
			case "X":
				authorisationEventTO.setActionReport(Internationalizer.getInstance().retrieveValue("INIdecline"));			
				break;
			case "T":
				// "T" falls through into default, which only breaks, so its result matches the
				// other cases.
				authorisationEventTO.setActionReport(Internationalizer.getInstance().retrieveValue("INIAdd"));			
			default:
				break;
		}
	}

}
