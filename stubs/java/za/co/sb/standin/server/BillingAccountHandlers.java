// Admin server stand-in: the customer's nominated billing accounts with their from-accounts, the accounts they may be chosen from, and their update (standin/billingaccounts.txt, billingfromaccounts.txt).
package za.co.sb.standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import za.co.sb.admin.cva.to.agreement.ServiceAgreementListTO;
import za.co.sb.admin.cva.to.billingaccount.BillingAccountCRUDTO;
import za.co.sb.admin.to.account.AccountListTO;
import za.co.sb.admin.to.account.AccountTO;
import za.co.sb.admin.to.account.NominatedAccountTO;
import za.co.sb.admin.to.agreement.AgreementLightTO;
import za.co.sb.admin.to.bankingservice.BankingServicesListQueryTO;

class BillingAccountHandlers {
    private static final String NOMINATED = "billingaccounts";
    private static final String FROM = "billingfromaccounts";

    static void register(final AdminServer server) {
        server.register("BillingAccounts", "CVAFetchNominatedAccount", new Handler() {
            public Object handle(Object request, Store store) {
                String customerKey = server.getSignedInUser().get("customerKey");
                BillingAccountCRUDTO result = new BillingAccountCRUDTO();
                result.setCustomerKey(Long.valueOf(customerKey));
                for (Map<String, String> row : store.rows(NOMINATED)) {
                    if (row.get("customerKey").equals(customerKey)) {
                        NominatedAccountTO nominated = new NominatedAccountTO();
                        fill(nominated, account(store, row.get("accountKey")));
                        nominated.setNominatedBillingAccountKey(Long.valueOf(row.get("nominatedKey")));
                        nominated.setNonTranascational(Boolean.parseBoolean(row.get("nonTransactional")));
                        List<AccountTO> fromAccounts = new ArrayList<AccountTO>();
                        for (Map<String, String> from : store.rows(FROM)) {
                            if (from.get("nominatedKey").equals(row.get("nominatedKey"))) {
                                AccountTO fromAccount = new AccountTO();
                                fill(fromAccount, account(store, from.get("accountKey")));
                                fromAccount.setFromAccountKey(Long.valueOf(from.get("fromAccountKey")));
                                fromAccount.setFees(from.get("fees"));
                                fromAccounts.add(fromAccount);
                            }
                        }
                        nominated.setFromAccounts(fromAccounts);
                        result.getNominatedAccountTOList().add(nominated);
                    }
                }
                return result;
            }
        });
        server.register("BillingAccounts", "CVAFetchBillingAccount", new Handler() {
            public Object handle(Object request, Store store) {
                AccountListTO result = new AccountListTO();
                for (Map<String, String> row : store.rows("bankingaccounts")) {
                    if (row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))) {
                        AccountTO account = new AccountTO();
                        fill(account, row);
                        result.getAccounts().add(account);
                    }
                }
                return result;
            }
        });
        server.register("BillingAccounts", "CVAFetchAgreementAccount", new Handler() {
            public Object handle(Object request, Store store) {
                Set<String> agreements = new HashSet<String>();
                for (Map<String, String> row : store.rows("agreements")) {
                    if (row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))) {
                        agreements.add(row.get("agreementKey"));
                    }
                }
                AccountListTO result = new AccountListTO();
                Set<String> listed = new HashSet<String>();
                for (Map<String, String> row : store.rows("accounts")) {
                    Map<String, String> details = account(store, row.get("accountKey"));
                    if (agreements.contains(row.get("agreementKey")) && details != null && listed.add(row.get("accountKey"))) {
                        AccountTO account = new AccountTO();
                        fill(account, details);
                        account.setAgreementAccountKey(Long.valueOf(row.get("accountKey")));
                        result.getAccounts().add(account);
                    }
                }
                return result;
            }
        });
        server.register("BillingAccounts", "FetchAgreements", new Handler() {
            public Object handle(Object request, Store store) {
                String service = ((BankingServicesListQueryTO) request).getServiceName();
                ServiceAgreementListTO result = new ServiceAgreementListTO();
                for (Map<String, String> row : store.rows("agreements")) {
                    if (row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))
                            && (service == null || Arrays.asList(row.get("bankingServices").split(",")).contains(service))) {
                        AgreementLightTO agreement = new AgreementLightTO();
                        agreement.setAgreementKey(Long.valueOf(row.get("agreementKey")));
                        agreement.setAgreementName(row.get("name"));
                        result.getServiceAgreementList().add(agreement);
                    }
                }
                return result;
            }
        });
        server.register("BillingAccounts", "UpdateBillingAccounts", new Handler() {
            public Object handle(Object request, Store store) {
                BillingAccountCRUDTO to = (BillingAccountCRUDTO) request;
                String customerKey = String.valueOf(to.getCustomerKey());
                for (NominatedAccountTO deleted : to.getDeletedNominatedAccountList()) {
                    delete(store, customerKey, String.valueOf(deleted.getEntityKey()));
                }
                for (NominatedAccountTO nominated : to.getNominatedAccountTOList()) {
                    Map<String, String> row = null;
                    for (Map<String, String> existing : store.rows(NOMINATED)) {
                        if (existing.get("customerKey").equals(customerKey)
                                && existing.get("nominatedKey").equals(String.valueOf(nominated.getNominatedBillingAccountKey()))) {
                            row = existing;
                        }
                    }
                    if (row == null) {
                        row = new HashMap<String, String>();
                        row.put("nominatedKey", String.valueOf(store.nextKey(NOMINATED, "nominatedKey")));
                        row.put("customerKey", customerKey);
                        row.put("accountKey", String.valueOf(nominated.getEntityKey()));
                        store.insert(NOMINATED, row);
                    }
                    row.put("nonTransactional", String.valueOf(nominated.isNonTranascational()));
                    final String nominatedKey = row.get("nominatedKey");
                    store.rows(FROM).removeIf(from -> from.get("nominatedKey").equals(nominatedKey));
                    if (nominated.getFromAccounts() != null) {
                        for (AccountTO fromAccount : nominated.getFromAccounts()) {
                            Map<String, String> from = new HashMap<String, String>();
                            from.put("fromAccountKey", fromAccount.getFromAccountKey() != null ? String.valueOf(fromAccount.getFromAccountKey())
                                    : String.valueOf(store.nextKey(FROM, "fromAccountKey")));
                            from.put("nominatedKey", nominatedKey);
                            from.put("accountKey", String.valueOf(fromAccount.getEntityKey()));
                            from.put("fees", fromAccount.getFees());
                            store.insert(FROM, from);
                        }
                    }
                    server.audit("BillingAccount", "Update", account(store, row.get("accountKey")).get("accountNumber"));
                }
                return null;
            }
        });
    }

    /** Deletes the customer's nominated billing account of the key, with its from-accounts. */
    private static void delete(Store store, String customerKey, String nominatedKey) {
        store.rows(NOMINATED).removeIf(row -> row.get("customerKey").equals(customerKey) && row.get("nominatedKey").equals(nominatedKey));
        store.rows(FROM).removeIf(row -> row.get("nominatedKey").equals(nominatedKey));
    }

    /** The banking account of the key. */
    private static Map<String, String> account(Store store, String accountKey) {
        for (Map<String, String> row : store.rows("bankingaccounts")) {
            if (row.get("accountKey").equals(accountKey)) {
                return row;
            }
        }
        return null;
    }

    private static void fill(AccountTO account, Map<String, String> row) {
        account.setEntityKey(Long.valueOf(row.get("accountKey")));
        account.setAccountName(row.get("accountName"));
        account.setDomesticAccountNumber(row.get("accountNumber"));
        account.setInternationalAccountNumber(row.get("iban"));
        account.setDomesticBranchIdentifier(row.get("branchCode"));
        account.setSwiftBicCode(row.get("swiftBic"));
        account.setCurrency(row.get("currency"));
        account.setCountryCode(row.get("countryCode"));
        account.setSerialNumber(row.get("serialNumber"));
        account.setAuthoriseStatus(row.get("authoriseStatus"));
    }
}
