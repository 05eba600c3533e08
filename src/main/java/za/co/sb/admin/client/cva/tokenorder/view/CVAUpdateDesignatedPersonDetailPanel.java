/*
 * Builds a read-only Swing display of one designated person: a caption and value label on top,
 * then three titled sub-panels for personal, contact and address details, stacked in one
 * GridBagLayout column. The constructor calls setup, which adds the main panel. The main panel's
 * getter calls each sub-panel getter, and each sub-panel getter calls its heading and value label
 * getters, so the whole widget tree is built during construction. Every getter creates its widget
 * on the first call and caches it in a field, so later calls return the instance already placed in
 * the layout. In each sub-panel, headings sit on one grid row and their values on a later row in
 * the same columns.
 */
package za.co.sb.admin.client.cva.tokenorder.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;

/**
 * Holds only display widgets: no method here writes data into the value labels. Filling them is
 * left to code that holds the panel, through the public getters or the public designtedPerson
 * field.
 */
public class CVAUpdateDesignatedPersonDetailPanel extends SBPanel
{
    /**
     * Titled borders for the outer panel and the three sub-panels; each is created on first use by
     * its private getter and the same object is returned on every later call.
     */
    protected SBI18NTitledBorder borderFilter = null;
    protected SBI18NTitledBorder borderFilterPerDetails = null;
    protected SBI18NTitledBorder borderFilterContact = null;
    protected SBI18NTitledBorder borderFilterAddress = null;
    /**
     * Containers built lazily: mainpanel holds the caption row and the three sub-panels, and each
     * sub-panel holds its own heading and value labels.
     */
    protected SBPanel mainpanel = null;
    protected SBPanel personalDetailPnl = null;
    protected SBPanel contactDetailPnl = null;
    protected SBPanel addressPnl = null;
    /**
     * Heading labels built from key strings, each created by its getter on first use.
     * designtedPerson is the one public value label; it can be read directly and is non-null once
     * the constructor's setup has run.
     */
    protected SBI18NLabel designtedPersonLbl = null;
    public SBLabel designtedPerson = null;
    protected SBI18NLabel userIDLbl = null;
    protected SBI18NLabel personNameLbl = null;
    protected SBI18NLabel identificationNoLbl = null;
    protected SBI18NLabel dOBLbl = null;
    protected SBI18NLabel telNoLbl = null;
    protected SBI18NLabel mobNoLbl = null;
    protected SBI18NLabel emailLbl = null;
    protected SBI18NLabel address1Lbl = null;
    protected SBI18NLabel address2Lbl = null;
    protected SBI18NLabel countryLbl = null;
    protected SBI18NLabel stateLbl = null;
    protected SBI18NLabel cityLbl = null;
    protected SBI18NLabel postLbl = null;

    /**
     * Value labels that show the person's data; each getter fixes its label at WIDTH by HEIGHT.
     */
    protected SBLabel userLbl = null;
    protected SBLabel personName = null;
    protected SBLabel idNo = null;
    protected SBLabel telephoneLbl = null;
    protected SBLabel mobileNoLbl = null;
    protected SBLabel emailIdLbl = null;
    protected SBLabel address1 = null;
    protected SBLabel address2 = null;
    protected SBLabel country = null;
    protected SBLabel state = null;
    protected SBLabel city = null;
    protected SBLabel post = null;

    /**
     * Pixel size shared by every value label: 150 wide, 22 high. Minimum, preferred and maximum
     * size are all set to it and fill is NONE, so each value is drawn at exactly this size. Its
     * column in a sub-panel is therefore at least 150 + 5 + 10 = 165 pixels wide.
     */
    private static final int HEIGHT = 22;
    /**
     * Protected while HEIGHT is private, so subclasses can read the width but not the height.
     */
    protected static final int WIDTH = 150;

    /**
     * Builds the whole widget tree at once. setup is public and overridable, and a subclass
     * override would run here, before that subclass's own field initialisers.
     */
    public CVAUpdateDesignatedPersonDetailPanel() {
        super();
        setup();
    }

    /**
     * Adds the cached main panel as this panel's child. Because the getter returns the cached
     * instance, a second call re-adds the same panel instead of building a new tree.
     */
    public void setup(){
        // Every constraint in this class has weighty 0. GridBagLayout then centres the grid
        // vertically when the panel is taller than needed; the NORTHWEST anchors act only inside
        // each cell.
        this.setLayout(new GridBagLayout());

        // weightx 1.0 with HORIZONTAL fill gives the main panel all spare width of this panel,
        // less 10 pixels on each side.
        GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, GridBagConstraints.RELATIVE,1.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets( 0, 10, 0, 10 ), 0, 0 );
        this.add(getPersonDetailsPanel(), gbc);
    }

    /**
     * Places the caption, the value and the three sub-panels in column 0 on rows 0, 2, 4, 6 and 8.
     * The odd rows hold nothing and take no height, so the pieces sit directly under one another
     * apart from their insets.
     */
    private SBPanel getPersonDetailsPanel(){
        if (mainpanel == null){
            mainpanel = new SBPanel();
            mainpanel.setLayout(new GridBagLayout());

            // The caption keeps its preferred size (fill NONE) at the left. Its weightx of 1.0 is
            // the largest in the single column, so the column takes the spare width.
            GridBagConstraints gc = new GridBagConstraints(0, 0, 1, 1,1.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets( 5, 10, 0, 10 ), 0, 0 );
            mainpanel.add(getdesPerDetailsLbl(), gc);

            // The value label sits under the caption. With fill NONE it stays at 150 by 22, plus
            // 10-pixel side insets, however wide the column grows.
            gc = new GridBagConstraints(0, 2, 1, 1,0.8, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets( 0, 10, 0, 10 ), 0, 0 );
            mainpanel.add(getdesPerDetails(), gc);


            // The sub-panels use HORIZONTAL fill, so all three stretch to the column width and
            // share one right edge. Their own weightx values change nothing here, because the
            // caption already gives the column weight 1.0.
            GridBagConstraints gbc = new GridBagConstraints(0, 4, 1, 1,0.5, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                            new Insets( 0, 10, 0, 10 ), 0, 0);
            mainpanel.add(getPersonalDetailsPanel(), gbc);


            gbc = new GridBagConstraints(0, 6, 1, 1,0.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                            new Insets( 0, 10, 0, 10 ), 0, 0);
            mainpanel.add(getContactDetailsPanel(), gbc);


            gbc = new GridBagConstraints(0, 8, 1, 1,0.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                            new Insets( 0, 10, 0, 10 ), 0, 0);
            mainpanel.add(getAddressPanel(), gbc);

            // A titled border adds its own insets, so the main panel's preferred size grows by the
            // border thickness and title height.
            mainpanel.setBorder(getBorderFilter());
        }

        return mainpanel;
    }

    /**
     * Lays out a four-column grid. Row 0 holds the two address-line headings, each spanning two
     * columns, and row 1 holds their values at columns 0 and 2. Row 2 holds the country, state,
     * city and post headings in columns 0 to 3, and row 3 holds their values in the same columns.
     * With four 165-pixel value cells, the panel is at least 660 pixels wide inside its border.
     */
    public SBPanel getAddressPanel(){
        if (addressPnl == null){
            addressPnl = new SBPanel();
            addressPnl.setLayout(new GridBagLayout());

            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints1.insets = new Insets( 0, 5, 0, 10 );
            gridBagConstraints1.gridwidth = 2;
            gridBagConstraints1.fill = GridBagConstraints.NONE;
            addressPnl.add(getAddressLine1Lbl(), gridBagConstraints1);

            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 2;
            gridBagConstraints2.gridy = 0;
            gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints2.insets = new Insets( 0, 5, 0, 10 );
            gridBagConstraints2.gridwidth = 2;
            gridBagConstraints2.fill = GridBagConstraints.NONE;
            addressPnl.add(getAddressLine2Lbl(), gridBagConstraints2);

            // These four headings carry weightx 1.0 while every value has 0.0, so each column gets
            // weight 1.0 and spare width is split equally. For example, 100 spare pixels give 25
            // to each column.
            GridBagConstraints gc = new GridBagConstraints(0, 2, 1, 1,1.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets( 0, 5, 0, 10 ), 0, 0 );
            addressPnl.add(getCountryLbl(), gc);

            gc = new GridBagConstraints(1, 2, 1, 1,1.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets( 0, 5, 0, 10 ), 0, 0 );
            addressPnl.add(getStateLbl(), gc);

            gc = new GridBagConstraints(2, 2, 1, 1,1.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets( 0, 5, 0, 10 ), 0, 0 );
            addressPnl.add(getCityLbl(), gc);

            gc = new GridBagConstraints(3, 2, 1, 1,1.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets( 0, 5, 0, 10 ), 0, 0 );
            addressPnl.add(getPostLbl(), gc);

            addressPnl.setBorder(getAddressBorder());
            // Constraints for the value labels leave gridwidth at 1 and fill at NONE, so a value
            // sits at the left of its column even under a heading that spans two columns.
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.weightx = 0.0d;
            gbc.insets = new Insets( 0, 5, 0, 10 );

            GridBagConstraints gbc2 = new GridBagConstraints();
            gbc2.gridx = 2;
            gbc2.gridy = 1;
            gbc2.anchor = GridBagConstraints.NORTHWEST;
            gbc2.weightx = 0.0d;
            gbc2.insets = new Insets( 0, 5, 0, 10 );

            GridBagConstraints gbc3 = new GridBagConstraints();
            gbc3.gridx = 0;
            gbc3.gridy = 3;
            gbc3.anchor = GridBagConstraints.NORTHWEST;
            gbc3.weightx = 0.0d;
            gbc3.insets = new Insets( 0, 5, 0, 10 );

            GridBagConstraints gbc5 = new GridBagConstraints();
            gbc5.gridx = 1;
            gbc5.gridy = 3;
            gbc5.anchor = GridBagConstraints.NORTHWEST;
            gbc5.weightx = 0.0d;
            gbc5.insets = new Insets( 0, 5, 0, 10 );

            GridBagConstraints gbc6 = new GridBagConstraints();
            gbc6.gridx = 2;
            gbc6.gridy = 3;
            gbc6.anchor = GridBagConstraints.NORTHWEST;
            gbc6.weightx = 0.0d;
            gbc6.insets = new Insets( 0, 5, 0, 10 );

            GridBagConstraints gbc7 = new GridBagConstraints();
            gbc7.gridx = 3;
            gbc7.gridy = 3;
            gbc7.anchor = GridBagConstraints.NORTHWEST;
            gbc7.weightx = 0.0d;
            gbc7.insets = new Insets( 0, 5, 0, 10 );

            addressPnl.setBorder(getAddressBorder());
            // The address-line values go on row 1, each at the first column its heading spans.
            addressPnl.add(getAddress1Lbl(),gbc);
            addressPnl.add(getAddress2Lbl(),gbc2);

            // values sit in the column of their heading: state under "State", city under "City"
            addressPnl.add(getcountryLbl(),gbc3);
            // The order of the add calls does not choose the column; each constraint's gridx does.
            // That is why city can be added before state and still land in column 2.
            addressPnl.add(getcityLbl(),gbc6);
            addressPnl.add(getstateLbl(),gbc5);
            addressPnl.add(getpostLbl(),gbc7);

        }
        return addressPnl;

    }



    /**
     * Three columns: telephone, mobile and e-mail headings on row 0, with their values on row 2;
     * row 1 is empty and takes no height. With three 165-pixel value cells, the panel is at least
     * 495 pixels wide inside its border.
     */
    public SBPanel getContactDetailsPanel(){
        if (contactDetailPnl == null){
            contactDetailPnl = new SBPanel();
            contactDetailPnl.setLayout(new GridBagLayout());

            // weightx 1.0 on each heading splits spare width equally among the three columns, and
            // fill NONE keeps each heading at its preferred size at the left of its column.
            GridBagConstraints gc = new GridBagConstraints(0, 0, 1, 1,1.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets( 0, 5, 0, 10 ), 0, 0 );
            contactDetailPnl.add(getTelNoLbl(), gc);

            gc = new GridBagConstraints(1, 0, 1, 1,1.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets( 0, 5, 0, 10 ), 0, 0 );
            contactDetailPnl.add(getMobNoLbl(), gc);

            gc = new GridBagConstraints(2, 0, 1, 1,1.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets( 0, 5, 0, 10 ), 0, 0 );
            contactDetailPnl.add(getEmailLbl(), gc);

            contactDetailPnl.setBorder(getContactDetailBordet());


            // Value constraints match the heading columns 0, 1 and 2 on row 2 and have weight 0,
            // so the column weights come only from the headings.
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 2;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.weightx = 0.0d;
            gbc.insets = new Insets( 0, 5, 0, 10 );

            GridBagConstraints gbc2 = new GridBagConstraints();
            gbc2.gridx = 1;
            gbc2.gridy = 2;
            gbc2.anchor = GridBagConstraints.NORTHWEST;
            gbc2.weightx = 0.0d;
            gbc2.insets = new Insets( 0, 5, 0, 10 );

            GridBagConstraints gbc3 = new GridBagConstraints();
            gbc3.gridx = 2;
            gbc3.gridy = 2;
            gbc3.anchor = GridBagConstraints.NORTHWEST;
            gbc3.weightx = 0.0d;
            gbc3.insets = new Insets( 0, 5, 0, 10 );

            contactDetailPnl.setBorder(getContactDetailBordet());
            contactDetailPnl.add(getTelephoneLbl(),gbc);
            contactDetailPnl.add(getMobileNoLbl(),gbc2);
            contactDetailPnl.add(getEmailIdLbl(),gbc3);

        }
        return contactDetailPnl;
    }

    /**
     * Follows the contact panel's pattern: user id, person name and identification number headings
     * on row 0, with their values under them on row 2.
     */
    public SBPanel getPersonalDetailsPanel(){
        if (personalDetailPnl == null){
            personalDetailPnl = new SBPanel();
            personalDetailPnl.setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints(0, 0, 1, 1,1.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets( 0, 5, 0, 10 ), 0, 0 );
            personalDetailPnl.add(getUserIdLbl(), gc);

            gc = new GridBagConstraints(1, 0, 1, 1,1.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets( 0, 5, 0, 10 ), 0, 0 );
            personalDetailPnl.add(getPersonNameLbl(), gc);

            gc = new GridBagConstraints(2, 0, 1, 1,1.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets( 0, 5, 0, 10 ), 0, 0 );
            personalDetailPnl.add(getIdentificationNoLbl(), gc);


            personalDetailPnl.setBorder(getPersonalDetailBordet());


            // gbc, gbc2 and gbc3 put the three values at gridx 0, 1 and 2, under the matching
            // headings.
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 2;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.weightx = 0.0d;
            gbc.insets = new Insets( 0, 5, 0, 10 );

            GridBagConstraints gbc2 = new GridBagConstraints();
            gbc2.gridx = 1;
            gbc2.gridy = 2;
            gbc2.anchor = GridBagConstraints.NORTHWEST;
            gbc2.weightx = 0.0d;
            gbc2.insets = new Insets( 0, 5, 0, 10 );

            GridBagConstraints gbc3 = new GridBagConstraints();
            gbc3.gridx = 2;
            gbc3.gridy = 2;
            gbc3.anchor = GridBagConstraints.NORTHWEST;
            gbc3.weightx = 0.0d;
            gbc3.insets = new Insets( 0, 5, 0, 10 );

            personalDetailPnl.setBorder(getPersonalDetailBordet());
            personalDetailPnl.add(getUserIDLbl(),gbc);
            personalDetailPnl.add(getpersonNameLbl(),gbc2);
            personalDetailPnl.add(getIdNoLbl(),gbc3);


        }
        return personalDetailPnl;
    }

    /**
     * Returns the AddressLine1Lbl.
     *
     * @return SBI18NLabel
     */
    public SBI18NLabel getAddressLine1Lbl() {
        // The heading is created on the first call only. Later calls return the instance already
        // added to the address panel, so a change made through it shows on screen.
        if(address1Lbl==null) {
            address1Lbl = new SBI18NLabel("INIaddressline1");
        }

        return address1Lbl;
    }
    /**
     * Returns the CountryLbl.
     *
     * @return SBI18NLabel
     */
    public SBI18NLabel getCountryLbl() {
        // Country heading, placed in column 0 of row 2 with weightx 1.0.
        if(countryLbl==null) {
            countryLbl = new SBI18NLabel("INIcountryRegion");
        }

        return countryLbl;
    }
    /**
     * Returns the AddressLine2Lbl.
     *
     * @return SBI18NLabel
     */
    public SBI18NLabel getAddressLine2Lbl() {
        if(address2Lbl==null) {
            address2Lbl = new SBI18NLabel("INIaddressline2");
        }

        return address2Lbl;
    }

    /**
     * Returns the StateLbl.
     *
     * @return SBI18NLabel
     */
    public SBI18NLabel getStateLbl() {
        // State heading in column 1; its value comes from getstateLbl, whose name differs from
        // this one only in the case of the first letter after "get".
        if(stateLbl==null) {
            stateLbl = new SBI18NLabel("INIState");
        }

        return stateLbl;
    }
    /**
     * Returns the CityLbl.
     *
     * @return SBI18NLabel
     */
    public SBI18NLabel getCityLbl() {
        // City heading in column 2; getcityLbl, differing only in letter case, returns the value
        // shown under it.
        if(cityLbl==null) {
            cityLbl = new SBI18NLabel("INIcity");
        }

        return cityLbl;
    }
    /**
     * Returns the PostLbl.
     *
     * @return SBI18NLabel
     */
    public SBI18NLabel getPostLbl() {
        // Post heading in column 3, the last column of the address grid.
        if(postLbl==null) {
            postLbl = new SBI18NLabel("INIpost");
        }

        return postLbl;
    }
    /**
     * Returns the TelNoLbl.
     *
     * @return SBI18NLabel
     */
    public SBI18NLabel getTelNoLbl() {
        // Telephone heading in column 0 of the contact panel.
        if(telNoLbl==null) {
            telNoLbl = new SBI18NLabel("INItelNo");
        }

        return telNoLbl;
    }
    /**
     * Returns the MobNoLbl.
     *
     * @return SBI18NLabel
     */
    public SBI18NLabel getMobNoLbl() {
        if(mobNoLbl==null) {
            mobNoLbl = new SBI18NLabel("INImobNo");
        }

        return mobNoLbl;
    }

    /**
     * Returns the EmailLbl.
     *
     * @return SBI18NLabel
     */
    public SBI18NLabel getEmailLbl() {
        if(emailLbl==null) {
            emailLbl = new SBI18NLabel("INIemailNo");
        }

        return emailLbl;
    }

    /**
     * Returns the UserIdLbl.
     *
     * @return SBI18NLabel
     */
    public SBI18NLabel getUserIdLbl() {
        // getUserIdLbl returns the heading, while getUserIDLbl, differing only in the case of
        // "ID", returns the value label under it.
        if(userIDLbl==null) {
            userIDLbl = new SBI18NLabel("INIuserId");
        }

        return userIDLbl;
    }
    /**
     * Returns the PersonNameLbl.
     *
     * @return SBI18NLabel
     */
    public SBI18NLabel getPersonNameLbl() {
        // Heading for the person name column; getpersonNameLbl returns the matching value label.
        if(personNameLbl==null) {
            personNameLbl = new SBI18NLabel("INIuserName");
        }

        return personNameLbl;
    }

    /**
     * Returns the IdentificationNoLbl.
     *
     * @return SBI18NLabel
     */
    public SBI18NLabel getIdentificationNoLbl() {
        // Identification number heading in column 2 of the personal panel.
        if(identificationNoLbl==null) {
            identificationNoLbl = new SBI18NLabel("INIidentificationno");
        }

        return identificationNoLbl;
    }

    /**
     * Returns the DOBLbl.
     *
     * @return SBI18NLabel
     */
    public SBI18NLabel getDOBLbl() {
        if(dOBLbl==null) {
            dOBLbl = new SBI18NLabel("INIdateofBirth");
        }

        return dOBLbl;
    }

    /**
     * Returns the designated person caption label.
     *
     * @return SBI18NLabel
     */
    public SBI18NLabel getdesPerDetailsLbl() {
        // Caption at the top of the main panel, above the designated person value.
        if(designtedPersonLbl==null) {
            designtedPersonLbl = new SBI18NLabel("INIpersonId");
        }

        return designtedPersonLbl;
    }

    /**
     * Returns the designated person value label.
     *
     * @return SBLabel
     */
    public SBLabel getdesPerDetails() {
        // Minimum, preferred and maximum size are all fixed at 150 by 22, so the layout never
        // widens for long text in this label.
        if(designtedPerson==null) {
            designtedPerson = new SBLabel();

            designtedPerson.setMinimumSize(new Dimension(WIDTH, HEIGHT));
            designtedPerson.setPreferredSize(new Dimension(WIDTH, HEIGHT));
            designtedPerson.setMaximumSize(new Dimension(WIDTH, HEIGHT));

        }

        return designtedPerson;
    }



    /** Returns Filter Panel Border */
    private SBI18NTitledBorder getBorderFilter(){
        // Border for the main panel, created once and then shared by every call.
        if (borderFilter == null){
            borderFilter = new SBI18NTitledBorder("INIdesignatedPersonDetails");
        }
        return borderFilter;
    }

    /** Returns Filter Panel PersonalDetails Border */
    private SBI18NTitledBorder getPersonalDetailBordet(){
        if (borderFilterPerDetails == null){
            borderFilterPerDetails = new SBI18NTitledBorder("INIpersonalDetails");
        }
        return borderFilterPerDetails;
    }

    /** Returns Filter Panel ContactDetails Border */
    private SBI18NTitledBorder getContactDetailBordet(){
        if (borderFilterContact == null){
            borderFilterContact = new SBI18NTitledBorder("INIcontactDetails");
        }
        return borderFilterContact;
    }

    /** Returns Filter Panel Address Border */
    private SBI18NTitledBorder getAddressBorder(){
        if (borderFilterAddress == null){
            borderFilterAddress = new SBI18NTitledBorder("INIAddress");
        }
        return borderFilterAddress;
    }




    /** Returns the user id value label */
    public SBLabel getUserIDLbl(){
        // Besides the fixed sizes, this also calls setSize. GridBagLayout sets each child's bounds
        // itself on every layout, so the size that counts is the fixed preferred size.
        if (userLbl == null){
            userLbl = new SBLabel();

            userLbl.setPreferredSize(new Dimension(WIDTH, HEIGHT));
            userLbl.setSize(new Dimension(WIDTH, HEIGHT));
            userLbl.setMinimumSize(new Dimension(WIDTH, HEIGHT));
            userLbl.setMaximumSize(new Dimension(WIDTH, HEIGHT));
        }
        return userLbl;
    }

    /** Returns the person name value label */
    public SBLabel getpersonNameLbl(){
        // Value shown under the person name heading at gridx 1 of the personal panel.
        if (personName == null){
            personName = new SBLabel();
            personName.setPreferredSize(new Dimension(WIDTH, HEIGHT));
            personName.setSize(new Dimension(WIDTH, HEIGHT));

            personName.setMinimumSize(new Dimension(WIDTH, HEIGHT));
            personName.setMaximumSize(new Dimension(WIDTH, HEIGHT));
        }
        return personName;
    }

    /** Returns the identification number value label */
    public SBLabel getIdNoLbl(){
        // Value shown under the identification number heading at gridx 2.
        if (idNo == null){
            idNo = new SBLabel();
            idNo.setPreferredSize(new Dimension(WIDTH, HEIGHT));
            idNo.setSize(new Dimension(WIDTH, HEIGHT));

            idNo.setMinimumSize(new Dimension(WIDTH, HEIGHT));
            idNo.setMaximumSize(new Dimension(WIDTH, HEIGHT));
        }
        return idNo;
    }
    /** Returns the telephone number value label */
    public SBLabel getTelephoneLbl(){
        // Value shown under the telephone heading at gridx 0 of the contact panel.
        if (telephoneLbl == null){
            telephoneLbl = new SBLabel();
            telephoneLbl.setPreferredSize(new Dimension(WIDTH, HEIGHT));
            telephoneLbl.setSize(new Dimension(WIDTH, HEIGHT));

            telephoneLbl.setMinimumSize(new Dimension(WIDTH, HEIGHT));
            telephoneLbl.setMaximumSize(new Dimension(WIDTH, HEIGHT));
        }
        return telephoneLbl;
    }
    /** Returns the mobile number value label */
    public SBLabel getMobileNoLbl(){
        // Value shown under the mobile heading at gridx 1.
        if (mobileNoLbl == null){
            mobileNoLbl = new SBLabel();
            mobileNoLbl.setPreferredSize(new Dimension(WIDTH, HEIGHT));
            mobileNoLbl.setSize(new Dimension(WIDTH, HEIGHT));

            mobileNoLbl.setMinimumSize(new Dimension(WIDTH, HEIGHT));
            mobileNoLbl.setMaximumSize(new Dimension(WIDTH, HEIGHT));
        }
        return mobileNoLbl;
    }
    /** Returns the e-mail value label */
    public SBLabel getEmailIdLbl(){
        // Value shown under the e-mail heading at gridx 2.
        if (emailIdLbl == null){
            emailIdLbl = new SBLabel();
            emailIdLbl.setPreferredSize(new Dimension(WIDTH, HEIGHT));
            emailIdLbl.setSize(new Dimension(WIDTH, HEIGHT));

            emailIdLbl.setMinimumSize(new Dimension(WIDTH, HEIGHT));
            emailIdLbl.setMaximumSize(new Dimension(WIDTH, HEIGHT));
        }
        return emailIdLbl;
    }
    /** Returns the address line 1 value label */
    public SBLabel getAddress1Lbl(){
        if (address1 == null){
            address1 = new SBLabel();

            address1.setPreferredSize(new Dimension(WIDTH, HEIGHT));
            address1.setSize(new Dimension(WIDTH, HEIGHT));

            address1.setMinimumSize(new Dimension(WIDTH, HEIGHT));
            address1.setMaximumSize(new Dimension(WIDTH, HEIGHT));
        }
        return address1;
    }
    /** Returns the address line 2 value label */
    public SBLabel getAddress2Lbl(){
        if (address2 == null){
            address2 = new SBLabel();
            address2.setPreferredSize(new Dimension(WIDTH, HEIGHT));
            address2.setSize(new Dimension(WIDTH, HEIGHT));

            address2.setMinimumSize(new Dimension(WIDTH, HEIGHT));
            address2.setMaximumSize(new Dimension(WIDTH, HEIGHT));
        }
        return address2;
    }
    /** Returns the country value label */
    public SBLabel getcountryLbl(){
        // getcountryLbl returns the value label; getCountryLbl, differing only in letter case,
        // returns the heading above it.
        if (country == null){
            country = new SBLabel();
            country.setPreferredSize(new Dimension(WIDTH, HEIGHT));
            country.setSize(new Dimension(WIDTH, HEIGHT));

            country.setMinimumSize(new Dimension(WIDTH, HEIGHT));
            country.setMaximumSize(new Dimension(WIDTH, HEIGHT));
        }
        return country;
    }
    /** Returns the state value label */
    public SBLabel getstateLbl(){
        // State value, placed at gridx 1 of row 3 through gbc5.
        if (state == null){
            state = new SBLabel();
            state.setPreferredSize(new Dimension(WIDTH, HEIGHT));
            state.setSize(new Dimension(WIDTH, HEIGHT));

            state.setMinimumSize(new Dimension(WIDTH, HEIGHT));
            state.setMaximumSize(new Dimension(WIDTH, HEIGHT));
        }
        return state;
    }
    /** Returns the city value label */
    public SBLabel getcityLbl(){
        // City value, placed at gridx 2 of row 3 through gbc6.
        if (city == null){
            city = new SBLabel();

            city.setPreferredSize(new Dimension(WIDTH, HEIGHT));
            city.setSize(new Dimension(WIDTH, HEIGHT));

            city.setMinimumSize(new Dimension(WIDTH, HEIGHT));
            city.setMaximumSize(new Dimension(WIDTH, HEIGHT));
        }
        return city;
    }
    /** Returns the post code value label */
    public SBLabel getpostLbl(){
        // Post value, placed at gridx 3 of row 3 through gbc7, under the post heading.
        if (post == null){
            post = new SBLabel();
            post.setPreferredSize(new Dimension(WIDTH, HEIGHT));
            post.setSize(new Dimension(WIDTH, HEIGHT));

            post.setMinimumSize(new Dimension(WIDTH, HEIGHT));
            post.setMaximumSize(new Dimension(WIDTH, HEIGHT));
        }
        return post;
    }


}
