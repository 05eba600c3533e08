/*
 * Builds the company details update screen as a vertical stack of titled grid-bag panels: customer
 * details, physical address, contact details, postal address and a button row. Each field is
 * registered under a dotted key, and the sizing calls after each layout look it up again with
 * findField by that same key, so a renamed key must change in both places. Reset reloads the
 * initialization data once the user confirms, and abortBackEvent asks for confirmation before
 * leaving. The customer name is kept in a local field for the overridden accessors.
 */
package za.co.sb.admin.client.cva.custdetails.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleField;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.textfield.SBIntegerFormattedField;
import za.co.sb.core.client.components.textfield.SBTextField;

public class UpdateCompanyDetails extends AbstractUpdateCompanyDetails {

    private SBI18NButton btnReset = null;
    /**
     * Default pixel width for most field components, each of which is given a height of 22.
     */
    private int componentWidth = 150;
    private String customerName;
    /**
     * Public, and reassigned on every call to getPnlCustomerDetails; null until that method has
     * run.
     */
    public JPanel groupPanel = null;
    SimpleFieldContainer pnlEmpty;


    /**
     * Builds the button only on its first call and returns the same instance afterwards, so its
     * listener is attached once.
     */
    private SBI18NButton getBtnReset() {
        if( btnReset == null ) {
            btnReset = new SBI18NButton( "INIreset" );
            btnReset.addActionListener( new ActionListener() {
                @Override
                public void actionPerformed( ActionEvent event ) {

                    // Show warning on Reset
                    final String[] options = {"INIreset", "INIcancel"};
                    // The options array supplies the button captions, with Reset first. The result
                    // is tested against YES_OPTION, and any other result leaves the screen
                    // untouched.
                    int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog( "gWRNreset", "INIwarning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, options );
                    if( returnValue == JOptionPane.YES_OPTION ) {
                        // Fresh data is fetched before it is put on screen. Messages and field
                        // error marks are cleared afterwards, so no earlier validation error stays
                        // shown against the restored values.
                        fetchInitializationData();
                        setInitializationDataOnScreen( null );
                        resetMessage();
                        resetFieldsInError();
                    }
                }
            } );
        }
        return btnReset;
    }

    private Component getButtonPanel() {
        SimpleFieldContainer pnlButton = new SimpleFieldContainer();
        // BorderLayout pins Save to the west edge and Reset/Cancel to the east edge, whatever the
        // panel width.
        pnlButton.setLayout( new BorderLayout() );

        pnlButton.add( getSaveButtonsPanel(), BorderLayout.WEST );
        pnlButton.add( getResetCancelButtonsPanel(), BorderLayout.EAST );

        return pnlButton;
    }

    /**
     * Returns only what setCustomerName stored; null until that has been called.
     */
    @Override
    public String getCustomerName() {
        return customerName;
    }

    private Component getPnlContactDetail() {
        SimpleFieldContainer pnlContactDetail = new SimpleFieldContainer();
        pnlContactDetail.setBorder( new SBI18NTitledBorder( "INIcontactDetails" ) );
        FluentGridBagHelper helper = new FluentGridBagHelper( pnlContactDetail );

        // The third argument is true for contact person, phone and email, and false for fax. In
        // both address panels it is true for exactly the four fields that
        // PostalAddressTOValidationWrapper marks @NotEmpty.
        helper.insets( 0, 5, 0, 5 ).fillHoriz().weightX( 1.0f ).anchorNW().
                addSimpleField( "contactDetail.contactPerson", new SBTextField(), true, FillBehavior.HORIZONTAL, "INIcontactPerson" ).
                addSimpleField( "contactDetail.phone", new SBTextField(), true, FillBehavior.HORIZONTAL, "INIphone" ).
                addSimpleField( "contactDetail.fax", new SBTextField(), false, FillBehavior.HORIZONTAL, "INIfax" ).
                addSimpleField( "contactDetail.email", new SBTextField(), true, FillBehavior.HORIZONTAL, "INIemail" );

        pnlContactDetail.findField( "contactDetail.contactPerson" ).setComponentDimensions( componentWidth, 22 );
        pnlContactDetail.findField( "contactDetail.phone" ).setComponentDimensions( componentWidth, 22 );
        pnlContactDetail.findField( "contactDetail.fax" ).setComponentDimensions( componentWidth, 22 );
        pnlContactDetail.findField( "contactDetail.email" ).setComponentDimensions( 310, 22 );

        return pnlContactDetail;
    }

    private Component getPnlCustomerDetails() {
        SimpleFieldContainer pnlCustomerDetails = new SimpleFieldContainer();
        pnlCustomerDetails.setBorder( new SBI18NTitledBorder( "INIcustomerDetails" ) );
        FluentGridBagHelper helper = new FluentGridBagHelper( pnlCustomerDetails );

        // A new grouped panel is fetched on each call, so the public field always refers to the
        // one placed in the most recent layout.
        groupPanel = getReUsableRef().getGroupedPanel(false);


        // Customer name spans two grid columns, then x(2) and gridWidth(1) make the following
        // fields one column wide each. Most values here are shown in SBLabel components. Apart
        // from the operation mode panel, only the password change frequency uses an input
        // component. The operation mode panel gets gridHeight(4) so it spans several rows, and
        // newRow().gridHeight(1) resets the height so later fields take one row.
        helper.insets( 0, 5, 0, 5 ).fillHoriz().weightX( 1.0f ).anchorNW().gridWidth( 2 ).
                addSimpleField( "companyInformation.companyName", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIcustomerName" ).x( 2 ).gridWidth( 1 ).
                addSimpleField( "companyInformation.externalId", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIcustomerId" ).
                addSimpleField( "companyInformation.systemId", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIsystemId" ).
                addSimpleField( "companyInformation.registrationNumber", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIcustomerRegistrationNo" ).

                newRow().insets( 0, 5, 0, 5 ).
                addSimpleField( "contactDetail.referenceCurrency", new SBLabel(), false, FillBehavior.NONE, "INIreferenceCurrency" ).
                addSimpleField( "contactDetail.companyVATNumber", new SBLabel(), false, FillBehavior.NONE, "INIcompanyVatNo." ).
                addSimpleField( "contactDetail.companyTaxNumber", new SBLabel(), false, FillBehavior.NONE, "INIcompanyTaxNo." ).
                addSimpleField( "contactDetail.language", new SBLabel(), false, FillBehavior.NONE,"INIlanguages", new LanguageDataBindAdapter() ).
                gridHeight( 4 ).addSimpleField( "operationMode", groupPanel, false, FillBehavior.NONE, "", new OperationModeDataBindAdapter() ).
                newRow().gridHeight( 1 ).
                addSimpleField( "companyInformation.pwdChangeFrequency", new SBIntegerFormattedField( 3, 10, 10 ), false, FillBehavior.HORIZONTAL, "INIpwdChangeFrequency", new PwdChangeFreqDataBindAdapter() ).
                addSimpleField( "companyInformation.status", new SBLabel(), false, FillBehavior.NONE, "INIstatus" );

        // These calls run after the chain above so that every key is already registered with the
        // container before findField looks it up.
        pnlCustomerDetails.findField( "companyInformation.companyName" ).setComponentDimensions( componentWidth, 22 );
        pnlCustomerDetails.findField( "companyInformation.externalId" ).setComponentDimensions( componentWidth, 22 );
        pnlCustomerDetails.findField( "companyInformation.systemId" ).setComponentDimensions( componentWidth, 22 );
        pnlCustomerDetails.findField( "companyInformation.registrationNumber" ).setComponentDimensions( componentWidth, 22 );
        pnlCustomerDetails.findField( "contactDetail.referenceCurrency" ).setComponentDimensions( componentWidth, 22 );
        pnlCustomerDetails.findField( "contactDetail.companyVATNumber" ).setComponentDimensions( componentWidth, 22 );
        pnlCustomerDetails.findField( "contactDetail.companyTaxNumber" ).setComponentDimensions( componentWidth, 22 );
        pnlCustomerDetails.findField( "contactDetail.language" ).setComponentDimensions( componentWidth, 22 );
        // Twice componentWidth, so 2 × 150 = 300 pixels wide, the only customer field sized this
        // way.
        pnlCustomerDetails.findField( "companyInformation.pwdChangeFrequency" ).setComponentDimensions( componentWidth * 2, 22 );
        pnlCustomerDetails.findField( "companyInformation.status" ).setComponentDimensions( componentWidth, 22 );

        return pnlCustomerDetails;
    }

    private Component getPnlPhysicalAddress() {
        SimpleFieldContainer pnlPhysicalAddress = new SimpleFieldContainer();
        pnlPhysicalAddress.setBorder( new SBI18NTitledBorder( "INIphysicalAddress" ) );
        FluentGridBagHelper helper = new FluentGridBagHelper( pnlPhysicalAddress );

        helper.insets( 0, 5, 0, 5 ).fillHoriz().weightX( 1.0f ).anchorNW().gridWidth( 2 ).
                addSimpleField( "contactDetail.contactAddress.addressLine1", new SBTextField( 70 ), true, FillBehavior.HORIZONTAL, "INIaddress1" ).x( 2 ).gridWidth( 1 ).
                addSimpleField( "contactDetail.contactAddress.addressLine2", new SBTextField( 70 ), false, FillBehavior.HORIZONTAL, "INIaddress2" ).
                addSimpleField( "contactDetail.contactAddress.townName", new SBTextField( 35 ), true, FillBehavior.HORIZONTAL, "INIcitySuburb" ).
                addSimpleField( "contactDetail.contactAddress.postalCode", new SBTextField( 16 ), false, FillBehavior.HORIZONTAL, "INIpostZipCode" ).

                newRow().insets( 0, 5, 0, 5 ).
                addSimpleField( "contactDetail.contactAddress.countrySubDivision", new SBTextField( 35 ), true, FillBehavior.NONE, "INIstateProvince" ).
                addSimpleField( "contactDetail.contactAddress.countryCode", new SBJComboBox(), true, FillBehavior.NONE, "INIcountryRegion", new CountryDataBindAdapter() );

        pnlPhysicalAddress.findField( "contactDetail.contactAddress.addressLine1" ).setComponentDimensions( componentWidth, 22 );
        pnlPhysicalAddress.findField( "contactDetail.contactAddress.addressLine2" ).setComponentDimensions( componentWidth, 22 );
        pnlPhysicalAddress.findField( "contactDetail.contactAddress.townName" ).setComponentDimensions( componentWidth, 22 );
        pnlPhysicalAddress.findField( "contactDetail.contactAddress.postalCode" ).setComponentDimensions( componentWidth, 22 );
        pnlPhysicalAddress.findField( "contactDetail.contactAddress.countrySubDivision" ).setComponentDimensions( componentWidth, 22 );
        pnlPhysicalAddress.findField( "contactDetail.contactAddress.countryCode" ).setComponentDimensions( componentWidth, 22 );

        return pnlPhysicalAddress;
    }

    private Component getPnlPostalAddress() {
        SimpleFieldContainer pnlPostalAddress = new SimpleFieldContainer();
        pnlPostalAddress.setBorder( new SBI18NTitledBorder( "INIpostalAddress" ) );
        FluentGridBagHelper helper = new FluentGridBagHelper( pnlPostalAddress );

        // Same shape as the physical address panel, but the keys start with postalAddress instead
        // of contactDetail.contactAddress, and the country combo box uses
        // PostalCountryDataBindAdapter, so the two panels bind under different key paths.
        helper.insets( 0, 5, 0, 5 ).fillHoriz().weightX( 1.0f ).anchorNW().gridWidth( 2 ).
                addSimpleField( "postalAddress.addressLine1", new SBTextField( 70 ), true, FillBehavior.HORIZONTAL, "INIaddress1" ).x( 2 ).gridWidth( 1 ).
                addSimpleField( "postalAddress.addressLine2", new SBTextField( 70 ), false, FillBehavior.HORIZONTAL, "INIaddress2" ).
                addSimpleField( "postalAddress.townName", new SBTextField( 35 ), true, FillBehavior.HORIZONTAL, "INIcitySuburb" ).
                addSimpleField( "postalAddress.postalCode", new SBTextField( 16 ), false, FillBehavior.HORIZONTAL, "INIpostZipCode" ).

                newRow().insets( 0, 5, 0, 5 ).
                addSimpleField( "postalAddress.countrySubDivision", new SBTextField( 35 ), true, FillBehavior.NONE, "INIstateProvince" ).
                addSimpleField( "postalAddress.countryCode", new SBJComboBox(), true, FillBehavior.NONE, "INIcountryRegion", new PostalCountryDataBindAdapter() );

        pnlPostalAddress.findField( "postalAddress.addressLine1" ).setComponentDimensions( componentWidth, 22 );
        pnlPostalAddress.findField( "postalAddress.addressLine2" ).setComponentDimensions( componentWidth, 22 );
        pnlPostalAddress.findField( "postalAddress.townName" ).setComponentDimensions( componentWidth, 22 );
        pnlPostalAddress.findField( "postalAddress.postalCode" ).setComponentDimensions( componentWidth, 22 );
        pnlPostalAddress.findField( "postalAddress.countrySubDivision" ).setComponentDimensions( componentWidth, 22 );
        pnlPostalAddress.findField( "postalAddress.countryCode" ).setComponentDimensions( componentWidth, 22 );

        return pnlPostalAddress;
    }

    private Component getResetCancelButtonsPanel() {
        SimpleFieldContainer pnlCancelButton = new SimpleFieldContainer();
        FluentGridBagHelper helper = new FluentGridBagHelper( pnlCancelButton );

        // The addSpace(600) entry comes before Reset and Cancel, leaving a gap to their left
        // inside this panel. Cancel is an SBNavButton carrying "Close", whereas Reset handles its
        // own click through the listener set in getBtnReset.
        helper.
                addSpace( 600 ).
                add( new SimpleField("resetButton", getBtnReset(), false, FillBehavior.NONE, null ) ).
                add( new SimpleField( "cancelButton", new SBNavButton( "Close", "INIcancel" ), false, FillBehavior.NONE, null ) );

        return pnlCancelButton;
    }

    private Component getSaveButtonsPanel() {
        SimpleFieldContainer pnlSaveButton = new SimpleFieldContainer();
        FluentGridBagHelper helper = new FluentGridBagHelper( pnlSaveButton );

        helper.
                add( new SimpleField( "saveButton", new SBNavButton( "CrudSave", "INIsave" ), false, FillBehavior.NONE, null ) );

        return pnlSaveButton;
    }

    /**
     * Stacks the five panels top to bottom in one grid-bag column, filling both directions for the
     * content panels. Only the button row has weightY 1.0, so any extra vertical height goes to
     * that row, and anchorSW keeps the buttons at its bottom-left. The middle rows use a right
     * inset of 5, and the button row uses 10.
     */
    public void initializeAndLayoutComponents() {
        FluentGridBagHelper helper = new FluentGridBagHelper( this );

        helper
                .weightX( 1.0f ).fillBoth().anchorNW().insets( 2, 0, 2, 0 ).add( getPnlCustomerDetails() )
                .newRow().insets( 2, 0, 2, 5 ).add( getPnlPhysicalAddress() )
                .newRow().insets( 2, 0, 2, 5 ).add( getPnlContactDetail() )
                .newRow().insets( 2, 0, 2, 5 ).add( getPnlPostalAddress() )
                .newRow().fillHoriz().anchorSW().gridHeight( 1 ).weightY( 1.0f ).insets( 2, 0, 2, 10 ).add( getButtonPanel() );
    }

    @Override
    public void setCustomerName(String customerName){
        this.customerName = customerName;
    }

    /**
     * Returns true, blocking the back navigation, for every dialog result except YES_OPTION, so
     * only an explicit yes lets it proceed.
     */
    public boolean abortBackEvent() {
        int returnValue = SBI18NDisplayDialog.showI18NWarningDialog(this, "MSGcancel", "INIwarning", JOptionPane.YES_NO_OPTION );
        return (returnValue != JOptionPane.YES_OPTION);
    }
}
