/*
 * Drives the file mapper import and export screens through the Gui helper and then checks what the
 * list table shows. Each test starts at a menu entry and moves to a create, details, update or
 * reason popup screen. It fills text fields by component name, presses a button by label and waits
 * until the expected next screen is current. It then reads the list's first three columns as
 * "name|description|status" strings. A screen must be current and idle before its components are
 * looked up, so every step waits and idles before the next lookup. The audit test sends its report
 * to a temporary folder through the cva.reports system property.
 */
package za.co.sb.admin.client.cva.filemapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.filemapper.view.CVAFileMapperActionReasonPopup;
import za.co.sb.admin.client.cva.filemapper.view.CVAFileMapperExportCreate;
import za.co.sb.admin.client.cva.filemapper.view.CVAFileMapperExportDetails;
import za.co.sb.admin.client.cva.filemapper.view.CVAFileMapperExportListView;
import za.co.sb.admin.client.cva.filemapper.view.CVAFileMapperExportUpdate;
import za.co.sb.admin.client.cva.filemapper.view.CVAFileMapperImportCreate;
import za.co.sb.admin.client.cva.filemapper.view.CVAFileMapperImportDetails;
import za.co.sb.admin.client.cva.filemapper.view.CVAFileMapperImportListView;
import za.co.sb.admin.client.cva.filemapper.view.CVAFileMapperImportUpdate;
import za.co.sb.admin.client.cva.filemapper.view.CVAFileMapperListView;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

class FileMappersTest {

    /**
     * Waits until the current screen is the given list class and idles, so the rows the list loads
     * are present. It then reads every row of the screen's first SBTable3, joining columns 0 to 2
     * with "|", for example "Salary batch|Monthly salary payments|Active". An empty table gives an
     * empty list.
     */
    private static <T extends CVAFileMapperListView<?>> List<String> rows(Class<T> list) throws Exception {
        Gui.waitFor(() -> list.isInstance(Gui.current()));
        Gui.idle();
        SBTable3 table = Gui.find((java.awt.Container) Gui.current(), SBTable3.class).get(0);
        // The row count and the cell values are read together inside onSwing, so they come from
        // the same state of the table model.
        return Gui.onSwing(() -> {
            List<String> rows = new ArrayList<String>();
            for (int row = 0; row < table.getRowCount(); row++) {
                rows.add(table.getValueAt(row, 0) + "|" + table.getValueAt(row, 1) + "|" + table.getValueAt(row, 2));
            }
            return rows;
        });
    }

    /**
     * Opens the list from the menu and fires the action name directly on the shared flow
     * controller instead of clicking a button. The cast on return cannot fail, because waitFor
     * only returns once the current screen is an instance of screen.
     */
    private static <T> T open(String menu, Class<?> list, String action, Class<T> screen) throws Exception {
        Gui.start();
        Gui.openFromMenu(menu, list);
        FlowFactory.getInstance().getFlowController().fireAction(action);
        Gui.waitFor(() -> screen.isInstance(Gui.current()));
        Gui.idle();
        return screen.cast(Gui.current());
    }

    /** Opens the details of the listed template with the name. */
    private static <T> T details(String menu, Class<? extends CVAFileMapperListView<?>> list, String name, Class<T> screen)
            throws Exception {
        Gui.start();
        Gui.openFromMenu(menu, list);
        List<String> rows = rows(list);
        int row = 0;
        // The loop has no bound. If no row starts with name plus "|", rows.get throws
        // IndexOutOfBoundsException and the test fails. The trailing "|" stops a name from
        // matching a longer name that begins with it.
        while (!rows.get(row).startsWith(name + "|")) {
            row++;
        }
        // The table is looked up again on the current screen; the row index is valid for it
        // because rows read the same first table.
        Gui.doubleClickRow(Gui.find((java.awt.Container) Gui.current(), SBTable3.class).get(0), row);
        Gui.waitFor(() -> screen.isInstance(Gui.current()));
        Gui.idle();
        return screen.cast(Gui.current());
    }

    /**
     * Runs on the Swing thread and picks the first SBTextField whose component name equals name.
     * findFirst().get() throws NoSuchElementException when no field has that name, so a renamed
     * field fails the test here. The lambda returns null only because onSwing takes a
     * value-returning callable.
     */
    private static void type(java.awt.Container in, String name, String text) throws Exception {
        Gui.onSwing(() -> {
            Gui.find(in, SBTextField.class).stream().filter(field -> name.equals(field.getName())).findFirst().get()
                    .setText(text);
            return null;
        });
    }

    /**
     * Clicks the button labelled button, then blocks until a screen of class next is current and
     * idle. Callers can then read Gui.current() as that screen.
     */
    private static void then(ScreenComponent screen, String button, Class<?> next) throws Exception {
        Gui.click((java.awt.Container) screen, button);
        Gui.waitFor(() -> next.isInstance(Gui.current()));
        Gui.idle();
    }

    @Test
    void anImportTemplateIsCreatedThroughTheWizardAndListedAwaitingAuthorisation() throws Exception {
        CVAFileMapperImportCreate create = open("FileMapperImportList", CVAFileMapperImportListView.class,
                "CreateFileMapper", CVAFileMapperImportCreate.class);
        type(create, "Name", "Pension run");
        type(create, "Description", "Pension payments");
        type(create, "Delimiter", "|");
        // Next is clicked without waiting for another screen. The AccountNumber and Amount fields
        // of the following step are then looked up on the same create object.
        Gui.click(create, "Next");
        type(create, "AccountNumber", "ACCT");
        type(create, "Amount", "AMOUNT");
        then(create, "Save", CVAFileMapperImportListView.class);
        List<String> rows = rows(CVAFileMapperImportListView.class);
        assertTrue(rows.contains("Pension run|Pension payments|Awaiting authorisation"), rows.toString());
        // A template that was already Active must still be listed, which shows that saving adds a
        // row rather than replacing the list.
        assertTrue(rows.contains("Salary batch|Monthly salary payments|Active"), rows.toString());
    }

    @Test
    void anotherUsersImportTemplateIsAuthorisedAndAnActiveOneAuditedIntoAReport(@TempDir Path dir) throws Exception {
        // Supplier payments is a template made by another user and awaiting authorisation;
        // authorising it should move it to Active.
        then(details("FileMapperImportList", CVAFileMapperImportListView.class, "Supplier payments",
                CVAFileMapperImportDetails.class), "Authorise", CVAFileMapperImportListView.class);
        assertTrue(rows(CVAFileMapperImportListView.class).contains("Supplier payments|Weekly supplier run|Active"));

        // The property must be set before the Audit click so the report lands in the temp folder.
        // That folder starts empty, so a length of 1 means exactly one report was written.
        System.setProperty("cva.reports", dir.toString());
        then(details("FileMapperImportList", CVAFileMapperImportListView.class, "Salary batch",
                CVAFileMapperImportDetails.class), "Audit", CVAFileMapperImportListView.class);
        File[] reports = dir.toFile().listFiles();
        assertEquals(1, reports.length);
        // ISO-8859-1 maps every byte to one character, so the report text decodes whatever bytes
        // it holds.
        String report = new String(Files.readAllBytes(reports[0].toPath()), "ISO-8859-1");
        assertTrue(report.contains("EntityName: Salary batch"), report);
    }

    @Test
    void anUpdatedImportTemplateWaitsForAuthorisation() throws Exception {
        // Update starts from the details screen, and saving a changed description sends the
        // template back for authorisation.
        then(details("FileMapperImportList", CVAFileMapperImportListView.class, "Debit orders",
                CVAFileMapperImportDetails.class), "UpdateFileMapperAction", CVAFileMapperImportUpdate.class);
        CVAFileMapperImportUpdate update = (CVAFileMapperImportUpdate) Gui.current();
        type(update, "Description", "Debit orders on the first");
        then(update, "Save", CVAFileMapperImportListView.class);
        assertTrue(rows(CVAFileMapperImportListView.class)
                .contains("Debit orders|Debit orders on the first|Change awaiting authorisation"));
    }

    /**
     * Opens the reason popup from a details screen and checks that its label marks the reason as
     * mandatory. It submits once with no text, fills the popup's first JTextArea, then submits
     * again and waits for the given list screen.
     */
    private static void deleteWithReason(ScreenComponent details, Class<? extends CVAFileMapperListView<?>> list)
            throws Exception {
        then(details, "DeleteFileMapperAction", CVAFileMapperActionReasonPopup.class);
        CVAFileMapperActionReasonPopup popup = (CVAFileMapperActionReasonPopup) Gui.current();
        assertEquals("Reason for deleting the template *", popup.getLblReason().getText());
        Gui.click(popup, "Submit");
        assertTrue(Gui.shownText().contains("Reason is mandatory."));
        // The identity check shows that the empty submit neither closed the popup nor moved to
        // another screen.
        assertTrue(Gui.current() == popup);
        Gui.onSwing(() -> {
            Gui.find(popup, javax.swing.JTextArea.class).get(0).setText("No longer used");
            return null;
        });
        then(popup, "Submit", list);
    }

    @Test
    void anImportTemplateIsDeletedOnlyWithAReason() throws Exception {
        deleteWithReason(details("FileMapperImportList", CVAFileMapperImportListView.class, "Delete me",
                CVAFileMapperImportDetails.class), CVAFileMapperImportListView.class);
        // A deleted template stays in the list with status "Change awaiting authorisation" until
        // someone authorises the deletion.
        assertTrue(rows(CVAFileMapperImportListView.class)
                .contains("Delete me|A template for deleting|Change awaiting authorisation"));
    }

    @Test
    void anExportTemplateIsCreatedAndListedAwaitingAuthorisation() throws Exception {
        CVAFileMapperExportCreate create = open("FileMapperExportList", CVAFileMapperExportListView.class,
                "CreateFileMapper", CVAFileMapperExportCreate.class);
        type(create, "Name", "Payments weekly");
        type(create, "Description", "Weekly payments");
        type(create, "Delimiter", ",");
        // Unlike the import wizard, the export create screen is saved directly from its first
        // page, with no Next step.
        then(create, "Save", CVAFileMapperExportListView.class);
        List<String> rows = rows(CVAFileMapperExportListView.class);
        assertTrue(rows.contains("Payments weekly|Weekly payments|Awaiting authorisation"), rows.toString());
        assertTrue(rows.contains("Statement export|Daily statement lines|Active"), rows.toString());
    }

    @Test
    void anotherUsersExportChangeIsAuthorised() throws Exception {
        // Payments export is another user's pending export change; authorising it should show the
        // template as Active.
        then(details("FileMapperExportList", CVAFileMapperExportListView.class, "Payments export",
                CVAFileMapperExportDetails.class), "Authorise", CVAFileMapperExportListView.class);
        assertTrue(rows(CVAFileMapperExportListView.class).contains("Payments export|Payments made|Active"));
    }

    @Test
    void anUpdatedExportTemplateWaitsForAuthorisation() throws Exception {
        then(details("FileMapperExportList", CVAFileMapperExportListView.class, "Balances export",
                CVAFileMapperExportDetails.class), "UpdateFileMapperAction", CVAFileMapperExportUpdate.class);
        CVAFileMapperExportUpdate update = (CVAFileMapperExportUpdate) Gui.current();
        type(update, "Description", "Closing balances");
        then(update, "Save", CVAFileMapperExportListView.class);
        assertTrue(rows(CVAFileMapperExportListView.class)
                .contains("Balances export|Closing balances|Change awaiting authorisation"));
    }

    @Test
    void anExportTemplateIsDeletedOnlyWithAReason() throws Exception {
        deleteWithReason(details("FileMapperExportList", CVAFileMapperExportListView.class, "Old export",
                CVAFileMapperExportDetails.class), CVAFileMapperExportListView.class);
        // As with imports, the deleted export stays listed as awaiting authorisation.
        assertTrue(rows(CVAFileMapperExportListView.class)
                .contains("Old export|An export to delete|Change awaiting authorisation"));
    }
}
