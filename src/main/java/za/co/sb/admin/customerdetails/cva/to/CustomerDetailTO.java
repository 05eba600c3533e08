/*
 * Describes a customer's full details for reading. It reuses the company, contact and address
 * types that a CustomerDetailCRUDTO carries for a change.
 */
package za.co.sb.admin.customerdetails.cva.to;

import za.co.sb.core.contact.to.AddressTO;
import za.co.sb.core.contact.to.ContactDetailTO;
import za.co.sb.core.to.TransferObject;

/**
 * A customer's details: its company, its contact details with the physical address, its postal
 * address, how its users operate (jointly or severally), the record's version, and for a print the
 * SWIFT BIC of its bank.
 */
public class CustomerDetailTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private CompanyInformationTO companyInformation;
    private ContactDetailTO contactDetail;
    private AddressTO postalAddress;
    /**
     * A String with no check here, so any value set is carried as it stands.
     */
    private String operationMode;
    /**
     * A primitive int, so it reads as 0 when never set; this class does not tie it to
     * operationMode.
     */
    private int jointlyCount;
    /**
     * A primitive long, 0 when unset. CustomerDetailCRUDTO carries the version a change was made
     * on in its own field, named versionNumber.
     */
    private long version;
    private String bicCode;
    /**
     * A String rather than a boolean, so it carries whatever text the sender sets, null included.
     */
    private String requireEndorsement;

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

    public String getOperationMode() {
        return operationMode;
    }

    public void setOperationMode(String operationMode) {
        this.operationMode = operationMode;
    }

    public int getJointlyCount() {
        return jointlyCount;
    }

    public void setJointlyCount(int jointlyCount) {
        this.jointlyCount = jointlyCount;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getBicCode() {
        return bicCode;
    }

    public void setBicCode(String bicCode) {
        this.bicCode = bicCode;
    }

    public String getRequireEndorsement() {
        return requireEndorsement;
    }

    public void setRequireEndorsement(String requireEndorsement) {
        this.requireEndorsement = requireEndorsement;
    }
}
