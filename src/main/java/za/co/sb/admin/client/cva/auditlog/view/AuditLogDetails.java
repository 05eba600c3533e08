/*
 * Swing panel that shows one audit record: a titled grid of user and entity fields, a table of
 * detail lines built from the records of the surrounding audit event, and Back and Export buttons.
 * Callers first pass in the record and its event through the setters, then call
 * initializeAndLayoutComponents. That method builds the layout through initialize and
 * getDetailsPanel, and only then writes the field texts, because the labels do not exist until the
 * panel is built. setInitializationDataOnScreen also relies on that panel and on the record
 * already being set. While filling the table, initializeAndLayoutComponents can remove beneficiary
 * account entries from the event's audit record list, and getAllDetails later reads that same
 * list.
 */
package za.co.sb.admin.client.cva.auditlog.view;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;

import za.co.sb.admin.to.auditlog.AuditRecordListTO;
import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;
import za.co.sb.core.client.utils.String.StringUtils;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * This Class displays the details view on the Audit Log Details Screen
 */

public class AuditLogDetails extends SBPanel implements ScreenComponent  {

	private static final long serialVersionUID = 1L;

	/* Initialize the panels that need to be displayed */
	private SBPanel detailsPanel = null;
	/**
	 * Both panels are built lazily by their getters and cached, so repeated calls return the same
	 * instance.
	 */
	private SBPanel buttonPanel = null;

	/**
	 * Kept as a field, unlike the other captions, so that setInitializationDataOnScreen can reset
	 * its text after the layout is built.
	 */
	private SBI18NLabel userRoleLabel = null;

	/* Initialise the different containers for the labels */
	private SBLabel usrNameField = null;
	/**
	 * Value labels created in getDetailsPanel; they stay null until initialize has run.
	 */
	private SBLabel userIdField = null;
	private SBLabel userRoleField = null;
	private SBLabel customerNameField = null;
	private SBLabel dateAndTimeField = null;
	private SBLabel entityTypeField = null;
	private SBLabel entityNameField = null;
	private SBLabel functionField = null;
	/**
	 * Created in initialiseComponents from a table configuration resource and refilled on each
	 * initializeAndLayoutComponents call.
	 */
	private SBScrollableTable3 tblAuditLogDetails = null;
	/**
	 * Created with the object, so the border exists before getDetailsPanel attaches it.
	 */
	private SBI18NTitledBorder detailsBorder = new SBI18NTitledBorder(
			"INIauditLogDetails");

	private SBNavButton backToListButton = null;
	private SBNavButton exportButton = null;
	/**
	 * The record whose header fields are shown; it must be set before
	 * initializeAndLayoutComponents or setInitializationDataOnScreen runs.
	 */
	private AuditRecordTO recordTO = null;
	/**
	 * Only stored and returned by its accessors; the entity name field is filled from recordTO
	 * instead.
	 */
	private String entityName;
	
	/**
	 * Event whose records supply the detail table rows and the getAllDetails texts; it may be
	 * null, which leaves the table empty.
	 */
	private AuditRecordListTO auditRecordEventTO = null;

	public void initializeAndLayoutComponents() {
		// The layout has to be built first, because the labels written below are created inside
		// it.
		initialize();
		
		// recordTO and its date must be non-null here, since the date is unboxed with longValue
		// before formatting in the user's time zone.
		String formattedDate = DateConverter2.renderDateAsString(new Date(
				recordTO.getDate().longValue()), SBDateFormats.LONG,
				SBDateFormats.LONG, SBTimeZones.USER);

		// Setting the corresponding names/type values to the container.
		usrNameField.setText(recordTO.getUserName());
		userIdField.setText(recordTO.getUserId());
		userRoleField.setText(recordTO.getUserRole());
		// When the entity type is null this block is skipped, and the field keeps the placeholder
		// text set in getDetailsPanel.
		if (recordTO.getEntityType() != null) {
			// The branches are tried in order and the first match wins; each compares the raw
			// type, ignoring case, with a localized value and shows a different localized key.
			if (recordTO.getEntityType().equalsIgnoreCase(
					Internationalizer.getInstance().retrieveValue(
							"INIcounterParties"))) {
				entityTypeField.setText(Internationalizer.getInstance()
						.retrieveValue("INIbeneficiaries"));
			} else if (recordTO.getEntityType().equalsIgnoreCase(
					Internationalizer.getInstance().retrieveValue(
							"INIpersons"))) {
				entityTypeField.setText(Internationalizer.getInstance()
						.retrieveValue("INIusers"));
			} else if (recordTO.getEntityType().equalsIgnoreCase(
					Internationalizer.getInstance().retrieveValue(
							"INIcustomerUsers"))) {
				entityTypeField.setText(Internationalizer.getInstance()
						.retrieveValue("INIcustomerUserAccountsWithoutSpace"));
			} else if (recordTO.getEntityType().equalsIgnoreCase(
					Internationalizer.getInstance().retrieveValue(
							"INIcustomerRolesWithoutSpace"))) {
				entityTypeField.setText(Internationalizer.getInstance()
						.retrieveValue("INIcustomerUserRolesWithoutSpace"));
			} else if (recordTO.getEntityType().equalsIgnoreCase(
					Internationalizer.getInstance().retrieveValue(
							"INIownDetailWithoutSpaces"))) {
				entityTypeField.setText(Internationalizer.getInstance()
						.retrieveValue("INIownDetailsWithoutSpaces"));
			} else if (recordTO.getEntityType().equalsIgnoreCase(
					Internationalizer.getInstance().retrieveValue(
							"INIcustomerCreditLimit"))) {
				entityTypeField.setText(Internationalizer.getInstance()
						.retrieveValue("INIcustomerCreditLimitPlural"));
			} else if (recordTO.getEntityType().equalsIgnoreCase(
					Internationalizer.getInstance().retrieveValue(
							"INIunpaidOptionWithoutSpaces"))) {
				entityTypeField.setText(Internationalizer.getInstance()
						.retrieveValue("INIunpaidOptionsWithoutSpaces"));
			}else if(("Beneficiaries").equalsIgnoreCase(recordTO.getEntityType())){
				entityTypeField.setText(Internationalizer.getInstance().retrieveValue("INIbeneficiary"));
			} else if (recordTO.getEntityType()!= null && recordTO.getEntityType().equalsIgnoreCase(
					"NoticeInstructions")) {
				entityTypeField.setText("Notice instruction");
			
			}else {
				// Any other type is shown through a key built from the "INI_entityType" prefix and
				// the raw type.
				entityTypeField.setText(Internationalizer.getInstance()
						.retrieveValue(
								I18NAuditLogUtil.generateKey(
										"INI_entityType", recordTO
												.getEntityType())));				
			}
		}
		// A name starting with "PasswordCredentialStatus" is replaced entirely by the localized
		// password text rather than being shown raw.
		if (recordTO.getEntityName() != null && recordTO.getEntityName().startsWith("PasswordCredentialStatus")) {
			entityNameField.setText(Internationalizer.getInstance()
					.retrieveValue("INIpassword"));
		} else if (recordTO.getEntityName()!= null && recordTO.getEntityName().startsWith("NoticeInstructions")) {
				// Every occurrence is replaced, not just the prefix; for example
				// "NoticeInstructions 42" becomes "Notice action 42". The pattern has no regex
				// metacharacters, so replaceAll acts as a literal replace.
				entityNameField.setText(	recordTO.getEntityName().replaceAll("NoticeInstructions", "Notice action"));
				
			
		} else {
			// A null name is passed straight through to the label.
			entityNameField.setText(recordTO.getEntityName());
		}
		
		
		
		// The function code is always shown through a key generated from the "INI_function"
		// prefix.
		functionField.setText(Internationalizer.getInstance().retrieveValue(
				I18NAuditLogUtil.generateKey("INI_function", recordTO
						.getFunction())));
		// No placeholder is set for this field, so it is blank until this line runs.
		dateAndTimeField.setText(formattedDate);
		/* Fill the details table from the records of the audit event */
		if (recordTO.getText() != null&& recordTO.getText().length() > 0) {
			// Starts empty, so an event that is null or has no records still clears the table, as
			// long as the record has text; with no text the table keeps whatever data it had.
			List< Data> auditListData = new ArrayList< Data>();
				if (auditRecordEventTO != null) {
				if(!auditRecordEventTO.getList().isEmpty()) {
					List<AuditRecordListTO> recordListTOs = auditRecordEventTO.getList();
					List<AuditRecordTO> tempList = new ArrayList<AuditRecordTO>();
					 // Set by a first full pass so that the filtering pass below knows whether any
					 // beneficiary record in the event carries a "cdi" token.
					 boolean cdiFlag = false;
				        // Each record is read as an AuditRecordTO, and here each one needs a
				        // non-null token array and entity type.
				        Iterator checkIterator = recordListTOs.iterator();
				        while (checkIterator.hasNext()) {
				            AuditRecordTO check = (AuditRecordTO) checkIterator.next(); 
				            
				            
				              String [] tokens=check.getTokens();  
				              for (String token : tokens) {
				            	  // The comparison ignores case on both sides; one matching token
				            	  // anywhere in the event sets the flag for every record.
				            	  if((check.getEntityType()).equalsIgnoreCase("Beneficiaries") && token.equalsIgnoreCase("cdi")){
				            		  cdiFlag=true;
				            	  }
				              } 

				               
				        }
						/*
						 * Populate auditListData from all records except customer limit entries
						 * referring to a customerUserKey and mandate batch transaction/entity entries.
						 */
					 Iterator recordIterator = recordListTOs.iterator();			
					 while (recordIterator.hasNext()) {
							AuditRecordTO arto = (AuditRecordTO) recordIterator.next();
							// Skipped: "CustomerLimits" records (case ignored) whose text mentions
							// customerUserKey, and "MandateBatch" records (exact case) whose
							// subcategory names a mandate transaction or an entity class name. The
							// text check needs non-null text once the type matches.
							if( ((("CustomerLimits").equalsIgnoreCase(arto.getEntityType())
										&& arto.getText().contains("customerUserKey")) || (arto.getEntityType() != null && arto.getEntityType().equals("MandateBatch") && arto.getMessageSubCategory() != null && (arto.getMessageSubCategory().contains("MandateTransaction")|| arto.getMessageSubCategory().contains("entityClassName"))))){
								// These entries are not displayed in the audit log detail screen.
							}
							else{								
								// A fresh row object is made per record so that the catch block
								// below can still fill and add it.
								Data data = new DataImpl();
								try {
									  
									 // When the event carries a "cdi" token, beneficiary records
									 // describing an account number or branch sort code are not
									 // shown; they are collected so they can be dropped from the
									 // event afterwards.
									 if(cdiFlag && (arto.getEntityType()).equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIbeneficiaries")) && (arto.getText().contains("Account number")||arto.getText().contains("Branch sort code"))){
					            		 // Keeps tempList free of duplicates, so removeAll below
					            		 // sees each record once.
					            		 if (!tempList.contains(arto)) {
					            			    tempList.add(arto);
											}
						            }else{											
										// The subcategory, when present, takes the place of the
										// category as the message key, and the tokens are
										// normalised by getTokens before formatting.
										if (arto.getMessageSubCategory() == null) {
											data.addValue("Text",Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(arto.getMessageDomain(), arto.getMessageCategory(),getTokens(arto.getTokens())));
										} 
										else {
											data.addValue("Text",Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(arto.getMessageDomain(),arto.getMessageSubCategory(),getTokens(arto.getTokens())));
										}
										// Rows are added in record order, so the table follows the
										// event's record order.
										auditListData.add(data);
					            }
								} 
								catch (UnableToFindInternationalizationKeyException e) {
									// A missing message key does not drop the row; the exception
									// message is shown as the row text instead.
									data.addValue("Text",e.getMessage());
									auditListData.add(data);
								}
							}
					}			
					if(tempList!=null && !tempList.isEmpty()){
						// Removes the hidden beneficiary records from the event's audit record
						// list, so a later getAllDetails call leaves them out as well.
						auditRecordEventTO.getAuditRecordList().removeAll(tempList);
					}
				}
				}
			tblAuditLogDetails.getSBTable3().setData(auditListData);
			// Clearing the sorter keeps the rows in the order in which they were added.
			tblAuditLogDetails.getSBTable3().setRowSorter(null);
		}
	
	}
		/**
		 * Stacks three rows in one GridBag column: details at the top, the table in the middle,
		 * buttons at the bottom.
		 */
		protected void initialize(){
		// Initialize the components
		initialiseComponents();
		/* Initialise the different gridbag constraints */
		// Initialising for the constraint of the table
		GridBagConstraints tableConstraints = new GridBagConstraints();
		tableConstraints.insets = new Insets(4, 10, 2, 10);
		// Row 1 with weighty 1 and BOTH fill gives the table all the spare height, while the
		// details and button rows keep their natural height.
		tableConstraints.gridy = 1;
		tableConstraints.ipadx = 0;
		tableConstraints.ipady = 0;
		tableConstraints.fill = GridBagConstraints.BOTH;
		tableConstraints.weightx = 1d;
		tableConstraints.weighty = 1d;
		tableConstraints.anchor = GridBagConstraints.NORTHWEST;
		tableConstraints.gridx = 0;

		// Initialising for the constraint of the details panel
		GridBagConstraints detailsConstraints = new GridBagConstraints();
		detailsConstraints.insets = new Insets(10, 10, 10, 10);
		detailsConstraints.gridy = 0;
		detailsConstraints.anchor = GridBagConstraints.NORTHWEST;
		detailsConstraints.fill = GridBagConstraints.HORIZONTAL;
		detailsConstraints.weightx = 1d;
		detailsConstraints.gridx = 0;

		// initialising for the constraint of the button panel at the bottom
		GridBagConstraints buttonConstraints = new GridBagConstraints();
		buttonConstraints.insets = new Insets(3, 10, 8, 10);
		buttonConstraints.gridy = 2;
		buttonConstraints.anchor = GridBagConstraints.NORTHWEST;
		buttonConstraints.fill = GridBagConstraints.HORIZONTAL;
		buttonConstraints.weightx = 1d;
		buttonConstraints.gridx = 0;

		// This replaces the BorderLayout that initialiseComponents set a moment earlier, before
		// any child is added.
		this.setLayout(new GridBagLayout());

		// The order of the add calls does not matter for placement; gridy alone decides the row.
		this.add(getDetailsPanel(), detailsConstraints);
		this.add(getButtonPanel(), buttonConstraints);
		this.add(tblAuditLogDetails, tableConstraints);
	
	}

	/**
	 * Created once and reused, with "BackToList" as its id.
	 */
	private SBNavButton getBackToListButton() {
		if (backToListButton == null) {
			backToListButton = new SBNavButton("BackToList",
					"INIbackToList");
		}
		return backToListButton;
	}

	/**
	 * Opens the panel in an 800 by 200 frame that exits the JVM on close. No layout method is
	 * called here, so the panel is shown without its child components.
	 */
	public static void main(String[] args) {
		AuditLogDetails main = new AuditLogDetails();
		JFrame frame = new JFrame("Transaction");
		Container c = frame.getContentPane();
		c.setLayout(new BorderLayout());
		c.add(main, BorderLayout.CENTER);

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setSize(800, 200);
		frame.setVisible(true);
	}
	
	
	/**
	 * Returns the first ten tokens with nulls replaced by empty strings,
	 * formatting the first token when it holds an authorisation expression.
	 * 
	 * @param rawTokens
	 * @return
	 */
	private String[] getTokens(String[] rawTokens) {
		// rawTokens must hold at least ten entries or an ArrayIndexOutOfBoundsException is thrown;
		// any entries past index 9 are dropped.
		String token0 = rawTokens[0];
		String token1 = rawTokens[1];
		String token2 = rawTokens[2];
		String token3 = rawTokens[3];
		String token4 = rawTokens[4];
		String token5 = rawTokens[5];
		String token6 = rawTokens[6];
		String token7 = rawTokens[7];
		String token8 = rawTokens[8];
		String token9 = rawTokens[9];

		// Nulls become empty strings, so the formatter always receives ten non-null arguments.
		token0 = (token0 == null) ? "" : token0;
		token1 = (token1 == null) ? "" : token1;
		token2 = (token2 == null) ? "" : token2;
		token3 = (token3 == null) ? "" : token3;
		token4 = (token4 == null) ? "" : token4;
		token5 = (token5 == null) ? "" : token5;
		token6 = (token6 == null) ? "" : token6;
		token7 = (token7 == null) ? "" : token7;
		token8 = (token8 == null) ? "" : token8;
		token9 = (token9 == null) ? "" : token9;

		// Only the first token is checked for '>', '|' or '&'; for example {"A>B", null, …} gives
		// a formatted first token, then "", and so on.
		if (token0.contains(">") || token0.contains("|")
				|| token0.contains("&")) {// Authorisation Expression
			token0 = StringUtils.formateAuthorisationExpression(token0);
		}

		String[] tokens = { token0, token1, token2, token3, token4, token5,
				token6, token7, token8, token9 };
		return tokens;
	}

	/**
	 * Must run before the table is added in initialize, because it is what creates the table.
	 */
	private void initialiseComponents() {
	/*Initialise the SBScrollableTable and the SBTable3 components, 
			with the configuration file specified */
		InputStream inputStream = Thread.currentThread()
				.getContextClassLoader().getResourceAsStream(
						"ch_auditLogDetailsTable.xml");
		// The stream comes from the context class loader, and the table reads its configuration
		// from it.
		tblAuditLogDetails = new SBScrollableTable3(new SBTable3(inputStream));
				this.setLayout(new BorderLayout());
	}
	
	/**
	 * Ignores every action id.
	 */
	public void notifyAction(String actionId) {
	}

	/**
	 * Builds a four-by-four grid: row 0 has the captions for user name, user ID, user role and
	 * date/time; row 1 has their values; rows 2 and 3 do the same for entity type, entity name,
	 * function and customer name.
	 */
	private SBPanel getDetailsPanel() {
		if (detailsPanel == null) {

			// Caption constraints use a zero bottom inset and value constraints use weightx 1, so
			// each caption sits just above its value and the four columns share the extra width.
			GridBagConstraints dateAndTimeFieldConstraints = new GridBagConstraints();
			dateAndTimeFieldConstraints.insets = new Insets(10, 5, 10, 10);
			dateAndTimeFieldConstraints.gridx = 3;
			dateAndTimeFieldConstraints.gridy = 1;
			dateAndTimeFieldConstraints.weightx = 1D;
			dateAndTimeFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
			dateAndTimeFieldConstraints.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints lblDateAndTimeConstraints = new GridBagConstraints();
			lblDateAndTimeConstraints.insets = new Insets(10, 5, 0, 10);
			lblDateAndTimeConstraints.gridx = 3;
			lblDateAndTimeConstraints.gridy = 0;
			lblDateAndTimeConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblDateAndTimeConstraints.fill = GridBagConstraints.NONE;

			GridBagConstraints functionFieldConstraints = new GridBagConstraints();
			functionFieldConstraints.insets = new Insets(10, 5, 10, 10);
			functionFieldConstraints.gridx = 2;
			functionFieldConstraints.gridy = 3;
			functionFieldConstraints.weightx = 1D;
			functionFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
			functionFieldConstraints.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints lblFunctionConstraints = new GridBagConstraints();
			lblFunctionConstraints.insets = new Insets(10, 5, 0, 10);
			lblFunctionConstraints.gridx = 2;
			lblFunctionConstraints.gridy = 2;
			lblFunctionConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblFunctionConstraints.fill = GridBagConstraints.NONE;

			GridBagConstraints entityNameFieldConstraints = new GridBagConstraints();
			entityNameFieldConstraints.insets = new Insets(10, 5, 10, 10);
			entityNameFieldConstraints.gridx = 1;
			entityNameFieldConstraints.gridy = 3;
			entityNameFieldConstraints.weightx = 1D;
			entityNameFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
			entityNameFieldConstraints.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints lblEntityNameConstraints = new GridBagConstraints();
			lblEntityNameConstraints.insets = new Insets(10, 5, 0, 10);
			lblEntityNameConstraints.gridx = 1;
			lblEntityNameConstraints.gridy = 2;
			lblEntityNameConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblEntityNameConstraints.fill = GridBagConstraints.NONE;

			GridBagConstraints entityTypeFieldConstraints = new GridBagConstraints();
			entityTypeFieldConstraints.insets = new Insets(10, 5, 10, 10);
			entityTypeFieldConstraints.gridx = 0;
			entityTypeFieldConstraints.gridy = 3;
			entityTypeFieldConstraints.weightx = 1D;
			entityTypeFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
			entityTypeFieldConstraints.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints lblEntityTypeConstraints = new GridBagConstraints();
			lblEntityTypeConstraints.insets = new Insets(10, 5, 0, 10);
			lblEntityTypeConstraints.gridx = 0;
			lblEntityTypeConstraints.gridy = 2;
			lblEntityTypeConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblEntityTypeConstraints.fill = GridBagConstraints.NONE;

			GridBagConstraints customerNameFieldConstraints = new GridBagConstraints();
			customerNameFieldConstraints.insets = new Insets(10, 5, 10, 10);
			customerNameFieldConstraints.gridx = 3;
			customerNameFieldConstraints.gridy = 3;
			customerNameFieldConstraints.weightx = 1D;
			customerNameFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
			customerNameFieldConstraints.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints lblCustomerNameConstraints = new GridBagConstraints();
			lblCustomerNameConstraints.insets = new Insets(10, 5, 0, 5);
			lblCustomerNameConstraints.gridx = 3;
			lblCustomerNameConstraints.gridy = 2;
			lblCustomerNameConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblCustomerNameConstraints.fill = GridBagConstraints.NONE;

			GridBagConstraints userRoleFieldConstraints = new GridBagConstraints();
			userRoleFieldConstraints.insets = new Insets(10, 5, 10, 10);
			userRoleFieldConstraints.gridx = 2;
			userRoleFieldConstraints.gridy = 1;
			userRoleFieldConstraints.weightx = 1D;
			userRoleFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
			userRoleFieldConstraints.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints lblUserRoleConstraints = new GridBagConstraints();
			lblUserRoleConstraints.insets = new Insets(10, 5, 0, 10);
			lblUserRoleConstraints.gridx = 2;
			lblUserRoleConstraints.gridy = 0;
			lblUserRoleConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblUserRoleConstraints.fill = GridBagConstraints.NONE;

			GridBagConstraints userIdFieldConstraints = new GridBagConstraints();
			userIdFieldConstraints.insets = new Insets(10, 5, 10, 10);
			userIdFieldConstraints.gridx = 1;
			userIdFieldConstraints.gridy = 1;
			userIdFieldConstraints.weightx = 1D;
			userIdFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
			userIdFieldConstraints.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints lblUserIdConstraints = new GridBagConstraints();
			lblUserIdConstraints.insets = new Insets(10, 5, 0, 10);
			lblUserIdConstraints.gridx = 1;
			lblUserIdConstraints.gridy = 0;
			lblUserIdConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblUserIdConstraints.fill = GridBagConstraints.NONE;

			GridBagConstraints userNameFieldConstraints = new GridBagConstraints();
			userNameFieldConstraints.insets = new Insets(10, 5, 10, 10);
			userNameFieldConstraints.gridx = 0;
			userNameFieldConstraints.gridy = 1;
			userNameFieldConstraints.weightx = 1D;
			userNameFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
			userNameFieldConstraints.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints lblUserNameConstraints = new GridBagConstraints();
			lblUserNameConstraints.insets = new Insets(10, 5, 0, 10);
			lblUserNameConstraints.gridx = 0;
			lblUserNameConstraints.gridy = 0;
			lblUserNameConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblUserNameConstraints.fill = GridBagConstraints.NONE;			
			
			
			// These placeholder texts stay visible until initializeAndLayoutComponents or
			// setInitializationDataOnScreen writes the real values.
			functionField = new SBLabel();
			functionField.setText("Update");
			setSBComponetsDimension(functionField,200);
			
			entityNameField = new SBLabel();
			entityNameField.setText("Authorization Profile Rule");
			setSBComponetsDimension(entityNameField,200);

			entityTypeField = new SBLabel();
			entityTypeField.setText("Authorization Profile");
			setSBComponetsDimension(entityTypeField,200);

			customerNameField = new SBLabel();
			customerNameField.setText("Example Bank");
			setSBComponetsDimension(customerNameField,200);

			// Each value label is capped at 200 by 22 pixels through setSBComponetsDimension.
			dateAndTimeField = new SBLabel();
			setSBComponetsDimension(dateAndTimeField,200);

			userRoleField = new SBLabel();
			userRoleField.setText("Bank User");
			setSBComponetsDimension(userRoleField,200);

			userIdField = new SBLabel();
			userIdField.setText("jdoe01");
			setSBComponetsDimension(userIdField,200);

			usrNameField = new SBLabel();
			usrNameField.setText("Jane");
			setSBComponetsDimension(usrNameField,200);

			SBI18NLabel functionLabel = new SBI18NLabel();
			functionLabel.setText("INIfunction");

			SBI18NLabel entityNameLabel = new SBI18NLabel();
			entityNameLabel.setText("INIentityName");

			SBI18NLabel entityTypeLabel = new SBI18NLabel();
			entityTypeLabel.setText("INIentityType");

			SBI18NLabel dateAndTimeLabel = new SBI18NLabel();
			dateAndTimeLabel.setText("INIdateAndTime");

			SBI18NLabel customerNameLabel = new SBI18NLabel();
			customerNameLabel.setText("INIcustomerName");

			// The caption text is a key, like the other captions, and
			// setInitializationDataOnScreen writes it again.
			userRoleLabel = new SBI18NLabel();
			userRoleLabel.setText("INIuserAccount");

			SBI18NLabel userIdLabel = new SBI18NLabel();
			userIdLabel.setText("INIuserID");

			SBI18NLabel usrNameLabel = new SBI18NLabel();
			usrNameLabel.setText("INIuserName");

			// Created only once, so the labels above are also created once per instance.
			detailsPanel = new SBPanel();
			detailsPanel.setLayout(new GridBagLayout());
			detailsPanel.setBorder(detailsBorder);
			
			detailsPanel.add(usrNameLabel, lblUserNameConstraints);
			detailsPanel.add(usrNameField, userNameFieldConstraints);
			detailsPanel.add(userIdLabel, lblUserIdConstraints);
			detailsPanel.add(userIdField, userIdFieldConstraints);
			detailsPanel.add(userRoleLabel, lblUserRoleConstraints);
			detailsPanel.add(userRoleField, userRoleFieldConstraints);
			
			detailsPanel.add(entityTypeLabel, lblEntityTypeConstraints);
			detailsPanel.add(entityTypeField, entityTypeFieldConstraints);
			detailsPanel.add(entityNameLabel, lblEntityNameConstraints);
			detailsPanel.add(entityNameField, entityNameFieldConstraints);
			
			detailsPanel.add(functionLabel, lblFunctionConstraints);
			detailsPanel.add(functionField, functionFieldConstraints);
			detailsPanel.add(dateAndTimeLabel, lblDateAndTimeConstraints);
			detailsPanel.add(dateAndTimeField, dateAndTimeFieldConstraints);
			detailsPanel.add(customerNameLabel, lblCustomerNameConstraints);
			detailsPanel.add(customerNameField, customerNameFieldConstraints);
		}
		return detailsPanel;
	}
	
	/**
	 * Fixes the height at 22 pixels and sets the preferred and maximum width to the given width.
	 * The minimum width of 1 lets GridBagLayout shrink the component when space runs short.
	 */
	public static synchronized void setSBComponetsDimension(JComponent comp,int width){
		comp.setPreferredSize(new Dimension(width, 22));
		comp.setMaximumSize(new Dimension(width, 22));
		comp.setMinimumSize(new Dimension(1, 22));
		comp.setSize(new Dimension(width, 22));
	}

	/**
	 * The back button sits in column 0 with weightx 1 and anchor NORTHEAST, and the export button
	 * sits in column 1 with no weight. Column 0 therefore takes all the spare width, which pushes
	 * both buttons to the right edge.
	 */
	private SBPanel getButtonPanel() {
		if (buttonPanel == null) {

			GridBagConstraints getBackToListBtnConstraints = new GridBagConstraints();
			getBackToListBtnConstraints.insets = new Insets(0, 0, 0, 0);
			getBackToListBtnConstraints.gridx = 0;
			getBackToListBtnConstraints.gridy = 0;
			getBackToListBtnConstraints.weightx = 1D;
			getBackToListBtnConstraints.anchor = GridBagConstraints.NORTHEAST;
			getBackToListBtnConstraints.fill = GridBagConstraints.NONE;

			buttonPanel = new SBPanel();
			buttonPanel.setLayout(new GridBagLayout());

			buttonPanel.add(getBackToListButton(),
					getBackToListBtnConstraints);
			// The 5-pixel left inset keeps a gap between the two buttons.
			GridBagConstraints getExportBtnConstraints = new GridBagConstraints();
			getExportBtnConstraints.gridx = 1;
			getExportBtnConstraints.gridy = 0;
			getExportBtnConstraints.insets = new Insets(0, 5, 0, 0);
			buttonPanel.add(getExportButton(), getExportBtnConstraints);
		}
		return buttonPanel;
	}

	/**
	 * Only stores the reference; the screen is updated by the next initializeAndLayoutComponents
	 * call.
	 */
	public void setAuditRecordTO(AuditRecordTO recordTO) {
		this.recordTO = recordTO;
	}

	public AuditRecordTO getAuditRecordTO() {
		return recordTO;
	}
	
	/**
	 * Only stores the reference; the detail table is refilled from it by the next
	 * initializeAndLayoutComponents call.
	 */
	public void setAuditRecordEventTO(AuditRecordListTO auditRecordEventTO) {
		this.auditRecordEventTO = auditRecordEventTO;
	}

	public AuditRecordListTO getAuditRecordEventTO() {
		return auditRecordEventTO;
	}
	
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getEntityName() {
		return entityName;
	}

	/**
	 * Returns null, so this screen supplies no initialization data.
	 */
	@Override
	public Object fetchInitializationData() {
		return null;
	}

	/**
	 * The value argument is ignored. getDetailsPanel must already have run, because userRoleLabel
	 * is dereferenced, and recordTO must be set. This is the only place that writes the customer
	 * name.
	 */
	@Override
	public void setInitializationDataOnScreen(Object value) {
		userRoleLabel.setText("INIuserAccount");
		userRoleField.setText(recordTO.getUserRole());
		customerNameField.setText(recordTO.getCustomerName());

	}

	/**
	 * Opens the export of this record's details.
	 */
	private SBNavButton getExportButton() {
		// Created once and reused, with "Export" as its id.
		if (exportButton == null) {
			exportButton = new SBNavButton("Export", "INIexport");
		}
		return exportButton;
	}

	/**
	 * The "{name=value}" texts of the event's records, which the details export writes the values of.
	 */
	public List<String> getAllDetails() {
		// A null event gives an empty list rather than null.
		List<String> allDetails = new ArrayList<String>();
		if (auditRecordEventTO != null) {
			// The texts come out in list order; any null text is added as a null element, and
			// records removed earlier by initializeAndLayoutComponents are no longer in the list.
			for (Object record : auditRecordEventTO.getAuditRecordList()) {
				allDetails.add(((AuditRecordTO) record).getText());
			}
		}
		return allDetails;
	}

}
