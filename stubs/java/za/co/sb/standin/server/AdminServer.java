// Admin server stand-in: an in-process server that dispatches each call on its module and function to a handler.
package za.co.sb.standin.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import za.co.sb.core.client.comms.LoginException;
import za.co.sb.core.client.comms.ServerLink;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.ModuleData;
import za.co.sb.core.datamodel.ModuleReturnData;
import za.co.sb.core.to.SerializationType;
import za.co.sb.core.to.TransferObjectSerializer;

public class AdminServer implements ServerLink {
    private static final AdminServer INSTANCE = new AdminServer();
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    private final Store store = new Store();
    private final TransferObjectSerializer serializer = new TransferObjectSerializer();
    private Map<String, String> signedInUser;

    public static AdminServer getInstance() {
        return INSTANCE;
    }

    private AdminServer() {
        AuthenticationHandlers.register(this);
        ErrorCodeHandlers.register(this);
        ReferenceHandlers.register(this);
        BranchCodeHandlers.register(this);
        FTSBranchHandlers.register(this);
        ParticipatingAgentBankHandlers.register(this);
        BusinessCalendarHandlers.register(this);
        CurrencyCalendarHandlers.register(this);
        CurrencyRateHandlers.register(this);
        EndorsementHandlers.register(this);
        StopPaymentHandlers.register(this);
        HistoricalDataHandlers.register(this);
        LMSConsolidationReportHandlers.register(this);
        DashboardHandlers.register(this);
        NotificationHandlers.register(this);
        CashHandlers.register(this);
        CustomerDetailHandlers.register(this);
        AgreementHandlers.register(this);
        AuditLogHandlers.register(this);
        MessageAlertHandlers.register(this);
        AccountHandlers.register(this);
        AuthorisationHandlers.register(this);
        AuthorisationRuleHandlers.register(this);
        PersonHandlers.register(this);
        CustomerRoleHandlers.register(this);
        BillingAccountHandlers.register(this);
        FileMapperHandlers.register(this);
        AuthorisationProfileHandlers.register(this);
        CustomerUserAccountHandlers.register(this);
        TokenOrderHandlers.register(this);
        CredentialHandlers.register(this);
    }

    public void register(String module, String function, Handler handler) {
        handlers.put(module + "." + function, handler);
    }

    public synchronized ModuleReturnData process(ModuleData moduleData) throws LoginException {
        String name = moduleData.getModule() + "." + moduleData.getFunction();
        if (signedInUser == null && !AuthenticationHandlers.SIGN_IN.equals(name)) {
            throw new LoginException("No user is signed in");
        }
        Handler handler = handlers.get(name);
        if (handler == null) {
            throw new IllegalArgumentException("The admin server has no function " + name);
        }
        Object request = serializer.deserialize(moduleData.getSerializedTransferObject(), SerializationType.JAVA);
        Object result = handler.handle(request, store);
        ResultTO resultTO = result instanceof ResultTO ? (ResultTO) result : new ResultTO(result);
        return new ModuleReturnData(serializer.serialize(resultTO, SerializationType.JAVA));
    }

    Map<String, String> getSignedInUser() {
        return signedInUser;
    }

    void setSignedInUser(Map<String, String> user) {
        this.signedInUser = user;
    }

    /** The functions that screens send as a code. */
    private static final Map<String, String> FUNCTIONS = Map.of("C", "Create", "U", "Update", "D", "Delete", "R", "Repair",
            "A", "Approve", "DC", "Decline");

    /** The one spelling a function is recorded under: a code as its function's name, a name with a capital. */
    static String function(String action) {
        return FUNCTIONS.getOrDefault(action, StringUtils.capitalize(action));
    }

    /** Writes a row to the audit log table, as the real server does for the actions it is told of. */
    void audit(String entity, String action, String detail) {
        Map<String, String> row = new HashMap<String, String>();
        row.put("auditKey", String.valueOf(store.nextKey("auditlog", "auditKey")));
        row.put("personId", signedInUser.get("personId"));
        row.put("customerKey", signedInUser.get("customerKey"));
        row.put("entity", entity);
        row.put("action", function(action));
        row.put("detail", detail);
        row.put("date", Store.text(new java.util.Date()));
        store.insert("auditlog", row);
    }

    /** The rows of the audit log, oldest first. */
    public List<Map<String, String>> auditLog() {
        return store.rows("auditlog");
    }
}
