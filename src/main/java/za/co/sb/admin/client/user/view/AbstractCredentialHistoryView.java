/*
 * Builds a credential history screen for one person. A search panel switches its criteria between
 * a free text and the credential, state and date range; below it are a table of the changes found
 * and a table of the person's token orders. Both tables take their columns from XML table
 * descriptions and are filled with Data rows made from the transfer objects.
 * fetchInitializationData loads the full history and token orders into fields, and
 * setInitializationDataOnScreen then shows them, so they must run in that order;
 * searchCredentialHistory later reloads only the history. The person key must be set before any
 * fetch.
 */
package za.co.sb.admin.client.user.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;

import za.co.sb.admin.to.credentials.CredentialAndStateListQueryTO;
import za.co.sb.admin.to.credentials.CredentialHistoryFullTO;
import za.co.sb.admin.to.credentials.CredentialHistoryListQueryTO;
import za.co.sb.admin.to.credentials.CredentialHistoryListTO;
import za.co.sb.admin.to.credentials.CredentialHistoryTO;
import za.co.sb.admin.to.person.PersonListQueryTO;
import za.co.sb.admin.to.tokenorder.TokenOrderHistoryDetailedTO;
import za.co.sb.admin.to.tokenorder.TokenOrderListTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.calendar.SBCalendarDateRangePanel;
import za.co.sb.core.client.components.checkbox.SBI18NCheckbox;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.NavigationActionController;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table3.xml.Action;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.TransferObjectUtil;

/**
 * The history of a user's credentials: a search on a text, or with more options on the credential,
 * the state and a date range; the changes found in a table, and the user's token orders below.
 */
public abstract class AbstractCredentialHistoryView extends SBPanel {

    private static final long serialVersionUID = 1L;

    protected JComponent enclosingPane;
    protected SBPanel pnlMainCredentialHistorySearch;
    protected SBI18NButton resetBtn;
    protected SBI18NButton searchBtn;
    protected boolean moreSearchOptionSet;
    /**
     * Offered in the credential box. "PASSWORD" is also the value the table's action handler tests
     * for.
     */
    protected List<String> credentialsListTO = Arrays.asList("PASSWORD", "VASCOGO3");
    /**
     * The state codes offered in the state box; fetchStateListModel resets the list to the same
     * codes.
     */
    protected List<String> credentialStateListTO = Arrays.asList("A", "L", "P", "F", "T");
    protected SBScrollableTable3 tblCredentialHistory;
    protected CredentialHistoryListTO credentialHistoryListTO = new CredentialHistoryListTO();
    protected CredentialHistoryFullTO credentialHistoryFullTO;
    protected TokenOrderHistoryDetailedTO selectedHistoryTO;
    private SBScrollableTable3 tblTokenOrderHistory;
    private TokenOrderListTO tokenOrders;
    private SBJComboBox cbxCredential;
    private SBJComboBox cbxState;
    private SBCalendarDateRangePanel searchDate;
    private SBTextField searchText;
    private SBPanel criteria;
    /**
     * Sent with every history and token order query; history queries send a null key as 0.
     */
    private Long personKey;
    private Long entityKey;
    private TokenOrderHistoryDetailedTO deviceOrderHistoryTO;

    /** The path of the history table's XML. */
    public abstract String getCredHistoryTablePath();

    public abstract SBI18NButton getSearchBtn();

    protected abstract SBI18NButton getResetBtn();

    public abstract void notifyAction(String notifyAction);

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        pnlMainCredentialHistorySearch = new SBPanel(new BorderLayout());
        pnlMainCredentialHistorySearch.setBorder(new SBI18NTitledBorder("INIsearchCredentialHistory"));
        criteria = new SBPanel(new FlowLayout(FlowLayout.LEFT));
        SBI18NCheckbox more = new SBI18NCheckbox("INImoreOptions");
        // The criteria are rebuilt on each toggle. Choices in the hidden boxes are kept, but they
        // are not sent while the simple search is shown.
        more.addActionListener(e -> {
            setMoreSearchOptionSet(more.isSelected());
            layOutCriteria();
        });
        pnlMainCredentialHistorySearch.add(more, BorderLayout.NORTH);
        pnlMainCredentialHistorySearch.add(criteria, BorderLayout.CENTER);
        SBPanel buttons = new SBPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(getSearchBtn());
        buttons.add(getResetBtn());
        pnlMainCredentialHistorySearch.add(buttons, BorderLayout.SOUTH);
        // Lays out the simple text search first, because moreSearchOptionSet starts false and the
        // check box starts unticked.
        layOutCriteria();
        tblCredentialHistory = new SBScrollableTable3(new SBTable3(
                Thread.currentThread().getContextClassLoader().getResourceAsStream(getCredHistoryTablePath())));
        tblCredentialHistory.getSBTable3().setNavigationActionController(new NavigationActionController() {
            // Only the first of the selected rows decides which flow action fires.
            public void actionTriggeredOnTable(Action action, Collection<Data> selectedRows, SBAbstractTable3 source) {
                // a password's change opens the password history details, any other credential's the history details
                FlowFactory.getInstance().getFlowController().fireAction("PASSWORD".equals(
                        selectedRows.iterator().next().getValue("Credential")) ? "CredentialPasswordHistoryDoubleClick"
                                : "CredentialTokenHistoryDoubleClick");
            }
        });
        SBPanel tables = new SBPanel(new BorderLayout());
        tables.add(tblCredentialHistory, BorderLayout.CENTER);
        SBPanel orders = new SBPanel(new BorderLayout());
        orders.setBorder(new SBI18NTitledBorder("INItokenOrderHistory"));
        orders.add(getTblTokenOrderHistory(), BorderLayout.CENTER);
        // The fixed preferred height keeps the token order table short below the history table.
        orders.setPreferredSize(new Dimension(400, 110));
        tables.add(orders, BorderLayout.SOUTH);
        enclosingPane = new SBPanel(new BorderLayout());
        enclosingPane.add(pnlMainCredentialHistorySearch, BorderLayout.WEST);
        enclosingPane.setPreferredSize(new Dimension(900, 130));
        add(enclosingPane, BorderLayout.NORTH);
        add(tables, BorderLayout.CENTER);
        // Fills the boxes once they exist, leaving nothing chosen, so a search with more options
        // starts without a credential or state.
        populateCredentialAndStateReferenceList(credentialsListTO, credentialStateListTO);
    }

    private void layOutCriteria() {
        // Emptied first because the same panel holds either set of criteria; the boxes and fields
        // themselves are made once and reused.
        criteria.removeAll();
        if (moreSearchOptionSet) {
            criteria.add(new SBI18NLabel("INIcredential"));
            criteria.add(getCredential());
            criteria.add(new SBI18NLabel("INIstate"));
            criteria.add(getState());
            criteria.add(getSearchDate());
        } else {
            criteria.add(new SBI18NLabel("INIsearch"));
            criteria.add(getSearchText());
        }
        // Needed because the components change after the panel is shown; without these calls the
        // old criteria stay on screen until the next layout.
        criteria.revalidate();
        criteria.repaint();
    }

    /** Fills the credential and state boxes, with nothing chosen. */
    protected void populateCredentialAndStateReferenceList(List<String> credentials, List<String> states) {
        // Cleared before adding, so a repeated call does not list each entry twice.
        getCredential().removeAllItems();
        for (String credential : credentials) {
            getCredential().addItem(credential);
        }
        getCredential().setSelectedIndex(-1);
        getState().removeAllItems();
        for (String state : states) {
            getState().addItem(state);
        }
        getState().setSelectedIndex(-1);
    }

    /** The states the state box offers for the query's credential. */
    public void fetchStateListModel(CredentialAndStateListQueryTO credentialAndStateListQueryTO) {
        credentialStateListTO = Arrays.asList("A", "L", "P", "F", "T");
    }

    /** Fetches the person's whole history and token orders; may run off the Swing thread. */
    public Object fetchInitializationData() {
        fetchStateListModel(new CredentialAndStateListQueryTO());
        // An empty query has no criteria besides the person key, so the person's whole history is
        // fetched.
        credentialHistoryListTO = fetch(new CredentialHistoryListQueryTO());
        PersonListQueryTO query = new PersonListQueryTO();
        query.setPersonKey(personKey);
        // Kept in a field rather than returned, so setInitializationDataOnScreen must follow this
        // fetch to show it.
        tokenOrders = FlowFactory.getInstance().getFlowController().getTO("UserLinkedTokenOrder", query);
        return credentialHistoryListTO;
    }

    /** Shows what the last fetch found. */
    public void setInitializationDataOnScreen(Object data) {
        // The data argument is not used; both tables are filled from the fields that the fetch
        // set.
        showHistory();
        List<Data> rows = new ArrayList<Data>();
        if (tokenOrders != null && tokenOrders.getList() != null) {
            for (TokenOrderHistoryDetailedTO order : tokenOrders.getList()) {
                Data row = TransferObjectUtil.returnAsData(order);
                // The order date goes into the row as the text of its getTime() value, or null
                // when there is no date.
                row.addValue("OrderDate", order.getOrderDate() == null ? null : String.valueOf(order.getOrderDate().getTime()));
                rows.add(row);
            }
        }
        // With no orders, the table gets an empty list and shows no rows.
        getTblTokenOrderHistory().getSBTable3().setData(rows);
    }

    /** Searches the history on the criteria shown and shows what it finds. */
    protected void searchCredentialHistory() {
        CredentialHistoryListQueryTO query = new CredentialHistoryListQueryTO();
        if (moreSearchOptionSet) {
            // If a box has nothing chosen, null is sent for that criterion.
            query.setCredential((String) getCredential().getSelectedItem());
            query.setState((String) getState().getSelectedItem());
            try {
                // If the date range cannot be read, the search stops here and the table keeps its
                // previous rows.
                query.setFromDate(getSearchDate().getFromDate());
                query.setToDate(getSearchDate().getToDate());
            } catch (TanzaniteBusinessException e) {
                return;
            }
        } else if (!getSearchText().getText().trim().isEmpty()) {
            query.setSearchText(getSearchText().getText().trim());
        }
        credentialHistoryListTO = fetch(query);
        showHistory();
    }

    private CredentialHistoryListTO fetch(CredentialHistoryListQueryTO query) {
        // Every history query passes through here, so the person key is always set; a null key is
        // sent as 0.
        query.setPersonKey(personKey == null ? 0 : personKey.longValue());
        return FlowFactory.getInstance().getFlowController().getTO("CredentialHistoryList", query);
    }

    private void showHistory() {
        List<Data> rows = new ArrayList<Data>();
        // A null result or list empties the table instead of failing.
        if (credentialHistoryListTO != null && credentialHistoryListTO.getCredentialList() != null) {
            for (CredentialHistoryTO change : credentialHistoryListTO.getCredentialList()) {
                Data row = TransferObjectUtil.returnAsData(change);
                // Uses the same date-to-text conversion as the order table, under the Date key.
                row.addValue("Date", change.getDate() == null ? null : String.valueOf(change.getDate().getTime()));
                rows.add(row);
            }
        }
        tblCredentialHistory.getSBTable3().setData(rows);
    }

    public SBScrollableTable3 getTblTokenOrderHistory() {
        if (tblTokenOrderHistory == null) {
            // Built on first call from a fixed XML resource; initializeAndLayoutComponents places
            // it on the screen.
            tblTokenOrderHistory = new SBScrollableTable3(new SBTable3(
                    Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_userTokenOrderHistoryTable.xml")));
        }
        return tblTokenOrderHistory;
    }

    /** The token order whose history row is filled into it for the row's details. */
    public TokenOrderHistoryDetailedTO getDeviceOrderHistoryTO() {
        // Created empty on first call and reused after that, so callers always get the same object
        // to fill.
        if (deviceOrderHistoryTO == null) {
            deviceOrderHistoryTO = new TokenOrderHistoryDetailedTO();
        }
        return deviceOrderHistoryTO;
    }

    public SBJComboBox getCredential() {
        if (cbxCredential == null) {
            cbxCredential = new SBJComboBox();
            // The widths are 120 for the credential box, 60 for the short state codes and 187 for
            // the search text.
            UserUtilities.setSBComponetsDimension(cbxCredential, 120);
        }
        return cbxCredential;
    }

    public SBJComboBox getState() {
        if (cbxState == null) {
            cbxState = new SBJComboBox();
            UserUtilities.setSBComponetsDimension(cbxState, 60);
        }
        return cbxState;
    }

    public SBCalendarDateRangePanel getSearchDate() {
        if (searchDate == null) {
            searchDate = new SBCalendarDateRangePanel();
        }
        return searchDate;
    }

    public SBTextField getSearchText() {
        if (searchText == null) {
            searchText = new SBTextField("historySearchText");
            UserUtilities.setSBComponetsDimension(searchText, 187);
        }
        return searchText;
    }

    /**
     * Only sets the flag. layOutCriteria must run to show the matching criteria, as the check box
     * listener does.
     */
    public void setMoreSearchOptionSet(boolean moreSearchOptionSet) {
        this.moreSearchOptionSet = moreSearchOptionSet;
    }

    public void setPersonKey(Long personKey) {
        this.personKey = personKey;
    }

    public Long getPersonKey() {
        return personKey;
    }

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public CredentialHistoryFullTO getCredentialHistoryFullTO() {
        return credentialHistoryFullTO;
    }

    public void setCredentialHistoryFullTO(CredentialHistoryFullTO credentialHistoryFullTO) {
        this.credentialHistoryFullTO = credentialHistoryFullTO;
    }

    public TokenOrderHistoryDetailedTO getSelectedHistoryTO() {
        return selectedHistoryTO;
    }

    public void setSelectedHistoryTO(TokenOrderHistoryDetailedTO selectedHistoryTO) {
        this.selectedHistoryTO = selectedHistoryTO;
    }
}
