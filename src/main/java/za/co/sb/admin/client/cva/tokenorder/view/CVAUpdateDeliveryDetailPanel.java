/*
 * Shows the delivery details of one token order as a vertically scrolling stack of titled
 * sections. The sections hold the delivery method radio pair, the recipient's names and
 * identification, contact numbers and email, the address, and two side-by-side text areas for
 * special delivery details and documents. The constructor calls setup, which asks for the main
 * panel; that getter pulls in each section getter, and each section getter pulls in the caption
 * and value getters it places, so the whole tree is built on first use and cached in fields. Other
 * code reaches the value labels and text areas through public getters or public fields to put data
 * in. The only behaviour inside the panel is the two radio listeners, which keep one radio
 * selected at a time and enable or disable the recipient value labels.
 */
package za.co.sb.admin.client.cva.tokenorder.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBRadioButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.containers.SBScrollPane;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * This class has delivery method details panel for each token order.
 */
public class CVAUpdateDeliveryDetailPanel extends SBPanel{
	

	/**
	 * Titled borders for the sections, each created lazily by a private getter the first time a
	 * section panel asks for it.
	 */
	protected SBI18NTitledBorder borderFilter										= null;
	protected SBI18NTitledBorder borderFilterDeliveryMethod							= null;
	protected SBI18NTitledBorder borderFilterDeliverTo								= null;
	protected SBI18NTitledBorder borderFilterContact								= null;
	protected SBI18NTitledBorder borderFilterAddress								= null;
	protected SBI18NTitledBorder borderFilterDeliveryInst							= null;
	protected SBI18NTitledBorder borderFilterDocumentsTo							= null;
	
	/**
	 * Value labels for the recipient; the direct and third-party radio listeners switch their
	 * enabled state rather than their text.
	 */
	private SBLabel firstName;
	private SBLabel lastName; 
	private SBLabel idNoLbl;
	/**
	 * Address value labels are public as well as having getters, so callers can reach them either
	 * way; they are non-null once getaddressDetailsPnl has run, which the constructor brings about
	 * through setup.
	 */
	public SBLabel addressline1Lbl;
	public SBLabel addressline2Lbl;
	public SBLabel country;
	public SBLabel state;
	public SBLabel city;
	public SBLabel post;


	/**
	 * Section containers, each built and filled at most once by its getter; a later call returns
	 * the cached panel with its children already added, so a container is never populated twice.
	 */
	protected SBPanel mainpanel 													= null;
	protected SBPanel deliveryDetailsPnl 											= null;
	protected SBPanel deliveryInstMainPnl 											= null;
	protected SBPanel deliveryToDetailsPnl 											= null;
	protected SBPanel contactDetailPnl 												= null;
	protected SBPanel addressPnl 													= null;

	protected SBPanel deliveryInstPnl 												= null;
	protected SBPanel documentVerifyPnl 											= null;	
	/**
	 * Fixed size in pixels shared by every value label; the two text areas reuse HEIGHT plus a
	 * small offset.
	 */
	private static final int WIDTH 													= 150;
	private static final int HEIGHT 												= 22;
	
	
	/**
	 * Caption labels placed above the matching value labels in the recipient, contact and address
	 * sections.
	 */
	protected SBI18NLabel firstNameLbl 												= null;
	
	protected SBI18NLabel lastNameLbl 												= null;
	protected SBI18NLabel identificationTypeLbl 									= null;
	protected SBI18NLabel personNameLbl 											= null;	
	
	protected SBI18NLabel identificationNoLbl 										= null;
	/**
	 * Sole child of this panel; it wraps mainpanel so the sections scroll.
	 */
	protected SBScrollPane scrollpane=null;
	//contact
	protected SBI18NLabel alternativeNumberLbl 										= null;
	protected SBI18NLabel telNoLbl 													= null;
	protected SBI18NLabel mobNoLbl 													= null;
	protected SBI18NLabel address1Lbl												= null;
	protected SBI18NLabel address2Lbl												= null;
	protected SBI18NLabel countryLbl 												= null;
	protected SBI18NLabel stateLbl 													= null;
	protected SBI18NLabel cityLbl 													= null;
	protected SBI18NLabel postLbl 													= null;
	/**
	 * Public contact value labels, filled by callers; each is sized to WIDTH by HEIGHT in its
	 * getter.
	 */
	public SBLabel telephoneNoLbl 													= null;
	public SBLabel altNumberLbl 													= null;
	public SBLabel mobileNumLbl 													= null;
	private SBLabel identificationType 												= null;
	
	
	
	protected SBI18NLabel emailAddress 												= null;
	protected SBLabel emailAddr														= null;
		
	/**
	 * Both text areas are disabled when created, so they display text set by callers rather than
	 * accept typing.
	 */
	private SBScrollableTextArea splDeliveryTextarea 								= null;
	private SBScrollableTextArea documentsTextarea 									= null;
	
    /**
     * The two delivery-method radios are not placed in a button group; their action listeners
     * clear the other radio instead.
     */
    protected SBRadioButton directRadio = null;
    
    protected SBRadioButton thirdPartyRadio = null;
    /**
     * Looked up once when the class is initialised, unlike the direct radio's text, which is
     * looked up when that radio is first created.
     */
    private static final String  THIRDPARTY_RADIO_BUTTON_LABEL =  Internationalizer.getInstance().retrieveValue("INIthirdParty");
	
	
	
	/**
	 * This class creates the instance of CVAUpdateDeliveryDetailPanel.
	 */
	public CVAUpdateDeliveryDetailPanel(){

		// Building the whole component tree here means every section, caption, value label, text
		// area and radio placed in the panel exists once the constructor returns, which the radio
		// listeners and the public fields rely on.
		setup();
	}

	/**
	 * Method setups the GUI of CVAUpdateDeliveryDetailPanel.
	 */
	public void setup(){

		// GridBagLayout is needed so the scroll pane can be given weights and a BOTH fill below.
		setLayout(new GridBagLayout());
		
		// Weights of 1.0 with fill BOTH let the scroll pane take all the space of this panel;
		// gridy 5 does not move it because no other child occupies a row here, and ipady adds 170
		// pixels to the height the layout reserves for it.
		GridBagConstraints gbc6    = new GridBagConstraints(0,5, 1, 1, 1.0, 1.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(4,5,0, 10), 0, 170);
		// The vertical bar is always shown; the horizontal bar appears only when the stacked
		// sections are wider than the viewport.
		scrollpane =new SBScrollPane(getMainPnl(),SBScrollPane.VERTICAL_SCROLLBAR_ALWAYS,SBScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		add(scrollpane,gbc6);
		
	}
	
	//main
	private SBPanel getMainPnl(){
		// Builds the scrolled content once: the five sections stack in rows 0 to 4 of a single
		// column, each with weighty 0 so none of them takes a share of spare vertical space.
		if(mainpanel==null){
			mainpanel = new SBPanel();
			mainpanel.setLayout(new GridBagLayout());
			
		 	// The top inset steps 10, 1, 2, 3, 4 from the first row down; weightx 1.0 with
		 	// HORIZONTAL fill stretches the first four sections to the full content width.
		 	GridBagConstraints gbc1    = new GridBagConstraints(0,0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,5,0, 10), 0, 0);
		 	mainpanel.add(getdeliveryMethodDetailsPnl(),gbc1);
		 	
		 	GridBagConstraints gbc2    = new GridBagConstraints(0,1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1,5,0, 10), 0, 0);
		 	mainpanel.add(getdeliveryToPnl(),gbc2);
		 	
		 	GridBagConstraints gbc3    = new GridBagConstraints(0,2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2,5,0, 10), 0, 0);
		 	mainpanel.add(getcontactDetailsPnl(),gbc3);
		 	
		 	GridBagConstraints gbc4    = new GridBagConstraints(0,3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3,5,0, 10), 0, 0);
		 	mainpanel.add(getaddressDetailsPnl(),gbc4);
		 	
		 	// Fill NONE, unlike the rows above, keeps the instructions-and-documents section at
		 	// its preferred width, anchored to the left.
		 	GridBagConstraints gbc5    = new GridBagConstraints(0,4, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(4,5,0, 10), 0, 0);
			mainpanel.add(getspecialDeliveryDetailsMainPnl(),gbc5);
		}
		return mainpanel;
			
}
	
	/**
	 * Delivery method row: direct radio in column 0 and third-party radio in column 1, both with
	 * weightx 1.0 so extra width is split evenly between the two columns.
	 */
	private SBPanel getdeliveryMethodDetailsPnl(){
		if(deliveryDetailsPnl == null){
			deliveryDetailsPnl = new SBPanel();
			deliveryDetailsPnl.setLayout(new GridBagLayout());
			
			//direct label
		 	GridBagConstraints gc1  = new GridBagConstraints(0,0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 10), 0, 0);
		 	// Calling getDirectRadio here is what attaches its selection listener; the same holds
		 	// for getThirdPartyRadio below.
		 	deliveryDetailsPnl.add(getDirectRadio(),gc1);
		 	//third party
		 	gc1.gridwidth      = 1;
		 	// A left inset of 0 leaves only the direct radio's 10-pixel right inset between the
		 	// two radios.
		 	GridBagConstraints gc2  = new GridBagConstraints(1,0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0);
		 	deliveryDetailsPnl.add(getThirdPartyRadio(),gc2);
		 	
		 			 
		 	deliveryDetailsPnl.setBorder(getBorderDeliveryMethodFilter());
		}
		return deliveryDetailsPnl;
	}
	
	/**
	 * Recipient section on a four-column grid: captions in row 0 and values in row 1, with column
	 * 0 first name, 1 last name, 2 identification type and 3 identification number. The value
	 * constraints are prepared first but added after the captions, which is harmless because each
	 * carries explicit gridx and gridy.
	 */
	private SBPanel getdeliveryToPnl(){
		if(deliveryToDetailsPnl == null){
			deliveryToDetailsPnl = new SBPanel();
			deliveryToDetailsPnl.setLayout(new GridBagLayout());
			
			// Value cells use weightx 0 while the captions above use 1.0; GridBagLayout takes a
			// column's weight from its heaviest component, so the four columns still share spare
			// width equally.
			GridBagConstraints firstNameConstraints = new GridBagConstraints();
			firstNameConstraints.gridx 								= 0;
			firstNameConstraints.gridy 								= 1;
			firstNameConstraints.gridwidth 							= 1;
			firstNameConstraints.anchor 							= GridBagConstraints.NORTHWEST;
			firstNameConstraints.weightx 							= 0.0;
			firstNameConstraints.insets 							= new Insets(5, 5, 0, 10);
			firstNameConstraints.fill 								= GridBagConstraints.HORIZONTAL;
			
			GridBagConstraints lastNameConstraints = new GridBagConstraints();
			lastNameConstraints.gridx 								= 1;
			lastNameConstraints.gridy 								= 1;
			lastNameConstraints.anchor 								= GridBagConstraints.NORTHWEST;
			lastNameConstraints.weightx 							= 0.0;
			lastNameConstraints.insets 								= new Insets(5, 5, 0, 10);
			lastNameConstraints.fill 								= GridBagConstraints.HORIZONTAL;
			
			GridBagConstraints idNoConstraints = new GridBagConstraints();
			idNoConstraints.gridx 									= 3;
			idNoConstraints.gridy 									= 1;
			idNoConstraints.anchor 									= GridBagConstraints.NORTHWEST;
			idNoConstraints.weightx 								= 0.0;
			idNoConstraints.insets 									= new Insets(5, 5, 0, 10);
			idNoConstraints.fill 									= GridBagConstraints.HORIZONTAL;
			
			GridBagConstraints identificationTypeConstraints = new GridBagConstraints();
			identificationTypeConstraints.gridx 					= 2;
			identificationTypeConstraints.gridy 					= 1;
			identificationTypeConstraints.anchor 					= GridBagConstraints.NORTHWEST;
			identificationTypeConstraints.weightx 					= 0.0;
			identificationTypeConstraints.insets 					= new Insets(5, 5, 0, 10);
			identificationTypeConstraints.fill 						= GridBagConstraints.HORIZONTAL;
			
		 	// Captions use fill NONE so each keeps its text width, anchored top-left in its
		 	// column.
		 	GridBagConstraints gc1  = new GridBagConstraints(0,0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 10), 0, 0);
		 	deliveryToDetailsPnl.add(getfirstNameLbl(),gc1);
		 	
		 	GridBagConstraints gc2  = new GridBagConstraints(1,0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 10), 0, 0);
		 	deliveryToDetailsPnl.add(getLastnameLbl(),gc2);
		 	
		 	GridBagConstraints gc3  = new GridBagConstraints(2,0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 10), 0, 0);
		 	deliveryToDetailsPnl.add(getIdentificationLbl(),gc3);
		 	
		 	GridBagConstraints gc4  = new GridBagConstraints(3,0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 10), 0, 0);
		 	deliveryToDetailsPnl.add(getIdentificationNoLbl(),gc4);
		 	
		 	deliveryToDetailsPnl.setBorder(getBorderFilter());
		 	
		 	// The order of these adds does not decide position; the identification type label
		 	// lands in column 2 and the number in column 3 from their constraints.
		 	deliveryToDetailsPnl.add(getFirstName(),firstNameConstraints);
		 	deliveryToDetailsPnl.add(getlastName(),lastNameConstraints);
		 	deliveryToDetailsPnl.add(getIdNo(),idNoConstraints);
		 	deliveryToDetailsPnl.add(getIdentificationType(),identificationTypeConstraints);
		 	
		}
		return deliveryToDetailsPnl;
	}
	
	/**
	 * Contact section: captions for telephone, alternate number, mobile and email in row 0, values
	 * in row 2 of the same columns. Row 1 holds nothing, so GridBagLayout gives it zero height and
	 * the values sit directly under the captions, separated only by their 5-pixel top inset.
	 */
	private SBPanel getcontactDetailsPnl(){
		if(contactDetailPnl == null){
			
			contactDetailPnl = new SBPanel();
			contactDetailPnl.setLayout(new GridBagLayout());
			
			GridBagConstraints gc1  = new GridBagConstraints(0,0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 10), 0, 0);
		 	contactDetailPnl.add(getTelephoneNoLbl(),gc1);
		 	
		 	GridBagConstraints gc2  = new GridBagConstraints(1,0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 10), 0, 0);
		 	contactDetailPnl.add(getAlternateNumberLbl(),gc2);
		 	
		 	GridBagConstraints gc3  = new GridBagConstraints(2,0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 10), 0, 0);
		 	contactDetailPnl.add(getMobileNumberLbl(),gc3);
		 	
		 	// The email caption alone uses fill NONE; the three number captions fill their cells
		 	// horizontally.
		 	GridBagConstraints gc4  = new GridBagConstraints(3,0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 10), 0, 0);
		 	contactDetailPnl.add(getEmailAddrLbl(),gc4);
		 	
		 	// No fill is set on the value constraints, so the default NONE applies and each value
		 	// label keeps its 150 by 22 preferred size rather than stretching to the column width.
		 	GridBagConstraints telNoConstraints = new GridBagConstraints();
			telNoConstraints.gridx 									= 0;
			telNoConstraints.gridy 									= 2;
			telNoConstraints.anchor 								= GridBagConstraints.NORTHWEST;
			telNoConstraints.weightx 								= 0.0;
			telNoConstraints.insets 								= new Insets(5, 5, 0, 10);
			
			GridBagConstraints altNoConstraints = new GridBagConstraints();
			altNoConstraints.gridx 									= 1;
			altNoConstraints.gridy 									= 2;
			altNoConstraints.anchor 								= GridBagConstraints.NORTHWEST;
			altNoConstraints.weightx 								= 0.0;
			altNoConstraints.insets 								= new Insets(5, 5, 0, 10);
			
			GridBagConstraints mobileConstraints = new GridBagConstraints();
			mobileConstraints.gridx 								= 2;
			mobileConstraints.gridy 								= 2;
			mobileConstraints.anchor 								= GridBagConstraints.NORTHWEST;
			mobileConstraints.weightx 								= 0.0;
			mobileConstraints.insets 								= new Insets(5, 5, 0, 10);
			
			GridBagConstraints emailConstraints = new GridBagConstraints();
			emailConstraints.gridx 									= 3;
			emailConstraints.gridy 									= 2;
			emailConstraints.anchor 								= GridBagConstraints.NORTHWEST;
			emailConstraints.weightx 								= 0.0;
			emailConstraints.insets 								= new Insets(5, 5, 0, 10);
		 	
		 	contactDetailPnl.setBorder(getContactBorderFilter());
		 	
		 	contactDetailPnl.add(getTelNo(),telNoConstraints);
		 	contactDetailPnl.add(getAltNo(),altNoConstraints);
		 	contactDetailPnl.add(getMobNo(),mobileConstraints);
		 	contactDetailPnl.add(getemailAddr(),emailConstraints);
		}
		return contactDetailPnl;
	}
	
	/**
	 * Places the special delivery box in column 0 and the documents box in column 1 of one row;
	 * both keep their preferred size because weightx is 0 and no fill is set.
	 */
	private SBPanel getspecialDeliveryDetailsMainPnl(){
		if(deliveryInstMainPnl == null){
			deliveryInstMainPnl = new SBPanel();
			deliveryInstMainPnl.setLayout(new GridBagLayout());
			
			GridBagConstraints specialDeliveryConstraints = new GridBagConstraints();
			specialDeliveryConstraints.gridx 							= 0;
			specialDeliveryConstraints.gridy 							= 0;
			specialDeliveryConstraints.anchor 							= GridBagConstraints.NORTHWEST;
			specialDeliveryConstraints.weightx 							= 0.0;
			specialDeliveryConstraints.insets 							= new Insets(5, 10, 0, 5);
			
			GridBagConstraints documentVerifyConstraints = new GridBagConstraints();
			documentVerifyConstraints.gridx 							= 1;
			documentVerifyConstraints.gridy 							= 0;
			documentVerifyConstraints.anchor 							= GridBagConstraints.NORTHWEST;
			documentVerifyConstraints.weightx 							= 0.0;
			documentVerifyConstraints.insets 							= new Insets(5, 10, 0, 5);
			
			deliveryInstMainPnl.add(getspecialDeliveryDetails(),specialDeliveryConstraints);
			deliveryInstMainPnl.add(getdocumentVerifyDetails(),documentVerifyConstraints);
		}
		return deliveryInstMainPnl;
	}
	
	/**
	 * Wraps the special delivery text area in its own titled border so it can sit beside the
	 * documents box.
	 */
	private SBPanel getspecialDeliveryDetails(){
		if(deliveryInstPnl == null){
			deliveryInstPnl = new SBPanel();
			deliveryInstPnl.setLayout(new GridBagLayout());
			
			// gridwidth 2 and weightx 2.0 only matter relative to other children; the text area is
			// the sole child here, so it simply fills the panel horizontally inside a 10-pixel
			// left inset.
			GridBagConstraints specialTextConstraints = new GridBagConstraints();
			specialTextConstraints.gridx 								= 0;
			specialTextConstraints.gridy 								= 0;
			specialTextConstraints.gridwidth 							= 2;
			specialTextConstraints.anchor 								= GridBagConstraints.NORTHWEST;
			specialTextConstraints.weightx 								= 2.0;
			specialTextConstraints.insets 								= new Insets(5, 10, 5, 5);
			specialTextConstraints.fill 								= GridBagConstraints.HORIZONTAL;
					 	
		 	deliveryInstPnl.setBorder(getBorderFilterDeliveryInst());
		 	deliveryInstPnl.add(getSpecialTextarea(),specialTextConstraints);	 			 
		}
		return deliveryInstPnl;
	}
	
	/**
	 * The documents text area is the only child; its gridx of 1 leaves column 0 empty, which
	 * collapses to zero width, so the area still starts at the 10-pixel left inset.
	 */
	private SBPanel getdocumentVerifyDetails(){
		if(documentVerifyPnl == null){
			documentVerifyPnl = new SBPanel();
			documentVerifyPnl.setLayout(new GridBagLayout());
			documentVerifyPnl.setBorder(getBorderFilterDocumentVer());
			
			GridBagConstraints documentsConstraints = new GridBagConstraints();
			documentsConstraints.gridx 									= 1;
			documentsConstraints.gridy 									= 0;
			documentsConstraints.gridwidth 								= 2;
			documentsConstraints.anchor 								= GridBagConstraints.NORTHWEST;
			documentsConstraints.weightx 								= 0.0;
			documentsConstraints.insets 								= new Insets(5, 10, 0, 5);
			documentsConstraints.fill 									= GridBagConstraints.NONE;
			
			documentVerifyPnl.add(getDocumentsTextarea(),documentsConstraints);
		}
		return documentVerifyPnl;
	}

	
	/**
	 * Address section on four columns: row 0 holds the two address-line captions at columns 0 and
	 * 2, row 1 the two address-line values, row 2 the country, state, city and post captions in
	 * columns 0 to 3, and row 3 their values. The two-column spans with horizontal fill let each
	 * address line stretch across the width of two value columns below it.
	 */
	private SBPanel getaddressDetailsPnl(){
		if(addressPnl == null){
			addressPnl = new SBPanel();
			addressPnl.setLayout(new GridBagLayout());
			
			GridBagConstraints gc1  = new GridBagConstraints(0,0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 10), 0, 0);
		 	addressPnl.add(getAdressLine1Lbl(),gc1);
		 	
		 	GridBagConstraints gc2  = new GridBagConstraints(2,0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 10), 0, 0);
		 	addressPnl.add(getAdressLine2Lbl(),gc2);
		 	
		 	// From row 2 the captions switch to fill NONE, so they keep their text width instead
		 	// of stretching like the address-line captions above.
		 	GridBagConstraints gc3  = new GridBagConstraints(0,2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 10), 0, 0);
		 	addressPnl.add(getCountryLbl(),gc3);
		 	
		 	GridBagConstraints gc4  = new GridBagConstraints(1,2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 10), 0, 0);
		 	addressPnl.add(getStateLbl(),gc4);
		 	
		 	GridBagConstraints gc5  = new GridBagConstraints(2,2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 10), 0, 0);
		 	addressPnl.add(getCityLbl(),gc5);
		 	
		 	GridBagConstraints gc6  = new GridBagConstraints(3,2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 10), 0, 0);
		 	addressPnl.add(getPostLbl(),gc6);
		 	
		 	GridBagConstraints addressLine1Constraints = new GridBagConstraints();
			addressLine1Constraints.gridx 								= 0;
			addressLine1Constraints.gridy 								= 1;
			addressLine1Constraints.gridwidth 							= 2;
			addressLine1Constraints.anchor 								= GridBagConstraints.NORTHWEST;
			addressLine1Constraints.weightx 							= 0.0;
			addressLine1Constraints.insets 								= new Insets(5, 5, 0, 10);
			addressLine1Constraints.fill 								= GridBagConstraints.HORIZONTAL;
			
			GridBagConstraints addressLine2Constraints = new GridBagConstraints();
			addressLine2Constraints.gridx 								= 2;
			addressLine2Constraints.gridy 								= 1;
			addressLine2Constraints.gridwidth 							= 2;
			addressLine2Constraints.anchor 								= GridBagConstraints.NORTHWEST;
			addressLine2Constraints.weightx 							= 0.0;
			addressLine2Constraints.insets 								= new Insets(5, 5, 0, 10);
			addressLine2Constraints.fill 								= GridBagConstraints.HORIZONTAL;
			
			// The four lower value constraints set no fill, so those labels stay at 150 by 22.
			GridBagConstraints countryConstraints = new GridBagConstraints();
			countryConstraints.gridx 									= 0;
			countryConstraints.gridy 									= 3;
			countryConstraints.anchor 									= GridBagConstraints.NORTHWEST;
			countryConstraints.weightx 									= 0.0;
			countryConstraints.insets 									= new Insets(5, 5, 0, 10);
			
			GridBagConstraints stateConstraints = new GridBagConstraints();
			stateConstraints.gridx 										= 1;
			stateConstraints.gridy 										= 3;
			stateConstraints.anchor 									= GridBagConstraints.NORTHWEST;
			stateConstraints.weightx 									= 0.0;
			stateConstraints.insets 									= new Insets(5, 5, 0, 10);
			
			GridBagConstraints cityConstraints = new GridBagConstraints();
			cityConstraints.gridx 										= 2;
			cityConstraints.gridy 										= 3;
			cityConstraints.anchor 										= GridBagConstraints.NORTHWEST;
			cityConstraints.weightx 									= 0.0;
			cityConstraints.insets 										= new Insets(5, 5, 0, 10);
			
			GridBagConstraints postConstraints = new GridBagConstraints();
			postConstraints.gridx 										= 3;
			postConstraints.gridy 										= 3;
			postConstraints.anchor 										= GridBagConstraints.NORTHWEST;
			postConstraints.weightx 									= 0.0;
			postConstraints.insets 										= new Insets(5, 5, 0, 10);
		 		 	
		 	addressPnl.setBorder(geBorderFilterAddress());
		 	
		 	addressPnl.add(getaddressline1(),addressLine1Constraints);
		 	addressPnl.add(getaddresslin2(),addressLine2Constraints);
		 	addressPnl.add(getcountry(),countryConstraints);
		 	addressPnl.add(getstate(),stateConstraints);
		 	addressPnl.add(getcity(),cityConstraints);
		 	addressPnl.add(getpost(),postConstraints);
		}
		return addressPnl;
	}
	
	/**
	 * Returns the radio that marks the delivery as direct, creating it on first call with
	 * internationalised text. Selecting it disables the four recipient value labels and clears the
	 * third-party radio, which keeps the pair mutually exclusive without a button group.
	 */
	public SBRadioButton getDirectRadio(){
		if(directRadio == null){
			directRadio  = new SBRadioButton(Internationalizer.getInstance().retrieveValue("INIdirect"));
		}
		directRadio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The listener dereferences firstName, lastName, identificationType, idNoLbl and
				// thirdPartyRadio; setup creates all of them before the panel can receive a click.
				if (directRadio.isSelected()) {
					firstName.setEnabled(false);
					lastName.setEnabled(false);
					identificationType.setEnabled(false);
					idNoLbl.setEnabled(false);
					// setSelected does not fire action events, so clearing the other radio here
					// does not run its listener. If a click deselects this radio, which a radio
					// outside a button group allows, the condition fails and the labels keep their
					// current state.
					thirdPartyRadio.setSelected(false);
				}
			}
		});
		return directRadio;
	}
	
	/**
	 * Counterpart of getDirectRadio: selecting third party enables the four recipient value labels
	 * and clears the direct radio.
	 */
	public SBRadioButton getThirdPartyRadio(){
		if(thirdPartyRadio == null){
			thirdPartyRadio  = new SBRadioButton(THIRDPARTY_RADIO_BUTTON_LABEL);
		}
		thirdPartyRadio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (thirdPartyRadio.isSelected()) {
					firstName.setEnabled(true);
					lastName.setEnabled(true);
					identificationType.setEnabled(true);
					idNoLbl.setEnabled(true);
					// As in the direct listener, this call changes the selection without firing
					// the direct radio's action listener.
					directRadio.setSelected(false);
				}
			}
		});
		return thirdPartyRadio;
	}
	
	
	/**
	 * Caption getters below each create their SBI18NLabel once from a key and cache it, so
	 * repeated calls, including those from the section builders, return the same instance.
	 */
	public SBI18NLabel getfirstNameLbl(){
		if (firstNameLbl == null){
			firstNameLbl = new SBI18NLabel("INIfirstName");
		}
		return firstNameLbl;
	}
	
	public SBI18NLabel getLastnameLbl(){
		if (lastNameLbl == null){
			lastNameLbl = new SBI18NLabel("INIlastName");
		}
		return lastNameLbl;
	}
	
	public SBI18NLabel getIdentificationLbl(){
		if (identificationTypeLbl == null){
			identificationTypeLbl = new SBI18NLabel("INIidentificationType");
		}
		return identificationTypeLbl;
	}
	
	public SBI18NLabel getIdentificationNoLbl(){
		if (identificationNoLbl == null){
			identificationNoLbl = new SBI18NLabel("INIidentificationnumber");
		}
		return identificationNoLbl;
	}
	
	public SBI18NLabel getTelephoneNoLbl(){
		if (telNoLbl == null){
			telNoLbl = new SBI18NLabel("INItelNumber");
		}
		return telNoLbl;
	}
	
	public  SBI18NLabel getAlternateNumberLbl(){
		if (alternativeNumberLbl == null){
			alternativeNumberLbl = new SBI18NLabel("INIalternativeNumber");
		}
		return alternativeNumberLbl;
	}
	
	public  SBI18NLabel getMobileNumberLbl(){
		if (mobNoLbl == null){
			mobNoLbl = new SBI18NLabel("INImobile");
		}
		return mobNoLbl;
	}
	
	public  SBI18NLabel getEmailAddrLbl(){
		if (emailAddress == null){
			emailAddress = new SBI18NLabel("INIemailNo");
		}
		return emailAddress;
	}
	
	public  SBI18NLabel getAdressLine1Lbl(){
		if (address1Lbl == null){
			address1Lbl = new SBI18NLabel("INIaddressline1");
		}
		return address1Lbl;
	}
	
	public  SBI18NLabel getCountryLbl(){
		if (countryLbl == null){
			countryLbl = new SBI18NLabel("INIcountryRegion");
		}
		return countryLbl;
	}
	
	public  SBI18NLabel getStateLbl(){
		if (stateLbl == null){
			stateLbl = new SBI18NLabel("INIState");
		}
		return stateLbl;
	}
	
	public  SBI18NLabel getCityLbl(){
		if (cityLbl == null){
			cityLbl = new SBI18NLabel("INIcity");
		}
		return cityLbl;
	}
	
	public  SBI18NLabel getPostLbl(){
		if (postLbl == null){
			postLbl = new SBI18NLabel("INIpost");
		}
		return postLbl;
	}
	
	public  SBI18NLabel getAdressLine2Lbl(){
		if (address2Lbl == null){
			address2Lbl = new SBI18NLabel("INIaddressline2");
		}
		return address2Lbl;
	}
	
	/**
	 * Returns the Border Filter.
	 */
	private SBI18NTitledBorder getBorderFilter(){
		// Border getters each create their titled border once from a key and return the cached
		// instance thereafter; in this class each border is set on one section panel only.
		if(borderFilter == null){
			borderFilter = new SBI18NTitledBorder("INIpersonalDetails");
		}
		return borderFilter;
	}
	
	/**
	 * Returns the Contact Border Filter.
	 */
	private SBI18NTitledBorder getContactBorderFilter(){
		if(borderFilterContact == null){
			borderFilterContact = new SBI18NTitledBorder("INIcontactDetails");
		}
		return borderFilterContact;
	}
	
	/**
	 * Used by getaddressDetailsPnl to title the address section.
	 */
	private SBI18NTitledBorder geBorderFilterAddress(){
		if(borderFilterAddress == null){
			borderFilterAddress = new SBI18NTitledBorder("INIAddress");
		}
		return borderFilterAddress;
	}
	
	private SBI18NTitledBorder getBorderDeliveryMethodFilter(){
		if(borderFilterDeliveryMethod == null){
			borderFilterDeliveryMethod = new SBI18NTitledBorder("INIdeliveryMethod");
		}
		return borderFilterDeliveryMethod;
	}
	
	private SBI18NTitledBorder getBorderFilterDeliveryInst(){
		if(borderFilterDeliveryInst == null){
			borderFilterDeliveryInst = new SBI18NTitledBorder("INISpecialDeliveryDetail");
		}
		return borderFilterDeliveryInst;
	}
	
	private SBI18NTitledBorder getBorderFilterDocumentVer(){
		if(borderFilterDocumentsTo == null){
			borderFilterDocumentsTo = new SBI18NTitledBorder("INIdocumentVerify");
		}
		return borderFilterDocumentsTo;
	}
	
	/**
	 * Value label getters create an empty SBLabel on first call and pin its preferred and minimum
	 * size to WIDTH by HEIGHT, 150 by 22, so the grid reserves that space even while the label has
	 * no text; callers set the text later on the returned instance.
	 */
	public SBLabel getFirstName(){
		if (firstName == null){
			firstName = new SBLabel();
			firstName.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			firstName.setSize(new Dimension(WIDTH, HEIGHT));
			firstName.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			firstName.setMaximumSize(new Dimension(WIDTH, HEIGHT));
		}
		return firstName;
	}
	
	public SBLabel getlastName(){
		if (lastName == null){
			lastName = new SBLabel();
			lastName.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			lastName.setSize(new Dimension(WIDTH, HEIGHT));
			lastName.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			lastName.setMaximumSize(new Dimension(WIDTH, HEIGHT));
		}
		return lastName;
	}
	
	public SBLabel getIdNo(){
		if (idNoLbl == null){
			idNoLbl = new SBLabel();
			idNoLbl.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			idNoLbl.setSize(new Dimension(WIDTH, HEIGHT));
			idNoLbl.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			idNoLbl.setMaximumSize(new Dimension(WIDTH, HEIGHT));
		}
		return idNoLbl;
	}
	
	/**
	 * Special delivery text area: 500 wide and HEIGHT + 11 = 33 pixels high, disabled on creation
	 * so it only displays text set by callers.
	 */
	public SBScrollableTextArea getSpecialTextarea(){
		if (splDeliveryTextarea == null){
			splDeliveryTextarea = new SBScrollableTextArea();		
			splDeliveryTextarea.setPreferredSize(new Dimension(500, HEIGHT+11));
			splDeliveryTextarea.setSize(new Dimension(500, HEIGHT+11));
			splDeliveryTextarea.setMinimumSize(new Dimension(500, HEIGHT+11));
			splDeliveryTextarea.setMaximumSize(new Dimension(500, HEIGHT+11));
			splDeliveryTextarea.setEnabled(false);
			
		}
		return splDeliveryTextarea;
	}
	
	public SBScrollableTextArea getDocumentsTextarea(){
		if (documentsTextarea == null){
			// The argument 70 is passed to SBScrollableTextArea as given; the area is sized 500 by
			// HEIGHT + 13 = 35 pixels, two pixels taller than the special delivery area.
			documentsTextarea = new SBScrollableTextArea(70);
			documentsTextarea.setPreferredSize(new Dimension(500, HEIGHT+13));
			documentsTextarea.setSize(new Dimension(500, HEIGHT+13));
			documentsTextarea.setMinimumSize(new Dimension(500, HEIGHT+13));
			documentsTextarea.setMaximumSize(new Dimension(500, HEIGHT+13));
			documentsTextarea.setEnabled(false);
		}
		return documentsTextarea;
	}
	
	/**
	 * Unlike the other value label getters this one sets minimum, preferred and maximum size but
	 * not the current size; GridBagLayout assigns its bounds when the section is laid out.
	 */
	public SBLabel getIdentificationType(){
		if (identificationType == null){
			identificationType = new SBLabel();
			identificationType.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			identificationType.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			identificationType.setMaximumSize(new Dimension(WIDTH, HEIGHT));
		}
		return identificationType;
	}
	
	/**
	 * Contact value labels are filled by callers through these getters or the public fields and
	 * sit in row 2 of the contact section.
	 */
	public SBLabel getTelNo(){
		if (telephoneNoLbl == null){
			telephoneNoLbl = new SBLabel();
			telephoneNoLbl.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			telephoneNoLbl.setSize(new Dimension(WIDTH, HEIGHT));
			telephoneNoLbl.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			telephoneNoLbl.setMaximumSize(new Dimension(WIDTH, HEIGHT));
		}
		return telephoneNoLbl;
	}
	
	public SBLabel getAltNo(){
		if (altNumberLbl == null){
			altNumberLbl = new SBLabel();
			altNumberLbl.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			altNumberLbl.setSize(new Dimension(WIDTH, HEIGHT));
			altNumberLbl.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			altNumberLbl.setMaximumSize(new Dimension(WIDTH, HEIGHT));
		}
		return altNumberLbl;
	}
	
	public SBLabel getMobNo(){
		if (mobileNumLbl == null){
			mobileNumLbl = new SBLabel();
			mobileNumLbl.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			mobileNumLbl.setSize(new Dimension(WIDTH, HEIGHT));
			mobileNumLbl.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			mobileNumLbl.setMaximumSize(new Dimension(WIDTH, HEIGHT));
		}
		return mobileNumLbl;
	}
	
	public SBLabel getemailAddr(){
		if (emailAddr == null){
			emailAddr = new SBLabel();
			emailAddr.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			emailAddr.setSize(new Dimension(WIDTH, HEIGHT));
			emailAddr.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			emailAddr.setMaximumSize(new Dimension(WIDTH, HEIGHT));
		}
		return emailAddr;
	}
	
	public SBLabel getaddressline1(){
		if (addressline1Lbl == null){
			addressline1Lbl = new SBLabel();
			addressline1Lbl.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			addressline1Lbl.setSize(new Dimension(WIDTH, HEIGHT));
			addressline1Lbl.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			addressline1Lbl.setMaximumSize(new Dimension(WIDTH, HEIGHT));
		}
		return addressline1Lbl;
	}
	
	public SBLabel getaddresslin2(){
		if (addressline2Lbl == null){
			addressline2Lbl = new SBLabel();
			addressline2Lbl.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			addressline2Lbl.setSize(new Dimension(WIDTH, HEIGHT));
			addressline2Lbl.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			addressline2Lbl.setMaximumSize(new Dimension(WIDTH, HEIGHT));
		}
		return addressline2Lbl;
	}
	
	/**
	 * Country, state, city and post values share the same fixed sizing and sit in row 3 of the
	 * address section, columns 0 to 3.
	 */
	public SBLabel getcountry(){
		if (country == null){
			country = new SBLabel();
			country.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			country.setSize(new Dimension(WIDTH, HEIGHT));
			country.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			country.setMaximumSize(new Dimension(WIDTH, HEIGHT));
		}
		return country;
	}
	
	public SBLabel getstate(){
		if (state == null){
			state = new SBLabel();
			state.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			state.setSize(new Dimension(WIDTH, HEIGHT));
			state.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			state.setMaximumSize(new Dimension(WIDTH, HEIGHT));
		}
		return state;
	}
	
	public SBLabel getcity(){
		if (city == null){
			city = new SBLabel();
			city.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			city.setSize(new Dimension(WIDTH, HEIGHT));
			city.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			city.setMaximumSize(new Dimension(WIDTH, HEIGHT));
		}
		return city;
	}
	
	/**
	 * Last of the address values, placed in column 3 under the post caption.
	 */
	public SBLabel getpost(){
		if (post == null){
			post = new SBLabel();
			post.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			post.setSize(new Dimension(WIDTH, HEIGHT));
			post.setMinimumSize(new Dimension(WIDTH, HEIGHT));
			post.setMaximumSize(new Dimension(WIDTH, HEIGHT));
		}
		return post;
	}

	
}
