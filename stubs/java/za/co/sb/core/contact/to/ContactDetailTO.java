// Stand-in for the bank framework's contact details of a company: contact person, numbers, tax numbers, currency, language and address.
package za.co.sb.core.contact.to;

import java.util.Locale;

import za.co.sb.core.to.TransferObject;

public class ContactDetailTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String contactPerson;
    private String phone;
    private String fax;
    private String email;
    private String companyTaxNumber;
    private String companyVATNumber;
    private String referenceCurrency;
    private Locale language;
    private AddressTO contactAddress;

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompanyTaxNumber() {
        return companyTaxNumber;
    }

    public void setCompanyTaxNumber(String companyTaxNumber) {
        this.companyTaxNumber = companyTaxNumber;
    }

    public String getCompanyVATNumber() {
        return companyVATNumber;
    }

    public void setCompanyVATNumber(String companyVATNumber) {
        this.companyVATNumber = companyVATNumber;
    }

    public String getReferenceCurrency() {
        return referenceCurrency;
    }

    public void setReferenceCurrency(String referenceCurrency) {
        this.referenceCurrency = referenceCurrency;
    }

    public Locale getLanguage() {
        return language;
    }

    public void setLanguage(Locale language) {
        this.language = language;
    }

    public AddressTO getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(AddressTO contactAddress) {
        this.contactAddress = contactAddress;
    }
}
