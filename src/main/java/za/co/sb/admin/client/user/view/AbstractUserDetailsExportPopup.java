/*
 * Writes one or more users to an export file. setPersonTO or setPersonListTO fills the persons
 * list. createSections defines a fixed-width layout with one column per header entry. process
 * writes a header line, then one line per user, and adds a Customers column when isBVA is true.
 * The header and the rows both ask isBVA, so the column count always matches.
 */
package za.co.sb.admin.client.user.view;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import za.co.sb.admin.client.common.view.CommonExportPopup;
import za.co.sb.admin.cva.to.customer.CVACustomerTO;
import za.co.sb.admin.to.person.PersonContactDetailsTO;
import za.co.sb.admin.to.person.PersonListTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.core.client.utils.fileformat.Column;
import za.co.sb.core.client.utils.fileformat.FileProvider;
import za.co.sb.core.client.utils.fileformat.SectionFactory;

/**
 * Exports the details of a user, or of the users listed, to a comma-separated or fixed-width text
 * file the user picks; a bank's export also names each user's customers.
 */
public abstract class AbstractUserDetailsExportPopup extends CommonExportPopup {

    private static final long serialVersionUID = 1L;

    /**
     * Replaced as a whole by either setter, never appended to.
     */
    private final List<PersonTO> persons = new ArrayList<PersonTO>();

    /** Whether the export is a bank's, which names the users' customers. */
    public abstract boolean isBVA();

    private List<String> header() {
        // Nine fixed columns, plus a tenth when isBVA is true.
        List<String> header = new ArrayList<String>(Arrays.asList("UserId", "Name", "IdentificationNumber", "Status",
                "Mobile", "Email", "City", "Designated", "SelfAdministrator"));
        if (isBVA()) {
            header.add("Customers");
        }
        return header;
    }

    public void createSections(SectionFactory factory, List<List<Column>> sections) {
        // Every column gets a width of 24, and the width count follows the header: 9 columns, or
        // 10 for a bank.
        int[] lengths = new int[header().size()];
        Arrays.fill(lengths, 24);
        sections.add(factory.createSection(lengths));
    }

    /** Writes a header line and a line a user. */
    public void process(FileProvider out) {
        // The header is always written first, even when there are no users.
        out.writeNext(header().toArray(new String[0]));
        for (PersonTO person : persons) {
            PersonContactDetailsTO contact = person.getPersonContactDetailsTO();
            // When a user has no contact details, mobile and email are written as empty text. The
            // two flags are written as "true" or "false", not as translated words.
            List<String> line = new ArrayList<String>(Arrays.asList(person.getPersonID(), person.getFirstName(),
                    person.getIdentificationNumber(), person.getStatusDescription(),
                    contact == null ? "" : contact.getMobileNumber(), contact == null ? "" : contact.getEmailAddress(),
                    person.getCity(), String.valueOf(person.isDesignated()), String.valueOf(person.isSelfAdministrator())));
            if (isBVA()) {
                StringBuilder customers = new StringBuilder();
                if (person.getCustPersons() != null) {
                    for (CVACustomerTO customer : person.getCustPersons()) {
                        // Customer names are joined with single spaces, with none before the
                        // first; a user with no customers gets an empty column.
                        customers.append(customers.length() == 0 ? "" : " ").append(customer.getCustomerName());
                    }
                }
                line.add(customers.toString());
            }
            out.writeNext(line.toArray(new String[0]));
        }
    }

    /** The user to export. */
    public void setPersonTO(PersonTO personTO) {
        // Clearing first means exporting one user drops any list set earlier.
        persons.clear();
        persons.add(personTO);
    }

    /** The users to export. */
    public void setPersonListTO(PersonListTO personListTO) {
        persons.clear();
        // The list's contents are copied, so later changes to the transfer object's list do not
        // affect this export.
        persons.addAll(personListTO.getList());
    }
}
