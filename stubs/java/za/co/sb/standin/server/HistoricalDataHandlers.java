// Admin server stand-in: historical data types (standin/historicaldatatypes.txt), requests (standin/historicalrequests.txt) and the files prepared from the archived records (standin/historicalrecords.txt).
package za.co.sb.standin.server;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import za.co.sb.admin.to.archiving.HistoricalDataFileTO;
import za.co.sb.admin.to.archiving.HistoricalDataRequestCRUDTO;
import za.co.sb.admin.to.archiving.HistoricalDataRequestListQueryTO;
import za.co.sb.admin.to.archiving.HistoricalDataRequestListTO;
import za.co.sb.admin.to.archiving.HistoricalDataRequestTO;
import za.co.sb.admin.to.archiving.HistoricalDataTypeListTO;
import za.co.sb.admin.to.archiving.HistoricalDataTypeTO;

class HistoricalDataHandlers {
    /** The user type of the customer's own administrators: they see their customer's requests only. */
    static final String SELF_ADMIN = "CVA-selfadmin";
    private static final long DAYS_KEPT = 30L * 24 * 60 * 60 * 1000;
    /** How long after its submission the server's preparation job makes a request ready. */
    private static final long PREPARATION_DELAY = 3000;
    private static final Timer PREPARATION = new Timer("historical data preparation", true);

    static void register(final AdminServer server) {
        server.register("HistoricalData", "HistoricalDataTypes", new Handler() {
            public Object handle(Object request, Store store) {
                HistoricalDataTypeListTO result = new HistoricalDataTypeListTO();
                for (Map<String, String> row : store.rows("historicaldatatypes")) {
                    HistoricalDataTypeTO type = new HistoricalDataTypeTO();
                    type.setKey(Long.valueOf(row.get("key")));
                    type.setName(row.get("name"));
                    type.getReportTypes().addAll(Arrays.asList(row.get("reportTypes").split(",")));
                    result.getList().add(type);
                }
                return result;
            }
        });
        server.register("HistoricalData", "HistoricalDataRequestList", new Handler() {
            public Object handle(Object request, Store store) {
                HistoricalDataRequestListQueryTO query = (HistoricalDataRequestListQueryTO) request;
                HistoricalDataRequestListTO result = new HistoricalDataRequestListTO();
                for (Map<String, String> row : store.rows("historicalrequests")) {
                    Date created = Store.date(row.get("createdDate"));
                    Date expires = Store.date(row.get("expirationDate"));
                    if ((!SELF_ADMIN.equals(query.getUserType())
                            || row.get("customerKey").equals(server.getSignedInUser().get("customerKey")))
                            && equal(query.getHistoricalDataTypeKey(), row.get("historicalDataTypeKey"))
                            && equal(query.getReportType(), row.get("reportType"))
                            && equal(query.getStatus(), row.get("status"))
                            && equal(query.getRequestId(), row.get("requestId"))
                            && (query.getPersonId() == null || row.get("personId").equalsIgnoreCase(query.getPersonId()))
                            && (query.getCustomerId() == null || store.rows("customers").stream().anyMatch(customer -> customer.get("customerKey")
                                    .equals(row.get("customerKey")) && customer.get("displayCode").equalsIgnoreCase(query.getCustomerId())))
                            && (query.getCriteria() == null || row.get("criteria").contains(query.getCriteria()))
                            && within(created, query.getFromCreationDate(), query.getToCreationDate())
                            && within(expires, query.getFromExpirationDate(), query.getToExpirationDate())) {
                        result.getList().add(request(store, row));
                    }
                }
                return result;
            }
        });
        server.register("HistoricalData", "HistoricalDataRequestCRUD", new Handler() {
            public Object handle(Object request, Store store) {
                HistoricalDataRequestTO to = ((HistoricalDataRequestCRUDTO) request).getRequest();
                Date now = new Date();
                Map<String, String> row = new LinkedHashMap<String, String>();
                row.put("requestId", String.valueOf(store.nextKey("historicalrequests", "requestId")));
                row.put("customerKey", server.getSignedInUser().get("customerKey"));
                row.put("historicalDataTypeKey", String.valueOf(to.getHistoricalDataTypeKey()));
                row.put("reportType", to.getReportType());
                row.put("criteria", to.getCriteria());
                row.put("fromDate", to.getFromDate() == null ? "" : Store.text(to.getFromDate()).substring(0, 10));
                row.put("toDate", to.getToDate() == null ? "" : Store.text(to.getToDate()).substring(0, 10));
                row.put("status", "S");
                row.put("personId", server.getSignedInUser().get("personId"));
                row.put("user", to.getUser());
                row.put("createdDate", Store.text(now));
                row.put("expirationDate", Store.text(new Date(now.getTime() + DAYS_KEPT)));
                store.insert("historicalrequests", row);
                server.audit("HistoricalDataRequest", "Create", "Request " + row.get("requestId"));
                PREPARATION.schedule(new TimerTask() {
                    public void run() {
                        synchronized (server) {
                            row.put("content", content(store, row));
                            row.put("status", "R");
                        }
                    }
                }, PREPARATION_DELAY);
                return request(store, row);
            }
        });
        server.register("HistoricalData", "HistoricalDataFile", new Handler() {
            public Object handle(Object request, Store store) {
                Long requestId = ((HistoricalDataFileTO) request).getRequestId();
                for (Map<String, String> row : store.rows("historicalrequests")) {
                    if (row.get("requestId").equals(String.valueOf(requestId))
                            && row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))) {
                        if (!"R".equals(row.get("status"))) {
                            throw new IllegalStateException("Request " + requestId + " is not ready");
                        }
                        HistoricalDataFileTO file = new HistoricalDataFileTO();
                        file.setRequestId(requestId);
                        file.setFileName(fileName(row));
                        String content = row.containsKey("content") ? row.get("content") : content(store, row);
                        file.setContent(content.getBytes(StandardCharsets.UTF_8));
                        server.audit("HistoricalDataRequest", "Download", "Request " + requestId);
                        return file;
                    }
                }
                throw new IllegalArgumentException("No request " + requestId);
            }
        });
    }

    /**
     * The archived records of the request's customer and data type in its date range that hold its criteria, as CSV:
     * each record, or for a Summary each account with how many records it has and their total.
     */
    private static String content(Store store, Map<String, String> request) {
        boolean summary = "Summary".equals(request.get("reportType"));
        StringBuilder csv = new StringBuilder(summary ? "Account,Count,Total\n" : "Date,Reference,Account,Amount,Description\n");
        Map<String, BigDecimal[]> accounts = new LinkedHashMap<String, BigDecimal[]>();
        Date from = Store.date(request.get("fromDate"));
        Date to = Store.date(request.get("toDate"));
        for (Map<String, String> record : store.rows("historicalrecords")) {
            String line = record.get("date") + "," + record.get("reference") + "," + record.get("account") + ","
                    + record.get("amount") + "," + record.get("description");
            if (record.get("customerKey").equals(request.get("customerKey"))
                    && record.get("historicalDataTypeKey").equals(request.get("historicalDataTypeKey"))
                    && within(Store.date(record.get("date")), from, to) && line.contains(request.get("criteria"))) {
                if (summary) {
                    BigDecimal[] account = accounts.computeIfAbsent(record.get("account"),
                            key -> new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO });
                    account[0] = account[0].add(BigDecimal.ONE);
                    account[1] = account[1].add(new BigDecimal(record.get("amount")));
                } else {
                    csv.append(line).append('\n');
                }
            }
        }
        for (Map.Entry<String, BigDecimal[]> account : accounts.entrySet()) {
            csv.append(account.getKey()).append(',').append(account.getValue()[0]).append(',').append(account.getValue()[1])
                    .append('\n');
        }
        return csv.toString();
    }

    private static String fileName(Map<String, String> row) {
        return "historical-" + row.get("requestId") + "-" + row.get("reportType").toLowerCase() + ".csv";
    }

    private static HistoricalDataRequestTO request(Store store, Map<String, String> row) {
        HistoricalDataRequestTO to = new HistoricalDataRequestTO();
        to.setRequestId(Long.valueOf(row.get("requestId")));
        to.setHistoricalDataTypeKey(Long.valueOf(row.get("historicalDataTypeKey")));
        for (Map<String, String> type : store.rows("historicaldatatypes")) {
            if (type.get("key").equals(row.get("historicalDataTypeKey"))) {
                to.setDataTypeName(type.get("name"));
            }
        }
        to.setReportType(row.get("reportType"));
        to.setCriteria(row.get("criteria"));
        to.setFromDate(Store.date(row.get("fromDate")));
        to.setToDate(Store.date(row.get("toDate")));
        to.setStatus(row.get("status").charAt(0));
        to.setPersonId(row.get("personId"));
        to.setUser(row.get("user"));
        to.setCreatedDate(Store.date(row.get("createdDate")));
        to.setExpirationDate(Store.date(row.get("expirationDate")));
        to.setFileName(fileName(row));
        return to;
    }

    private static boolean equal(Object wanted, String value) {
        return wanted == null || String.valueOf(wanted).equals(value);
    }

    private static boolean within(Date date, Date from, Date to) {
        return (from == null || date != null && !date.before(from)) && (to == null || date != null && !date.after(to));
    }
}
