/*
 * Builds the export of one agreement in a fixed order: a two-column heading with the agreement's
 * name and description, the account heading, the subclass's account lines, the service heading,
 * and then the subclass's service lines. setAgreementDetailTO must be called before process,
 * because process reads the agreement from that field.
 */
package za.co.sb.admin.client.agreement.view;

import java.util.List;

import za.co.sb.admin.client.common.view.CommonExportPopup;
import za.co.sb.admin.to.agreement.AgreementDetailTO;
import za.co.sb.core.client.utils.fileformat.Column;
import za.co.sb.core.client.utils.fileformat.FileProvider;
import za.co.sb.core.client.utils.fileformat.SectionFactory;

/**
 * Exports a service agreement to a comma-separated or fixed-width text file the user picks: the
 * agreement's name and description, then its accounts and its services, each under a heading line.
 * Subclasses write the account and service lines.
 */
public abstract class AgreementDetailExportPopup extends CommonExportPopup {

    private static final long serialVersionUID = 1L;
    /**
     * Widths of the eight columns for fixed-width output, in the order of the account heading. For
     * example, IBAN gets 34 characters, the longest an IBAN can be, and currency gets 4.
     */
    private static final int[] LENGTHS = { 30, 20, 34, 30, 12, 30, 12, 4 };

    private AgreementDetailTO agreementDetailTO;

    public void createSections(SectionFactory factory, List<List<Column>> sections) {
        // Only one section is added, so the agreement, account and service lines all use these
        // same widths.
        sections.add(factory.createSection(LENGTHS));
    }

    /** Writes the agreement, its accounts and its services. */
    public void process(FileProvider provider) {
        provider.writeNext(new String[] { "Agreement", "Description" });
        provider.writeNext(new String[] { agreementDetailTO.getAgreementName(), agreementDetailTO.getDescription() });
        provider.writeNext(new String[] { "Account name", "Account number", "IBAN", "Owner", "SWIFT/BIC", "Bank",
                "Sort code", "Currency" });
        // The account heading is already written at this point, so writeAccounts should write only
        // account lines.
        writeAccounts(agreementDetailTO, provider);
        provider.writeNext(new String[] { "Service", "Module", "Group", "Sub-services" });
        // Called after the service heading; like writeAccounts, it should add data lines only.
        writeServicesAttributes(agreementDetailTO, provider);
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
}
