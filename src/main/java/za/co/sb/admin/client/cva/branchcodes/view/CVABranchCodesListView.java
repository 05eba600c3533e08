/*
 * Builds a branch-code search screen made of a filter panel (country combo box plus bank, city and
 * branch-code fields), a lazily loaded result table, and export and print buttons. The screen
 * lifecycle starts with initializeAndLayoutComponents, which creates the shared query object and
 * the inner controller before laying out panels that need the controller's table.
 * fetchInitializationData then fills the country list and loads the first data, and
 * setInitializationDataOnScreen hands that result to the controller. The Search and Reset buttons
 * repeat this load-then-setData cycle through threaded listeners. The controller owns the table,
 * answers its paging callbacks with getFilters, and on export re-queries the branch list and
 * attaches a cached SWIFT BIC to the report object built at the last load.
 */
package za.co.sb.admin.client.cva.branchcodes.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.mapstruct.factory.Mappers;

import za.co.sb.admin.branches.cva.to.AuditActionTO;
import za.co.sb.admin.branches.cva.to.BranchListQueryTO;
import za.co.sb.admin.branches.cva.to.BranchListTO;
import za.co.sb.admin.interfacemapper.cva.BranchesServiceMapper;
import za.co.sb.admin.to.branch.BranchReportTO;
import za.co.sb.admin.to.custdetails.BICCodeQueryTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBComboBoxValue;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.lazyloading.SBScrollableLazyTable;
import za.co.sb.core.client.components.table.paging.PagingTableOwner;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.reference.to.BICCodeTO;
import za.co.sb.core.reference.to.CountryListTO;
import za.co.sb.core.reference.to.CountryTO;
import za.co.sb.core.to.ListQueryTransferObject;
import za.co.sb.core.to.TransferObject;

public class CVABranchCodesListView extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = -1040114310576908838L;

    /**
     * Value stored behind the first combo entry; getFilters recognises that entry by its localized
     * label, not by this value.
     */
    public static final String ALL_VALUE = "All";
    /**
     * Matched in notifyAction and also passed to the export button's constructor, so the two uses
     * must keep the same string.
     */
    private static final String EXPORT_ACTION = "Export";
    /**
     * Converts the branch list returned by the BranchList flow into the form the report object
     * stores.
     */
    private static final BranchesServiceMapper MAPPER = Mappers.getMapper(BranchesServiceMapper.class);

    private SBPanel pnlMain = null;
    private SBPanel searchPnl = null;
    private SBPanel buttonPnl = null;
    private SBPanel searchButtonPnl = null;

    private SBTextField txtBankName = null;
    private SBTextField txtCity = null;
    private SBTextField txtBranchCode = null;

    private SBJComboBox cbxCountry = null;

    private SBLabel lblRowFilter = null;

    private SBI18NLabel lblBank = null;
    private SBI18NLabel lblCountry = null;
    private SBI18NLabel lblCity = null;
    private SBI18NLabel lblBranchCode = null;

    private SBI18NButton btnSearch = null;
    private SBI18NButton btnReset = null;

    private SBNavButton btnExport = null;
    private SBNavButton btnPrint = null;

    /**
     * Titled border of the search panel, set once when getSearchPanel first builds it.
     */
    private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIsearchBranchCode");
    /**
     * Not added to any panel here; its localized text is the one source of the "All" wording used
     * by the combo's first entry and by the check in getFilters.
     */
    private SBI18NLabel lblAll = new SBI18NLabel("INIall");
    private String className = CVABranchCodesListView.class.getName();
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    /**
     * Country code to trimmed country name, filled next to the combo entries in
     * retrieveCountryList.
     */
    private Map<String, String> countries = new HashMap<>();
    /**
     * Both this and listQueryTO are created in initializeAndLayoutComponents; listQueryTO is a
     * single reused instance that getFilters overwrites on every call and fetchReportTO later
     * copies, so it always holds the filters of the latest getFilters call.
     */
    private ListPanelController controller;
    private BranchListQueryTO listQueryTO;

    @Override
    public void initializeAndLayoutComponents() {
        log.logp(Level.FINE, className, "initializeAndLayoutComponents",
                "Entering into BranchCodesView.initializeAndLayoutComponents() method");
        // Created before layout because getSBPanel asks the controller for its table panel; laying
        // out first would find no controller.
        listQueryTO = new BranchListQueryTO();
        controller = new LazyTableListPanelController();
        // A 1 by 1 grid lets the single main panel fill the whole component.
        setLayout(new GridLayout(1, 1));
        setSize(new Dimension(918, 286));
        add(getSBPanel());
        log.logp(Level.FINE, className, "initializeAndLayoutComponents",
                "Exiting from BranchCodesView.initializeAndLayoutComponents() method");

    }

    @Override
    public void notifyAction(String action) {
        // The returned report is not used here, but it stays reachable through getBranchReportTO
        // because fetchReportTO fills the controller's report object in place.
        if (EXPORT_ACTION.equals(action)) {
            controller.fetchReportTO();

        }

    }

    @Override
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // The data is the result of fetchInitializationData, that is the result of loadData, which
        // setData expects as a list of rows.
        controller.setData(dataFromFetch);
    }

    @Override
    public Object fetchInitializationData() {
        // Countries come first because loadData reads the selected combo item, which exists only
        // once retrieveCountryList has selected index 0; if loading countries throws, loadData is
        // never reached.
        retrieveCountryList();
        return controller.loadData();
    }


    /**
     * Rebuilds the shared query object from the current inputs; the controller hands it to the
     * table as the paging query. Each text field maps to its trimmed text, or to null when empty
     * so that no filter is applied, and the same instance is returned on every call.
     */
    public BranchListQueryTO getFilters() {

        if (StringUtils.isNotEmpty(getTxtBankName().getText())) {
            listQueryTO.setBankName(getTxtBankName().getText().trim());

        } else {
            listQueryTO.setBankName(null);
        }

        if (StringUtils.isNotEmpty(getTxtCity().getText())) {
            listQueryTO.setCityName(getTxtCity().getText().trim());

        } else {
            listQueryTO.setCityName(null);
        }
        if (StringUtils.isNotEmpty(getTxtBranchCode().getText())) {

            listQueryTO.setBranchCode(getTxtBranchCode().getText().trim());

        } else {
            listQueryTO.setBranchCode(null);
        }

        // Index -1 means nothing is selected. The All entry is recognised by its label equalling
        // getI18NAll(); any other entry sends its value, the country code, as the branch code
        // type, otherwise the type is cleared to null.
        if (getCbxCountry().getSelectedIndex() != -1 && (!getI18NAll().equals(((SBComboBoxValue) getCbxCountry().getSelectedItem()).getLabel()))) {

            listQueryTO.setBranchCodeType((String) ((SBComboBoxValue) getCbxCountry().getSelectedItem()).getValue());

        } else {
            listQueryTO.setBranchCodeType(null);
        }

        return listQueryTO;
    }


    /**
     * Fills the country combo from the LoadCountries flow: the localized All entry first, then
     * each returned country with its trimmed name as label and its code as value. A null or empty
     * country list leaves only All. Any exception, including one from a null flow result, is
     * logged, shown in an error dialog and rethrown as TanzaniteRuntimeException.
     */
    private void retrieveCountryList() {

        try {

            Vector<SBComboBoxValue<String>> items = new Vector<>();
            items.add(new SBComboBoxValue<>(getI18NAll(), ALL_VALUE));
            CountryListTO countryListTO = null;
            countryListTO = FlowFactory.getInstance().getFlowController().getTO("LoadCountries");
            List countryTOs = countryListTO.getCountries();
            if (countryTOs != null && countryTOs.size() > 0) {
                for (Iterator iterator = countryTOs.iterator(); iterator.hasNext(); ) {
                    CountryTO countryTO = (CountryTO) iterator.next();
                    items.add(new SBComboBoxValue<>(countryTO.getCountryName().trim(), countryTO.getCountryCode()));
                    countries.put(countryTO.getCountryCode(), countryTO.getCountryName().trim());
                }
            }

            // A fresh model built from a new vector replaces any earlier entries instead of
            // appending to them.
            ComboBoxModel<SBComboBoxValue<String>> model = new DefaultComboBoxModel<>(items);
            getCbxCountry().setModel(model);
            // Selecting index 0 makes All the starting choice, so loadData always finds a selected
            // item afterwards.
            getCbxCountry().setSelectedIndex(0);

        } catch (Exception e) {
            log.warning(e.toString());
            SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRloadingFailure", "INIerror");
            throw new TanzaniteRuntimeException("ERRloadingFailure");
        }
    }


    /**
     * Returns every filter to empty text and All, empties the table and clears the screen message;
     * it does not reload, which the Reset button does after calling this.
     */
    public void reset() {
        getTxtBankName().setText("");
        getTxtCity().setText("");
        getTxtBranchCode().setText("");
        getCbxCountry().setSelectedIndex(0);
        controller.reset();
        resetMessage();
    }

    /**
     * This method initializes pnlMain
     */
    private SBPanel getSBPanel() {
        log.logp(Level.FINE, className, "getSBPanel", "Entering into BranchCodesView.getSBPanel() method");
        if (pnlMain == null) {

            // Three stacked rows: the search panel on row 0 stretching across, the table on row 1
            // taking all extra height through weighty 1.0, and the export and print buttons on row
            // 2 held at the right edge.
            GridBagConstraints gbcSearchPanel = new GridBagConstraints();
            gbcSearchPanel.insets = new Insets(0, 15, 5, 10);
            gbcSearchPanel.gridx = 0;
            gbcSearchPanel.gridy = 0;
            gbcSearchPanel.ipadx = 0;
            gbcSearchPanel.ipady = 0;
            gbcSearchPanel.fill = GridBagConstraints.BOTH;
            gbcSearchPanel.weightx = 1.0;


            GridBagConstraints gbcTable = new GridBagConstraints();
            gbcTable.insets = new Insets(10, 15, 5, 10);
            gbcTable.gridx = 0;
            gbcTable.gridy = 1;
            gbcTable.anchor = GridBagConstraints.NORTHWEST;
            gbcTable.fill = GridBagConstraints.BOTH;
            gbcTable.weightx = 1.0;
            gbcTable.weighty = 1.0;

            GridBagConstraints pnlExportPrintConstraints = new GridBagConstraints();
            pnlExportPrintConstraints.insets = new Insets(0, 15, 5, 10);
            pnlExportPrintConstraints.gridx = 0;
            pnlExportPrintConstraints.gridy = 2;
            pnlExportPrintConstraints.ipadx = 0;
            pnlExportPrintConstraints.ipady = 0;
            pnlExportPrintConstraints.anchor = GridBagConstraints.EAST;

            pnlExportPrintConstraints.weightx = 1.0;


            pnlMain = new SBPanel();
            pnlMain.setLayout(new GridBagLayout());
            pnlMain.setSize(new Dimension(937, 106));
            pnlMain.add(this.getSearchPanel(), gbcSearchPanel);
            // The list panel is the controller's lazy table itself.
            pnlMain.add(controller.getListPanel(), gbcTable);
            pnlMain.add(this.getButtonPanel(), pnlExportPrintConstraints);
        }

        log.logp(Level.FINE, className, "getSBPanel", "Exiting from BranchCodesView.getSBPanel() method");
        return pnlMain;
    }

    /**
     * This method initializes searchPnl
     */
    private SBPanel getSearchPanel() {
        log.logp(Level.FINE, className, "getSearchPanel", "Entering into BranchCodesView.getsearchPnl() method");

        if (searchPnl == null) {

            // Row 6 lies far below the input row, but GridBagLayout gives empty rows no height, so
            // the buttons sit directly under the inputs in column 0.
            GridBagConstraints btnPnlConstraints = new GridBagConstraints();
            btnPnlConstraints.insets = new Insets(2, 5, 5, 0);
            btnPnlConstraints.gridx = 0;
            btnPnlConstraints.gridy = 6;
            btnPnlConstraints.ipadx = 0;
            btnPnlConstraints.anchor = GridBagConstraints.NORTHWEST;

            // This label in column 4 is the only cell with horizontal weight, so it takes up spare
            // width and keeps the four filter columns packed to the left.
            GridBagConstraints lblRowFilterConstraints = new GridBagConstraints();
            lblRowFilterConstraints.insets = new Insets(5, 5, 0, 10);
            lblRowFilterConstraints.gridx = 4;
            lblRowFilterConstraints.gridy = 0;
            lblRowFilterConstraints.ipadx = 0;
            lblRowFilterConstraints.anchor = GridBagConstraints.NORTHEAST;
            lblRowFilterConstraints.fill = GridBagConstraints.HORIZONTAL;
            lblRowFilterConstraints.weightx = 1.0;


            // Inputs sit on row 1 under their labels on row 0, in column order country, bank name,
            // city, branch code; fill NONE keeps each at its fixed size.
            GridBagConstraints txtBranchCodesConstraints = new GridBagConstraints();
            txtBranchCodesConstraints.fill = GridBagConstraints.NONE;
            txtBranchCodesConstraints.gridx = 3;
            txtBranchCodesConstraints.gridy = 1;
            txtBranchCodesConstraints.ipadx = 0;
            txtBranchCodesConstraints.ipady = 0;
            txtBranchCodesConstraints.anchor = GridBagConstraints.NORTHWEST;
            txtBranchCodesConstraints.insets = new Insets(2, 5, 5, 30);

            GridBagConstraints lblBranchCodesConstraints = new GridBagConstraints();
            lblBranchCodesConstraints.insets = new Insets(5, 5, 0, 10);
            lblBranchCodesConstraints.gridx = 3;
            lblBranchCodesConstraints.gridy = 0;
            lblBranchCodesConstraints.ipadx = 0;
            lblBranchCodesConstraints.ipady = 0;
            lblBranchCodesConstraints.anchor = GridBagConstraints.NORTHWEST;
            lblBranchCodesConstraints.fill = GridBagConstraints.NONE;


            GridBagConstraints txtCityConstraints = new GridBagConstraints();
            txtCityConstraints.fill = GridBagConstraints.NONE;
            txtCityConstraints.gridx = 2;
            txtCityConstraints.gridy = 1;
            txtCityConstraints.ipadx = 0;
            txtCityConstraints.ipady = 0;
            txtCityConstraints.anchor = GridBagConstraints.NORTHWEST;
            txtCityConstraints.insets = new Insets(2, 5, 5, 30);

            GridBagConstraints lblCityConstraints = new GridBagConstraints();
            lblCityConstraints.insets = new Insets(5, 5, 0, 10);
            lblCityConstraints.gridx = 2;
            lblCityConstraints.gridy = 0;
            lblCityConstraints.ipadx = 0;
            lblCityConstraints.ipady = 0;
            lblCityConstraints.anchor = GridBagConstraints.NORTHWEST;
            lblCityConstraints.fill = GridBagConstraints.NONE;

            GridBagConstraints txtBankNameConstraints = new GridBagConstraints();
            txtBankNameConstraints.fill = GridBagConstraints.NONE;
            txtBankNameConstraints.gridx = 1;
            txtBankNameConstraints.gridy = 1;
            txtBankNameConstraints.ipadx = 0;
            txtBankNameConstraints.ipady = 0;
            txtBankNameConstraints.anchor = GridBagConstraints.NORTHWEST;
            txtBankNameConstraints.insets = new Insets(2, 5, 5, 30);

            GridBagConstraints lblBankNameConstraints = new GridBagConstraints();
            lblBankNameConstraints.insets = new Insets(5, 5, 0, 10);
            lblBankNameConstraints.gridx = 1;
            lblBankNameConstraints.gridy = 0;
            lblBankNameConstraints.ipadx = 0;
            lblBankNameConstraints.ipady = 0;
            lblBankNameConstraints.anchor = GridBagConstraints.NORTHWEST;
            lblBankNameConstraints.fill = GridBagConstraints.NONE;


            GridBagConstraints cbxCountryConstraints = new GridBagConstraints();
            cbxCountryConstraints.fill = GridBagConstraints.NONE;
            cbxCountryConstraints.gridx = 0;
            cbxCountryConstraints.gridy = 1;
            cbxCountryConstraints.ipadx = 0;
            cbxCountryConstraints.ipady = 0;
            cbxCountryConstraints.anchor = GridBagConstraints.NORTHWEST;
            cbxCountryConstraints.insets = new Insets(2, 5, 5, 30);


            GridBagConstraints lblCountryConstraints = new GridBagConstraints();
            lblCountryConstraints.insets = new Insets(5, 5, 0, 10);
            lblCountryConstraints.gridx = 0;
            lblCountryConstraints.gridy = 0;
            lblCountryConstraints.ipadx = 0;
            lblCountryConstraints.ipady = 0;
            lblCountryConstraints.anchor = GridBagConstraints.NORTHWEST;
            lblCountryConstraints.fill = GridBagConstraints.NONE;


            lblBank = new SBI18NLabel("INIbankName");
            lblCountry = new SBI18NLabel("INIcountryRegion");
            lblCity = new SBI18NLabel("INIcity");
            lblBranchCode = new SBI18NLabel("INIbranchCode");


            // Built only once; later calls return the same panel with the same components.
            searchPnl = new SBPanel();
            searchPnl.setLayout(new GridBagLayout());
            searchPnl.setBorder(borderFilter);
            searchPnl.add(lblCountry, lblCountryConstraints);
            searchPnl.add(this.getCbxCountry(), cbxCountryConstraints);
            searchPnl.add(lblBank, lblBankNameConstraints);
            searchPnl.add(this.getTxtBankName(), txtBankNameConstraints);
            searchPnl.add(lblCity, lblCityConstraints);
            searchPnl.add(this.getTxtCity(), txtCityConstraints);
            searchPnl.add(lblBranchCode, lblBranchCodesConstraints);
            searchPnl.add(this.getTxtBranchCode(), txtBranchCodesConstraints);
            searchPnl.add(this.getLblRowFilter(), lblRowFilterConstraints);
            searchPnl.add(this.getSearchButtonPanel(), btnPnlConstraints);

        }
        log.logp(Level.FINE, className, "getSearchPanel", "Exiting from BranchCodesView.getsearchPnl() method");
        return searchPnl;
    }


    /**
     * This method initializes searchButtonPnl
     */
    private SBPanel getSearchButtonPanel() {
        if (searchButtonPnl == null) {
            searchButtonPnl = new SBPanel();
            searchButtonPnl.setLayout(new GridBagLayout());
            // The same constraints object is changed after the first add, which is allowed because
            // GridBagLayout copies the constraints when a component is added.
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = new Insets(0, 0, 0, 10);
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.anchor = GridBagConstraints.WEST;
            searchButtonPnl.add(getBtnSearch(), gbc);
            searchButtonPnl.add(Box.createHorizontalStrut(10));
            gbc.gridx = 1;
            searchButtonPnl.add(getBtnReset(), gbc);
        }
        return searchButtonPnl;
    }

    /**
     * This method initializes buttonPnl
     */
    private SBPanel getButtonPanel() {
        if (buttonPnl == null) {
            buttonPnl = new SBPanel();
            buttonPnl.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            // Export goes in column 0 with a right inset of 15 to separate it from print in column
            // 1.
            gbc.insets = new Insets(5, 2, 2, 15);
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.anchor = GridBagConstraints.EAST;
            buttonPnl.add(getExportButton(), gbc);
            gbc.gridx = 1;
            gbc.insets = new Insets(5, 2, 2, 0);
            gbc.anchor = GridBagConstraints.EAST;
            buttonPnl.add(getPrintButton(), gbc);
        }
        return buttonPnl;
    }

    /**
     * This method initializes btnSearch
     */
    private SBI18NButton getBtnSearch() {
        if (btnSearch == null) {
            btnSearch = new SBI18NButton("INIsearch", 85, 22);
            // Clears any previous message, loads in the background and passes the result to
            // setData, which toggles the buttons or shows the no-results message.
            btnSearch.addActionListener(new ThreadedActionListener() {

                @Override
                public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
                    super.setupForBackgroundTask(actionContext);
                    CVABranchCodesListView.this.resetMessage();
                    return true;
                }

                @Override
                public Object performBackgroundTask(ThreadedActionContext actionContext) {
                    return controller.loadData();
                }

                @Override
                public void updateScreen(ThreadedActionContext actionContext) {
                    super.updateScreen(actionContext);
                    controller.setData(actionContext.getResultOfBackgroundTask());
                }
            });
        }
        return btnSearch;
    }

    /**
     * This method initializes btnReset
     */
    private SBI18NButton getBtnReset() {
        if (btnReset == null) {
            btnReset = new SBI18NButton("INIreset", 85, 22);
            // reset runs in the setup step, so the filters are already cleared when loadData runs
            // and the reload fetches the unfiltered list.
            btnReset.addActionListener(new ThreadedActionListener() {

                @Override
                public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
                    super.setupForBackgroundTask(actionContext);
                    CVABranchCodesListView.this.reset();
                    return true;
                }

                @Override
                public Object performBackgroundTask(ThreadedActionContext actionContext) {
                    return controller.loadData();
                }

                @Override
                public void updateScreen(ThreadedActionContext actionContext) {
                    super.updateScreen(actionContext);
                    controller.setData(actionContext.getResultOfBackgroundTask());
                }
            });
        }
        return btnReset;
    }

    /**
     * This method initializes btnPrint
     */
    @SuppressWarnings("unchecked")
    private SBNavButton getPrintButton() {
        if (btnPrint == null) {
            btnPrint = new SBNavButton("Print", "INIprint", 85, 22);
            // The listener records a Print audit entry through the CreateAuditRecord flow.
            btnPrint.addActionListener(actionEvent -> {
                AuditActionTO action = new AuditActionTO();
                action.setAction("Print");
                FlowFactory.getInstance().getFlowController().getTO("CreateAuditRecord", action);
            });

            // Starts disabled; setData enables it only when a load returns rows.
            btnPrint.setEnabled(false);
        }
        return btnPrint;
    }

    /**
     * This method initializes btnExport
     */
    private SBNavButton getExportButton() {
        if (btnExport == null) {
            btnExport = new SBNavButton(EXPORT_ACTION, "INIexport", 85, 22);
            // Starts disabled; setData enables it only when a load returns rows, which also
            // ensures loadData has created the report object fetchReportTO fills.
            btnExport.setEnabled(false);
        }
        return btnExport;
    }

    /**
     * This method initializes cbxCountry
     */
    private SBJComboBox getCbxCountry() {
        if (cbxCountry == null) {
            cbxCountry = new SBJComboBox();
            // All four size hints are pinned to 150 by 22 so the layout neither stretches nor
            // shrinks the combo.
            cbxCountry.setSize(new Dimension(150, 22));
            cbxCountry.setMinimumSize(new Dimension(150, 22));
            cbxCountry.setMaximumSize(new Dimension(150, 22));
            cbxCountry.setPreferredSize(new Dimension(150, 22));
        }
        return cbxCountry;
    }


    /**
     * This method initializes txtBankName
     */
    private SBTextField getTxtBankName() {
        if (txtBankName == null) {
            txtBankName = new SBTextField("txtBankValue");
            // The helper sets 1 by 22; the four calls that follow set every size hint to 150 by
            // 22, which is what remains.
            setSBComponetsDimension(txtBankName, 150);
            txtBankName.setSize(new Dimension(150, 22));
            txtBankName.setMinimumSize(new Dimension(150, 22));
            txtBankName.setMaximumSize(new Dimension(150, 22));
            txtBankName.setPreferredSize(new Dimension(150, 22));
        }
        return txtBankName;
    }


    /**
     * This method initializes txtCity
     */
    private SBTextField getTxtCity() {
        if (txtCity == null) {
            txtCity = new SBTextField("txtCity");
            setSBComponetsDimension(txtCity, 150);
            txtCity.setSize(new Dimension(150, 22));
            txtCity.setMinimumSize(new Dimension(150, 22));
            txtCity.setMaximumSize(new Dimension(150, 22));
            txtCity.setPreferredSize(new Dimension(150, 22));
        }
        return txtCity;
    }


    /**
     * This method initializes txtBranchCode
     */
    private SBTextField getTxtBranchCode() {
        if (txtBranchCode == null) {
            txtBranchCode = new SBTextField("txtBranchCode");
            setSBComponetsDimension(txtBranchCode, 150);
            txtBranchCode.setSize(new Dimension(150, 22));
            txtBranchCode.setMinimumSize(new Dimension(150, 22));
            txtBranchCode.setMaximumSize(new Dimension(150, 22));
            txtBranchCode.setPreferredSize(new Dimension(150, 22));
        }
        return txtBranchCode;
    }

    public SBLabel getLblRowFilter() {
        if (lblRowFilter == null) {
            // A single space instead of empty text gives the label the height of a line of text.
            lblRowFilter = new SBLabel(" ");
        }
        return lblRowFilter;
    }


    /**
     * Pins all four size hints of the component to 1 wide by 22 high.
     */
    public static void setSBComponetsDimension(JComponent component, int width) {
        component.setPreferredSize(new Dimension(1, 22));
        component.setMaximumSize(new Dimension(1, 22));
        component.setMinimumSize(new Dimension(1, 22));
        component.setSize(new Dimension(1, 22));
    }


    /**
     * Both the combo's first entry and the All check in getFilters use this text, so they always
     * agree.
     */
    public String getI18NAll() {
        return lblAll.getText();
    }


    /**
     * Null until the controller's first loadData.
     */
    public BranchReportTO getBranchReportTO() {
        return controller.getBranchReportTO();
    }


    /**
     * getFilters and loadData read whichever field the lazy getters return, so a field set here
     * replaces the one they read.
     */
    public void setTxtBankName(SBTextField txtBankName) {
        this.txtBankName = txtBankName;
    }


    public void setTxtCity(SBTextField txtCity) {
        this.txtCity = txtCity;
    }


    public void setTxtBranchCode(SBTextField txtBranchCode) {
        this.txtBranchCode = txtBranchCode;
    }

    public void setCbxCountry(SBJComboBox cbxCountry) {
        this.cbxCountry = cbxCountry;
    }

    /**
     * Ignores both arguments and delegates to the controller, so the report reflects the filters
     * of the last query.
     */
    public TransferObject fetchReportTO(Object objectFromSetup, String action) {
        return controller.fetchReportTO();
    }

    /**
     * Inner class defining all the required methods to populate the table.
     */
    class LazyTableListPanelController implements ListPanelController, PagingTableOwner {

        /**
         * Table definition loaded as a class-path resource through the current thread's context
         * class loader when the controller is created.
         */
        private static final String TABLE_CONFIG = "ch_searchBranchCodesListTableLazy.xml";
        /**
         * The controller passes itself as the paging owner, giving the table access to getFilters,
         * the model key and the pre-parse hook below.
         */
        private SBScrollableLazyTable lazyTable = new SBScrollableLazyTable(Thread.currentThread().getContextClassLoader().getResourceAsStream(TABLE_CONFIG), this);
        private BranchReportTO branchReportTO;
        private String bic;

        public LazyTableListPanelController() {
        }

        @Override
        public ListQueryTransferObject getListTransfertObjectForPagingTable() {
            // Every page request uses what the filter fields hold at that moment, not the values
            // at the time of the last search.
            return getFilters();
        }

        @Override
        public String getModelKeyForPagingTable() {
            // Same name as the flow fetchReportTO queries for the report.
            return MODEL_KEY;
        }

        @Override
        public List<Data> preParseDataForPagingTable(List<Data> dataList) {
            // Rows are passed to the table unchanged.
            return dataList;
        }


        @Override
        public JPanel getListPanel() {
            return lazyTable;
        }


        @Override
        public BranchReportTO getBranchReportTO() {
            return branchReportTO;
        }


        @Override
        public void reset() {
            lazyTable.resetTable();
        }


        @Override
        public Object loadData() {
            // A new report object is made on every load and records the raw, untrimmed field text
            // and the country label, for example the localized All text when no country is chosen;
            // fetchReportTO later adds branches and the BIC to this same object.
            branchReportTO = new BranchReportTO();
            branchReportTO.setBankNameSearch(getTxtBankName().getText());
            branchReportTO.setBranchCodeSearch(getTxtBranchCode().getText());
            branchReportTO.setCityNameSearch(getTxtCity().getText());
            branchReportTO.setCountryNameSearch(((SBComboBoxValue) getCbxCountry().getSelectedItem()).getLabel());

            return lazyTable.loadInitialData();
        }


        public void setData(Object data) {
            // Unchecked cast: every caller in this class passes the result of loadData.
            List<Data> branchCodes = (List<Data>) data;
            // No rows: both buttons are disabled and an information message replaces any current
            // one, and the method returns before touching the table.
            if(branchCodes == null || CollectionUtils.isEmpty(branchCodes)){
                getExportButton().setEnabled(false);
                getPrintButton().setEnabled(false);
                resetMessage();
                setMessage(new SBMessage(SBMessage.INFORMATION, "MSGnoMatchingResults"));
                return;
            }
            // Rows present: both buttons are enabled before the rows are placed in the table.
            getExportButton().setEnabled(true);
            getPrintButton().setEnabled(true);
            lazyTable.setInitialDataOnTable(branchCodes);
        }

        @Override
        public BranchReportTO fetchReportTO() {
            //Copy the filters of the last search into a new query TO for the report
            BranchListQueryTO queryTO = new BranchListQueryTO();
            // Copies sort and the four filters from the last getFilters call into a new query
            // object, so the query the table keeps using is left as it is.
            queryTO.setSortable(listQueryTO.getSortable());
            queryTO.setBankName(listQueryTO.getBankName());
            queryTO.setCityName(listQueryTO.getCityName());
            queryTO.setBranchCode(listQueryTO.getBranchCode());
            queryTO.setBranchCodeType(listQueryTO.getBranchCodeType());
            // The full result of the BranchList flow feeds the report; a null result gives an
            // empty branch list.
            BranchListTO branches = FlowFactory.getInstance().getFlowController().getTO("BranchList", queryTO);
            if (branches != null) {
                branchReportTO.setBranches(MAPPER.map(branches.getList()));
            } else {
                branchReportTO.setBranches(new ArrayList<>());
            }

            // The BIC for the logged-in customer key is fetched through the SWIFTBIC flow on the
            // first report only and reused for the life of this controller.
            if (bic == null) {
                BICCodeQueryTO bicCodeQueryTO = new BICCodeQueryTO();
                bicCodeQueryTO.setCustomerKey(UserSingleton.getCustomerKey());
                BICCodeTO bicCode = FlowFactory.getInstance().getFlowController().getTO("SWIFTBIC", bicCodeQueryTO);
                bic = bicCode.getBicCode();
            }
            branchReportTO.setBic(bic);
            return branchReportTO;
        }
    }

    /**
     * Interface for handling common aspects between all the list panels such as the data table definition and where to find them.
     */
    interface ListPanelController {

        /**
         * Doubles as the paging table's model key and the name of the flow fetchReportTO calls.
         */
        String MODEL_KEY = "BranchList";
        /**
         * Equals the flow name written as a literal in fetchReportTO.
         */
        String MODEL_SWIFTBIC = "SWIFTBIC";

        JPanel getListPanel();

        BranchReportTO getBranchReportTO();

        void reset();

        /**
         * Its result is what setData receives, either at screen start or from the Search and Reset
         * listeners.
         */
        Object loadData();

        void setData(Object data);

        BranchReportTO fetchReportTO();
    }
}
