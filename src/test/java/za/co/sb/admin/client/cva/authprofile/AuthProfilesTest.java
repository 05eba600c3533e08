package za.co.sb.admin.client.cva.authprofile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.authprofile.view.AuthorisationProfileListScreen;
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
}
