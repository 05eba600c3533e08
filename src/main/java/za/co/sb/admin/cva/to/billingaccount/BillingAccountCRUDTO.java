/*
 * Describes an update of a customer's nominated billing accounts. The object carries the
 * customer's key, the accounts kept or added, and the accounts removed, all under AbstractCRUDTO.
 */
package za.co.sb.admin.cva.to.billingaccount;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.admin.to.account.NominatedAccountTO;
import za.co.sb.core.to.AbstractCRUDTO;

/**
 * The customer's nominated billing accounts, each with its from-accounts, and on an update the
 * nominated accounts removed (by their nominated billing account key).
 */
public class BillingAccountCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    /**
     * A boxed Long, so null when no customer has been set.
     */
    private Long customerKey;
    private List<NominatedAccountTO> nominatedAccountTOList = new ArrayList<NominatedAccountTO>();
    /**
     * Starts empty, so an update that removes nothing sends an empty list rather than null.
     */
    private List<NominatedAccountTO> deletedNominatedAccountList = new ArrayList<NominatedAccountTO>();

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public List<NominatedAccountTO> getNominatedAccountTOList() {
        return nominatedAccountTOList;
    }

    public void setNominatedAccountTOList(List<NominatedAccountTO> nominatedAccountTOList) {
        this.nominatedAccountTOList = nominatedAccountTOList;
    }

    public List<NominatedAccountTO> getDeletedNominatedAccountList() {
        return deletedNominatedAccountList;
    }

    public void setDeletedNominatedAccountList(List<NominatedAccountTO> deletedNominatedAccountList) {
        this.deletedNominatedAccountList = deletedNominatedAccountList;
    }
}
