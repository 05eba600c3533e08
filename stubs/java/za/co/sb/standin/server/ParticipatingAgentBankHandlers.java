// Admin server stand-in: the participating agent banks (standin/participatingagentbanks.txt), their list and one bank's detail.
package za.co.sb.standin.server;

import java.util.Map;

import za.co.sb.admin.to.participatingagentbank.ParticipatingAgentBankCRUDTO;
import za.co.sb.admin.to.participatingagentbank.ParticipatingAgentBankListQueryTO;
import za.co.sb.admin.to.participatingagentbank.ParticipatingAgentBankListTO;
import za.co.sb.admin.to.participatingagentbank.ParticipatingAgentBankTO;

class ParticipatingAgentBankHandlers {

    static void register(AdminServer server) {
        // The query's action A asks for active banks, I for inactive ones; a service type of All
        // asks for every service type.
        server.register("ParticipatingAgentBank", "ParticipatingAgentBankList", new Handler() {
            public Object handle(Object request, Store store) {
                ParticipatingAgentBankListQueryTO query = (ParticipatingAgentBankListQueryTO) request;
                ParticipatingAgentBankListTO result = new ParticipatingAgentBankListTO();
                for (Map<String, String> row : store.rows("participatingagentbanks")) {
                    if ((query.getBankName() == null
                            || row.get("bankName").toUpperCase().contains(query.getBankName().toUpperCase()))
                            && startsWith(row.get("bic"), query.getBic())
                            && startsWith(row.get("sortCode"), query.getSortCode())
                            && (query.getAction() == null || query.getAction().equals(row.get("status")))
                            && (query.getServiceType() == null || "All".equalsIgnoreCase(query.getServiceType())
                                    || query.getServiceType().equals(row.get("serviceType")))) {
                        ParticipatingAgentBankTO bank = new ParticipatingAgentBankTO();
                        bank.setEntityKey(Long.valueOf(row.get("entityKey")));
                        bank.setServiceType(row.get("serviceType"));
                        bank.setBankName(row.get("bankName"));
                        bank.setBicCode(row.get("bic"));
                        bank.setSortCode(row.get("sortCode"));
                        bank.setAction(row.get("action"));
                        bank.setAuthoriseStatus(row.get("authoriseStatus"));
                        result.getBankList().add(bank);
                    }
                }
                return result;
            }
        });
        server.register("ParticipatingAgentBank", "ViewParticipatingAgentBank", new Handler() {
            public Object handle(Object request, Store store) {
                ParticipatingAgentBankTO wanted = (ParticipatingAgentBankTO) request;
                for (Map<String, String> row : store.rows("participatingagentbanks")) {
                    if (row.get("entityKey").equals(String.valueOf(wanted.getEntityKey()))) {
                        ParticipatingAgentBankCRUDTO bank = new ParticipatingAgentBankCRUDTO();
                        bank.setEntityKey(Long.valueOf(row.get("entityKey")));
                        bank.setServiceType(row.get("serviceType"));
                        bank.setBankName(row.get("bankName"));
                        bank.setBic(row.get("bic"));
                        bank.setSortCode(row.get("sortCode"));
                        bank.setAction(row.get("action"));
                        bank.setAuthoriseStatus(row.get("authoriseStatus"));
                        return bank;
                    }
                }
                return null;
            }
        });
    }

    private static boolean startsWith(String value, String prefix) {
        return prefix == null || value.toUpperCase().startsWith(prefix.toUpperCase());
    }
}
