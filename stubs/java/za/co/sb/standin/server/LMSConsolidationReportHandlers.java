// Admin server stand-in: LMS account groups (standin/lmsaccountgroups.txt), their consolidation reports (standin/lmsreports.txt) and the reports' documents made from the balances (standin/lmsbalances.txt).
package za.co.sb.standin.server;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.to.lmsconsolidationreport.LMSAccountGroupListTO;
import za.co.sb.admin.to.lmsconsolidationreport.LMSAccountGroupTO;
import za.co.sb.admin.to.lmsconsolidationreport.LMSConsolidationReportContentQueryTO;
import za.co.sb.admin.to.lmsconsolidationreport.LMSConsolidationReportDocumentTO;
import za.co.sb.admin.to.lmsconsolidationreport.LMSConsolidationReportListQueryTO;
import za.co.sb.admin.to.lmsconsolidationreport.LMSConsolidationReportListTO;
import za.co.sb.core.client.printingservice.ReportFactory;

class LMSConsolidationReportHandlers {

    static void register(final AdminServer server) {
        server.register("LMS", "LMSAccountGroups", new Handler() {
            public Object handle(Object request, Store store) {
                LMSConsolidationReportListQueryTO query = (LMSConsolidationReportListQueryTO) request;
                LMSAccountGroupListTO result = new LMSAccountGroupListTO();
                for (Map<String, String> row : store.rows("lmsaccountgroups")) {
                    if (row.get("customerKey").equals(String.valueOf(query.getCustomerKey()))) {
                        LMSAccountGroupTO group = new LMSAccountGroupTO();
                        group.setGroupId(row.get("groupId"));
                        group.setName(row.get("name"));
                        result.getList().add(group);
                    }
                }
                return result;
            }
        });
        server.register("LMS", "LMSConsolidationReportList", new Handler() {
            public Object handle(Object request, Store store) {
                LMSConsolidationReportListQueryTO query = (LMSConsolidationReportListQueryTO) request;
                LMSConsolidationReportListTO result = new LMSConsolidationReportListTO();
                for (Map<String, String> row : store.rows("lmsreports")) {
                    if (query.getAccountGroups().contains(row.get("groupId"))
                            && ofCustomer(store, row.get("groupId"), String.valueOf(query.getCustomerKey()))) {
                        LMSConsolidationReportContentQueryTO report = new LMSConsolidationReportContentQueryTO();
                        report.setReportKey(Long.valueOf(row.get("reportKey")));
                        report.setGroupId(row.get("groupId"));
                        report.setReportDate(Store.date(row.get("reportDate")));
                        report.setTitle(row.get("title"));
                        report.setPdfDocumentId(row.get("pdfDocumentId"));
                        report.setTxtDocumentId(row.get("txtDocumentId"));
                        result.getList().add(report);
                    }
                }
                return result;
            }
        });
        server.register("LMS", "LMSConsolidationReportDocument", new Handler() {
            public Object handle(Object request, Store store) {
                String documentId = ((LMSConsolidationReportDocumentTO) request).getDocumentId();
                for (Map<String, String> row : store.rows("lmsreports")) {
                    boolean pdf = row.get("pdfDocumentId").equals(documentId);
                    if ((pdf || row.get("txtDocumentId").equals(documentId))
                            && ofCustomer(store, row.get("groupId"), server.getSignedInUser().get("customerKey"))) {
                        List<String> lines = lines(store, row);
                        LMSConsolidationReportDocumentTO document = new LMSConsolidationReportDocumentTO();
                        document.setDocumentId(documentId);
                        document.setFileName(documentId + (pdf ? ".pdf" : ".txt"));
                        document.setContent(pdf ? ReportFactory.getInstance().render(lines)
                                : String.join("\n", lines).concat("\n").getBytes(StandardCharsets.UTF_8));
                        return document;
                    }
                }
                throw new IllegalArgumentException("No document " + documentId);
            }
        });
    }

    /** The report's title, group and day, a line a balance of the group that day, and their total by currency. */
    private static List<String> lines(Store store, Map<String, String> report) {
        List<String> lines = new ArrayList<String>();
        lines.add(report.get("title") + " " + report.get("reportDate") + " " + groupName(store, report.get("groupId")));
        Map<String, BigDecimal> totals = new java.util.TreeMap<String, BigDecimal>();
        for (Map<String, String> balance : store.rows("lmsbalances")) {
            if (balance.get("groupId").equals(report.get("groupId"))
                    && balance.get("reportDate").equals(report.get("reportDate"))) {
                lines.add(String.format("%-12s %-4s %15s", balance.get("account"), balance.get("currency"),
                        balance.get("balance")));
                totals.merge(balance.get("currency"), new BigDecimal(balance.get("balance")), BigDecimal::add);
            }
        }
        for (Map.Entry<String, BigDecimal> total : totals.entrySet()) {
            lines.add(String.format("%-12s %-4s %15s", "Total", total.getKey(), total.getValue().toPlainString()));
        }
        return lines;
    }

    private static boolean ofCustomer(Store store, String groupId, String customerKey) {
        for (Map<String, String> group : store.rows("lmsaccountgroups")) {
            if (group.get("groupId").equals(groupId)) {
                return group.get("customerKey").equals(customerKey);
            }
        }
        return false;
    }

    private static String groupName(Store store, String groupId) {
        for (Map<String, String> group : store.rows("lmsaccountgroups")) {
            if (group.get("groupId").equals(groupId)) {
                return group.get("name");
            }
        }
        return groupId;
    }
}
