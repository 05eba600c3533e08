// Admin server stand-in: the customer's message alerts searched, each read or not by the signed-in person, and an alert's priority (standin/messagealerts, messagealertreads; an alert is read through Dashboard.MessageAlertDetail).
package za.co.sb.standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.messagealert.cva.to.MessageAlertListQueryTO;
import za.co.sb.admin.messagealert.cva.to.MessageAlertListTO;
import za.co.sb.admin.messagealert.cva.to.MessageAlertTO;

class MessageAlertHandlers {

    static void register(final AdminServer server) {
        server.register("MessageAlert", "MessageAlertList", new Handler() {
            public Object handle(Object request, Store store) {
                MessageAlertListQueryTO query = (MessageAlertListQueryTO) request;
                List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
                for (Map<String, String> row : store.rows("messagealerts")) {
                    long sent = Store.date(row.get("dateSent")).getTime();
                    if (row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))
                            && (query.getFromDate() == null || sent >= query.getFromDate())
                            && (query.getToDate() == null || sent <= query.getToDate())
                            && (query.getEntityKey() == null || row.get("entityKey").equals(String.valueOf(query.getEntityKey())))
                            && (empty(query.getSubject()) || row.get("subject").toLowerCase().contains(query.getSubject().trim().toLowerCase()))
                            && (empty(query.getPriority()) || query.getPriority().equals(row.get("priority")))) {
                        rows.add(row);
                    }
                }
                Collections.sort(rows, new Comparator<Map<String, String>>() {
                    public int compare(Map<String, String> one, Map<String, String> other) {
                        return Store.date(other.get("dateSent")).compareTo(Store.date(one.get("dateSent")));
                    }
                });
                MessageAlertListTO result = new MessageAlertListTO();
                for (Map<String, String> row : rows) {
                    MessageAlertTO alert = DashboardHandlers.alert(row);
                    alert.setRequestStatus(DashboardHandlers.read(server, store, row.get("msgAlertKey")) ? 'R' : 'N');
                    result.getMessageAlerts().add(alert);
                }
                return result;
            }
        });
        server.register("MessageAlert", "Priority", new Handler() {
            public Object handle(Object request, Store store) {
                Long entityKey = ((MessageAlertTO) request).getEntityKey();
                for (Map<String, String> row : store.rows("messagealerts")) {
                    if (row.get("entityKey").equals(String.valueOf(entityKey))
                            && row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))) {
                        MessageAlertTO priority = new MessageAlertTO();
                        priority.setEntityKey(entityKey);
                        priority.setPriority(row.get("priority"));
                        return priority;
                    }
                }
                return null;
            }
        });
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
