// Admin server stand-in: the signed-in user's customer's details (standin/customers.txt) and their update, with the currencies (standin/currencies.txt) and languages (standin/languages.txt) they are chosen from.
package za.co.sb.standin.server;

import java.util.Locale;
import java.util.Map;

import za.co.sb.admin.customerdetails.cva.to.CompanyInformationTO;
import za.co.sb.admin.customerdetails.cva.to.CustomerDetailCRUDTO;
import za.co.sb.admin.customerdetails.cva.to.CustomerDetailTO;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.common.to.ValueDisplayTextTO;
import za.co.sb.core.contact.to.AddressTO;
import za.co.sb.core.contact.to.ContactDetailTO;
import za.co.sb.core.reference.to.AvailableLanguageListTO;
import za.co.sb.core.reference.to.CurrencyListTO;
import za.co.sb.core.reference.to.CurrencyTO;
import za.co.sb.core.translator.DataTranslator;

/**
 * An update names the version it was made on and is refused when the record has moved on since; it
 * changes the contact details and physical address, the postal address where it carries one, and of the
 * company only the password change frequency.
 */
class CustomerDetailHandlers {

    static void register(final AdminServer server) {
        server.register("CustomerDetails", "ViewCustomerDetails", new Handler() {
            public Object handle(Object request, Store store) {
                return DataTranslator.populateDataWith(details(customer(server, store)));
            }
        });
        server.register("CustomerDetails", "UpdateCustomerDetails", new Handler() {
            public Object handle(Object request, Store store) {
                CustomerDetailCRUDTO crud = (CustomerDetailCRUDTO) request;
                Map<String, String> row = customer(server, store);
                if (crud.getVersionNumber() != Long.parseLong(row.get("version"))) {
                    throw new TanzaniteRuntimeException("ERRrecordChanged");
                }
                ContactDetailTO contact = crud.getContactDetail();
                row.put("contactPerson", contact.getContactPerson());
                row.put("phone", contact.getPhone());
                row.put("fax", contact.getFax());
                row.put("email", contact.getEmail());
                row.put("companyTaxNumber", contact.getCompanyTaxNumber());
                row.put("companyVATNumber", contact.getCompanyVATNumber());
                row.put("referenceCurrency", contact.getReferenceCurrency());
                row.put("language", contact.getLanguage().toString());
                AddressTO physical = contact.getContactAddress();
                row.put("addressLine1", physical.getAddressLine1());
                row.put("addressLine2", physical.getAddressLine2());
                row.put("townName", physical.getTownName());
                row.put("countrySubDivision", physical.getCountrySubDivision());
                row.put("postalCode", physical.getPostalCode());
                row.put("country", physical.getCountryCode());
                AddressTO postal = crud.getPostalAddress();
                if (postal != null) {
                    row.put("postalAddressLine1", postal.getAddressLine1());
                    row.put("postalAddressLine2", postal.getAddressLine2());
                    row.put("postalTownName", postal.getTownName());
                    row.put("postalCountrySubDivision", postal.getCountrySubDivision());
                    row.put("postalPostalCode", postal.getPostalCode());
                    row.put("postalCountry", postal.getCountryCode());
                }
                if (crud.getCompanyInformation() != null) {
                    row.put("pwdChangeFrequency", String.valueOf(crud.getCompanyInformation().getPwdChangeFrequency()));
                }
                row.put("version", String.valueOf(crud.getVersionNumber() + 1));
                server.audit("CustomerDetails", crud.getAction(), row.get("name"));
                return null;
            }
        });
        server.register("Reference", "Currency", new Handler() {
            public Object handle(Object request, Store store) {
                CurrencyListTO result = new CurrencyListTO();
                for (Map<String, String> row : store.rows("currencies")) {
                    CurrencyTO currency = new CurrencyTO();
                    currency.setCurrencyCode(row.get("currencyCode"));
                    currency.setCurrencyName(row.get("currencyName"));
                    result.getCurrencies().add(currency);
                }
                return result;
            }
        });
        // Each language shows as its locale's name, the name under which a contact's language shows.
        server.register("Reference", "Languages", new Handler() {
            public Object handle(Object request, Store store) {
                AvailableLanguageListTO result = new AvailableLanguageListTO();
                for (Map<String, String> row : store.rows("languages")) {
                    result.getAvailableLanguages().add(new ValueDisplayTextTO(row.get("locale"),
                            locale(row.get("locale")).getDisplayName()));
                }
                return DataTranslator.populateDataWith(result);
            }
        });
    }

    private static Map<String, String> customer(AdminServer server, Store store) {
        return AuthenticationHandlers.customer(store, server.getSignedInUser().get("customerKey"));
    }

    private static Locale locale(String text) {
        return Locale.forLanguageTag(text.replace('_', '-'));
    }

    private static CustomerDetailTO details(Map<String, String> row) {
        CompanyInformationTO company = new CompanyInformationTO();
        company.setCompanyName(row.get("name"));
        company.setExternalId(row.get("displayCode"));
        company.setSystemId(row.get("systemId"));
        company.setBankRelationshipManager(row.get("bankRelationshipManager"));
        company.setRegistrationNumber(row.get("registrationNumber"));
        company.setStatus(row.get("status"));
        company.setSuspended(Boolean.parseBoolean(row.get("suspended")));
        company.setAuthoriseStatus(row.get("authoriseStatus"));
        company.setPwdChangeFrequency(Integer.parseInt(row.get("pwdChangeFrequency")));
        AddressTO physical = new AddressTO();
        physical.setAddressLine1(row.get("addressLine1"));
        physical.setAddressLine2(row.get("addressLine2"));
        physical.setTownName(row.get("townName"));
        physical.setCountrySubDivision(row.get("countrySubDivision"));
        physical.setPostalCode(row.get("postalCode"));
        physical.setCountryCode(row.get("country"));
        ContactDetailTO contact = new ContactDetailTO();
        contact.setContactPerson(row.get("contactPerson"));
        contact.setPhone(row.get("phone"));
        contact.setFax(row.get("fax"));
        contact.setEmail(row.get("email"));
        contact.setCompanyTaxNumber(row.get("companyTaxNumber"));
        contact.setCompanyVATNumber(row.get("companyVATNumber"));
        contact.setReferenceCurrency(row.get("referenceCurrency"));
        contact.setLanguage(locale(row.get("language")));
        contact.setContactAddress(physical);
        AddressTO postal = new AddressTO();
        postal.setAddressLine1(row.get("postalAddressLine1"));
        postal.setAddressLine2(row.get("postalAddressLine2"));
        postal.setTownName(row.get("postalTownName"));
        postal.setCountrySubDivision(row.get("postalCountrySubDivision"));
        postal.setPostalCode(row.get("postalPostalCode"));
        postal.setCountryCode(row.get("postalCountry"));
        CustomerDetailTO details = new CustomerDetailTO();
        details.setCompanyInformation(company);
        details.setContactDetail(contact);
        details.setPostalAddress(postal);
        details.setOperationMode(row.get("operationMode"));
        details.setJointlyCount(Integer.parseInt(row.get("jointlyCount")));
        details.setVersion(Long.parseLong(row.get("version")));
        return details;
    }
}
