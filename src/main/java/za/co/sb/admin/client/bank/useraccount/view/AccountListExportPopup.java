/*
 * Builds the export of an account list: createSections gives the provider one section of eight
 * column widths, and process writes a heading and then one line per account, in list order.
 * setBankingAccountsReportTO must be called before process, because process reads the accounts
 * from that field.
 */
package za.co.sb.admin.client.bank.useraccount.view;

import java.util.List;

import za.co.sb.admin.client.common.view.CommonExportPopup;
import za.co.sb.admin.to.account.AccountTO;
import za.co.sb.admin.to.account.BankingAccountsReportTO;
import za.co.sb.core.client.utils.fileformat.Column;
import za.co.sb.core.client.utils.fileformat.FileProvider;
import za.co.sb.core.client.utils.fileformat.SectionFactory;

/**
 * Exports the banking accounts that a list shows to a comma-separated or fixed-width text file the
 * user picks.
 */
public abstract class AccountListExportPopup extends CommonExportPopup {

    private static final long serialVersionUID = 1L;
    /**
     * One width per heading column, in the same order: account name 30, account number 16, serial
     * 12, owner 30, bank 24, sort code 10, SWIFT BIC 12 and account type 16.
     */
    private static final int[] LENGTHS = { 30, 16, 12, 30, 24, 10, 12, 16 };

    private BankingAccountsReportTO bankingAccountsReportTO;

    public void createSections(SectionFactory factory, List<List<Column>> sections) {
        sections.add(factory.createSection(LENGTHS));
    }

    /** Writes a header line and a line an account. */
    public void process(FileProvider out) {
        out.writeNext(new String[] { "Account name", "Account number", "Serial", "Account owner", "Bank", "Sort code",
                "SWIFT BIC", "Account type" });
        // Columns follow the heading order. An empty account list gives only the heading line.
        for (AccountTO account : bankingAccountsReportTO.getAccountList().getAccounts()) {
            out.writeNext(new String[] { account.getAccountName(), account.getAccountNumber(), account.getSerialNumber(),
                    account.getAccountOwner(), account.getBankName(), account.getSortCode(), account.getSwiftBicCode(),
                    account.getAccountType() });
        }
    }

    public BankingAccountsReportTO getBankingAccountsReportTO() {
        return bankingAccountsReportTO;
    }

    public void setBankingAccountsReportTO(BankingAccountsReportTO bankingAccountsReportTO) {
        this.bankingAccountsReportTO = bankingAccountsReportTO;
    }
}
