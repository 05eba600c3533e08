// Admin server stand-in: the dashboard's counts, the message alerts and their acknowledgement, a person's contact details and one-time PINs (standin/authorisationevents, stoppayments, historicalrequests, paymentinstructions, messagealerts, messagealertreads, personcontacts, personcredentials, onetimepins, countrycodes).
package za.co.sb.standin.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.cva.to.dashboard.CustomerDashboardTO;
import za.co.sb.admin.messagealert.cva.to.MessageAlertListQueryTO;
import za.co.sb.admin.messagealert.cva.to.MessageAlertListTO;
import za.co.sb.admin.messagealert.cva.to.MessageAlertTO;
import za.co.sb.admin.to.CountTO;
import za.co.sb.admin.to.person.PersonListQueryTO;
import za.co.sb.admin.to.person.PersonUpdateContactDetailsTO;
import za.co.sb.core.authentication.to.CredentialListTO;
import za.co.sb.core.authentication.to.CredentialTO;
import za.co.sb.core.authentication.to.TokenRequestTO;
import za.co.sb.core.authentication.to.TokenValidationTO;
import za.co.sb.core.common.to.BooleanTO;
import za.co.sb.core.common.to.StringTO;
import za.co.sb.core.reference.to.CountryCodeTO;
import za.co.sb.core.reference.to.ReferenceDataTO;

class DashboardHandlers {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String[][] PRIORITY_NAMES = { { "U", "URGENT" }, { "N", "NEW_FACILITY" },
            { "P", "PRODUCT_INFORMATION" }, { "G", "GENERAL" }, { "D", "UPDATE_DETAILS" } };
    /** When the server started: "today+N" dates of the starting data count from it. */
    private static final Date STARTED = new Date();
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(final AdminServer server) {
        server.register("Dashboard", "CustomerDashboardCVAAuthorisationEventCount", new Handler() {
            public Object handle(Object request, Store store) {
                CustomerDashboardTO result = new CustomerDashboardTO();
                if (permitted(server, "SelfAdminAuthorisationEventView")) {
                    result.setNumberOfCustomerAuthorisations(String.valueOf(count(server, store, "authorisationevents", "status", "W")));
                }
                return result;
            }
        });
        server.register("Dashboard", "CustomerDashboardCVAAuditEventCount", new Handler() {
            public Object handle(Object request, Store store) {
                CustomerDashboardTO result = new CustomerDashboardTO();
                if (permitted(server, "SelfAdminAuthorisationEventView")) {
                    result.setNumberOfCustomerAudits(String.valueOf(count(server, store, "authorisationevents", "status", "U")));
                }
                return result;
            }
        });
        server.register("Dashboard", "CustomerDashboardMessageAlertsCount", new Handler() {
            public Object handle(Object request, Store store) {
                CustomerDashboardTO result = new CustomerDashboardTO();
                result.setMessageAlertCount(unreadAlerts(server, store, null).size());
                return result;
            }
        });
        server.register("Dashboard", "CustomerDashboardUserCredentialsAndPasswordDays", new Handler() {
            public Object handle(Object request, Store store) {
                CustomerDashboardTO result = new CustomerDashboardTO();
                boolean token = false;
                for (Map<String, String> credential : credentials(store, server.getSignedInUser().get("personKey"))) {
                    if ("PASSWORD".equals(credential.get("type"))) {
                        result.setDaysToChangePassword((date(credential.get("expiryDate")).getTime() - today().getTime()) / DAY);
                    } else if ("A".equals(credential.get("state"))) {
                        token = true;
                    }
                }
                result.setIsTokenRquired(token);
                return result;
            }
        });
        registerCount(server, "CVAStopPaymentsAuthRequestCount", "SelfAdminDomesticStopPaymentsView", "stoppayments", "status", "FMA");
        registerCount(server, "CVAHistoricalDataCount", "SelfAdminHistoricalDataView", "historicalrequests", "status", "S");
        registerCount(server, "CVAPaymentsFundsDataCount", "SelfPaymentsManageOrderReRelease", "paymentinstructions", "type|status", "P|IFU");
        registerCount(server, "CVAOwnTransfersFundsDataCount", "SelfPaymentsManageOrderReRelease", "paymentinstructions", "type|status", "T|IFU");
        server.register("Dashboard", "UrgentMessageAlertList", new Handler() {
            public Object handle(Object request, Store store) {
                MessageAlertListTO result = new MessageAlertListTO();
                for (Map<String, String> row : unreadAlerts(server, store, ((MessageAlertListQueryTO) request).getPriority())) {
                    result.getMessageAlerts().add(alert(row));
                }
                return result;
            }
        });
        server.register("Dashboard", "MessageAlertDetail", new Handler() {
            public Object handle(Object request, Store store) {
                Long entityKey = ((MessageAlertTO) request).getEntityKey();
                for (Map<String, String> row : store.rows("messagealerts")) {
                    if (row.get("entityKey").equals(String.valueOf(entityKey))) {
                        if (!read(server, store, row.get("msgAlertKey"))) {
                            Map<String, String> read = new HashMap<String, String>();
                            read.put("msgAlertKey", row.get("msgAlertKey"));
                            read.put("personKey", server.getSignedInUser().get("personKey"));
                            read.put("readDate", Store.text(new Date()));
                            store.insert("messagealertreads", read);
                            server.audit("MessageAlert", "Acknowledge", row.get("subject"));
                        }
                        return alert(row);
                    }
                }
                return null;
            }
        });
        server.register("Dashboard", "PersonCredentials", new Handler() {
            public Object handle(Object request, Store store) {
                CredentialListTO result = new CredentialListTO();
                Map<String, String> user = user(store, ((StringTO) request).getValue());
                for (Map<String, String> row : credentials(store, user.get("personKey"))) {
                    CredentialTO credential = new CredentialTO();
                    credential.setType(row.get("type"));
                    credential.setState(row.get("state"));
                    result.getCredentialTOList().add(credential);
                }
                return result;
            }
        });
        server.register("Dashboard", "FindPersonForUpdateContactDetails", new Handler() {
            public Object handle(Object request, Store store) {
                PersonListQueryTO query = (PersonListQueryTO) request;
                for (Map<String, String> user : store.rows("users")) {
                    if (user.get("personKey").equals(String.valueOf(query.getPersonKey()))
                            && user.get("customerKey").equals(String.valueOf(query.getCustomerKey()))) {
                        return person(user, contact(store, user.get("personKey")));
                    }
                }
                return null;
            }
        });
        server.register("Dashboard", "PersonUpdateContactDetails", new Handler() {
            public Object handle(Object request, Store store) {
                PersonUpdateContactDetailsTO person = (PersonUpdateContactDetailsTO) request;
                Map<String, String> user = user(store, person.getPersonID());
                Map<String, String> contact = contact(store, user.get("personKey"));
                if (Long.parseLong(contact.get("version")) != person.getVersion()) {
                    throw new IllegalStateException("The contact details of " + person.getPersonID() + " were changed meanwhile");
                }
                contact.put("mobile", person.getMobile());
                contact.put("emailAddress", person.getEmailAddress());
                contact.put("mobileConfirmed", String.valueOf(person.isMobileConfirmed()));
                contact.put("mobileUpdated", String.valueOf(person.isMobileUpdated()));
                contact.put("emailConfirmed", String.valueOf(person.isEmailConfirmed()));
                contact.put("emailUpdated", String.valueOf(person.isEmailUpdated()));
                contact.put("version", String.valueOf(person.getVersion() + 1));
                server.audit("Person", "UpdateContactDetails", person.getPersonID());
                return person(user, contact);
            }
        });
        server.register("Dashboard", "PersonCancelUpdatingContactDetails", new Handler() {
            public Object handle(Object request, Store store) {
                server.audit("Person", "CancelUpdatingContactDetails", ((PersonUpdateContactDetailsTO) request).getPersonID());
                return null;
            }
        });
        server.register("Dashboard", "RequestToken", new Handler() {
            public Object handle(Object request, Store store) {
                TokenRequestTO tokenRequest = (TokenRequestTO) request;
                for (Map<String, String> pin : store.rows("onetimepins")) {
                    if (pin.get("personId").equals(tokenRequest.getPersonId()) && pin.get("type").equals(tokenRequest.getType())) {
                        pin.put("state", "R");
                    }
                }
                Map<String, String> pin = new HashMap<String, String>();
                pin.put("personId", tokenRequest.getPersonId());
                pin.put("type", tokenRequest.getType());
                pin.put("sendTo", tokenRequest.getSendTo());
                pin.put("token", String.format("%06d", RANDOM.nextInt(1000000)));
                pin.put("state", "A");
                pin.put("issued", Store.text(new Date()));
                store.insert("onetimepins", pin);
                Outbox.send(tokenRequest.getSendTo(), pin.get("token"));
                return null;
            }
        });
        server.register("Dashboard", "ValidateToken", new Handler() {
            public Object handle(Object request, Store store) {
                TokenValidationTO validation = (TokenValidationTO) request;
                for (Map<String, String> pin : store.rows("onetimepins")) {
                    if (pin.get("personId").equals(validation.getPersonId()) && pin.get("type").equals(validation.getType())
                            && "A".equals(pin.get("state")) && pin.get("token").equals(validation.getToken())) {
                        pin.put("state", "U");
                        return new BooleanTO(true);
                    }
                }
                return new BooleanTO(false);
            }
        });
        server.register("Reference", "ReferenceData", new Handler() {
            public Object handle(Object request, Store store) {
                ReferenceDataTO result = new ReferenceDataTO();
                for (Map<String, String> row : store.rows("countrycodes")) {
                    CountryCodeTO country = new CountryCodeTO();
                    country.setCountryName(row.get("countryName"));
                    country.setCountryISDCode(row.get("countryISDCode"));
                    result.getCountryCodeList().getCountryCodes().add(country);
                }
                result.setCountryList(ReferenceHandlers.countries(store));
                return result;
            }
        });
    }

    /** A count of the customer's rows whose columns hold the values; no count for a user without the permission. */
    private static void registerCount(final AdminServer server, String function, final String permission,
            final String table, final String columns, final String values) {
        server.register("Dashboard", function, new Handler() {
            public Object handle(Object request, Store store) {
                return permitted(server, permission) ? new CountTO(count(server, store, table, columns, values)) : null;
            }
        });
    }

    private static boolean permitted(AdminServer server, String permission) {
        return Arrays.asList(server.getSignedInUser().get("permissions").split(",")).contains(permission);
    }

    private static int count(AdminServer server, Store store, String table, String columns, String values) {
        String[] names = columns.split("\\|");
        String[] wanted = values.split("\\|");
        int count = 0;
        for (Map<String, String> row : store.rows(table)) {
            boolean matches = row.get("customerKey").equals(server.getSignedInUser().get("customerKey"));
            for (int i = 0; i < names.length; i++) {
                matches &= wanted[i].equals(row.get(names[i]));
            }
            count += matches ? 1 : 0;
        }
        return count;
    }

    /** The customer's alerts that the signed-in person has not read, of the priority (code or name) if one is given. */
    private static List<Map<String, String>> unreadAlerts(AdminServer server, Store store, String priority) {
        List<Map<String, String>> alerts = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : store.rows("messagealerts")) {
            if (row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))
                    && (priority == null || priority.equals(row.get("priority")) || priority.equals(priorityName(row.get("priority"))))
                    && !read(server, store, row.get("msgAlertKey"))) {
                alerts.add(row);
            }
        }
        return alerts;
    }

    private static String priorityName(String code) {
        for (String[] name : PRIORITY_NAMES) {
            if (name[0].equals(code)) {
                return name[1];
            }
        }
        return null;
    }

    static boolean read(AdminServer server, Store store, String msgAlertKey) {
        for (Map<String, String> read : store.rows("messagealertreads")) {
            if (read.get("msgAlertKey").equals(msgAlertKey) && read.get("personKey").equals(server.getSignedInUser().get("personKey"))) {
                return true;
            }
        }
        return false;
    }

    static MessageAlertTO alert(Map<String, String> row) {
        MessageAlertTO alert = new MessageAlertTO();
        alert.setMsgAlertKey(Long.valueOf(row.get("msgAlertKey")));
        alert.setEntityKey(Long.valueOf(row.get("entityKey")));
        alert.setNotificationRequestID(alert.getEntityKey());
        alert.setPriority(row.get("priority"));
        alert.setSubject(row.get("subject"));
        alert.setMessage(row.get("message"));
        alert.setDateSent(Store.date(row.get("dateSent")));
        return alert;
    }

    private static List<Map<String, String>> credentials(Store store, String personKey) {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : store.rows("personcredentials")) {
            if (row.get("personKey").equals(personKey)) {
                found.add(row);
            }
        }
        return found;
    }

    private static Map<String, String> user(Store store, String personId) {
        for (Map<String, String> user : store.rows("users")) {
            if (user.get("personId").equals(personId)) {
                return user;
            }
        }
        throw new IllegalArgumentException("No user " + personId);
    }

    private static Map<String, String> contact(Store store, String personKey) {
        for (Map<String, String> row : store.rows("personcontacts")) {
            if (row.get("personKey").equals(personKey)) {
                return row;
            }
        }
        throw new IllegalArgumentException("No contact details of person " + personKey);
    }

    private static PersonUpdateContactDetailsTO person(Map<String, String> user, Map<String, String> contact) {
        PersonUpdateContactDetailsTO person = new PersonUpdateContactDetailsTO();
        person.setPersonKey(Long.parseLong(user.get("personKey")));
        person.setPersonID(user.get("personId"));
        person.setMobile(contact.get("mobile"));
        person.setEmailAddress(contact.get("emailAddress"));
        person.setMobileConfirmed(Boolean.parseBoolean(contact.get("mobileConfirmed")));
        person.setMobileUpdated(Boolean.parseBoolean(contact.get("mobileUpdated")));
        person.setEmailConfirmed(Boolean.parseBoolean(contact.get("emailConfirmed")));
        person.setEmailUpdated(Boolean.parseBoolean(contact.get("emailUpdated")));
        person.setVersion(Long.parseLong(contact.get("version")));
        return person;
    }

    private static Date today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** A date of the starting data: yyyy-MM-dd, or today+N for N days after the server started. */
    static Date date(String text) {
        if (text.startsWith("today+")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(STARTED);
            calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(text.substring("today+".length())));
            return calendar.getTime();
        }
        return Store.date(text);
    }
}
