/*
 * Carries the two filters of an agreement query: a boxed customer key, null until set, and the
 * banking service as text rather than a numeric key like
 * AgreementBankingServiceTO.bankingServiceKey.
 */
package za.co.sb.admin.to.agreement;

import za.co.sb.core.to.TransferObject;

/** Query of a customer's agreements that hold a banking service. */
public class AgreementQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long customerKey;
    private String bankingService;

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public String getBankingService() {
        return bankingService;
    }

    public void setBankingService(String bankingService) {
        this.bankingService = bankingService;
    }
}
