/*
 * Builds the message alert search screen. A search panel (date range, message id, subject, then
 * Search and Reset buttons) sits above a results table whose columns come from the
 * ch_msgAlertListTable.xml classpath resource. The table is given an ExternalComponentResolver so
 * that externally rendered cells show mail icons. Fields are sized after they are added, and
 * listeners are attached last, once every component exists.
 */
package za.co.sb.admin.client.cva.msgalert.view;

import java.io.InputStream;

import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBIntegerFormattedField;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.utils.timezone.SBTimeZones;

public class MessageAlertListSearch extends AbstractMessageAlertListSearch{

	private static final long serialVersionUID = 1L;
	
	@Override
	public void initializeAndLayoutComponents(){
		InputStream	inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_msgAlertListTable.xml");
		// The table definition is read from the classpath, so the column layout is changed in the
		// XML rather than here.
		resultsTable = new SBScrollableTable3(new SBTable3(inputStream));
		ExternalComponentResolver externalComponentResolver = new ExternalComponentResolver();
		resultsTable.getSBTable3().setExternalTableCellRendererProvider(externalComponentResolver);
		FluentGridBagHelper helper = new FluentGridBagHelper(this);
		helper.fillBoth().weightX(1.0f).anchorNW().insets(10,5,5,10);
		helper.add(getSearchPanel());
		// The table row gets all the vertical weight, so it grows with the window while the search
		// panel keeps its height.
		helper.newRow().weightY(1.0f);
		helper.addSimpleField("resultsTable", resultsTable, false, FillBehavior.BOTH, null);
		// findField resolves names registered by addSimpleField, so these calls must come after
		// the layout above; subject is given twice the standard width.
		findField("subject").setComponentDimensions(componentWidth*2, componentHeight);
		findField("messageId").setComponentDimensions(componentWidth, componentHeight);
		// The date range panel is fixed at 420 pixels wide and four standard heights tall, which
		// is room for its stacked inputs.
		findField("searchDate").setComponentDimensions(420, componentHeight*4);
		
		findField("").setComponentDimensions(componentWidth, componentHeight);
		// Called last so that listeners find the named buttons and fields already created.
		attachListeners();
	}

	private SimpleFieldContainer getSearchPanel() {
		SimpleFieldContainer searchPanel = new SimpleFieldContainer();
	    searchPanel.setBorder(borderFilter);

		FluentGridBagHelper searchPanelHelper = new FluentGridBagHelper(searchPanel);
	
		// The date range spans two columns with weightX 0, so it keeps its fixed width. Message id
		// sits in column 2 with weightX 1 and a 20-pixel top inset. Unnamed blank labels act as
		// fillers that take the spare width. Subject starts a new row, and the button panel is
		// pinned at row 5, column 0.
		searchPanelHelper.
							gridWidth(2).
							anchorNW().
							weightX(0).
							addSimpleField("searchDate", 
							new SBDateRangePanel("INIdateSent",null,null,SBTimeZones.USER),
							false, 
							FillBehavior.HORIZONTAL,null).
							gridWidth(1).
							fillHoriz().insetTop(20).x(2).weightX(1).
							addSimpleField("messageId", new SBIntegerFormattedField(), false, FillBehavior.HORIZONTAL,"INImessageId").
							fillHoriz().
							gridWidth(2).
							addSimpleField("",new SBLabel(), false , FillBehavior.HORIZONTAL,null).
						    gridWidth(2).
						    newRow().weightX(1).
						    insetLeft(8).
							addSimpleField("subject", new SBTextField(60), false, FillBehavior.HORIZONTAL,"INIsubject").
						    addSimpleField("",new SBLabel(), false , FillBehavior.HORIZONTAL,null).
						    weightX(1).
						    y(5).x(0).
						    gridWidth(1).
						    anchorNW().
						    addSimpleField(null,getBtnPanel(),false,FillBehavior.HORIZONTAL,null);
		
		
		
		return searchPanel;
		}
	
	private SimpleFieldContainer getBtnPanel(){
		
		SimpleFieldContainer buttonPanel = new SimpleFieldContainer();
		FluentGridBagHelper buttonPanelHelper = new FluentGridBagHelper(buttonPanel);
		// The two buttons use no fill, so they keep their natural size. The trailing blank label
		// has weight 1 in both directions and absorbs the leftover space, which keeps the buttons
		// at the top left.
		buttonPanelHelper.
			
						fillHoriz().
						anchorNW().
						addSimpleField("btnSearch", new SBI18NButton("INIsearch"),false , FillBehavior.NONE, null).
						addSimpleField("btnReset", new SBI18NButton("INIreset"), false, FillBehavior.NONE,null).
						weightX(1).
						weightY(1).
						addSimpleField("",new SBLabel(), false , FillBehavior.HORIZONTAL,null);
		
		
		return buttonPanel;
				
	}
}
