// Admin server stand-in: the customer's users (standin/users, personcontacts, personcredentials, credentialhistory, the token orders of standin/tokenorderusers and tokenorderrequests, identificationtypes, userlanguages): search, view, create, update, delete.
package za.co.sb.standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.cva.to.customer.CVACustomerPersonKeysOnlyTO;
import za.co.sb.admin.cva.to.customer.CVACustomerTO;
import za.co.sb.admin.to.credentials.CredentialHistoryListQueryTO;
import za.co.sb.admin.to.credentials.CredentialHistoryListTO;
import za.co.sb.admin.to.credentials.CredentialHistoryTO;
import za.co.sb.admin.to.credentials.PasswordCredentialsTO;
import za.co.sb.admin.to.credentials.TokenCredentialsTO;
import za.co.sb.admin.to.person.PersonCRUDTO;
import za.co.sb.admin.to.person.PersonContactDetailsTO;
import za.co.sb.admin.to.person.PersonCredentialTO;
import za.co.sb.admin.to.person.PersonListQueryTO;
import za.co.sb.admin.to.person.PersonListTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.admin.to.person.UserReferenceListTO;
import za.co.sb.admin.to.tokenorder.TokenOrderHistoryDetailedTO;
import za.co.sb.admin.to.tokenorder.TokenOrderListTO;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.common.to.ValueDisplayTextTO;

class PersonHandlers {
    private static final String[] STATUS = { "A", "Active", "S", "Suspended", "I", "Inactive" };

    static void register(final AdminServer server) {
        server.register("CustomerPerson", "LoadCustomerPersons", (request, store) -> {
            PersonListQueryTO query = (PersonListQueryTO) request;
            List<PersonTO> found = new ArrayList<PersonTO>();
            for (Map<String, String> user : store.rows("users")) {
                if (user.get("customerKey").equals(String.valueOf(query.getCustomerKey())) && matches(store, user, query)) {
                    found.add(person(store, user, false));
                }
            }
            PersonListTO result = new PersonListTO();
            int size = query.getPageSize() <= 0 ? found.size() : query.getPageSize();
            int first = Math.min(found.size(), (Math.max(query.getPageNumber(), 1) - 1) * size);
            result.setList(new ArrayList<PersonTO>(found.subList(first, Math.min(found.size(), first + size))));
            return result;
        });
        Handler view = (request, store) -> {
            PersonListQueryTO query = (PersonListQueryTO) request;
            Map<String, String> user = user(store, String.valueOf(query.getPersonKey()));
            if (user == null || !user.get("customerKey").equals(String.valueOf(query.getCustomerKey()))) {
                throw new TanzaniteRuntimeException("ERRuserNotFound");
            }
            return person(store, user, true);
        };
        server.register("CustomerPerson", "ViewCustomerPerson", view);
        server.register("CustomerPerson", "FetchLoggedinUserDetails", view);
        server.register("CustomerPerson", "PersonCRUD", (request, store) -> {
            PersonCRUDTO crud = (PersonCRUDTO) request;
            if ("Create".equals(crud.getAction())) {
                for (Map<String, String> user : store.rows("users")) {
                    if (user.get("personId").equalsIgnoreCase(crud.getPersonID())) {
                        throw new TanzaniteRuntimeException("ERRuserIdExists");
                    }
                }
                String key = String.valueOf(store.nextKey("users", "personKey"));
                Map<String, String> user = new LinkedHashMap<String, String>();
                user.put("personKey", key);
                user.put("personId", crud.getPersonID());
                user.put("customerKey", server.getSignedInUser().get("customerKey"));
                user.put("surname", "");
                user.put("locale", "en-ZA");
                user.put("permissions", "");
                user.put("status", "A");
                user.put("designated", "false");
                user.put("selfAdministrator", "false");
                user.put("action", "N");
                user.put("authoriseStatus", "A");
                write(user, crud.getPersonTO());
                store.insert("users", user);
                Map<String, String> contact = new LinkedHashMap<String, String>();
                contact.put("personKey", key);
                contact.put("version", "1");
                write(contact, crud.getPersonTO().getPersonContactDetailsTO());
                store.insert("personcontacts", contact);
                Map<String, String> password = new LinkedHashMap<String, String>();
                password.put("personKey", key);
                password.put("type", "PASSWORD");
                password.put("state", "P");
                password.put("expiryDate", "");
                password.put("credentialKey", String.valueOf(store.nextKey("personcredentials", "credentialKey")));
                store.insert("personcredentials", password);
                crud.setPersonKey(Long.parseLong(key));
            } else {
                Map<String, String> user = user(store, String.valueOf(crud.getPersonKey()));
                if (user == null) {
                    throw new TanzaniteRuntimeException("ERRuserNotFound");
                }
                if ("Delete".equals(crud.getAction())) {
                    store.rows("users").remove(user);
                    remove(store, "personcontacts", user.get("personKey"));
                    remove(store, "personcredentials", user.get("personKey"));
                } else {
                    write(user, crud.getPersonTO());
                    write(contact(store, user.get("personKey")), crud.getPersonTO().getPersonContactDetailsTO());
                    if ("ACR".equals(user.get("authoriseStatus"))) {
                        user.put("action", "N");
                        user.put("authoriseStatus", "A");
                    }
                }
            }
            server.audit("Person", crud.getAction(), crud.getPersonID());
            crud.setPersonTO(null);
            return crud;
        });
        server.register("CustomerPerson", "UserLinkedTokenOrder", (request, store) -> {
            String personKey = String.valueOf(((PersonListQueryTO) request).getPersonKey());
            List<TokenOrderHistoryDetailedTO> orders = new ArrayList<TokenOrderHistoryDetailedTO>();
            for (Map<String, String> line : store.rows("tokenorderusers")) {
                if (line.get("personKey").equals(personKey)) {
                    Map<String, String> row = null;
                    for (Map<String, String> tokenOrder : store.rows("tokenorderrequests")) {
                        row = tokenOrder.get("orderNo").equals(line.get("orderNo")) ? tokenOrder : row;
                    }
                    int quantity = 0;
                    for (Map<String, String> user : store.rows("tokenorderusers")) {
                        quantity += user.get("orderNo").equals(line.get("orderNo")) ? 1 : 0;
                    }
                    TokenOrderHistoryDetailedTO order = new TokenOrderHistoryDetailedTO();
                    order.setOrderKey(Long.valueOf(row.get("orderNo")));
                    order.setPersonKey(Long.parseLong(personKey));
                    order.setStatus(row.get("status"));
                    order.setOrderDate(Store.date(row.get("orderDate")));
                    order.setOrderNumber(row.get("orderNo"));
                    order.setOrderStatus(row.get("status"));
                    order.setCreatedDate(row.get("orderDate"));
                    order.setLastStateChangeDate(row.get("whenModified"));
                    order.setChangeReason(row.get("reason"));
                    Map<String, String> customer = AuthenticationHandlers.customer(store, user(store, personKey).get("customerKey"));
                    order.setCustomerId(customer.get("displayCode"));
                    order.setCustomerName(customer.get("name"));
                    order.setCustomerDesignatedUser(customer.get("contactPerson"));
                    order.setConfirmationMethod(row.get("docToVerify"));
                    order.setQuantity(quantity);
                    orders.add(order);
                }
            }
            TokenOrderListTO result = new TokenOrderListTO();
            result.setList(orders.isEmpty() ? null : orders);
            return result;
        });
        server.register("CustomerPerson", "CredentialHistoryList", (request, store) -> {
            CredentialHistoryListQueryTO query = (CredentialHistoryListQueryTO) request;
            List<CredentialHistoryTO> found = new ArrayList<CredentialHistoryTO>();
            for (Map<String, String> row : store.rows("credentialhistory")) {
                Date date = Store.date(row.get("date"));
                if (row.get("personKey").equals(String.valueOf(query.getPersonKey()))
                        && (query.getCredential() == null || query.getCredential().equals(row.get("credential")))
                        && (query.getState() == null || query.getState().equals(row.get("state")))
                        && (query.getFromDate() == null || !date.before(query.getFromDate()))
                        && (query.getToDate() == null || !date.after(query.getToDate()))
                        && (query.getSearchText() == null
                                || row.get("description").toLowerCase().contains(query.getSearchText().toLowerCase()))) {
                    CredentialHistoryTO change = new CredentialHistoryTO();
                    change.setEntityKey(Long.valueOf(row.get("historyKey")));
                    change.setCredential(row.get("credential"));
                    change.setState(row.get("state"));
                    change.setDate(date);
                    change.setDescription(row.get("description"));
                    found.add(change);
                }
            }
            CredentialHistoryListTO result = new CredentialHistoryListTO();
            result.setCredentialList(found);
            return result;
        });
        server.register("CustomerPerson", "UserIdentificationTypes", (request, store) -> reference(store, "identificationtypes", "typeKey"));
        server.register("CustomerPerson", "UserLanguages", (request, store) -> reference(store, "userlanguages", "code"));
    }

    private static UserReferenceListTO reference(Store store, String table, String valueColumn) {
        List<ValueDisplayTextTO> list = new ArrayList<ValueDisplayTextTO>();
        for (Map<String, String> row : store.rows(table)) {
            list.add(new ValueDisplayTextTO(row.get(valueColumn), row.get("name")));
        }
        UserReferenceListTO result = new UserReferenceListTO();
        result.setList(list);
        return result;
    }

    /** Whether the user meets every criterion the query gives; text criteria match a part, in any case. */
    private static boolean matches(Store store, Map<String, String> user, PersonListQueryTO query) {
        Map<String, String> password = credential(store, user.get("personKey"), "PASSWORD");
        String passwordState = password == null ? null : password.get("state");
        return part(user.get("personId"), query.getUserId())
                && part(user.get("firstName") + " " + user.get("surname"), query.getPersonName())
                && part(user.get("identificationNumber"), query.getIdentificationNumber())
                && part(user.get("city"), query.getCity())
                && (query.getDateOfBirth() == null || sameDay(Store.date(user.get("dateOfBirth")), query.getDateOfBirth()))
                && (query.getUserStatus() == null || query.getUserStatus().equals(user.get("status")))
                && (query.getPasswordStatus() == null || query.getPasswordStatus().contains(String.valueOf(passwordState)))
                && (query.getCountryCode() == null || query.getCountryCode().equals(user.get("countryCode")))
                && (query.getCustomerDesignatedPerson() == null
                        || query.getCustomerDesignatedPerson().toString().equals(user.get("designated")))
                && (query.getSelfAdministratorPerson() == null
                        || query.getSelfAdministratorPerson().toString().equals(user.get("selfAdministrator")));
    }

    private static boolean part(String value, String criterion) {
        return criterion == null || (value != null && value.toLowerCase().contains(criterion.toLowerCase()));
    }

    private static boolean sameDay(Date date, Date other) {
        if (date == null) {
            return false;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        return day.format(date).equals(day.format(other));
    }

    /** A user as a person; with details also the credentials and the customers the person is designated for. */
    private static PersonTO person(Store store, Map<String, String> user, boolean details) {
        PersonTO person = new PersonTO();
        person.setPersonKey(Long.parseLong(user.get("personKey")));
        person.setPersonID(user.get("personId"));
        person.setFirstName((user.get("firstName") + " " + user.get("surname")).trim());
        person.setDateOfBirth(Store.date(user.get("dateOfBirth")));
        person.setBirthDate(user.get("dateOfBirth"));
        person.setIdentificationType(user.get("identificationType"));
        for (Map<String, String> type : store.rows("identificationtypes")) {
            if (type.get("name").equals(user.get("identificationType"))) {
                person.setIdentificationTypeKey(Long.valueOf(type.get("typeKey")));
            }
        }
        person.setIdentificationNumber(user.get("identificationNumber"));
        person.setLanguage(user.get("language"));
        for (Map<String, String> language : store.rows("userlanguages")) {
            if (language.get("code").equals(user.get("language"))) {
                person.setLanguageDisplay(language.get("name"));
            }
        }
        person.setGender(user.get("gender"));
        person.setStatus(user.get("status"));
        for (int i = 0; i < STATUS.length; i += 2) {
            if (STATUS[i].equals(user.get("status"))) {
                person.setStatusDescription(STATUS[i + 1]);
            }
        }
        person.setDesignated(Boolean.parseBoolean(user.get("designated")));
        person.setSelfAdministrator(Boolean.parseBoolean(user.get("selfAdministrator")));
        person.setAction(user.get("action"));
        person.setAuthoriseStatus(user.get("authoriseStatus"));
        person.setStreet(user.get("street"));
        person.setSuburb(user.get("suburb"));
        person.setCity(user.get("city"));
        person.setPostalCode(user.get("postalCode"));
        person.setCountryCode(user.get("countryCode"));
        for (Map<String, String> country : store.rows("countries")) {
            if (country.get("countryCode").equals(user.get("countryCode"))) {
                person.setCountry(country.get("countryName"));
            }
        }
        Map<String, String> contact = contact(store, user.get("personKey"));
        PersonContactDetailsTO contactTO = new PersonContactDetailsTO();
        contactTO.setMobileNumber(contact.get("mobile").isEmpty() ? "" : "+" + contact.get("mobile").replace('-', ' '));
        contactTO.setEmailAddress(contact.get("emailAddress"));
        contactTO.setPhoneNumber(contact.get("phoneNumber"));
        contactTO.setAlternatePhoneNumber(contact.get("alternatePhoneNumber"));
        contactTO.setFaxNumber(contact.get("faxNumber"));
        contactTO.setMobileUseForCommunication(Boolean.parseBoolean(contact.get("mobileUseForCommunication")));
        contactTO.setSmsNotification(Boolean.parseBoolean(contact.get("smsNotification")));
        contactTO.setEmailUseForCommunication(Boolean.parseBoolean(contact.get("emailUseForCommunication")));
        contactTO.setEmailNotification(Boolean.parseBoolean(contact.get("emailNotification")));
        contactTO.setTelephoneUseForCommunication(Boolean.parseBoolean(contact.get("telephoneUseForCommunication")));
        contactTO.setFaxUseForCommunication(Boolean.parseBoolean(contact.get("faxUseForCommunication")));
        person.setPersonContactDetailsTO(contactTO);
        person.setEmailAddress(contact.get("emailAddress"));
        person.setVersion(Long.parseLong(contact.get("version")));
        if (details) {
            Map<String, String> password = credential(store, user.get("personKey"), "PASSWORD");
            if (password != null) {
                PasswordCredentialsTO passwordTO = new PasswordCredentialsTO();
                passwordTO.setEntityKey(Long.valueOf(password.get("credentialKey")));
                passwordTO.setState(password.get("state"));
                passwordTO.setAction("N");
                if (!password.get("expiryDate").isEmpty()) {
                    Calendar changed = Calendar.getInstance();
                    changed.setTime(DashboardHandlers.date(password.get("expiryDate")));
                    changed.add(Calendar.DATE, -30);
                    passwordTO.setLastPasswordChangeDate(changed.getTime());
                }
                person.setPasswordCredentialsTO(passwordTO);
            }
            Map<String, String> token = credential(store, user.get("personKey"), "VASCOGO3");
            if (token != null) {
                TokenCredentialsTO tokenTO = new TokenCredentialsTO();
                tokenTO.setEntityKey(Long.valueOf(token.get("credentialKey")));
                tokenTO.setState(token.get("state"));
                tokenTO.setAction("N");
                person.setTokenCredentialsTO(tokenTO);
            }
            person.setCustPersons(designatedCustomers(store, user));
        }
        return person;
    }

    /** The user's customer when the user is its designated person, with its designated persons and the credentials its persons use. */
    private static List<CVACustomerTO> designatedCustomers(Store store, Map<String, String> user) {
        List<CVACustomerTO> customers = new ArrayList<CVACustomerTO>();
        if (!Boolean.parseBoolean(user.get("designated"))) {
            return customers;
        }
        Map<String, String> customerRow = AuthenticationHandlers.customer(store, user.get("customerKey"));
        CVACustomerTO customer = new CVACustomerTO();
        customer.setCustomerKey(Long.parseLong(customerRow.get("customerKey")));
        customer.setCustomerName(customerRow.get("name"));
        List<CVACustomerPersonKeysOnlyTO> persons = new ArrayList<CVACustomerPersonKeysOnlyTO>();
        List<PersonCredentialTO> credentials = new ArrayList<PersonCredentialTO>();
        List<String> names = new ArrayList<String>();
        for (Map<String, String> other : store.rows("users")) {
            if (!other.get("customerKey").equals(user.get("customerKey"))) {
                continue;
            }
            if (Boolean.parseBoolean(other.get("designated"))) {
                CVACustomerPersonKeysOnlyTO key = new CVACustomerPersonKeysOnlyTO();
                key.setPersonKey(Long.parseLong(other.get("personKey")));
                persons.add(key);
            }
            for (Map<String, String> credential : store.rows("personcredentials")) {
                if (credential.get("personKey").equals(other.get("personKey")) && !names.contains(credential.get("type"))) {
                    names.add(credential.get("type"));
                    PersonCredentialTO name = new PersonCredentialTO();
                    name.setCredentialName(credential.get("type"));
                    credentials.add(name);
                }
            }
        }
        customer.setCustomerPersons(persons);
        customer.setCredentailNames(credentials);
        customers.add(customer);
        return customers;
    }

    /** Copies a person's details into the user's row. */
    private static void write(Map<String, String> user, PersonTO person) {
        String[] name = person.getFirstName().split(" ", 2);
        user.put("firstName", name[0]);
        user.put("surname", name.length > 1 ? name[1] : user.get("surname"));
        user.put("identificationType", person.getIdentificationType() == null ? "" : person.getIdentificationType());
        user.put("identificationNumber", person.getIdentificationNumber());
        user.put("dateOfBirth", person.getDateOfBirth() == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(person.getDateOfBirth()));
        user.put("gender", person.getGender() == null ? "" : person.getGender());
        user.put("language", person.getLanguage() == null ? "" : person.getLanguage());
        for (String column : new String[] { "street", "suburb", "city", "postalCode", "countryCode" }) {
            if (!user.containsKey(column)) {
                user.put(column, "");
            }
        }
    }

    /** Copies contact details into the contact row: the mobile as country code-number, its version one up. */
    private static void write(Map<String, String> contact, PersonContactDetailsTO details) {
        String mobile = details.getMobileNumber().trim();
        contact.put("mobile", mobile.isEmpty() ? "" : mobile.substring(1).replaceFirst(" ", "-").replace(" ", ""));
        if (!details.getEmailAddress().equals(contact.get("emailAddress")) || !contact.containsKey("emailConfirmed")) {
            contact.put("emailConfirmed", "false");
            contact.put("emailUpdated", String.valueOf(contact.containsKey("emailAddress")));
        }
        if (!contact.containsKey("mobileConfirmed")) {
            contact.put("mobileConfirmed", "false");
            contact.put("mobileUpdated", "false");
        }
        contact.put("emailAddress", details.getEmailAddress());
        contact.put("phoneNumber", details.getPhoneNumber());
        contact.put("alternatePhoneNumber", details.getAlternatePhoneNumber());
        contact.put("faxNumber", details.getFaxNumber());
        contact.put("mobileUseForCommunication", String.valueOf(details.isMobileUseForCommunication()));
        contact.put("smsNotification", String.valueOf(details.isSmsNotification()));
        contact.put("emailUseForCommunication", String.valueOf(details.isEmailUseForCommunication()));
        contact.put("emailNotification", String.valueOf(details.isEmailNotification()));
        contact.put("telephoneUseForCommunication", String.valueOf(details.isTelephoneUseForCommunication()));
        contact.put("faxUseForCommunication", String.valueOf(details.isFaxUseForCommunication()));
        contact.put("version", String.valueOf(Long.parseLong(contact.get("version")) + 1));
    }

    private static Map<String, String> user(Store store, String personKey) {
        for (Map<String, String> user : store.rows("users")) {
            if (user.get("personKey").equals(personKey)) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, String> contact(Store store, String personKey) {
        for (Map<String, String> row : store.rows("personcontacts")) {
            if (row.get("personKey").equals(personKey)) {
                return row;
            }
        }
        throw new IllegalArgumentException("No contact details of person " + personKey);
    }

    private static Map<String, String> credential(Store store, String personKey, String type) {
        for (Map<String, String> row : store.rows("personcredentials")) {
            if (row.get("personKey").equals(personKey) && row.get("type").equals(type)) {
                return row;
            }
        }
        return null;
    }

    private static void remove(Store store, String table, String personKey) {
        for (Iterator<Map<String, String>> rows = store.rows(table).iterator(); rows.hasNext();) {
            if (rows.next().get("personKey").equals(personKey)) {
                rows.remove();
            }
        }
    }
}
