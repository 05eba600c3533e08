// Admin server stand-in: the users' password and token credentials (standin/personcredentials, credentialdetails, strongauthdevices, credentialhistory, credentialhistorydetails): details, state changes waiting in credentialevents (with their lines in credentialeventdetails) for authorise, decline and audit, strong-auth devices.
package za.co.sb.standin.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.cva.to.credentials.CVAPasswordCredentialCRUDTO;
import za.co.sb.admin.cva.to.credentials.CVATokenCredentialCRUDTO;
import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.admin.strongauth.cva.to.NokNokDeleteRegRequestTO;
import za.co.sb.admin.strongauth.cva.to.NokNokDeviceListTO;
import za.co.sb.admin.strongauth.cva.to.NokNokDeviceTO;
import za.co.sb.admin.strongauth.cva.to.NokNokRegistrationTO;
import za.co.sb.admin.to.auditlog.AuditRecordListTO;
import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.admin.to.credentials.CredentialHistoryFullTO;
import za.co.sb.admin.to.credentials.CredentialHistoryListQueryTO;
import za.co.sb.admin.to.credentials.CredentialsQueryTO;
import za.co.sb.admin.to.credentials.PasswordCredentialsTO;
import za.co.sb.admin.to.credentials.TokenCredentialsTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.core.authentication.to.CredentialConstantsTO;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.common.to.StringTO;
import za.co.sb.core.to.AbstractCRUDTO;

class CredentialHandlers {
    private static final String DOMAIN = "za.co.sb.channel.domain.";
    private static final String PASSWORD = "PASSWORD";
    private static final String PASSWORD_ENTITY = "PasswordCredentialStatus";
    private static final String TOKEN_ENTITY = "VascoGo3TokenCredentialStatus";
    private static final String DEVICE_REMOVED = "4000";
    private static final String DEVICE_NOT_FOUND = "4004";
    private static final String RESET = "SelfAdminCredentialStatusReset";
    private static final String LOCK = "SelfAdminCredentialStatusLock";
    private static final String ACTIVATE = "SelfAdminCredentialStatusActivate";
    private static final String DELINK = "SelfAdminCredentialStatusDelink";
    private static final String BACKUP = "SelfAdminCredentialStatusBackupOrder";
    /** A backup's expiry, to the second. */
    private static final String EXPIRY = "yyyy-MM-dd HH:mm:ss";
    /** The reasons a device is unlinked for, by the reason code the unlink sends. */
    private static final Map<Integer, String> DEVICE_REASONS = Map.of(2010, "Device lost", 2009, "Device stolen", 2007, "Device replaced",
            2011, "No longer used", 2044, "Other");
    /** The days a strong-auth backup lasts, by the expiry code the backup sends. */
    private static final Map<Integer, Integer> STRONG_AUTH_BACKUP_DAYS = Map.of(322, 1, 323, 2, 324, 3, 325, 5, 326, 7, 327, 14);

    static void register(final AdminServer server) {
        server.register("Credentials", "PasswordCredentialDetails", (request, store) -> {
            Map<String, String> credential = credential(store, ((CredentialsQueryTO) request).getCredentialKey());
            Map<String, String> details = settle(server, store, credential);
            PasswordCredentialsTO to = new PasswordCredentialsTO();
            to.setEntityKey(Long.valueOf(credential.get("credentialKey")));
            to.setPersonKey(Long.parseLong(credential.get("personKey")));
            to.setCredentialName(PASSWORD);
            to.setState(credential.get("state"));
            to.setNumberOfRetries(Integer.valueOf(details.get("retries")));
            if (!credential.get("expiryDate").isEmpty()) {
                Calendar changed = Calendar.getInstance();
                changed.setTime(DashboardHandlers.date(credential.get("expiryDate")));
                changed.add(Calendar.DATE, -30);
                to.setLastPasswordChangeDate(changed.getTime());
            }
            Map<String, String> event = openEvent(server, store, credential);
            to.setAction(event == null ? "N" : "U");
            to.setAuthoriseStatus(event == null ? "A" : "W".equals(event.get("status")) ? "ACA" : "ACI");
            to.setInitiator(event != null && "W".equals(event.get("status")) && me(server).equals(event.get("capturedBy")));
            to.setCanAuthorise(event != null && "W".equals(event.get("status")) && may(server, "SelfAdminCredentialStatusAuthorise"));
            return to;
        });
        server.register("Credentials", "TokenCredentialDetails", (request, store) -> {
            Map<String, String> credential = credential(store, ((CredentialsQueryTO) request).getCredentialKey());
            Map<String, String> details = settle(server, store, credential);
            TokenCredentialsTO to = new TokenCredentialsTO();
            to.setEntityKey(Long.valueOf(credential.get("credentialKey")));
            to.setPersonKey(Long.parseLong(credential.get("personKey")));
            to.setCredentialName(credential.get("type"));
            to.setState(credential.get("state"));
            to.setErrorCounter(Integer.valueOf(details.get("errorCounter")));
            to.setResyncCounter(Integer.valueOf(details.get("resyncCounter")));
            to.setBackupUseCounter(Integer.valueOf(details.get("backupUseCounter")));
            to.setBackupExtensionCounter(Integer.valueOf(details.get("backupExtensionCounter")));
            to.setBackupExpiryDate(expiry(details.get("backupExpiryDate")));
            to.setStrongAuth(Integer.parseInt(details.get("strongAuth")));
            to.setTokenData(details.get("tokenData").isEmpty() ? null : details.get("tokenData"));
            Map<String, String> event = openEvent(server, store, credential);
            to.setAction(event == null ? "N" : "U");
            to.setAuthoriseStatus(event == null ? "A" : "W".equals(event.get("status")) ? "ACA" : "ACI");
            to.setInitiator(event != null && "W".equals(event.get("status")) && me(server).equals(event.get("capturedBy")));
            to.setCanAuthorise(event != null && "W".equals(event.get("status")) && may(server, "SelfAdminCredentialStatusAuthorise"));
            return to;
        });
        server.register("Credentials", "CredentialAuthorisationEvents", (request, store) -> {
            StaticAuthorisationEventListQueryTO query = (StaticAuthorisationEventListQueryTO) request;
            StaticAuthorisationEventListTO result = new StaticAuthorisationEventListTO();
            List<Map<String, String>> events = new ArrayList<Map<String, String>>(store.rows("credentialevents"));
            java.util.Collections.reverse(events);
            for (Map<String, String> row : events) {
                if ((DOMAIN + row.get("entity")).equals(query.getTargetEntityType())
                        && row.get("targetKey").equals(String.valueOf(query.getTargetEntityKey()))
                        && row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))) {
                    result.addAuthorisation(event(store, row));
                }
            }
            return result;
        });
        server.register("Credentials", "ResetPassword", (request, store) -> change(server, store, request, RESET, "P,A,L", "state=F", "Password reset"));
        server.register("Credentials", "LockPassword", (request, store) -> change(server, store, request, LOCK, "A", "state=L", "Password locked"));
        server.register("Credentials", "ActivatePassword", (request, store) -> change(server, store, request, ACTIVATE, "P", "state=A", "Password activated"));
        server.register("Credentials", "ActivateToken", (request, store) -> change(server, store, request, ACTIVATE, "P", "state=A", "Token activated"));
        server.register("Credentials", "LockToken", (request, store) -> change(server, store, request, LOCK, "A,R,M", "state=L", "Token locked"));
        server.register("Credentials", "DelinkToken", (request, store) -> change(server, store, request, DELINK, "P,A,L,R,M,B", "state=F",
                "Token de-linked"));
        server.register("Credentials", "ResyncToken", (request, store) -> {
            Map<String, String> details = details(store, String.valueOf(((CVATokenCredentialCRUDTO) request).getEntityKey()));
            int resyncs = Integer.parseInt(details.get("resyncCounter"));
            if (resyncs >= CredentialConstantsTO.MAX_RESYNC_COUNTER.intValue()) {
                throw new TanzaniteRuntimeException("ERRreSyncNotAllowed");
            }
            return change(server, store, request, RESET, "A,L,M", "state=A;errorCounter=0;resyncCounter=" + (resyncs + 1), "Token re-synchronised");
        });
        server.register("Credentials", "BackupToken", (request, store) -> {
            CVATokenCredentialCRUDTO crud = (CVATokenCredentialCRUDTO) request;
            boolean strongAuth = "STRONGAUTH".equals(crud.getCredentialName());
            Integer days = STRONG_AUTH_BACKUP_DAYS.get(crud.getStrongAuthExpiryDateCode());
            // a strong-auth backup lasts the days chosen, today the first of them
            int period = strongAuth && days != null ? days - 1 : CredentialConstantsTO.BACKUP_TEMP_EXPIRY_PERIOD.intValue();
            return change(server, store, request, BACKUP, "A,L,R,M", "state=" + crud.getNewState() + ";backupUseCounter=0;backupExpiryDate="
                    + endOfDay(period) + (strongAuth ? ";strongAuth=" + (crud.isEnableStrongAuth() ? "2" : "1") : ""), "Token backup issued");
        });
        server.register("Credentials", "BackupReissueToken", (request, store) -> {
            CVATokenCredentialCRUDTO crud = (CVATokenCredentialCRUDTO) request;
            int extensions = Integer.parseInt(details(store, String.valueOf(crud.getEntityKey())).get("backupExtensionCounter"));
            return change(server, store, request, BACKUP, "A,L,R,M", "state=" + crud.getNewState() + ";backupUseCounter="
                    + CredentialConstantsTO.MAX_BACKUP_RE_ISSUE_COUNTER + ";backupExtensionCounter=" + (extensions + 1) + ";backupExpiryDate="
                    + endOfDay(CredentialConstantsTO.BACKUP_RE_ISSUE_EXPIRY_PERIOD.intValue()), "Token backed up and re-issued");
        });
        server.register("Credentials", "SwitchStrongAuth", (request, store) -> {
            CVATokenCredentialCRUDTO crud = (CVATokenCredentialCRUDTO) request;
            if ("0".equals(details(store, String.valueOf(crud.getEntityKey())).get("strongAuth"))) {
                throw new TanzaniteRuntimeException("ERRcredentialStateChangeNotAllowed");
            }
            return change(server, store, request, DELINK, "A,T,F,R,M,B", "strongAuth=" + (crud.isEnableStrongAuth() ? "2" : "1"),
                    crud.isEnableStrongAuth() ? "Strong authentication switched on" : "Strong authentication switched off");
        });
        server.register("Credentials", "AuthoriseCredential", (request, store) -> decide(server, store, request, "authorise"));
        server.register("Credentials", "DeclineCredential", (request, store) -> decide(server, store, request, "decline"));
        server.register("Credentials", "AuditCredential", (request, store) -> decide(server, store, request, "audit"));
        server.register("Credentials", "StrongAuthDeviceList", (request, store) -> {
            String personId = ((StringTO) request).getValue();
            List<NokNokRegistrationTO> registrations = new ArrayList<NokNokRegistrationTO>();
            for (Map<String, String> row : store.rows("strongauthdevices")) {
                if (row.get("personId").equals(personId)) {
                    NokNokDeviceTO device = new NokNokDeviceTO();
                    device.setId(row.get("handle"));
                    device.setInfo(row.get("info"));
                    device.setDeviceType(row.get("deviceType"));
                    device.setOs(row.get("os"));
                    NokNokRegistrationTO registration = new NokNokRegistrationTO();
                    registration.setDevice(device);
                    registrations.add(registration);
                }
            }
            NokNokDeviceListTO result = new NokNokDeviceListTO();
            result.setRegistrations(registrations.isEmpty() ? null : registrations);
            return result;
        });
        server.register("Credentials", "RemoveDevice", (request, store) -> {
            NokNokDeleteRegRequestTO remove = (NokNokDeleteRegRequestTO) request;
            if (!may(server, "SelfAdminCredentialStatusDelink")) {
                throw new TanzaniteRuntimeException("gERRNoDataAccessPermission");
            }
            // a request without a handle removes every device of the user
            StringTO result = new StringTO(DEVICE_NOT_FOUND);
            for (Iterator<Map<String, String>> rows = store.rows("strongauthdevices").iterator(); rows.hasNext();) {
                Map<String, String> row = rows.next();
                if (row.get("personId").equals(remove.getUserName())
                        && (remove.getHandle() == null || row.get("handle").equals(remove.getHandle()))) {
                    rows.remove();
                    String comments = remove.getCredentialHistory().getComments();
                    history(store, person(store, remove.getCredentialHistory().getPersonKey()), null, "STRONGAUTH",
                            remove.getCredentialHistory().getPrevState(), "Device " + row.get("info") + " removed", me(server),
                            comments == null ? "" : comments, DEVICE_REASONS.getOrDefault(remove.getCredentialHistory().getReasonCode(), ""));
                    server.audit("StrongAuthDevice", "Remove", row.get("info"));
                    result.setValue(DEVICE_REMOVED);
                }
            }
            return result;
        });
        server.register("Credentials", "CredentialHistoryDetails", (request, store) -> {
            String key = String.valueOf(((CredentialHistoryListQueryTO) request).getEntityKey());
            for (Map<String, String> row : store.rows("credentialhistory")) {
                if (row.get("historyKey").equals(key)) {
                    return historyDetails(store, row);
                }
            }
            return null;
        });
    }

    /**
     * Records the change of a credential whose state is one of the allowed, by a user with the right, as waiting for authorisation: the
     * changes (column=value pairs), with a token change's reason, wait on the credential until the event is authorised.
     */
    private static Object change(AdminServer server, Store store, Object request, String right, String allowedStates,
            String changes, String description) {
        boolean password = request instanceof CVAPasswordCredentialCRUDTO;
        Long key = password ? ((CVAPasswordCredentialCRUDTO) request).getEntityKey() : ((CVATokenCredentialCRUDTO) request).getEntityKey();
        String comments = password ? ((CVAPasswordCredentialCRUDTO) request).getComments() : ((CVATokenCredentialCRUDTO) request).getComments();
        String reason = password ? null : ((CVATokenCredentialCRUDTO) request).getReason();
        Map<String, String> credential = credential(store, key);
        Map<String, String> details = settle(server, store, credential);
        if (!may(server, right)) {
            throw new TanzaniteRuntimeException("gERRNoDataAccessPermission");
        }
        if (!details.get("pending").isEmpty()) {
            throw new TanzaniteRuntimeException("ERRcredentialChangeAwaitingAuthorisation");
        }
        if (!Arrays.asList(allowedStates.split(",")).contains(credential.get("state"))) {
            throw new TanzaniteRuntimeException("ERRcredentialStateChangeNotAllowed");
        }
        details.put("pending", changes + ";description=" + description + (reason == null ? "" : ";reason=" + reason));
        details.put("comments", comments == null ? "" : comments.trim());
        Map<String, String> person = person(store, Long.parseLong(credential.get("personKey")));
        Map<String, String> event = new LinkedHashMap<String, String>();
        event.put("eventKey", String.valueOf(store.nextKey("credentialevents", "eventKey")));
        event.put("customerKey", server.getSignedInUser().get("customerKey"));
        event.put("entity", PASSWORD.equals(credential.get("type")) ? PASSWORD_ENTITY : TOKEN_ENTITY);
        event.put("action", "U");
        event.put("status", "W");
        event.put("capturedBy", me(server));
        event.put("capturedDate", Store.text(new Date()));
        event.put("entityName", name(person));
        event.put("targetKey", credential.get("credentialKey"));
        event.put("userAccount", "");
        event.put("decidedBy", "");
        event.put("declineReason", "");
        store.insert("credentialevents", event);
        Map<String, String> line = new LinkedHashMap<String, String>();
        line.put("eventKey", event.get("eventKey"));
        line.put("sequence", "1");
        line.put("messageKey", "CredentialStateChanged");
        line.put("tokens", credential.get("type") + ";" + name(person) + ";" + description + ";" + details.get("comments"));
        store.insert("credentialeventdetails", line);
        server.audit(event.get("entity"), description, person.get("personId"));
        return null;
    }

    /** Authorises (the waiting changes are made), declines (they are dropped) or audits the credential's open event. */
    private static Object decide(AdminServer server, Store store, Object request, String decision) {
        AbstractCRUDTO crud = (AbstractCRUDTO) request;
        boolean password = crud instanceof CVAPasswordCredentialCRUDTO;
        Long key = password ? ((CVAPasswordCredentialCRUDTO) crud).getEntityKey() : ((CVATokenCredentialCRUDTO) crud).getEntityKey();
        String reason = password ? ((CVAPasswordCredentialCRUDTO) crud).getDeclineReason() : ((CVATokenCredentialCRUDTO) crud).getDeclineReason();
        Map<String, String> credential = credential(store, key);
        Map<String, String> details = settle(server, store, credential);
        Map<String, String> event = openEvent(server, store, credential);
        if ("audit".equals(decision)) {
            if (event == null || !"U".equals(event.get("status"))) {
                throw new TanzaniteRuntimeException("ERReventNotAwaitingAudit");
            }
            if (!may(server, "SelfAdminCredentialStatusAudit")) {
                throw new TanzaniteRuntimeException("gERRNoDataAccessPermission");
            }
            if (me(server).equals(event.get("decidedBy"))) {
                throw new TanzaniteRuntimeException("ERRauditOwnAuthorisation");
            }
            event.put("status", "C");
        } else {
            if (event == null || !"W".equals(event.get("status"))) {
                throw new TanzaniteRuntimeException("ERReventNotAwaitingAuthorisation");
            }
            boolean initiator = me(server).equals(event.get("capturedBy"));
            if (!may(server, "SelfAdminCredentialStatusAuthorise") && !("decline".equals(decision) && initiator)) {
                throw new TanzaniteRuntimeException("gERRNoDataAccessPermission");
            }
            if ("authorise".equals(decision) && initiator) {
                throw new TanzaniteRuntimeException("gMSGauthoriseDisableForInitiator");
            }
            event.put("status", "authorise".equals(decision) ? "U" : "D");
            event.put("decidedBy", me(server));
            event.put("declineReason", reason == null ? "" : reason);
            settle(server, store, credential);
        }
        server.audit(event.get("entity"), decision, event.get("entityName"));
        return null;
    }

    /**
     * Makes the changes waiting on the credential once its last event is authorised, wherever that was done,
     * recording them in its history, or drops them once the event is declined; the credential's details.
     */
    private static Map<String, String> settle(AdminServer server, Store store, Map<String, String> credential) {
        Map<String, String> details = details(store, credential.get("credentialKey"));
        Map<String, String> event = lastEvent(server, store, credential);
        if (details.get("pending").isEmpty() || event == null || "W".equals(event.get("status"))) {
            return details;
        }
        if (!"D".equals(event.get("status"))) {
            String description = "";
            String reason = "";
            for (String change : details.get("pending").split(";")) {
                String[] pair = change.split("=", 2);
                if ("state".equals(pair[0])) {
                    credential.put("state", pair[1]);
                } else if ("description".equals(pair[0])) {
                    description = pair[1];
                } else if ("reason".equals(pair[0])) {
                    reason = pair[1];
                } else {
                    details.put(pair[0], pair[1]);
                }
            }
            history(store, person(store, Long.parseLong(credential.get("personKey"))), credential, credential.get("type"),
                    credential.get("state"), description, event.get("capturedBy"), details.get("comments"), reason);
        }
        details.put("pending", "");
        return details;
    }

    /** The end (23:59:59) of the day the days after today. */
    private static String endOfDay(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        day.set(Calendar.HOUR_OF_DAY, 23);
        day.set(Calendar.MINUTE, 59);
        day.set(Calendar.SECOND, 59);
        day.set(Calendar.MILLISECOND, 0);
        return new SimpleDateFormat(EXPIRY).format(day.getTime());
    }

    /** A backup's expiry, or null where the credential has none. */
    private static Date expiry(String text) {
        try {
            return text.isEmpty() ? null : new SimpleDateFormat(EXPIRY).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not an expiry: " + text, e);
        }
    }

    /** Adds a change to the person's credential history. */
    private static void history(Store store, Map<String, String> person, Map<String, String> credential, String type,
            String state, String description, String changedBy, String comments, String reason) {
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put("historyKey", String.valueOf(store.nextKey("credentialhistory", "historyKey")));
        row.put("personKey", person.get("personKey"));
        row.put("credentialKey", credential == null ? "" : credential.get("credentialKey"));
        row.put("credential", type);
        row.put("state", state == null ? "" : state);
        row.put("date", Store.text(new Date()));
        row.put("description", description);
        store.insert("credentialhistory", row);
        Map<String, String> details = credential == null ? null : details(store, credential.get("credentialKey"));
        Map<String, String> more = new LinkedHashMap<String, String>();
        more.put("historyKey", row.get("historyKey"));
        more.put("changedBy", changedBy);
        more.put("action", description);
        more.put("comments", comments);
        more.put("reason", reason);
        for (String counter : new String[] { "errorCounter", "resyncCounter", "backupUseCounter", "backupExtensionCounter" }) {
            more.put(counter, details == null ? "0" : details.get(counter));
        }
        more.put("backupExpiryDate", details == null ? "" : details.get("backupExpiryDate"));
        store.insert("credentialhistorydetails", more);
    }

    private static CredentialHistoryFullTO historyDetails(Store store, Map<String, String> row) {
        CredentialHistoryFullTO to = new CredentialHistoryFullTO();
        to.setEntityKey(Long.valueOf(row.get("historyKey")));
        to.setCredential(row.get("credential"));
        to.setState(row.get("state"));
        to.setDate(Store.date(row.get("date")));
        to.setDescription(row.get("description"));
        to.setCredentialName(PASSWORD.equals(row.get("credential")) ? "Password" : "VASCOGO3".equals(row.get("credential")) ? "Token"
                : row.get("credential"));
        to.setActionDesc(row.get("description"));
        for (Map<String, String> more : store.rows("credentialhistorydetails")) {
            if (more.get("historyKey").equals(row.get("historyKey"))) {
                to.setChangedBy(more.get("changedBy"));
                to.setActionDesc(more.get("action"));
                to.setComments(more.get("comments"));
                to.setReasonDesc(more.get("reason"));
                to.setErrorCounter(Integer.valueOf(more.get("errorCounter")));
                to.setNumberOfRetries(Integer.valueOf(more.get("errorCounter")));
                to.setResyncCounter(Integer.valueOf(more.get("resyncCounter")));
                to.setBackupUseCounter(Integer.valueOf(more.get("backupUseCounter")));
                to.setBackupExtensionCounter(Integer.valueOf(more.get("backupExtensionCounter")));
                to.setBackupExpiryDateStr(more.get("backupExpiryDate"));
            }
        }
        Map<String, String> person = person(store, Long.parseLong(row.get("personKey")));
        Map<String, String> customer = AuthenticationHandlers.customer(store, person.get("customerKey"));
        to.setCustomerKey(Long.valueOf(customer.get("customerKey")));
        to.setCustomerID(customer.get("displayCode"));
        to.setCustomerName(customer.get("name"));
        for (Map<String, String> user : store.rows("users")) {
            if (user.get("customerKey").equals(customer.get("customerKey")) && Boolean.parseBoolean(user.get("designated"))) {
                to.setDesignatedPersonName(name(user));
            }
        }
        return to;
    }

    private static StaticAuthorisationEventTO event(Store store, Map<String, String> row) {
        StaticAuthorisationEventTO to = new StaticAuthorisationEventTO();
        to.setEntityKey(Long.valueOf(row.get("eventKey")));
        to.setAuditEventId(Long.parseLong(row.get("eventKey")));
        to.setEntityType(DOMAIN + row.get("entity"));
        to.setSimpleEntityType(row.get("entity"));
        to.setEntityName(row.get("entityName"));
        to.setTargetEntityKey(Long.valueOf(row.get("targetKey")));
        to.setAction(row.get("action"));
        to.setAuthoriseStatus("W".equals(row.get("status")) ? "ACA" : "U".equals(row.get("status")) ? "ACI"
                : "D".equals(row.get("status")) ? "ACR" : "ACT");
        to.setDate(Store.date(row.get("capturedDate")));
        to.setPersonId(row.get("capturedBy"));
        to.setCustomerName(AuthenticationHandlers.customer(store, row.get("customerKey")).get("name"));
        to.setDeclineReason(row.get("declineReason"));
        AuditRecordListTO records = new AuditRecordListTO();
        for (Map<String, String> line : store.rows("credentialeventdetails")) {
            if (line.get("eventKey").equals(row.get("eventKey"))) {
                AuditRecordTO record = new AuditRecordTO();
                record.setEntityType(row.get("entity"));
                record.setMessageDomain("Authorisation");
                record.setMessageCategory(line.get("messageKey"));
                record.setTokens(Arrays.copyOf(line.get("tokens").split(";", -1), 10));
                record.setText(line.get("tokens"));
                records.getAuditRecordList().add(record);
            }
        }
        to.setAuditRecordListTO(records);
        return to;
    }

    /** The credential's last event of the signed-in user's customer, or null. */
    private static Map<String, String> lastEvent(AdminServer server, Store store, Map<String, String> credential) {
        String entity = PASSWORD.equals(credential.get("type")) ? PASSWORD_ENTITY : TOKEN_ENTITY;
        Map<String, String> last = null;
        for (Map<String, String> row : store.rows("credentialevents")) {
            if (row.get("entity").equals(entity) && row.get("targetKey").equals(credential.get("credentialKey"))
                    && row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))) {
                last = row;
            }
        }
        return last;
    }

    /** The credential's last event while it waits for authorisation or audit, else null. */
    private static Map<String, String> openEvent(AdminServer server, Store store, Map<String, String> credential) {
        Map<String, String> event = lastEvent(server, store, credential);
        return event != null && ("W".equals(event.get("status")) || "U".equals(event.get("status"))) ? event : null;
    }

    private static Map<String, String> credential(Store store, Long credentialKey) {
        for (Map<String, String> row : store.rows("personcredentials")) {
            if (row.get("credentialKey").equals(String.valueOf(credentialKey))) {
                return row;
            }
        }
        throw new TanzaniteRuntimeException("ERRcredentialNotFound");
    }

    /** The credential's details row; one with zero counters is added for a credential that has none. */
    private static Map<String, String> details(Store store, String credentialKey) {
        for (Map<String, String> row : store.rows("credentialdetails")) {
            if (row.get("credentialKey").equals(credentialKey)) {
                return row;
            }
        }
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put("credentialKey", credentialKey);
        for (String counter : new String[] { "retries", "errorCounter", "resyncCounter", "backupUseCounter", "backupExtensionCounter",
                "strongAuth" }) {
            row.put(counter, "0");
        }
        for (String text : new String[] { "backupExpiryDate", "tokenData", "pending", "comments" }) {
            row.put(text, "");
        }
        store.insert("credentialdetails", row);
        return row;
    }

    private static Map<String, String> person(Store store, long personKey) {
        for (Map<String, String> user : store.rows("users")) {
            if (user.get("personKey").equals(String.valueOf(personKey))) {
                return user;
            }
        }
        throw new TanzaniteRuntimeException("ERRuserNotFound");
    }

    private static String name(Map<String, String> user) {
        return (user.get("firstName") + " " + user.get("surname")).trim();
    }

    private static String me(AdminServer server) {
        return server.getSignedInUser().get("personId");
    }

    private static boolean may(AdminServer server, String right) {
        return Arrays.asList(server.getSignedInUser().get("permissions").split(",")).contains(right);
    }
}
