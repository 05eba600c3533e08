// Admin server stand-in: the FTS branches (standin/ftsbranches.txt) and the audit record of a search of them.
package za.co.sb.standin.server;

import java.util.Map;

import za.co.sb.admin.to.ftsbranch.FTSBranchCRUDTO;
import za.co.sb.admin.to.ftsbranch.FTSBranchListTO;

class FTSBranchHandlers {

    static void register(final AdminServer server) {
        // Every FTS branch; the list opens on the signed-in customer's country, which the screen
        // matches against the country names it shows.
        server.register("FTSBranch", "LoadFTSBranch", new Handler() {
            public Object handle(Object request, Store store) {
                FTSBranchListTO result = new FTSBranchListTO();
                for (Map<String, String> row : store.rows("ftsbranches")) {
                    FTSBranchCRUDTO branch = new FTSBranchCRUDTO();
                    branch.setFTSBranchCode(row.get("branchCode"));
                    branch.setFTSBranchName(row.get("branchName"));
                    branch.setAddress(row.get("address"));
                    branch.setCountry(BranchCodeHandlers.countryName(store, row.get("countryCode")));
                    result.getFtsBranchCodes().add(branch);
                }
                Map<String, String> customer = AuthenticationHandlers.customer(store,
                        server.getSignedInUser().get("customerKey"));
                result.setCountryCode(BranchCodeHandlers.countryName(store, customer.get("country")));
                return result;
            }
        });
        server.register("FTSBranch", "LogAuditEventForFTS", new Handler() {
            public Object handle(Object request, Store store) {
                server.audit("FTSBranches", "Search", "FTS branch list");
                return request;
            }
        });
    }
}
