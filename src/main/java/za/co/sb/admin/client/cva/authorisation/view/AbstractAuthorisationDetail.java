package za.co.sb.admin.client.cva.authorisation.view;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import za.co.sb.admin.client.utils.AuthorisationCommonUtil;
import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.to.auditlog.AuditRecordListTO;
import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventCRUDTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.ListQueryTransferObject;
import za.co.sb.core.to.ListTransferObject;
import za.co.sb.core.to.TransferObject;

public abstract class AbstractAuthorisationDetail extends SimpleFieldContainer
		implements ScreenComponent {
	private static final long serialVersionUID = -6497302510439060361L;

	protected static final String AUTH_DETAILS_TABLE = "ch_authorisationEventDetailsTable.xml";

	protected static final String UNTITLED_SEARCH_LABEL = "UnlabeledSearch";
	protected static final String CUSTOMER_NAME_LABEL = "CustomerName";
	protected static final String EVENT_ENTITY_TYPE_LABEL = "EventEntityType";
	protected static final String EVENT_FUNCTION_LABEL = "EventFunction";
	protected static final String DATE_LABEL = "Date";
	protected static final String INITIATOR_USER_ID_LABEL = "InitiatorUserId";
	protected static final String HYPER_LINK_AUTHORISER = "HyperLinkViewAuthorise";
	protected static final String ENTITY_NAME_LABEL = "EntityName";
	protected static final String BUTTON_PANEL = "3ButtonPanel";
	protected static final String AUTH_DETAILS_PANEL = "AuthDetails";
	protected static final String BTN_AUTHORISE = "ButtonAuthorise";
	protected static final String BTN_AUDIT = "ButtonAudit";
	protected static final String BTN_DECLINE = "ButtonDecline";
	protected static final String BTN_BACK_TO_LIST = "ButtonBackToList";
	protected static final String BTN_CVA_CUSTOMER_SINGLE_REPORT = "ButtonCVACustomerSingleAuditReport";
	protected static final String USER_ACCOUNT_LABEL = "UserName";

	protected int componentWidth = 150;
	protected int componentHeight = 22;
	protected SBI18NTitledBorder authDetBorder = new SBI18NTitledBorder("INIauthorisationDetails");
	protected SBI18NTitledBorder auditDetBorder = new SBI18NTitledBorder("INIauditDetails");
	protected SBScrollableTable3 authDetailsTable = null;
	protected StaticAuthorisationEventTO authorisationEventTO;
	protected StaticAuthorisationEventCRUDTO authorisationEventCRUDTO = null;
	protected boolean audit = false;
	private String auditOrAuthorise = null;
	private boolean authoriseOwnEntity = false;

	/**
	 * Returns the authorisation details table.
	 */
	protected SBScrollableTable3 getAuthDetailsTable() {
		if (authDetailsTable == null) {
			InputStream inputStream = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream(AUTH_DETAILS_TABLE);
			if (inputStream != null) {
				authDetailsTable = new SBScrollableTable3(new SBTable3(inputStream));
			}
		}
		return authDetailsTable;
	}

	public Object fetchInitializationData() {
		StaticAuthorisationEventTO authorisationEventTO = getAuthorisationEventTO();
		if (authorisationEventTO != null) {
			authorisationEventTO = fetchAuthorisationDetails(authorisationEventTO);
			authorisationEventTO.setAuditRecordListTO(fetchAuditRecordsForAuthEvent(authorisationEventTO));
		}
		return authorisationEventTO;
	}

	private StaticAuthorisationEventTO fetchAuthorisationDetails(StaticAuthorisationEventTO eventTO) {
		StaticAuthorisationEventListQueryTO queryTO = new StaticAuthorisationEventListQueryTO();
		queryTO.setEntityKey(eventTO.getEntityKey());
		queryTO.setEntityName(eventTO.getEntityName());
		queryTO.setInitiatorUserId(eventTO.getPersonId());
		queryTO.setAuditEventId(eventTO.getAuditEventId());
		authorisationEventTO = (StaticAuthorisationEventTO) FlowFactory.getInstance().getFlowController()
				.getTO("AuthorisationEventDetails", queryTO);
		return authorisationEventTO;
	}

	private AuditRecordListTO fetchAuditRecordsForAuthEvent(StaticAuthorisationEventTO staticAuthTO) {
		AuditRecordListTO auditRecordListTO = null;
		StaticAuthorisationEventListQueryTO staticAuthListQuery = null;
		if (staticAuthTO != null && staticAuthTO.getAuditEventId() > 0) {
			staticAuthListQuery = new StaticAuthorisationEventListQueryTO();
			staticAuthListQuery.setAuditEventId(staticAuthTO.getAuditEventId());
			auditRecordListTO = (AuditRecordListTO) fetchDesignatedListTO("AuthorisationDetail", staticAuthListQuery);
		}
		return auditRecordListTO;
	}

	private ListTransferObject fetchDesignatedListTO(String model, ListQueryTransferObject listQueryTO) {
		ListTransferObject listTO = null;

		if (model != null && model.length() > 0) {
			listTO = (ListTransferObject) FlowFactory.getInstance().getFlowController().getTO(model, listQueryTO);
		}

		return listTO;
	}

	/**
	 * Handles when the buttons on the associated detail screens are pressed.
	 */
	public void notifyAction(String action) {
		StaticAuthorisationEventCRUDTO eventCRUDTO;
		if (action != null) {
			eventCRUDTO = new StaticAuthorisationEventCRUDTO();

			if ((action.equalsIgnoreCase("ViewAuditors") || action.equalsIgnoreCase("ViewAuthoriser"))
					&& authorisationEventTO != null) {
				if ("ACI".equalsIgnoreCase(this.authorisationEventTO
						.getAuthoriseStatus())) {
					setAuditOrAuthorise("Audit");
				} else {
					setAuditOrAuthorise("Authorisation");
				}
				this.setAuthorisationEventTO(authorisationEventTO);
			}

			if (action.equalsIgnoreCase("Authorise") && authorisationEventTO != null) {
				eventCRUDTO.setAction(authorisationEventTO.getAction());
				eventCRUDTO.setEntityName(authorisationEventTO.getEntityName());
				eventCRUDTO.setSimpleEntityType(authorisationEventTO.getSimpleEntityType());
				eventCRUDTO.setEntityType(authorisationEventTO.getEntityType());
				eventCRUDTO.setEntityKey(authorisationEventTO.getEntityKey());
				eventCRUDTO.setTargetEntityKey(authorisationEventTO.getTargetEntityKey());
				if (authoriseOwnEntity) {
					eventCRUDTO.setAuthoriseOwn("true");
				}
				this.setAuthorisationEventCRUDTO(eventCRUDTO);
			}

			if (action.equalsIgnoreCase("Decline") && authorisationEventTO != null) {
				eventCRUDTO.setAction("decline");
				eventCRUDTO.setEntityName(authorisationEventTO.getEntityName());
				eventCRUDTO.setSimpleEntityType(authorisationEventTO.getSimpleEntityType());
				eventCRUDTO.setEntityType(authorisationEventTO.getEntityType());
				eventCRUDTO.setEntityKey(authorisationEventTO.getEntityKey());
				eventCRUDTO.setDeclineReason(authorisationEventTO.getDeclineReason());
				eventCRUDTO.setTargetEntityKey(authorisationEventTO.getTargetEntityKey());
				this.setAuthorisationEventCRUDTO(eventCRUDTO);
			}

			if (action.equalsIgnoreCase("Audit") && authorisationEventTO != null) {
				eventCRUDTO.setAction(authorisationEventTO.getAction());
				eventCRUDTO.setEntityName(authorisationEventTO.getEntityName());
				eventCRUDTO.setSimpleEntityType(authorisationEventTO.getSimpleEntityType());
				eventCRUDTO.setEntityType(authorisationEventTO.getEntityType());
				eventCRUDTO.setEntityKey(authorisationEventTO.getEntityKey());
				eventCRUDTO.setTargetEntityKey(authorisationEventTO.getTargetEntityKey());
				this.setAuthorisationEventCRUDTO(eventCRUDTO);
			}
		}
	}

	@Override
	public boolean validateScreen(String action) {
		if (action != null && action.equalsIgnoreCase("Audit")) {

			SBMessage message = new SBMessage(SBMessage.WARNING, "WRNauditConfirmation");
			String[] options = { "INIproceed", "INIcancel" };

			int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(message, "INIauditConfirmation",
					0, 2, options);
			return (optionSelected == 0);

		}
		return true;
	}

	public void setInitializationDataOnScreen(Object arg0) {
		authorisationEventTO = (StaticAuthorisationEventTO) arg0;
		this.enableAuthoriseDeclineButton(authorisationEventTO);
		if (authorisationEventTO != null) {
			if (authorisationEventTO.getUserName() != null) {
				((SBLabel) findComponent(USER_ACCOUNT_LABEL)).setText(authorisationEventTO.getUserName());
			} else {
				((SBLabel) findComponent(USER_ACCOUNT_LABEL)).setText("");
			}

			String simpleEntityType = AuthorisationCommonUtil.fromServerEventTypeConversion(authorisationEventTO
					.getSimpleEntityType());
			((SBLabel) findComponent(EVENT_ENTITY_TYPE_LABEL)).setText(Internationalizer.getInstance().retrieveValue(
					"gINI", simpleEntityType));
			if (authorisationEventTO.getAction().equals("U")) {
				((SBLabel) findComponent(EVENT_FUNCTION_LABEL)).setText(Internationalizer.getInstance().retrieveValue(
						"INIupdate"));
			} else if (authorisationEventTO.getAction().equals("C")) {
				((SBLabel) findComponent(EVENT_FUNCTION_LABEL)).setText(Internationalizer.getInstance().retrieveValue(
						"INIcreate"));
			} else if (authorisationEventTO.getAction().equals("D")) {
				((SBLabel) findComponent(EVENT_FUNCTION_LABEL)).setText(Internationalizer.getInstance().retrieveValue(
						"INIdelete"));
			} else if (authorisationEventTO.getAction().equals("S")) {
				((SBLabel) findComponent(EVENT_FUNCTION_LABEL)).setText(Internationalizer.getInstance().retrieveValue(
						"INIsuspend"));
			} else if (authorisationEventTO.getAction().equals("N")) {
				((SBLabel) findComponent(EVENT_FUNCTION_LABEL)).setText(Internationalizer.getInstance().retrieveValue(
						"INIactive"));
			} else if (authorisationEventTO.getAction().equals("R")) {
				((SBLabel) findComponent(EVENT_FUNCTION_LABEL)).setText(Internationalizer.getInstance().retrieveValue(
						"INIrepair"));
			} else if (authorisationEventTO.getAction().equals("X")) {
				((SBLabel) findComponent(EVENT_FUNCTION_LABEL)).setText(Internationalizer.getInstance().retrieveValue(
						"INIdecline"));
			} else if (authorisationEventTO.getAction().equals("T")) {
				((SBLabel) findComponent(EVENT_FUNCTION_LABEL)).setText(Internationalizer.getInstance().retrieveValue(
						"INIAdd"));
			}

			String dateAndTime = DateConverter2.renderDateAsString(authorisationEventTO.getDate(),
					SBDateFormats.LONG, SBDateFormats.LONG, SBTimeZones.USER);

			((SBLabel) findComponent(DATE_LABEL)).setText(dateAndTime);
			((SBLabel) findComponent(ENTITY_NAME_LABEL)).setText(authorisationEventTO.getEntityName());
			((SBLabel) findComponent(INITIATOR_USER_ID_LABEL)).setText(authorisationEventTO.getPersonId());

			populateEventDetailsTable(authorisationEventTO);
			authorisationEventTO.setActionReport(((SBLabel) findComponent(EVENT_FUNCTION_LABEL)).getText());
		}

	}

	private void enableAuthoriseDeclineButton(StaticAuthorisationEventTO eventTO) {
		SBMessage errorMessage;
		if (eventTO != null) {
			resetMessage();
			errorMessage = new SBMessage(SBMessage.ERROR, "gMSGNoAccessPermissionAndAuthClass");
			if (eventTO.getAuthoriseStatus().equalsIgnoreCase("ACI")) {
				errorMessage = new SBMessage(SBMessage.ERROR, "gMSGNoAuditAccessPermission");
				if (eventTO.isCanAuthorise()) {
					((SBNavButton) findComponent(BTN_AUDIT)).setEnabled(true);
				} else {
					setMessage(errorMessage);
					((SBNavButton) findComponent(BTN_AUDIT)).setEnabled(false);
				}
			} else {
				if (eventTO.isInitiator()) {
					// disable Authorise
					//check if initiator has permission for self-authorise payments bens
					if(AccessPermissionsSingleton.getInstance().hasPermission(
							"SelfPaymentsBeneficiaryAuthoriseOwn")
							&& ("Beneficiary".equals(eventTO.getSimpleEntityType()))){
						((SBNavButton) findComponent(BTN_AUTHORISE)).setEnabled(true);
						authoriseOwnEntity = true;
					} else {
						setMessage(new SBMessage(SBMessage.INFORMATION, "gMSGauthoriseDisableForInitiator"));
						((SBNavButton) findComponent(BTN_AUTHORISE)).setEnabled(false);
					}
					if (eventTO.isCanAuthorise()) {
						((SBNavButton) findComponent(BTN_DECLINE)).setEnabled(true);
					} else {
						setMessage(errorMessage);
						((SBNavButton) findComponent(BTN_DECLINE)).setEnabled(false);
					}

				} else {
					if (eventTO.isCanAuthorise()) {
						((SBNavButton) findComponent(BTN_AUTHORISE)).setEnabled(true);
						((SBNavButton) findComponent(BTN_DECLINE)).setEnabled(true);
					} else {
						setMessage(errorMessage);
						((SBNavButton) findComponent(BTN_AUTHORISE)).setEnabled(false);
						((SBNavButton) findComponent(BTN_DECLINE)).setEnabled(false);
					}
				}
			}
		}
	}

	/**
	 * Populates the auth details table from the audit messages obtained from the
	 * server.
	 * 
	 * @param authorisationEventTO
	 */
	private void populateEventDetailsTable(StaticAuthorisationEventTO authorisationEventTO) {
		List detailsList;
		List<Data> auditListData;
		if (authorisationEventTO.getAuditRecordListTO() != null) {
			detailsList = authorisationEventTO.getAuditRecordListTO().getAuditRecordList();
			if (detailsList != null && !detailsList.isEmpty()) {
				auditListData = new ArrayList<Data>();
				// Iterator to remove beneficiary entity type CDI audit messages
				// that does not make sense for authorisers
				Iterator iterator1 = detailsList.iterator();
				boolean cdiFlag = false;
				List<AuditRecordTO> tempList = new ArrayList<AuditRecordTO>();

				while (iterator1.hasNext()) {
					AuditRecordTO check = (AuditRecordTO) iterator1.next();
					for (String Token : check.getTokens()) {

						if (check.getEntityType().equalsIgnoreCase("Beneficiaries") && Token.equalsIgnoreCase("cdi")) {
							cdiFlag = true;
						}
					}

				}
				Iterator iterator = detailsList.iterator();
				while (iterator.hasNext()) {
					AuditRecordTO arto = (AuditRecordTO) iterator.next();
					Data data = new DataImpl();
					try {
						if (cdiFlag
								&& arto.getEntityType().equalsIgnoreCase(
										Internationalizer.getInstance().retrieveValue("INIbeneficiaries"))
								&& (arto.getText().contains("Account number") || (arto.getText()
										.contains("Branch sort code")))) {
							if (!tempList.contains(arto))
								tempList.add(arto);
						} else {
							if (arto.getMessageSubCategory() == null) {
								data.addValue(
										"Detail",
										Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(
												arto.getMessageDomain(), arto.getMessageCategory(),
												getTokens(arto.getTokens())));
							} else {
								data.addValue(
										"Detail",
										Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(
												arto.getMessageDomain(), arto.getMessageSubCategory(),
												getTokens(arto.getTokens())));
							}
							auditListData.add(data);
						}
					} catch (UnableToFindInternationalizationKeyException e) {
						authorisationEventTO.setSupportTextReport(new StringBuffer(e.getMessage()));
						data.addValue("Detail", e.getMessage());
					}

				}

				getAuthDetailsTable().getSBTable3().enableSorting(false);
				getAuthDetailsTable().getSBTable3().setData(auditListData);

				if (tempList != null && !tempList.isEmpty())
					authorisationEventTO.getAuditRecordListTO().getAuditRecordList().removeAll(tempList);
			}
		}
	}

	private void setSupportTextData() {
		if (authorisationEventTO.getAuditRecordListTO() != null) {
			List detailsList = authorisationEventTO.getAuditRecordListTO().getAuditRecordList();
			if (detailsList != null && !detailsList.isEmpty()) {
				Iterator iterator = detailsList.iterator();
				StringBuffer supportText = new StringBuffer();
				while (iterator.hasNext()) {
					AuditRecordTO arto = (AuditRecordTO) iterator.next();
					try {
						if (arto.getMessageSubCategory() == null) {
							supportText.append(Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(
									arto.getMessageDomain(), arto.getMessageCategory(), getTokens(arto.getTokens()))
									+ "\n");
						} else {
							supportText.append(Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(
									arto.getMessageDomain(), arto.getMessageSubCategory(), getTokens(arto.getTokens()))
									+ "\n");
						}
					} catch (UnableToFindInternationalizationKeyException e) {
						supportText.append(e.getMessage());
					}
				}
				authorisationEventTO.setSupportTextReport(supportText);
			}
		}
	}

	public TransferObject fetchReportTO(Object objectFromSetup, String action) {
		setSupportTextData();
		FlowFactory.getInstance().getFlowController().fireAction("BackToList");
		authorisationEventTO.setSimpleEntityType(fromServerEventTypeConversion(authorisationEventTO
				.getSimpleEntityType()));
		authorisationEventTO.setActionReport(((SBLabel) findComponent(EVENT_FUNCTION_LABEL)).getText());
		return authorisationEventTO;
	}

	private String[] getTokens(String[] data) {
		String token0 = data[0];
		String token1 = data[1];
		String token2 = data[2];
		String token3 = data[3];
		String token4 = data[4];
		String token5 = data[5];
		String token6 = data[6];
		String token7 = data[7];
		String token8 = data[8];
		String token9 = data[9];

		token0 = (token0 == null ? "" : token0);
		token1 = (token1 == null ? "" : token1);
		token2 = (token2 == null ? "" : token2);
		token3 = (token3 == null ? "" : token3);
		token4 = (token4 == null ? "" : token4);
		token5 = (token5 == null ? "" : token5);
		token6 = (token6 == null ? "" : token6);
		token7 = (token7 == null ? "" : token7);
		token8 = (token8 == null ? "" : token8);
		token9 = (token9 == null ? "" : token9);

		if (token0.equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIvascoGo3Caps"))) {
			token0 = Internationalizer.getInstance().retrieveValue("INItoken");
		}

		String[] tokens = { token0, token1, token2, token3, token4, token5, token6, token7, token8, token9 };
		return tokens;
	}

	@Override
	public AbstractCRUDTO getCRUDTO() {
		return this.authorisationEventCRUDTO;
	}

	public StaticAuthorisationEventTO getAuthorisationEventTO() {
		return authorisationEventTO;
	}

	public void setAuthorisationEventTO(StaticAuthorisationEventTO authorisationEventTO) {
		this.authorisationEventTO = authorisationEventTO;
	}

	public StaticAuthorisationEventCRUDTO getAuthorisationEventCRUDTO() {
		return authorisationEventCRUDTO;
	}

	public void setAuthorisationEventCRUDTO(StaticAuthorisationEventCRUDTO authorisationEventCRUDTO) {
		this.authorisationEventCRUDTO = authorisationEventCRUDTO;
	}

	public String getAuditOrAuthorise() {
		return auditOrAuthorise;
	}

	public void setAuditOrAuthorise(String auditOrAuthorise) {
		this.auditOrAuthorise = auditOrAuthorise;
	}

	/**
	 * Takes the entity event type recieved from the server and converts it to a
	 * user displayable value.
	 * 
	 * @param rawEventType
	 *            The entity event type as received from the server.
	 * @return the user displayable value of the entity event type.
	 */
	protected String fromServerEventTypeConversion(String rawEventType) {

		String convertedEventType = null;

		if (rawEventType != null && rawEventType.length() > 0) {

			if (AuthorisationCommonUtil.getEvntTypeConversionMap().containsKey(rawEventType)) {
				convertedEventType = (String) AuthorisationCommonUtil.getEvntTypeConversionMap().get(rawEventType);
			} else {
				convertedEventType = rawEventType;
			}

		}

		return convertedEventType;

	}
}
