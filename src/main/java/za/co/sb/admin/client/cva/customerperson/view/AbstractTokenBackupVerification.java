/*
 * Drives a Swing screen that checks and prepares a token backup request. It runs in one of two
 * modes, chosen by the screen name. The plain backup mode offers a no-token choice and a
 * with-token choice. The strong-auth mode offers an enable checkbox and a combo of expiry periods.
 * fetchInitializationData fills the combos and reads the customer key. addListeners wires the
 * current mode's controls so they switch panels, expiry labels and nav buttons. validateScreen
 * binds panel fields into transfer objects, validates them and builds the CRUD transfer object
 * that getCRUDTO returns.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.AbstractButton;

import za.co.sb.admin.cva.to.credentials.CVACredentialsCustomerListTO;
import za.co.sb.admin.cva.to.credentials.CVACredentialsStateDetailsTO;
import za.co.sb.admin.cva.to.credentials.CVATokenCredentialCRUDTO;
import za.co.sb.admin.to.credentials.CredentialsQueryTO;
import za.co.sb.admin.to.credentials.TokenCredentialsTO;
import za.co.sb.core.authentication.to.CredentialConstantsTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.checkbox.SBI18NCheckbox;
import za.co.sb.core.client.components.combobox.SBComboTable3;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.databinderadapter.DataBinder;
import za.co.sb.core.client.components.databinderadapter.DataBindingException;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.client.validation.annotationframework.framework.ValidationSingleton;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.framework.validation.annotationframework.framework.InvalidValue;

/**
 * Keeps the state of one verification: the loaded credential in tokenCredentialsTO, the request
 * built from it in tokenCredentialCRUDTO, and two maps that turn localized combo text back into
 * numeric codes.
 */
public abstract class AbstractTokenBackupVerification extends SimpleFieldContainer implements ScreenComponent
{
	private static final long serialVersionUID = -8302990723308849924L;
	SBComboTable3 customer = null;
	SimpleFieldContainer pnlCrendentialsComboBox = null;
	CVACredentialsStateDetailsTO credentialsStateDetailsTO;
	CredentialsQueryTO credentialsQueryTO;
	CVACredentialsCustomerListTO credentialsCustomerListTO;
	SimpleFieldContainer pnlChangeRequestConfirmation = null;
	SimpleFieldContainer pnlComments = null;
	SimpleFieldContainer pnlReplacementDetails = null;
	SimpleFieldContainer pnlDeliveryPriority = null;
	SimpleFieldContainer pnlButton = null;
	SimpleFieldContainer pnlButtonSave = null;
	/**
	 * Set from the loaded credential each time Save or Next validation runs.
	 */
	private String credentialName = null;
	/**
	 * Selects the mode by comparison with BACKUP and BACKUP_STRONGAUTH. Any other value wires no
	 * listeners, and saveTokenBackupData handles it in its strong-auth branch.
	 */
	protected String screenName = null;
	/**
	 * Read from UserSingleton in fetchInitializationData and copied into every request. It stays 0
	 * if that method has not run.
	 */
	private long customerKey;
	/**
	 * Code of the expiry period last read from the strong-auth combo. It stays 0 until
	 * populateStrongAuthBackExpiryData finds a selected entry.
	 */
	private int strongAuthExpiryDayCode;
	/**
	 * Replaced by each saveTokenBackupData call, so after a rejected validation it still holds the
	 * request built during that attempt.
	 */
	CVATokenCredentialCRUDTO tokenCredentialCRUDTO;
	TokenCredentialsTO tokenCredentialsTO;
	/**
	 * Maps each localized reason text to its code and is filled lazily. If two codes localize to
	 * the same text, the later put wins and the earlier code can no longer be looked up.
	 */
	private Map<String, Integer> reasonCodeMap = new HashMap<String, Integer>();
	/**
	 * Maps each localized expiry-period text to its code, filled lazily with the same collision
	 * rule as reasonCodeMap.
	 */
	private Map<String, Integer> expiryDayCodeMap = new HashMap<String, Integer>();
	private static final Logger LOG = Logger.getLogger(AbstractTokenBackupVerification.class.getName());
	/**
	 * Internationalizer domain shared by the reason entries and the expiry-period entries.
	 */
	private static final String CREDENTIAL_HISTORY_REASON = "CredentialHistoryReason";
	/**
	 * Component names passed to findComponent and findField. They must match the names the
	 * subclass panels give their fields.
	 */
	protected static final String BACKUP_EXPIRY_DATE = "backupExpiryDate";
	protected static final String BACKUP_USE_COUNTER = "backupUseCounter";
	protected static final String BACKUP_STRONGAUTH = "BackupStrongAuth";
	protected static final String BACKUP = "Backup";
	protected static final String ENABLE_STRONGAUTH_BACKUP_TEMP = "enableStrongAuthBackupTemp";
	protected static final String BACKUP_NO_TOKEN = "backupNoToken";
	protected static final String BACKUP_WITH_TOKEN = "backupWithToken";
	protected static final String COMMENTS = "comments";
	protected static final String NORMAL = "normal";
	protected static final String URGENT = "urgent";
	protected static final String URGENT_OPTION = "urgentOption";
	private static final String BACKUP_EXPIRY = "backupExpiry";
	
	/**
	 * Panel holding the strong-auth enable checkbox. In strong-auth mode it must be set before
	 * fetchInitializationData or addListeners, because both read the checkbox through it.
	 */
	protected SimpleFieldContainer pnlStrongAuthBackupReq = null;
	/**
	 * Assigned when the expiry combo is first filled. The untick branch checks it for null because
	 * a fill may not have happened yet.
	 */
	SBJComboBox cmbExpiryDay = null;

	/**
	 * Listeners and validation call these panel factories again each time instead of caching the
	 * result. Visibility changes and field binding therefore reach the screen only if each call
	 * returns the panel already laid out.
	 */
	public abstract SimpleFieldContainer createDeliveryPriorityPanel();
	public abstract SimpleFieldContainer createCommentsPanel(); 
	public abstract SimpleFieldContainer createReplacementDetailsPanel();
	public abstract SBPanel createButtonsPanel();
	public abstract SBPanel createSaveBtnPanel();
	
	public CVATokenCredentialCRUDTO getTokenCredentialCRUDTO() 
	{
		return tokenCredentialCRUDTO;
	}
	
	public void setTokenCredentialCRUDTO(CVATokenCredentialCRUDTO tokenCredentialCRUDTO) 
	{
		this.tokenCredentialCRUDTO = tokenCredentialCRUDTO;
	}
	
	public TokenCredentialsTO getTokenCredentialsTO()
	{
		return tokenCredentialsTO;
	}
	
	
	public void setTokenCredentialsTO(TokenCredentialsTO tokenCredentialsTO) 
	{
		this.tokenCredentialsTO = tokenCredentialsTO;
	}
	
	/**
	 * Returns null, and setInitializationDataOnScreen ignores its argument anyway. In strong-auth
	 * mode the expiry combo is filled here only if the checkbox is already ticked.
	 */
	public Object fetchInitializationData()
	{	
		// Reads through the public getter, so a subclass override of getTokenCredentialsTO
		// supplies the credential used by every later step.
		tokenCredentialsTO = getTokenCredentialsTO();
		// Appends the six reasons on every call, so calling it twice lists each reason twice.
		populateReasonComboBox();
		customerKey = UserSingleton.getCustomerKey();
		if(BACKUP_STRONGAUTH.equals(getScreenName()) && ((SBI18NCheckbox)(pnlStrongAuthBackupReq.findField(ENABLE_STRONGAUTH_BACKUP_TEMP).getComponent())).isSelected())
		{
			strongAuthExpiryComboBox();
		}
		// A credential in state M gets the checkbox ticked on load. That tick fills the combo only
		// through enableStrongAuthListener, and only if that listener is already attached.
		if(BACKUP_STRONGAUTH.equals(getScreenName()) && "M".equals(tokenCredentialsTO.getState()))
		{
			((SBI18NCheckbox)(findField(ENABLE_STRONGAUTH_BACKUP_TEMP).getComponent())).setSelected(true);
		}
		return null;
	}
	
	
	/**
	 * Builds the text-to-code map before adding the entries, so every entry can be turned back
	 * into a code. Entries are appended; the untick branch of enableStrongAuthListener empties the
	 * combo, so a later tick starts from empty.
	 */
	private void strongAuthExpiryComboBox()
	{
		expiryDayCodeMap = getExpiryDayCodeMap();
		String domain = CREDENTIAL_HISTORY_REASON;
		cmbExpiryDay =(SBJComboBox)findComponent(BACKUP_EXPIRY);
		cmbExpiryDay.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "322", null));
		cmbExpiryDay.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "323", null));
		cmbExpiryDay.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "324", null));
		cmbExpiryDay.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "325", null));
		cmbExpiryDay.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "326", null));
		cmbExpiryDay.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "327", null));
	}
	
	private Map<String, Integer> getExpiryDayCodeMap()
	{
		// Only the first call, made while the map is still empty, performs the six lookups. Later
		// calls return the same map.
		if(expiryDayCodeMap.size()==0)
		{
			String domain = CREDENTIAL_HISTORY_REASON;
			expiryDayCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "322", null), 322);
			expiryDayCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "323", null), 323);
			expiryDayCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "324", null), 324);
			expiryDayCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "325", null), 325);
			expiryDayCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "326", null), 326);
			expiryDayCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "327", null), 327);
		}
		return expiryDayCodeMap;
	}
	
	/**
	 * Returns the end of today, moved forward by the given number of days
	 * when the period is positive.
	 * 
	 * @return Date at 23:59:59 of the resulting day
	 */
	private Date getBackupExpiryDateByAddingPeriod(Integer period)
	{
		// need to set the time in the Calendar to 23:59:59:000
		// as we want the expiry date to be set to the end of the selected day 
		Calendar todayCalendar = Calendar.getInstance();
		todayCalendar.set( Calendar.HOUR_OF_DAY, 23);
		todayCalendar.set( Calendar.MINUTE, 59);
		todayCalendar.set( Calendar.SECOND, 59);
		todayCalendar.set( Calendar.MILLISECOND, 0);

		// Example: called at 10:15 on the 30th of a 30-day month with period 3, it returns the 3rd
		// of the next month at 23:59:59.000, because add rolls over into the next month. A period
		// of 0 or less leaves the end of today, and a null period throws on unboxing.
		if(period > 0)
		{
			todayCalendar.add(Calendar.DAY_OF_MONTH, period);
		}
		return todayCalendar.getTime();
	}

	/**
	 * Only the plain backup mode has data to show on load.
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch)
	{
		if (BACKUP.equals(getScreenName()))
		{
			populateBackupDetails();
		}
		
	}

	/**
	 * When no-token is selected, shows the same temporary expiry date and use limit as the
	 * no-token listener. Otherwise it leaves both labels unchanged.
	 */
	public void populateBackupDetails() 
	{
		if (((AbstractButton)findComponent(BACKUP_NO_TOKEN)).isSelected())
		{
			String backUpExpiryDate = DateConverter2.renderDateAsString(getBackupExpiryDateByAddingPeriod(CredentialConstantsTO.BACKUP_TEMP_EXPIRY_PERIOD), 
					SBDateFormats.MEDIUM, SBDateFormats.LONG, SBTimeZones.USER);
			((SBLabel)findComponent(BACKUP_EXPIRY_DATE)).setText(backUpExpiryDate);
			((SBLabel)findComponent(BACKUP_USE_COUNTER)).setText(String.valueOf(CredentialConstantsTO.MAX_BACKUP_TEMP_COUNTER));
		}

	}
	
	/**
	 * Fills the expiry labels from the selected entry. The day count is parsed from the first word
	 * of the entry's text, while the code stored for saving comes from expiryDayCodeMap.
	 */
	private void populateStrongAuthBackExpiryData()
	{
		String comboExpiryDay = (String)(((SBJComboBox)findComponent(BACKUP_EXPIRY)).getSelectedItem());
		if(comboExpiryDay != null)
		{
			// Throws if the selected text is not a key in the map, for example for an item not
			// added by strongAuthExpiryComboBox.
			strongAuthExpiryDayCode = ((expiryDayCodeMap.get(comboExpiryDay)).intValue());
			// Example: an entry whose text starts with 7 gives period 6, so the label shows the
			// end of the day six days from today. An entry starting with 1 gives the end of today.
			// A first word that is not an integer throws NumberFormatException.
			String [] expiryVal = comboExpiryDay.split(" ");
			// the current day counts as the first day of validity
			String strongAuthexpiryDate = DateConverter2.renderDateAsString(getBackupExpiryDateByAddingPeriod(Integer.valueOf(expiryVal[0]).intValue()-1), 
					SBDateFormats.MEDIUM, SBDateFormats.MEDIUM, SBTimeZones.USER);
			((SBLabel)findComponent("backupExpiryDate")).setText(strongAuthexpiryDate);
			((SBLabel)findComponent("backupUseCounter")).setText(String.valueOf(CredentialConstantsTO.MAX_BACKUP_TEMP_COUNTER));
		}
	}

	/**
	 * Returns the request built by the last saveTokenBackupData call, or null before any Save or
	 * Next validation has reached that step.
	 */
	public AbstractCRUDTO getCRUDTO()
	{
		if (tokenCredentialCRUDTO != null)
		{
			return tokenCredentialCRUDTO;
		}
		else
		{
			return null;
		}
	}

	public void initializeScreen() 
	{
		
	}
	
	public void notifyAction(String arg0) 
	{
		
	}
	
	public void notifyReturn(String arg0) 
	{
		
	}
	
	/**
	 * Ignores the passed object. The credential is supplied through setTokenCredentialsTO instead.
	 */
	public void setCRUDTO(TransferObject arg0) 
	{
		
	}
	
	/**
	 * Call only after screenName is set and the mode's components exist, since each wiring step
	 * looks its component up by name.
	 */
	public void addListeners()
	{
		if (BACKUP.equals(getScreenName()))
		{
			backupNoTokenListener();
			backupWithTokenListener();
		}
		if(BACKUP_STRONGAUTH.equals(getScreenName()))
		{
			backupExpiryListener();
			enableStrongAuthListener();
		}
	}
	
	/**
	 * Ticking fills the expiry combo and then sets the labels from its selection. Unticking
	 * empties the combo and blanks both labels, so no expiry from an earlier tick stays on screen.
	 */
	private void enableStrongAuthListener()
	{
		((SBI18NCheckbox)(pnlStrongAuthBackupReq.findField(ENABLE_STRONGAUTH_BACKUP_TEMP).getComponent())).addItemListener(new ItemListener()
		{

			public void itemStateChanged(ItemEvent e) 
			{
				if(((SBI18NCheckbox)(pnlStrongAuthBackupReq.findField(ENABLE_STRONGAUTH_BACKUP_TEMP).getComponent())).isSelected())
				{
					strongAuthExpiryComboBox();
					populateStrongAuthBackExpiryData();
				}
				else
				{
					if (cmbExpiryDay != null )
					{
						cmbExpiryDay.removeAllItems();
					}
					((SBLabel)findComponent("backupExpiryDate")).setText(null);
					((SBLabel)findComponent("backupUseCounter")).setText(null);
				}	
			}
		});
	}

	private void backupExpiryListener()
	{
		((SBJComboBox)findComponent(BACKUP_EXPIRY)).addActionListener(new ThreadedActionListener()
		{

			@Override
			public boolean setupForBackgroundTask(ThreadedActionContext actionContext) 
			{
				
				// Emptying the combo or clearing its selection leaves index -1. The guard then
				// skips the label update, because there is no entry to read.
				if (((SBJComboBox)findComponent(BACKUP_EXPIRY)).getSelectedIndex()!= -1)
				{
					populateStrongAuthBackExpiryData();
				}
				return super.setupForBackgroundTask(actionContext);
			}
		});
	}
	
	/**
	 * Switches to the with-token layout. Replacement details and delivery priority are shown,
	 * comments and the save panel are hidden, and the buttons panel is shown but disabled. The
	 * labels show the re-issue expiry date and use limit.
	 */
	private void backupWithTokenListener()
	{
		((AbstractButton)findComponent(BACKUP_WITH_TOKEN)).addActionListener(new ThreadedActionListener()
		{
			public boolean setupForBackgroundTask(ThreadedActionContext actionContext)
			{
				super.performBackgroundTask(actionContext);
				if (((AbstractButton)findComponent(BACKUP_WITH_TOKEN)).isSelected())
				{
					createReplacementDetailsPanel().setVisible(true);
					createReplacementDetailsPanel().setEnabled(true);
					createDeliveryPriorityPanel().setVisible(true);
					createCommentsPanel().setVisible(false);
					createSaveBtnPanel().setVisible(false);
					createButtonsPanel().setVisible(true);
					createButtonsPanel().setEnabled(false);
					String backUpExpiryDate = DateConverter2.renderDateAsString(getBackupExpiryDateByAddingPeriod(CredentialConstantsTO.BACKUP_RE_ISSUE_EXPIRY_PERIOD), 
							SBDateFormats.MEDIUM, SBDateFormats.LONG, SBTimeZones.USER);
					((SBLabel)findComponent(BACKUP_EXPIRY_DATE)).setText(backUpExpiryDate);
					((SBLabel)findComponent(BACKUP_USE_COUNTER)).setText(String.valueOf(CredentialConstantsTO.MAX_BACKUP_RE_ISSUE_COUNTER));
					resetMessage();
					resetFieldsInError();
					// Inside the with-token branch this tests the no-token button as well. Save is
					// enabled only when both buttons report selected; otherwise next is enabled.
					if(((AbstractButton)findComponent(BACKUP_NO_TOKEN)).isSelected())
					{
						((SBNavButton)findComponent("save")).setEnabled(true);
					}
					else
					{
						((SBNavButton)findComponent("next")).setEnabled(true);
					}
				}
				else if(((AbstractButton)findComponent(BACKUP_NO_TOKEN)).isSelected())
				{
					((SBNavButton)findComponent("save")).setEnabled(false);
				}
				else
				{
					((SBNavButton)findComponent("next")).setEnabled(false);
				}
				
				return true;
			}
		});
	}
	
	/**
	 * Switches to the no-token layout. Comments and the save panel are shown; replacement details,
	 * delivery priority and the buttons panel are hidden. The labels show the temporary expiry
	 * date and use limit.
	 */
	private void backupNoTokenListener()
	{
		((AbstractButton)findComponent(BACKUP_NO_TOKEN)).addActionListener(new ThreadedActionListener()
		{
			public boolean setupForBackgroundTask(ThreadedActionContext actionContext)
			{
				super.performBackgroundTask(actionContext);
				
				if (((AbstractButton)findComponent(BACKUP_NO_TOKEN)).isSelected())
				{
					createReplacementDetailsPanel().setVisible(false);
					createReplacementDetailsPanel().setEnabled(false);
					createDeliveryPriorityPanel().setVisible(false);
					createCommentsPanel().setVisible(true);
					String backUpExpiryDate = DateConverter2.renderDateAsString(getBackupExpiryDateByAddingPeriod(CredentialConstantsTO.BACKUP_TEMP_EXPIRY_PERIOD), 
							SBDateFormats.MEDIUM, SBDateFormats.LONG, SBTimeZones.USER);
					((SBLabel)findComponent(BACKUP_EXPIRY_DATE)).setText(backUpExpiryDate);
					((SBLabel)findComponent(BACKUP_USE_COUNTER)).setText(String.valueOf(CredentialConstantsTO.MAX_BACKUP_TEMP_COUNTER));
					createButtonsPanel().setVisible(false);
					createSaveBtnPanel().setVisible(true);
					resetMessage();
					resetFieldsInError();
					if(((AbstractButton)findComponent(BACKUP_NO_TOKEN)).isSelected())
					{
						((SBNavButton)findComponent("save")).setEnabled(true);
					}
					else
					{
						((SBNavButton)findComponent("next")).setEnabled(false);
					}
				}
				else if(((AbstractButton)findComponent(BACKUP_NO_TOKEN)).isSelected())
				{
					((SBNavButton)findComponent("save")).setEnabled(false);
				}
				else
				{
					((SBNavButton)findComponent("next")).setEnabled(false);
				}
				
				return true;
			}
		});
	}
	
	
	/**
	 * Save and Next each take their own path. Any other action passes after earlier messages and
	 * highlights are cleared.
	 */
	public boolean validateScreen(String action)
	{
		super.validateScreen(action);
		resetMessage();
		resetFieldsInError();
		if ("Save".equalsIgnoreCase(action))
		{
			if(!validateScreenSave(action)){
				return false;
			}
		}
		else if ("Next".equalsIgnoreCase(action))
		{
			// A new details object on each attempt, so values from an earlier attempt are never
			// carried over.
			credentialsStateDetailsTO = new CVACredentialsStateDetailsTO();
			try 
			{
				// No-token binds the comments panel; otherwise the replacement details panel is
				// bound.
				if (((AbstractButton)findComponent(BACKUP_NO_TOKEN)).isSelected())
				{
					DataBinder.popuplateObjectFromFields(createCommentsPanel().getFields(), credentialsStateDetailsTO);
				}
				else
				{
					DataBinder.popuplateObjectFromFields(createReplacementDetailsPanel().getFields(), credentialsStateDetailsTO);
				}
				setCredentialName(tokenCredentialsTO.getCredentialName());
				// Next validates with TokenVerificationValidationWrapper, while Save uses
				// CredentialsStateDetailsTOValidationWrapper. The two actions can therefore apply
				// different rules to the same details object.
				List<InvalidValue> invalidValues = ValidationSingleton.getInstance().validateObject(new TokenVerificationValidationWrapper(credentialsStateDetailsTO));
				if (!invalidValues.isEmpty())
				{
					if(!invalidValuesForNext(invalidValues)){
						return false;
					} 
				}
				else
				{
					// The request is built before the allowance check below, so it is replaced
					// even when that check rejects the attempt.
					saveTokenBackupData(action);
					// Rejects only when all hold: state is B, an expiry date exists and is no
					// earlier than a new re-issue expiry, and the use counter is below
					// MAX_BACKUP_RE_ISSUE_COUNTER. Example: an expiry at the same end of day as a
					// new re-issue, with the counter below max, gives the error. An expiry one day
					// earlier passes.
					if(!"B".equals(tokenCredentialsTO.getState()) || tokenCredentialsTO.getBackupExpiryDate() == null
								|| getBackupExpiryDateByAddingPeriod(CredentialConstantsTO.BACKUP_RE_ISSUE_EXPIRY_PERIOD).after(tokenCredentialsTO.getBackupExpiryDate()) || CredentialConstantsTO.MAX_BACKUP_RE_ISSUE_COUNTER <= tokenCredentialsTO.getBackupUseCounter())
					{
						return true;
					}
					else
					{
						List<SBMessage> errorMessages = new ArrayList<SBMessage>();
						errorMessages.add(new SBMessage(SBMessage.ERROR, "ERRbackUpNotAllowed", new String[]{Internationalizer.getInstance().retrieveValue("INIcredentialStateBackupreissue")}));
						setMessages(errorMessages);
						return false;
					}
				}
			}
			catch (DataBindingException e) 
			{
				// A binding failure is logged and the screen stays invalid, with no message shown
				// to the user.
				LOG.severe("DataBindingException: " + e.getMessage());
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Highlights the errors on the replacement details panel and lists one message per invalid
	 * value. It always returns false, so the caller can return its result directly.
	 */
	private boolean invalidValuesForNext(List<InvalidValue> invalidValues) {
		createReplacementDetailsPanel().highlightFieldsInErrorWithParams(invalidValues);
		List<SBMessage> errorMessages = new ArrayList<SBMessage>();
		for (InvalidValue invalidValue : invalidValues)
		{
			errorMessages.add(new SBMessage(SBMessage.ERROR, invalidValue.getMsgKey(), invalidValue.getMsgParams()));
		}
		setMessages(errorMessages);
		return false;
	}
	
	private boolean validateScreenSave(String action)
	{
		credentialsStateDetailsTO = new CVACredentialsStateDetailsTO();
		try 
		{
			// A credential whose strongAuth is not 0 always binds the comments panel. With 0, the
			// no-token choice decides which panel is bound.
			if(tokenCredentialsTO.getStrongAuth()==0)
			{
				if (((AbstractButton)findComponent(BACKUP_NO_TOKEN)).isSelected())
				{
					DataBinder.popuplateObjectFromFields(createCommentsPanel().getFields(), credentialsStateDetailsTO);
				}
				else
				{
					DataBinder.popuplateObjectFromFields(createReplacementDetailsPanel().getFields(), credentialsStateDetailsTO);
				}
			}
			else
			{
				DataBinder.popuplateObjectFromFields(createCommentsPanel().getFields(), credentialsStateDetailsTO);
			}
			setCredentialName(tokenCredentialsTO.getCredentialName());
			List<InvalidValue> invalidValues = ValidationSingleton.getInstance().validateObject(new CredentialsStateDetailsTOValidationWrapper(credentialsStateDetailsTO));

			if (!invalidValues.isEmpty())
			{
				// Highlights across this whole container, whereas the Next path highlights on the
				// replacement details panel.
				highlightFieldsInErrorWithParams(invalidValues);
				List<SBMessage> errorMessages = new ArrayList<SBMessage>();
				for (InvalidValue invalidValue : invalidValues)
				{
					errorMessages.add(new SBMessage(SBMessage.ERROR, invalidValue.getMsgKey(), invalidValue.getMsgParams()));
				}
				setMessages(errorMessages);
				return false;
			}
			else
			{
				saveTokenBackupData(action);
				// Rejects only when all hold: the screen is the plain backup screen, state is M,
				// the expiry equals a new temporary expiry to the millisecond, and the counter is
				// below MAX_BACKUP_TEMP_COUNTER. Both dates fall at 23:59:59.000, so an expiry set
				// earlier today for the same period matches, while one set yesterday is a day
				// earlier and passes.
				if(!BACKUP.equals(getScreenName()) || !"M".equals(tokenCredentialsTO.getState()) ||  tokenCredentialsTO.getBackupExpiryDate() == null 
					|| getBackupExpiryDateByAddingPeriod(CredentialConstantsTO.BACKUP_TEMP_EXPIRY_PERIOD).compareTo(tokenCredentialsTO.getBackupExpiryDate())!=0
					|| CredentialConstantsTO.MAX_BACKUP_TEMP_COUNTER <= tokenCredentialsTO.getBackupUseCounter())
				{
					return true;
				}
				else
				{
					List<SBMessage> errorMessages = new ArrayList<SBMessage>();
					errorMessages.add(new SBMessage(SBMessage.ERROR, "ERRbackUpNotAllowed", new String[]{Internationalizer.getInstance().retrieveValue("INIcredentialStateBackupTemp")}));
					setMessages(errorMessages);
					return false;
				}
			}
		} 
		catch (DataBindingException dbe) 
		{
			LOG.severe("DataBindingException: " + dbe.getMessage());
			return false;
		}
	}
	
	
	public void saveTokenBackupData(String action) 
	{
		// Each call starts a new request. It copies identity fields and counters from the loaded
		// credential, records the old state as prevState and always sets the new state to A.
		tokenCredentialCRUDTO = new CVATokenCredentialCRUDTO();
		tokenCredentialCRUDTO.setEntityKey(tokenCredentialsTO.getEntityKey());
		tokenCredentialCRUDTO.setPersonKey(tokenCredentialsTO.getPersonKey());
		tokenCredentialCRUDTO.setCredentialName(tokenCredentialsTO.getCredentialName());
		tokenCredentialCRUDTO.setPrevState(tokenCredentialsTO.getState());
		tokenCredentialCRUDTO.setNewState("A");

		if(BACKUP.equals(getScreenName()))
		{
			tokenCredentialCRUDTO.setBackupExpiryDate(tokenCredentialsTO.getBackupExpiryDate());
			tokenCredentialCRUDTO.setEnableStrongAuth(false);
		}
		else
		{
			// An unticked box still sends strongAuthExpiryDayCode, which is 0 unless an expiry
			// entry has been read.
			tokenCredentialCRUDTO.setStrongAuthExpiryDateCode(strongAuthExpiryDayCode);
			// In strong-auth mode this replaces the credential name copied above.
			tokenCredentialCRUDTO.setCredentialName("STRONGAUTH");
			if(((SBI18NCheckbox)(findField(ENABLE_STRONGAUTH_BACKUP_TEMP).getComponent())).isSelected())
			{
				tokenCredentialCRUDTO.setStrongAuthExpiryDateCode(strongAuthExpiryDayCode);
				tokenCredentialCRUDTO.setEnableStrongAuth(true);
			}
			else
			{
				tokenCredentialCRUDTO.setEnableStrongAuth(false);
			}
		}
		tokenCredentialCRUDTO.setBackupExtensionCounter(tokenCredentialsTO.getBackupExtensionCounter());
		tokenCredentialCRUDTO.setBackupUseCounter(tokenCredentialsTO.getBackupUseCounter());
		tokenCredentialCRUDTO.setErrorCounter(tokenCredentialsTO.getErrorCounter());
		tokenCredentialCRUDTO.setResyncCounter(tokenCredentialsTO.getResyncCounter());

		try 
		{
			// Save binds the comments panel; every other action binds the replacement details
			// panel.
			if (action.equalsIgnoreCase("Save"))
			{
				DataBinder.popuplateObjectFromFields(createCommentsPanel().getFields(), tokenCredentialCRUDTO);
			} 
			else
			{
				DataBinder.popuplateObjectFromFields(createReplacementDetailsPanel().getFields(), tokenCredentialCRUDTO);
			}
		} 
		catch (DataBindingException e)
		{
			// A binding failure is only logged. The request keeps every value set before it and is
			// still used by the caller.
			LOG.warning("DataBindingException occurred in AbstractTokenBackupVerification.saveTokenBackupData()" + e.getMessage());
		}
		tokenCredentialCRUDTO.setCustomerKey(customerKey);
	}

	
	

	public void initializeAndLayoutComponents() 
	{
		
	}
	
	public CredentialsQueryTO getCredentialsQueryTO() 
	{
		return credentialsQueryTO;
	}
	
	public void setCredentialsQueryTO(CredentialsQueryTO credentialsQueryTO) 
	{
		this.credentialsQueryTO = credentialsQueryTO;
	}
	
	public CVACredentialsStateDetailsTO getCredentialsStateDetailsTO()
	{
		return credentialsStateDetailsTO;
	}
	
	public void setCredentialsStateDetailsTO(CVACredentialsStateDetailsTO credentialsStateDetailsTO) 
	{
		this.credentialsStateDetailsTO = credentialsStateDetailsTO;
	}
	
	public SimpleFieldContainer getPnlChangeRequestConfirmation()
	{
		return pnlChangeRequestConfirmation;
	}
	
	public SimpleFieldContainer getPnlComments() 
	{
		return pnlComments;
	}
	
	public void setPnlChangeRequestConfirmation(SimpleFieldContainer pnlChangeRequestConfirmation)
	{
		this.pnlChangeRequestConfirmation = pnlChangeRequestConfirmation;	
	}
	
	public void setPnlComments(SimpleFieldContainer pnlComments)
	{
		this.pnlComments = pnlComments;
	}

	public SimpleFieldContainer getPnlReplacementDetails()
	{
		return pnlReplacementDetails;
	}
	
	public void setPnlReplacementDetails(SimpleFieldContainer pnlReplacementDetails)
	{
		this.pnlReplacementDetails = pnlReplacementDetails;	
	}

	/**
	 * Appends six localized reasons in a fixed display order and leaves nothing selected, so no
	 * reason is chosen until the user picks one. The map is built first so each entry can be
	 * turned back into its code.
	 */
	public void populateReasonComboBox()
	{
		reasonCodeMap = getReasonCodeMap();
		String domain = CREDENTIAL_HISTORY_REASON;
		SBJComboBox cmbReason =(SBJComboBox)findComponent("reason");
		cmbReason.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "2010", null));
		cmbReason.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "2009", null));
		cmbReason.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "2007", null));
		cmbReason.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "2011", null));
		cmbReason.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "2044", null));
		cmbReason.addItem(Internationalizer.getInstance().retreiveIssueValue(domain, "2003", null));
		cmbReason.setSelectedIndex(-1);
	}
	
	/**
	 * Public accessor that also fills the map on its first call. The keys are exactly the texts
	 * shown in the reason combo.
	 */
	public Map<String, Integer> getReasonCodeMap()
	{
		if(reasonCodeMap.isEmpty())
		{
			String domain = CREDENTIAL_HISTORY_REASON;
			reasonCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "2010", null) , 2010);
			reasonCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "2009", null) , 2009);
			reasonCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "2007", null) , 2007);
			reasonCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "2011", null) , 2011);
			reasonCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "2044", null) , 2044);
			reasonCodeMap.put(Internationalizer.getInstance().retreiveIssueValue(domain, "2003", null) , 2003);
		}
		return reasonCodeMap;
	}

	public String getCredentialName() {
		
		return credentialName;
	}

	public void setCredentialName(String credentialName) {
		this.credentialName = credentialName;
	}
	/**
	 * Localized display label for a token; it does not depend on the loaded credential.
	 */
	public String getTokenCredentialName()
	{
		return Internationalizer.getInstance().retrieveValue("INItoken");
	}

	public String getScreenName()
	{
		return screenName;
	}
	/**
	 * Must be set before fetchInitializationData, setInitializationDataOnScreen, addListeners and
	 * validateScreen, because each of them branches on it.
	 */
	public void setScreenName(String screenName)
	{
		this.screenName = screenName;
	}
}
