/*
 * Shows a small Swing panel where the user picks csv, txt or pdf and saves the error code report
 * held in errorCodeReportTO to a file of that type. setInitializationDataOnScreen fills the format
 * combo box, and the export button opens a save dialog whose filters are ordered by that choice.
 * fetchOutputFile then fixes the file name's extension, and the chosen filter's description is
 * stored in fileFormat. writeToFile reads fileFormat: pdf goes to ReportFactory, while csv and txt
 * are written as header, detail and trailer sections through a FileProvider. A successful export
 * requests an audit record and fires the flow's "Close" action, which the cancel button also does
 * after a confirmation.
 */
package za.co.sb.admin.client.cva.errorcodes.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import za.co.sb.admin.cva.to.branch.AuditActionTO;
import za.co.sb.admin.to.errorcode.ErrorCodeReportTO;
import za.co.sb.admin.to.errorcode.ErrorCodeTO;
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
import za.co.sb.core.client.printingservice.ReportFactory;
import za.co.sb.core.client.utils.fileformat.Column;
import za.co.sb.core.client.utils.fileformat.CsvFileFormatProvider;
import za.co.sb.core.client.utils.fileformat.FileProvider;
import za.co.sb.core.client.utils.fileformat.FixedFileFormatProvider;
import za.co.sb.core.client.utils.fileformat.SectionFactory;

/**
 * Implements the ScreenComponent screen lifecycle, and a caller must hand over the report with
 * setErrorCodeReportTO before the user exports, because writeToFile reads that field.
 */
public class CVAErrorCodeExportPopup extends SBPanel implements ScreenComponent
{
    private static final long serialVersionUID = 1L;
    /**
     * The three *_SEARCH_LENGTH widths size the header section, which holds the search criteria
     * row, and they match the first three detail widths.
     */
    private static final int ERROR_CODE_SEARCH_LENGTH= 10;
    private static final int ERROR_DESC_SEARCH_LENGTH = 35;
    private static final int STATUS_SEARCH_LENGTH = 7;
    private static final int ERROR_CODE_LENGTH= 10;
    private static final int ERROR_DESC_LENGTH = 35;
    private static final int STATUS_LENGTH = 7;
    private static final int LAST_MODIFIED_LENGTH = 22;
    /**
     * Trailer widths: "End of Report" is 13 characters, so it fits in 15, and the ddMMyyyyHHmm
     * stamp is 2+2+4+2+2 = 12 characters, which matches DATE_AND_TIME_LENGTH exactly.
     */
    private static final int END_OF_REPORT_LENGTH = 15; 
    private static final int DATE_AND_TIME_LENGTH = 12; 
    /**
     * Stays null until setErrorCodeReportTO is called, and both the pdf and the text export paths
     * read it.
     */
    private ErrorCodeReportTO errorCodeReportTO = null;

    public static final String END_OF_REPORT = "End of Report"; 
    
    public static final String SAVEAS = "Save As" ;

    /*****Export Parameters*******/

    public static final String FIXED = "Fixed";
    /**
     * These strings serve as the combo box items and as the file filter descriptions, so the value
     * later stored in fileFormat is one of them and is compared against the same literals in
     * writeToFile.
     */
    public static final String CSVEXT = ".csv";
    public static final String TXTEXT = ".txt";
    public static final String PDFEXT = ".pdf";
    
    private SBPanel selectFormatPanel = null;
    private SBPanel buttonsPanel = null;

    private SBJComboBox cbxFileFormat = null;
 
    private SBI18NButton btnExport = null;
    private SBI18NButton btnCancel = null;
    /**
     * Holds the description of the filter that was active when the user approved the save dialog,
     * not the combo box selection.
     */
    private String fileFormat = null;
    
    private String className = CVAErrorCodeExportPopup.class.getName();
    private final Logger log = LoggerFactory.getLoggerComponent().getLogger(className);

    /**
     * Must run before setInitializationDataOnScreen, because populateFileFormatCBBox uses the
     * cbxFileFormat field directly and does not go through the lazy getter.
     */
    public void initializeAndLayoutComponents()
    {
        setLayout(new GridBagLayout());
        
        add(getSelectFormatPanel(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10,10,10,10), 0, 0));
        // The format panel gets weighty 1.0 and the buttons panel 0.5, so two thirds of any extra
        // height goes to the format panel.
        add(getPnlButtons(), new GridBagConstraints(0, 2, 1, 1, 1.0, 0.5, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10,10,10,10), 0, 0));  
    }
        
    /**
     * Built lazily on first call and cached, so repeated layout calls reuse the same panel and
     * combo box.
     */
    private SBPanel getSelectFormatPanel()
    {
        if (selectFormatPanel == null)
        {
            selectFormatPanel = new SBPanel();
            selectFormatPanel.setLayout(new GridBagLayout());
            selectFormatPanel.setBorder(new SBI18NTitledBorder("INIexportFormatTypes"));
    
            GridBagConstraints gcFormatLabel = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0);
            GridBagConstraints gcFormatComboBox = new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0);
            
            selectFormatPanel.add(new SBI18NLabel("INIstandardExportFormat"), gcFormatLabel);
            selectFormatPanel.add(getcbxFileFormat(), gcFormatComboBox);
        }
        return selectFormatPanel;
    }
        
    private SBJComboBox getcbxFileFormat()
    {
        if (cbxFileFormat == null)
        {
            cbxFileFormat = new SBJComboBox();
            // A fixed preferred size keeps the combo box from resizing to its longest item.
            cbxFileFormat.setPreferredSize(new Dimension(150,22));
        }
        return cbxFileFormat;
    }
    
    protected SBPanel getPnlButtons()
    {
        if (buttonsPanel == null)
        {    
            buttonsPanel = new SBPanel();
            buttonsPanel.setLayout(new GridBagLayout());
            buttonsPanel.add(getExportButton(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
            // Both buttons share grid cell 0,0, and the WEST and EAST anchors push Export to the
            // left edge and Cancel to the right edge of that cell.
            buttonsPanel.add(getCancelButton(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
        }
        return buttonsPanel;
    }
    
    private SBI18NButton getExportButton()
    {
        if (btnExport == null)
        {    
            btnExport = new SBI18NButton();
            btnExport.setText("INIexport");
            btnExport.addActionListener(new ThreadedActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {                  
                    JFileChooser chooser = new JFileChooser();
                    // Starting true lets the loop body run; the body clears it at once, and every
                    // path leaves it false again, so one save attempt runs per click.
                    boolean isOverwrite = true;
                    boolean success = false;
                    boolean exportStatus = false;
                 
                    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                    chooser.setDialogType(JFileChooser.SAVE_DIALOG);
                    chooser.setDialogTitle(SAVEAS);
                    chooser.setAcceptAllFileFilterUsed(false);
                    
                    String arrFileNamesTxt[] = {"txt"};
                    String arrFileNamesCsv[] = {"csv"};
                    String arrFileNamesPdf[] = {"pdf"};
                    
                    FileFilter fileFilterTxt = new FileNameExtensionFilter(TXTEXT, arrFileNamesTxt);
                    FileFilter fileFilterAdv = new FileNameExtensionFilter(CSVEXT, arrFileNamesCsv);
                    FileFilter fileFilterPdf = new FileNameExtensionFilter(PDFEXT, arrFileNamesPdf);
                    
                    // The combo box selection only decides which filter the dialog offers first;
                    // the filter actually used is read back from the chooser after approval.
                    String selectedItem = (String) cbxFileFormat.getModel().getSelectedItem(); 

                    // The selected format's filter is added first so that it becomes the default
                    // in the dialog, and the other two follow as alternatives.
                    if (TXTEXT.equals(selectedItem))
                    {
                        chooser.addChoosableFileFilter(fileFilterTxt);
                        chooser.addChoosableFileFilter(fileFilterAdv);
                        chooser.addChoosableFileFilter(fileFilterPdf);
                    }
                    else if (CSVEXT.equals(selectedItem))
                    {
                        chooser.addChoosableFileFilter(fileFilterAdv);
                        chooser.addChoosableFileFilter(fileFilterTxt);
                        chooser.addChoosableFileFilter(fileFilterPdf);
                    }
                    else if (PDFEXT.equals(selectedItem))
                    {
                        chooser.addChoosableFileFilter(fileFilterPdf);
                        chooser.addChoosableFileFilter(fileFilterAdv);
                        chooser.addChoosableFileFilter(fileFilterTxt);                          
                    }

                    while (isOverwrite)
                    {    
                        isOverwrite = false;
                    
                        if (chooser.showSaveDialog(CVAErrorCodeExportPopup.this) == JFileChooser.APPROVE_OPTION)
                        {
                            File selectedFile = chooser.getSelectedFile();
                            // The cast holds because setAcceptAllFileFilterUsed(false) leaves only
                            // the FileNameExtensionFilter instances added above as choices.
                            File createdFile = fetchOutputFile(selectedFile,
                                    (FileNameExtensionFilter) chooser.getFileFilter());

                            // For example, picking the ".csv" filter stores ".csv", which sends
                            // writeToFile down the CsvFileFormatProvider branch.
                            setFileFormat(((FileNameExtensionFilter) chooser.getFileFilter()).getDescription());

                            try
                            {
                                // createNewFile returns false when the file already exists. If it
                                // throws, success also stays false, so either case leads to the
                                // overwrite prompt.
                                success = createdFile.createNewFile();
                            }
                            catch (IOException ex)
                            {
                                Logger.getLogger(className).log(Level.SEVERE, null, ex);
                            }
                            
                            if (success)
                            {
                                log.logp(Level.FINE, className, "Creating file to export", "File does not exist");
                            }
                            else
                            {
                                log.logp(Level.FINE, className, "Creating file to export", "File already exists");

                                int response = JOptionPane.showConfirmDialog(null,
                                    Internationalizer.getInstance().retrieveValue("INIfileOverwrite") , "Confirm Overwrite",
                                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

                                // JOptionPane.OK_OPTION and YES_OPTION are both 0, so pressing OK
                                // in this OK_CANCEL dialog matches this test.
                                if (response == JOptionPane.YES_OPTION)
                                {
                                    isOverwrite = true;
                                }
                                else
                                {
                                    isOverwrite = false;
                                }
                            }
                                
                            // Writes either to a freshly created file or to an existing file the
                            // user agreed to overwrite, and resetting isOverwrite ends the loop
                            // after the write.
                            if (success || isOverwrite)
                            {
                                isOverwrite = false;
                                String[] arrFileNameParam = new String[]{createdFile.getName()};
                                
                                // FileWriter truncates an existing file, so an agreed overwrite
                                // replaces the old content instead of appending to it.
                                exportStatus = writeToFile(createdFile.getAbsolutePath());

                                if (exportStatus)
                                {
                                    AuditActionTO action = new AuditActionTO();
                                    action.setAction("Export");
                                    // The audit record is requested only after writeToFile reports
                                    // success, so a failed export leaves no "Export" audit entry.
                                    FlowFactory.getInstance().getFlowController().getTO("ErrorCodeAuditRecord", action);
                                    SBI18NDisplayDialog.showOptionsDialog(
                                                Internationalizer.getInstance().retrieveValue("MSGIMErrorCodeSuccessfullyExported", arrFileNameParam),
                                                Internationalizer.getInstance().retrieveValue("INIinformation"),
                                                JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, new String[]{Internationalizer.getInstance().retrieveValue("INIok")});
                                    // The popup closes only on success; if the write fails, the
                                    // dialog simply ends and the popup stays open.
                                    closePopup();                                    
                                }
                            }
                        }
                    }
                } 
            });
        }
        return btnExport;
    } // end of export button
    
    private void closePopup() 
    {
        FlowFactory.getInstance().getFlowController().fireAction("Close");
    }
    
    // This method creates a nicer version of the selected file identifier.
    // You see, if the given file name has the correct extension, like .txt,
    // the method does not try to modify the filename.
    // However, if it does not have the filter's extension, this method will add it to the filename.
    public static File fetchOutputFile(File selectedFile, FileNameExtensionFilter fileFilter)
    {
        File outputFile;
        // For example, "report" under the csv filter becomes "report.csv", while "report.CSV" is
        // kept as it is, because the filter matches extensions regardless of case.
        if (fileFilter.accept(selectedFile))
        {
            outputFile = selectedFile;
        }
        else
        {
            // The first extension of the filter is used; each filter built in the export handler
            // has exactly one.
            outputFile = new File(selectedFile.getAbsolutePath() + "." + fileFilter.getExtensions()[0]);
        }
        return outputFile;
    }
 
    private SBI18NButton getCancelButton()
    {        
        if (btnCancel == null)
        {         
            btnCancel = new SBI18NButton("INIcancel");
            btnCancel.addActionListener(new ThreadedActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // The custom options make "Yes" index 0 and "No" index 1, so picking Yes
                    // returns 0, which equals JOptionPane.YES_OPTION.
                    int answer = SBI18NDisplayDialog.showOptionsDialog(
                        Internationalizer.getInstance().retrieveValue("WRNgWRNcancel"), 
                        Internationalizer.getInstance().retrieveValue("INIwarning"),
                        JOptionPane.OK_CANCEL_OPTION, 
                        JOptionPane.WARNING_MESSAGE, 
                        new String[] 
                            {Internationalizer.getInstance().retrieveValue("INIyes"),
                            Internationalizer.getInstance().retrieveValue("INIno")});
                    
                    if (answer == JOptionPane.YES_OPTION)
                    {
                        FlowFactory.getInstance().getFlowController().fireAction("Close");
                    }                    
                }                      
            });
        }   
        return btnCancel;
    }
    
    /**
     * No flow actions are handled by this screen.
     */
    public void notifyAction(String actionKey)
    {
    }   
    
    /**
     * Returns no data, so setInitializationDataOnScreen receives null and ignores its argument.
     */
    public Object fetchInitializationData()
    {
        return null;
    }
    
    public void setInitializationDataOnScreen(Object dataFromFetch)
    {
        populateFileFormatCBBox();
    }   
    
    private void populateFileFormatCBBox()
    {
        // Relies on the combo box's model being a DefaultComboBoxModel. Each call appends the
        // three items again, so calling it twice lists every format twice.
        DefaultComboBoxModel model = (DefaultComboBoxModel) cbxFileFormat.getModel();
        model.addElement(CSVEXT);
        model.addElement(TXTEXT);
        model.addElement(PDFEXT);
    }
    
    /**
     * Returns true only when the whole file is written. For pdf it returns whatever
     * ReportFactory.saveReport reports, and for csv or txt an IOException at any step makes it
     * return false after the writer has been closed.
     */
    public boolean writeToFile(String fileName)
    {
        boolean isExportSuccess = false;        
        FileWriter fw = null;
        FileProvider fileProvider = null;
        SectionFactory factory = new SectionFactory();
        
        // Each width array becomes one section: header (3 columns), details (4 columns) and
        // trailer (2 columns), in the order the writes below move through them with nextSection.
        int[] lengthsHeader = { ERROR_CODE_SEARCH_LENGTH, ERROR_DESC_SEARCH_LENGTH, STATUS_SEARCH_LENGTH };
        int[] lengthsDetails = { ERROR_CODE_LENGTH, ERROR_DESC_LENGTH, STATUS_LENGTH, LAST_MODIFIED_LENGTH };
        int[] lengthTrailer = { END_OF_REPORT_LENGTH, DATE_AND_TIME_LENGTH  };
        
        List<List<Column>> sections = new ArrayList<List<Column>>();
        sections.add(factory.createSection(lengthsHeader));
        sections.add(factory.createSection(lengthsDetails));
        sections.add(factory.createSection(lengthTrailer));      
                
        try
        {
            // For pdf the prepared sections are not used; the named report template renders the
            // whole report TO to fileName.
            if (".pdf".equals(getFileFormat())){
                return ReportFactory.getInstance().saveReport("CVAErrorCodeReport.rpt",getErrorCodeReportTO(), fileName);
            }
            else {  
                // The writer is opened before the provider is chosen, so the catch block can still
                // close it if building the provider fails.
                fw = new FileWriter(fileName);               
                if (".csv".equals(getFileFormat()))
                {
                    fileProvider = new CsvFileFormatProvider(fw, sections);
                } 
                else if (".txt".equals(getFileFormat()))
                {
                    fileProvider = new FixedFileFormatProvider(fw, sections);
                }            
                
                /**********************/
                /**Write Headings*****/
                /*********************/
                
                ErrorCodeReportTO reportTO = getErrorCodeReportTO();
                
                List list = reportTO.getErrorCodes();
                ErrorCodeTO element = null;
                
                // The header section holds two rows, the column titles and then the search
                // criteria the report was run with, in the same column order.
                fileProvider.writeNext(new String[] { "Error code", "Error description", "Status" });
                fileProvider.writeNext(new String[] { reportTO.getErrorCodeSearch(), reportTO.getErrorDescrSearch(), reportTO.getStatusSearch() });            
                //Note that the section number has to increase after heading section
                fileProvider.nextSection();
                // This titles row is written after nextSection, so it uses the four-column detail
                // layout rather than the three-column header layout.
                fileProvider.writeNext(new String[] { "Error code", "Error description", "Status", "Last modified date" });
            
                /**********************/
                /***Write Details*****/
                /*********************/
                for(int i=0;i<list.size();i++)
                {
                    element = (ErrorCodeTO)list.get(i);
                    // Each error code becomes one detail row, and the last modified date is
                    // written with its own toString form.
                    fileProvider.writeNext(new String[] { element.getErrorCode(), element.getDescription(), element.getStatus(), element.getLastModifiedDate().toString() });
                }
                
                /**********************/
                /**Write Trailer*****/
                /*********************/
                //Note that the section number has to increase after before going to trailer section
                fileProvider.nextSection();
                // The trailer stamp is the export time, not a value taken from the report TO.
                DateFormat dateFormat = new SimpleDateFormat("ddMMyyyyHHmm");
                Date date = new Date();
                fileProvider.writeNext(new String[] { "End of Report", dateFormat.format(date) }, false);
                
                // Closing the provider is what flushes and releases the underlying FileWriter on
                // the success path, so isExportSuccess is set only after it returns.
                fileProvider.close();
                isExportSuccess = true;
            }  
        }
        catch (IOException ex)
        {
            isExportSuccess = false;
            Logger.getLogger(className).log(Level.SEVERE, "Problem occurred while exporting the file", ex);
            
            // Closes whichever wrapper exists: the provider if it was built, otherwise the raw
            // writer. A failure while closing is logged and does not change the false result.
            try
            {
                if (fileProvider == null)
                {
                    if (fw != null)
                        fw.close();
                }
                else
                    fileProvider.close();
            }
            catch (IOException ioe)
            {
                Logger.getLogger(className).log(Level.SEVERE, "Problem occurred while exporting the file", ioe);
            }
        } 
        return isExportSuccess;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    /**
     * Must be called before the user exports, since both export paths read this field.
     */
    public void setErrorCodeReportTO(ErrorCodeReportTO errorCodeReportTO) {
        this.errorCodeReportTO = errorCodeReportTO;
    }

    public ErrorCodeReportTO getErrorCodeReportTO() {
        return errorCodeReportTO;
    }
} // end of class
