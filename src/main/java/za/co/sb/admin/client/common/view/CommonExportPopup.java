/*
 * Base for export popups that write data to a file the user chooses. The user picks .csv or .txt
 * in the combo and presses Export; chooseFileAndExport then asks for a file, adds the extension if
 * needed and calls writeToFile. writeToFile lets the subclass fill the column sections through
 * createSections, wraps a FileWriter in a CSV or fixed-width FileProvider built from those
 * sections, and has the subclass write its lines through process before closing. A successful
 * write fires Close to dismiss the popup; a failure leaves it open with an error message.
 */
package za.co.sb.admin.client.common.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.utils.fileformat.Column;
import za.co.sb.core.client.utils.fileformat.CsvFileFormatProvider;
import za.co.sb.core.client.utils.fileformat.FileProvider;
import za.co.sb.core.client.utils.fileformat.FixedFileFormatProvider;
import za.co.sb.core.client.utils.fileformat.SectionFactory;

/**
 * Export popup: the user picks a format (.csv or fixed-width .txt) and a file; the subclass lays out
 * the sections (createSections) and writes the lines (process).
 */
public abstract class CommonExportPopup extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = 1L;
    /**
     * These extensions are both the combo items and the format string passed to writeToFile.
     */
    public static final String CSVEXT = ".csv";
    public static final String TXTEXT = ".txt";

    private final SBJComboBox cbxFileFormat = new SBJComboBox();

    public abstract boolean isBVA();

    public abstract void process(FileProvider provider);

    public abstract void createSections(SectionFactory factory, List<List<Column>> sections);

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        SBPanel format = new SBPanel();
        format.setBorder(new SBI18NTitledBorder("INIexportFormatTypes"));
        format.add(new SBI18NLabel("INIstandardExportFormat"));
        cbxFileFormat.addItem(CSVEXT);
        cbxFileFormat.addItem(TXTEXT);
        format.add(cbxFileFormat);
        add(format, BorderLayout.CENTER);
        SBPanel buttons = new SBPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        SBI18NButton export = new SBI18NButton("INIexport");
        export.setName("Export");
        export.addActionListener(e -> chooseFileAndExport());
        buttons.add(export);
        buttons.add(new SBNavButton("Close", "INIcancel"));
        add(buttons, BorderLayout.SOUTH);
    }

    private void chooseFileAndExport() {
        String extension = (String) cbxFileFormat.getSelectedItem();
        JFileChooser chooser = new JFileChooser();
        // The filter description is the extension itself, and its suffix drops the dot, so .csv
        // filters on csv.
        chooser.setFileFilter(new FileNameExtensionFilter(extension, extension.substring(1)));
        // Cancelling or closing the dialog returns without writing anything or showing a message.
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        // Appends the chosen extension when the name lacks it. So report becomes report.csv, and
        // report.txt with .csv chosen becomes report.txt.csv.
        if (!file.getName().endsWith(extension)) {
            file = new File(file.getPath() + extension);
        }
        if (writeToFile(file.getPath(), extension)) {
            FlowFactory.getInstance().getFlowController().fireAction("Close");
        } else {
            setMessage(new SBMessage(SBMessage.ERROR, "ERRexportFailed"));
        }
    }

    /** Writes the subclass's lines in the format (.csv or .txt); false when the file cannot be written. */
    public boolean writeToFile(String fileName, String format) {
        List<List<Column>> sections = new ArrayList<List<Column>>();
        // Sections are rebuilt on every export, so the subclass fills a fresh list for each file.
        createSections(new SectionFactory(), sections);
        try {
            // Only the exact string .csv selects CSV; any other format, .txt included, is written
            // fixed width.
            FileProvider out = CSVEXT.equals(format) ? new CsvFileFormatProvider(new FileWriter(fileName), sections)
                    : new FixedFileFormatProvider(new FileWriter(fileName), sections);
            process(out);
            out.close();
            return true;
        } catch (IOException | UncheckedIOException e) {
            Logger.getLogger(CommonExportPopup.class.getName()).log(Level.SEVERE, "Cannot export to " + fileName, e);
            return false;
        }
    }

    /**
     * The popup loads no data: this returns null and setInitializationDataOnScreen ignores what it
     * is given.
     */
    public Object fetchInitializationData() {
        return null;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    public void notifyAction(String actionKey) {
    }
}
