// Admin server stand-in: the customer's user accounts (standin/useraccounts.txt), the roles each holds (useraccountroles.txt), read with their users (users.txt) and roles (customerroles.txt).
package za.co.sb.standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.to.customerperson.CustomerPersonFullTO;
import za.co.sb.admin.to.customerrole.CustomerRoleTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountCRUDTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountListQueryTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountListTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountTO;
import za.co.sb.admin.to.person.PersonListQueryTO;
import za.co.sb.admin.to.person.PersonListTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.core.common.to.EntityKeyQueryTO;

class CustomerUserAccountHandlers {
    static final String ACCOUNTS = "useraccounts";
    static final String ACCOUNT_ROLES = "useraccountroles";

    static void register(final AdminServer server) {
        server.register("CustomerUserAccount", "CustomerUserAccountList", (request, store) -> {
            CustomerUserAccountListQueryTO query = (CustomerUserAccountListQueryTO) request;
            CustomerUserAccountListTO result = new CustomerUserAccountListTO();
            for (Map<String, String> row : store.rows(ACCOUNTS)) {
                if (row.get("customerKey").equals(String.valueOf(query.getCustomerKey()))) {
                    CustomerUserAccountTO account = account(store, row);
                    if (contains(account.getPerson().getUserName() + " " + account.getPerson().getFullName(), query.getUserName())
                            && hasRole(account, query.getRoleName())) {
                        result.getList().add(account);
                    }
                }
            }
            return result;
        });
        server.register("CustomerUserAccount", "CustomerUserAccountDetails", (request, store) -> {
            CustomerUserAccountTO account = account(store, find(store, ((EntityKeyQueryTO) request).getEntityKey()));
            server.audit("CustomerUserAccount", "View", account.getPerson().getUserName());
            return account;
        });
        server.register("CustomerUserAccount", "UsersWithoutAccount", (request, store) -> {
            PersonListQueryTO query = (PersonListQueryTO) request;
            List<PersonTO> found = new ArrayList<PersonTO>();
            for (Map<String, String> user : store.rows("users")) {
                if (user.get("customerKey").equals(String.valueOf(query.getCustomerKey())) && accountOf(store, user.get("personKey")) == null
                        && contains(user.get("personId") + " " + user.get("firstName") + " " + user.get("surname"), query.getPersonName())) {
                    PersonTO person = new PersonTO();
                    person.setPersonKey(Long.parseLong(user.get("personKey")));
                    person.setPersonID(user.get("personId"));
                    person.setFirstName((user.get("firstName") + " " + user.get("surname")).trim());
                    found.add(person);
                }
            }
            PersonListTO result = new PersonListTO();
            result.setList(found);
            return result;
        });
        server.register("CustomerUserAccount", "CustomerUserAccountCRUD", (request, store) -> save(server, store, (CustomerUserAccountCRUDTO) request));
    }

    /** Creates, updates (its roles) or deletes an account of the customer. */
    private static Object save(AdminServer server, Store store, CustomerUserAccountCRUDTO crud) {
        CustomerUserAccountTO to = crud.getCustomerUserAccountTO();
        Map<String, String> row;
        if ("create".equals(crud.getAction())) {
            row = new LinkedHashMap<String, String>();
            row.put("accountKey", String.valueOf(store.nextKey(ACCOUNTS, "accountKey")));
            row.put("customerKey", String.valueOf(crud.getCustomerKey()));
            row.put("personKey", String.valueOf(to.getPerson().getPersonKey()));
            row.put("action", "N");
            row.put("authoriseStatus", "A");
            row.put("version", "0");
            store.insert(ACCOUNTS, row);
        } else {
            row = find(store, to.getEntityKey());
        }
        String accountKey = row.get("accountKey");
        store.rows(ACCOUNT_ROLES).removeIf(role -> role.get("accountKey").equals(accountKey));
        server.audit("CustomerUserAccount", crud.getAction(), to.getPerson().getUserName());
        if ("delete".equals(crud.getAction())) {
            store.rows(ACCOUNTS).remove(row);
            return null;
        }
        for (CustomerRoleTO role : to.getRoles().getList()) {
            Map<String, String> roleRow = new LinkedHashMap<String, String>();
            roleRow.put("accountKey", accountKey);
            roleRow.put("roleKey", String.valueOf(role.getId()));
            store.insert(ACCOUNT_ROLES, roleRow);
        }
        row.put("version", String.valueOf(Long.parseLong(row.get("version")) + 1));
        return account(store, row);
    }

    private static CustomerUserAccountTO account(Store store, Map<String, String> row) {
        CustomerUserAccountTO account = new CustomerUserAccountTO();
        account.setEntityKey(Long.valueOf(row.get("accountKey")));
        account.setAction(row.get("action"));
        account.setVersion(Long.parseLong(row.get("version")));
        CustomerPersonFullTO person = new CustomerPersonFullTO();
        for (Map<String, String> user : store.rows("users")) {
            if (user.get("personKey").equals(row.get("personKey"))) {
                person.setPersonKey(Long.valueOf(user.get("personKey")));
                person.setUserName(user.get("personId"));
                person.setFullName((user.get("firstName") + " " + user.get("surname")).trim());
            }
        }
        account.setPerson(person);
        for (Map<String, String> held : store.rows(ACCOUNT_ROLES)) {
            if (held.get("accountKey").equals(row.get("accountKey"))) {
                // a role deleted since is no longer held
                for (Map<String, String> roleRow : store.rows(CustomerRoleHandlers.ROLES)) {
                    if (roleRow.get("roleKey").equals(held.get("roleKey"))) {
                        CustomerRoleTO role = new CustomerRoleTO();
                        role.setId(Long.valueOf(roleRow.get("roleKey")));
                        role.setRoleName(roleRow.get("roleName"));
                        role.setDescription(roleRow.get("description"));
                        account.getRoles().getList().add(role);
                    }
                }
            }
        }
        return account;
    }

    private static boolean contains(String text, String part) {
        return part == null || text.toUpperCase().contains(part.toUpperCase());
    }

    private static boolean hasRole(CustomerUserAccountTO account, String roleName) {
        for (CustomerRoleTO role : account.getRoles().getList()) {
            if (contains(role.getRoleName(), roleName)) {
                return true;
            }
        }
        return roleName == null;
    }

    private static Map<String, String> accountOf(Store store, String personKey) {
        for (Map<String, String> row : store.rows(ACCOUNTS)) {
            if (row.get("personKey").equals(personKey)) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, String> find(Store store, Long accountKey) {
        for (Map<String, String> row : store.rows(ACCOUNTS)) {
            if (row.get("accountKey").equals(String.valueOf(accountKey))) {
                return row;
            }
        }
        throw new IllegalArgumentException("No user account " + accountKey);
    }
}
