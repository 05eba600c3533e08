/*
 * Drives the customer and company details screens through the Gui helper and checks what they
 * show, what they save and what they refuse. It also checks the sort order of the comparators
 * behind their combo lists. Each screen test starts the client with Gui.start and opens a view
 * from a named menu; for updates it then follows the view's UpdateCustomer button to the update
 * screen. Fields are changed inside Gui.onSwing blocks and CrudSave is clicked, after which the
 * test either waits for the view to return or reads the messages left on the update screen. Print
 * tests point the cva.reports system property at a temporary folder and read the one report
 * written there.
 */
package za.co.sb.admin.client.cva.custdetails;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.custdetails.comparators.CountryTOComparator;
import za.co.sb.admin.client.cva.custdetails.comparators.CurrencyTOComparator;
import za.co.sb.admin.client.cva.custdetails.comparators.ValueDisplayTOComparator;
import za.co.sb.admin.client.cva.custdetails.view.UpdateCompanyDetails;
import za.co.sb.admin.client.cva.custdetails.view.UpdateCustomerDetails;
import za.co.sb.admin.client.cva.custdetails.view.ViewCompanyDetails;
import za.co.sb.admin.client.cva.custdetails.view.ViewCustomerDetails;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.common.to.ValueDisplayTextTO;
import za.co.sb.core.reference.to.CountryTO;
import za.co.sb.core.reference.to.CurrencyTO;

class CustomerDetailsTest {

    /**
     * Starts the client on every call, opens the menu entry and returns the screen as the
     * requested view type; callers rely on that screen being current afterwards.
     */
    private static <T> T open(String menu, Class<T> view) throws Exception {
        Gui.start();
        return Gui.openFromMenu(menu, view);
    }

    /** Opens the view from the menu, then its update screen with the view's UpdateCustomer button. */
    private static <T> T update(String menu, Class<?> view, Class<T> update) throws Exception {
        // The cast is needed because the view type is only known as Class<?>. Waiting for the
        // update type and then for Gui.idle means the cast and later lookups meet the finished
        // update screen, not the view that was still current when the click returned.
        Gui.click((java.awt.Container) open(menu, view), "UpdateCustomer");
        Gui.waitFor(() -> update.isInstance(Gui.current()));
        Gui.idle();
        return update.cast(Gui.current());
    }

    /** The text fields of the update screen: contact person, email, phone, fax, tax and VAT numbers, then the address. */
    private static List<SBTextField> fields(UpdateCustomerDetails screen) {
        // The tests index into this list by position: 0 contact person, 1 email, 2 phone, 6 first
        // address line, and 8 the field whose blank value yields "City is required.". A change in
        // the screen's field order shifts all of these.
        return Gui.find(screen, SBTextField.class);
    }

    private static void set(UpdateCompanyDetails screen, String field, String text) throws Exception {
        // Looks the text field up by its component name; the cast assumes the named component is
        // an SBTextField.
        Gui.onSwing(() -> {
            ((SBTextField) screen.findComponent(field)).setText(text);
            return null;
        });
    }

    private static List<String> items(JComboBox<?> combo) throws Exception {
        // Reads the combo's items inside Gui.onSwing and returns them as strings; String.valueOf
        // turns a null item into "null" rather than failing.
        return Gui.onSwing(() -> {
            List<String> items = new ArrayList<String>();
            for (int i = 0; i < combo.getItemCount(); i++) {
                items.add(String.valueOf(combo.getItemAt(i)));
            }
            return items;
        });
    }

    @Test
    void theViewShowsTheSignedInCustomersCompanyContactAndAddressDetails() throws Exception {
        // Each expected value is looked for anywhere in the shown text, so order and layout don't
        // matter; the failure message carries the whole text.
        open("CustomerDetails", ViewCustomerDetails.class);

        String shown = Gui.shownText();
        for (String text : new String[] { "Acacia Trading (Pty) Ltd", "ACACIA01", "SYS1001", "Johan Botha",
                "2009/123456/07", "Active", "English (South Africa)", "South Africa" }) {
            assertTrue(shown.contains(text), text + " in " + shown);
        }
    }

    @Test
    void anUpdateOfTheContactDetailsAndAddressIsSavedAndShownOnTheView() throws Exception {
        UpdateCustomerDetails update = update("CustomerDetails", ViewCustomerDetails.class, UpdateCustomerDetails.class);
        List<SBTextField> fields = fields(update);
        // Positions 0, 2 and 6 are contact person, phone and first address line; the first combo
        // holds the currency codes, as the sorting test shows.
        Gui.onSwing(() -> {
            fields.get(0).setText("Sipho Dlamini");
            fields.get(2).setText("0119876543");
            fields.get(6).setText("7 Long Street");
            Gui.find(update, SBJComboBox.class).get(0).setSelectedItem("USD");
            return null;
        });
        Gui.click(update, "CrudSave");

        // A successful save returns to the view, and the test waits for it and for idle so it
        // reads the view rather than the update screen. "Update" is the screen status the view is
        // expected to report after the save.
        Gui.waitFor(() -> Gui.current() instanceof ViewCustomerDetails);
        Gui.idle();
        String shown = Gui.shownText();
        assertTrue(shown.contains("Sipho Dlamini"), shown);
        assertTrue(shown.contains("0119876543"), shown);
        assertTrue(shown.contains("7 Long Street"), shown);
        assertTrue(shown.contains("USD"), shown);
        assertEquals("Update", ((ViewCustomerDetails) Gui.current()).getScreenStatus());
    }

    @Test
    void theUpdateRefusesAMissingContactPersonAndCityAndAnInvalidEmail() throws Exception {
        UpdateCustomerDetails update = update("CustomerDetails", ViewCustomerDetails.class, UpdateCustomerDetails.class);
        List<SBTextField> fields = fields(update);
        // Blanks contact person and city and gives an email with no @, so exactly those three
        // fields should be flagged while the untouched phone field stays clear.
        Gui.onSwing(() -> {
            fields.get(0).setText("");
            fields.get(1).setText("accounts.acacia.example");
            fields.get(8).setText("");
            return null;
        });
        Gui.click(update, "CrudSave");

        String shown = Gui.shownText();
        assertTrue(shown.contains("Contact person is required."), shown);
        assertTrue(shown.contains("City is required."), shown);
        assertTrue(shown.contains("The email address is not valid."), shown);
        assertTrue(fields.get(0).isInError() && fields.get(1).isInError() && fields.get(8).isInError());
        assertFalse(fields.get(2).isInError());
        // A refused save keeps the update screen current instead of returning to the view.
        assertInstanceOf(UpdateCustomerDetails.class, Gui.current());
    }

    @Test
    void theComboListsAreSortedByCurrencyCodeCountryNameAndLanguageName() throws Exception {
        UpdateCustomerDetails update = update("CustomerDetails", ViewCustomerDetails.class, UpdateCustomerDetails.class);
        List<SBJComboBox> combos = Gui.find(update, SBJComboBox.class);

        // Combo 0 holds currency codes, combo 1 languages and combo 2 countries; only the first
        // three countries and the last are checked, so the middle of the list can vary.
        assertEquals(Arrays.asList("BWP", "EUR", "GBP", "KES", "NAD", "USD", "ZAR"), items(combos.get(0)));
        assertEquals(Arrays.asList("Afrikaans (South Africa)", "English (South Africa)", "English (United Kingdom)"),
                items(combos.get(1)));
        List<String> countries = items(combos.get(2));
        assertEquals(Arrays.asList("Botswana", "Eswatini", "Ghana"), countries.subList(0, 3));
        assertEquals("Zimbabwe", countries.get(countries.size() - 1));
    }

    @Test
    void theComparatorsIgnoreCase() {
        // Mixed case is chosen so that a case-sensitive order would fail. By plain
        // String.compareTo, "BENIN" comes before "angola" because 'B' is 66 and 'a' is 97, while
        // ignoring case puts angola first. Likewise "usd" must sort before "ZAR", and the two
        // value-display pairs differ only in case, so they must compare equal.
        CountryTO angola = new CountryTO();
        angola.setCountryName("angola");
        CountryTO benin = new CountryTO();
        benin.setCountryName("BENIN");
        assertTrue(new CountryTOComparator().compare(angola, benin) < 0);

        CurrencyTO usd = new CurrencyTO();
        usd.setCurrencyCode("usd");
        CurrencyTO zar = new CurrencyTO();
        zar.setCurrencyCode("ZAR");
        assertTrue(new CurrencyTOComparator().compare(usd, zar) < 0);
        assertEquals(0, new ValueDisplayTOComparator().compare(new ValueDisplayTextTO("Y", "Yes"),
                new ValueDisplayTextTO("y", "yes")));
    }

    @Test
    void theCompanyDetailsShowTheOperationModeAndPrintWithTheBanksBic(@TempDir Path dir) throws Exception {
        // Reports are written into the folder named by this property, so the assertion below can
        // expect exactly one file there after the Print click.
        System.setProperty("cva.reports", dir.toString());
        ViewCompanyDetails view = open("CompanyDetails", ViewCompanyDetails.class);
        assertTrue(Gui.shownText().contains("2042"));
        // The radio button and the operation mode field are read inside Gui.onSwing, which hands
        // back the value read.
        assertTrue(Gui.onSwing(() -> view.getReUsableRef().getRadBtnJoint().isSelected()));
        assertEquals("2", Gui.onSwing(() -> view.getReUsableRef().getTxtOpsMode().getText()));

        Gui.click(view, "Print");

        File[] reports = dir.toFile().listFiles();
        assertEquals(1, reports.length);
        // The report is read as ISO-8859-1, and the company name is expected with each parenthesis
        // preceded by a backslash, which the doubled backslashes in the Java literal stand for.
        String report = new String(Files.readAllBytes(reports[0].toPath()), "ISO-8859-1");
        assertTrue(report.contains("BicCode: SBZAZAJJXXX"), report);
        assertTrue(report.contains("CompanyName: Acacia Trading \\(Pty\\) Ltd"), report);
    }

    @Test
    void anUpdateOfTheCompanyDetailsSavesThePostalAddressAndPasswordFrequency() throws Exception {
        UpdateCompanyDetails update = update("CompanyDetails", ViewCompanyDetails.class, UpdateCompanyDetails.class);
        set(update, "postalAddress.addressLine1", "PO Box 9090");
        set(update, "contactDetail.fax", "0110000000");
        set(update, "companyInformation.pwdChangeFrequency", "60");
        Gui.click(update, "CrudSave");

        // The view's labels carry the same component names as the update fields, so each saved
        // value is read back by the name it was entered under.
        Gui.waitFor(() -> Gui.current() instanceof ViewCompanyDetails);
        Gui.idle();
        ViewCompanyDetails view = (ViewCompanyDetails) Gui.current();
        assertEquals("PO Box 9090", view.findSBLabel("postalAddress.addressLine1").getText());
        assertEquals("0110000000", view.findSBLabel("contactDetail.fax").getText());
        assertEquals("60", view.findSBLabel("companyInformation.pwdChangeFrequency").getText());
    }

    @Test
    void theCompanyUpdateRefusesEachMissingMandatoryPartWithItsMessage() throws Exception {
        UpdateCompanyDetails update = update("CompanyDetails", ViewCompanyDetails.class, UpdateCompanyDetails.class);
        // Each mandatory field is set to a single space rather than emptied, so the check also
        // shows that whitespace-only text counts as missing.
        String[] mandatory = { "contactDetail.contactPerson", "contactDetail.phone", "contactDetail.email",
                "contactDetail.contactAddress.addressLine1", "contactDetail.contactAddress.townName",
                "contactDetail.contactAddress.countrySubDivision", "postalAddress.addressLine1",
                "postalAddress.townName", "postalAddress.countrySubDivision" };
        for (String field : mandatory) {
            set(update, field, " ");
        }
        Gui.onSwing(() -> {
            // Index -1 leaves both country combos with no selection, which should raise the
            // country messages and mark the postal country field as in error.
            update.findSBJComboBox("contactDetail.contactAddress.countryCode").setSelectedIndex(-1);
            update.findSBJComboBox("postalAddress.countryCode").setSelectedIndex(-1);
            return null;
        });
        Gui.click(update, "CrudSave");

        String shown = Gui.shownText();
        // The label list is shorter than the field list because the contact and postal addresses
        // share labels, so one "is required." message per label is enough to find. The fax field
        // is not mandatory and must stay clear.
        for (String label : new String[] { "Contact person", "Phone", "E-mail", "Address line 1", "City / suburb",
                "State / province", "Country/region" }) {
            assertTrue(shown.contains(label + " is required."), label + " in " + shown);
        }
        assertTrue(shown.contains("Select the Country/region."), shown);
        for (String field : mandatory) {
            assertTrue(update.findField(field).isInError(), field);
        }
        assertTrue(update.findField("postalAddress.countryCode").isInError());
        assertFalse(update.findField("contactDetail.fax").isInError());
        assertInstanceOf(UpdateCompanyDetails.class, Gui.current());
    }

    @Test
    void theCompanyUpdateRefusesAPasswordFrequencyAbove180AndAnEmailDomainOfOneLetter() throws Exception {
        // 181 is one above the highest allowed frequency, and "acacia.x" ends its domain in a
        // single letter, so each rule produces its own message and the update screen stays
        // current.
        UpdateCompanyDetails update = update("CompanyDetails", ViewCompanyDetails.class, UpdateCompanyDetails.class);
        set(update, "companyInformation.pwdChangeFrequency", "181");
        set(update, "contactDetail.email", "accounts@acacia.x");
        Gui.click(update, "CrudSave");

        String shown = Gui.shownText();
        assertTrue(shown.contains("Enter a number from 1 to 180."), shown);
        assertTrue(shown.contains("The domain of the E-mail must end in at least 2 letters."), shown);
        assertInstanceOf(UpdateCompanyDetails.class, Gui.current());
    }
}
