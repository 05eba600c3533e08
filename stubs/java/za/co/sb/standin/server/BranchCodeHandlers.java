// Admin server stand-in: the bank branch code list (standin/branches.txt), a page at a time, and the audit records of its export and print.
package za.co.sb.standin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.branches.cva.to.AuditActionTO;
import za.co.sb.admin.branches.cva.to.BranchListQueryTO;
import za.co.sb.admin.branches.cva.to.BranchListTO;
import za.co.sb.admin.branches.cva.to.BranchTO;

class BranchCodeHandlers {

    static void register(final AdminServer server) {
        server.register("Branches", "BranchList", new Handler() {
            public Object handle(Object request, Store store) {
                BranchListQueryTO query = (BranchListQueryTO) request;
                List<Map<String, String>> found = new ArrayList<Map<String, String>>();
                for (Map<String, String> row : store.rows("branches")) {
                    if (contains(row.get("bankName"), query.getBankName())
                            && contains(row.get("cityName"), query.getCityName())
                            && (query.getBranchCode() == null
                                    || row.get("branchCode").toUpperCase().startsWith(query.getBranchCode().toUpperCase()))
                            && (query.getBranchCodeType() == null || query.getBranchCodeType().equals(row.get("countryCode")))) {
                        found.add(row);
                    }
                }
                found.sort(Comparator.comparing((Map<String, String> row) -> row.get("bankName").toUpperCase())
                        .thenComparing(row -> row.get("branchName").toUpperCase()));
                int from = 0;
                int to = found.size();
                if (query.getPageSize() > 0 && query.getPageSize() < Integer.MAX_VALUE) {
                    from = Math.min(found.size(), (query.getPageNumber() - 1) * query.getPageSize());
                    to = Math.min(found.size(), from + query.getPageSize());
                }
                BranchListTO result = new BranchListTO();
                for (Map<String, String> row : found.subList(from, to)) {
                    BranchTO branch = new BranchTO();
                    branch.setBankName(row.get("bankName"));
                    branch.setBranchName(row.get("branchName"));
                    branch.setBranchCode(row.get("branchCode"));
                    branch.setCountryName(countryName(store, row.get("countryCode")));
                    branch.setCityName(row.get("cityName"));
                    branch.setPhysicalAddress(row.get("physicalAddress"));
                    result.getList().add(branch);
                }
                return result;
            }
        });
        server.register("Branches", "CreateAuditRecord", new Handler() {
            public Object handle(Object request, Store store) {
                server.audit("BranchCodes", ((AuditActionTO) request).getAction(), "Branch code list");
                return null;
            }
        });
    }

    static String countryName(Store store, String countryCode) {
        for (Map<String, String> country : store.rows("countries")) {
            if (country.get("countryCode").equals(countryCode)) {
                return country.get("countryName");
            }
        }
        return countryCode;
    }

    private static boolean contains(String value, String part) {
        return part == null || value.toUpperCase().contains(part.toUpperCase());
    }
}
