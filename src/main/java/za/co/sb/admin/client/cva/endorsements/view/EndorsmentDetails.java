package za.co.sb.admin.client.cva.endorsements.view;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;

import za.co.sb.admin.cva.to.auditlog.AuditDetailsListTO;
import za.co.sb.admin.cva.to.auditlog.AuditDetailsTO;
import za.co.sb.admin.cva.to.endorsements.EndorsementCRUDTO;
import za.co.sb.admin.cva.to.endorsements.EndorsementQueryTO;
import za.co.sb.admin.cva.to.endorsements.EndorsementTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.hyperlink.SBI18NNavHyperLink;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.translator.DataTranslator;

public class EndorsmentDetails extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = 1L;
	private SBPanel detailsPanel = null;
	private SBI18NLabel eventEntityTypeLabel = null;
	private SBI18NLabel eventFunctionLabel = null;
	private SBI18NLabel entityNameLabel = null;
	private SBI18NLabel roleLabel = null;
	private SBI18NLabel userNameLabel = null;
	private SBI18NLabel dateAndTimeLabel = null;
	
	private SBLabel eventEntityTypeField = null;
	private SBLabel eventFunctionField = null;
	private SBLabel entityNameField = null;
	private SBLabel roleField = null;
	private SBLabel userNameField = null;
	private SBLabel dateAndTimeField = null;
	
	private SBI18NTitledBorder detailsBorder = new SBI18NTitledBorder("INIendorsmentDetails");
	private SBPanel SBButtonPanel = null;
	private SBPanel pnlleftbuttonPanel=null;
	private SBPanel pnlrightbuttonPanel=null;
	private SBNavButton backToListButton =null;
	private SBNavButton endorseButton=null;
	private SBNavButton declineButton=null;
	private EndorsmentNavModel endorsmentNavModel = null;
	private Data dataListForEndorsmentDetail;
	private AuditDetailsListTO auditDetailsListTO;
	private EndorsementTO endorsementTO;
	
	private SBScrollableTable3 tblEndorsmentDetails = null;
	private EndorsementCRUDTO endorsementCRUDTO =  new EndorsementCRUDTO();
	private String className = EndorsmentDetails.class.getName();
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    private SBI18NNavHyperLink   viewEndorse = null;
	public EndorsmentDetails() {
		super();
	}
	public void initializeAndLayoutComponents() {
		initialize();
		eventEntityTypeField.setText(endorsmentNavModel.getEventEntityType());
		eventFunctionField.setText(endorsmentNavModel.getEventFunction());
		entityNameField.setText(endorsmentNavModel.getEntityName());
		roleField.setText(endorsmentNavModel.getRole());
		dateAndTimeField.setText(endorsmentNavModel.getDateAndTime());
	}

	public Object fetchInitializationData() {
		dataListForEndorsmentDetail =  FlowFactory.getInstance().getFlowController().getTableData("EndorsmentDetails", getQueryParmeters());
		endorsementTO =  (EndorsementTO)DataTranslator.populateTransferObjectWith(dataListForEndorsmentDetail);
		auditDetailsListTO = endorsementTO.getEndorsementDetails();
		return null;
	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {
		List<Data> auditListData = new ArrayList<Data>();
		List<AuditDetailsTO> listOfAuditDetails = auditDetailsListTO.getAuditDetailsList();	
		String data;	

		if((listOfAuditDetails!=null) && (listOfAuditDetails.size()!=0)){
			log.logp(Level.FINE,className,"retrieveEndorsmentDetail","Size of listOfAuditDetails="+listOfAuditDetails.size());
			for(int i=0;i<listOfAuditDetails.size();i++){
				AuditDetailsTO auditDetail = listOfAuditDetails.get(i);
				
				int seqNumber=auditDetail.getSequenceNumber();
				log.logp(Level.FINE,className,"retrieveEndorsmentDetail","sequenceNumber="+seqNumber);
				String messageKey = auditDetail.getMessageKey();
				log.logp(Level.FINE,className,"retrieveEndorsmentDetail","Message Key="+messageKey);
				String messageDomain = auditDetail.getMessageDomain();
				
				log.logp(Level.FINE,className,"retrieveEndorsmentDetail","MessageDomain ="+messageDomain);
				String []parameters = auditDetail.getParameters();				
				boolean isParamsNull = true;
				for(int j=0;j<parameters.length;j++){
					if(parameters[j]!=null){
						isParamsNull = false;
					}
				}
				if(isParamsNull){
					parameters[0]="null";
				}
				data =Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(messageDomain,messageKey,parameters);
				log.logp(Level.FINE,className,"retrieveEndorsmentDetail"," Internationalized Data ="+data);
				Data dataImpl = new DataImpl();
				dataImpl.addValue("EntityName", data);
				auditListData.add(dataImpl);
			}
		}
		tblEndorsmentDetails.getSBTable3().setData((ArrayList<Data>)auditListData);
		tblEndorsmentDetails.getSBTable3().setRowSorter(null);
		userNameField.setText(endorsementTO.getUserName());
		endorseButton.requestFocusInWindow();
		if(!endorsementTO.getCanBeEndorsed()){
			getEndorseButton().setEnabled(false);
		}
		if(!endorsementTO.getCanBeDeclined()){
			getDeclineButton().setEnabled(false);
		}
		if(endorsementTO!=null && endorsementTO.isInitiator()){			
			setMessage(new SBMessage(SBMessage.INFORMATION, "MSGendorseDisableForInitiator"));
		}
	}
	
	public void initializeScreen() {
	}
	
	protected void initialize(){
		GridBagConstraints GridBagConstraintstblEndorsmentDetails = new GridBagConstraints();
		GridBagConstraintstblEndorsmentDetails.insets = new Insets(3, 15, 2, 14);
		GridBagConstraintstblEndorsmentDetails.gridy = 1;
		GridBagConstraintstblEndorsmentDetails.ipadx = 0;
		GridBagConstraintstblEndorsmentDetails.ipady = 0;
		GridBagConstraintstblEndorsmentDetails.anchor = GridBagConstraints.NORTHWEST;
		GridBagConstraintstblEndorsmentDetails.fill = GridBagConstraints.BOTH;
		GridBagConstraintstblEndorsmentDetails.weightx = 1;
		GridBagConstraintstblEndorsmentDetails.weighty = 1;
		GridBagConstraintstblEndorsmentDetails.gridx = 0;

		GridBagConstraints  detailsPanelgbc = new GridBagConstraints();
		detailsPanelgbc.insets = new Insets(7, 15, 3, 14);
		detailsPanelgbc.gridy = 0;
		detailsPanelgbc.anchor = GridBagConstraints.NORTHWEST;
		detailsPanelgbc.fill = GridBagConstraints.HORIZONTAL;
		detailsPanelgbc.weightx = 1;
		detailsPanelgbc.gridx = 0;

		GridBagConstraints  SBButtonPanelgbc = new GridBagConstraints();
		SBButtonPanelgbc.insets = new Insets(3, 15, 9, 14);
		SBButtonPanelgbc.gridy = 2;
		SBButtonPanelgbc.ipady = 0;
		SBButtonPanelgbc.anchor = GridBagConstraints.NORTHWEST;
		SBButtonPanelgbc.fill = GridBagConstraints.HORIZONTAL;
		SBButtonPanelgbc.weightx = 1;
		SBButtonPanelgbc.gridx = 0;
		initialiseComponents();
		setLayout(new GridBagLayout());
		this.setSize(new Dimension(915, 536));
		this.add(getDetailsPanel(),detailsPanelgbc);
		this.add(tblEndorsmentDetails,GridBagConstraintstblEndorsmentDetails);
		this.add(getSBButtonPanel(),SBButtonPanelgbc);
	}
	
	  
	  
	 private void initialiseComponents() {
		 log.logp(Level.FINE,className,"initialiseComponents","Entering into the initialiseComponents");
		 InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_endorsmentDetailsTable.xml");
		 tblEndorsmentDetails = new SBScrollableTable3(new SBTable3(inputStream));
		 tblEndorsmentDetails.getSBTable3().setRowSorter(null);
		 setLayout(new BorderLayout());
		 log.logp(Level.FINE,className,"initialiseComponents","Exiting into the initialiseComponents");
	 }
	 
	public Long getEndorsmentKey() {
		return endorsmentNavModel.getEndorsmentKey();
	}
	public String getEventEntityType() {
		return endorsmentNavModel.getEventEntityType().toLowerCase();
	}
	
	
	public void notifyAction(String action) {
		if(action.equalsIgnoreCase("Save")) {
			endorsementCRUDTO.setEndorsementEventKey(endorsmentNavModel.getEndorsmentKey());
			endorsementCRUDTO.setAction("endorse");
			endorsementCRUDTO.setEndorsementEventEntityType(endorsmentNavModel.getEventEntityType().toLowerCase());
		}
		if(endorsmentNavModel!=null){
			endorsmentNavModel.setEventEntityType(getEventEntityType().toLowerCase());
		}		
	}

	public void notifyReturn(String returnValue) {			
	}

	public void setPreviousScreenData(NavigationDataModel previousData) {

	}

	public void setPreviousScreenData(NavigationDataModel previousData,
			String screenName) {		
	}

	public NavigationDataModel storeScreenData(String screenName, Map screenData) {	
		return null;

	}
	public static void main(String[] args) {
		final EndorsmentDetails frame = new EndorsmentDetails();
		JFrame f = new JFrame("Transaction");
		Container c = f.getContentPane();
		c.setLayout(new BorderLayout());
		c.add(frame, BorderLayout.CENTER);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.pack();
		f.setSize(800, 200);
		f.setVisible(true);
	}
	
	
	private SBPanel getDetailsPanel(){
		if(detailsPanel==null){
			
			GridBagConstraints dateAndTimeFieldGridGbc = new GridBagConstraints();
			dateAndTimeFieldGridGbc.insets = new Insets(1, 5, 5, 5);
			dateAndTimeFieldGridGbc.gridy = 3;
			dateAndTimeFieldGridGbc.ipadx = 0;
			dateAndTimeFieldGridGbc.ipady = 0;
			dateAndTimeFieldGridGbc.anchor = GridBagConstraints.NORTHWEST;
			dateAndTimeFieldGridGbc.fill = GridBagConstraints.HORIZONTAL;
			dateAndTimeFieldGridGbc.weightx = 1;
			dateAndTimeFieldGridGbc.gridx = 3;
			
			
			GridBagConstraints userNameFieldGridGbc = new GridBagConstraints();
	        userNameFieldGridGbc.insets = new Insets(1, 5, 5, 5);
	        userNameFieldGridGbc.gridy = 3;
	        userNameFieldGridGbc.ipadx = 0;
	        userNameFieldGridGbc.ipady = 0;
	        userNameFieldGridGbc.anchor = GridBagConstraints.NORTHWEST;
	        userNameFieldGridGbc.fill = GridBagConstraints.HORIZONTAL;
	        userNameFieldGridGbc.weightx = 1;
	        userNameFieldGridGbc.gridx = 1;
			
			
			GridBagConstraints roleFieldGbc = new GridBagConstraints();
			roleFieldGbc.insets = new Insets(1, 5, 5, 5);
	        roleFieldGbc.gridy = 3;
	        roleFieldGbc.ipadx = 0;
	        roleFieldGbc.ipady = 0;
	        roleFieldGbc.anchor = GridBagConstraints.NORTHWEST;
	        roleFieldGbc.fill = GridBagConstraints.HORIZONTAL;
	        roleFieldGbc.weightx = 1;
	        roleFieldGbc.gridx = 0;
			
			GridBagConstraints entityNameFieldGridGbc = new GridBagConstraints();
			entityNameFieldGridGbc.insets = new Insets(1, 5, 5, 5);
	        entityNameFieldGridGbc.gridy = 1;
	        entityNameFieldGridGbc.ipadx = 0;
	        entityNameFieldGridGbc.ipady = 0;
	        entityNameFieldGridGbc.anchor = GridBagConstraints.NORTHWEST;
	        entityNameFieldGridGbc.fill = GridBagConstraints.HORIZONTAL;
	        entityNameFieldGridGbc.weightx = 1;
	        entityNameFieldGridGbc.gridx = 3;
		
			
			GridBagConstraints eventFunctionFieldGbc = new GridBagConstraints();
			eventFunctionFieldGbc.insets = new Insets(1, 5, 5, 5);
	        eventFunctionFieldGbc.gridy = 1;
	        eventFunctionFieldGbc.ipadx = 0;
	        eventFunctionFieldGbc.ipady = 0;
	        eventFunctionFieldGbc.anchor = GridBagConstraints.NORTHWEST;
	        eventFunctionFieldGbc.fill = GridBagConstraints.HORIZONTAL;
	        eventFunctionFieldGbc.weightx = 1;
	        eventFunctionFieldGbc.gridx = 1;
			
	        GridBagConstraints eventEntityTypeFieldGbc = new GridBagConstraints();
			eventEntityTypeFieldGbc.insets = new Insets(1, 5, 5, 5);
	        eventEntityTypeFieldGbc.gridy = 1;
	        eventEntityTypeFieldGbc.ipadx = 0;
	        eventEntityTypeFieldGbc.ipady = 0;
	        eventEntityTypeFieldGbc.anchor = GridBagConstraints.NORTHWEST;
	        eventEntityTypeFieldGbc.fill = GridBagConstraints.HORIZONTAL;
	        eventEntityTypeFieldGbc.weightx = 1;
	        eventEntityTypeFieldGbc.gridx = 0;
			
	        GridBagConstraints dateAndTimeLabelGbc = new GridBagConstraints();
			dateAndTimeLabelGbc.insets = new Insets(6, 5, 5, 5);
			dateAndTimeLabelGbc.gridy = 2;
			dateAndTimeLabelGbc.ipadx = 0;
			dateAndTimeLabelGbc.ipady = 0;
			dateAndTimeLabelGbc.anchor = GridBagConstraints.NORTHWEST;
			dateAndTimeLabelGbc.fill = GridBagConstraints.HORIZONTAL;
			dateAndTimeLabelGbc.weightx = 1;
			dateAndTimeLabelGbc.gridx = 3;
			
			GridBagConstraints userNameLabelGbc = new GridBagConstraints();
			userNameLabelGbc.insets = new Insets(5, 5, 5, 5);
			userNameLabelGbc.gridy = 2;
			userNameLabelGbc.ipadx = 0;
			userNameLabelGbc.ipady = 0;
			userNameLabelGbc.anchor = GridBagConstraints.NORTHWEST;
			userNameLabelGbc.fill = GridBagConstraints.HORIZONTAL;
			userNameLabelGbc.weightx = 1;
			userNameLabelGbc.gridx = 1;
			
			GridBagConstraints roleLabelGbc = new GridBagConstraints();
			roleLabelGbc.insets = new Insets(5, 5, 5, 5);
			roleLabelGbc.gridy = 2;
			roleLabelGbc.ipadx = 0;
			roleLabelGbc.ipady = 0;
			roleLabelGbc.anchor = GridBagConstraints.NORTHWEST;
			roleLabelGbc.fill = GridBagConstraints.HORIZONTAL;
			roleLabelGbc.weightx = 1;
			roleLabelGbc.gridx = 0;
			
			GridBagConstraints entityNameLabelGbc = new GridBagConstraints();
			entityNameLabelGbc.insets = new Insets(0, 5, 5, 5);
			entityNameLabelGbc.gridy = 0;
			entityNameLabelGbc.ipadx = 0;
			entityNameLabelGbc.ipady = 0;
			entityNameLabelGbc.anchor = GridBagConstraints.NORTHWEST;
			entityNameLabelGbc.fill = GridBagConstraints.HORIZONTAL;
			entityNameLabelGbc.weightx = 1;
			entityNameLabelGbc.gridx = 3;
			
			GridBagConstraints eventFunctionLabelGbc = new GridBagConstraints();
			eventFunctionLabelGbc.insets = new Insets(0, 5, 5, 5);
			eventFunctionLabelGbc.gridy = 0;
			eventFunctionLabelGbc.ipadx = 0;
			eventFunctionLabelGbc.ipady = 0;
			eventFunctionLabelGbc.anchor = GridBagConstraints.NORTHWEST;
			eventFunctionLabelGbc.fill = GridBagConstraints.HORIZONTAL;
			eventFunctionLabelGbc.weightx = 1;
			eventFunctionLabelGbc.gridx = 1;
			
			
	        GridBagConstraints eventEntityTypeLabelGbc = new GridBagConstraints();
			eventEntityTypeLabelGbc.insets = new Insets(0, 5, 5, 5);
			eventEntityTypeLabelGbc.gridy = 0;
			eventEntityTypeLabelGbc.ipadx = 0;
			eventEntityTypeLabelGbc.ipady = 0;
			eventEntityTypeLabelGbc.anchor = GridBagConstraints.NORTHWEST;
			eventEntityTypeLabelGbc.fill = GridBagConstraints.HORIZONTAL;
			eventEntityTypeLabelGbc.weightx = 1;
			eventEntityTypeLabelGbc.gridx = 0;
			// View Endorsers link
			GridBagConstraints viewEndorseGbc  = new GridBagConstraints();
			viewEndorseGbc.gridx=2;
			viewEndorseGbc.gridy=3;
			viewEndorseGbc.insets = new Insets(2, 0, 5, 15);
			viewEndorseGbc.anchor = GridBagConstraints.NORTHWEST;
			viewEndorseGbc.fill = GridBagConstraints.BOTH;
			viewEndorseGbc.weightx = 1;
			dateAndTimeField = new SBLabel();
			setSBComponetsDimension(dateAndTimeField, 200);
			
			
			userNameField = new SBLabel();
			setSBComponetsDimension(userNameField, 200);
			
			roleField = new SBLabel();
			setSBComponetsDimension(roleField, 200);
			
			entityNameField = new SBLabel();
			setSBComponetsDimension(entityNameField, 200);
			
			eventFunctionField = new SBLabel();
			setSBComponetsDimension(eventFunctionField, 200);
			
			eventEntityTypeField = new SBLabel();
			setSBComponetsDimension(eventEntityTypeField, 200);
			
			dateAndTimeLabel = new SBI18NLabel();
			dateAndTimeLabel.setText("INIdateAndTime");
			
			userNameLabel = new SBI18NLabel();
			userNameLabel.setText("INIinitiatorUserId");

			roleLabel = new SBI18NLabel();
			roleLabel.setText("INIuserAccount");
			
			entityNameLabel = new SBI18NLabel();
			entityNameLabel.setText("INIentityName");
			
			eventFunctionLabel = new SBI18NLabel();
			eventFunctionLabel.setText("INIeventFunction");
			
			eventEntityTypeLabel = new SBI18NLabel();
			eventEntityTypeLabel.setText("INIeventEntityType");
			
			detailsPanel = new SBPanel();
			detailsPanel.setLayout(new GridBagLayout());
			detailsPanel.setBorder(detailsBorder);
			
			detailsPanel.add(eventEntityTypeLabel, eventEntityTypeLabelGbc);
			detailsPanel.add(eventFunctionLabel, eventFunctionLabelGbc);
			detailsPanel.add(entityNameLabel, entityNameLabelGbc);
			detailsPanel.add(roleLabel, roleLabelGbc);
			detailsPanel.add(userNameLabel, userNameLabelGbc);
			detailsPanel.add(dateAndTimeLabel, dateAndTimeLabelGbc);
			
			detailsPanel.add(eventEntityTypeField, eventEntityTypeFieldGbc);
			detailsPanel.add(eventFunctionField, eventFunctionFieldGbc);
			detailsPanel.add(entityNameField, entityNameFieldGridGbc);
			detailsPanel.add(roleField, roleFieldGbc);
			detailsPanel.add(userNameField, userNameFieldGridGbc);
			detailsPanel.add(getHyperLink(),viewEndorseGbc);
			detailsPanel.add(dateAndTimeField, dateAndTimeFieldGridGbc);
		}
		return detailsPanel;
	}
	 public static synchronized void setSBComponetsDimension(JComponent component,int WIDTH) {
			
			component.setPreferredSize(new Dimension(WIDTH, 22));
			component.setMaximumSize(new Dimension(WIDTH, 22));
			component.setMinimumSize(new Dimension(1, 22));
			component.setSize(new Dimension(WIDTH, 22));
		}
	 private SBPanel getSBButtonPanel(){
			if(SBButtonPanel==null){
				SBButtonPanel = new SBPanel();
				SBButtonPanel.setLayout(new BorderLayout());
				SBButtonPanel.add(getPnlrightbuttonPanel(),BorderLayout.EAST);
				SBButtonPanel.add(getPnlleftbuttonPanel(),BorderLayout.WEST);
				
			}
			return SBButtonPanel;
		}
	 private SBPanel getPnlleftbuttonPanel() {
			if (pnlleftbuttonPanel == null) {
				pnlleftbuttonPanel = new SBPanel();
				pnlleftbuttonPanel.setLayout(new BoxLayout (getPnlleftbuttonPanel(), BoxLayout.X_AXIS));
				pnlleftbuttonPanel.add(getEndorseButton(), null);
				pnlleftbuttonPanel.add(Box.createHorizontalStrut(150));
				pnlleftbuttonPanel.add(getDeclineButton(), null);	
			}
			return pnlleftbuttonPanel;
		}
	 private SBPanel getPnlrightbuttonPanel() {
			if (pnlrightbuttonPanel == null) {
				pnlrightbuttonPanel = new SBPanel();
				pnlrightbuttonPanel.setLayout(new BorderLayout());
				pnlrightbuttonPanel.add(getBackToListButton(), BorderLayout.EAST);
			}
			return pnlrightbuttonPanel;
		}
	private SBNavButton getBackToListButton() {
		if(backToListButton ==null){
			backToListButton = new SBNavButton("Close", "INIbackToList");
			
		}
		return backToListButton;
	}
	
	private SBNavButton getEndorseButton() {
		if(endorseButton ==null){
			endorseButton = new SBNavButton("Save", "INIendors");
		}
		return endorseButton;
	}
	private SBNavButton getDeclineButton() {
		if(declineButton ==null){
			declineButton = new SBNavButton("Decline", "INIdecline");
		}
		return declineButton;
	}
	public AbstractCRUDTO getCRUDTO(){
		return endorsementCRUDTO;
	}

	@Override
	public void setCRUDTO(TransferObject transferObject) {
	}
	private EndorsementQueryTO getQueryParmeters(){
		log.logp(Level.FINE,className,"getQueryParmeters","Entering into getQueryParmeters");
		EndorsementQueryTO endorsementQueryTO = new EndorsementQueryTO();		
		endorsementQueryTO.setEntityKey(endorsmentNavModel.getEndorsmentKey());
		endorsementQueryTO.setEntityName(endorsmentNavModel.getEntityName());	
		
		log.logp(Level.FINE,className,"getQueryParmeters","Entity key in entityTo.setEntityKey= "+endorsmentNavModel.getEndorsmentKey());
		log.logp(Level.FINE,className,"getQueryParmeters","Entering into getQueryParmeters");
		return endorsementQueryTO;
	}

	public EndorsmentNavModel getEndorsmentNavModel() {
		return endorsmentNavModel;
	}

	public void setEndorsmentNavModel(EndorsmentNavModel endorsmentNavModel) {
		this.endorsmentNavModel = endorsmentNavModel;
	}
	
	public String  getSelectedEventEntityType(){
		return endorsmentNavModel.getEventEntityType();
	}
	public List<String> assignFAPSForEndorsementOrDeclineButtonOnEventEntityType(){ 
		log.logp(Level.FINE,className,"assignFAPSForEndorsementOrDeclineButtonOnEventEntityType","Entering");
		
		List<String> faps = new ArrayList<String>();
		if(Internationalizer.getInstance().retreiveIssueValue("Endorsement", "za.co.sb.payments.domain.CounterParty", null).equals(endorsmentNavModel.getEventEntityType())){
			faps.add("SelfPaymentsBeneficiaryEndorse");
			return faps;
			
		}else if(Internationalizer.getInstance().retreiveIssueValue("Endorsement", "za.co.sb.payments.domain.CustomerLimit", null).equals(endorsmentNavModel.getEventEntityType())){
			faps.add("SelfAdminCustomerLimitEndorse");
			return faps;
			
		}else if(Internationalizer.getInstance().retreiveIssueValue("Endorsement", "za.co.sb.channel.domain.Customer", null).equals(endorsmentNavModel.getEventEntityType())){
			faps.add("SelfAdminCustomerEndorse");
			return faps;
			
		}else if(Internationalizer.getInstance().retreiveIssueValue("Endorsement", "za.co.sb.channel.domain.AuthorisationClass", null).equals(endorsmentNavModel.getEventEntityType())){
			faps.add("SelfAdminAuthorisationClassEndorse");
			return faps;
			
		}else if(Internationalizer.getInstance().retreiveIssueValue("Endorsement", "za.co.sb.channel.domain.AuthorisationProfile", null).equals(endorsmentNavModel.getEventEntityType())){
			faps.add("SelfAdminAuthorisationProfileEndorse");
			return faps;
			
		}else if(Internationalizer.getInstance().retreiveIssueValue("Endorsement", "za.co.sb.payments.domain.CustomerPaymentType", null).equals(endorsmentNavModel.getEventEntityType())){
			faps.add("SelfAdminCustomerPaymentTypeCounterPartyEndorse");
			return faps;
			
		}
		else if(Internationalizer.getInstance().retreiveIssueValue("Endorsement", "za.co.sb.channel.domain.CustomerRole", null).equals(endorsmentNavModel.getEventEntityType())){
			faps.add("SelfAdminCustomerRoleEndorse");
			return faps;
			
		}else if(Internationalizer.getInstance().retreiveIssueValue("Endorsement", "za.co.sb.channel.domain.CustomerUser", null).equals(endorsmentNavModel.getEventEntityType())){
			faps.add("SelfAdminPersonEndorse");
			return faps;
		
			
		}
		else if(Internationalizer.getInstance().retreiveIssueValue("Endorsement", "za.co.sb.channel.domain.Account", null).equals(endorsmentNavModel.getEventEntityType())){
			return faps;
		}
		else if(Internationalizer.getInstance().retreiveIssueValue("Endorsement", "za.co.sb.channel.domain.Agreement", null).equals(endorsmentNavModel.getEventEntityType())){
			return faps;
		}
		log.logp(Level.FINE,className,"assignFAPSForEndorsementOrDeclineButtonOnEventEntityType","Exiting");
		return faps;		
	}
	private SBI18NNavHyperLink getHyperLink() {
		if(viewEndorse==null){
			viewEndorse = new SBI18NNavHyperLink("INIviewEndorsers","ActionDoubleClick");
			
		}
		return viewEndorse;
		
	}
	public EndorsementTO getEndorsementTO() {
		return endorsementTO;
	}
}
