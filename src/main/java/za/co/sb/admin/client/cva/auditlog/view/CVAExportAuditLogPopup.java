/*
 * Exports a list of audit records to a comma-separated file, as either a summary or a detailed
 * report, from a popup. The caller supplies the records through setAuditRecordListForExportTO.
 * initializeAndLayoutComponents builds a format panel, a report-type panel with two grouped radio
 * buttons, and an export/cancel row. On export, the radio choice is read on the event thread and a
 * save dialog picks the file. A background worker then writes the file with either the detailed or
 * the summary exporter. done() shows a success or error dialog and, on success, triggers the
 * cancel button.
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
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import za.co.sb.admin.to.auditlog.AuditRecordListTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBI18NRadioButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBI18NComboBox;
import za.co.sb.core.client.components.combobox.SBI18NComboBoxModel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.filechooser.SBFileChooser;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.threadrunner.SwingWorkerExecutor;
import za.co.sb.core.client.internationalizer.Internationalizer;

public class CVAExportAuditLogPopup extends SBPanel implements ScreenComponent {
	private static final long serialVersionUID = -6448281449034008312L;
	/**
	 * Built once at class load, so its description uses the language active then; the same filter
	 * is added to and selected in every chooser.
	 */
	private static final FileFilter CSV_FILTER =
            new FileNameExtensionFilter(Internationalizer.getInstance().retrieveValue("PAY_INInbolCsvFormat"), "csv");
	/**
	 * Created with the instance and set as the border of the report-type panel.
	 */
	public final SBI18NTitledBorder reportTypesBorder = new SBI18NTitledBorder("PAY_INIReportType");

    private SBPanel formatPanel;
    private SBPanel reportTypesPnl;
    /**
     * Assigned in getReportTypesPnl and selected there by default.
     */
    protected SBI18NRadioButton btnSummaryProceed = null;
    private SBI18NRadioButton btnDetailedProceed = null;
    private SBI18NComboBox standardFormatCb;
    private SBI18NLabel selectReporttoExportLabel;
    private SBPanel buttonPanel;
    private SBI18NButton exportBtn;
    private SBNavButton cancelBtn;
    /**
     * Appended only when the chosen file name has no dot anywhere.
     */
    private static final String EXTENTION = "csv";
    private ArrayList<Long> auditLogKeys;
	/**
	 * The records to export, read through the getter by the worker at write time, not when the
	 * button is pressed.
	 */
	protected AuditRecordListTO auditRecordListForExportTO ;



	public void initialize() {
        setLayout(new BorderLayout());
        JPanel main = new JPanel(new GridBagLayout());
        main.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        main.add(getFormatPanel(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 10, 0), 0, 0));
        // Both panels have weighty 1.0, so extra height is split evenly between the format panel
        // in row 0 and the report-type panel in row 1.
        main.add(getReportTypesPnl(), new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 10, 0), 0, 0));
        add(main, BorderLayout.CENTER);
        add(getButtonPanel(), BorderLayout.SOUTH);

    }

    private SBPanel getFormatPanel() {
        if (formatPanel == null) {
            formatPanel = new SBPanel();
            formatPanel.setBorder(new SBI18NTitledBorder(BorderFactory.createEtchedBorder(), "PAY_INIformatLayout"));
            formatPanel.setLayout(new GridBagLayout());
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
            SBI18NComboBoxModel model = new SBI18NComboBoxModel(new String[]{"PAY_INInbolCsvFormat"});
            standardFormatCb = new SBI18NComboBox(model);

        }
        return standardFormatCb;
    }

    private SBPanel getButtonPanel() {
        if (buttonPanel == null) {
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

 // report type selection: summary or detailed report
    private SBPanel getReportTypesPnl() {

        // Built once; this block assigns both radio fields unconditionally, replacing any button
        // that getBtnSummaryProceed or getBtnDetailedProceed created earlier.
        if (reportTypesPnl == null) {

            // Grid used below: prompt label at (0,0), summary radio at (0,1), detailed radio at
            // (0,2), a filler at (1,0) and a two-column filler in row 3.
            GridBagConstraints gcReportTypesPnl = new GridBagConstraints();
            gcReportTypesPnl.gridx = 0;
            gcReportTypesPnl.gridy = 1;
            gcReportTypesPnl.anchor = GridBagConstraints.WEST;
            gcReportTypesPnl.insets = new Insets(2, 0, 2, 30);

            GridBagConstraints gcReportTypesPnl1 = new GridBagConstraints();
            gcReportTypesPnl1.gridx = 0;
            gcReportTypesPnl1.gridy = 2;
            gcReportTypesPnl1.anchor = GridBagConstraints.WEST;
            gcReportTypesPnl1.insets = new Insets(2, 0, 2, 30);

            

            // Filler in column 1 with weightx 1.0 takes all spare width, which keeps the label and
            // radios pushed to the left.
            GridBagConstraints gcReportTypesPnl2 = new GridBagConstraints();
            gcReportTypesPnl2.anchor = GridBagConstraints.NORTHWEST;
            gcReportTypesPnl2.fill = GridBagConstraints.HORIZONTAL;
            gcReportTypesPnl2.gridheight = 1;
            gcReportTypesPnl2.gridx = 1;
            gcReportTypesPnl2.gridy = 0;
            gcReportTypesPnl2.ipady = 10;
            gcReportTypesPnl2.weightx = 1.0;

            // Bottom filler spanning both columns; ipady 10 adds 10 pixels of height below the
            // radios.
            GridBagConstraints gcReportTypesPnl3 = new GridBagConstraints();
            gcReportTypesPnl3.anchor = GridBagConstraints.NORTHWEST;
            gcReportTypesPnl3.fill = GridBagConstraints.VERTICAL;
            gcReportTypesPnl3.gridheight = 1;
            gcReportTypesPnl3.gridwidth = 2;
            gcReportTypesPnl3.gridx = 0;
            gcReportTypesPnl3.gridy = 3;
            gcReportTypesPnl3.ipady = 10;
            gcReportTypesPnl3.weightx = 1.0;

            GridBagConstraints gcReportTypesPnl4 = new GridBagConstraints();
            gcReportTypesPnl4.gridx = 0;
            gcReportTypesPnl4.gridy = 0;
            gcReportTypesPnl4.anchor = GridBagConstraints.WEST;
            // The bottom inset of 10 separates the prompt from the first radio; the right inset of
            // 30 matches the radios.
            gcReportTypesPnl4.insets = new Insets(0, 0, 10, 30);

            reportTypesPnl = new SBPanel();
            reportTypesPnl.setLayout(new GridBagLayout());
            reportTypesPnl.setBorder(reportTypesBorder);

            SBI18NLabel selectReportTypeToPrint = new SBI18NLabel("INIreportTypeToExport");
            btnSummaryProceed = new SBI18NRadioButton("INIsummaryReport");
            // Summary is the default, so an export without touching the radios writes the summary
            // report.
            btnSummaryProceed.setSelected(true);
            // The overrides only call the base ThreadedActionListener steps and return true and
            // null, adding no behaviour of their own; the same holds for the detailed button's
            // listener.
            btnSummaryProceed.addActionListener(new ThreadedActionListener() {
                @Override
                public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
                    super.setupForBackgroundTask(actionContext);
                    return true;
                }

                @Override
                public Object performBackgroundTask(ThreadedActionContext actionContext) {
                    super.performBackgroundTask(actionContext);
                    return null;
                }
            });


            // Detailed Report
            btnDetailedProceed = new SBI18NRadioButton("INIdetailedReport");
            
            btnDetailedProceed.addActionListener(new ThreadedActionListener() {
                @Override
                public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
                    super.setupForBackgroundTask(actionContext);
                    return true;
                }

                @Override
                public Object performBackgroundTask(ThreadedActionContext actionContext) {
                    super.performBackgroundTask(actionContext);
                    return null;
                }
            });
           

            reportTypesPnl.add(btnSummaryProceed, gcReportTypesPnl);
            reportTypesPnl.add(btnDetailedProceed, gcReportTypesPnl1);
            reportTypesPnl.add(new SBLabel(""), gcReportTypesPnl2);
            reportTypesPnl.add(new SBLabel(""), gcReportTypesPnl3);
            reportTypesPnl.add(selectReportTypeToPrint, gcReportTypesPnl4);

            // Grouping makes the two radios mutually exclusive, so exactly one stays selected.
            ButtonGroup buttonGroup = new ButtonGroup();
            buttonGroup.add(btnSummaryProceed);
            buttonGroup.add(btnDetailedProceed);

        }
        return reportTypesPnl;
    }

    /**
     * Once getReportTypesPnl has run, this returns the on-screen grouped radio that
     * actionPerformed reads; the lazy creation matters only if called before initialize.
     */
    private SBI18NRadioButton getBtnDetailedProceed() {
        if (btnDetailedProceed == null) {
            btnDetailedProceed = new SBI18NRadioButton("PAY_INIdetailedReport");
        }
        return btnDetailedProceed;
    }

    public SBI18NRadioButton getBtnSummaryProceed() {
        if (btnSummaryProceed == null) {
            btnSummaryProceed = new SBI18NRadioButton("PAY_INIsummaryReport");
        }
        return btnSummaryProceed;
    }

    private SBI18NButton getExportBtn() {
        if (exportBtn == null) {
            exportBtn = new SBI18NButton("PAY_INIproceed");

            exportBtn.addActionListener(new ActionListener() {
                // Field sets fixed when the listener is created: one for the detailed exporter,
                // one for the summary exporter.
                Set<CVAAuditLogExportField> fields = CVAAuditLogExportField.STANDARD_FIELDS;
                Set<CVAAuditLogExportSummaryField> summaryFields = CVAAuditLogExportSummaryField.STANDARD_FIELDS;

                private CVAAuditLogExporter exporter;
                private CVAAuditLogExporter exporterSummary;

                public void actionPerformed(ActionEvent e) {
                	
                	// Read on the event thread before the dialog opens and captured by the worker,
                	// so changing the radios afterwards does not affect this export.
                	boolean detailedButton = getBtnDetailedProceed().isSelected();

                    String defaultname = Internationalizer.getInstance().retrieveValue("PAY_INIexportReport");
                    SBFileChooser fc = new SBFileChooser();
                    fc.setName("fileTest");
                    fc.setSelectedFile(new File(defaultname));
                    fc.addChoosableFileFilter(CVAExportAuditLogPopup.CSV_FILTER);
                    fc.setFileFilter(CVAExportAuditLogPopup.CSV_FILTER);

                   
                    CVAAuditLogExporter.DelimiterType delimiter  =null;

                    // The delimiter is always COMMA, whatever the format combo box shows.
                    delimiter  = CVAAuditLogExporter.DelimiterType.COMMA;
                    // Cancelling or closing the dialog returns without doing anything; only
                    // approval builds the exporters and starts the worker.
                    if (fc.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) { // open file selection dialog and set file to the result
                        // Both exporters are rebuilt on each approved save; the summary one gets
                        // the summary field set and an extra true argument, and the worker picks
                        // between them by detailedButton.
                        exporter = new CVAAuditLogExporter(fields, delimiter);
                        exporterSummary = new CVAAuditLogExporter(summaryFields, delimiter, true);

                        FlowFactory.getInstance().getFlowController().deactivateGlasspane();
                        SwingWorkerExecutor.execute(new SwingWorker<Void, Void>() {
                            @Override
                            protected Void doInBackground() throws Exception {
                                File file = fc.getSelectedFile();
                                String filename = file.getName();
                                // Example: "report" becomes "report.csv" in the same folder;
                                // "report.txt" or "v1.2 final" is kept because it already has a
                                // dot.
                                if (!filename.contains(".")) { // if filename has no extension, add csv as default
                                    filename = filename + "." + CVAExportAuditLogPopup.EXTENTION;
                                    file = new File(file.getParentFile(), filename);
                                }

                                
                                
                                // true writes every record with the detailed exporter; false uses
                                // writeToSummaryFile on the summary exporter.
                                if (detailedButton) {
                                	exporter.writeToFile(file, getAuditRecordListForExportTO());
                                
                                    
                                } else {
                                    exporterSummary.writeToSummaryFile(file, getAuditRecordListForExportTO());
                                }

                                return null;
                            }

                            @Override
                            protected void done() {
                                // get() rethrows anything doInBackground threw, wrapped in an
                                // ExecutionException, so a failed write reaches the catch block
                                // and skips the success path.
                                try {
                                    get();
                                    SBI18NDisplayDialog.showOptionsDialog(Internationalizer.getInstance().retrieveValue("PAY_MSGfileHasBeenSavedSuccessfully")
                                            , Internationalizer.getInstance().retrieveValue("INIinformation"), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, new String[]{Internationalizer.getInstance().retrieveValue("INIok")});
                                    // On success only, fires the cancel navigation button's action
                                    // as if the user had clicked it.
                                    getCancelBtn().doClick();
                                } catch (Exception ex) {
                                    // Shows the localized export-failed message, parented on this
                                    // popup.
                                    SBI18NDisplayDialog.showI18NErrorDialog(CVAExportAuditLogPopup.this, "ERRexportFailed", "INIerror");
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

	/**
	 * Called by the worker on a background thread at write time, so a list set after the button
	 * press but before the write is the one exported.
	 */
	public AuditRecordListTO getAuditRecordListForExportTO() {
		return auditRecordListForExportTO;
	}

	public void setAuditRecordListForExportTO(
			AuditRecordListTO auditRecordListForExportTO) {
		this.auditRecordListForExportTO = auditRecordListForExportTO;
	}

}
