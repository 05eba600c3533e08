/*
 * Carries a single optional service name as the query's only input.
 */
package za.co.sb.admin.to.bankingservice;

import za.co.sb.core.to.TransferObject;

/** Query of the banking services a customer can add to an agreement. */
public class BankingServicesListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * The only field that can narrow the query. It stays null until set.
     */
    private String serviceName;

    /** The name of a banking service, where the query asks for the agreements that hold it. */
    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
