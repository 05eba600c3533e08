/*
 * Shows the cash deposit types of one customer as table rows and turns a double click into a flow
 * action. The screen first calls fetchInitializationData with the customer key, which asks the
 * flow controller for the CashDepositTypeList TO. It then passes that result to
 * setInitializationDataOnScreen, which turns each type into one row. fireAction passes only an
 * action name, so whoever handles the action has to read the selected type from the table that
 * getSearchTable exposes.
 */
package za.co.sb.admin.client.cashdeposittype.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.admin.to.cashdeposit.CashDepositTypeDetailsTO;
import za.co.sb.admin.to.cashdeposit.CashDepositTypeListTO;
import za.co.sb.admin.to.cashdeposit.CashDepositTypeQueryTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * The cash deposit types of a customer in a table. A double click on a row fires
 * CashDepositTypeClick; the Create button fires CreateCashDepositType.
 */
public class CashDepositTypeListViewPanel extends SBPanel {
    private static final long serialVersionUID = 1L;

    private final SBScrollableTable3 searchTable;

    public CashDepositTypeListViewPanel() {
        super(new BorderLayout());
        setBorder(new SBI18NTitledBorder("INIcashDepositTypes"));
        searchTable = new SBScrollableTable3(new SBTable3(Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("ch_cashDepositTypeListTable.xml")));
        searchTable.getSBTable3().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // The selected-row check stops a double click with no row selected (index -1) from
                // firing the action.
                if (e.getClickCount() == 2 && searchTable.getSBTable3().getSelectedRow() >= 0) {
                    FlowFactory.getInstance().getFlowController().fireAction("CashDepositTypeClick");
                }
            }
        });
        add(searchTable, BorderLayout.CENTER);
        SBPanel buttons = new SBPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(new SBNavButton("CreateCashDepositType", "INIcreate"));
        add(buttons, BorderLayout.SOUTH);
    }

    public Object fetchInitializationData(Long customerKey) {
        CashDepositTypeQueryTO query = new CashDepositTypeQueryTO();
        query.setCustomerKey(customerKey);
        return FlowFactory.getInstance().getFlowController().getTO("CashDepositTypeList", query);
    }

    /**
     * dataFromFetch must be the CashDepositTypeListTO returned by fetchInitializationData, or the
     * cast fails. The whole table is replaced each time, so a second call refreshes the rows
     * rather than appending to them.
     */
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        Internationalizer i18n = Internationalizer.getInstance();
        List<Data> rows = new ArrayList<Data>();
        for (CashDepositTypeDetailsTO type : ((CashDepositTypeListTO) dataFromFetch).getList()) {
            Data row = new DataImpl();
            row.addValue("CDTKey", type.getCashDepositTypeKey());
            row.addValue("CDTName", type.getCashDepositTypeName());
            row.addValue("Description", type.getDescription());
            row.addValue("Agreement", type.getAgreementName());
            // Yes/no and status go into the row as translated text, not raw values. The status key
            // is built by appending the status, so a status of 3 is looked up as INIauthStatus3.
            row.addValue("SameDay", i18n.retrieveValue(type.isSameDay() ? "INIyes" : "INIno"));
            row.addValue("Status", i18n.retrieveValue("INIauthStatus" + type.getAuthoriseStatus()));
            rows.add(row);
        }
        searchTable.getSBTable3().setData(rows);
    }

    public SBScrollableTable3 getSearchTable() {
        return searchTable;
    }
}
