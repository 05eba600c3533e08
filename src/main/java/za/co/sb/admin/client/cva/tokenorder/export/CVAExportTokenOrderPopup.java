/*
 * Swing panel that exports the current token order list to a file the user chooses.
 * initializeAndLayoutComponents builds a layout from lazily created parts: a format combo box and
 * a button row. Pressing proceed maps the combo choice to a delimiter and opens a save dialog
 * preset to the matching filter. It then writes the list in a SwingWorker, using a
 * TokenOrderExporter built from the filter the user finally chose. The data written is whatever
 * was last passed to setTokenOrderListTO, and the written path travels from the worker thread to
 * done() through mainPath.
 */
package za.co.sb.admin.client.cva.tokenorder.export;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import za.co.sb.admin.client.cva.tokenorder.export.TokenOrderExporter.DelimiterType;
import za.co.sb.admin.to.tokenorder.TokenOrderListTO;
import za.co.sb.core.client.components.border.SBI18NMandatoryTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBI18NComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.filechooser.SBFileChooser;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.threadrunner.SwingWorkerExecutor;
import za.co.sb.core.client.internationalizer.Internationalizer;

public class CVAExportTokenOrderPopup extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = 6770653240238186712L;

    /**
     * Both filters are static single instances. getDelimiterForFilter compares them by identity,
     * so the chooser must be given these exact objects.
     */
    private static final FileFilter CSV_FILTER =
            new FileNameExtensionFilter(Internationalizer.getInstance().retrieveValue("PAY_INIcommaDelimited"), "csv");

    private static final FileFilter TAB_FILTER =
            new FileNameExtensionFilter(Internationalizer.getInstance().retrieveValue("PAY_INIfixedLength"), "txt");
    
    private SBPanel formatPanel;
    private SBI18NComboBox standardFormatCb;
    
    private SBPanel buttonPanel;
    private SBI18NButton exportBtn;
    private SBNavButton cancelBtn;
    private ArrayList<String> status;
    private EnumSet<ExportField> selectedFields = EnumSet.noneOf(ExportField.class);
	private String mainPath=null;
	 public CVAExportTokenOrderPopup exportTokenOrderPopup = null;
	
	  private SBI18NLabel selectTypeLbl = null;
	  /**
	   * Initialized here so that fetchExportData does not return null unless null is set
	   * explicitly.
	   */
	  private TokenOrderListTO tokenOrderListTO = new TokenOrderListTO();	  
	 
    
	public void initializeAndLayoutComponents() {
		initialize();

	}

    public void initialize(){
    	setLayout(new BorderLayout());
        
        // The format panel's GridBag cell has weight 1.0 in both directions and BOTH fill, so it
        // takes all spare space. Its 10-pixel bottom inset separates it from the button row placed
        // in SOUTH.
        JPanel main = new JPanel(new GridBagLayout());
        main.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        main.add(getFormatPanel(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 10, 0), 0, 0));
        
        add(main, BorderLayout.CENTER);
        add(getButtonPanel(), BorderLayout.SOUTH);
    }
  
    /**
     * Built once, on the first call. The label goes in row 0 and the combo in row 1; both span two
     * columns and are anchored top-left with a 10-pixel left inset.
     */
    private SBPanel getFormatPanel(){
        if(formatPanel == null){
            formatPanel = new SBPanel();
            formatPanel.setBorder(new SBI18NMandatoryTitledBorder(BorderFactory.createEtchedBorder(), "INIselectFormatType"));
            formatPanel.setLayout(new GridBagLayout());
            formatPanel.add(getSelectTypeLbl(), new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
            formatPanel.add(getStandardFormatComboBox(), new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 10, 0, 0), 0, 0));
        }
        return formatPanel;
    }
    public SBI18NLabel getSelectTypeLbl() {
		if (selectTypeLbl == null) {
			selectTypeLbl = new SBI18NLabel("INISelectType");
		}
		return selectTypeLbl;
	}
    /**
     * Item order matters: index 0 is the CSV entry and index 1 the text entry, which the export
     * listener maps to COMMA and TAB. Setting equal minimum, preferred and maximum sizes fixes the
     * box at 120 by 17 pixels.
     */
    private SBI18NComboBox getStandardFormatComboBox(){
        if(standardFormatCb == null){
        	
        	standardFormatCb = new SBI18NComboBox(true);
        	standardFormatCb.setMinimumSize(new Dimension(120, 17));
        	standardFormatCb.setPreferredSize(new Dimension(120, 17));
        	standardFormatCb.setMaximumSize(new Dimension(120, 17));
        	
        	standardFormatCb.addItem("INIreportTypeCSV");
        	
        	standardFormatCb.addItem("INITxt");
        }
        return standardFormatCb;
    }
    /**
     * One row of two equal cells, with the export button left-aligned in the first cell and the
     * cancel button right-aligned in the second.
     */
    private SBPanel getButtonPanel(){
        if(buttonPanel == null){
            buttonPanel = new SBPanel(new GridLayout(1, 2));

            SBPanel left = new SBPanel(new FlowLayout(FlowLayout.LEFT));
            left.add(getExportBtn());
            
            SBPanel right = new SBPanel(new FlowLayout(FlowLayout.RIGHT));
            right.add(getCancelBtn());
            
            buttonPanel.add(left);
            buttonPanel.add(right);
        }
        return buttonPanel;
    }
    private SBI18NButton getExportBtn(){
        if(exportBtn == null){
            exportBtn = new SBI18NButton("INIproceed");            
            
            exportBtn.addActionListener(new ActionListener() {
            	// Held by the listener and replaced with a new exporter on every approved save.
            	private TokenOrderExporter exporter;
                @Override
                public void actionPerformed(ActionEvent e) 
                {

                    Set<ExportField> fields = null;

                      // Always the unmodifiable set of all seven ExportField constants.
                      fields =  ExportField.STANDARD_FIELDS;
                    // Index 0 (CSV) gives COMMA. Any other index gives TAB, including -1 when
                    // nothing is selected.
                    int formatIndex = getStandardFormatComboBox().getSelectedIndex();
                    DelimiterType delimiter;
                    if(formatIndex == 0){
                        delimiter = DelimiterType.COMMA;
                    }
                    else{
                        delimiter = DelimiterType.TAB;
                    }
                    final SBFileChooser fc = new SBFileChooser();
                    fc.setName("fileTest");
                    fc.setAcceptAllFileFilterUsed(false);
                    fc.addChoosableFileFilter(CSV_FILTER);
                    fc.addChoosableFileFilter(TAB_FILTER);
                    // Preselects the filter that matches the combo choice; the user can still
                    // switch filters inside the dialog.
                    fc.setFileFilter(getFilterForDelimiter(delimiter));
                    if(fc.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) 
                    {
                    	// The delimiter comes from the filter finally chosen in the dialog, not
                    	// from the combo box. The dialog offers only the two filters added here.
                    	DelimiterType del = getDelimiterForFilter(fc.getFileFilter());
                    	
                        exporter = new TokenOrderExporter(fields, del);
                        
                        FlowFactory.getInstance().getFlowController().deactivateGlasspane();
                        SwingWorkerExecutor.execute(new SwingWorker<Void, Void>(){
                            @Override
                            protected Void doInBackground() throws Exception {
                                
                                // Runs off the event thread. The list is read here, so a call to
                                // setTokenOrderListTO after this point does not change an export
                                // that is already running.
                                TokenOrderListTO data = fetchExportData();
                                
                                File fileStr2 = fc.getSelectedFile();
                                // Only the file name is checked, so a dot anywhere in it, as in
                                // "orders.v2", counts as an extension and nothing is added. A bare
                                // "orders" becomes "orders." followed by the chosen delimiter's
                                // extension, in the same parent folder.
                                String filename = fileStr2.getName();
                                // append the extension of the chosen format when none was typed
                                if(filename.contains(".") == false){
                                    filename = filename + "." + del.extension;
                                    fileStr2 = new File(fileStr2.getParentFile(), filename);
                                }
                              
                                // Any exception thrown while writing ends doInBackground; get() in
                                // done() then rethrows it.
                                exporter.writeToFile(fileStr2, data.getTokenOrderList());
                                
                              	 // Records the final path, including any added extension, for the
                              	 // success message.
                              	 setMainPath(fileStr2.getAbsolutePath());
                                
                                return null;
                            }

                            @Override
                            protected void done() {
                                // get() rethrows a failure from doInBackground wrapped in an
                                // ExecutionException. That sends the user to the generic export
                                // error dialog instead of the success message.
                                try {
                                    get();
                                    // mainPath was written on the worker thread. done() runs on
                                    // the event thread after doInBackground has returned, so the
                                    // message shows the path set there.
                                    String[] arrFileNameParam = {getMainPath()};
                                    SBI18NDisplayDialog.showOptionsDialog(Internationalizer.getInstance().retrieveValue("MSGTokenOrderSuccessfullyExported", arrFileNameParam),
                                    		Internationalizer.getInstance().retrieveValue("INIinformation"), JOptionPane.YES_OPTION, JOptionPane.INFORMATION_MESSAGE, new String[]{Internationalizer.getInstance().retrieveValue("INIok")});
                                    // Once the dialog is acknowledged, a programmatic click runs
                                    // the cancel button's action, the same as if the user had
                                    // pressed it.
                                    getCancelBtn().doClick();
                                } catch (Exception ex) {
                                    SBI18NDisplayDialog.showI18NErrorDialog(CVAExportTokenOrderPopup.this, "ERRexportFailed", "INIerror");
                                }
                            }
                        });
                        
                        
                    }
                }
            });
            
        }
        return exportBtn;
    }
    /**
     * Maps a delimiter to its static filter and returns null for any value that has no case here.
     */
    private FileFilter getFilterForDelimiter(DelimiterType type){
        switch(type){
            case COMMA: return CSV_FILTER;
            case TAB: return TAB_FILTER;
        }
        
        return null;
    }
    
    private DelimiterType getDelimiterForFilter(FileFilter filter){
        if(filter == CSV_FILTER){
            return DelimiterType.COMMA;
        }
        else if(filter == TAB_FILTER){
            return DelimiterType.TAB;
        }
           
        return null;
    }
    
    /**
     * Returns the list set through setTokenOrderListTO, or the instance created with the field if
     * none was set.
     */
    private TokenOrderListTO fetchExportData(){   
       
    	 return getTokenOrderListTO();
    }
    
    /**
     * Created once, on first use, so the button shown in the panel and the one the worker clicks
     * are the same instance.
     */
    private SBNavButton getCancelBtn(){
        if(cancelBtn == null){ 
        	cancelBtn = new SBNavButton("Cancel", "INIcancel");            
                           
        }
        return cancelBtn;
    }
    

    public EnumSet<ExportField> getSelectedFields() {
		return selectedFields;
	}

	public void setSelectedFields(EnumSet<ExportField> selectedFields) {
		this.selectedFields = selectedFields;
	}

    /**
     * ScreenComponent callbacks: the popup takes no initialization data, so this method and
     * notifyAction do nothing, and fetchInitializationData returns null.
     */
    public void setInitializationDataOnScreen(Object arg0) {
        
    }

    public void notifyAction(String arg0) {
        
    }

    public Object fetchInitializationData() {
      
        return null;
    }

	/**
	 * @return the mainPath
	 */
	public String getMainPath() {
		return mainPath;
	}

	/**
	 * @param mainPath the mainPath to set
	 */
	public void setMainPath(String mainPath) {
		this.mainPath = mainPath;
	}

	public ArrayList<String> getStatus() {
		return status;
	}

	public void setStatus(ArrayList<String> status) {
		this.status = status;
	}

	public TokenOrderListTO getTokenOrderListTO() {
		return tokenOrderListTO;
	}

	public void setTokenOrderListTO(TokenOrderListTO tokenOrderListTO) {
		this.tokenOrderListTO = tokenOrderListTO;
	}

}
