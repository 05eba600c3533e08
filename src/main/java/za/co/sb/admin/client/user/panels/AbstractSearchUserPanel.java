/*
 * Holds the criteria widgets of a user search. Getters create each widget on first use, with text
 * fields, the date field and the country box 187 wide, or the second constructor takes the widgets
 * in so that another panel can share them. Both constructors call initialize last, so a subclass
 * lays out by calling these getters. Each subclass supplies its own status boxes, and reset
 * empties every criterion.
 */
package za.co.sb.admin.client.user.panels;

import java.util.Map;
import java.util.TreeSet;

import za.co.sb.admin.client.user.view.UserUtilities;
import za.co.sb.core.client.components.calendar.SBCalendarTextField;
import za.co.sb.core.client.components.checkbox.SBI18NCheckbox;
import za.co.sb.core.client.components.combobox.SBI18NComboBox;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.textfield.SBTextField;

/**
 * The criteria of a user search: user id, name, date of birth, identification number, city, user
 * and password status, country, and whether the user is designated or a self administrator.
 * Subclasses lay the fields out in initialize().
 */
public abstract class AbstractSearchUserPanel extends SBPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Maps each country name to its code; only the names appear in the box.
     */
    protected Map<String, String> countryMap;
    protected SBTextField txtUserId;
    protected SBTextField txtPersonName;
    protected SBTextField txtCity;
    protected SBTextField txtIdentificationNumber;
    protected SBCalendarTextField txtDateofBirth;
    protected SBTextField txtCustomerName;
    protected SBTextField txtBankName;
    protected SBJComboBox cbxUserStatus;
    protected SBJComboBox cbxPasswordStatus;
    protected SBJComboBox cbxCountry;
    protected SBI18NCheckbox customerDesignatedChkbox;
    protected SBI18NCheckbox selfAdministratorChkbox;
    protected SBI18NLabel lblUserId;
    protected SBI18NLabel lblPersonName;
    protected SBI18NLabel lblDateofBirth;
    protected SBI18NLabel lblIdentificationNumber;
    protected SBI18NLabel lblCity;
    protected SBI18NLabel lblUserStatus;
    protected SBI18NLabel lblPasswordStatus;
    protected SBI18NLabel lblCountry;
    protected SBI18NLabel customerDesignatedLbl;
    protected SBI18NLabel lblSelfAdministrator;
    protected SBLabel lblRowFilter;

    /** The country box offers the names of the map, which gives each name's code. */
    public AbstractSearchUserPanel(Map<String, String> countryMap) {
        // The map is set before initialize runs, so a country box built during layout is already
        // filled.
        this.countryMap = countryMap;
        // initialize runs inside the constructor, before any subclass field initializers, so
        // layout must go through the getters and not through subclass fields.
        initialize();
    }

    public AbstractSearchUserPanel(SBTextField txtUserId, SBTextField txtPersonName, SBTextField txtCity,
            SBTextField txtIdentificationNumber, SBCalendarTextField txtDateofBirth, SBTextField txtCustomerName,
            SBTextField txtBankName, SBI18NComboBox cbxUserStatus, SBI18NComboBox cbxPasswordStatus,
            SBJComboBox cbxUserCountry) {
        // Only the given fields are taken over; countryMap stays null here, so getCbxCountry
        // builds an empty box if cbxUserCountry is null. Checkboxes and labels are still created
        // on demand.
        this.txtUserId = txtUserId;
        this.txtPersonName = txtPersonName;
        this.txtCity = txtCity;
        this.txtIdentificationNumber = txtIdentificationNumber;
        this.txtDateofBirth = txtDateofBirth;
        this.txtCustomerName = txtCustomerName;
        this.txtBankName = txtBankName;
        this.cbxUserStatus = cbxUserStatus;
        this.cbxPasswordStatus = cbxPasswordStatus;
        this.cbxCountry = cbxUserCountry;
        initialize();
    }

    /** Lays the fields out. */
    protected abstract void initialize();

    public abstract SBJComboBox getCbxUserStatus();

    public abstract SBJComboBox getCbxPasswordStatus();

    public SBTextField getTxtUserId() {
        if (txtUserId == null) {
            txtUserId = field();
        }
        return txtUserId;
    }

    public SBTextField getTxtPersonName() {
        if (txtPersonName == null) {
            txtPersonName = field();
        }
        return txtPersonName;
    }

    public SBTextField getTxtCity() {
        if (txtCity == null) {
            txtCity = field();
        }
        return txtCity;
    }

    public SBTextField getTxtIdentificationNumber() {
        if (txtIdentificationNumber == null) {
            txtIdentificationNumber = field();
        }
        return txtIdentificationNumber;
    }

    public SBCalendarTextField getTxtDateofBirth() {
        if (txtDateofBirth == null) {
            txtDateofBirth = new SBCalendarTextField();
            UserUtilities.setSBComponetsDimension(txtDateofBirth, 187);
        }
        return txtDateofBirth;
    }

    /**
     * Names are sorted through a TreeSet whatever the map's order, so the box is always
     * alphabetical. A null map leaves the box empty.
     */
    public SBJComboBox getCbxCountry() {
        if (cbxCountry == null) {
            cbxCountry = new SBJComboBox();
            if (countryMap != null) {
                for (String name : new TreeSet<String>(countryMap.keySet())) {
                    cbxCountry.addItem(name);
                }
            }
            UserUtilities.setSBComponetsDimension(cbxCountry, 187);
        }
        return cbxCountry;
    }

    public SBI18NCheckbox getCustomerDesignatedChkbox() {
        if (customerDesignatedChkbox == null) {
            customerDesignatedChkbox = new SBI18NCheckbox();
        }
        return customerDesignatedChkbox;
    }

    public SBI18NCheckbox getSelfAdministratorChkbox() {
        if (selfAdministratorChkbox == null) {
            selfAdministratorChkbox = new SBI18NCheckbox();
        }
        return selfAdministratorChkbox;
    }

    /** Empties every criterion. */
    public void reset() {
        // Text fields are set to "", the boxes to index -1 and the checkboxes to unselected.
        getTxtUserId().setText("");
        getTxtPersonName().setText("");
        getTxtCity().setText("");
        getTxtIdentificationNumber().setText("");
        getTxtDateofBirth().getTxtDate().setText("");
        // The date field's error mark is removed as well, so an earlier invalid date does not stay
        // flagged after the reset.
        getTxtDateofBirth().getTxtDate().removeError();
        // Index -1 leaves a box with no selection, not on its first item.
        getCbxUserStatus().setSelectedIndex(-1);
        getCbxPasswordStatus().setSelectedIndex(-1);
        getCbxCountry().setSelectedIndex(-1);
        getCustomerDesignatedChkbox().setSelected(false);
        getSelfAdministratorChkbox().setSelected(false);
    }

    protected SBI18NLabel getLblUserId() {
        if (lblUserId == null) {
            lblUserId = new SBI18NLabel("INIuserId");
        }
        return lblUserId;
    }

    protected SBI18NLabel getLblPersonName() {
        if (lblPersonName == null) {
            lblPersonName = new SBI18NLabel("INIpersonName");
        }
        return lblPersonName;
    }

    protected SBI18NLabel getLblDateofBirth() {
        if (lblDateofBirth == null) {
            lblDateofBirth = new SBI18NLabel("INIdateOfBirth");
        }
        return lblDateofBirth;
    }

    protected SBI18NLabel getLblIdentificationNumber() {
        if (lblIdentificationNumber == null) {
            lblIdentificationNumber = new SBI18NLabel("INIidentificationNumber");
        }
        return lblIdentificationNumber;
    }

    protected SBI18NLabel getLblCity() {
        if (lblCity == null) {
            lblCity = new SBI18NLabel("INIcity");
        }
        return lblCity;
    }

    protected SBI18NLabel getLblUserStatus() {
        if (lblUserStatus == null) {
            lblUserStatus = new SBI18NLabel("INIuserStatus");
        }
        return lblUserStatus;
    }

    protected SBI18NLabel getLblPasswordStatus() {
        if (lblPasswordStatus == null) {
            lblPasswordStatus = new SBI18NLabel("INIpasswordStatus");
        }
        return lblPasswordStatus;
    }

    protected SBI18NLabel getLblCountry() {
        if (lblCountry == null) {
            lblCountry = new SBI18NLabel("INIcountry");
        }
        return lblCountry;
    }

    protected SBI18NLabel getCustomerDesignatedLbl() {
        if (customerDesignatedLbl == null) {
            customerDesignatedLbl = new SBI18NLabel("INIdesignatedUser");
        }
        return customerDesignatedLbl;
    }

    protected SBI18NLabel getLblSelfAdministrator() {
        if (lblSelfAdministrator == null) {
            lblSelfAdministrator = new SBI18NLabel("INIselfAdministrator");
        }
        return lblSelfAdministrator;
    }

    /**
     * A plain label with no text key, unlike the other labels.
     */
    protected SBLabel getLblRowFilter() {
        if (lblRowFilter == null) {
            lblRowFilter = new SBLabel();
        }
        return lblRowFilter;
    }

    /**
     * Shared by the text-field getters so that they all get the same 187 width.
     */
    private static SBTextField field() {
        SBTextField field = new SBTextField();
        UserUtilities.setSBComponetsDimension(field, 187);
        return field;
    }
}
