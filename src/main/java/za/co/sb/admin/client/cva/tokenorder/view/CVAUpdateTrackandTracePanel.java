/*
 * Shows a single scrolling table, built once from the classpath resource
 * ch_TrackandTraceTable.xml, and fills it with rows that callers pass to addToTable. The
 * no-argument and xmlName constructors run initialiseAndLayoutComponents, which wraps the table in
 * mainpanel and makes that wrapper the panel's only child. The third constructor takes a ready
 * table and adds it directly. Every path reaches the table through getTrackandTraceTable, so the
 * table is created on first use whichever path runs first.
 */
package za.co.sb.admin.client.cva.tokenorder.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.List;

import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.datamodel.Data;

public class CVAUpdateTrackandTracePanel extends SBPanel implements ScreenComponent
{

   
	protected String xmlName = "";

	protected SBScrollableTable3 tblTrackandTrace;
	
	protected SBPanel mainpanel = null;

	
	public CVAUpdateTrackandTracePanel(){
		initialiseAndLayoutComponents();

	}

	public CVAUpdateTrackandTracePanel(String xmlName){
		
		this.xmlName = xmlName;
		initialiseAndLayoutComponents();
		
	}
	
	/**
	 * Skips initialiseAndLayoutComponents, so no mainpanel is built and the given table is added
	 * straight to this panel; a null argument makes the getter build the table from the resource
	 * instead.
	 */
	public CVAUpdateTrackandTracePanel(SBScrollableTable3 tblTrackandTrace, String xmlName){
		this.tblTrackandTrace = tblTrackandTrace;
		this.xmlName =xmlName;
		GridBagConstraints gbc2 = new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(20, 20, 0, 0), 0, 0);
		this.add(getTrackandTraceTable(), gbc2);		
	}


	
	private void initialiseAndLayoutComponents(){
		 setLayout(new GridBagLayout());
		 GridBagConstraints gbc1 = new GridBagConstraints(0,1,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,10,0,10),0,0);
		 add(getTrackandTraceTable(),gbc1);
		 // Switching to a one-cell GridLayout here means the GridBagConstraints passed with
		 // mainpanel below are ignored, and mainpanel fills the whole panel.
		 setLayout( new GridLayout( 1, 1 ) );
		 
		 if (mainpanel == null) {
	            GridBagConstraints tblPrimaryDepartmentConstraints = new GridBagConstraints();
	            tblPrimaryDepartmentConstraints.insets = new Insets( 10, 15, 10, 10 );
	            tblPrimaryDepartmentConstraints.gridx = 0;
	            tblPrimaryDepartmentConstraints.gridy = 2;
	            tblPrimaryDepartmentConstraints.fill = GridBagConstraints.BOTH;
	            tblPrimaryDepartmentConstraints.weightx = 1.0;
	            tblPrimaryDepartmentConstraints.weighty = 1.0;

	           
	            // Create the main panel holding the track and trace table
	            mainpanel = new SBPanel();
	            mainpanel.setLayout( new GridBagLayout() );
	            // A Swing component has only one parent, so this add moves the table out of this
	            // panel, where it was added just above, and into mainpanel.
	            mainpanel.add( getTrackandTraceTable(), tblPrimaryDepartmentConstraints );

	            
	           
	        }
		 GridBagConstraints gbc0 = new GridBagConstraints(0,0,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0);
		 add(mainpanel,gbc0);
	}

	protected SBScrollableTable3 getTrackandTraceTable() {
		if(tblTrackandTrace == null) {

			// Create the table
			InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_TrackandTraceTable.xml");
			tblTrackandTrace = new SBScrollableTable3(new SBTable3(inputStream));
		}
		return tblTrackandTrace;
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

	
	
	public void addToTable(List<Data> customerPersonTO){
		// Going through the getter makes sure the table exists before the rows are handed to the
		// underlying SBTable3.
		getTrackandTraceTable().getSBTable3().insertData(customerPersonTO);

	}
	
	

}
