package za.co.sb.admin.client.customer.roles.view;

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

import za.co.sb.admin.to.customerrole.CustomerRoleReportListTO;
import za.co.sb.admin.to.customerrole.CustomerRoleTO;
import za.co.sb.core.client.authentication.UserSingleton;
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
 * Exports the listed roles to a comma-separated or fixed-width text file the user picks. The bank's
 * variant (isBVA) names the customer in the heading; the customer's own administration does not.
 */
public class CustomerRoleExportPopup extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;
    public static final String CSVEXT = ".csv";
    public static final String TXTEXT = ".txt";
    private static final int[] LENGTHS = { 30, 45, 10, 35 };

    private final Logger log = LoggerFactory.getLoggerComponent().getLogger(CustomerRoleExportPopup.class.getName());
    private final SBJComboBox cbxFileFormat = new SBJComboBox();
    private CustomerRoleReportListTO cRListReportTO;

    public boolean isBVA() {
        return true;
    }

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

    /** Writes a heading (the search), a header line and a line a role in the format (.csv or .txt); false when the file cannot be written. */
    public boolean writeToFile(String fileName, String format) {
        List<List<Column>> sections = new ArrayList<List<Column>>();
        sections.add(new SectionFactory().createSection(LENGTHS));
        try {
            FileProvider out = CSVEXT.equals(format) ? new CsvFileFormatProvider(new FileWriter(fileName), sections)
                    : new FixedFileFormatProvider(new FileWriter(fileName), sections);
            if (isBVA()) {
                out.writeNext(new String[] { "Customer", UserSingleton.getCustomerDisplayCode(), "", "" });
            }
            out.writeNext(new String[] { "Role name search", cRListReportTO.getRoleNameSearch(), "", "" });
            out.writeNext(new String[] { "Role name", "Description", "Self-admin", "Status" });
            for (CustomerRoleTO role : cRListReportTO.getCustomerRolesList().getList()) {
                out.writeNext(new String[] { role.getRoleName(), role.getDescription(), role.getSelfAdminForReport(),
                        role.getStatusDescription() });
            }
            out.close();
            return true;
        } catch (IOException e) {
            log.log(Level.SEVERE, "Cannot export to " + fileName, e);
            return false;
        }
    }

    public void setCRListReportTO(CustomerRoleReportListTO cRListReportTO) {
        this.cRListReportTO = cRListReportTO;
    }

    public Object fetchInitializationData() {
        return null;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    public void notifyAction(String actionKey) {
    }
}
