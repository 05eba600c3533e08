/*
 * Describes one change to a customer's details. The action, the changed parts and the record
 * version travel together under AbstractCRUDTO.
 */
package za.co.sb.admin.customerdetails.cva.to;

import za.co.sb.core.contact.to.AddressTO;
import za.co.sb.core.contact.to.ContactDetailTO;
import za.co.sb.core.to.AbstractCRUDTO;

/**
 * A change to a customer's details: the action, the parts that change (a part left null is kept)
 * and the version of the record that the change was made on.
 */
public class CustomerDetailCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    /**
     * Free text passed as given; this class checks no set of values.
     */
    private String action;
    private CompanyInformationTO companyInformation;
    private ContactDetailTO contactDetail;
    private AddressTO postalAddress;
    /**
     * A primitive long, so an unset version reads as 0 rather than null.
     */
    private long versionNumber;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public CompanyInformationTO getCompanyInformation() {
        return companyInformation;
    }

    public void setCompanyInformation(CompanyInformationTO companyInformation) {
        this.companyInformation = companyInformation;
    }

    public ContactDetailTO getContactDetail() {
        return contactDetail;
    }

    public void setContactDetail(ContactDetailTO contactDetail) {
        this.contactDetail = contactDetail;
    }

    public AddressTO getPostalAddress() {
        return postalAddress;
    }

    public void setPostalAddress(AddressTO postalAddress) {
        this.postalAddress = postalAddress;
    }

    public long getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(long versionNumber) {
        this.versionNumber = versionNumber;
    }
}
