/*
 * Lays out a prompt label, a row holding add and remove buttons, and a scrolling user table built
 * from the classpath resource ch_userDetails.xml, and fills the table from lists passed to
 * addToTable. The no-argument and xmlName constructors build mainpanel, a GridBag grid with the
 * label, button row and table in rows 1 to 3, and make it the panel's only child. Each component
 * is created lazily by its getter and cached in a field, so every panel that asks for a button or
 * the table gets the same instance. Both buttons start disabled.
 */
package za.co.sb.admin.client.cva.tokenorder.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.List;

import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.datamodel.Data;

public class CVAUpdateUserDetailsPanel extends SBPanel implements ScreenComponent
{

	String xmlName ="";

	SBScrollableTable3 tblUserDetails;


	protected SBPanel buttonAddUserPnl;
	protected SBI18NButton buttonAddUser = null;
	private SBPanel btnPnl;

	private SBI18NLabel userText = null;

	private SBPanel btnHolderPanel;

	protected SBPanel buttonRemoveUserPnl;

	protected SBI18NButton buttonRemoveUser = null;

	protected SBPanel mainpanel = null;

	
	public CVAUpdateUserDetailsPanel(){
		initialiseAndLayoutComponents();

	}
	
	public CVAUpdateUserDetailsPanel(String xmlName){
		this.xmlName = xmlName;
		initialiseAndLayoutComponents();
	}


	public SBI18NLabel getUserText()
	{
		if (userText == null) {
			userText = new SBI18NLabel();
			userText.setText("INITobeTokenOrder");
		}
		return userText;
	}



	/**
	 * Unlike the other constructors, this one builds no mainpanel, label or buttons. It only adds
	 * the given table directly to this panel, or a table built from the resource when the argument
	 * is null.
	 */
	public CVAUpdateUserDetailsPanel(SBScrollableTable3 tblUserDetails, String xmlName){
		this.tblUserDetails = tblUserDetails;

		this.xmlName = xmlName;
		GridBagConstraints gbc2 = new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);
		this.add(getUserTable(), gbc2);
	}



	private void initialiseAndLayoutComponents(){

		// With a one-cell GridLayout, the single child mainpanel takes the whole area, and the
		// GridBagConstraints passed with it below are ignored.
		setLayout( new GridLayout( 1, 1 ) );

		if (mainpanel == null) 
        {
            GridBagConstraints tblPrimaryDepartmentConstraints = new GridBagConstraints();
            tblPrimaryDepartmentConstraints.insets = new Insets( 10, 15, 10, 10 );
            tblPrimaryDepartmentConstraints.gridx = 0;
            tblPrimaryDepartmentConstraints.gridy = 3;
            tblPrimaryDepartmentConstraints.fill = GridBagConstraints.BOTH;
            tblPrimaryDepartmentConstraints.weightx = 1.0;
            // Only the table row gets weights of 1.0, so extra width and height go to the table,
            // while the label and button rows keep their preferred size.
            tblPrimaryDepartmentConstraints.weighty = 1.0;

            
           
            
            GridBagConstraints btnPanelConstraints = new GridBagConstraints();
            // The 500-pixel right inset, together with fill NONE and a NORTHWEST anchor, keeps the
            // button row pinned to the left edge; the label row below uses the same settings.
            btnPanelConstraints.insets = new Insets( 10, 15, 6, 500 );
            btnPanelConstraints.gridx = 0;
            btnPanelConstraints.gridy = 2;
            btnPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
            btnPanelConstraints.fill = GridBagConstraints.NONE;
           
            GridBagConstraints userTextConstraints = new GridBagConstraints();
            userTextConstraints.insets = new Insets( 10, 15, 6, 500 );
            userTextConstraints.gridx = 0;
            userTextConstraints.gridy = 1;
            userTextConstraints.anchor = GridBagConstraints.NORTHWEST;
            userTextConstraints.fill = GridBagConstraints.NONE;
           
            // Create the main panel holding the label, buttons and user table
            mainpanel = new SBPanel();
            mainpanel.setLayout( new GridBagLayout() );
            mainpanel.add(getUserText(), userTextConstraints);
            mainpanel.add(getBtnPanel(), btnPanelConstraints);
            mainpanel.add( getUserTable(), tblPrimaryDepartmentConstraints );

           
        }
		GridBagConstraints gbc0 = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
		add(mainpanel, gbc0);
		

	}



	protected SBScrollableTable3 getUserTable()
	{
		if (tblUserDetails == null) {
			// Create the table
			InputStream inputStream = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("ch_userDetails.xml");

			tblUserDetails = new SBScrollableTable3(new SBTable3(inputStream));
		}
		return tblUserDetails;
	}



	/**
	 * Adds the same button instances that getBtnHolderPanel uses. A Swing component has one
	 * parent, so calling this moves both buttons out of the button row shown in mainpanel and into
	 * this panel.
	 */
	protected SBPanel getAddButtonPnl()
	{
		if (buttonAddUserPnl == null)
		{
			buttonAddUserPnl = new SBPanel();
			buttonAddUserPnl.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
			buttonAddUserPnl.add(getAddBtn(), null);
			buttonAddUserPnl.add(getRemoveBtn(), null);

		}
		return buttonAddUserPnl;
	}

	/**
	 * Created once and disabled, with a fixed preferred size of 100 by 22 pixels; getRemoveBtn
	 * follows the same pattern.
	 */
	private SBI18NButton getAddBtn()
	{
		if(buttonAddUser == null){
			buttonAddUser = new SBI18NButton("INIaddUsers");
			buttonAddUser.setPreferredSize(new Dimension(100,22));
			buttonAddUser.setEnabled(false);
		}
		return buttonAddUser;
	}



	/**
	 * Likewise takes the shared remove button away from whichever panel held it before.
	 */
	protected SBPanel getRemoveButtonPnl()
	{
		if (buttonRemoveUserPnl == null)
		{
			buttonRemoveUserPnl = new SBPanel();
			buttonRemoveUserPnl.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
			buttonRemoveUserPnl.add(getRemoveBtn(), null);

		}
		return buttonRemoveUserPnl;
	}

	private SBI18NButton getRemoveBtn()
	{
		if(buttonRemoveUser == null){
			buttonRemoveUser = new SBI18NButton("INIremoveUsers");
			buttonRemoveUser.setPreferredSize(new Dimension(100,22));
			buttonRemoveUser.setEnabled(false);
		}
		return buttonRemoveUser;
	}

	/**
	 * A left-aligned FlowLayout with a 10-pixel gap between the add and remove buttons and no
	 * vertical gap.
	 */
	private SBPanel getBtnHolderPanel() {
		if (btnHolderPanel == null){
			FlowLayout flowLayout = new FlowLayout();

			flowLayout.setAlignment(FlowLayout.LEFT);
			flowLayout.setHgap(10);
			flowLayout.setVgap(0);

			btnHolderPanel = new SBPanel();
			btnHolderPanel.setLayout(flowLayout);
			btnHolderPanel.add(getAddBtn(), null);
			btnHolderPanel.add(getRemoveBtn(), null);

		}
		return btnHolderPanel;
	}


	private SBPanel getBtnPanel() {

		if (btnPnl == null){
			btnPnl = new SBPanel();
			btnPnl.setLayout(new BorderLayout());
			// BorderLayout places a component added with null constraints in its center region, so
			// the holder panel fills btnPnl.
			btnPnl.add(getBtnHolderPanel(), null);
		}
		return btnPnl;
	}

	protected void addToTable(List<Data> bankPersonTO){
		// Goes through getUserTable, so the table exists before rows are inserted into the
		// underlying SBTable3.
		getUserTable().getSBTable3().insertData(bankPersonTO);
	}




	@Override
	public void initializeAndLayoutComponents()
	{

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

	}




}
