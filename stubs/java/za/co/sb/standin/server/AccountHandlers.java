// Admin server stand-in: the customer's banking accounts, searched a page at a time, and one account's details with the further customers that have access to it (standin/bankingaccounts.txt, bankingaccountcustomers.txt).
package za.co.sb.standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.to.account.AccWithCusDetailRelCRUDTO;
import za.co.sb.admin.to.account.AccountCRUDTO;
import za.co.sb.admin.to.account.AccountListQueryTO;
import za.co.sb.admin.to.account.AccountListTO;
import za.co.sb.admin.to.account.AccountTO;
import za.co.sb.admin.to.account.AccountTypeTO;
import za.co.sb.admin.to.account.cusrelationship.AccCusDetailRelationshipTO;

class AccountHandlers {

    static void register(final AdminServer server) {
        server.register("Account", "CustomerBankingAccountList", new Handler() {
            public Object handle(Object request, Store store) {
                AccountListQueryTO query = (AccountListQueryTO) request;
                List<Map<String, String>> found = new ArrayList<Map<String, String>>();
                for (Map<String, String> row : store.rows("bankingaccounts")) {
                    if (row.get("customerKey").equals(String.valueOf(query.getCustomerKey()))
                            && contains(row.get("accountName"), query.getAccountName())
                            && contains(row.get("accountNumber"), query.getAccountNumber())
                            && contains(row.get("bankName"), query.getBankName())
                            && contains(row.get("swiftBic"), query.getSwiftBICCode())
                            && contains(row.get("branchCode"), query.getSortCode())) {
                        found.add(row);
                    }
                }
                int from = query.getPageSize() <= 0 ? 0 : Math.min(found.size(), (query.getPageNumber() - 1) * query.getPageSize());
                int to = query.getPageSize() <= 0 ? found.size() : Math.min(found.size(), from + query.getPageSize());
                AccountListTO result = new AccountListTO();
                for (Map<String, String> row : found.subList(from, to)) {
                    AccountTO account = new AccountTO();
                    account.setEntityKey(Long.valueOf(row.get("accountKey")));
                    account.setAccountName(row.get("accountName"));
                    account.setAccountOwner(row.get("accountOwner"));
                    account.setDomesticAccountNumber(row.get("accountNumber"));
                    account.setDomesticBranchIdentifier(row.get("branchCode"));
                    account.setBankName(row.get("bankName"));
                    account.setSwiftBicCode(row.get("swiftBic"));
                    account.setSerialNumber(row.get("serialNumber"));
                    account.setAccountType(row.get("accountTypeDescription"));
                    result.getAccounts().add(account);
                }
                return result;
            }
        });
        server.register("Account", "AccountDetailsView", new Handler() {
            public Object handle(Object request, Store store) {
                String key = String.valueOf(((AccountTO) request).getEntityKey());
                for (Map<String, String> row : store.rows("bankingaccounts")) {
                    if (row.get("accountKey").equals(key) && row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))) {
                        return details(store, row);
                    }
                }
                return null;
            }
        });
    }

    private static AccWithCusDetailRelCRUDTO details(Store store, Map<String, String> row) {
        AccountCRUDTO account = new AccountCRUDTO();
        account.setAccountName(row.get("accountName"));
        account.setAccountOwner(row.get("accountOwner"));
        account.setInterimStatementType(text(row.get("interimStatementType")));
        account.setDomesticAccountNumber(row.get("accountNumber"));
        account.setCurrency(row.get("currency"));
        account.setBankName(row.get("bankName"));
        account.setBranchName(row.get("branchName"));
        account.setDomesticBranchIdentifier(row.get("branchCode"));
        account.setCountryCode(row.get("countryCode"));
        account.setSwiftBicCode(row.get("swiftBic"));
        account.setInternationalAccountNumber(text(row.get("iban")));
        account.setAction(row.get("action"));
        account.setAuthoriseStatus(text(row.get("authoriseStatus")));
        account.setSerialNumber(row.get("serialNumber"));
        AccountTypeTO type = new AccountTypeTO();
        type.setAccountTypeCode(row.get("accountTypeCode"));
        type.setAccountTypeDescription(row.get("accountTypeDescription"));
        AccWithCusDetailRelCRUDTO details = new AccWithCusDetailRelCRUDTO();
        details.setAccountCRUDTO(account);
        details.setAccountTypeTO(type);
        for (Map<String, String> access : store.rows("bankingaccountcustomers")) {
            if (access.get("accountKey").equals(row.get("accountKey"))) {
                AccCusDetailRelationshipTO customer = new AccCusDetailRelationshipTO();
                customer.setCustomerName(access.get("customerName"));
                customer.setCustomerId(access.get("customerId"));
                customer.setCustomerBankName(access.get("bankName"));
                customer.setCustomerCountry(access.get("countryCode"));
                customer.setCustomerRegistrationNumber(access.get("registrationNumber"));
                customer.setCustomerStatus(access.get("status").charAt(0));
                customer.setCustomerSuspended(Boolean.parseBoolean(access.get("suspended")));
                customer.setAuthoriseStatus(text(access.get("authoriseStatus")));
                details.getCusDetailRelationshipTO().getCusRelationships().add(customer);
            }
        }
        return details;
    }

    /** Whether the value holds the filter's text, ignoring case; an empty filter holds for any value. */
    private static boolean contains(String value, String filter) {
        return filter == null || filter.trim().isEmpty() || value.toLowerCase().contains(filter.trim().toLowerCase());
    }

    private static String text(String value) {
        return value.isEmpty() ? null : value;
    }
}
