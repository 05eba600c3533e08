// Admin server stand-in: the customer's token orders (standin/tokenorderrequests, tokenorderusers, tokenorderstatuses) with the users they may be for: list, details, history, create, update, approve, decline, delete.
package za.co.sb.standin.server;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.to.customer.CustomerSLVTO;
import za.co.sb.admin.to.person.PersonContactDetailsTO;
import za.co.sb.admin.to.person.PersonListQueryTO;
import za.co.sb.admin.to.person.PersonPostalAddressTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.admin.to.tokenorder.DeliveryDetailsTO;
import za.co.sb.admin.to.tokenorder.DesignatedPersonTO;
import za.co.sb.admin.to.tokenorder.TokenOrderCRUDTO;
import za.co.sb.admin.to.tokenorder.TokenOrderHistoryListTO;
import za.co.sb.admin.to.tokenorder.TokenOrderHistoryTO;
import za.co.sb.admin.to.tokenorder.TokenOrderListTO;
import za.co.sb.admin.to.tokenorder.TokenOrderQueryTO;
import za.co.sb.admin.to.tokenorder.TokenOrderTO;
import za.co.sb.admin.to.tokenorder.UserDetailTO;
import za.co.sb.admin.to.tokenorder.UserDetailsListTO;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.common.to.ResultTO;

class TokenOrderHandlers {
    private static final String ORDERS = "tokenorderrequests";
    private static final String USERS = "tokenorderusers";
    private static final String STATUSES = "tokenorderstatuses";
    private static final String PENDING = "Pending customer approval";
    private static final String DELETED = "Deleted";
    /** The identification type keys the order screens know, by the users table's identification type. */
    private static final Map<String, Long> ID_TYPE_KEYS = new HashMap<String, Long>();

    static {
        ID_TYPE_KEYS.put("Passport", 1000L);
        ID_TYPE_KEYS.put("Driver's licence", 1001L);
        ID_TYPE_KEYS.put("National identity", 1002L);
    }

    static void register(final AdminServer server) {
        // The signed-in customer's orders but the deleted ones, filtered on number, type, the order date range and
        // status ("All" for any; otherwise every word of the status asked for is in the order's status, in any case).
        server.register("TokenOrders", "CVATokenOrderList", (request, store) -> {
            TokenOrderQueryTO query = (TokenOrderQueryTO) request;
            TokenOrderListTO result = new TokenOrderListTO();
            result.setTokenOrders(new java.util.ArrayList<TokenOrderTO>());
            for (Map<String, String> row : store.rows(ORDERS)) {
                long orderDate = Store.date(row.get("orderDate")).getTime();
                if (row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))
                        && !DELETED.equals(row.get("status"))
                        && (query.getOrderNumber() == null || query.getOrderNumber().toString().equals(row.get("orderNo")))
                        && (query.getOrderType() == null || query.getOrderType().equalsIgnoreCase(row.get("orderType")))
                        && (query.getOrderFromDate() == null || orderDate >= query.getOrderFromDate())
                        && (query.getOrderToDate() == null || orderDate <= query.getOrderToDate())
                        && statusMatches(row.get("status"), query.getOrderStatus())) {
                    result.getTokenOrders().add(order(row));
                }
            }
            return result;
        });
        server.register("TokenOrders", "TokenOrderDetails", (request, store) -> {
            Map<String, String> row = orderRow(server, store, ((TokenOrderQueryTO) request).getOrderNumber());
            TokenOrderTO order = order(row);
            order.setQuantity(row.get("quantity"));
            order.setDeliveryPriority(row.get("urgent"));
            order.setOriginatingCountry(row.get("countryCode"));
            DesignatedPersonTO designatedPerson = new DesignatedPersonTO();
            Map<String, String> designated = user(store, row.get("designatedPersonKey"));
            designatedPerson.setPersonKey(Long.valueOf(row.get("designatedPersonKey")));
            designatedPerson.setPersonName(userName(designated));
            order.setDesignatedPerson(designatedPerson);
            for (UserDetailTO user : orderUsers(store, row.get("orderNo"))) {
                order.getUsers().add(user);
            }
            DeliveryDetailsTO delivery = new DeliveryDetailsTO();
            delivery.setDeliveryType(row.get("deliveryType"));
            delivery.setFirstName(row.get("firstName"));
            delivery.setLastName(row.get("lastName"));
            delivery.setIdentityType(row.get("idType"));
            delivery.setIdentificationNo(row.get("identificationNumber"));
            delivery.setTelephoneNo(row.get("phoneNumber"));
            delivery.setAltNo(row.get("alternatePhoneNumber"));
            delivery.setMobileNo(row.get("mobileNumber"));
            delivery.setEmailId(row.get("emailAddress"));
            delivery.setAddressLine1(row.get("addressLine1"));
            delivery.setAddressLine2(row.get("addressLine2"));
            delivery.setCountry(row.get("country"));
            delivery.setState(row.get("state"));
            delivery.setCity(row.get("townName"));
            delivery.setPostalCode(row.get("postalCode"));
            delivery.setSplDeliveryInstuction(row.get("splDeliveryInstuction"));
            delivery.setDocToVerify(row.get("docToVerify"));
            order.setDeliveryDetails(delivery);
            return order;
        });
        server.register("TokenOrders", "FetchOrderHistory", (request, store) -> {
            String orderNo = orderRow(server, store, ((TokenOrderQueryTO) request).getOrderNumber()).get("orderNo");
            TokenOrderHistoryListTO result = new TokenOrderHistoryListTO();
            for (Map<String, String> row : store.rows(STATUSES)) {
                if (row.get("orderNo").equals(orderNo)) {
                    TokenOrderHistoryTO status = new TokenOrderHistoryTO();
                    status.setOrderStatus(row.get("status"));
                    status.setReason(row.get("reason"));
                    status.setWhenModified(Store.date(row.get("date")).getTime());
                    result.getTokenOrderHistoryList().add(status);
                }
            }
            return result;
        });
        server.register("TokenOrders", "UserDetailsPopup", (request, store) -> {
            UserDetailsListTO result = new UserDetailsListTO();
            String orderNo = orderRow(server, store, ((TokenOrderQueryTO) request).getOrderNumber()).get("orderNo");
            result.setUserDetails(orderUsers(store, orderNo));
            return result;
        });
        // The customer's designated users.
        server.register("TokenOrders", "FetchDesignatedCustomerUser",
                (request, store) -> users(server, store, (TokenOrderQueryTO) request, true, false));
        server.register("TokenOrders", "DesignatedCustomerUserListPopup",
                (request, store) -> users(server, store, (TokenOrderQueryTO) request, false, false));
        // The customer's active users whose name, user id and identification number contain the criteria given.
        server.register("TokenOrders", "DesignatedActiveCustomerUserListPopup",
                (request, store) -> users(server, store, (TokenOrderQueryTO) request, false, true));
        server.register("TokenOrders", "DesignatedUserDetails", (request, store) -> {
            Map<String, String> user = user(store, String.valueOf(((PersonListQueryTO) request).getPersonKey()));
            Map<String, String> contact = contact(store, user.get("personKey"));
            PersonTO person = new PersonTO();
            person.setPersonKey(Long.parseLong(user.get("personKey")));
            person.setPersonID(user.get("personId"));
            person.setFirstName(user.get("firstName"));
            person.setLastName(user.get("surname"));
            person.setIdentificationTypeKey(ID_TYPE_KEYS.get(user.get("identificationType")));
            person.setIdentificationNumber(user.get("identificationNumber"));
            PersonContactDetailsTO contactDetails = new PersonContactDetailsTO();
            contactDetails.setPhoneNumber(contact.get("phoneNumber"));
            contactDetails.setMobileNumber(contact.get("mobile"));
            contactDetails.setEmailAddress(contact.get("emailAddress"));
            person.setPersonContactDetailsTO(contactDetails);
            person.setAlternatePhoneNumber(contact.get("alternatePhoneNumber"));
            PersonPostalAddressTO address = new PersonPostalAddressTO();
            address.setPostalAddressLine1(user.get("street"));
            address.setPostalAddressLine2(user.get("suburb"));
            address.setPostalAddressCity(user.get("city"));
            address.setPostalAddressPostCode(user.get("postalCode"));
            address.setPostalAddressCountryCode(user.get("countryCode"));
            person.setPersonPostalAddressTO(address);
            return person;
        });
        server.register("TokenOrders", "CustomerDetails", (request, store) -> {
            CustomerSLVTO customer = new CustomerSLVTO();
            for (Map<String, String> row : store.rows("customers")) {
                if (row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))) {
                    customer.setCountry(row.get("country"));
                }
            }
            return customer;
        });
        server.register("TokenOrders", "TokenOrderCRUD", (request, store) -> save(server, store, (TokenOrderCRUDTO) request));
    }

    /**
     * C creates the order with its users; R replaces its details and users; A approves an order pending the
     * customer's approval, DC declines it with a reason; D deletes it. Each gives the order the status the
     * request names and records it in the order's history.
     */
    private static Object save(AdminServer server, Store store, TokenOrderCRUDTO crud) {
        Map<String, String> row;
        if ("C".equals(crud.getAction())) {
            row = new HashMap<String, String>();
            row.put("orderNo", String.valueOf(store.nextKey(ORDERS, "orderNo")));
            row.put("customerKey", server.getSignedInUser().get("customerKey"));
            row.put("billingExemption", crud.getBillingExcemption());
            row.put("orderDate", Store.text(new java.util.Date(crud.getCreateDate())));
            row.put("reason", "");
            store.insert(ORDERS, row);
        } else {
            row = orderRow(server, store, crud.getOrderNumber());
        }
        if (("A".equals(crud.getAction()) || "DC".equals(crud.getAction())) && !PENDING.equals(row.get("status"))) {
            return refusal("ERRtokenOrderNotPendingApproval");
        }
        if ("C".equals(crud.getAction()) || "R".equals(crud.getAction())) {
            row.put("orderType", crud.getOrderType());
            row.put("quantity", crud.getQuantity());
            row.put("urgent", crud.getUrgent());
            row.put("countryCode", crud.getCountryCode());
            row.put("designatedPersonKey", String.valueOf(crud.getDesignatedPersonKey()));
            row.put("deliveryType", crud.getDeliveryType());
            row.put("firstName", crud.getFirstName());
            row.put("lastName", crud.getLastName());
            row.put("idType", crud.getIdType());
            row.put("identificationNumber", crud.getIdentificationNumber());
            row.put("phoneNumber", crud.getPhoneNumber());
            row.put("alternatePhoneNumber", crud.getAlternatePhoneNumber());
            row.put("mobileNumber", crud.getMobileNumber());
            row.put("emailAddress", crud.getEmailAddress());
            row.put("addressLine1", crud.getAddressLine1());
            row.put("addressLine2", crud.getAddressLine2());
            row.put("country", crud.getCountry());
            row.put("state", crud.getState());
            row.put("townName", crud.getTownName());
            row.put("postalCode", crud.getPostalCode());
            row.put("splDeliveryInstuction", crud.getSplDeliveryInstuction());
            row.put("docToVerify", crud.getDocToVerify());
            store.rows(USERS).removeIf(user -> user.get("orderNo").equals(row.get("orderNo")));
            int detail = 1;
            for (UserDetailTO user : crud.getAddPerson().values()) {
                Map<String, String> orderUser = new HashMap<String, String>();
                orderUser.put("orderNo", row.get("orderNo"));
                orderUser.put("detailNo", String.valueOf(detail++));
                orderUser.put("personKey", String.valueOf(user.getPersonKey()));
                orderUser.put("tokenSerialNumber", "");
                store.insert(USERS, orderUser);
            }
        }
        row.put("status", crud.getOrderStatus());
        row.put("reason", "DC".equals(crud.getAction()) ? crud.getReason() : "");
        row.put("whenModified", Store.text(new java.util.Date(crud.getWhenModified())));
        Map<String, String> status = new HashMap<String, String>();
        status.put("orderNo", row.get("orderNo"));
        status.put("status", row.get("status"));
        status.put("reason", row.get("reason"));
        status.put("date", row.get("whenModified"));
        store.insert(STATUSES, status);
        server.audit("TokenOrder", "R".equals(crud.getAction()) ? "U" : crud.getAction(), row.get("orderNo"));
        return null;
    }

    private static ResultTO refusal(String message) {
        IssueTO issue = new IssueTO();
        issue.setDomain("EntityValidation");
        issue.setConstraint("TokenOrderStatus");
        issue.setIssueType("ERROR");
        issue.setMessage(message);
        ResultTO result = new ResultTO();
        result.getIssues().add(issue);
        return result;
    }

    private static boolean statusMatches(String status, String asked) {
        if (asked == null || "All".equalsIgnoreCase(asked)) {
            return true;
        }
        List<String> words = Arrays.asList(status.toLowerCase().split(" "));
        for (String word : asked.toLowerCase().split(" ")) {
            if (!words.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static TokenOrderTO order(Map<String, String> row) {
        TokenOrderTO order = new TokenOrderTO();
        order.setOrderNo(Long.valueOf(row.get("orderNo")));
        order.setCustomerKey(Long.valueOf(row.get("customerKey")));
        order.setOrderType(row.get("orderType"));
        order.setBillingExemption(row.get("billingExemption"));
        order.setOrderDate(Store.date(row.get("orderDate")).getTime());
        order.setWhenModified(new Timestamp(Store.date(row.get("whenModified")).getTime()));
        order.setOrderStatus(row.get("status"));
        order.setReason(row.get("reason"));
        return order;
    }

    /** The signed-in customer's order of the number. */
    private static Map<String, String> orderRow(AdminServer server, Store store, Long orderNumber) {
        for (Map<String, String> row : store.rows(ORDERS)) {
            if (row.get("orderNo").equals(String.valueOf(orderNumber))
                    && row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))) {
                return row;
            }
        }
        throw new IllegalArgumentException("No token order " + orderNumber);
    }

    private static List<UserDetailTO> orderUsers(Store store, String orderNo) {
        List<UserDetailTO> users = new java.util.ArrayList<UserDetailTO>();
        for (Map<String, String> row : store.rows(USERS)) {
            if (row.get("orderNo").equals(orderNo)) {
                UserDetailTO user = userDetail(store, user(store, row.get("personKey")));
                user.setDetailOrderNumber(Long.valueOf(row.get("detailNo")));
                user.setTokenSerialNumber(row.get("tokenSerialNumber"));
                users.add(user);
            }
        }
        return users;
    }

    private static UserDetailsListTO users(AdminServer server, Store store, TokenOrderQueryTO query, boolean designated,
            boolean active) {
        UserDetailsListTO result = new UserDetailsListTO();
        String customerKey = query.getCustomerKey() == null ? server.getSignedInUser().get("customerKey")
                : query.getCustomerKey().toString();
        for (Map<String, String> user : store.rows("users")) {
            if (user.get("customerKey").equals(customerKey) && (!designated || "true".equals(user.get("designated")))
                    && (!active || "A".equals(user.get("status"))) && part(userName(user), query.getUserName())
                    && part(user.get("personId"), query.getUserId())
                    && part(user.get("identificationNumber"), query.getExternalId())) {
                result.addUserDetail(userDetail(store, user));
            }
        }
        return result;
    }

    private static boolean part(String value, String criterion) {
        return criterion == null || value.toLowerCase().contains(criterion.toLowerCase());
    }

    private static UserDetailTO userDetail(Store store, Map<String, String> user) {
        Map<String, String> contact = contact(store, user.get("personKey"));
        UserDetailTO detail = new UserDetailTO();
        detail.setPersonKey(Long.valueOf(user.get("personKey")));
        detail.setUserName(userName(user));
        detail.setUserId(user.get("personId"));
        detail.setIdentificationNo(user.get("identificationNumber"));
        detail.setTelephoneNo(contact.get("phoneNumber"));
        detail.setMobileNo(contact.get("mobile"));
        detail.setEmailId(contact.get("emailAddress"));
        return detail;
    }

    private static String userName(Map<String, String> user) {
        return (user.get("firstName") + " " + user.get("surname")).trim();
    }

    private static Map<String, String> user(Store store, String personKey) {
        for (Map<String, String> user : store.rows("users")) {
            if (user.get("personKey").equals(personKey)) {
                return user;
            }
        }
        throw new IllegalArgumentException("No user " + personKey);
    }

    private static Map<String, String> contact(Store store, String personKey) {
        for (Map<String, String> contact : store.rows("personcontacts")) {
            if (contact.get("personKey").equals(personKey)) {
                return contact;
            }
        }
        return new HashMap<String, String>();
    }
}
