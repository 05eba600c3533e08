package za.co.sb.admin.client.user.view;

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

import za.co.sb.admin.cva.to.customer.CVACustomerTO;
import za.co.sb.admin.to.person.PersonContactDetailsTO;
import za.co.sb.admin.to.person.PersonListTO;
import za.co.sb.admin.to.person.PersonTO;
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
 * Exports the details of a user, or of the users listed, to a comma-separated or fixed-width text
 * file the user picks; a bank's export also names each user's customers.
 */
public abstract class AbstractUserDetailsExportPopup extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;
    public static final String CSVEXT = ".csv";
    public static final String TXTEXT = ".txt";

    private final Logger log = LoggerFactory.getLoggerComponent().getLogger(getClass().getName());
    private final SBJComboBox cbxFileFormat = new SBJComboBox();
    private final List<PersonTO> persons = new ArrayList<PersonTO>();

    /** Whether the export is a bank's, which names the users' customers. */
    public abstract boolean isBVA();

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        SBPanel format = new SBPanel();
        format.setBorder(new SBI18NTitledBorder("INIexportFormatTypes"));
        format.add(new SBI18NLabel("INIstandardExportFormat"));
        cbxFileFormat.addItem(CSVEXT);
        cbxFileFormat.addItem(TXTEXT);
        format.add(cbxFileFormat);
        add(format, BorderLayout.CENTER);
        SBPanel buttons = new SBPanel(new FlowLayout(FlowLayout.RIGHT));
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

    /** Writes a header line and a line a user in the format (.csv or .txt); false when the file cannot be written. */
    public boolean writeToFile(String fileName, String format) {
        List<String> header = new ArrayList<String>(java.util.Arrays.asList("UserId", "Name", "IdentificationNumber",
                "Status", "Mobile", "Email", "City", "Designated", "SelfAdministrator"));
        if (isBVA()) {
            header.add("Customers");
        }
        int[] lengths = new int[header.size()];
        java.util.Arrays.fill(lengths, 24);
        List<List<Column>> sections = new ArrayList<List<Column>>();
        sections.add(new SectionFactory().createSection(lengths));
        try {
            FileProvider out = CSVEXT.equals(format) ? new CsvFileFormatProvider(new FileWriter(fileName), sections)
                    : new FixedFileFormatProvider(new FileWriter(fileName), sections);
            out.writeNext(header.toArray(new String[0]));
            for (PersonTO person : persons) {
                PersonContactDetailsTO contact = person.getPersonContactDetailsTO();
                List<String> line = new ArrayList<String>(java.util.Arrays.asList(person.getPersonID(),
                        person.getFirstName(), person.getIdentificationNumber(), person.getStatusDescription(),
                        contact == null ? "" : contact.getMobileNumber(), contact == null ? "" : contact.getEmailAddress(),
                        person.getCity(), String.valueOf(person.isDesignated()), String.valueOf(person.isSelfAdministrator())));
                if (isBVA()) {
                    StringBuilder customers = new StringBuilder();
                    if (person.getCustPersons() != null) {
                        for (CVACustomerTO customer : person.getCustPersons()) {
                            customers.append(customers.length() == 0 ? "" : " ").append(customer.getCustomerName());
                        }
                    }
                    line.add(customers.toString());
                }
                out.writeNext(line.toArray(new String[0]));
            }
            out.close();
            return true;
        } catch (IOException e) {
            log.log(Level.SEVERE, "Cannot export to " + fileName, e);
            return false;
        }
    }

    /** The user to export. */
    public void setPersonTO(PersonTO personTO) {
        persons.clear();
        persons.add(personTO);
    }

    /** The users to export. */
    public void setPersonListTO(PersonListTO personListTO) {
        persons.clear();
        persons.addAll(personListTO.getList());
    }

    public Object fetchInitializationData() {
        return null;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    public void notifyAction(String actionKey) {
    }
}
