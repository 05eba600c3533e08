/*
 * Holds a customer's key and name with two lists: the keys of its persons and the credentials
 * those persons may use. The setters store the given lists and the getters return those same
 * objects, so callers share them. Both lists stay null until they are set.
 */
package za.co.sb.admin.cva.to.customer;

import java.util.List;
import za.co.sb.admin.to.person.PersonCredentialTO;
import za.co.sb.core.to.TransferObject;

/**
 * A customer a person belongs to, with its persons and the credentials it lets them use.
 */
public class CVACustomerTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * This is a primitive long, so it reads as 0 when never set.
     */
    private long customerKey;
    private String customerName;
    private List<CVACustomerPersonKeysOnlyTO> customerPersons;
    /**
     * Holds whole PersonCredentialTO entries, one for each credential the customer lets its
     * persons use. The bean property is credentailNames, spelled as written here.
     */
    private List<PersonCredentialTO> credentailNames;

    public long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(long customerKey) {
        this.customerKey = customerKey;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public List<CVACustomerPersonKeysOnlyTO> getCustomerPersons() {
        return customerPersons;
    }

    public void setCustomerPersons(List<CVACustomerPersonKeysOnlyTO> customerPersons) {
        this.customerPersons = customerPersons;
    }

    public List<PersonCredentialTO> getCredentailNames() {
        return credentailNames;
    }

    public void setCredentailNames(List<PersonCredentialTO> credentailNames) {
        this.credentailNames = credentailNames;
    }
}
