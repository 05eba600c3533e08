/*
 * Builds an admin screen that lists foreign-exchange rates for a currency group the user picks
 * from a combo box. fetchInitializationData stores the group list in a field, and
 * setInitializationDataOnScreen later reads it to localize group names and fill the combo box, so
 * the fetch must come first. The List Rates button's listener runs in three phases. The setup
 * phase checks the selection and builds a query, the background phase fetches the rate list, and
 * the update phase turns each rate into a table row and shows or hides the spot, buy and sell
 * columns. Those phases pass the chosen group, the query and the result to each other through
 * instance fields.
 */
package za.co.sb.admin.client.cva.fxrates.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;

import za.co.sb.admin.currencyrates.cva.to.CurrencyGroupNameListTO;
import za.co.sb.admin.currencyrates.cva.to.CurrencyGroupNameTO;
import za.co.sb.admin.currencyrates.cva.to.CurrencyRatesListTO;
import za.co.sb.admin.currencyrates.cva.to.CurrencyRatesTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.combobox.SBInstructionComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * Admin Client component for the ViewCurrencyRates module.
 */
public class ViewCurrencyRates extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = -1238180453578453351L;

    private SBInstructionComboBox currencyGrpNameCombox = null;
    private SBI18NLabel currencyGroupNameLbl = null;
    private SBI18NButton listRatesBtn = null;
    private SBPanel rateDetailsPnl = null;
    private SBI18NLabel referenceCurrencyLbl = null;
    private SBLabel referenceCurrencyTxt = null;
    private SBI18NLabel lastUpdatedLbl = null;
    private SBLabel lastUpdatedTxt = null;
    private SBScrollableTable3 currencyRatesTbl = null;

    /**
     * Track whether each rate column is currently visible, so updateScreen calls hideColumn or
     * showColumn only when the chosen group's settings differ from what is shown.
     */
    private boolean showSpot = true;
    private boolean showBuy = true;
    private boolean showSell = true;
    /**
     * True until the first non-empty result is shown; the first run only hides columns because
     * every column starts out visible.
     */
    private boolean firstRun = true;
    /**
     * Set by fetchInitializationData and read by setInitializationDataOnScreen, which fails if the
     * fetch has not run first.
     */
    private CurrencyGroupNameListTO currencyGrpNameListTO;

    private SBI18NLabel currencyRatesNote = null;
    private SBI18NLabel currencyRatesDisclaimer = null;
    private SBPanel notePnl = null;
    private SBPanel mainPnl = null;

    /**
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#initializeAndLayoutComponents()
     */
    @Override
    public void initializeAndLayoutComponents() {

        // Builds the whole component tree, including the rates table that
        // setInitializationDataOnScreen reads, so this must run before that method.
        initialize();

    }

    /**
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#fetchInitializationData()
     */
    @Override
    public Object fetchInitializationData() {

        // get currency group name list
        this.currencyGrpNameListTO = (CurrencyGroupNameListTO) FlowFactory.getInstance().getFlowController()
                .getTO("CurrencyGroupName");
        // The fetched list is kept in a field rather than returned, which is why
        // setInitializationDataOnScreen ignores its argument.
        return null;
    }

    /**
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#setInitializationDataOnScreen(java.lang.Object)
     */
    @Override
    public void setInitializationDataOnScreen(Object dataFromFetch) {

        // Each group name is replaced in place by its localized text from the gINI bundle, and the
        // same objects are then handed to the combo box.
        List<CurrencyGroupNameTO> currencyGrpNameList =
                this.currencyGrpNameListTO.getCurrencyGroupNameList();
        List<CurrencyGroupNameTO> localizedGroupNames = new ArrayList<CurrencyGroupNameTO>();
        Iterator<CurrencyGroupNameTO> iterator = currencyGrpNameList.iterator();
        while (iterator.hasNext()) {
            CurrencyGroupNameTO groupName = iterator.next();
            // Null entries skip localization but are still added to the list below, so the combo
            // box receives them too.
            if (null != groupName) {
                CurrencyGroupNameTO to = groupName;
                to.setCurrencyGroupName(Internationalizer.getInstance().retrieveValue("gINI",
                        groupName.getCurrencyGroupName()));
            }
            localizedGroupNames.add(groupName);
        }

        // setCmbox adds items only when the combo box is empty, so calling this again does not
        // duplicate entries.
        setCmbox(localizedGroupNames);

        // access the rate columns and their definitions
        this.currencyRatesTbl.getSBTable3().getColumnModel().getColumn(3);
        this.currencyRatesTbl.getSBTable3().getColumnModel().getColumn(4);
        this.currencyRatesTbl.getSBTable3().getColumnModel().getColumn(5);

        this.currencyRatesTbl.getSBTable3().getTableModel()
                .getColumnDefinition(3);
        this.currencyRatesTbl.getSBTable3().getTableModel()
                .getColumnDefinition(4);
        this.currencyRatesTbl.getSBTable3().getTableModel()
                .getColumnDefinition(5);

    }

    private void initialize() {
        // Row 0 is the note panel; it stretches horizontally but takes no extra height (weighty
        // 0).
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1D;
        constraints.weighty = 0D;
        constraints.insets = new Insets(0, 0, 0, 0);

        // Row 1 holds the main panel with both weights at 1, so it absorbs all spare width and
        // height.
        GridBagConstraints mainPnlConstraints = new GridBagConstraints();
        mainPnlConstraints.gridx = 0;
        mainPnlConstraints.gridy = 1;
        mainPnlConstraints.anchor = GridBagConstraints.NORTHWEST;
        mainPnlConstraints.fill = GridBagConstraints.BOTH;
        mainPnlConstraints.weightx = 1D;
        mainPnlConstraints.weighty = 1D;
        mainPnlConstraints.insets = new Insets(0, 0, 0, 0);

        this.setLayout(new GridBagLayout());

        // Both panels are built lazily by their getters, which also create the combo box, button
        // and table used later.
        this.add(getNotePnl(), constraints);
        this.add(getMainPnl(), mainPnlConstraints);
    }




    /**
     * This method initializes the mainPnl
     *
     * @return SBPanel
     */
    public SBPanel getMainPnl() {
        // Lazily builds the main panel once; later calls return the same instance with its
        // children.
        if (this.mainPnl == null) {
            this.mainPnl = new SBPanel();
            // The table sits in row 6, spans both columns and carries both weights, so it takes
            // the space left over by the rows above.
            GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
            gridBagConstraints21.fill = GridBagConstraints.BOTH;
            gridBagConstraints21.gridwidth = 2;
            gridBagConstraints21.gridx = 0;
            gridBagConstraints21.gridy = 6;
            gridBagConstraints21.ipadx = 0;
            gridBagConstraints21.ipady = 0;
            gridBagConstraints21.weightx = 1D;
            gridBagConstraints21.weighty = 1D;
            gridBagConstraints21.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints21.insets = new Insets(0, 10, 0, 10);

            // The rate-details panel spans both columns in row 3 and stretches horizontally
            // beneath the selection controls.
            GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
            gridBagConstraints16.insets = new Insets(5, 10, 0, 10);
            gridBagConstraints16.gridy = 3;
            gridBagConstraints16.ipadx = 0;
            gridBagConstraints16.ipady = 0;
            gridBagConstraints16.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints16.gridx = 0;
            gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints16.weightx = 1.0D;
            gridBagConstraints16.gridwidth = 2;

            // The button shares row 2 with the combo box but sits in column 1, offset 30 pixels
            // from it, and keeps its own size.
            GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
            gridBagConstraints20.insets = new Insets(0, 30, 0, 0);
            gridBagConstraints20.gridy = 2;
            gridBagConstraints20.ipadx = 0;
            gridBagConstraints20.ipady = 0;
            gridBagConstraints20.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints20.gridheight = 1;
            gridBagConstraints20.gridwidth = 1;
            gridBagConstraints20.fill = GridBagConstraints.NONE;
            gridBagConstraints20.weightx = 0.0D;
            gridBagConstraints20.gridx = 1;

            // The group-name label sits alone in row 1, above the combo box.
            GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
            gridBagConstraints17.insets = new Insets(0, 10, 0, 0);
            gridBagConstraints17.gridy = 1;
            gridBagConstraints17.ipadx = 0;
            gridBagConstraints17.ipady = 0;
            gridBagConstraints17.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints17.gridx = 0;

            GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
            gridBagConstraints19.fill = GridBagConstraints.NONE;
            gridBagConstraints19.gridx = 0;
            gridBagConstraints19.gridy = 2;
            gridBagConstraints19.ipadx = 0;
            gridBagConstraints19.ipady = 0;
            gridBagConstraints19.weightx = 0.0D;
            gridBagConstraints19.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints19.insets = new Insets(0, 10, 0, 0);

            // The label is created here and not through a getter, so it exists only after
            // getMainPnl has run.
            this.currencyGroupNameLbl = new SBI18NLabel("INIcurrencyGroupName", true,
                    0);
            this.mainPnl.setLayout(new GridBagLayout());
            this.mainPnl.setBorder(new SBI18NTitledBorder(BorderFactory.createEtchedBorder(),
                    "INIcurrencyRateDetails"));
            // Adding the combo box, button and table through their getters creates them on first
            // use.
            this.mainPnl.add(this.currencyGroupNameLbl, gridBagConstraints17);
            this.mainPnl.add(getCurrencyGrpNameCombox(), gridBagConstraints19);
            this.mainPnl.add(getListRatesBtn(), gridBagConstraints20);
            this.mainPnl.add(getRateDetailsPnl(), gridBagConstraints16);
            this.mainPnl.add(getCurrencyRatesTbl(), gridBagConstraints21);
        }
        return this.mainPnl;
    }

    /**
     * This method initializes the rateDetailsPnl
     *
     * @return SBPanel
     */
    public SBPanel getRateDetailsPnl() {
        if (this.rateDetailsPnl == null) {
            this.rateDetailsPnl = new SBPanel();
            this.rateDetailsPnl.setBorder(new SBI18NTitledBorder(BorderFactory
                    .createEtchedBorder(), "INIrateDetails"));
            this.rateDetailsPnl.setLayout(new GridBagLayout());
            // An empty label in column 2 with weightx 1 takes up the spare width, keeping the four
            // labels packed at the left.
            GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
            gridBagConstraints26.insets = new Insets(0, 0, 0, 0);
            gridBagConstraints26.gridy = 1;
            gridBagConstraints26.ipadx = 0;
            gridBagConstraints26.ipady = 0;
            gridBagConstraints26.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints26.gridx = 2;
            gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints26.weightx = 1.0D;

            // Row 1 holds the two value labels, with the last-updated value indented 130 pixels to
            // line up under its caption.
            GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
            gridBagConstraints25.insets = new Insets(0, 130, 0, 0);
            gridBagConstraints25.gridy = 1;
            gridBagConstraints25.ipadx = 0;
            gridBagConstraints25.ipady = 0;
            gridBagConstraints25.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints25.gridx = 1;

            // Row 0 holds the captions: reference currency in column 0 and last updated in column
            // 1, 130 pixels to the right.
            GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
            gridBagConstraints24.insets = new Insets(5, 130, 0, 0);
            gridBagConstraints24.gridy = 0;
            gridBagConstraints24.ipadx = 0;
            gridBagConstraints24.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints24.gridx = 1;

            GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
            gridBagConstraints23.insets = new Insets(0, 0, 0, 0);
            gridBagConstraints23.gridy = 1;
            gridBagConstraints23.ipadx = 0;
            gridBagConstraints23.ipady = 0;
            gridBagConstraints23.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints23.gridx = 0;

            GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
            gridBagConstraints22.insets = new Insets(5, 0, 0, 0);
            gridBagConstraints22.gridy = 0;
            gridBagConstraints22.ipadx = 0;
            gridBagConstraints22.ipady = 0;
            gridBagConstraints22.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints22.gridx = 0;

            // Captions come from resource keys; the value labels beside them are filled by the
            // List Rates setup phase.
            this.lastUpdatedLbl = new SBI18NLabel("INIlastUpdatedTimeAndDate");
            this.referenceCurrencyLbl = new SBI18NLabel("INIreferenceCurrency");
            this.rateDetailsPnl.add(this.referenceCurrencyLbl, gridBagConstraints22);
            this.rateDetailsPnl.add(getReferenceCurrencyTxt(), gridBagConstraints23);
            this.rateDetailsPnl.add(this.lastUpdatedLbl, gridBagConstraints24);
            this.rateDetailsPnl.add(getLastUpdatedTxt(), gridBagConstraints25);
            this.rateDetailsPnl.add(new SBLabel(), gridBagConstraints26);
        }
        return this.rateDetailsPnl;
    }

    /**
     * This method initializes the notePnl
     *
     * @return SBPanel
     */
    public SBPanel getNotePnl() {
        if (this.notePnl == null) {
            this.notePnl = new SBPanel();
            this.notePnl.setLayout(new GridBagLayout());

            // A blank label spanning two rows in column 0, with both weights at 1, fills the left
            // side and pushes the note and disclaimer to the right.
            GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
            gridBagConstraints34.insets = new Insets(0, 0, 0, 0);
            gridBagConstraints34.gridy = 0;
            gridBagConstraints34.anchor = GridBagConstraints.NORTHEAST;
            gridBagConstraints34.gridx = 0;
            gridBagConstraints34.gridheight = 2;
            gridBagConstraints34.fill = GridBagConstraints.BOTH;
            gridBagConstraints34.weightx = 1.0d;
            gridBagConstraints34.weighty = 1.0d;

            // The disclaimer goes in row 1 and the note in row 0, both in column 1 and anchored
            // north-east with a 3-pixel right inset.
            GridBagConstraints lblDisclaimerConstraints = new GridBagConstraints();
            lblDisclaimerConstraints.insets = new Insets(0, 0, 0, 3);
            lblDisclaimerConstraints.gridy = 1;
            lblDisclaimerConstraints.anchor = GridBagConstraints.NORTHEAST;
            lblDisclaimerConstraints.gridx = 1;

            GridBagConstraints lblNoteConstraints = new GridBagConstraints();
            lblNoteConstraints.insets = new Insets(0, 0, 0, 3);
            lblNoteConstraints.gridy = 0;
            lblNoteConstraints.anchor = GridBagConstraints.NORTHEAST;
            lblNoteConstraints.gridx = 1;

            this.currencyRatesNote = new SBI18NLabel("INIfxRatesNote");
            this.currencyRatesDisclaimer = new SBI18NLabel("INIfxRatesIndicativeRates");

            // adding note and disclaimer components to panel
            this.notePnl.add(this.currencyRatesNote, lblNoteConstraints);
            this.notePnl.add(this.currencyRatesDisclaimer, lblDisclaimerConstraints);
            this.notePnl.add(new SBLabel(), gridBagConstraints34);
        }
        return this.notePnl;
    }

    /**
     * Holds the selected group's last-updated time, set each time a valid search starts.
     */
    private SBLabel getLastUpdatedTxt() {
        if (this.lastUpdatedTxt == null) {
            this.lastUpdatedTxt = new SBLabel();
        }
        return this.lastUpdatedTxt;
    }

    /**
     * Holds the selected group's reference currency, also used to build the pair labels in the
     * table.
     */
    private SBLabel getReferenceCurrencyTxt() {
        if (this.referenceCurrencyTxt == null) {
            this.referenceCurrencyTxt = new SBLabel();
        }
        return this.referenceCurrencyTxt;
    }

    /**
     * The width and height are fixed at 200 by 22 through preferred, minimum and maximum sizes, so
     * the layout cannot stretch or shrink the box.
     */
    private SBInstructionComboBox getCurrencyGrpNameCombox() {
        if (this.currencyGrpNameCombox == null) {
            this.currencyGrpNameCombox = new SBInstructionComboBox();
            this.currencyGrpNameCombox.setPreferredSize(new Dimension(200, 22));
            this.currencyGrpNameCombox.setMinimumSize(new Dimension(200, 22));
            this.currencyGrpNameCombox.setMaximumSize(new Dimension(200, 22));
        }
        return this.currencyGrpNameCombox;
    }

    /**
     * Result of the background fetch, read by updateScreen to build the table rows.
     */
    private CurrencyRatesListTO currencyListRatesTo = null;
    /**
     * Outcome of the setup phase's validation, returned to say whether the search should continue.
     */
    private boolean performSearch = true;
    /**
     * Built in the setup phase from the selected group's entity key and sent with the background
     * request.
     */
    private EntityKeyQueryTO queryTO = null;
    /**
     * The group chosen when the search started; updateScreen uses its reference currency and rate
     * flags.
     */
    private CurrencyGroupNameTO currencyGroupTo = null;

    private SBI18NButton getListRatesBtn() {
        if (this.listRatesBtn == null) {
            this.listRatesBtn = new SBI18NButton("INIlistRates");
            this.listRatesBtn.setPreferredSize(new Dimension(100, 22));
            this.listRatesBtn.addActionListener(new ThreadedActionListener() {

                // Clears the earlier message and combo error, then checks that a real group object
                // is selected and not the prompt string that setCmbox adds.
                public boolean setupForBackgroundTask(final ThreadedActionContext actionContext) {

                    super.setupForBackgroundTask(actionContext);

                    resetMessage();
                    currencyGrpNameCombox.resetError();

                    // The prompt entry is a String, so it fails this check and takes the error
                    // branch; with a single group, no prompt exists and this check passes.
                    if (getCurrencyGrpNameCombox().getSelectedItem() instanceof CurrencyGroupNameTO) {
                        performSearch = true;

                        currencyGroupTo =
                                (CurrencyGroupNameTO) getCurrencyGrpNameCombox().getSelectedItem();
                        getReferenceCurrencyTxt()
                                .setText(currencyGroupTo.getReferenceCurrency());
                        // The group's last-updated value is taken as epoch milliseconds and
                        // rendered in the user's time zone.
                        getLastUpdatedTxt().setText(
                                DateConverter2.renderDateAsString(new Date(currencyGroupTo
                                        .getLastUpdatedDateTime().longValue()),
                                        SBDateFormats.SHORT, SBDateFormats.LONG, SBTimeZones.USER));

                        // A fresh query is built for each search, keyed only by the chosen group's
                        // entity key.
                        queryTO = new EntityKeyQueryTO();
                        queryTO.setEntityKey(currencyGroupTo.getEntityKey());

                    } else {
                        // Marks the combo box and shows a mandatory-field message; performSearch
                        // becomes false.
                        currencyGrpNameCombox.setInError("MSGcurrencyGrpNameMandatory");
                        performSearch = false;
                        setMessage(new SBMessage(SBMessage.ERROR, "MSGcurrencyGrpNameMandatory"));
                    }

                    // Returns true only when a group object was selected and the query was
                    // prepared.
                    return performSearch;
                }


                /**
                 * @see za.co.sb.core.client.components.navigation.ThreadedActionListener#performBackgroundTask(za.co.sb.core.client.components.navigation.ThreadedActionListener.ThreadedActionContext)
                 */
                @Override
                public Object performBackgroundTask(ThreadedActionContext actionContext) {

                    super.performBackgroundTask(actionContext);

                    // Fetches the group's rates through the flow controller using the query from
                    // the setup phase, and stores the result in a field for updateScreen.
                    currencyListRatesTo =
                            (CurrencyRatesListTO) FlowFactory.getInstance().getFlowController()
                            .getTO("CurrencyRatesList", queryTO);
                    return currencyListRatesTo;
                }

                public void updateScreen(ThreadedActionContext actionContext) {

                    super.updateScreen(actionContext);

                    // Converts each rate into a row keyed by table column name, so each key must
                    // match a column of the loaded table definition.
                    List<Data> dataList = new ArrayList<Data>();
                    DataImpl data;
                    CurrencyRatesTO rate;
                    String currencyLabel;
                    Iterator<CurrencyRatesTO> iter =
                            currencyListRatesTo.getCurrencyRatesList().iterator();
                    while (iter.hasNext()) {
                        data = new DataImpl();
                        rate = iter.next();

                        currencyLabel = null;
                        // DIRECT notation lists the rate currency first, for example USD with
                        // reference ZAR gives "USD / ZAR"; any other notation reverses the order
                        // to "ZAR / USD".
                        if (rate.getNotation().equals("DIRECT")) {
                            currencyLabel =
                                    rate.getCurrency() + " / "
                                    + currencyGroupTo.getReferenceCurrency();
                        } else {
                            currencyLabel =
                                    currencyGroupTo.getReferenceCurrency() + " / "
                                    + rate.getCurrency();
                        }

                        data.addValue("Currency", currencyLabel);
                        // The localized currency name is used when present; otherwise the currency
                        // code fills that column.
                        if (null != rate.getCurrencyName()) {
                            data.addValue("CurrencyName", Internationalizer.getInstance()
                                    .retrieveValue("gINI", rate.getCurrencyName()));
                        } else {
                            data.addValue("CurrencyName", rate.getCurrency());
                        }
                        data.addValue("Unit", rate.getUnit());
                        data.addValue("SpotRate", rate.getSpotRate());
                        data.addValue("BuyRate", rate.getBuyRate());
                        data.addValue("SellRate", rate.getSellRate());

                        dataList.add(data);
                    }

                    // An empty result only shows an information message, leaving the previous rows
                    // and column visibility unchanged.
                    if (dataList.isEmpty()) {
                        setMessage(new SBMessage(SBMessage.INFORMATION,
                        "MSGnoDataforCurrencyGroup"));
                    } else {
                        // On the first filled result, columns start visible, so the code only
                        // hides those the group disables and records them as hidden.
                        if (firstRun) {
                            if (!currencyGroupTo.getSellRate()) {
                                currencyRatesTbl.getSBTable3().hideColumn("SellRate");
                                showSell = false;
                            }
                            if (!currencyGroupTo.getBuyRate()) {
                                currencyRatesTbl.getSBTable3().hideColumn("BuyRate");
                                showBuy = false;
                            }
                            if (!currencyGroupTo.getSpotRate()) {
                                currencyRatesTbl.getSBTable3().hideColumn("SpotRate");
                                showSpot = false;
                            }
                            // Later searches take the toggle branch below, which compares the
                            // group's flags with the recorded visibility.
                            firstRun = false;

                        } else {
                            // code to hide and show columns
                            if (!currencyGroupTo.getSellRate() && showSell) {
                                currencyRatesTbl.getSBTable3().hideColumn("SellRate");
                                showSell = false;
                            }
                            if (!currencyGroupTo.getBuyRate() && showBuy) {
                                currencyRatesTbl.getSBTable3().hideColumn("BuyRate");
                                showBuy = false;
                            }
                            if (!currencyGroupTo.getSpotRate() && showSpot) {
                                currencyRatesTbl.getSBTable3().hideColumn("SpotRate");
                                showSpot = false;
                            }
                            if (currencyGroupTo.getSpotRate() && !showSpot) {
                                currencyRatesTbl.getSBTable3().showColumn("SpotRate");
                                showSpot = true;
                            }
                            if (currencyGroupTo.getBuyRate() && !showBuy) {
                                currencyRatesTbl.getSBTable3().showColumn("BuyRate");
                                showBuy = true;
                            }
                            if (currencyGroupTo.getSellRate() && !showSell) {
                                currencyRatesTbl.getSBTable3().showColumn("SellRate");
                                showSell = true;
                            }
                        }

                        // Relayout after the column changes, then load the rows, replacing
                        // whatever the table showed before.
                        currencyRatesTbl.getSBTable3().revalidate();
                        getCurrencyRatesTbl().getSBTable3().setData(dataList);
                    }

                }
            });
        }
        return this.listRatesBtn;
    }

    private SBScrollableTable3 getCurrencyRatesTbl() {
        if (this.currencyRatesTbl == null) {
            // The columns are defined by a table resource loaded through the thread's context
            // class loader, and the column names used by updateScreen refer to this definition.
            this.currencyRatesTbl = new SBScrollableTable3(new SBTable3(Thread.currentThread()
                    .getContextClassLoader().getResourceAsStream("ch_currencyRatesTable.xml")));
            // The table is fixed at 400 by 300 through preferred, minimum and maximum sizes.
            this.currencyRatesTbl.setMaximumSize(new Dimension(400, 300));
            this.currencyRatesTbl.setMinimumSize(new Dimension(400, 300));
            this.currencyRatesTbl.setPreferredSize(new Dimension(400, 300));

        }
        return this.currencyRatesTbl;
    }

    private void setCmbox(final List<CurrencyGroupNameTO> currencyGrpNameList) {
        // The combo box is filled only once; if it already has items, nothing is added.
        if (getCurrencyGrpNameCombox().getItemCount() == 0) {
            // With exactly one group, that group is added alone, so it is selected at once and no
            // prompt entry exists.
            if (currencyGrpNameList.size() == 1) {
                getCurrencyGrpNameCombox().addItem(currencyGrpNameList.get(0));
            } else {
                // With zero or several groups, a localized prompt string goes first and the groups
                // follow in list order; with zero groups only the prompt appears.
                getCurrencyGrpNameCombox().addItem(
                        Internationalizer.getInstance().retrieveValue("INIselectCurrencyGroup"));
                for (int i = 0; i < currencyGrpNameList.size(); i++) {
                    getCurrencyGrpNameCombox().addItem(currencyGrpNameList.get(i));
                }
            }
        }
    }

    /**
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#notifyAction(java.lang.String)
     */
    @Override
    public void notifyAction(String arg0) {

    }
}
