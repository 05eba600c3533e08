/*
 * Search screen for the signed-in customer's user accounts. The user and role fields become a
 * query through getFilters, and the Search and Reset buttons fetch with it through a threaded
 * listener and show the result. The same fetch runs again when the screen is returned to, so the
 * list follows the current search. notifyAction picks out the selected row's account and key for
 * the action that follows, and Export and Print are enabled only while the list holds accounts.
 */
package za.co.sb.admin.client.customeruseraccount.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountListQueryTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountListTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

/**
 * The customer's user accounts, searched on the user and a role; a double click opens an account,
 * Create a new one, Export and Print the listed accounts (or the selected one).
 */
public class CustomerUserAccountListSearchPanel extends SBPanel {

    private static final long serialVersionUID = 1L;
    private final SBTextField txtUserName = new SBTextField("UserName");
    private final SBTextField txtRoleName = new SBTextField("RoleName");
    private final SBScrollableTable3 tblAccounts = new SBScrollableTable3(new SBTable3(
            Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_customerUserAccountListTable.xml")));
    /**
     * Kept as fields so that each fetch can enable or disable Export and Print.
     */
    private final SBNavButton btnExport = new SBNavButton("Export", "INIexport", 85, 22);
    private final SBNavButton btnPrint = new SBNavButton("Print", "INIprint", 85, 22);
    /**
     * Starts empty and is replaced by each fetch; notifyAction looks selected rows up in it.
     */
    private CustomerUserAccountListTO customerUserAccountListTO = new CustomerUserAccountListTO();
    private CustomerUserAccountTO customerUserAccountTO;
    private Long entityKey;
    private String screenStatus;
    private String customerUserAccountName;

    /** The module ("CVA") the panel serves; it lists the same accounts for each. */
    public CustomerUserAccountListSearchPanel(String screenType) {
    }

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        SBPanel search = CustomerUserAccountScreens.form("INIuser", txtUserName, "INIroleName", txtRoleName);
        search.setBorder(new SBI18NTitledBorder("INIsearchUserAccounts"));
        SBPanel searchButtons = new SBPanel();
        searchButtons.setLayout(new FlowLayout(FlowLayout.LEFT));
        searchButtons.add(button("Search", false));
        searchButtons.add(button("Reset", true));
        SBPanel top = new SBPanel();
        top.setLayout(new BorderLayout());
        top.add(search, BorderLayout.CENTER);
        top.add(searchButtons, BorderLayout.SOUTH);
        add(top, BorderLayout.NORTH);
        add(tblAccounts, BorderLayout.CENTER);
        SBPanel buttons = new SBPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(new SBNavButton("Create", "INIcreate", 85, 22));
        buttons.add(btnExport);
        buttons.add(btnPrint);
        add(buttons, BorderLayout.SOUTH);
    }

    /** Search fetches the accounts that match; Reset clears the search first. */
    private SBI18NButton button(String name, final boolean reset) {
        // The label key is built from the name, so Search gives "INIsearch" and Reset gives
        // "INIreset".
        SBI18NButton button = new SBI18NButton("INI" + name.toLowerCase(), 85, 22);
        button.setName(name);
        button.addActionListener(new ThreadedActionListener() {
            public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
                // For Reset the fields are emptied here, so a query built from them afterwards
                // carries no user or role filter.
                if (reset) {
                    txtUserName.setText("");
                    txtRoleName.setText("");
                }
                return true;
            }

            public Object performBackgroundTask(ThreadedActionContext actionContext) {
                // Only builds the query and fetches; the table is filled in updateScreen with the
                // result.
                return fetchInitializationData();
            }

            public void updateScreen(ThreadedActionContext actionContext) {
                setInitializationDataOnScreen(actionContext.getResultOfBackgroundTask());
            }
        });
        return button;
    }

    /** The search as a query of the signed-in user's customer. */
    public CustomerUserAccountListQueryTO getFilters() {
        CustomerUserAccountListQueryTO query = new CustomerUserAccountListQueryTO();
        query.setCustomerKey(UserSingleton.getCustomerKey());
        // Blank or space-only text becomes null so that the field does not narrow the search;
        // other text is sent trimmed, so "  abc " gives "abc".
        query.setUserName(txtUserName.getText().trim().isEmpty() ? null : txtUserName.getText().trim());
        query.setRoleName(txtRoleName.getText().trim().isEmpty() ? null : txtRoleName.getText().trim());
        return query;
    }

    public Object fetchInitializationData() {
        return CustomerUserAccountScreens.getTO("CustomerUserAccountList", getFilters());
    }

    /** Shows the accounts; says so when none match. */
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        customerUserAccountListTO = (CustomerUserAccountListTO) dataFromFetch;
        tblAccounts.getSBTable3().setData(CustomerUserAccountScreens.rows(customerUserAccountListTO.getList()));
        // Both buttons are disabled for an empty result, so neither can be pressed while no
        // accounts are listed.
        btnExport.setEnabled(!customerUserAccountListTO.getList().isEmpty());
        btnPrint.setEnabled(!customerUserAccountListTO.getList().isEmpty());
        // The old message is cleared before deciding whether to show the no-results note.
        resetMessage();
        if (customerUserAccountListTO.getList().isEmpty()) {
            setMessage(new SBMessage(SBMessage.INFORMATION, "MSGnoMatchingResults"));
        }
    }

    /** Every action hands on the selected account (none where no row is selected). */
    public void notifyAction(String actionKey) {
        int row = tblAccounts.getSBTable3().getSelectedRow();
        // Cleared first so that, with no row selected or no account matching the row's key, the
        // action carries no account.
        setCustomerUserAccountTO(null);
        setEntityKey(null);
        if (row != -1) {
            // The row's id is read as text and parsed, so the table data must hold the id as a
            // numeric String; the account is then found by that key rather than by its position in
            // the list.
            Long key = Long.valueOf((String) tblAccounts.getSBTable3().getDataForRow(row).getValue("id"));
            for (CustomerUserAccountTO account : customerUserAccountListTO.getList()) {
                // Every account is checked, so if two shared a key the last one would be kept.
                if (key.equals(account.getEntityKey())) {
                    setCustomerUserAccountTO(account);
                    setEntityKey(key);
                }
            }
        }
    }

    public void setupForNotifyReturn(String originalActionKey) {
        // The earlier message is cleared on coming back, before the list is fetched again.
        resetMessage();
    }

    /** Back from an account's screens the accounts are fetched again, with the same search. */
    @Override
    public Object fetchNotifyReturnData(String originalActionKey) {
        // Fetches with the search fields as they still stand.
        return fetchInitializationData();
    }

    @Override
    public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
        setInitializationDataOnScreen(dataFromFetch);
    }

    public String getScreenStatus() {
        return screenStatus;
    }

    public void setScreenStatus(String screenStatus) {
        this.screenStatus = screenStatus;
    }

    public CustomerUserAccountListTO getCustomerUserAccountListTO() {
        return customerUserAccountListTO;
    }

    public void setCustomerUserAccountListTO(CustomerUserAccountListTO customerUserAccountListTO) {
        this.customerUserAccountListTO = customerUserAccountListTO;
    }

    public CustomerUserAccountTO getCustomerUserAccountTO() {
        return customerUserAccountTO;
    }

    public void setCustomerUserAccountTO(CustomerUserAccountTO customerUserAccountTO) {
        this.customerUserAccountTO = customerUserAccountTO;
    }

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public String getCustomerUserAccountName() {
        return customerUserAccountName;
    }

    public void setCustomerUserAccountName(String customerUserAccountName) {
        this.customerUserAccountName = customerUserAccountName;
    }
}
