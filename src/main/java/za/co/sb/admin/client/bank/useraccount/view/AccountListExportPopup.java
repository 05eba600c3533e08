package za.co.sb.admin.client.bank.useraccount.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import za.co.sb.admin.to.account.AccountTO;
import za.co.sb.admin.to.account.BankingAccountsReportTO;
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
 * Exports the banking accounts that a list shows to a comma-separated or fixed-width text file the
 * user picks.
 */
public class AccountListExportPopup extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;
    public static final String CSVEXT = ".csv";
    public static final String TXTEXT = ".txt";
    private static final int[] LENGTHS = { 30, 16, 12, 30, 24, 10, 12, 16 };

    private final Logger log = LoggerFactory.getLoggerComponent().getLogger(AccountListExportPopup.class.getName());
    private final SBJComboBox cbxFileFormat = new SBJComboBox();
    private BankingAccountsReportTO bankingAccountsReportTO;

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

    /** Writes a header line and a line an account in the format (.csv or .txt); false when the file cannot be written. */
    public boolean writeToFile(String fileName, String format) {
        List<List<Column>> sections = new ArrayList<List<Column>>();
        sections.add(new SectionFactory().createSection(LENGTHS));
        try {
            FileProvider out = CSVEXT.equals(format) ? new CsvFileFormatProvider(new FileWriter(fileName), sections)
                    : new FixedFileFormatProvider(new FileWriter(fileName), sections);
            out.writeNext(new String[] { "Account name", "Account number", "Serial", "Account owner", "Bank", "Sort code",
                    "SWIFT BIC", "Account type" });
            for (AccountTO account : bankingAccountsReportTO.getAccountList().getAccounts()) {
                out.writeNext(new String[] { account.getAccountName(), account.getAccountNumber(), account.getSerialNumber(),
                        account.getAccountOwner(), account.getBankName(), account.getSortCode(), account.getSwiftBicCode(),
                        account.getAccountType() });
            }
            out.close();
            return true;
        } catch (IOException e) {
            log.log(Level.SEVERE, "Cannot export to " + fileName, e);
            return false;
        }
    }

    public BankingAccountsReportTO getBankingAccountsReportTO() {
        return bankingAccountsReportTO;
    }

    public void setBankingAccountsReportTO(BankingAccountsReportTO bankingAccountsReportTO) {
        this.bankingAccountsReportTO = bankingAccountsReportTO;
    }

    public Object fetchInitializationData() {
        return null;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    public void notifyAction(String actionKey) {
    }
}
