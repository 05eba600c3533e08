/*
 * Shows an agreement's accounts that are not yet billing accounts in a table, and lets the user
 * filter them, select them and add them. setInitializationDataOnScreen turns each fetched
 * AccountTO into a row keyed by column name and skips entity keys already in existingAccountKeys.
 * It keeps both the rows (dataListCache) and the matching AccountTOs (accountTOList). On the
 * "AddAccounts" action, the selected rows become selected account data and NominatedAccountTOs
 * appended to billingAccountTOList, and are then dropped from the cache and the table.
 * initializeAndLayoutComponents must run before data is loaded or filtered, and
 * billingAccountTOList must be set before an add.
 */
package za.co.sb.admin.client.cva.billingaccounts.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.RowFilter;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import za.co.sb.admin.to.account.AccountListTO;
import za.co.sb.admin.to.account.AccountTO;
import za.co.sb.admin.to.account.NominatedAccountTO;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.utils.country.CountryDetails;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * This class will display all the existing accounts from the agreement in a table structure,
 * When the user highlights one or more rows and press the addBtn these selected accounts will be
 * added to the billing accounts.
 */
@SuppressWarnings("squid:CallToDeprecatedMethod")
public class BillingSelectAccountsPopup extends BillingAccountPanel implements ScreenComponent {

    private SBI18NHyperLink searchLink;
    private SBI18NLabel accountListLabel;
    private SBScrollableTable3 accountScTable;
    private SBTable3 accountTable;
    private SBI18NButton addBtn;
    /**
     * Protected so subclasses can reach it, but updateSelectAllButton reads this field directly,
     * so it must already exist (via getSelectAllBtn) before any row count change.
     */
    protected SBI18NButton selectAllBtn;
    private SBNavButton closeBtn;
    private AccountSearchPanel searchPanel;
    private GridBagConstraints searchPanelConstraints;
    private JPanel searchOuterPanel;
    /**
     * Only stored and returned through the protected accessors; nothing in this class reads it.
     */
    private long agreementKey;
    /**
     * Starts false to match the initially hidden search panel and the "show" link text;
     * toggleSearchOptions flips it.
     */
    private boolean searchOptionsDisplayed = false;
    private String accountFetchModelName;
    /**
     * Column descriptor for the account table, loaded from the classpath through the thread's
     * context class loader.
     */
    private static final String TABLE_DESCRIPTOR = "che_accountList.xml";
    private Box filler = Box.createHorizontalBox();
    /**
     * Entity keys treated as already billing accounts: rows with these keys are skipped on load,
     * and each added account's key is appended here.
     */
    private List<Long> existingAccountKeys = new ArrayList<>();
    /**
     * Holds every row loaded so far. removeSelectedAccountsFromList edits this list in place and
     * pushes it back into the table.
     */
    private List<Data> dataListCache = new ArrayList<>();
    /**
     * Starts null, so a list must be supplied through setBillingAccountTOList before an add,
     * because prepareSelectedAccountData appends to it.
     */
    private List<NominatedAccountTO> billingAccountTOList = null;
    /**
     * The AccountTOs behind the loaded rows, in load order. findAccountTO searches it to rebuild
     * the full account for a selected row.
     */
    private List<AccountTO> accountTOList = new ArrayList<>();

    @Override
    public AbstractCRUDTO getCRUDTO() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void initializeScreen() {
        // Currently nothing is required here
    }

    /**
     * Order matters: prepareSelectedAccountData reads the current selection before
     * removeSelectedAccountsFromList resets the table data, which would otherwise lose the
     * selection.
     */
    public void notifyAction(String action) {
        if ("AddAccounts".equals(action)) {
            prepareSelectedAccountData();
            removeSelectedAccountsFromList();
        }
    }

    public void notifyReturn(String action) {
    }

    @Override
    public void setCRUDTO(TransferObject transferObject) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The result is expected to be an AccountListTO, because setInitializationDataOnScreen casts
     * its argument to that type.
     */
    public Object fetchInitializationData() {
        return FlowFactory.getInstance().getFlowController().getTO("CVAFetchBillingAccount");
    }

    /**
     * Builds one row per fetched account, keeps only accounts whose key is not in
     * existingAccountKeys, and shows them. For example, with 3 fetched accounts and one key
     * already existing, 2 rows are shown and 2 AccountTOs are kept. The empty-table message is
     * still set when the account list is null.
     */
    @SuppressWarnings("unchecked")
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        AccountListTO list = (AccountListTO) dataFromFetch;
        List<Data> dataList = new ArrayList<>();

        if (list.getAccounts() != null) {
            for (Object item : list.getAccounts()) {
                AccountTO acc = (AccountTO) item;
                Data data = new DataImpl();
                data.addValue("AccountNumber", acc.getDomesticAccountNumber());
                data.addValue("SerialNumber", acc.getSerialNumber());
                data.addValue("Bic", acc.getSwiftBicCode());
                data.addValue("SortCode", acc.getDomesticBranchIdentifier());
                data.addValue("CurrencyCode", acc.getCurrency());
                data.addValue("AccountName", acc.getAccountName());
                // Resolves the display name from the account's country code. The raw code is also
                // stored so both are available per row.
                String country = CountryDetails.getInstance().getCountry(acc.getCountryCode()).getCountryName();
                data.addValue("CountryDisplayName", country);
                data.addValue("CountryCode", acc.getCountryCode());
                // Stored as a string. prepareSelectedAccountData parses it back with Long.valueOf,
                // and findAccountTO compares it with the entity key's toString.
                data.addValue("AccountKey", acc.getEntityKey().toString());

                // The row and its AccountTO are added together, so accountTOList and the shown
                // rows stay in step.
                if (!getExistingAccountKeys().contains(acc.getEntityKey())) {
                    dataList.add(data);
                    accountTOList.add(acc);
                }
            }

            // Appends rather than replaces, so a second load adds its rows to those already
            // cached.
            dataListCache.addAll(dataList);
            getAccountTable().getTableModel().setData(dataList);
            updateSelectAllButton();
            getSelectedAccountData();
        }

        // Runs after the accounts block, so a null account list or a fully excluded one both end
        // with the no-results information message.
        if (getAccountTable().getRowCount() == 0) {
            SBMessage msg = new SBMessage(SBMessage.INFORMATION, "MSGnoMatchingResults");
            setMessage(msg);
        }
    }

    @SuppressWarnings("unchecked")
    private void prepareSelectedAccountData() {
        setSelectedAccountData(new ArrayList<Data>());

        // Model indices, not view indices, so the rows read from the model are the selected ones
        // while a filter or sort is active.
        for (int index : getAccountTable().getSelectedRowsOnModel()) {

            Data data = getAccountTable().getTableModel().getDataForRow(index);
            data.addValue("NonTransactional", "false");
            data.addValue("Action", "Select from accounts");
            getSelectedAccountData().add(data);
            // Recording the key means a later setInitializationDataOnScreen leaves this account
            // out.
            getExistingAccountKeys().add(Long.valueOf(data.getValue("AccountKey")));

            NominatedAccountTO naminatedAccountTO = new NominatedAccountTO();
            // The row key came from an AccountTO added to accountTOList at load, so loaded rows
            // find their account here.
            copyAccountFields(findAccountTO(data.getValue("AccountKey")), naminatedAccountTO);

            billingAccountTOList.add(naminatedAccountTO);
        }

        setSelectedAccountData(getSelectedAccountData());
    }

    /*
     * Returns the loaded account whose entity key matches the given row key.
     */
    private AccountTO findAccountTO(String accountKey) {
        for (AccountTO accountTO : accountTOList) {
            if (accountTO.getEntityKey().toString().equals(accountKey)) {
                return accountTO;
            }
        }
        return null;
    }

    /*
     * Copies the account fields onto the nominated account.
     */
    private static void copyAccountFields(final AccountTO accountTO, final NominatedAccountTO naminatedAccountTO) {
        naminatedAccountTO.setAccountName(accountTO.getAccountName());
        naminatedAccountTO.setAccountNickname(accountTO.getAccountNickname());
        naminatedAccountTO.setBankGroupId(accountTO.getBankGroupId());
        naminatedAccountTO.setAuthoriseStatus(accountTO.getAuthoriseStatus());
        naminatedAccountTO.setCountryCode(accountTO.getCountryCode());
        naminatedAccountTO.setCountryCode(accountTO.getCountryCode());
        naminatedAccountTO.setCurrency(accountTO.getCurrency());
        naminatedAccountTO.setDomesticAccountNumber(accountTO.getDomesticAccountNumber());
        naminatedAccountTO.setDomesticBankIdentifier(accountTO.getDomesticBankIdentifier());
        naminatedAccountTO.setDomesticBranchIdentifier(accountTO.getDomesticBranchIdentifier());
        naminatedAccountTO.setInternationalAccountNumber(accountTO.getInternationalAccountNumber());
        naminatedAccountTO.setReportingCycle(accountTO.getReportingCycle());
        naminatedAccountTO.setReportingFormat(accountTO.getReportingFormat());
        naminatedAccountTO.setStatus(accountTO.getStatus());
        naminatedAccountTO.setSuspended(accountTO.isSuspended());
        naminatedAccountTO.setSwiftBicCode(accountTO.getSwiftBicCode());
        naminatedAccountTO.setDomesticAccountNumber(accountTO.getDomesticAccountNumber());
        naminatedAccountTO.setSwiftBicCode(accountTO.getSwiftBicCode());
        naminatedAccountTO.setDomesticBranchIdentifier(accountTO.getDomesticBranchIdentifier());
        naminatedAccountTO.setCurrency(accountTO.getCurrency());
        naminatedAccountTO.setAccountName(accountTO.getAccountName());
        naminatedAccountTO.setCountryCode(accountTO.getCountryCode());
        naminatedAccountTO.setEntityKey(Long.valueOf(accountTO.getEntityKey().toString()));
        naminatedAccountTO.setAgreementAccountKey(accountTO.getAgreementAccountKey());
    }

    @SuppressWarnings("unchecked")
    private void removeSelectedAccountsFromList() {

        List<Data> dataListCacheTemp = getDataListCache();

        for (int selectedRow : getAccountTable().getSelectedRows()) {
            Data selectedData = getAccountTable().getDataForRow(selectedRow);
            for (Iterator<Data> iterator = dataListCacheTemp.iterator(); iterator.hasNext();) {
                Data data = iterator.next();
                if (data.getValue("AccountNumber").equals(selectedData.getValue("AccountNumber"))) {
                    iterator.remove();
                }
            }
        }

        getAccountTable().setData(dataListCacheTemp);

        // Only the empty case is handled here. With rows left, the selection listener still
        // decides the add button and the model listener the select-all button.
        if (getAccountTable().getRowCount() == 0) {
            addBtn.setEnabled(false);
            selectAllBtn.setEnabled(false);
        }

    }

    /**
     * Flips the flag, swaps the link text key between hide and show, and shows or hides the search
     * panel. revalidate makes the layout recompute now that the panel's visibility changed.
     */
    private void toggleSearchOptions() {
        // Toggle the search options
        searchOptionsDisplayed = !searchOptionsDisplayed;

        if (searchOptionsDisplayed) {
            // Display Search Options
            getSearchLink().setText("INIhideSearchOptions");
            getSearchPanel().setVisible(true);
        }
        else {
            // Hide Search Options
            getSearchLink().setText("PAY_INIshowSearchOptions");
            getSearchPanel().setVisible(false);
        }

        this.revalidate();
    }

    /**
     * Lays out three areas: the search link and panel at the top, the label and scrollable account
     * table in the centre, and the buttons at the bottom. The buttons sit in a two-cell grid, with
     * select-all and add on the left and close on the right.
     */
    public void initializeAndLayoutComponents() {

        setLayout(new BorderLayout());

        // add search link and panel
        searchOuterPanel = new JPanel(new GridBagLayout());
        searchOuterPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));

        GridBagConstraints linkConstraints = new GridBagConstraints();
        linkConstraints.gridx = 0;
        linkConstraints.gridy = 0;
        linkConstraints.gridwidth = 1;
        linkConstraints.gridheight = 1;
        linkConstraints.weightx = 1;
        linkConstraints.anchor = GridBagConstraints.NORTHWEST;

        searchOuterPanel.add(getSearchLink(), linkConstraints);

        searchPanelConstraints = new GridBagConstraints();
        searchPanelConstraints.gridx = 0;
        searchPanelConstraints.gridy = 1;
        // The panel sits below the link in the same column and spans two rows, stretched
        // horizontally.
        searchPanelConstraints.gridheight = 2;
        searchPanelConstraints.gridwidth = 1;
        searchPanelConstraints.weightx = 1;
        searchPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        searchPanelConstraints.anchor = GridBagConstraints.NORTHWEST;

        searchOuterPanel.add(getSearchPanel(), searchPanelConstraints);

        // Hidden at start to agree with searchOptionsDisplayed being false and the link showing
        // "show" text.
        getSearchPanel().setVisible(false);

        add(searchOuterPanel, BorderLayout.NORTH);

        // Add the account list table
        JPanel centerPanel = new JPanel(new BorderLayout());
        JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 7, 0));
        labelPanel.add(getAccountListLabel());
        centerPanel.add(labelPanel, BorderLayout.NORTH);
        centerPanel.add(getAccountScTable(), BorderLayout.CENTER);
        add(centerPanel, BorderLayout.CENTER);

        // Add the select all, add and close buttons
        JPanel buttonPanel = new JPanel(new GridLayout(1, 2));
        JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        leftPanel.add(getSelectAllBtn());
        leftPanel.add(getAddBtn());
        buttonPanel.add(leftPanel);

        JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        rightPanel.add(getCloseBtn());
        buttonPanel.add(rightPanel);
        add(buttonPanel, BorderLayout.SOUTH);

        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    }

    public void setAccountFetchModelName(String modelName) {
        this.accountFetchModelName = modelName;
    }

    /**
     * Adds one row filter per non-blank criterion and passes the list to the table. Blank checks
     * use the trimmed value, but matching uses the raw input. The account number match is a
     * case-sensitive substring, so "12" matches "0012345". The name match lowercases both sides.
     * Both arguments must be non-null.
     */
    void filterList(final String accountNumber, final String accountName) {
        List<RowFilter<SBTableModel3, Integer>> filters = new ArrayList<>();

        if (!accountNumber.trim().equals("")) {
            filters.add(new RowFilter<SBTableModel3, Integer>() {

                @Override
                public boolean include(RowFilter.Entry<? extends SBTableModel3, ? extends Integer> entry) {
                    // The entry identifier is the model row index, so the value is read from the
                    // model regardless of sorting.
                    String filter = (String) entry.getModel().getAbsoluteValueAt(entry.getIdentifier(), "AccountNumber");
                    return filter.contains(accountNumber);
                }
            });
        }

        if (!accountName.trim().equals("")) {
            filters.add(new RowFilter<SBTableModel3, Integer>() {

                @Override
                public boolean include(RowFilter.Entry<? extends SBTableModel3, ? extends Integer> entry) {
                    String filter = (String) entry.getModel().getAbsoluteValueAt(entry.getIdentifier(), "AccountName");
                    return filter.toLowerCase().contains(accountName.toLowerCase());
                }
            });
        }

        getAccountTable().filter(filters);
        updateSelectAllButton();
        // The old message is cleared first, so an earlier no-results notice disappears once the
        // filter matches rows again.
        resetMessage();
        if (getAccountTable().getRowCount() == 0) {
            SBMessage msg = new SBMessage(SBMessage.INFORMATION, "MSGnoMatchingResults");
            setMessage(msg);
        }
    }

    /**
     * Created lazily with the "show" text key. Each click toggles the search options.
     */
    private SBI18NHyperLink getSearchLink() {
        if (searchLink == null) {
            searchLink = new SBI18NHyperLink("PAY_INIshowSearchOptions");

            searchLink.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent actionEvent) {
                    toggleSearchOptions();
                }
            });
        }

        return searchLink;
    }

    /**
     * Built lazily from the descriptor. The selection listener enables the add button exactly when
     * some row is selected, and the model listener refreshes the select-all button on every model
     * change.
     */
    private SBTable3 getAccountTable() {
        if (accountTable == null) {
            accountTable = new SBTable3(Thread.currentThread().getContextClassLoader().getResourceAsStream(TABLE_DESCRIPTOR));

            accountTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

                @Override
                public void valueChanged(ListSelectionEvent event) {
                    if (BillingSelectAccountsPopup.this.accountTable.getSelectionModel().isSelectionEmpty()) {
                        getAddBtn().setEnabled(false);
                    }
                    else {
                        getAddBtn().setEnabled(true);
                    }
                }
            });

            accountTable.getTableModel().addTableModelListener(new TableModelListener() {

                @Override
                public void tableChanged(TableModelEvent tableModelEvent) {
                    updateSelectAllButton();
                }
            });
        }

        return accountTable;
    }

    private SBScrollableTable3 getAccountScTable() {
        if (accountScTable == null) {
            accountScTable = new SBScrollableTable3(getAccountTable());
        }

        return accountScTable;
    }

    /**
     * Its action key matches the one notifyAction handles. It starts disabled until the table's
     * selection listener sees a selected row.
     */
    private SBI18NButton getAddBtn() {
        if (addBtn == null) {
            addBtn = new SBNavButton("AddAccounts", "INIaddSelected");
            addBtn.setEnabled(false);
        }

        return addBtn;
    }

    /**
     * Starts disabled until updateSelectAllButton sees rows. A click selects all table rows, which
     * also enables the add button through the selection listener.
     */
    private SBI18NButton getSelectAllBtn() {
        if (selectAllBtn == null) {
            selectAllBtn = new SBI18NButton("INISelectAll");
            selectAllBtn.setEnabled(false);

            selectAllBtn.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent actionEvent) {
                    getAccountTable().selectAll();
                }
            });
        }

        return selectAllBtn;
    }

    /**
     * Enabled exactly when the table has at least one row, for example disabled after a filter
     * leaves 0 rows.
     */
    private void updateSelectAllButton() {
        boolean enabled = getAccountTable().getRowCount() == 0 ? false : true;
        selectAllBtn.setEnabled(enabled);
    }

    private SBNavButton getCloseBtn() {
        if (closeBtn == null) {
            closeBtn = new SBNavButton("Close", "INIclose");
        }

        return closeBtn;
    }

    /**
     * Created once with a reference back to this popup and initialised before first use.
     */
    private AccountSearchPanel getSearchPanel() {
        if (searchPanel == null) {
            searchPanel = new AccountSearchPanel(this);
            searchPanel.initialize();
        }

        return searchPanel;
    }

    /**
     * Keeps the default font family but makes it bold at size 11. The filler box also gets a
     * 550-pixel strut when the label is first created.
     */
    private SBI18NLabel getAccountListLabel() {
        if (accountListLabel == null) {
            accountListLabel = new SBI18NLabel("INIaccountList");
            Font accountListFont = accountListLabel.getFont();
            filler.add(Box.createHorizontalStrut(550));
            accountListLabel.setFont(new Font(accountListFont.getName(), Font.BOLD, 11));
        }

        return accountListLabel;
    }

    public String getAccountFetchModelName() {
        return accountFetchModelName;
    }

    protected long getAgreementKey() {
        return agreementKey;
    }

    protected void setAgreementKey(long agreementKey) {
        this.agreementKey = agreementKey;
    }

    /**
     * Returns the live list, which prepareSelectedAccountData appends to, so a caller's list
     * passed to the setter also receives the added keys.
     */
    public List<Long> getExistingAccountKeys() {
        return existingAccountKeys;
    }

    public void setExistingAccountKeys(List<Long> existingAccountKeys) {
        this.existingAccountKeys = existingAccountKeys;
    }

    public List<Data> getDataListCache() {
        return dataListCache;
    }

    public void setDataListCache(List<Data> dataListCache) {
        this.dataListCache = dataListCache;
    }

    /**
     * Returns the live list that each add action appends NominatedAccountTOs to.
     */
    public List<NominatedAccountTO> getBillingAccountTOList() {
        return billingAccountTOList;
    }

    public void setBillingAccountTOList(List<NominatedAccountTO> billingAccountTOList) {
        this.billingAccountTOList = billingAccountTOList;
    }

}
