/*
 * Gathers what the person-list printout needs into one object: the customer's name and BIC as
 * strings, and the persons as full PersonTO entries. The list is stored and returned as the same
 * object and stays null until set.
 */
package za.co.sb.admin.cva.to.customerperson;

import java.util.List;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.core.to.TransferObject;

/**
 * The printed person list: the customer, its BIC and the persons listed.
 */
public class PersonListReportTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String customerName;
    /**
     * Kept exactly as given, because no format is checked here.
     */
    private String bic;
    private List<PersonTO> customerPersons;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public List<PersonTO> getCustomerPersons() {
        return customerPersons;
    }

    public void setCustomerPersons(List<PersonTO> customerPersons) {
        this.customerPersons = customerPersons;
    }
}
