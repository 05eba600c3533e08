/*
 * A Swing screen that lists currency holiday summaries in a table and lets the user filter them by
 * a typed currency code. The framework is expected to call initializeAndLayoutComponents first,
 * because that builds the table field that setInitializationDataOnScreen, both button listeners
 * and notifyAction use directly. fetchInitializationData sends an empty query through the flow
 * controller, and setInitializationDataOnScreen loads the result into the table. The Search and
 * Reset buttons repeat that fetch-and-load cycle through ThreadedActionListener callbacks. A row
 * click stores the row's currency code and last-updated timestamp for the getters and requests the
 * audit log model for that code.
 */
package za.co.sb.admin.client.cva.currencycalendar.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;

import org.apache.commons.lang.StringUtils;

import za.co.sb.admin.to.currencycalendar.CurrencyCalendarCRUDTO;
import za.co.sb.admin.to.currencyholiday.CurrencyHolidaySummaryListTO;
import za.co.sb.admin.to.currencyholiday.CurrencyHolidaySummaryQueryTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.translator.DataTranslator;

public class CurrencyCalendarLiistSearch extends SBPanel implements ScreenComponent
{

    private static final long serialVersionUID = -1516155220221570926L;
    /**
     * I18N key of the information message shown whenever a fetch returns zero rows.
     */
    private static final String I18N_MSG_NO_RECORDS_FOUND = "MSGnoMatchingResults";
    /**
     * Model name passed to the flow controller by every list fetch here: initial load, Search and
     * Reset.
     */
    private static final String MODEL_CURRENCY_HOLIDAY_SUMMARY = "CurrencyHolidaySummary";

    /**
     * Action string that notifyAction compares against; any other action string is ignored.
     */
    private static final String ACTION_ROW_CLICK = "DoubleClickAction";

    private SBI18NTitledBorder titledBorder = null;
    private SBPanel searchPanel = null;
    private SBPanel btnSearchPnl = null;
    private SBI18NLabel lblName = null;
    private SBTextField txtCalendarName = null;
    private SBI18NButton btnSearch = null;
    private SBI18NButton btnReset = null;
    private SBLabel lblRowFilter = null;
    private SBScrollableTable3 tblCurrencyCalendarListSearch = null;

    private String className = CurrencyCalendarLiistSearch.class.getName();
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    /**
     * Set only by notifyAction from the selected row; stays null until a row has been clicked.
     */
    private String currencyCode;
    /**
     * Parsed from the row's LastUpdatedDateAndTime value on row click; null until then.
     */
    private Long lastUpdatedDateAndTime;

    @Override
    public void initializeAndLayoutComponents()
    {
        intialize();
    }

    @Override
    public Object fetchInitializationData()
    {
        // The query object has no currency code set, so this is the same request the Reset button
        // sends.
        return FlowFactory.getInstance().getFlowController().getTO(MODEL_CURRENCY_HOLIDAY_SUMMARY, new CurrencyHolidaySummaryQueryTO());
    }

    @Override
    public void setInitializationDataOnScreen(Object dataFromFetch)
    {
        // The cast assumes the fetch returned a CurrencyHolidaySummaryListTO; the table field must
        // already exist, so this needs initializeAndLayoutComponents to have run.
        List<Data> currencyCalendarListData = DataTranslator.getListOfDataFromTOList(((CurrencyHolidaySummaryListTO) dataFromFetch).getCurrencyHolidaySummary());
        tblCurrencyCalendarListSearch.getSBTable3().setData(currencyCalendarListData);
        // An empty result still replaces the table data, clearing old rows, and then adds an
        // information message.
        if (currencyCalendarListData.size() == 0)
        {
            showInformationMessage(I18N_MSG_NO_RECORDS_FOUND);
        }
    }

    /**
     * Search panel sits on row 0 and stretches only horizontally; the table on row 1 is the only
     * component with weighty, so it takes all extra vertical space.
     */
    private void intialize()
    {
        GridBagConstraints searchPnlConstranits = new GridBagConstraints();
        searchPnlConstranits.insets = new Insets(5, 10, 5, 10);
        searchPnlConstranits.gridx = 0;
        searchPnlConstranits.gridy = 0;
        searchPnlConstranits.anchor = GridBagConstraints.NORTHWEST;
        searchPnlConstranits.fill = GridBagConstraints.HORIZONTAL;
        searchPnlConstranits.weightx = 1;

        GridBagConstraints tableConstranits = new GridBagConstraints();
        tableConstranits.insets = new Insets(5, 10, 5, 10);
        tableConstranits.gridx = 0;
        tableConstranits.gridy = 1;
        tableConstranits.anchor = GridBagConstraints.NORTHWEST;
        tableConstranits.fill = GridBagConstraints.BOTH;
        tableConstranits.weightx = 1;
        tableConstranits.weighty = 1;

        setLayout(new GridBagLayout());
        add(getSearchPanel(), searchPnlConstranits);
        add(getTblCurrencyCalendarListSearch(), tableConstranits);
    }

    private SBI18NTitledBorder getTitledBorder()
    {
        if (titledBorder == null)
        {
            titledBorder = new SBI18NTitledBorder("INIsearchCurrencyCalendarTitle");
        }
        return titledBorder;
    }

    /**
     * Built once and cached. Label, text field and button bar stack in column 0 at natural size,
     * while the blank label in column 1 has weightx 1 and absorbs the spare width, keeping column
     * 0 left-aligned.
     */
    private SBPanel getSearchPanel()
    {
        if (searchPanel == null)
        {
            searchPanel = new SBPanel();
            searchPanel.setLayout(new GridBagLayout());
            searchPanel.setBorder(getTitledBorder());

            GridBagConstraints lblNameConstranits = new GridBagConstraints();
            lblNameConstranits.insets = new Insets(5, 10, 5, 10);
            lblNameConstranits.gridx = 0;
            lblNameConstranits.gridy = 0;
            lblNameConstranits.anchor = GridBagConstraints.NORTHWEST;
            lblNameConstranits.fill = GridBagConstraints.NONE;

            GridBagConstraints cbxCalendarNameConstranits = new GridBagConstraints();
            cbxCalendarNameConstranits.insets = new Insets(5, 10, 5, 10);
            cbxCalendarNameConstranits.gridx = 0;
            cbxCalendarNameConstranits.gridy = 1;
            cbxCalendarNameConstranits.anchor = GridBagConstraints.NORTHWEST;
            cbxCalendarNameConstranits.fill = GridBagConstraints.NONE;

            GridBagConstraints btnSearchPnlConstranits = new GridBagConstraints();
            btnSearchPnlConstranits.insets = new Insets(5, 10, 5, 10);
            btnSearchPnlConstranits.gridx = 0;
            btnSearchPnlConstranits.gridy = 2;
            btnSearchPnlConstranits.anchor = GridBagConstraints.NORTHWEST;
            btnSearchPnlConstranits.fill = GridBagConstraints.NONE;

            GridBagConstraints rowFilterConstranits = new GridBagConstraints();
            rowFilterConstranits.insets = new Insets(5, 10, 5, 10);
            rowFilterConstranits.gridx = 1;
            rowFilterConstranits.gridy = 0;
            rowFilterConstranits.anchor = GridBagConstraints.NORTHWEST;
            rowFilterConstranits.fill = GridBagConstraints.HORIZONTAL;
            rowFilterConstranits.weightx = 1;

            searchPanel.add(getLblName(), lblNameConstranits);
            searchPanel.add(getTxtCalendarName(), cbxCalendarNameConstranits);
            searchPanel.add(getBtnSearchPnl(), btnSearchPnlConstranits);
            searchPanel.add(getLblRowFilter(), rowFilterConstranits);

        }
        return searchPanel;
    }

    private SBI18NLabel getLblName()
    {
        if (lblName == null)
        {
            lblName = new SBI18NLabel("INIcalendarNameCurrency");
        }
        return lblName;
    }

    /**
     * Height is fixed at 22 pixels and width prefers 180; the minimum width of 10 lets the layout
     * shrink the field when space is short.
     */
    private SBTextField getTxtCalendarName()
    {
        if (txtCalendarName == null)
        {
            txtCalendarName = new SBTextField("txtCalendarName");
            txtCalendarName.setMinimumSize(new Dimension(10, 22));
            txtCalendarName.setMaximumSize(new Dimension(180, 22));
            txtCalendarName.setPreferredSize(new Dimension(180, 22));
            txtCalendarName.setSize(new Dimension(180, 22));
        }
        return txtCalendarName;
    }

    private SBI18NButton getBtnSearch()
    {
        if (btnSearch == null)
        {
            btnSearch = new SBI18NButton("INIsearch");
            btnSearch.addActionListener(new ThreadedActionListener()
            {
                @Override
                public boolean setupForBackgroundTask(ThreadedActionContext actionContext)
                {
                    // Clears any earlier message so that a stale no-results notice does not
                    // outlive the new search.
                    resetMessage();
                    return true;
                }

                @Override
                public Object performBackgroundTask(ThreadedActionContext actionContext)
                {
                    CurrencyHolidaySummaryQueryTO queryTO = new CurrencyHolidaySummaryQueryTO();

                    // isNotEmpty tests the untrimmed text, so spaces-only input still sets a code.
                    // For example "  ZAR " is sent as "ZAR" and "   " as "", while an empty field
                    // leaves the code unset.
                    if (StringUtils.isNotEmpty(getTxtCalendarName().getText()))
                    {
                        queryTO.setCurrencyCode(getTxtCalendarName().getText().trim());
                    }
                    return FlowFactory.getInstance().getFlowController().getTO(MODEL_CURRENCY_HOLIDAY_SUMMARY, queryTO);
                }

                @Override
                public void updateScreen(ThreadedActionContext actionContext)
                {
                    // The parent's updateScreen runs before the table is reloaded with the same
                    // logic as setInitializationDataOnScreen.
                    super.updateScreen(actionContext);
                    List<Data> currencyCalendarListData = DataTranslator.getListOfDataFromTOList(((CurrencyHolidaySummaryListTO) actionContext.getResultOfBackgroundTask())
                            .getCurrencyHolidaySummary());
                    tblCurrencyCalendarListSearch.getSBTable3().setData(currencyCalendarListData);
                    if (currencyCalendarListData.size() == 0)
                    {
                        showInformationMessage(I18N_MSG_NO_RECORDS_FOUND);
                    }
                }
            });
        }
        return btnSearch;
    }

    private SBI18NButton getBtnReset()
    {
        if (btnReset == null)
        {
            btnReset = new SBI18NButton("INIreset");
            btnReset.addActionListener(new ThreadedActionListener()
            {
                @Override
                public boolean setupForBackgroundTask(ThreadedActionContext actionContext)
                {
                    // Clears the filter text, sort and column order, then fetches the unfiltered
                    // list, returning the screen to its initial state. These components already
                    // exist, because this button is only added during panel construction.
                    txtCalendarName.setText("");
                    tblCurrencyCalendarListSearch.getSBTable3().resetSort();
                    tblCurrencyCalendarListSearch.getSBTable3().resetColumnOrder();
                    resetMessage();
                    return true;
                }

                @Override
                public Object performBackgroundTask(ThreadedActionContext actionContext)
                {
                    // Same empty query as fetchInitializationData, so Reset reproduces the initial
                    // load.
                    return FlowFactory.getInstance().getFlowController().getTO(MODEL_CURRENCY_HOLIDAY_SUMMARY, new CurrencyHolidaySummaryQueryTO());
                }

                @Override
                public void updateScreen(ThreadedActionContext actionContext)
                {
                    // Mirrors the Search listener: zero rows clear the table and show the
                    // no-records message.
                    super.updateScreen(actionContext);
                    List<Data> currencyCalendarListData = DataTranslator.getListOfDataFromTOList(((CurrencyHolidaySummaryListTO) actionContext.getResultOfBackgroundTask())
                            .getCurrencyHolidaySummary());
                    tblCurrencyCalendarListSearch.getSBTable3().setData(currencyCalendarListData);
                    if (currencyCalendarListData.size() == 0)
                    {
                        showInformationMessage(I18N_MSG_NO_RECORDS_FOUND);
                    }

                }
            });

        }
        return btnReset;
    }

    private SBLabel getLblRowFilter()
    {
        if (lblRowFilter == null)
        {
            // A single-space label with no other role than to fill column 1 of the search panel
            // and take its spare width.
            lblRowFilter = new SBLabel(" ");
        }
        return lblRowFilter;
    }

    private SBPanel getBtnSearchPnl()
    {
        if (btnSearchPnl == null)
        {
            btnSearchPnl = new SBPanel();
            // The field was assigned on the previous line, so the nested getBtnSearchPnl call
            // returns this same panel instead of recursing. BoxLayout requires its target to be
            // the panel it lays out.
            btnSearchPnl.setLayout(new BoxLayout(getBtnSearchPnl(), BoxLayout.X_AXIS));
            btnSearchPnl.add(getBtnSearch(), null);
            // Fixed 10-pixel gap between the Search and Reset buttons.
            btnSearchPnl.add(Box.createHorizontalStrut(10));
            btnSearchPnl.add(getBtnReset(), null);
        }
        return btnSearchPnl;
    }

    private SBScrollableTable3 getTblCurrencyCalendarListSearch()
    {
        if (tblCurrencyCalendarListSearch == null)
        {
            log.logp(Level.FINE, className, "setup", "Entering into getTblCurrencyCalendarListSearch method");
            // Column definitions come from a classpath XML resource found through the context
            // class loader; getResourceAsStream returns null if the resource is absent.
            InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_currencyCalendarListTable.xml");
            tblCurrencyCalendarListSearch = new SBScrollableTable3(new SBTable3(inputStream));
            log.logp(Level.FINE, className, "setup", "Exiting from getTblCurrencyCalendarListSearch method");
        }
        return tblCurrencyCalendarListSearch;
    }

    /**
     * Wraps an I18N key in an INFORMATION SBMessage and hands it to setMessage; both list reload
     * paths and the initial load use it for the empty-result case.
     */
    public void showInformationMessage(String iniMessage)
    {
        SBMessage message = new SBMessage(SBMessage.INFORMATION, iniMessage);
        setMessage(message);
    }

    @Override
    public void notifyAction(String notifyAction)
    {
        // Only the row-click action is handled; every other notification falls through with no
        // effect.
        if (ACTION_ROW_CLICK.equals(notifyAction))
        {
            int selectedRow = tblCurrencyCalendarListSearch.getSBTable3().getSelectedRow();
            // A value of -1 means no row is selected, in which case the stored code and timestamp
            // keep their previous values.
            if (selectedRow != -1)
            {
                Data data = tblCurrencyCalendarListSearch.getSBTable3().getDataForRow(selectedRow);
                currencyCode = data.getValue("CurrencyCode");
                // Long.parseLong throws NumberFormatException if the row's value is missing or not
                // numeric, before the audit request below is built.
                lastUpdatedDateAndTime = Long.parseLong(data.getValue("LastUpdatedDateAndTime"));

                CurrencyCalendarCRUDTO currencyCalendarCRUDTO = new CurrencyCalendarCRUDTO();

                // The currency code is sent as the calendar name. The getTO result is discarded,
                // so the call is made only to drive the flow controller to the audit log model.
                currencyCalendarCRUDTO.setCurrencyCalendarName(currencyCode);
                FlowFactory.getInstance().getFlowController().getTO("CurrencyCalendarAuditLog", currencyCalendarCRUDTO);
            }
        }
    }

    /**
     * Returns the code captured at the most recent row click, or null if none has happened.
     */
    public String getCurrencyCode()
    {
        return currencyCode;
    }

    /**
     * Returns the timestamp captured alongside getCurrencyCode, or null before any row click.
     */
    public Long getLastUpdatedDateAndTime()
    {
        return lastUpdatedDateAndTime;
    }

}
