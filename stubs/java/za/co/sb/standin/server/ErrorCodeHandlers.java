// Admin server stand-in: the error code list (standin/errorcodes.txt) and the audit records of its export and print.
package za.co.sb.standin.server;

import java.util.Map;

import za.co.sb.admin.cva.to.branch.AuditActionTO;
import za.co.sb.admin.to.errorcode.ErrorCodeListQueryTO;
import za.co.sb.admin.to.errorcode.ErrorCodeListTO;
import za.co.sb.admin.to.errorcode.ErrorCodeTO;

class ErrorCodeHandlers {

    static void register(final AdminServer server) {
        server.register("ErrorCodes", "ErrorCodeList", new Handler() {
            public Object handle(Object request, Store store) {
                ErrorCodeListQueryTO query = (ErrorCodeListQueryTO) request;
                ErrorCodeListTO result = new ErrorCodeListTO();
                for (Map<String, String> row : store.rows("errorcodes")) {
                    if (startsWith(row.get("errorCode"), query.getErrorCode())
                            && (query.getErrorStatus() == null || query.getErrorStatus().equals(row.get("status")))) {
                        ErrorCodeTO errorCode = new ErrorCodeTO();
                        errorCode.setErrorCode(row.get("errorCode"));
                        errorCode.setDescription(row.get("description"));
                        errorCode.setStatus(row.get("status"));
                        errorCode.setLastModifiedDate(Store.date(row.get("lastModifiedDate")));
                        result.getList().add(errorCode);
                    }
                }
                return result;
            }
        });
        server.register("ErrorCodes", "ErrorCodeAuditRecord", new Handler() {
            public Object handle(Object request, Store store) {
                server.audit("ErrorCodes", ((AuditActionTO) request).getAction(), "Error code list");
                return null;
            }
        });
    }

    private static boolean startsWith(String value, String prefix) {
        return prefix == null || value.toUpperCase().startsWith(prefix.toUpperCase());
    }
}
