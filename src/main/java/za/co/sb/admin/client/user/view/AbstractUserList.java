/*
 * Searches the users and shows the results in a paging table. The quick field holds a user id.
 * Ticking the more-options box swaps in the subclass's search panel and disables the quick field.
 * Search and Reset both fetch the table's first page on a background task, and Reset clears both
 * inputs first. The paging table asks for its query through getListTransfertObjectForPagingTable,
 * which returns getFilters. Returning from another screen reloads the first page.
 */
package za.co.sb.admin.client.user.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.client.user.panels.AbstractSearchUserPanel;
import za.co.sb.admin.to.person.PersonListQueryTO;
import za.co.sb.admin.to.person.PersonListTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.checkbox.SBI18NCheckbox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.paging.PagingTableOwner;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.reference.to.CountryListTO;
import za.co.sb.core.reference.to.CountryTO;
import za.co.sb.core.to.ListQueryTransferObject;
import za.co.sb.core.to.TransferObject;

/**
 * A search of the users: a quick search on the user id, or with more options the search panel's
 * criteria; the matching users in a paging table, a double click opens one; Create, Export and
 * Print below.
 */
public abstract class AbstractUserList extends SBPanel implements ScreenComponent, PagingTableOwner {

    private static final long serialVersionUID = 1L;

    protected long customerKey;
    protected SBNavButton btnCreateUser;
    protected List<String> faps = new ArrayList<String>();
    protected AbstractSearchUserPanel searchUserPanel;
    protected PersonTO personTO;
    protected PersonListQueryTO personListQueryTO = new PersonListQueryTO();
    /**
     * True while the search panel is shown; set only by showMoreOptions.
     */
    protected boolean moreOptions;
    protected SBTextField nameField;
    protected List<PersonTO> personTOList;
    /**
     * Filled once, on the first call to getCountryMap.
     */
    private Map<String, String> countryMap;
    private PersonListTO personListTO;
    private String userName;
    private String screenMode;
    private SBPanel criteria;

    protected abstract SBNavButton getBtnCreateUser();

    protected abstract AbstractSearchUserPanel getSearchUserPanel();

    protected abstract SBScrollableTable3 getTableUserList();

    public abstract PersonListQueryTO getFilters();

    /** Whether Export and Print are for users with the list's permissions only. */
    protected abstract Boolean checkFapsForExportPrintBtn();

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        SBPanel search = new SBPanel(new BorderLayout());
        search.setBorder(new SBI18NTitledBorder("INIsearchUsers"));
        SBPanel quick = new SBPanel(new FlowLayout(FlowLayout.LEFT));
        // The field's name is quickUserId, and its width is set to 187.
        nameField = new SBTextField("quickUserId");
        UserUtilities.setSBComponetsDimension(nameField, 187);
        quick.add(new SBI18NLabel("INIuserId"));
        quick.add(nameField);
        SBI18NCheckbox more = new SBI18NCheckbox("INImoreOptions");
        more.setName("moreOptions");
        // Each tick or untick of the box calls showMoreOptions with the box's new state.
        more.addActionListener(e -> showMoreOptions(more.isSelected()));
        quick.add(more);
        search.add(quick, BorderLayout.NORTH);
        // Stays empty until more options are chosen; showMoreOptions swaps the search panel in and
        // out of it.
        criteria = new SBPanel(new BorderLayout());
        search.add(criteria, BorderLayout.CENTER);
        SBPanel searchButtons = new SBPanel(new FlowLayout(FlowLayout.LEFT));
        // Search and Reset share one builder; the boolean tells Reset to clear the inputs before
        // fetching.
        searchButtons.add(button("Search", "INIsearch", false));
        searchButtons.add(button("Reset", "INIreset", true));
        search.add(searchButtons, BorderLayout.SOUTH);
        add(search, BorderLayout.NORTH);
        add(getTableUserList(), BorderLayout.CENTER);
        SBPanel buttons = new SBPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(getBtnCreateUser());
        // When true, Export and Print are given the permission list holding SelfAdminPersonView;
        // otherwise they get no list.
        if (checkFapsForExportPrintBtn()) {
            List<String> listFaps = new ArrayList<String>();
            listFaps.add("SelfAdminPersonView");
            buttons.add(new SBNavButton("Export", "INIexport", listFaps));
            buttons.add(new SBNavButton("Print", "INIprint", listFaps));
        } else {
            buttons.add(new SBNavButton("Export", "INIexport"));
            buttons.add(new SBNavButton("Print", "INIprint"));
        }
        add(buttons, BorderLayout.SOUTH);
    }

    /** Shows or hides the search panel; with it shown its criteria are used. */
    protected void showMoreOptions(boolean show) {
        moreOptions = show;
        // The quick user id field is disabled while the full search panel is in use, and enabled
        // again when it is hidden.
        nameField.setEnabled(!show);
        // Everything is removed before the panel is added back, so ticking twice never adds it
        // twice.
        criteria.removeAll();
        if (show) {
            criteria.add(getSearchUserPanel(), BorderLayout.CENTER);
        }
        // Swing does not lay out again after children are added or removed, so revalidate and
        // repaint are needed to show the change.
        revalidate();
        repaint();
    }

    /** Search fetches the first page of the filters' matches; Reset empties the filters first. */
    private SBI18NButton button(String name, String key, boolean reset) {
        SBI18NButton button = new SBI18NButton(key);
        button.setName(name);
        button.addActionListener(new ThreadedActionListener() {
            public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
                resetMessage();
                // Reset clears the quick field and the search panel before the fetch, so the fetch
                // returns the first page with empty inputs. Returning true lets the background
                // task run.
                if (reset) {
                    nameField.setText("");
                    getSearchUserPanel().reset();
                }
                return true;
            }

            public Object performBackgroundTask(ThreadedActionContext actionContext) {
                // The table's paging component fetches the first page of rows.
                return getTableUserList().getSBPaginTable3().getFirstPage();
            }

            public void updateScreen(ThreadedActionContext actionContext) {
                // The fetched rows go through the same path as the screen's own initial data.
                setInitializationDataOnScreen(actionContext.getResultOfBackgroundTask());
            }
        });
        return button;
    }

    /** Loads the countries of the search panel's country box. */
    protected void fetchSearchDataCVA() {
        getCountryMap();
    }

    /** The countries by name, to their codes. */
    protected synchronized Map<String, String> getCountryMap() {
        // Synchronized so that concurrent callers load the countries only once. When two countries
        // share a name, the last code wins.
        if (countryMap == null) {
            countryMap = new HashMap<String, String>();
            CountryListTO countries = FlowFactory.getInstance().getFlowController().getTO("LoadCountries");
            for (CountryTO country : countries.getCountries()) {
                countryMap.put(country.getCountryName(), country.getCountryCode());
            }
        }
        return countryMap;
    }

    @SuppressWarnings("unchecked")
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // Expects a list of Data rows. The table gets the rows before the check, so an empty
        // result clears the table and shows a no-matching-results message.
        List<Data> rows = (List<Data>) dataFromFetch;
        getTableUserList().getSBPaginTable3().setPageData(rows);
        if (rows.isEmpty()) {
            setMessage(new SBMessage(SBMessage.INFORMATION, "MSGnoMatchingResults"));
        }
    }

    /** Back from a user's screens: the list is fetched again. */
    public Object fetchNotifyReturnData(String originalActionKey) {
        // Fetches the first page again, and setNotifyReturnDataOnScreen then shows it.
        return getTableUserList().getSBPaginTable3().getFirstPage();
    }

    public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
        setInitializationDataOnScreen(dataFromFetch);
    }

    public ListQueryTransferObject getListTransfertObjectForPagingTable() {
        return getFilters();
    }

    public List<Data> preParseDataForPagingTable(List<Data> dataList) {
        // The rows pass to the table unchanged.
        return dataList;
    }

    public TransferObject fetchReportTO(Object objectFromSetup, String action) {
        return null;
    }

    public PersonTO getPersonTO() {
        return personTO;
    }

    public PersonListTO getPersonListTO() {
        return personListTO;
    }

    public void setPersonListTO(PersonListTO personListTO) {
        this.personListTO = personListTO;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getScreenMode() {
        return screenMode;
    }

    public void setScreenMode(String screenMode) {
        this.screenMode = screenMode;
    }
}
