// Admin server stand-in: the customer's stop payments (standin/stoppayments.txt) and their cancellation requests (standin/stoppaymentcancels.txt).
package za.co.sb.standin.server;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import za.co.sb.admin.to.stoppayment.StopPaymentCRUDTO;
import za.co.sb.admin.to.stoppayment.StopPaymentCancelCRUDTO;
import za.co.sb.admin.to.stoppayment.StopPaymentCancelTO;
import za.co.sb.admin.to.stoppayment.StopPaymentListTO;
import za.co.sb.admin.to.stoppayment.StopPaymentPlusCancelTO;
import za.co.sb.admin.to.stoppayment.StopPaymentQueryTO;
import za.co.sb.admin.to.stoppayment.StopPaymentTO;

class StopPaymentHandlers {

    static void register(final AdminServer server) {
        server.register("StopPayments", "StopPaymentList", new Handler() {
            public Object handle(Object request, Store store) {
                StopPaymentQueryTO query = (StopPaymentQueryTO) request;
                StopPaymentListTO result = new StopPaymentListTO();
                for (Map<String, String> row : store.rows("stoppayments")) {
                    Map<String, String> cancel = cancelOf(store, row.get("stopPaymentKey"));
                    if (row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))
                            && matches(row.get("accountNumber"), query.getAccountNumber())
                            && matches(row.get("chequeNumber"), query.getChequeNumber())
                            && statusMatches(query, row, cancel)) {
                        StopPaymentPlusCancelTO to = new StopPaymentPlusCancelTO();
                        to.setStopPayment(stopPayment(row));
                        to.setCancel(cancel == null ? null : cancel(cancel));
                        result.getList().add(to);
                    }
                }
                return result;
            }
        });
        server.register("StopPayments", "StopPaymentCRUD", new Handler() {
            public Object handle(Object request, Store store) {
                if (request instanceof StopPaymentCancelCRUDTO) {
                    StopPaymentCancelCRUDTO crud = (StopPaymentCancelCRUDTO) request;
                    Map<String, String> cancel = cancelOf(store, String.valueOf(crud.getCancel().getStopPaymentKey()));
                    decide(cancel, crud.getAction());
                    if ("A".equals(cancel.get("status"))) {
                        find(store, cancel.get("stopPaymentKey")).put("status", "X");
                    }
                    server.audit("StopPaymentCancel", crud.getAction(), "Stop payment " + cancel.get("stopPaymentKey"));
                    return cancel(cancel);
                }
                StopPaymentCRUDTO crud = (StopPaymentCRUDTO) request;
                Map<String, String> row;
                if ("Create".equals(crud.getAction())) {
                    StopPaymentTO to = crud.getStopPayment();
                    row = new LinkedHashMap<String, String>();
                    row.put("stopPaymentKey", String.valueOf(store.nextKey("stoppayments", "stopPaymentKey")));
                    row.put("customerKey", server.getSignedInUser().get("customerKey"));
                    row.put("accountNumber", to.getAccountNumber());
                    row.put("chequeNumber", to.getChequeNumber());
                    row.put("amount", to.getAmount().toPlainString());
                    row.put("payee", to.getPayee());
                    row.put("reason", to.getReason());
                    row.put("status", "FMA");
                    row.put("createdDate", Store.text(new Date()));
                    row.put("createdBy", server.getSignedInUser().get("personId"));
                    store.insert("stoppayments", row);
                } else {
                    row = find(store, String.valueOf(crud.getStopPayment().getStopPaymentKey()));
                    decide(row, crud.getAction());
                }
                server.audit("StopPayment", crud.getAction(), "Stop payment " + row.get("stopPaymentKey"));
                return stopPayment(row);
            }
        });
    }

    /** Authorise or Decline a record that awaits authorisation. */
    private static void decide(Map<String, String> row, String action) {
        if (!"FMA".equals(row.get("status"))) {
            throw new IllegalStateException("Nothing awaits authorisation");
        }
        row.put("status", "Authorise".equals(action) ? "A" : "D");
    }

    private static boolean matches(String value, String prefix) {
        return prefix == null || value.startsWith(prefix);
    }

    private static Map<String, String> find(Store store, String key) {
        for (Map<String, String> row : store.rows("stoppayments")) {
            if (row.get("stopPaymentKey").equals(key)) {
                return row;
            }
        }
        throw new IllegalArgumentException("No stop payment " + key);
    }

    private static Map<String, String> cancelOf(Store store, String stopPaymentKey) {
        for (Map<String, String> row : store.rows("stoppaymentcancels")) {
            if (row.get("stopPaymentKey").equals(stopPaymentKey)) {
                return row;
            }
        }
        return null;
    }

    private static StopPaymentTO stopPayment(Map<String, String> row) {
        StopPaymentTO to = new StopPaymentTO();
        to.setStopPaymentKey(Long.valueOf(row.get("stopPaymentKey")));
        to.setAccountNumber(row.get("accountNumber"));
        to.setChequeNumber(row.get("chequeNumber"));
        to.setAmount(new BigDecimal(row.get("amount")));
        to.setPayee(row.get("payee"));
        to.setReason(row.get("reason"));
        to.setStatus(row.get("status"));
        to.setCreatedDate(Store.date(row.get("createdDate")));
        to.setCreatedBy(row.get("createdBy"));
        return to;
    }

    private static StopPaymentCancelTO cancel(Map<String, String> row) {
        StopPaymentCancelTO to = new StopPaymentCancelTO();
        to.setCancelKey(Long.valueOf(row.get("cancelKey")));
        to.setStopPaymentKey(Long.valueOf(row.get("stopPaymentKey")));
        to.setReason(row.get("reason"));
        to.setStatus(row.get("status"));
        to.setCreatedDate(Store.date(row.get("createdDate")));
        to.setCreatedBy(row.get("createdBy"));
        return to;
    }

    /**
     * A stop payment status and a cancellation status, given together, find the stop payments in either
     * state (as the dashboard asks for those to authorise); given alone, each must match.
     */
    private static boolean statusMatches(StopPaymentQueryTO query, Map<String, String> row, Map<String, String> cancel) {
        boolean status = query.getStatus() != null && query.getStatus().equals(row.get("status"));
        boolean cancelStatus = query.getCancellationStatus() != null && cancel != null
                && query.getCancellationStatus().equals(cancel.get("status"));
        if (query.getStatus() != null && query.getCancellationStatus() != null) {
            return status || cancelStatus;
        }
        return (query.getStatus() == null || status) && (query.getCancellationStatus() == null || cancelStatus);
    }
}
