/*
 * A popup screen that lists the signed-in customer's users who have no account and lets one be
 * picked. Search runs the server fetch in the background and then fills the table on the screen
 * thread. The fetched list is kept so that a selected table row, mapped back to its model index,
 * can become a CustomerPersonFullTO. On Select the subclass receives that person and its key
 * through the abstract setters, and validateScreen refuses a Select with no row.
 */
package za.co.sb.admin.client.customeruseraccount.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import za.co.sb.admin.to.customerperson.CustomerPersonFullTO;
import za.co.sb.admin.to.person.PersonListQueryTO;
import za.co.sb.admin.to.person.PersonListTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * The customer's users that have no account yet, searched on their user ID or name; Select hands the
 * selected one on (the subclass keeps it).
 */
public abstract class SelectCustomerUserPopUpPickList extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;
    private final SBTextField txtUserName = new SBTextField("UserName");
    /**
     * The columns come from the table definition resource, loaded through the context class
     * loader.
     */
    private final SBScrollableTable3 tblUsers = new SBScrollableTable3(new SBTable3(
            Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_selectCustomerUserTable.xml")));
    /**
     * Holds the last fetched users in model order; table rows index into this list.
     */
    private PersonListTO users = new PersonListTO();
    private String screenType;

    public abstract CustomerPersonFullTO getCustomerPersonFullTO();

    public abstract void setCustomerPersonFullTO(CustomerPersonFullTO customerPersonFullTO);

    public abstract void setCustPersonKey(Long custPersonKey);

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        txtUserName.setColumns(15);
        SBPanel search = new SBPanel();
        search.setLayout(new FlowLayout(FlowLayout.LEFT));
        search.add(CustomerUserAccountScreens.form("INIuser", txtUserName));
        SBI18NButton btnSearch = new SBI18NButton("INIsearch", 85, 22);
        btnSearch.setName("Search");
        btnSearch.addActionListener(new ThreadedActionListener() {
            // Runs in the background, so the server call does not block the screen.
            public Object performBackgroundTask(ThreadedActionContext actionContext) {
                return fetchInitializationData();
            }

            public void updateScreen(ThreadedActionContext actionContext) {
                // Runs back on the screen thread with the fetched list.
                setInitializationDataOnScreen(actionContext.getResultOfBackgroundTask());
            }
        });
        search.add(btnSearch);
        add(search, BorderLayout.NORTH);
        add(tblUsers, BorderLayout.CENTER);
        add(CustomerUserAccountScreens.buttons("Select", "Cancel"), BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        PersonListQueryTO query = new PersonListQueryTO();
        query.setCustomerKey(UserSingleton.getCustomerKey());
        // A blank or whitespace-only search sends no name, so results are not narrowed by name;
        // otherwise the trimmed text is sent.
        query.setPersonName(txtUserName.getText().trim().isEmpty() ? null : txtUserName.getText().trim());
        // The customer key comes from the signed-in user, so only that customer's users are
        // listed.
        return CustomerUserAccountScreens.getTO("UsersWithoutAccount", query);
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // Kept so a later selection can be mapped back to its person object.
        users = (PersonListTO) dataFromFetch;
        java.util.List<Data> rows = new java.util.ArrayList<Data>();
        for (PersonTO person : users.getList()) {
            Data data = new DataImpl();
            // The user ID column is filled from the person ID, and the name column from the first
            // name only.
            data.addValue("UserName", person.getPersonID());
            data.addValue("FullName", person.getFirstName());
            rows.add(data);
        }
        tblUsers.getSBTable3().setData(rows);
    }

    /** Select takes the selected user. */
    public void notifyAction(String actionKey) {
        if ("Select".equals(actionKey)) {
            int row = tblUsers.getSBTable3().getSelectedRow();
            CustomerPersonFullTO person = null;
            if (row != -1) {
                // The view row is converted to a model index, so the right person is taken even
                // when the table is sorted or filtered.
                PersonTO selected = users.getList().get(tblUsers.getSBTable3().convertRowIndexToModel(row));
                person = new CustomerPersonFullTO();
                person.setPersonKey(selected.getPersonKey());
                person.setUserName(selected.getPersonID());
                person.setFullName(selected.getFirstName());
            }
            // With no row selected, both the person and the key are set to null, which clears any
            // earlier choice.
            setCustomerPersonFullTO(person);
            setCustPersonKey(person == null ? null : person.getPersonKey());
        }
    }

    /** Select needs a user. */
    public boolean validateScreen(String actionKey) {
        // Clears the message from an earlier failed check before checking again.
        resetMessage();
        if ("Select".equals(actionKey) && tblUsers.getSBTable3().getSelectedRow() == -1) {
            setMessage(new SBMessage(SBMessage.ERROR, "ERRselectUser"));
            return false;
        }
        return true;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }
}
