package za.co.sb.admin.client.cva.tokenorder.view;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import za.co.sb.admin.to.tokenorder.TokenOrderCRUDTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textarea.SBTextArea;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * Popup for entering the reason a token order is declined
 * 
 */
public class DeclineEntityPopup extends SBPanel implements ScreenComponent
{
	private SBPanel mainPanel = null;
	protected SBTextArea reasonForStsChange;
	private SBI18NLabel reasonForStsChangeLbl = null;
	// Panel holding the submit button
	protected SBPanel saveBtnPanel = null;
	// Panel holding the cancel button
	protected SBPanel cancelBtnPanel = null;
	// Button for submitting the decline reason
	protected SBNavButton saveBtn = null;
	// Button for cancelling the decline
	protected SBNavButton cancelBtn = null;
	
	private TokenOrderCRUDTO crudTo;
	protected static final int WIDTH = 150;

	public DeclineEntityPopup()
	{
		initialize();
	}

	private void initialize()
	{
		// setting main layout for Decline Entity Popup
		setLayout(new GridBagLayout());

		// GridBagConstraints for Label of ReasonForChange
		GridBagConstraints gbc1 = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 0), 0, 0);

		// GridConstraints for Text area of ReasonForChange
		GridBagConstraints gbc2 = new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 10), 0, 0);

		// GridBagConstraints of Cancel Button
		GridBagConstraints gbc3 = new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(30, 5, 10, 15), 0, 0);

		// GridBagConstraints of Save Button
		GridBagConstraints gbc4 = new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(30, 10, 0, 10), 0, 0);

		// Setting grid bag layout for main panel
		mainPanel = this;
		mainPanel.setLayout(new GridBagLayout());
		/**
		 * To add "Reason for decline" label to main panel
		 */
		mainPanel.add(getReasonlbl(), gbc1);		
		/**
		 * To add "Reason for decline" text area to main panel
		 */
		mainPanel.add(getReasonScrTxtFld(), gbc2);

		// Add cancel button
		mainPanel.add(getCancelBtnPanel(), gbc3);

		// Add save button
		mainPanel.add(getSaveBtnPnl(), gbc4);

	}

	public SBI18NLabel getReasonlbl()
	{
		if (reasonForStsChangeLbl == null)
		{
			reasonForStsChangeLbl = new SBI18NLabel("INIreasonForDeclineLabel", true, 0);
		}
		return reasonForStsChangeLbl;
	}

	public SBTextArea getReasonScrTxtFld()
	{
		if (reasonForStsChange == null)
		{
			reasonForStsChange = new SBTextArea(6000);
			// Preferred, minimum and maximum are all 320x100. GridBagLayout then has the same size
			// to fall back on when space runs short.
			reasonForStsChange.setPreferredSize(new Dimension(320, 100));
			reasonForStsChange.setSize(new Dimension(320, 100));
			reasonForStsChange.setMinimumSize(new Dimension(320, 100));
			reasonForStsChange.setMaximumSize(new Dimension(320, 100));
			reasonForStsChange.setEnabled(true);
		}
		return reasonForStsChange;

	}
	
	/**
	 * The Submit button stays disabled until this runs. Each call adds another listener. saveBtn
	 * is already built by initialize, so the direct field access below is non-null.
	 */
	@Override
	public void initializeAndLayoutComponents()
	{
		/**
		 * To add the key listener to the text area
		 */
		getReasonScrTxtFld().addKeyListener(new KeyListener() 
		{
			@Override
			public void keyTyped(KeyEvent e) {		
				
			}

			@Override
			public void keyReleased(KeyEvent e) 
			{	/**
			 * keyReleased is used to make save button enable when the reason
			 * for "decline" field has at least up to one character entered.
			 */
				if (getReasonScrTxtFld().getText() != null && !getReasonScrTxtFld().getText().equals("")) 
				{
					saveBtn.setEnabled(true);
				} 
				else 
				{						
					saveBtn.setEnabled(false);
				}

			}

			@Override
			public void keyPressed(KeyEvent e) {
				
			}
		});

	}

	@Override
	public Object fetchInitializationData()
	{
		return null;
	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch)
	{

	}

	@Override
	public void notifyAction(String actionKey)
	{
		// crudTo must be set through setCRUDTO or setCrudTo before Submit, or this throws a
		// NullPointerException. Any other key, including Cancel, leaves crudTo unchanged.
		if("Submit".equals(actionKey))
		{
			crudTo.setReason(getReasonScrTxtFld().getText());
		}
	}
	
	private SBPanel getSaveBtnPnl()
	{
		if (saveBtnPanel == null)
		{
			saveBtnPanel = new SBPanel();
			saveBtnPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
			saveBtnPanel.add(getSaveBtn(), null);
		}
		return saveBtnPanel;
	}

	protected SBNavButton getSaveBtn()
	{

		if (saveBtn == null)
		{
			saveBtn = new SBNavButton("Submit", "INIsubmit");
			saveBtn.setPreferredSize(new Dimension(70, 22));
			saveBtn.setEnabled(false);
		}

		return saveBtn;
	}

	protected SBPanel getCancelBtnPanel()
	{
		if (cancelBtnPanel == null)
		{
			cancelBtnPanel = new SBPanel();
			cancelBtnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
			cancelBtnPanel.add(getCancelBtn(), null);
		}
		return cancelBtnPanel;
	}

	private SBNavButton getCancelBtn()
	{
		if (cancelBtn == null)
		{
			cancelBtn = new SBNavButton("Cancel", "INIcancel");
			cancelBtn.setPreferredSize(new Dimension(70, 22));
		}
		return cancelBtn;
	}

	
	/**
	 * Returns null while no transfer object has been set.
	 */
	public AbstractCRUDTO getCRUDTO(){
  		if(crudTo != null){
   			return crudTo;
   		}else{
   			return null;
   		}
  	}

  	public void setCRUDTO(TransferObject transferObject){
       
        
  		
       // Throws ClassCastException for any type other than TokenOrderCRUDTO; null is stored as is.
       crudTo = (TokenOrderCRUDTO) transferObject;
       
       
       
  	}

	public TokenOrderCRUDTO getCrudTo()
	{
		return crudTo;
	}

	public void setCrudTo(TokenOrderCRUDTO crudTo)
	{
		this.crudTo = crudTo;
	}
	






}
