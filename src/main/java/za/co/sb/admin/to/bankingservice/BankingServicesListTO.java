/*
 * Exposes one list field under two getters, getBankingServices and getList, which always return
 * the same reference.
 */
package za.co.sb.admin.to.bankingservice;

import java.util.List;

import za.co.sb.core.to.TransferObject;

/** A list of banking services; null until one is set. */
public class BankingServicesListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private List<BankingServiceTO> bankingServices = null;

    public List<BankingServiceTO> getBankingServices() {
        return bankingServices;
    }

    public void setBankingServices(List<BankingServiceTO> bankingServices) {
        this.bankingServices = bankingServices;
    }

    /**
     * Reads the same field as getBankingServices, so a setBankingServices call changes both, and
     * both need the same null check.
     */
    public List<BankingServiceTO> getList() {
        return bankingServices;
    }
}
