/*
 * Builds a user details view from a prompt label, a row with an add button and a remove button,
 * and a scrolling table loaded from the classpath resource ch_userDetails.xml, laid out with
 * FluentGridBagHelper. The constructor adds userDetailsPanel as the only child of this panel, and
 * that panel stacks the label, the button row and the table on successive rows. Each part is made
 * lazily by its getter and cached. The public getters let other code reach the label, the buttons
 * and the table.
 */
package za.co.sb.admin.client.cva.tokenorder.view;

import java.io.InputStream;
import java.util.List;

import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.datamodel.Data;

public class CVAUserDetailsPanel extends SBPanel{
	// The main user details panel
	private SBPanel userDetailsPanel = null;
	
	private SBI18NLabel userText = null;

	private SBPanel buttonPanel = null;
	
	private SBNavButton addUser =null;
	
	private SBI18NButton removeUser = null;
	
	SBScrollableTable3 userDetailsTable = null; 
	
	
	public CVAUserDetailsPanel(){
		initialize();
	}
	
	private void initialize(){
		// Add the user details panel
		FluentGridBagHelper helper = new FluentGridBagHelper( this );
        helper.fillBoth().weightX( 1.0f ).weightY( 1.0f )
              .add( getUserDetailsPanel() );
	}
	
	private SBPanel getUserDetailsPanel(){
		if (userDetailsPanel==null)
		{
			userDetailsPanel = new SBPanel();
			
			FluentGridBagHelper helper = new FluentGridBagHelper( userDetailsPanel );
            // Each newRow() call moves on to the next row, giving the order label, buttons, table;
            // only the table row is set to weightY( 1.0f ) with fillBoth().
            helper.weightX( 1.0f ).fillHoriz()
                  .add( getUserText() )
                  .newRow().fillNone()
                  .add( getButtonPanel() )
                  .newRow().weightY( 1.0f ).fillBoth()
                  .add( getUserDetailsTable() );	
		}

		return userDetailsPanel;
	}
		
	public SBI18NLabel getUserText()
	{
		if (userText == null) {
			userText = new SBI18NLabel();
			userText.setText("INITobeTokenOrder");
		}
		return userText;
	}
	
	
	private SBPanel getButtonPanel(){
		if (buttonPanel == null) {
			buttonPanel = new SBPanel();
			
			FluentGridBagHelper helper = new FluentGridBagHelper( buttonPanel );
            helper.weightX( 1.0f )
                  .add(getAddUser() )
                  .add( getRemoveSelected() );
		}
		return buttonPanel;
	}
	
	public SBNavButton getAddUser(){
		if (addUser == null) {
			addUser = new SBNavButton("addUser", "INIAddUsers");
		}
		return addUser;
	}
	
	public SBI18NButton getRemoveSelected() {
		if (removeUser==null) {
			removeUser = new SBI18NButton("INIRemoveSelected");
			removeUser.setEnabled(false);
		}
		return removeUser;
	}
	
	public SBScrollableTable3 getUserDetailsTable() {
		if (userDetailsTable==null) {
			// Each panel instance builds a separate table from this resource, so rows added to one
			// panel do not appear in another.
			InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_userDetails.xml");

			userDetailsTable = new SBScrollableTable3(new SBTable3(inputStream));
		}
		return userDetailsTable;
	}

	protected void addToTable(List<Data> bankPersonTO){
		// Inserts through getUserDetailsTable, so the table is created first if needed.
		getUserDetailsTable().getSBTable3().insertData(bankPersonTO);
	}

	
}
