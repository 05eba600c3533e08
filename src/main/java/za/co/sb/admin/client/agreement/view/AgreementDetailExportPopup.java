package za.co.sb.admin.client.agreement.view;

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

import za.co.sb.admin.to.agreement.AgreementDetailTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.fileformat.Column;
import za.co.sb.core.client.utils.fileformat.CsvFileFormatProvider;
import za.co.sb.core.client.utils.fileformat.FileProvider;
import za.co.sb.core.client.utils.fileformat.FixedFileFormatProvider;
import za.co.sb.core.client.utils.fileformat.SectionFactory;

/**
 * Exports a service agreement to a comma-separated or fixed-width text file the user picks: the
 * agreement's name and description, then its accounts and its services, each under a heading line.
 * Subclasses write the account and service lines.
 */
public abstract class AgreementDetailExportPopup extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;
    public static final String CSVEXT = ".csv";
    public static final String TXTEXT = ".txt";
    private static final int[] LENGTHS = { 30, 20, 34, 30, 12, 30, 12, 4 };

    private final Logger log = LoggerFactory.getLoggerComponent().getLogger(AgreementDetailExportPopup.class.getName());
    private final SBJComboBox cbxFileFormat = new SBJComboBox();
    private AgreementDetailTO agreementDetailTO;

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
        chooser.setFileFilter(new FileNameExtensionFilter(extension, extension.substring(1)));
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        if (!file.getName().endsWith(extension)) {
            file = new File(file.getPath() + extension);
        }
        if (writeToFile(file.getPath(), extension)) {
            FlowFactory.getInstance().getFlowController().fireAction("Close");
        } else {
            setMessage(new SBMessage(SBMessage.ERROR, "ERRexportFailed"));
        }
    }

    /** Writes the agreement in the format (.csv or .txt); false when the file cannot be written. */
    public boolean writeToFile(String fileName, String format) {
        List<List<Column>> sections = new ArrayList<List<Column>>();
        sections.add(new SectionFactory().createSection(LENGTHS));
        try {
            FileProvider provider = CSVEXT.equals(format) ? new CsvFileFormatProvider(new FileWriter(fileName), sections)
                    : new FixedFileFormatProvider(new FileWriter(fileName), sections);
            provider.writeNext(new String[] { "Agreement", "Description" });
            provider.writeNext(new String[] { agreementDetailTO.getAgreementName(), agreementDetailTO.getDescription() });
            provider.writeNext(new String[] { "Account name", "Account number", "IBAN", "Owner", "SWIFT/BIC", "Bank",
                    "Sort code", "Currency" });
            writeAccounts(agreementDetailTO, provider);
            provider.writeNext(new String[] { "Service", "Module", "Group", "Sub-services" });
            writeServicesAttributes(agreementDetailTO, provider);
            provider.close();
            return true;
        } catch (IOException | UncheckedIOException e) {
            log.log(Level.SEVERE, "Cannot export to " + fileName, e);
            return false;
        }
    }

    /** Writes a line an account of the agreement. */
    protected abstract void writeAccounts(AgreementDetailTO agreementDetailTO, FileProvider provider);

    /** Writes a line a banking service of the agreement. */
    protected abstract void writeServicesAttributes(AgreementDetailTO agreementDetailTO, FileProvider provider);

    public AgreementDetailTO getAgreementDetailTO() {
        return agreementDetailTO;
    }

    public void setAgreementDetailTO(AgreementDetailTO agreementDetailTO) {
        this.agreementDetailTO = agreementDetailTO;
    }

    public Object fetchInitializationData() {
        return null;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    public void notifyAction(String actionKey) {
    }
}
