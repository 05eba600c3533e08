package za.co.sb.admin.to.bankingservice;

import za.co.sb.core.to.TransferObject;

/** Query of the banking services a customer can add to an agreement. */
public class BankingServicesListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
}
