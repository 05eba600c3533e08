/*
 * Exports a branch-code report to a CSV or fixed-width text file chosen in a save dialog. Before
 * an export, setInitializationDataOnScreen must fill the format combo box and setBranchReportTO
 * must supply the data. The Export handler then opens a file chooser and resolves the target file
 * through fetchOutputFile. It stores the chosen filter's extension in fileFormat, creates the file
 * or asks before overwriting, and calls writeToFile. writeToFile reads fileFormat and
 * branchReportTO to write header, detail and trailer sections. On success the handler writes an
 * audit record, shows a confirmation and fires the Close action.
 */
package za.co.sb.admin.client.cva.branchcodes.view;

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

import za.co.sb.admin.branches.cva.to.AuditActionTO;
import za.co.sb.admin.to.branch.BranchReportTO;
import za.co.sb.admin.to.branch.BranchTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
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

public class BranchCodesExportPopup extends SBPanel implements ScreenComponent {

    /**
     * Column widths of the header section, in the order country, bank name, city and branch-code
     * search terms, as passed to SectionFactory in writeToFile.
     */
    private final int COUNTRY_SEARCH_LENGTH = 35;
    private final int BANK_NAME_SEARCH_LENGTH = 35;
    private final int CITY_SEARCH_LENGTH = 35;
    private final int BRANCH_CODE_SEARCH_LENGTH = 15;
    /**
     * Column widths of the detail section, one row per branch, in the order its values are written
     * in writeToFile.
     */
    private final int BANK_NAME_LENGTH = 35;
    private final int BRANCH_NAME_LENGTH = 35;
    private final int BRANCH_CODE_LENGTH = 15;
    private final int COUNTRY_LENGTH = 35;
    private final int CITY_LENGTH = 35;
    private final int PHYSICAL_ADDRESS_LENGTH = 35;
    /**
     * Trailer widths: 15 holds the 13-character END_OF_REPORT text, and 12 matches the
     * ddMMyyyyHHmm timestamp, for example 310120241530.
     */
    private final int END_OF_REPORT_LENGTH = 15;
    private final int DATE_AND_TIME_LENGTH = 12;

    public static final String END_OF_REPORT = "End of Report";
    public static final String SAVEAS = "Save As";
    public static final String FIXED = "Fixed";
    public static final String CSVEXT = ".csv";
    public static final String TXTEXT = ".txt";

    private SBPanel selectFormatPanel = null;
    private SBPanel buttonsPanel = null;
    private SBJComboBox cbxFileFormat = null;
    private SBI18NButton btnExport = null;
    private SBNavButton btnCancel = null;

    /**
     * Holds ".csv" or ".txt", copied from the chosen file filter's description before writeToFile
     * runs; any value other than ".csv", including null, selects the fixed-width provider.
     */
    private String fileFormat = null;
    private final String className;
    private final Logger log;
    private BranchReportTO branchReportTO = null;

    /**
     * Only builds the logger; the visible components are created later by
     * initializeAndLayoutComponents.
     */
    public BranchCodesExportPopup() {
        super();
        this.className = BranchCodesExportPopup.class.getName();
        log = LoggerFactory.getLoggerComponent().getLogger(className);
    }

    public void initializeAndLayoutComponents() {
        initialize();
    }

    /**
     * VIEW COMPONENT
     * 
     * This method initializes the popup frame presentation.
     */
    private void initialize() {
        // The format panel sits in row 0 and the buttons in row 2, with vertical weights 1.0 and
        // 0.5. Extra height is therefore split about two to one between them.
        this.setLayout(new java.awt.GridBagLayout());
        this.add(getSelectFormatPanel(), new GridBagConstraints(0, 0, 1, 1, 1.0,
                1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new java.awt.Insets(10, 10, 10, 10), 0, 0));
        this.add(getPnlButtons(), new GridBagConstraints(0, 2, 1, 1, 1.0,
                0.5, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new java.awt.Insets(10, 10, 10, 10), 0, 0));
    }

    /**
     * VIEW COMPONENT.
     */
    private SBPanel getSelectFormatPanel() {
        // Built once and reused; the label sits in grid row 0 above the combo box in row 1.
        if (selectFormatPanel == null) {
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

    /**
     * 
     * This method initialises the buttons panel
     * 
     * @return the buttons panel
     */
    protected SBPanel getPnlButtons() {
        // Both buttons share grid cell (0,0); the WEST and EAST anchors place Export at the left
        // edge and Cancel at the right.
        if (buttonsPanel == null) {
            buttonsPanel = new SBPanel();

            buttonsPanel.setLayout(new GridBagLayout());

            buttonsPanel.add(getExportButton(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));
            buttonsPanel.add(getCancelButton(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        }
        return buttonsPanel;
    }

    /**
     * VIEW COMPONENT
     */
    private SBJComboBox getcbxFileFormat() {
        // Preferred, minimum, maximum and current size are all set to 150 by 22, so the layout
        // cannot stretch or shrink the box. It starts empty until populateFileFormatCBBox adds its
        // items.
        if (cbxFileFormat == null) {
            cbxFileFormat = new SBJComboBox();
            cbxFileFormat.setPreferredSize(new java.awt.Dimension(150, 22));
            cbxFileFormat.setMaximumSize(new java.awt.Dimension(150, 22));
            cbxFileFormat.setMinimumSize(new java.awt.Dimension(150, 22));
            cbxFileFormat.setSize(new java.awt.Dimension(150, 22));
        }
        return cbxFileFormat;
    }

    /**
     * VIEW COMPONENT.
     *
     */
    private SBI18NButton getExportButton() {
        if (btnExport == null) {
            btnExport = new SBI18NButton();
            btnExport.setText("INIexport");
            // Runs the whole export: choose a file, create it or confirm an overwrite, write it,
            // then audit and close. If writeToFile returns false, no message is shown here and the
            // popup stays open.
            btnExport.addActionListener(new ThreadedActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    JFileChooser chooser = new JFileChooser();
                    boolean isOverwrite = true;
                    boolean success = false;
                    boolean exportStatus = false;

                    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                    chooser.setDialogType(JFileChooser.SAVE_DIALOG);
                    chooser.setDialogTitle(SAVEAS);
                    // With the accept-all filter disabled, the chosen filter is always one of the
                    // two extension filters, so the FileNameExtensionFilter casts below hold.
                    chooser.setAcceptAllFileFilterUsed(false);

                    String[] arrFileNamesTxt = {"txt"};
                    String[] arrFileNamesCsv = {"csv"};

                    // Each filter's description is the extension with its dot, matching CSVEXT or
                    // TXTEXT. That description is what later drives the format choice in
                    // writeToFile.
                    FileFilter fileFilterTxt = new FileNameExtensionFilter(TXTEXT, arrFileNamesTxt);
                    FileFilter fileFilterAdv = new FileNameExtensionFilter(CSVEXT, arrFileNamesCsv);

                    // the filter matching the selected format is offered first
                    if (cbxFileFormat.getModel().getSelectedItem().equals(TXTEXT)) {
                        chooser.addChoosableFileFilter(fileFilterTxt);
                        chooser.addChoosableFileFilter(fileFilterAdv);
                    } else {
                        chooser.addChoosableFileFilter(fileFilterAdv);
                        chooser.addChoosableFileFilter(fileFilterTxt);
                    }

                    // isOverwrite starts true so the save dialog is shown at least once.
                    // Cancelling the dialog leaves it false and ends the loop without writing.
                    while (isOverwrite) {
                        isOverwrite = false;
                        if (chooser.showSaveDialog(BranchCodesExportPopup.this) == JFileChooser.APPROVE_OPTION) {
                            File selectedFile = chooser.getSelectedFile();
                            // The format is taken from the filter active when the dialog closed,
                            // not from the combo box, so the user may change it in the chooser.
                            File createdFile = fetchOutputFile(selectedFile, (FileNameExtensionFilter) chooser.getFileFilter());
                            setFileFormat(((FileNameExtensionFilter) chooser.getFileFilter()).getDescription());

                            try {
                                // createNewFile returns false when the file already exists. An
                                // IOException also leaves success false, so either case leads to
                                // the overwrite prompt.
                                success = createdFile.createNewFile();
                            } catch (IOException ex) {
                                Logger.getLogger(BranchCodesExportPopup.class.getName()).log(Level.SEVERE, null, ex);
                            }

                            if (success) {
                                log.logp(Level.FINE, className, "Creating file to export", "File does not exist");
                            } else {
                                log.logp(Level.FINE, className, "Creating file to export", "File already exists");

                                int response = JOptionPane.showConfirmDialog(null, Internationalizer.getInstance().retrieveValue("INIfileOverwrite"),
                                        "Confirm Overwrite",
                                        JOptionPane.OK_CANCEL_OPTION,
                                        JOptionPane.QUESTION_MESSAGE);

                                // OK_CANCEL_OPTION returns OK_OPTION for OK, which has the same
                                // value as YES_OPTION. Pressing OK therefore allows the write and
                                // Cancel skips it.
                                if (response == JOptionPane.YES_OPTION) {
                                    isOverwrite = true;
                                } else {
                                    isOverwrite = false;
                                }
                            }

                            if (success || isOverwrite) {
                                // Reset before writing, so the loop condition is false once this
                                // attempt finishes, whatever writeToFile returns.
                                isOverwrite = false;
                                String[] arrFileNameParam = {createdFile.getName()};
                                exportStatus = writeToFile(createdFile.getAbsolutePath());
                                if (exportStatus) {
                                    AuditActionTO action = new AuditActionTO();
                                    action.setAction("Export");
                                    // The audit record is requested only after the file was fully
                                    // written, with the action name Export.
                                    FlowFactory.getInstance().getFlowController().getTO("CreateAuditRecord", action);
                                    SBI18NDisplayDialog.showOptionsDialog(Internationalizer.getInstance().retrieveValue("MSGIMBranchcodeSuccessfullyExported", (Object[]) arrFileNameParam),
                                                Internationalizer.getInstance().retrieveValue("INIinformation"),
                                                JOptionPane.YES_NO_OPTION,
                                                JOptionPane.INFORMATION_MESSAGE,
                                                new String[]{Internationalizer.getInstance().retrieveValue("INIok")});
                                    // Fires the Close action through the flow controller once the
                                    // user has dismissed the success message.
                                    closePopup();
                                }
                            }

                        }
                    }
                }
            });
        }
        return btnExport;
    }

    /**
     * CONTROLLER COMPONENT.
     */
    private void closePopup() {
        FlowFactory.getInstance().getFlowController().fireAction("Close");
    }

    /**
     * Keeps the selected file when the filter accepts it; otherwise it appends a dot and the
     * filter's first extension. For example, branches with the csv filter becomes branches.csv and
     * report.csv stays as is. report.txt under the csv filter becomes report.txt.csv.
     */
    public static File fetchOutputFile(File selectedFile, FileNameExtensionFilter fileFilter) {
        File outputFile;
        if (fileFilter.accept(selectedFile)) {
            outputFile = selectedFile;
        } else {
            outputFile = new File(selectedFile.getAbsolutePath() + "." + fileFilter.getExtensions()[0]);
        }
        return outputFile;
    }

    /**
     * This method initialises btnCancel
     *
     * @return the cancel button
     */
    private SBNavButton getCancelButton() {
        if (btnCancel == null) {
            // The button is built with the Close action name and the INIcancel text key, matching
            // the action closePopup fires.
            btnCancel = new SBNavButton("Close", "INIcancel");
            btnCancel.addActionListener(new ThreadedActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    // Shows the cancel warning with OK and Cancel options; this listener does
                    // nothing with the user's answer.
                    SBI18NDisplayDialog.showWarningDialog(null, Internationalizer.getInstance().retrieveValue("WRNgWRNcancel"),
                                    Internationalizer.getInstance().retrieveValue("INIwarning"), JOptionPane.OK_CANCEL_OPTION);
                }
            });
        }
        return btnCancel;
    }

    /**
     * VIEW COMPONENT.
     *
     */
    private void populateFileFormatCBBox() {
        // The cast needs the combo box model to be a DefaultComboBoxModel. Adding the first
        // element to the empty model selects it, so ".csv" is the initial choice.
        DefaultComboBoxModel model = (DefaultComboBoxModel) cbxFileFormat.getModel();

        model.addElement(".csv");
        model.addElement(".txt");
    }

    /**
     * CONTROLLER COMPONENT.
     *
     */
    private boolean writeToFile(String fileName) {
        // Returns true only when every section was written and the provider closed without an
        // IOException. Any other outcome returns false after logging.
        boolean isExportSuccess = false;
        FileWriter fileWriter = null;
        FileProvider fileProvider = null;
        SectionFactory factory = new SectionFactory();
        int[] lengthsHeader = {COUNTRY_SEARCH_LENGTH, BANK_NAME_SEARCH_LENGTH, CITY_SEARCH_LENGTH, BRANCH_CODE_SEARCH_LENGTH};
        int[] lengthsDetails = {BANK_NAME_LENGTH, BRANCH_NAME_LENGTH, BRANCH_CODE_LENGTH, COUNTRY_LENGTH, CITY_LENGTH, PHYSICAL_ADDRESS_LENGTH};
        int[] lengthTrailer = {END_OF_REPORT_LENGTH, DATE_AND_TIME_LENGTH};

        // Sections are written in list order, header then details then trailer, and nextSection
        // moves between them.
        List<List<Column>> sections = new ArrayList<>();

        sections.add(factory.createSection(lengthsHeader));
        sections.add(factory.createSection(lengthsDetails));
        sections.add(factory.createSection(lengthTrailer));

        try {
            fileWriter = new FileWriter(fileName);
            if (CSVEXT.equals(fileFormat)) {
                fileProvider = new CsvFileFormatProvider(fileWriter, sections);
            } else {
                fileProvider = new FixedFileFormatProvider(fileWriter, sections);
            }

            // branchReportTO must be set before export. A null report, or a list element that is
            // not a BranchTO, raises an exception this method does not catch.
            BranchReportTO reportTO = getBranchReportTO();

            List list = reportTO.getBranches();
            BranchTO element = null;

            fileProvider.writeNext(new String[]{reportTO.getCountryNameSearch(), reportTO.getBankNameSearch(), reportTO.getCityNameSearch(), reportTO.getBranchCodeSearch()}, false);
            fileProvider.nextSection();
            // An empty branch list still yields a file holding just the header and the trailer.
            for (int i = 0; i < list.size(); i++) {
                element = (BranchTO) list.get(i);
                fileProvider.writeNext(new String[]{element.getBankName(), element.getBranchName(), element.getBranchCode(), element.getCountryName(), element.getCityName(), element.getPhysicalAddress()});
            }

            fileProvider.nextSection();
            DateFormat dateFormat = new SimpleDateFormat("ddMMyyyyHHmm");
            Date date = new Date();

            // The trailer is stamped with the moment of writing, formatted to the 12 characters
            // that DATE_AND_TIME_LENGTH allows.
            fileProvider.writeNext(new String[]{END_OF_REPORT, dateFormat.format(date)}, false);

            fileProvider.close();

            isExportSuccess = true;
        } catch (IOException ex) {
            isExportSuccess = false;
            Logger.getLogger(className).log(Level.SEVERE, "Problem occurred while exporting the file", ex);
            // Closes the provider if it was built, otherwise the bare writer if it was opened, so
            // a failure part-way through still releases the file. A failure while closing is only
            // logged.
            try {
                if (fileProvider == null) {
                    if (fileWriter != null) {
                        fileWriter.close();
                    }
                } else {
                    fileProvider.close();
                }
            } catch (IOException ioe) {
                Logger.getLogger(className).log(Level.SEVERE, "Problem occurred while exporting the file", ioe);
            }
        }
        return isExportSuccess;
    }

    /**
     * Nothing is fetched for this screen; the null result is passed on to
     * setInitializationDataOnScreen, which ignores it.
     */
    public Object fetchInitializationData() {
        return null;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // This is the only place the format combo box is filled, so the screen must reach this
        // step before Export is used.
        populateFileFormatCBBox();
    }

    public void notifyAction(String actionKey) {
    }

    /**
     * @return the fileFormat
     */
    public String getFileFormat() {
        return fileFormat;
    }

    /**
     * @param fileFormat the fileFormat to set
     */
    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    /**
     * @return the branchReportTO
     */
    public BranchReportTO getBranchReportTO() {
        return branchReportTO;
    }

    /**
     * @param branchReportTO the branchReportTO to set
     */
    public void setBranchReportTO(BranchReportTO branchReportTO) {
        this.branchReportTO = branchReportTO;
    }
}
