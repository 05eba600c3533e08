/*
 * Shows a user's physical address as read-only labels in a titled grid. Each label's field name
 * matches a property of the person, and showAddress fills the labels from a PersonTO through
 * UserUtilities.
 */
package za.co.sb.admin.client.user.view;

import java.awt.BorderLayout;

import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;

/**
 * A user's physical address, read only.
 */
public class AddressDetailsView extends SBPanel {

    private static final long serialVersionUID = 1L;

    private SimpleFieldContainer pnlAddress;

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        pnlAddress = new SimpleFieldContainer();
        pnlAddress.setBorder(new SBI18NTitledBorder("INIphysicalAddress"));
        // Two rows, street and suburb, then city, postal code and country. Each field name must
        // match a PersonTO property for showAddress to fill it.
        new FluentGridBagHelper(pnlAddress).fillHoriz().weightX(1.0f).anchorNW()
                .addSimpleField("street", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIstreet")
                .addSimpleField("suburb", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIsuburb")
                .newRow()
                .addSimpleField("city", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIcity")
                .addSimpleField("postalCode", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIpostalCode")
                .addSimpleField("country", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIcountry");
        add(pnlAddress, BorderLayout.NORTH);
    }

    public void showAddress(PersonTO personTO) {
        // If showAddress is called before layout, the view builds itself here first, so the panel
        // is never null.
        if (pnlAddress == null) {
            initializeAndLayoutComponents();
        }
        // Copies the person's values of the same names into the address labels.
        UserUtilities.showProperties(pnlAddress, personTO);
    }
}
