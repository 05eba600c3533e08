/*
 * A popup screen that lists the accounts of an agreement and lets the user pick some of them to
 * add as billing accounts. `fetchInitializationData` asks the flow controller for the agreement's
 * accounts, and `setInitializationDataOnScreen` turns each account not already in
 * `existingAccountKeys` into a table row. Each row is also kept in `dataListCache` and
 * `accountTOList`, in the same order. When the Add Selected navigation button fires,
 * `notifyAction` marks the chosen rows as fixed-fee, appends their accounts to
 * `fromAccountTOList`, and drops them from the cache and the table. A collapsible search panel
 * filters the table rows through `filterList`.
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

import za.co.sb.admin.cva.to.billingaccount.BillingAccountCRUDTO;
import za.co.sb.admin.to.account.AccountListTO;
import za.co.sb.admin.to.account.AccountTO;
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
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.country.CountryDetails;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class AddAccountPopup extends SelectFromAccountsPopup implements ScreenComponent {

    /**
     * Hyperlink for "Show Search Options"
     */
    protected SBI18NHyperLink searchLink;
    /**
     * Label for table
     */
    protected SBI18NLabel accountListLabel;
    /**
     * Scrollable table object
     */
    protected SBScrollableTable3 accountScTable;
    /**
     * Account Table
     */
    protected SBTable3 accountTable;
    /**
     * AddSelected Navigation Button
     */
    protected SBNavButton addBtn;
    /**
     * Select All Button
     */
    protected SBI18NButton selectAllBtn;
    /**
     * Close Button
     */
    protected SBNavButton closeBtn;
    /**
     * Owning Panel for the searchable component
     */
    protected AddAccountPopupSearchPanel searchPanel;
    /**
     * Layout constraints of the search panel
     */
    protected GridBagConstraints searchPanelConstraints;
    /**
     * Holds the search link and the search panel
     */
    protected JPanel searchOuterPanel;
    /**
     * Stored and returned through the accessors, but not read anywhere else in this class.
     */
    protected long agreementKey;
    /**
     * Used to show and hide the search option
     */
    protected boolean searchOptionsDisplayed = false;
    protected String accountFetchModelName;
    protected static final String TABLE_DESCRIPTOR = "che_accountList.xml";
    protected Box filler = Box.createHorizontalBox();
    protected String ScreenName = "";
    /**
     * Keys of accounts already attached; any account whose key is in this list is left out of the
     * table.
     */
    protected List<Long> existingAccountKeys = new ArrayList<Long>();
    protected Long customerKey;
    protected Long departmentKey;
    public String currencyCodeType = null;
    protected String countryBIC = null;
    protected AccountTO accountTO;
    /**
     * Unfiltered table rows, kept so that the search filters and the removal of added accounts can
     * work from the full list. Entries stay index-aligned with `accountTOList`.
     */
    protected List<Data> dataListCache = new ArrayList<Data>();
    protected List<AccountTO> aggrementAccountList;
    protected Long nominatedBillingAccountKey = null;
    protected List<AccountTO> fromAccountTOList = null;
    /**
     * Accounts behind the table rows, kept in the same order as `dataListCache`.
     * `prepareSelectedAccountData` reads it by model row index, so both lists must be appended and
     * removed together.
     */
    protected List<AccountTO> accountTOList = new ArrayList<AccountTO>(); // from the fetch
    protected BillingAccountCRUDTO billingAccountCRUDTO;

    
    @Override
    public AbstractCRUDTO getCRUDTO() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void initializeScreen() {
    }

    @Override
    public void notifyAction(String action) {
        // The action name matches the one given to the Add Selected button in `getAddBtn`. The
        // selected rows must be copied before they are removed, because removal changes the table
        // data and clears the selection the copy reads.
        if ("AddSelected".equals(action)) {
            prepareSelectedAccountData();
            setScreenName("AddAccountPopup");
            removeSelectedAccountsFromList();
        }
    }

    public void notifyReturn(String action) {
    }

    @Override
    public void setCRUDTO(TransferObject transferObject) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object fetchInitializationData() {

        // A fresh, empty transfer object is sent with the "CVAFetchAgreementAccount" request; the
        // flow controller's reply becomes the argument of `setInitializationDataOnScreen`.
        billingAccountCRUDTO = new BillingAccountCRUDTO();

        return FlowFactory.getInstance().getFlowController().getTO("CVAFetchAgreementAccount", billingAccountCRUDTO);
    }

    @Override
    public void setInitializationDataOnScreen(Object dataFromFetch) {

        // Expects the fetch result to be a non-null AccountListTO. A null result makes `list`
        // null, and the next line then fails.
        AccountListTO list = typeCast(dataFromFetch);

        setAggrementAccountList(list.getAccounts());

        AccountTO acc;
        List<Data> dataList = new ArrayList<Data>();
        if (list.getAccounts() != null) {
            // Builds one table row per account, using the column keys the table descriptor refers
            // to. The account key is stored as a string, and the country code is shown through its
            // display name.
            for (Iterator<AccountTO> listAccountTO = list.getAccounts().iterator(); listAccountTO.hasNext();) {
                acc = listAccountTO.next();

                Data data = new DataImpl();
                data.addValue("AccountNumber", acc.getDomesticAccountNumber());
                data.addValue("SerialNumber", acc.getSerialNumber());
                data.addValue("Bic", acc.getSwiftBicCode());
                data.addValue("SortCode", acc.getDomesticBranchIdentifier());
                data.addValue("CurrencyCode", acc.getCurrency());
                data.addValue("AccountName", acc.getAccountName());
                String country = CountryDetails.getInstance().getCountry(acc.getCountryCode()).getCountryName();
                data.addValue("CountryDisplayName", country);
                data.addValue("CountryCode", acc.getCountryCode());
                data.addValue("AccountKey", acc.getEntityKey().toString());


                // Every row carries the same nominated billing account key, or null if none was
                // set before this method ran.
                if (nominatedBillingAccountKey != null) {
                    data.addValue("NominatedBillingAccountKey", nominatedBillingAccountKey.toString());
                } else {
                    data.addValue("NominatedBillingAccountKey", null);
                }

                // The entity key is autoboxed to a Long, so `contains` compares by value; for
                // example, key 42 is skipped when the list holds 42L. Only rows that pass are
                // shown, cached and mirrored in `accountTOList`.
                if (!getExistingAccountKeys().contains(acc.getEntityKey().longValue())) {
                    dataList.add(data);
                    accountTOList.add(acc); //For accountTOList mapping
                }

                data = null;
            }

            // Rows are appended to the cache rather than replacing it, so `dataListCache` and
            // `accountTOList` stay aligned only if both were empty before this call.
            dataListCache.addAll(dataList); //For Search
            getAccountTable().getTableModel().setData(dataList);
            updateSelectAllButton();
            getSelectedAccountData();

        }

        // Runs even when the account list was null, so an empty table always shows the no-results
        // information message.
        if (getAccountTable().getRowCount() == 0) {
            SBMessage msg = new SBMessage(SBMessage.INFORMATION, "MSGnoMatchingResults");
            setMessage(msg);
        }
    }

    /**
     * This method collects the selected rows from the account list table and
     * copies them into a new list. It then passes that list to
     * setSelectedAccountData.
     */
    protected void prepareSelectedAccountData() {
        Data data;
        List<Data> selectedRows = new ArrayList<Data>();
        // The localized "fixed" fee label goes into the Fees column of each chosen row, while
        // `FEES_FIXED` is set on the matching AccountTO.
        String feesType = Internationalizer.getInstance().retrieveValue("INIfees.FIXED");

        // Model indexes are used, not view indexes, so the position still points at the right
        // entry of `accountTOList` when the table is sorted or filtered.
        for (int i : getAccountTable().getSelectedRowsOnModel()) {
            data = getAccountTable().getTableModel().getDataForRow(i);
            data.addValue("Fees", feesType); // Ensures that All Added are FIXED
            selectedRows.add(data);

            accountTOList.get(i).setFees(FEES_FIXED);
            // `fromAccountTOList` starts as null, so `setFromAccountTOList` must supply a list
            // before any account is added.
            fromAccountTOList.add(accountTOList.get(i));

        }

        setSelectedAccountData(selectedRows);
    }

    /**
     * Removes every cached row whose AccountNumber equals that of a selected row, together with
     * the account at the same index, then shows what is left. Two rows that share an account
     * number are both removed.
     */
    protected void removeSelectedAccountsFromList() {
        List<Data> dataListCacheTemp = getDataListCache();
        Data selectedData;
        for (int row : getAccountTable().getSelectedRows()) {
            selectedData = getAccountTable().getDataForRow(row);
            int index = 0;
            for (Iterator<Data> iterator = dataListCacheTemp.iterator(); iterator.hasNext(); index++) {
                Data data = iterator.next();
                if (data.getValue("AccountNumber").equals(selectedData.getValue("AccountNumber"))) {
                    iterator.remove();
                    // Post-decrementing the index balances the loop's increment, so the index
                    // keeps following the iterator after the removal shifts both lists left.
                    accountTOList.remove(index--);
                }
            }
        }
        getAccountTable().setData(dataListCacheTemp);
        // The fields are read directly, so `initializeAndLayoutComponents` must already have
        // created both buttons.
        if (getAccountTable().getRowCount() == 0) {
            addBtn.setEnabled(false);
            selectAllBtn.setEnabled(false);
        }
    }

    @Override
    protected void toggleSearchOptions() {
        // The link text and the panel's visibility follow the flag; `revalidate` makes the layout
        // recompute the space the shown or hidden panel takes.
        searchOptionsDisplayed = !searchOptionsDisplayed;
        if (searchOptionsDisplayed) {
            getSearchLink().setText("INIhideSearchOptions");
            getSearchPanel().setVisible(true);
        } else {
            getSearchLink().setText("INIshowSearchOptions");
            getSearchPanel().setVisible(false);
        }

        revalidate();
    }

    @Override
    public void initializeAndLayoutComponents() {
        // Search link and hidden search panel go north, the account list label and scrolling table
        // go in the centre, and a two-cell button row goes south. Select All and Add Selected sit
        // on the left cell and Close on the right.
        setLayout(new BorderLayout());

        searchOuterPanel = new JPanel(new GridBagLayout());
        searchOuterPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));

        // Add show search options link
        GridBagConstraints linkConstraints = new GridBagConstraints();
        linkConstraints.gridx = 0;
        linkConstraints.gridy = 0;
        linkConstraints.gridwidth = 1;
        linkConstraints.gridheight = 1;
        linkConstraints.weightx = 1.0;
        linkConstraints.anchor = GridBagConstraints.WEST;

        searchOuterPanel.add(getSearchLink(), linkConstraints);

        // Outer Search Panel
        searchPanelConstraints = new GridBagConstraints();
        searchPanelConstraints.gridx = 0;
        searchPanelConstraints.gridy = 1;
        searchPanelConstraints.gridheight = 2;
        searchPanelConstraints.gridwidth = 1;
        searchPanelConstraints.weightx = 1.0;
        searchPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        searchPanelConstraints.anchor = GridBagConstraints.WEST;

        searchOuterPanel.add(getSearchPanel(), searchPanelConstraints);
        // The search panel starts hidden to match `searchOptionsDisplayed` being false;
        // `toggleSearchOptions` shows it.
        getSearchPanel().setVisible(false);

        add(searchOuterPanel, BorderLayout.NORTH);

        JPanel centerPanel = new JPanel(new BorderLayout());

        JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 7, 0));
        labelPanel.add(getAccountListLabel());
        centerPanel.add(labelPanel, BorderLayout.NORTH);

        centerPanel.add(getAccountScTable(), BorderLayout.CENTER);
        add(centerPanel, BorderLayout.CENTER);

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

        accountFetchModelName = modelName;
    }

    /**
     * Called via the search panel. This filters the table based
     * on the search parameters passed in from the search panel
     *
     * @param accountNumber the account number search parameter
     * @param accountName the account name search parameter
     */
    @Override
    void filterList(String accountNumber, String accountName) {
        // Builds one RowFilter per search term that is not blank after trimming; when both terms
        // are blank, the list stays empty.
        List<RowFilter<SBTableModel3, Integer>> filters = new ArrayList<RowFilter<SBTableModel3, Integer>>();
        if (!accountNumber.trim().equals("")) {
            filters.add(new RowFilter<SBTableModel3, Integer>() {
                @Override
                public boolean include(RowFilter.Entry<? extends SBTableModel3, ? extends Integer> entry) {
                    String filter = (String) entry.getModel().getAbsoluteValueAt(entry.getIdentifier().intValue(), "AccountNumber");
                    // The account number match is case-sensitive and checks for a substring, using
                    // the text as typed: "123" matches "001234".
                    return filter.contains(accountNumber);
                }
            });
        }
        if (!accountName.trim().equals("")) {
            filters.add(new RowFilter<SBTableModel3, Integer>() {
                @Override
                public boolean include(RowFilter.Entry<? extends SBTableModel3, ? extends Integer> entry) {
                    String filter = (String) entry.getModel().getAbsoluteValueAt(entry.getIdentifier().intValue(), "AccountName");
                    // Both sides are lower-cased, so "smith" matches "J SMITH".
                    return filter.toLowerCase().contains(accountName.toLowerCase());
                }
            });
        }

        getAccountTable().filter(filters);
        // Refreshes the Select All state and clears the old message before checking whether the
        // filter left any rows.
        updateSelectAllButton();
        resetMessage();
        if (getAccountTable().getRowCount() == 0) {
            SBMessage msg = new SBMessage(SBMessage.INFORMATION, "MSGnoMatchingResults");
            setMessage(msg);
        }
    }

    /**
     * 
     * @return the hyperlink for showing the search option
     */
    @Override
    protected SBI18NHyperLink getSearchLink() {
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
     * 
     * @return the Account List Table
     */
    @Override
    protected SBTable3 getAccountTable() {
        if (accountTable == null) {
            // Column layout comes from the descriptor resource loaded through the thread's context
            // class loader.
            accountTable = new SBTable3(Thread.currentThread().getContextClassLoader().getResourceAsStream(TABLE_DESCRIPTOR));
            accountTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                @Override
                public void valueChanged(ListSelectionEvent listSelectionevent) {
                    // Add Selected is enabled exactly when at least one row is selected.
                    if (accountTable.getSelectionModel().isSelectionEmpty()) {
                        getAddBtn().setEnabled(false);
                    } else {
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

    /**
     * 
     * @return scrollable account table
     */
    protected SBScrollableTable3 getAccountScTable() {
        if (accountScTable == null) {
            accountScTable = new SBScrollableTable3(getAccountTable());
        }
        return accountScTable;
    }

    /**
     * Add Selected Button
     *
     * @return Add Selected Button
     */
    public SBNavButton getAddBtn() {
        if (addBtn == null) {
            // "AddSelected" is the action name that `notifyAction` reacts to; the button stays
            // disabled until the table selection listener enables it.
            addBtn = new SBNavButton("AddSelected", "INIaddSelected");
            addBtn.setEnabled(false);
        }
        return addBtn;
    }

    @Override
    public SBI18NButton getSelectAllBtn() {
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
     * Enables Select All only while the table shows rows. It reads the field directly, so it needs
     * `getSelectAllBtn` to have run first.
     */
    private void updateSelectAllButton() {
        boolean enabled = getAccountTable().getRowCount() != 0;
        selectAllBtn.setEnabled(enabled);
    }

    /**
     * 
     * @return Close button for exiting the popup
     */
    @Override
    protected SBNavButton getCloseBtn() {
        if (closeBtn == null) {
            closeBtn = new SBNavButton("Close", "INIclose");
        }
        return closeBtn;
    }

    private AddAccountPopupSearchPanel getSearchPanel() {
        if (searchPanel == null) {
            // The search panel keeps this popup so that it can call back into `filterList`, and it
            // is built at once so its components exist before it is laid out.
            searchPanel = new AddAccountPopupSearchPanel(this);
            searchPanel.initialize();
        }
        return searchPanel;
    }

    protected SBI18NLabel getAccountListLabel() {
        if (accountListLabel == null) {
            accountListLabel = new SBI18NLabel("INIaccountList");
            Font accountListFont = accountListLabel.getFont();
            filler.add(Box.createHorizontalStrut(550));
            // Keeps the label's font family but makes it bold at 11 points.
            accountListLabel.setFont(new Font(accountListFont.getName(), Font.BOLD, 11));
        }
        return accountListLabel;
    }

    /**
     * 
     * @return the name used in the fetch configuration for the model used to
     * fetch accounts
     */
    public String getAccountFetchModelName() {
        return accountFetchModelName;
    }

    protected long getAgreementKey() {
        return agreementKey;
    }

    protected void setAgreementKey(long agreementKey) {
        this.agreementKey = agreementKey;
    }

    @Override
    public String getScreenName() {
        return ScreenName;
    }

    @Override
    public void setScreenName(String screenName) {
        this.ScreenName = screenName;
    }

    /**
     * Unchecked cast: a wrong type is only caught at the caller's assignment, as a
     * ClassCastException; null is passed through unchanged.
     */
    public static <T extends TransferObject> T typeCast(Object toObj) {
        if (toObj == null) {
            return null;
        }
        return (T) toObj;
    }

    @Override
    public List<Long> getExistingAccountKeys() {
        return existingAccountKeys;
    }

    @Override
    public void setExistingAccountKeys(List<Long> existingAccountKeys) {
        this.existingAccountKeys = existingAccountKeys;
    }

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public Long getDepartmentKey() {
        return departmentKey;
    }

    public void setDepartmentKey(Long departmentKey) {
        this.departmentKey = departmentKey;
    }

    public AccountTO getAccountTO() {
        return accountTO;
    }

    public void setaccountTO(AccountTO accountTO) {
        this.accountTO = accountTO;
    }

    @Override
    public List<Data> getDataListCache() {
        return dataListCache;
    }

    @Override
    public void setDataListCache(List<Data> dataListCache) {
        this.dataListCache = dataListCache;
    }

    @Override
    public List<AccountTO> getAggrementAccountList() {
        return aggrementAccountList;
    }

    @Override
    public void setAggrementAccountList(List<AccountTO> aggrementAccountList) {
        this.aggrementAccountList = aggrementAccountList;
    }

    @Override
    public Long getNominatedBillingAccountKey() {
        return nominatedBillingAccountKey;
    }

    @Override
    public void setNominatedBillingAccountKey(Long nominatedBillingAccountKey) {
        this.nominatedBillingAccountKey = nominatedBillingAccountKey;
    }

    public String getCurrencyCodeType() {
        return currencyCodeType;
    }

    public void setCurrencyCodeType(String currencyCodeType) {
        this.currencyCodeType = currencyCodeType;
    }

    public String getCountryBIC() {
        return countryBIC;
    }

    public void setCountryBIC(String countryBIC) {
        this.countryBIC = countryBIC;
    }

    @Override
    public List<AccountTO> getFromAccountTOList() {
        return fromAccountTOList;
    }

    @Override
    public void setFromAccountTOList(List<AccountTO> fromAccountTOList) {
        this.fromAccountTOList = fromAccountTOList;
    }
}
