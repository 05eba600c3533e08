/*
 * Presents a small Swing panel where the user picks a comma-delimited or fixed-length format,
 * chooses a target file, and writes the held CalendarReportTO out as four sections: a fixed file
 * header, a calendar name and timestamp line, one line per calendar entry, and a trailer carrying
 * the entry count. initializeAndLayoutComponents must run before setInitializationDataOnScreen,
 * because the latter fills the combo box that the former creates, and setCalendarReportTO must be
 * called before Export is pressed. The Export handler stores the save dialog filter description in
 * fileFormat, which writeToFile then reads to pick the CSV or fixed-width provider. After a
 * successful write it requests the export audit log action with the calendar name, shows a
 * confirmation and fires Close on the flow controller.
 */
package za.co.sb.admin.client.cva.currencycalendar.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import za.co.sb.admin.to.calendarreport.CalendarDetailsTO;
import za.co.sb.admin.to.calendarreport.CalendarReportTO;
import za.co.sb.admin.to.currencycalendar.CurrencyCalendarCRUDTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.fileformat.Column;
import za.co.sb.core.client.utils.fileformat.CsvFileFormatProvider;
import za.co.sb.core.client.utils.fileformat.FileProvider;
import za.co.sb.core.client.utils.fileformat.FixedFileFormatProvider;
import za.co.sb.core.client.utils.fileformat.SectionFactory;

public class ExportPopup extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;
    
    /**
     * File format constants.
     */
    private static final int CALENDAR_RECORD_TYPE=3;
    /**
     * With the width above, these are the three first-header column widths; 3, 7 and 5 match the
     * lengths of the literal values "001", "buclist" and "01.00" that writeToFile writes.
     */
    private static final int CALENDAR_SUBSYS_TYPE=7;
    private static final int CALENDAR_FILE_VERSION=5;
    
    /**
     * Second header widths: 3 for the calendar name column and 30 for the last-updated date and
     * time.
     */
    private static final int CALENDAR_VALUE=3;
    private static final int CALENDAR_TIME=30;
    
    /**
     * Detail widths, one row per calendar entry: 7 for the date, 22 for the day of the week and 15
     * for the description.
     */
    private static final int CALENDAR_DATE=7;
    private static final int CALENDAR_DAY=22;
    private static final int CALENDAR_DESCRIPTION=15;
    
    /**
     * Trailer widths, 12 each, for the two "003" values around the entry count.
     */
    private static final int CALEDAR_RT1=12;
    private static final int CALEDAR_RT2=12;
    private static final int CALEDAR_RT3=12;
    
    /**
     * Report to export; must be set through setCalendarReportTO before Export is pressed, since
     * both writeToFile and the audit step read it.
     */
    private CalendarReportTO calendarReportTO = null;
    
    /**
     * Created fresh after each successful write and only carries the calendar name to the audit
     * log request.
     */
    private CurrencyCalendarCRUDTO currencyCalendarCRUDTO = null;
    
    public static final String SAVEAS = "Save As";
    public static final String FIXED = "Fixed";
    /**
     * Combo box entries; the selected one decides the order in which the two save dialog filters
     * are added.
     */
    public static final String CSVEXT = "Comma delimited (*.csv)"; //$NON-NLS-1$
    public static final String TXTEXT = "Fixed length (.txt )"; //$NON-NLS-1$
    /**
     * Also used as the descriptions of the save dialog filters, so the description stored in
     * fileFormat is compared against these in writeToFile.
     */
    public static final String CSVFT = ".csv";
    public static final String TXTFT = ".txt";
    
    private SBPanel selectFormatPanel = null;
    private SBPanel buttonsPanel = null;
    private SBJComboBox cbxFileFormat = null;
    
    // Buttons
    private SBI18NButton btnExport = null;
    private SBI18NButton btnCancel = null;
    
    /**
     * Holds the description of the filter chosen in the save dialog, ".csv" or ".txt"; writeToFile
     * uses it to choose the output provider.
     */
    private String fileFormat = null;
    
    private String className = ExportPopup.class.getName();
    
    private final Logger log = LoggerFactory.getLoggerComponent().getLogger(className);

    @Override
    public void initializeAndLayoutComponents(){
        setLayout(new GridBagLayout());
        // The format panel gets weighty 1.0 against 0.5 for the buttons, so extra vertical space
        // goes mostly to the format panel.
        add(getSelectFormatPanel(),new GridBagConstraints(0, 0, 1, 1, 1, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(10, 10, 10, 10), 0, 0));
        add(getPnlButtons(),new GridBagConstraints(0, 2, 1, 1, 1.0, 0.5,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(10, 10, 10, 10), 0, 0));
    }
    
    private SBPanel getSelectFormatPanel() {
        if (selectFormatPanel == null) {
            selectFormatPanel = new SBPanel();
            
            selectFormatPanel.setLayout(new GridBagLayout());
            selectFormatPanel.setBorder(new SBI18NTitledBorder("INIexportFormatTypes"));
            
            GridBagConstraints gcFormatLabel = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0);
            GridBagConstraints gcFormatComboBox = new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0);
            
            selectFormatPanel.add(new SBI18NLabel("INIstandardExportFormats"), gcFormatLabel);
            selectFormatPanel.add(getcbxFileFormat(), gcFormatComboBox);
        }

        return selectFormatPanel;
    }
    
    private SBJComboBox getcbxFileFormat() {
        if (cbxFileFormat == null) {
            cbxFileFormat = new SBJComboBox();
            cbxFileFormat.setPreferredSize(new Dimension(150, 22));
        }

        return cbxFileFormat;
    }
    
    protected SBPanel getPnlButtons() {
        if (buttonsPanel == null) {
            buttonsPanel = new SBPanel();
            
            buttonsPanel.setLayout(new GridBagLayout());
            // Both buttons share grid cell 0,0; the WEST and EAST anchors put Export at the left
            // edge and Cancel at the right edge of that one cell.
            buttonsPanel.add(getExportButton(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            buttonsPanel.add(getCancelButton(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        }
        return buttonsPanel;
    }
   
    private SBI18NButton getExportButton() {
        if (btnExport == null) {
            btnExport = new SBI18NButton();
            btnExport.setText("INIexport"); //$NON-NLS-1$
            btnExport.addActionListener(new ThreadedActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Each press builds a new chooser limited to files, with the accept-all filter
                    // removed so a choice goes through one of the extension filters that
                    // fetchOutputFile and setFileFormat cast to.
                    JFileChooser chooser = new JFileChooser();
                    boolean blnOverwrite = true;
                    boolean blnSuccess = false;
                    boolean isExport =false;
                    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                    chooser.setDialogType(JFileChooser.SAVE_DIALOG);
                    chooser.setDialogTitle(SAVEAS);
                    chooser.setAcceptAllFileFilterUsed(false);

                    String arrFileNamesTxt[] = { "txt" };
                    String arrFileNamesCsv[] = { "csv" };

                    FileFilter fileFilterTxt = new FileNameExtensionFilter(TXTFT, arrFileNamesTxt);
                    FileFilter fileFilterAdv = new FileNameExtensionFilter(CSVFT, arrFileNamesCsv);

                    // The filter order depends on the chosen combo entry: with the fixed-length
                    // entry the txt filter is added first, with the comma-delimited entry the csv
                    // filter is.
                    String strSelectedItem = (String) cbxFileFormat.getModel().getSelectedItem();

                    if (TXTEXT.equals(strSelectedItem)) {
                        chooser.addChoosableFileFilter(fileFilterTxt);
                        chooser.addChoosableFileFilter(fileFilterAdv);
                    } else if (CSVEXT.equals(strSelectedItem)) {
                        chooser.addChoosableFileFilter(fileFilterAdv);
                        chooser.addChoosableFileFilter(fileFilterTxt);
                    }
                    
                    // blnOverwrite starts true only to enter the loop and is reset at once; it is
                    // set true again solely when the user confirms overwriting an existing file.
                    while (blnOverwrite) {
                        blnOverwrite = false;
                        if (chooser.showSaveDialog(ExportPopup.this) == JFileChooser.APPROVE_OPTION) {

                            File selectedFile = chooser.getSelectedFile();
                            // For example, entering report with the .csv filter yields report.csv,
                            // while report.csv is kept as is.
                            File createdFile = fetchOutputFile(selectedFile, (FileNameExtensionFilter) chooser.getFileFilter());

                            // The filter description is ".txt" or ".csv", which is exactly what
                            // writeToFile compares getFileFormat against.
                            setFileFormat(((FileNameExtensionFilter) chooser.getFileFilter()).getDescription());

                            try {
                                // createNewFile returns false when the file already exists, which
                                // routes to the overwrite prompt; an IOException is logged and
                                // also leaves blnSuccess false.
                                blnSuccess = createdFile.createNewFile();
                            } catch (IOException ex) {
                                Logger.getLogger(className).log(Level.SEVERE, null, ex);
                            }

                            if (blnSuccess) {
                                log.logp(Level.FINE, className, "Creating file to export", "File does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
                            } else {
                                log.logp(Level.FINE, className, "Creating file to export", "File already exists"); //$NON-NLS-1$ //$NON-NLS-2$
                                int response = JOptionPane.showConfirmDialog(null, Internationalizer.getInstance().retrieveValue("INIfileOverwrite"), "Confirm Overwrite", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE); //$NON-NLS-1$
                                // YES_OPTION and OK_OPTION share the value 0 in JOptionPane, so
                                // pressing OK in this OK/Cancel dialog counts as confirmation.
                                if (response == JOptionPane.YES_OPTION) {
                                    blnOverwrite = true;
                                } else {
                                    blnOverwrite = false;
                                }
                            }
                            // When the file exists and overwriting was declined, both flags are
                            // false, so continue re-checks the loop condition and the loop ends
                            // without writing.
                            if (!blnSuccess && !blnOverwrite) {
                                continue;
                            }
                            // Cleared so that after a write, successful or not, the loop does not
                            // open the dialog again.
                            blnOverwrite = false;

                            String[] arrFileNameParam = new String[] { createdFile.getName() };
                            
                            // writeToFile reads fileFormat, set above from the chosen filter, so
                            // that step has to come first.
                            isExport = writeToFile(createdFile.getAbsolutePath());
                            if(isExport){
                                // The audit log request and the success message happen only after
                                // writeToFile reports success; a failed write ends the loop with
                                // the popup still open and no message from this handler.
                                currencyCalendarCRUDTO = new CurrencyCalendarCRUDTO();
                                currencyCalendarCRUDTO.setCurrencyCalendarName(getCalendarReportTO().getCalendarName());
                                FlowFactory.getInstance().getFlowController().getTO("CurrencyCalendarExportAuditLog", currencyCalendarCRUDTO);
                                
                                SBI18NDisplayDialog.showOptionsDialog(Internationalizer.getInstance().retrieveValue("MSGIMHolidayuccessfullyExported", arrFileNameParam), Internationalizer.getInstance().retrieveValue("INIinformation"), JOptionPane.YES_OPTION, JOptionPane.INFORMATION_MESSAGE, new String[] { Internationalizer.getInstance().retrieveValue("INIok") });
                                closePopup();
                            }
                        }
                    }
                }
            });
        }
        return btnExport;
    }
    
    /**
     * Fires the same Close action that a confirmed Cancel fires.
     */
    private void closePopup(){
        FlowFactory.getInstance().getFlowController().fireAction("Close");
    }
    
    /**
     * Appends the filter's first extension to the selected file unless it already matches the filter.
     */
    public static File fetchOutputFile(File selectedFile, FileNameExtensionFilter fileFilter) {
        // FileNameExtensionFilter.accept matches the extension case-insensitively, so Report.CSV
        // with the csv filter is returned unchanged, whereas report.txt with the csv filter
        // becomes report.txt.csv.
        File output;
        if (fileFilter.accept(selectedFile)) {
            output = selectedFile;
        } else {
            output = new File(selectedFile.getAbsolutePath() + "." + fileFilter.getExtensions()[0]);
        }
        return output;
    }
    
    private SBI18NButton getCancelButton() {
        if (btnCancel == null) {
            btnCancel = new SBI18NButton("INIcancel"); //$NON-NLS-1$
            btnCancel.addActionListener(new ThreadedActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The dialog is given the two labels yes and no, and the check below treats 0
                    // as the first of them, so only choosing yes closes the popup.
                    int answer = SBI18NDisplayDialog.showOptionsDialog(Internationalizer
                            .getInstance().retrieveValue("WRNgWRNcancel"), Internationalizer
                            .getInstance().retrieveValue("INIwarning"), JOptionPane.OK_CANCEL_OPTION, //$NON-NLS-1$ //$NON-NLS-2$
                            JOptionPane.WARNING_MESSAGE, new String[] {
                            Internationalizer.getInstance().retrieveValue("INIyes"), //$NON-NLS-1$
                            Internationalizer.getInstance().retrieveValue("INIno") }); //$NON-NLS-1$
                    if (answer == 0) {
                        FlowFactory.getInstance().getFlowController().fireAction("Close"); //$NON-NLS-1$
                    }
                }
            });
        }

        return btnCancel;
    }
    
    @Override
    public Object fetchInitializationData() {
        // No data is fetched; setInitializationDataOnScreen ignores its argument.
        return null;
    }

    @Override
    public void setInitializationDataOnScreen(Object dataFromFetch) {
           populateFileFormatCBBox();
    }
    
    private void populateFileFormatCBBox() {
        // Reads the field directly rather than through getcbxFileFormat, so the combo box must
        // already exist, which initializeAndLayoutComponents ensures; each call appends both
        // entries again.
        DefaultComboBoxModel model = (DefaultComboBoxModel) cbxFileFormat.getModel();

        model.addElement(CSVEXT);
        model.addElement(TXTEXT);
    }
    /**
     * Export the Currency Holiday calendar details to file.
     * 
     * @param fileName
     *            to store the details.
     */
    public boolean writeToFile(String fileName) {
        // Returns true only when every section was written and the provider closed without an
        // IOException; on an IOException the error is logged, the open provider or writer is
        // closed and false is returned.
        boolean isExportSuccess = false;
        FileWriter fw = null;
        FileProvider fp = null;
        SectionFactory factory = new SectionFactory();
        
        // Each array lists the column widths of one section, and sections are added in the order
        // the file is written: first header, second header, details, trailer.
        int[] lengthsHeader1 = {CALENDAR_RECORD_TYPE,CALENDAR_SUBSYS_TYPE,CALENDAR_FILE_VERSION};
        int[] lengthsHeader2 = {CALENDAR_VALUE,CALENDAR_TIME};
        int[] lengthsDetails = {CALENDAR_DATE,CALENDAR_DAY,CALENDAR_DESCRIPTION};
        int[] lengthTrailer  = {CALEDAR_RT1,CALEDAR_RT2,CALEDAR_RT3};
        List<List<Column>> sections = new ArrayList<List<Column>>();
        sections.add(factory.createSection(lengthsHeader1));
        sections.add(factory.createSection(lengthsHeader2));
        sections.add(factory.createSection(lengthsDetails));
        sections.add(factory.createSection(lengthTrailer));
        try {
            fw = new FileWriter(fileName);
            // The choice of provider rests on fileFormat, so setFileFormat must have been called
            // with ".csv" or ".txt" beforehand.
            if(CSVFT.equals(getFileFormat())){
                fp = new CsvFileFormatProvider(fw,sections);
            }else if(TXTFT.equals(getFileFormat())){
                fp = new FixedFileFormatProvider(fw, sections);
            }
            
            // nextSection moves to the next width list after each part, so writes must follow the
            // order in which the sections were added.
            fp.writeNext(new String[] {"001", "buclist", "01.00"});
            fp.nextSection();
            
            int count=0;
            
            CalendarReportTO reportTO = getCalendarReportTO();
            List<CalendarDetailsTO> list = reportTO.getCalendarDetails();
            CalendarDetailsTO element = null;
            fp.writeNext(new String[] {reportTO.getCalendarName(), reportTO.getLastUpdatedDateAndTime()});
            fp.nextSection();
            // A null or empty detail list writes no detail rows, leaving count at zero.
            if(list != null && list.size() > 0){
                for(int i=0 ; i< list.size();i++){
                    element =  list.get(i);
                    fp.writeNext(new String[] { element.getDate(), element.getDayOfTheWeek(), element.getDescription() });
                    count++;
                }
            }
            fp.nextSection();
            // The count is written with a trailing space; for three entries the middle column gets
            // "3 ".
            fp.writeNext(new String[] { "003", count+" ", "003" });
            fp.close();
            isExportSuccess = true;
        } catch (IOException ex) {
            isExportSuccess=false;
            Logger.getLogger(className).log(Level.SEVERE, "Problem occurred while exporting the file", ex);
            try {
                // Closes the provider if one was created, otherwise the raw writer if it was
                // opened.
                if(fp == null) {
                    if (fw != null) {
                        fw.close();
                    }
                } else
                    fp.close();
            } catch (IOException ioe) {
                Logger.getLogger(className).log(Level.SEVERE, "Problem occurred while exporting the file", ioe);
            }
        }
        return isExportSuccess;
    }


    @Override
    public void notifyAction(String actionKey) {

    }

    /**
     * @return the fileFormat
     */
    public String getFileFormat() {
        return fileFormat;
    }

    /**
     * @param fileFormat
     *            the fileFormat to set
     */
    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setCalendarReportTO(CalendarReportTO calendarReportTO) {
        this.calendarReportTO = calendarReportTO;
    }

    public CalendarReportTO getCalendarReportTO() {
        return calendarReportTO;
    }
    
    
}
