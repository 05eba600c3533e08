// Admin server stand-in: service agreements (standin/agreements.txt, accounts.txt, bankingservices.txt, serviceattributes.txt, agreementattributes.txt).
package za.co.sb.standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.admin.cva.to.agreement.AgreementAccountDetailTO;
import za.co.sb.admin.cva.to.agreement.AgreementAccountListTO;
import za.co.sb.admin.cva.to.agreement.AgreementDetailListTO;
import za.co.sb.admin.cva.to.agreement.AgreementProductDetailTO;
import za.co.sb.admin.cva.to.agreement.AgreementProductListTO;
import za.co.sb.admin.to.account.AccountTO;
import za.co.sb.admin.to.agreement.AgreementAccountTO;
import za.co.sb.admin.to.agreement.AgreementBankingServiceTO;
import za.co.sb.admin.to.agreement.AgreementCRUDTO;
import za.co.sb.admin.to.agreement.AgreementDetailTO;
import za.co.sb.admin.to.agreement.AgreementServiceAttributeTO;
import za.co.sb.admin.to.bankingservice.BankingServiceTO;
import za.co.sb.admin.to.bankingservice.BankingServicesListTO;
import za.co.sb.admin.to.bankingservice.ServiceAttributeListTO;
import za.co.sb.admin.to.bankingservice.ServiceAttributeTO;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.translator.DataTranslator;

class AgreementHandlers {
    static final String MODULE = "Agreements";
    static final String AGREEMENTS = "agreements";
    static final String VALUES = "agreementattributes";

    static void register(final AdminServer server) {
        // The signed-in user's customer's agreements, a row each.
        server.register(MODULE, "AgreementList", new Handler() {
            public Object handle(Object request, Store store) {
                Data result = new DataImpl();
                for (Map<String, String> row : store.rows(AGREEMENTS)) {
                    if (row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))) {
                        Data agreement = new DataImpl();
                        agreement.addValue("ServiceAgreementName", row.get("name"));
                        agreement.addValue("ServiceAgreementDescription", row.get("description"));
                        agreement.addValue("NumberOfAccounts", accounts(store, row.get("agreementKey")).size());
                        agreement.addValue("Status", row.get("action"));
                        agreement.addValue("AuthoriseStatus", row.get("authoriseStatus"));
                        agreement.addValue("Suspended", row.get("suspended"));
                        agreement.addValue("ServiceAgreementKey", row.get("agreementKey"));
                        result.getChildrenList().add(agreement);
                    }
                }
                return result;
            }
        });
        server.register(MODULE, "ServiceAgreementDetails", new Handler() {
            public Object handle(Object request, Store store) {
                Map<String, String> row = agreement(server, store, ((AgreementCRUDTO) request).getEntityKey());
                AgreementDetailTO detail = new AgreementDetailTO();
                detail.setAgreementKey(Long.valueOf(row.get("agreementKey")));
                detail.setAgreementEntityKey(detail.getAgreementKey());
                detail.setAgreementVersion(Long.valueOf(row.get("version")));
                detail.setCustomerKey(Long.valueOf(row.get("customerKey")));
                detail.setAgreementName(row.get("name"));
                detail.setDescription(row.get("description"));
                detail.setAction(row.get("action"));
                detail.setAuthoriseStatus(row.get("authoriseStatus"));
                detail.setSuspended(Boolean.parseBoolean(row.get("suspended")));
                for (Map<String, String> account : accounts(store, row.get("agreementKey"))) {
                    AgreementAccountTO agreementAccount = new AgreementAccountTO();
                    agreementAccount.setAgreementAccountKey(Long.valueOf(account.get("accountKey")));
                    agreementAccount.setAgreementAccountVersion(1L);
                    agreementAccount.setAccountTO(account(account));
                    detail.getListOfAgreementAccounts().add(agreementAccount);
                }
                for (Map<String, String> service : services(store, row)) {
                    AgreementBankingServiceTO agreementService = new AgreementBankingServiceTO();
                    agreementService.setAgreementKey(detail.getAgreementKey());
                    agreementService.setBankingServiceKey(Long.valueOf(service.get("serviceKey")));
                    agreementService.setBankingServiceTO(bankingService(store, service, row.get("agreementKey")));
                    for (ServiceAttributeTO attribute : agreementService.getBankingServiceTO().getServiceAttributeListTO()
                            .getServiceAttributes()) {
                        AgreementServiceAttributeTO value = new AgreementServiceAttributeTO();
                        value.setAttributeValueEntityKey(attribute.getAttributeValueEntityKey());
                        value.setAttributeValue(attribute.getAttributeValue());
                        value.setVersion(attribute.getAttributeValueVersion());
                        agreementService.getAgreementServiceAttributeTOList().add(value);
                    }
                    detail.getListOfAgreementBankingServices().add(agreementService);
                }
                return detail;
            }
        });
        // An agreement's accounts and services, as the details screen shows them.
        server.register(MODULE, "AgreementAccountsList", new Handler() {
            public Object handle(Object request, Store store) {
                Map<String, String> row = agreement(server, store, ((EntityKeyQueryTO) request).getEntityKey());
                AgreementDetailListTO result = new AgreementDetailListTO();
                result.setAgreementAccountListTO(new AgreementAccountListTO());
                for (Map<String, String> account : accounts(store, row.get("agreementKey"))) {
                    AgreementAccountDetailTO detail = new AgreementAccountDetailTO();
                    detail.setAccountName(account.get("accountName"));
                    detail.setAccountNumber(account.get("accountNumber"));
                    detail.setIBAN(account.get("iban"));
                    detail.setAccountOwner(account.get("owner"));
                    detail.setSwiftBIC(account.get("swiftBic"));
                    detail.setBankName(account.get("bankName"));
                    detail.setSortCode(account.get("sortCode"));
                    detail.setCurrency(account.get("currency"));
                    detail.setAgreementDescription(row.get("description"));
                    result.getAgreementAccountListTO().getAgreementAccounts().add(detail);
                }
                result.setAgreementProductListTO(new AgreementProductListTO());
                for (Map<String, String> service : services(store, row)) {
                    BankingServiceTO bankingService = bankingService(store, service, row.get("agreementKey"));
                    AgreementProductDetailTO product = new AgreementProductDetailTO();
                    product.setServiceEntityKey(bankingService.getEntityKey());
                    product.setServiceName(bankingService.getServiceName());
                    product.setServiceModule(bankingService.getServiceModule());
                    product.setServiceGroupName(bankingService.getServiceGroup());
                    product.setServiceAttributeListTO(bankingService.getServiceAttributeListTO());
                    StringBuilder names = new StringBuilder();
                    for (ServiceAttributeTO attribute : bankingService.getServiceAttributeListTO().getServiceAttributes()) {
                        if ("T".equals(attribute.getAttributeValue())) {
                            names.append(attribute.getAttributeDefinitionName()).append('\n');
                        }
                    }
                    product.setServiceAttributeNames(names.toString());
                    result.getAgreementProductListTO().getAgreementProductList().add(product);
                }
                return DataTranslator.populateDataWith(result);
            }
        });
        // Every banking service with its attributes, each attribute on (T) as a newly added service has it.
        server.register(MODULE, "ServiceListForAgreement", new Handler() {
            public Object handle(Object request, Store store) {
                BankingServicesListTO result = new BankingServicesListTO();
                result.setBankingServices(new ArrayList<BankingServiceTO>());
                for (Map<String, String> service : store.rows("bankingservices")) {
                    result.getBankingServices().add(bankingService(store, service, null));
                }
                return result;
            }
        });
        server.register(MODULE, "ServiceAgreementCRUD", new Handler() {
            public Object handle(Object request, Store store) {
                AgreementCRUDTO to = (AgreementCRUDTO) request;
                Map<String, String> row = agreement(server, store, to.getEntityKey());
                for (Map<String, String> other : store.rows(AGREEMENTS)) {
                    if (other != row && other.get("customerKey").equals(row.get("customerKey"))
                            && other.get("name").equalsIgnoreCase(to.getAgreementName())) {
                        return refusal("400011", "ERRnameAlreadyExists");
                    }
                }
                if (to.getListOfAgreementAccounts() == null || to.getListOfAgreementAccounts().isEmpty()) {
                    return refusal("400012", "ERRagreementWithoutAccount");
                }
                row.put("name", to.getAgreementName());
                row.put("description", to.getDescription());
                row.put("action", "R".equals(to.getAction()) ? "U" : to.getAction());
                row.put("authoriseStatus", "P");
                row.put("version", String.valueOf(Long.parseLong(row.get("version")) + 1));
                for (AgreementBankingServiceTO service : to.getListOfAgreementBankingServices()) {
                    save(store, row, service);
                }
                server.audit("Agreement", to.getAction(), row.get("name"));
                return null;
            }
        });
    }

    /** Adds a service the agreement lacks; writes each attribute value sent, a new one matched by its place to the service's attributes. */
    private static void save(Store store, Map<String, String> agreement, AgreementBankingServiceTO service) {
        String serviceName = null;
        for (Map<String, String> row : store.rows("bankingservices")) {
            if (row.get("serviceKey").equals(String.valueOf(service.getBankingServiceKey()))) {
                serviceName = row.get("serviceName");
            }
        }
        List<String> names = new ArrayList<String>(Arrays.asList(agreement.get("bankingServices").split(",")));
        if (serviceName != null && !names.contains(serviceName)) {
            names.add(serviceName);
            agreement.put("bankingServices", String.join(",", names));
        }
        List<AgreementServiceAttributeTO> values = service.getAgreementServiceAttributeTOList();
        for (int i = 0; values != null && i < values.size(); i++) {
            AgreementServiceAttributeTO value = values.get(i);
            if (value.getAttributeValueEntityKey() != null) {
                for (Map<String, String> row : store.rows(VALUES)) {
                    if (row.get("valueKey").equals(String.valueOf(value.getAttributeValueEntityKey()))) {
                        row.put("value", value.getAttributeValue());
                        row.put("version", String.valueOf(Long.parseLong(row.get("version")) + 1));
                    }
                }
            } else if (service.getBankingServiceTO() != null) {
                Map<String, String> row = new LinkedHashMap<String, String>();
                row.put("valueKey", String.valueOf(store.nextKey(VALUES, "valueKey")));
                row.put("agreementKey", agreement.get("agreementKey"));
                row.put("attributeKey", String.valueOf(service.getBankingServiceTO().getServiceAttributeListTO()
                        .getServiceAttributes().get(i).getAttributeDefinitionEntityKey()));
                row.put("value", value.getAttributeValue());
                row.put("version", "1");
                store.insert(VALUES, row);
            }
        }
    }

    private static ResultTO refusal(String constraint, String message) {
        IssueTO issue = new IssueTO();
        issue.setDomain("EntityValidation");
        issue.setConstraint(constraint);
        issue.setIssueType("ERROR");
        issue.setMessage(message);
        ResultTO result = new ResultTO();
        result.getIssues().add(issue);
        return result;
    }

    /** The signed-in user's customer's agreement of the key. */
    private static Map<String, String> agreement(AdminServer server, Store store, Long key) {
        for (Map<String, String> row : store.rows(AGREEMENTS)) {
            if (row.get("agreementKey").equals(String.valueOf(key))
                    && row.get("customerKey").equals(server.getSignedInUser().get("customerKey"))) {
                return row;
            }
        }
        throw new IllegalArgumentException("No agreement " + key);
    }

    private static List<Map<String, String>> accounts(Store store, String agreementKey) {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : store.rows("accounts")) {
            if (row.get("agreementKey").equals(agreementKey)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The rows of the banking services the agreement holds. */
    private static List<Map<String, String>> services(Store store, Map<String, String> agreement) {
        List<String> names = Arrays.asList(agreement.get("bankingServices").split(","));
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : store.rows("bankingservices")) {
            if (names.contains(row.get("serviceName"))) {
                found.add(row);
            }
        }
        return found;
    }

    private static AccountTO account(Map<String, String> row) {
        AccountTO account = new AccountTO();
        account.setEntityKey(Long.valueOf(row.get("accountKey")));
        account.setAccountName(row.get("accountName"));
        account.setDomesticAccountNumber(row.get("accountNumber"));
        account.setInternationalAccountNumber(row.get("iban"));
        account.setAccountOwner(row.get("owner"));
        account.setSwiftBicCode(row.get("swiftBic"));
        account.setBankName(row.get("bankName"));
        account.setDomesticBranchIdentifier(row.get("sortCode"));
        account.setCurrency(row.get("currency"));
        return account;
    }

    /** A banking service with its attributes and their values on the agreement (none given: each on). */
    private static BankingServiceTO bankingService(Store store, Map<String, String> row, String agreementKey) {
        BankingServiceTO service = new BankingServiceTO();
        service.setEntityKey(Long.valueOf(row.get("serviceKey")));
        service.setServiceName(row.get("serviceName"));
        service.setServiceModule(row.get("serviceModule"));
        service.setServiceGroup(row.get("serviceGroup"));
        service.setDescription(row.get("description"));
        service.setSelfAdminEnabled(row.get("selfAdminEnabled"));
        service.setServiceAttributeListTO(new ServiceAttributeListTO());
        for (Map<String, String> attributeRow : store.rows("serviceattributes")) {
            if (!attributeRow.get("serviceKey").equals(row.get("serviceKey"))) {
                continue;
            }
            ServiceAttributeTO attribute = new ServiceAttributeTO();
            attribute.setAttributeDefinitionEntityKey(Long.valueOf(attributeRow.get("attributeKey")));
            attribute.setAttributeDefinitionName(attributeRow.get("name"));
            attribute.setAttributeDefinitionVersion(1L);
            attribute.setDescription(attributeRow.get("description"));
            attribute.setCategory(emptyAsNull(attributeRow.get("category")));
            attribute.setSubCategory(emptyAsNull(attributeRow.get("subCategory")));
            attribute.setSubCategoryDescription(emptyAsNull(attributeRow.get("subCategoryDescription")));
            attribute.setSelfAdminEnabled(attributeRow.get("selfAdminEnabled"));
            attribute.setDisplaySeq(Integer.valueOf(attributeRow.get("displaySeq")));
            attribute.setCanOverride(Boolean.parseBoolean(attributeRow.get("canOverride")));
            attribute.setAttributeValue(agreementKey == null ? "T" : "F");
            for (Map<String, String> value : store.rows(VALUES)) {
                if (value.get("agreementKey").equals(agreementKey)
                        && value.get("attributeKey").equals(attributeRow.get("attributeKey"))) {
                    attribute.setAttributeValueEntityKey(Long.valueOf(value.get("valueKey")));
                    attribute.setAttributeValue(value.get("value"));
                    attribute.setAttributeValueVersion(Long.valueOf(value.get("version")));
                }
            }
            service.getServiceAttributeListTO().addserviceAttributes(attribute);
        }
        return service;
    }

    private static String emptyAsNull(String text) {
        return text == null || text.isEmpty() ? null : text;
    }
}
