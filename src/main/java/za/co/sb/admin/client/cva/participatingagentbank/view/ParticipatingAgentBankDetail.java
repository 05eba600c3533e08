/*
 * Shows one participating agent bank record as a read-only Swing detail screen. The flow calls
 * fetchInitializationData first: it builds a lookup TO from the entity key and bank name, fetches
 * a CRUD TO through the "ViewParticipatingAgentBank" flow and keeps it in a field.
 * setInitializationDataOnScreen then copies that CRUD TO into a display TO and writes its fields
 * into the value labels. Layout has to run before that, because most label setters use the label
 * fields directly. validateScreen asks the user to confirm a Delete and, on confirmation, replaces
 * the held CRUD TO with a field copy that getCRUDTO then returns.
 */
package za.co.sb.admin.client.cva.participatingagentbank.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

import za.co.sb.admin.to.participatingagentbank.ParticipatingAgentBankCRUDTO;
import za.co.sb.admin.to.participatingagentbank.ParticipatingAgentBankTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.to.AbstractCRUDTO;

/**
 * The panel owns every label and sub-panel it shows. Each is created lazily by its getter and
 * reused afterwards, so repeated getter calls never add a second instance.
 */
public class ParticipatingAgentBankDetail extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = 1L;
	public static int labelWidth = 150;
	public static int labelHight = 22;

	private SBPanel emptySystemPanel = null;
	private SBI18NLabel participatingAgentBankNameLbl = null;
	private SBI18NLabel participatingAgentBankBicLbl = null;
	/**
	 * Filler label placed in column 7 with weightx 1.0 so it takes any extra width and keeps the
	 * real columns packed to the left.
	 */
	private SBI18NLabel  emptyLabel = null;

	private SBI18NLabel statusLbl = null;

	private SBI18NLabel serviceTypeLbl = null;
	private SBI18NLabel participatingAgentSortCodeLbl = null;


	private SBLabel participatingAgentBankNameValuelbl  = null;
	private SBLabel participatingAgentBankBICValuelbl = null;
	private SBLabel statusValueLbl = null;

	private SBLabel serviceTypeValueTxt = null;
	private SBLabel participatingAgentSortCodeValueTxt  = null;

	private SBPanel pnlParticipatingAgentBankDetails = null;
	private SBPanel pnlBottom = null;
	private SBPanel pnlButton = null;
	private SBNavButton btnBackToList = null;

	/**
	 * Etched border whose title is the key below, shown around the details grid.
	 */
	private SBI18NTitledBorder borderFilterGroupDetails = new SBI18NTitledBorder(BorderFactory.createEtchedBorder(),"INIParticipatingAgentBankDetailBorder");
	private String participatingAgentBankName = null;
	private String participatingAgentBankBIC = null;
	protected String participatingAgentScreenStatus = null;

	/**
	 * Key of the record to view; it must be set before fetchInitializationData builds the lookup
	 * TO.
	 */
	private Long entityKey;
	/**
	 * CRUD TO returned by the view flow. It feeds the display TO and getCRUDTO, and is replaced by
	 * the delete copy once a Delete is confirmed.
	 */
	private ParticipatingAgentBankCRUDTO participatingAgentBankCRUDTO = null;
    /**
     * Field-by-field copy built by deleteParticipatingAgentBank; it becomes the screen's CRUD TO
     * after a confirmed delete.
     */
    private ParticipatingAgentBankCRUDTO deleteParticipatingAgentBankCRUDTO = null;
	/**
	 * Display TO rebuilt from the CRUD TO by populateDetailsIntoTO and read by
	 * populateParticipatingAGentBankDetails.
	 */
	private ParticipatingAgentBankTO participatingAgentBankTO = null;

	/**
	 * Set to "Update" by notifyAction for the Update and Repair actions; otherwise it stays as the
	 * caller left it.
	 */
	private String screenMode = null;

	/**
	 * Service type codes. Only EAPS and SADC add the sort code column when the details panel is
	 * built.
	 */
	public static final String SERVICE_TYPE_RTGS = "RTGS";
	public static final String SERVICE_TYPE_EAPS = "EAPS";
	public static final String SERVICE_TYPE_SADC = "SADC";
	/**
	 * Optional bank name sent with the lookup; a blank value is sent as null.
	 */
	private String participatingBankName = null;

	/**
	 * Read once, when the details panel is first built, to decide whether the sort code column
	 * exists. Later changes do not re-layout the panel.
	 */
	private String serviceType = null;


	public void initializeAndLayoutComponents() {
	    initialize();
	}

	/**
	 * Builds the lookup TO and stores the fetched CRUD TO in the field as well as returning it,
	 * because setInitializationDataOnScreen and getCRUDTO read the field rather than their
	 * argument.
	 */
	public Object fetchInitializationData() {
		 ParticipatingAgentBankTO participatingAgentBankTO = new ParticipatingAgentBankTO();
		 participatingAgentBankTO.setEntityKey(getEntityKey());
		 // A blank or all-whitespace name is sent as null, so "   " becomes null. A non-blank name
		 // is sent as typed, untrimmed, so "ABC " stays "ABC ".
		 participatingAgentBankTO.setBankName(getParticipatingBankName() != null && "".equals(getParticipatingBankName().trim()) ? null : getParticipatingBankName());
		 participatingAgentBankCRUDTO = (ParticipatingAgentBankCRUDTO) FlowFactory.getInstance().getFlowController().getTO("ViewParticipatingAgentBank",participatingAgentBankTO);

		return participatingAgentBankCRUDTO;
	}

	/**
	 * The argument is not read. The data comes from the field set by fetchInitializationData, so
	 * that call must come first.
	 */
	public void setInitializationDataOnScreen(Object paramObject) {
		 populateDetailsIntoTO();
		 populateParticipatingAGentBankDetails();
	}
	 /**
	  * Copies the CRUD TO into a fresh display TO. getBic is mapped to setBicCode. With a null
	  * CRUD TO the previous display TO is left unchanged.
	  */
	 private void populateDetailsIntoTO() {
		 if(participatingAgentBankCRUDTO != null){
			 participatingAgentBankTO = new ParticipatingAgentBankTO();
			 participatingAgentBankTO.setEntityKey(participatingAgentBankCRUDTO.getEntityKey());
			 participatingAgentBankTO.setAction(participatingAgentBankCRUDTO.getAction());
			 participatingAgentBankTO.setAuthoriseStatus(participatingAgentBankCRUDTO.getAuthoriseStatus());
			 participatingAgentBankTO.setBankName(participatingAgentBankCRUDTO.getBankName());
			 participatingAgentBankTO.setBicCode(participatingAgentBankCRUDTO.getBic());
			 participatingAgentBankTO.setServiceType(participatingAgentBankCRUDTO.getServiceType());
			 participatingAgentBankTO.setSortCode(participatingAgentBankCRUDTO.getSortCode());
			 setParticipatingAgentBankTO(participatingAgentBankTO);
		 }
	 }

	/**
	 * One column of three rows: the details panel at the top, an empty panel in the middle, and
	 * the button row at the bottom.
	 */
	private void initialize() {
		GridBagConstraints pnlBottomConstraints = new GridBagConstraints ();
		pnlBottomConstraints.insets = new Insets(5,10,10,10);
		pnlBottomConstraints.gridy = 2;
		pnlBottomConstraints.gridx = 0;
		pnlBottomConstraints.fill = GridBagConstraints.HORIZONTAL;

         GridBagConstraints pnlEmptySystemConstraints = new GridBagConstraints ();
		pnlEmptySystemConstraints.fill = GridBagConstraints.BOTH;
		pnlEmptySystemConstraints.gridx = 0;
		pnlEmptySystemConstraints.gridy = 1;
		pnlEmptySystemConstraints.weightx = 1.0;
		// The empty middle panel is the only cell with vertical weight, so it takes all spare
		// height and keeps the button row at the bottom edge.
		pnlEmptySystemConstraints.weighty = 1.0;
		pnlEmptySystemConstraints.insets=new Insets(5,10,0,10);

		GridBagConstraints pnlParticipatingAgentBankDetailsConstraints = new GridBagConstraints ();
		pnlParticipatingAgentBankDetailsConstraints.insets = new Insets(5,10,0,10);
		pnlParticipatingAgentBankDetailsConstraints.gridy = 0;
		pnlParticipatingAgentBankDetailsConstraints.gridx = 0;
		pnlParticipatingAgentBankDetailsConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlParticipatingAgentBankDetailsConstraints.fill = GridBagConstraints.HORIZONTAL;

		setLayout( new GridBagLayout());
		add (getPnlParticipatingAgentBankDetails(),pnlParticipatingAgentBankDetailsConstraints);
		add (getEmptySystemPanel(),pnlEmptySystemConstraints);
		add(getPnlBottom(), pnlBottomConstraints);
	}

	/**
	 * Two-row grid with the captions in row 0 and the values in row 1. Columns are 0 service type,
	 * 1 name, 2 BIC, 3 sort code, 4 status and 7 filler. Columns with no component get no width.
	 */
	private SBPanel getPnlParticipatingAgentBankDetails(){
		if(pnlParticipatingAgentBankDetails == null){

			GridBagConstraints lblServiceTypeConstraints = new GridBagConstraints();
			// The first column gets a left inset of 25 instead of 5, so the grid sits indented
			// inside the titled border.
			lblServiceTypeConstraints.insets = new Insets(5,25,5,5);
			lblServiceTypeConstraints.gridx = 0;
			lblServiceTypeConstraints.gridy = 0;
			lblServiceTypeConstraints.anchor = GridBagConstraints.NORTHWEST;

			GridBagConstraints lblParticipatingAgentBankNameConstraints = new GridBagConstraints();
			lblParticipatingAgentBankNameConstraints.insets = new Insets(5,5,5,5);
			lblParticipatingAgentBankNameConstraints.gridx = 1;
			lblParticipatingAgentBankNameConstraints.gridy = 0;
			lblParticipatingAgentBankNameConstraints.anchor = GridBagConstraints.NORTHWEST;

			GridBagConstraints lblParticipatingAgentBankBICConstraints = new GridBagConstraints();
			lblParticipatingAgentBankBICConstraints.insets = new Insets(5,5,5,5);
			lblParticipatingAgentBankBICConstraints.gridx = 2;
			lblParticipatingAgentBankBICConstraints.gridy = 0;
			lblParticipatingAgentBankBICConstraints.anchor = GridBagConstraints.NORTHWEST;

			GridBagConstraints lblParticipatingAgentSortCodeConstraints = new GridBagConstraints();
			lblParticipatingAgentSortCodeConstraints.insets = new Insets(5,5,5,5);
			lblParticipatingAgentSortCodeConstraints.gridx = 3;
			lblParticipatingAgentSortCodeConstraints.gridy = 0;
			lblParticipatingAgentSortCodeConstraints.anchor = GridBagConstraints.NORTHWEST;

			GridBagConstraints lblStatusConstraints = new GridBagConstraints();
			lblStatusConstraints.insets = new Insets(5,5,5,5);
			lblStatusConstraints.gridx = 4;
			lblStatusConstraints.gridy = 0;
			lblStatusConstraints.anchor = GridBagConstraints.NORTHWEST;

			GridBagConstraints emptyLabelConstraints = new GridBagConstraints();
			emptyLabelConstraints.insets = new Insets(5,5,5,5);
			emptyLabelConstraints.gridx = 7;
			emptyLabelConstraints.gridy = 0;
			emptyLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			emptyLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
			emptyLabelConstraints.weightx = 1.0;

			GridBagConstraints txtServiceTypeConstraints = new GridBagConstraints();
			txtServiceTypeConstraints.gridx = 0;
			txtServiceTypeConstraints.gridy = 1;
			txtServiceTypeConstraints.insets = new Insets(1, 25, 10, 15);
			txtServiceTypeConstraints.anchor = GridBagConstraints.NORTHWEST;
			txtServiceTypeConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtServiceTypeConstraints.weightx = 1.0;

			GridBagConstraints txtParticipatingAgentBankNameConstraints = new GridBagConstraints();
			txtParticipatingAgentBankNameConstraints.gridx = 1;
			txtParticipatingAgentBankNameConstraints.gridy = 1;
			txtParticipatingAgentBankNameConstraints.insets = new Insets(1,5,10,15);
			txtParticipatingAgentBankNameConstraints.anchor = GridBagConstraints.NORTHWEST;
			txtParticipatingAgentBankNameConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtParticipatingAgentBankNameConstraints.weightx = 1.0;

			GridBagConstraints txtParticipatingAgentBankBICConstraints = new GridBagConstraints();
			txtParticipatingAgentBankBICConstraints.gridx = 2;
			txtParticipatingAgentBankBICConstraints.gridy = 1;
			txtParticipatingAgentBankBICConstraints.anchor = GridBagConstraints.NORTHWEST;
			txtParticipatingAgentBankBICConstraints.insets = new Insets(1,5,10,15);
			txtParticipatingAgentBankBICConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtParticipatingAgentBankBICConstraints.weightx = 1.0;

			GridBagConstraints txtParticipatingAgentSortCodeConstraints = new GridBagConstraints();
			txtParticipatingAgentSortCodeConstraints.gridx = 3;
			txtParticipatingAgentSortCodeConstraints.gridy = 1;
			txtParticipatingAgentSortCodeConstraints.anchor = GridBagConstraints.NORTHWEST;
			txtParticipatingAgentSortCodeConstraints.insets = new Insets(1,5,10,15);
			txtParticipatingAgentSortCodeConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtParticipatingAgentSortCodeConstraints.weightx = 1.0;

			GridBagConstraints statusValueConstraints = new GridBagConstraints();
			statusValueConstraints.gridx = 4;
			statusValueConstraints.gridy = 1;
			statusValueConstraints.insets = new Insets(1,5,10,15);
			statusValueConstraints.anchor = GridBagConstraints.NORTHWEST;
			statusValueConstraints.fill = GridBagConstraints.HORIZONTAL;
			statusValueConstraints.weightx = 1.0;

			emptyLabel = new SBI18NLabel();

			pnlParticipatingAgentBankDetails = new SBPanel();
			pnlParticipatingAgentBankDetails.setLayout(new GridBagLayout());
			pnlParticipatingAgentBankDetails.setBorder(borderFilterGroupDetails);
			pnlParticipatingAgentBankDetails.add(getServiceTypeLbl(), lblServiceTypeConstraints);
			pnlParticipatingAgentBankDetails.add(getParticipatingAgentBankNameLbl(), lblParticipatingAgentBankNameConstraints);
			pnlParticipatingAgentBankDetails.add(getParticipatingAgentBankBICLbl(),lblParticipatingAgentBankBICConstraints);
			pnlParticipatingAgentBankDetails.add(getServiceTypeValue(), txtServiceTypeConstraints);
			pnlParticipatingAgentBankDetails.add(getParticipatingAgentBankNameValue(), txtParticipatingAgentBankNameConstraints);
			pnlParticipatingAgentBankDetails.add(getParticipatingAgentBankBICValue(), txtParticipatingAgentBankBICConstraints);

			// The sort code column is only shown for EAPS and SADC banks
			if(getServiceType() != null &&(getServiceType().trim().equals(SERVICE_TYPE_EAPS)|| getServiceType().trim().equals(SERVICE_TYPE_SADC))){
				pnlParticipatingAgentBankDetails.add(getParticipatingAgentSortCodeLbl(), lblParticipatingAgentSortCodeConstraints);
				pnlParticipatingAgentBankDetails.add(getStatusLbl(), lblStatusConstraints);
				pnlParticipatingAgentBankDetails.add(getParticipatingAgentSortCodeValue(), txtParticipatingAgentSortCodeConstraints);
				pnlParticipatingAgentBankDetails.add(getStatusValue(),statusValueConstraints);

			}else{

				// Status keeps column 4 in both branches. Without the sort code cells, column 3 is
				// empty and takes no width, so status sits right after BIC.
				pnlParticipatingAgentBankDetails.add(getStatusLbl(), lblStatusConstraints);
				pnlParticipatingAgentBankDetails.add(getStatusValue(),statusValueConstraints);
			}

			// Added last with fill and weight, so the filler absorbs the width the other columns
			// leave over.
			pnlParticipatingAgentBankDetails.add(emptyLabel, emptyLabelConstraints);
		}
		return pnlParticipatingAgentBankDetails;
	}


	private SBPanel getEmptySystemPanel() {
		if(emptySystemPanel == null) {
			emptySystemPanel = new SBPanel();
		}
		return emptySystemPanel;
	}

	public SBI18NLabel getParticipatingAgentBankNameLbl() {
		if (participatingAgentBankNameLbl == null){
			participatingAgentBankNameLbl = new SBI18NLabel("INIParticipatingAgentBankName");
		}
		return participatingAgentBankNameLbl;
	}

	public SBI18NLabel getParticipatingAgentBankBICLbl() {
		if (participatingAgentBankBicLbl == null){
			participatingAgentBankBicLbl = new SBI18NLabel("INIParticipatingAgentBankBic");
		}
		return participatingAgentBankBicLbl;
	}

	public SBI18NLabel getStatusLbl() {
		if(statusLbl == null) {
			statusLbl = new SBI18NLabel();
			statusLbl.setText("INIstatus");
		}
		return statusLbl;
	}

	/**
	 * Preferred and minimum size are both 150 by 22, so the column width does not follow the
	 * length of the shown text. The same sizing is repeated for every value label.
	 */
	private SBLabel getParticipatingAgentBankNameValue() {
		if(participatingAgentBankNameValuelbl == null) {
			participatingAgentBankNameValuelbl = new SBLabel();
			participatingAgentBankNameValuelbl.setSize(new Dimension(150, 22));
			participatingAgentBankNameValuelbl.setMinimumSize(new Dimension(150, 22));
			participatingAgentBankNameValuelbl.setMaximumSize(new Dimension(150, 22));
			participatingAgentBankNameValuelbl.setPreferredSize(new Dimension(150, 22));
		}
		return participatingAgentBankNameValuelbl;
	}

	private SBLabel getParticipatingAgentBankBICValue() {
		if(participatingAgentBankBICValuelbl == null) {
			participatingAgentBankBICValuelbl = new SBLabel();
			participatingAgentBankBICValuelbl.setSize(new Dimension(150, 22));
			participatingAgentBankBICValuelbl.setMinimumSize(new Dimension(150, 22));
			participatingAgentBankBICValuelbl.setMaximumSize(new Dimension(150, 22));
			participatingAgentBankBICValuelbl.setPreferredSize(new Dimension(150, 22));
		}
		return participatingAgentBankBICValuelbl;
	}

	private SBLabel getStatusValue() {
		if(statusValueLbl == null) {
			statusValueLbl = new SBLabel();
			statusValueLbl.setSize(new Dimension(150, 22));
			statusValueLbl.setMinimumSize(new Dimension(150, 22));
			statusValueLbl.setMaximumSize(new Dimension(150, 22));
			statusValueLbl.setPreferredSize(new Dimension(150, 22));
		}
		return statusValueLbl;
	}

	/**
	 * Returns the view CRUD TO or null if none was fetched. After a confirmed Delete it returns
	 * the copy from deleteParticipatingAgentBank.
	 */
	@Override
	public AbstractCRUDTO getCRUDTO() {
		if(participatingAgentBankCRUDTO != null){
			return participatingAgentBankCRUDTO;
		}
		return null;
	}

	@Override
	public void initializeScreen() {
	}

	/**
	 * Null or empty actions are ignored, and only "Update" and "Repair" do anything. The two
	 * setters store the current fields back into themselves, so the visible effect is screenMode
	 * becoming "Update".
	 */
	public void notifyAction(String notifyAction) {
		if ((notifyAction != null) && (!"".equals(notifyAction))) {
			if ("Update".equals(notifyAction)|| "Repair".equals(notifyAction)) {
				setParticipatingAgentBankCRUDTO(participatingAgentBankCRUDTO);
				 setParticipatingAgentBankTO(participatingAgentBankTO);
				 setScreenMode("Update");
			}
		}
	}

	public void notifyReturn(String paramString) {
	}

	/**
	 * The empty button panel goes to the west and the back button to the east, which right-aligns
	 * the button within the bottom row.
	 */
	private SBPanel getPnlBottom() {
		if (pnlBottom == null) {
            pnlBottom = new SBPanel();
            pnlBottom.setLayout(new BorderLayout());
            pnlBottom.add(getPnlResetandCancelBtn(), BorderLayout.WEST);
            pnlBottom.add(getBtnBackToList(), BorderLayout.EAST);
		}
		return pnlBottom;
	}

	/**
	 * Empty panel with a 100-pixel horizontal gap in its layout; the gap only matters once
	 * children are added to it.
	 */
	private SBPanel getPnlResetandCancelBtn() {
		if(pnlButton == null) {
			BorderLayout borderLayout = new BorderLayout();
			borderLayout.setHgap(100);
			pnlButton = new SBPanel();
			pnlButton.setLayout(borderLayout);
		}
		return pnlButton;
	}

	private SBNavButton getBtnBackToList() {
		if (btnBackToList == null) {
			// Navigation button with action name "BackToList" and the label key shown on it.
			btnBackToList = new SBNavButton("BackToList", "INIbackToList");
		}
		return btnBackToList;
	}

	public void removeErrors() {
	}

	/**
	 * Only "Delete" needs confirmation; every other action returns true at once. The delete path
	 * reads the name value label and the CRUD TO, so layout and fetch must both have run.
	 */
	@Override
	public boolean validateScreen(String action) {
		if("Delete".equals(action)){
			SBMessage message = null;
			// The message arguments are a fixed field description plus the bank name currently
			// shown, so the prompt names the record as displayed.
			message = new SBMessage(SBMessage.WARNING,"gWRNconfirmDeletion",new String[]{"participating agent bank name", participatingAgentBankNameValuelbl.getText()});
			String []options = {"INIdelete","INIcancel"};
			int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(message, "INIParticipatingAgentBankDelete",JOptionPane.YES_NO_OPTION ,JOptionPane.WARNING_MESSAGE, options);
			// Only a result equal to JOptionPane.YES_OPTION proceeds with the delete. Any other
			// result returns false and leaves the CRUD TO untouched.
			if(optionSelected == JOptionPane.YES_OPTION){
				participatingAgentBankCRUDTO = deleteParticipatingAgentBank();
				return true;
			}else{
				return false;
			}

		}
		return true;
    }

     /**
      * Copies the key, name, BIC, action, authorise status, service type and sort code into a new
      * CRUD TO. It requires a non-null participatingAgentBankCRUDTO and also stores the copy in
      * deleteParticipatingAgentBankCRUDTO.
      */
     private ParticipatingAgentBankCRUDTO deleteParticipatingAgentBank(){
    	deleteParticipatingAgentBankCRUDTO = new ParticipatingAgentBankCRUDTO();
		deleteParticipatingAgentBankCRUDTO.setEntityKey(participatingAgentBankCRUDTO.getEntityKey());
        deleteParticipatingAgentBankCRUDTO.setBankName(participatingAgentBankCRUDTO.getBankName());
 		deleteParticipatingAgentBankCRUDTO.setBic(participatingAgentBankCRUDTO.getBic());
 		deleteParticipatingAgentBankCRUDTO.setAction(participatingAgentBankCRUDTO.getAction());
 		deleteParticipatingAgentBankCRUDTO.setAuthoriseStatus(participatingAgentBankCRUDTO.getAuthoriseStatus());
 		deleteParticipatingAgentBankCRUDTO.setServiceType(participatingAgentBankCRUDTO.getServiceType());
 		deleteParticipatingAgentBankCRUDTO.setSortCode(participatingAgentBankCRUDTO.getSortCode());
    	return deleteParticipatingAgentBankCRUDTO;
    }


     /**
      * Works out the status text before filling the labels. An action of "N" uses the entity
      * status, with "Active" in any case replaced by the localised INIactive text. Any other
      * action, including a null action (String.valueOf gives "null"), uses the authorisation
      * status looked up from the action and the authorise status.
      */
     private void populateParticipatingAGentBankDetails() {
    	 if(participatingAgentBankTO != null){
    		 String statusValue = null;
    		String entityStatus = null;
    		if ("N".equals(String.valueOf(participatingAgentBankTO.getAction()))) {
    			entityStatus = Internationalizer.getInstance().retreiveEntityStatus(String.valueOf(participatingAgentBankTO.getAction()));
    			if ("Active".equalsIgnoreCase(entityStatus)) {
    				statusValue = Internationalizer.getInstance().retrieveValue("INIactive");
    			} else {
    				// A non-active entity status is shown exactly as returned, without
    				// translation.
    				statusValue = entityStatus;
    			}
    		} else {
    			statusValue = Internationalizer.getInstance().retreiveAuthorisationStatus(participatingAgentBankTO.getAction(),
    					participatingAgentBankTO.getAuthoriseStatus());
    		}
    		 // Name, BIC, status and service type go through setters that use the label fields
    		 // directly, so initializeAndLayoutComponents must run before this.
    		 setParticipatingAgentBankNameValuelbl(participatingAgentBankTO.getBankName());
    		 setParticipatingAgentBankBICValuelbl(participatingAgentBankTO.getBicCode());
    		 setParticipatingAgentBankStatusValueLbl(statusValue);
    		 setServiceTypeValuelbl(participatingAgentBankTO.getServiceType());
    		 setParticipatingAgentSortCodeValuelbl(participatingAgentBankTO.getSortCode());
    	 }

     }

    /**
     * Calls setText on the label field without creating it, so this is valid only after the
     * details panel has been built.
     */
    public void setParticipatingAgentBankBICValuelbl(String lblValue) {
		participatingAgentBankBICValuelbl.setText(lblValue);
	}

	public void setParticipatingAgentBankNameValuelbl(String lblValue) {
		participatingAgentBankNameValuelbl.setText(lblValue);
	}

	public void setParticipatingAgentBankStatusValueLbl(String lblValue) {
		statusValueLbl.setText(lblValue);
	}

	public Long getEntityKey() {
		return entityKey;
	}

	/**
	 * Must be set before fetchInitializationData; it is copied into the lookup TO unchanged, null
	 * included.
	 */
	public void setEntityKey(Long entityKey) {
		this.entityKey = entityKey;
	}

	public ParticipatingAgentBankCRUDTO getParticipatingAgentBankCRUDTO() {
		return participatingAgentBankCRUDTO;
	}

	public void setParticipatingAgentBankCRUDTO(ParticipatingAgentBankCRUDTO participatingAgentBankCRUDTO) {
		this.participatingAgentBankCRUDTO = participatingAgentBankCRUDTO;
	}

	public ParticipatingAgentBankTO getParticipatingAgentBankTO() {
		return participatingAgentBankTO;
	}

	public void setParticipatingAgentBankTO(ParticipatingAgentBankTO participatingAgentBankTO) {
		this.participatingAgentBankTO = participatingAgentBankTO;
	}

	public String getScreenMode() {
		return screenMode;
	}

	public void setScreenMode(String screenMode) {
		this.screenMode = screenMode;
	}

	public String getParticipatingBankName() {
		return participatingBankName;
	}
	/**
	 * Name filter for the lookup. null or whitespace-only both result in a null bank name on the
	 * lookup TO.
	 */
	public void setParticipatingBankName(String participatingBankName) {
		this.participatingBankName = participatingBankName;
	}

	public SBI18NLabel getServiceTypeLbl() {
		if(serviceTypeLbl == null) {
			serviceTypeLbl = new SBI18NLabel("INIserviceType");
		}
		return serviceTypeLbl;
	}

	public SBI18NLabel getParticipatingAgentSortCodeLbl() {
		if (participatingAgentSortCodeLbl == null){
			participatingAgentSortCodeLbl = new SBI18NLabel("INIParticipatingAgentSortCode");
		}
		return participatingAgentSortCodeLbl;
	}

	private SBLabel getServiceTypeValue() {
		if(serviceTypeValueTxt == null) {
			serviceTypeValueTxt = new SBLabel();
			serviceTypeValueTxt.setSize(new Dimension(150, 22));
			serviceTypeValueTxt.setMinimumSize(new Dimension(150, 22));
			serviceTypeValueTxt.setMaximumSize(new Dimension(150, 22));
			serviceTypeValueTxt.setPreferredSize(new Dimension(150, 22));
		}
		return serviceTypeValueTxt;
	}

	private SBLabel getParticipatingAgentSortCodeValue() {
		if(participatingAgentSortCodeValueTxt == null) {
			participatingAgentSortCodeValueTxt = new SBLabel();
			participatingAgentSortCodeValueTxt.setSize(new Dimension(150, 22));
			participatingAgentSortCodeValueTxt.setMinimumSize(new Dimension(150, 22));
			participatingAgentSortCodeValueTxt.setMaximumSize(new Dimension(150, 22));
			participatingAgentSortCodeValueTxt.setPreferredSize(new Dimension(150, 22));
		}
		return participatingAgentSortCodeValueTxt;
	}

	public void setServiceTypeValuelbl(String lblValue) {
		serviceTypeValueTxt.setText(lblValue);
	}
	/**
	 * Goes through the getter, so it works even for service types whose sort code column was never
	 * added. The label is then created and filled but not shown.
	 */
	public void setParticipatingAgentSortCodeValuelbl(String lblValue) {
		getParticipatingAgentSortCodeValue().setText(lblValue);
	}

	public String getServiceType() {
		return serviceType;
	}

	/**
	 * Must be called before initializeAndLayoutComponents to affect the layout, because the
	 * details panel reads it only once.
	 */
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
}
