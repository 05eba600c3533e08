/*
 * Checks the authorisation profile list as the default user: its first rows, filtering by name
 * text and status, CSV export and printing. names reads column 0 of the table view on the Swing
 * thread. Export goes through the popup's writeToFile and the file is compared line by line.
 * Printing writes into the directory named by the cva.reports system property, which is cleared
 * afterwards.
 */
package za.co.sb.admin.client.cva.authprofile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.authprofile.view.AuthorisationProfileListScreen;
import za.co.sb.admin.client.cva.authprofile.view.CVAauthorisationProfileExportPopup;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

class AuthProfilesTest {

    private static List<Object> names(AuthorisationProfileListScreen view) throws Exception {
        SBTable3 table = Gui.find(view, SBTable3.class).get(0);
        return Gui.onSwing(() -> {
            List<Object> names = new ArrayList<Object>();
            for (int row = 0; row < table.getRowCount(); row++) {
                names.add(table.getValueAt(row, 0));
            }
            return names;
        });
    }

    @Test
    void theListShowsTheProfilesAndFiltersThemByNameAndStatus() throws Exception {
        Gui.start();
        AuthorisationProfileListScreen view = Gui.openFromMenu("AuthProfiles", AuthorisationProfileListScreen.class);
        assertEquals(Arrays.asList("Payments up to 50000", "Large payments"), names(view));
        // Text, status and the Search click run as one Swing task. The result arrives later, so
        // waitFor polls until exactly one row is left before the name is checked.
        Gui.onSwing(() -> {
            Gui.find(view, SBTextField.class).get(0).setText("PAY");
            Gui.find(view, SBJComboBox.class).get(0).setSelectedItem("Inactive");
            for (AbstractButton button : Gui.find(view, AbstractButton.class)) {
                if ("Search".equals(button.getText())) {
                    button.doClick();
                }
            }
            return null;
        });
        Gui.waitFor(() -> {
            try {
                return names(view).size() == 1;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(Arrays.asList("Large payments"), names(view));
    }

    @Test
    void exportAndPrintWriteTheListedProfiles(@TempDir Path dir) throws Exception {
        Gui.start();
        AuthorisationProfileListScreen view = Gui.openFromMenu("AuthProfiles", AuthorisationProfileListScreen.class);
        Gui.click(view, "Export");
        CVAauthorisationProfileExportPopup popup = (CVAauthorisationProfileExportPopup) Gui.current();
        // writeToFile must report success before the file is read.
        assertTrue(popup.writeToFile(dir.resolve("profiles.csv").toString(), ".csv"));
        Gui.click(popup, "Close");
        // A value containing a comma is written in double quotes, as in the last line.
        assertEquals(Arrays.asList("Authorisation profile name,Authorisation profile description,Status",
                "Payments up to 50000,Signatory alone for small payments,Active",
                "Large payments,Two signatories above 50000,\"Create declined, to repair\""),
                Files.readAllLines(dir.resolve("profiles.csv")));
        System.setProperty("cva.reports", dir.resolve("reports").toString());
        try {
            Gui.click(view, "Print");
        } finally {
            System.clearProperty("cva.reports");
        }
        // The first file in the reports directory is read as ISO-8859-1. The report must carry
        // each field as "name: value" text.
        String text = new String(Files.readAllBytes(Files.list(dir.resolve("reports")).findFirst().get()), "ISO-8859-1");
        assertTrue(text.contains("BicCodeforPrint: ") && text.contains("AuthExpression: \"Signatory\""), text);
    }
}
