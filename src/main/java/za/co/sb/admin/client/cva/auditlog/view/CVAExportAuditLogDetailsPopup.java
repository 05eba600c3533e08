/*
 * Exports the details of one audit record to a comma-separated file from a small popup. The caller
 * first sets the record and its raw "key=value" detail strings through the setters.
 * initializeAndLayoutComponents then builds a format panel and an export/cancel button row.
 * Pressing export opens a save dialog. On approval, a background worker adds a csv extension if
 * needed, rewrites the record's details to their value parts and passes the record to the
 * exporter. The worker's done() then reports success or failure on the event thread.
 */
package za.co.sb.admin.client.cva.auditlog.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import za.co.sb.admin.to.auditlog.AuditRecordListTO;
import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBI18NComboBox;
import za.co.sb.core.client.components.combobox.SBI18NComboBoxModel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.filechooser.SBFileChooser;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.threadrunner.SwingWorkerExecutor;
import za.co.sb.core.client.internationalizer.Internationalizer;

public class CVAExportAuditLogDetailsPopup extends SBPanel implements ScreenComponent {
	private static final long serialVersionUID = -8535811415104445280L;
	
	/**
	 * Built once when the class loads, so its description uses the language active at that moment;
	 * the same instance is both added to and selected in every chooser this popup opens.
	 */
	private static final FileFilter CSV_FILTER =
            new FileNameExtensionFilter(Internationalizer.getInstance().retrieveValue("PAY_INIcommaDelimited"), "csv");

    private SBPanel formatPanel;
    private SBNavButton btnDetailedProceed = null;
    private SBI18NComboBox standardFormatCb;
    private SBI18NLabel selectReporttoExportLabel;
    private SBPanel buttonPanel;
    private SBI18NButton exportBtn;
    private SBNavButton cancelBtn;
    /**
     * Appended only when the chosen file name contains no dot anywhere.
     */
    private static final String EXTENTION = "csv";
    private String mainPath =  null;
    private ArrayList<Long> auditLogKeys ;
	private AuditRecordListTO auditRecordListForExportTO;
	/**
	 * Record handed to the exporter; setRecordTO and setAuditRecordTO both store here, and
	 * getRecordTO and getAuditRecordTO both read it.
	 */
	private AuditRecordTO recordTO;
	/**
	 * Raw detail entries in key=value form; every entry must contain an "=" or the export fails.
	 */
	private List<String> allDetails;
	

	/**
     * Initialize
     */
    public void initialize() {
        // BorderLayout puts the format panel in the centre and the button row along the bottom.
        setLayout(new BorderLayout());
        JPanel main = new JPanel(new GridBagLayout());
        main.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Weights of 1.0 with BOTH fill let the format panel take all spare space; the bottom
        // inset of 10 separates it from the buttons.
        main.add(getFormatPanel(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 10, 0), 0, 0));
        add(main, BorderLayout.CENTER);
        add(getButtonPanel(), BorderLayout.SOUTH);

    }

    /**
     * Built on first call and cached, like the other lazy getters here, so every later call
     * returns the same panel.
     */
    private SBPanel getFormatPanel() {
        if (formatPanel == null) {
            formatPanel = new SBPanel();
            formatPanel.setBorder(new SBI18NTitledBorder(BorderFactory.createEtchedBorder(), "PAY_INIformatTypes"));
            formatPanel.setLayout(new GridBagLayout());
            // The label sits in row 0 and the combo box in row 1, both spanning two columns and
            // indented 10 pixels from the left.
            formatPanel.add(getSelectReporttoExportLabel(), new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
            formatPanel.add(getStandardFormatComboBox(), new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 0), 0, 0));
        }
        return formatPanel;
    }

    private SBI18NLabel getSelectReporttoExportLabel() {
        if (selectReporttoExportLabel == null) {
            selectReporttoExportLabel = new SBI18NLabel("PAY_INIselectReporttoExport");
        }

        return selectReporttoExportLabel;
    }

    private SBI18NComboBox getStandardFormatComboBox() {
        if (standardFormatCb == null) {
            // Offers a single format entry holding the i18n key; the export below always uses a
            // comma delimiter whatever is shown here.
            SBI18NComboBoxModel model = new SBI18NComboBoxModel(new String[]{"PAY_INIcommaDelimited"});
            standardFormatCb = new SBI18NComboBox(model);

        }
        return standardFormatCb;
    }

    private SBPanel getButtonPanel() {
        if (buttonPanel == null) {
            // GridLayout(1, 2) splits the row into two equal halves: export left-aligned in the
            // first, cancel right-aligned in the second.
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

  
    public SBNavButton getBtnDetailedProceed() {
        if (btnDetailedProceed == null) {
            btnDetailedProceed = new SBNavButton("ProceedDetailed","INIproceed");
        }
        return btnDetailedProceed;
    }
	
    private SBI18NButton getExportBtn() {
        if (exportBtn == null) {
            exportBtn = new SBI18NButton("PAY_INIproceed");

            exportBtn.addActionListener(new ActionListener() {
                // Fixed when the listener is created and shared by every export started from this
                // button.
                Set<CVAAuditLogExportField> fields = CVAAuditLogExportField.STANDARD_FIELDS;
                private CVAAuditLogDetailsExporter exporter;

                public void actionPerformed(ActionEvent e) {
                    // The localized default name is preselected in the chooser, so accepting it
                    // without typing writes that name plus ".csv".
                    String defaultname = Internationalizer.getInstance().retrieveValue("PAY_INIexportReport");
                    SBFileChooser fc = new SBFileChooser();
                    fc.setName("fileTest");
                    fc.setSelectedFile(new File(defaultname));
                    fc.addChoosableFileFilter(CVAExportAuditLogDetailsPopup.CSV_FILTER);
                    fc.setFileFilter(CVAExportAuditLogDetailsPopup.CSV_FILTER);
                    
					
                    CVAAuditLogDetailsExporter.DelimiterType delimiter;
                    delimiter  = CVAAuditLogDetailsExporter.DelimiterType.COMMA;
                    
                    // Cancelling or closing the dialog returns without doing anything; only
                    // approval builds an exporter and starts the worker.
                    if (fc.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) { // open file selection dialog and set file to the result
                        // A new exporter is made for each approved save and kept in the listener
                        // field that the worker reads.
                        exporter = new CVAAuditLogDetailsExporter(fields, delimiter);
                        // Runs on the event thread before the worker is queued.
                        FlowFactory.getInstance().getFlowController().deactivateGlasspane();
                        SwingWorkerExecutor.execute(new SwingWorker<Void, Void>() {
                            @Override
                            protected Void doInBackground() throws Exception {
                                File file = fc.getSelectedFile();
                                String filename = file.getName();
                                // Example: "report" becomes "report.csv" in the same folder, while
                                // "report.txt" or "v1.2 final" is kept as typed because it already
                                // contains a dot.
                                if (!filename.contains(".")) { // if filename has no extension, add csv as default
                                    filename = filename + "." + CVAExportAuditLogDetailsPopup.EXTENTION;
                                    file = new File(file.getParentFile(), filename);
                                }
                                
                                // Reads the shared record on the worker thread; if no record was
                                // set, the call below on it throws and done() shows the error
                                // dialog.
                                AuditRecordTO detailgetAuditRecordTO = getAuditRecordTO();
                                List<String> updatedAllDetails = new ArrayList<String>();
                                
                                // allDetails must be set. A null list fails inside the worker, and
                                // then no file is written and an error message is shown.
                                int size = allDetails.size();
                                
                                // keep only the value part of each "key=value" detail entry
                                for(int i=0;i<size;i++){
                                	    
                                        // A limit of 2 splits only at the first "=", so "ref=a=b"
                                        // gives "a=b"; an entry with no "=" has no components[1],
                                        // and the exception fails the export.
                                        String[] components = allDetails.get(i).split("=", 2);
                                        String details = components[1];
                                        
                                	    // Removes every "}", e.g. "status=OK}" ends up as "OK".
                                	    if(details.contains("}")){
                                	    	details = details.replaceAll("}", "");
                                	    }
                                	    updatedAllDetails.add(details);
                                }
                                // Overwrites the details on the shared record itself, so later
                                // reads through getAuditRecordTO see the stripped values rather
                                // than the raw entries.
                                detailgetAuditRecordTO.setDetails(updatedAllDetails);
                                //Our own custom method for writing Detail to file
                                exporter.writeToFile(file,detailgetAuditRecordTO);

                                
                                // The outcome is reported in done(), on the event thread.
                                   
                                
                                
                                return null;
                            }

                            @Override
                            protected void done() {
                                // get() rethrows anything doInBackground threw, wrapped in an
                                // ExecutionException, which sends control to the catch block.
                                try {
                                    get();
                                    // Reached only if the export completed normally. Any exception
                                    // skips both this message and closing the popup.
                                    SBI18NDisplayDialog.showOptionsDialog(Internationalizer.getInstance().retrieveValue("PAY_MSGfileHasBeenSavedSuccessfully"), Internationalizer.getInstance().retrieveValue("INIinformation"), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, new String[]{Internationalizer.getInstance().retrieveValue("INIok")});
                                    // Fires the cancel navigation button's action
                                    // programmatically, as if the user had clicked it.
                                    getCancelBtn().doClick();
                                } catch (Exception ex) {
                                    // Shows the localized export-failed message, parented on this
                                    // popup.
                                    SBI18NDisplayDialog.showI18NErrorDialog(CVAExportAuditLogDetailsPopup.this, "ERRexportFailed", "INIerror");
                                }
                            }
                        });

                    }
                }
            });


        }
        return exportBtn;
    }

    

    private SBNavButton getCancelBtn() {
        if (cancelBtn == null) {
            cancelBtn = new SBNavButton("Cancel", "INIcancel");
        }
        return cancelBtn;
    }

	public ArrayList<Long> getauditLogKeys() {
		return auditLogKeys;
	}

	public void setauditLogKeys(ArrayList<Long> auditLogKeys) {
		this.auditLogKeys = auditLogKeys;
	}

	@Override
	public void initializeAndLayoutComponents() {
		 initialize();
		
	}

	@Override
	public Object fetchInitializationData() {
		return null;
	}

	@Override
	public void setInitializationDataOnScreen(Object initializationData) {
		
	}

	@Override
	public void notifyAction(String eventId) {
		
	}

	public String getMainPath() {
		return mainPath;
	}

	public void setMainPath(String mainPath) {
		this.mainPath = mainPath;
	}

	public AuditRecordListTO getAuditRecordListForExportTO() {
		return auditRecordListForExportTO;
	}

	public void setAuditRecordListForExportTO(
			AuditRecordListTO auditRecordListForExportTO) {
		this.auditRecordListForExportTO = auditRecordListForExportTO;
	}

	public AuditRecordTO getRecordTO() {
		return recordTO;
	}

	public void setRecordTO(AuditRecordTO recordTO) {
		this.recordTO = recordTO;
	}

	/**
	 * Writes the same field as setRecordTO, so either setter supplies the record for export.
	 */
	public void setAuditRecordTO(AuditRecordTO recordTO) {
		this.recordTO =recordTO;
		
	}

	public AuditRecordTO getAuditRecordTO() {
		return recordTO;
	}
	
	public List<String> getAllDetails() {
		return allDetails;
	}

	/**
	 * Stored by reference; the worker iterates this list on a background thread after the save
	 * dialog closes.
	 */
	public void setAllDetails(List<String> allDetails) {
		this.allDetails = allDetails;
	}
    
    
   

}
