/*
 * Builds a historical data request from a form and hands it out as a CRUD transfer object. The
 * expected order is initializeAndLayoutComponents, then fetchInitializationData for the data
 * types, then setInitializationDataOnScreen, which keeps that list and fills the data type box;
 * choosing a data type refills the report types. validateScreen checks the choices and the dates
 * before getCRUDTO reads the same inputs, and setUser must be called for the request to carry a
 * user.
 */
package za.co.sb.admin.client.historicaldata.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.admin.client.user.view.UserUtilities;
import za.co.sb.admin.to.archiving.HistoricalDataRequestCRUDTO;
import za.co.sb.admin.to.archiving.HistoricalDataRequestTO;
import za.co.sb.admin.to.archiving.HistoricalDataTypeListTO;
import za.co.sb.admin.to.archiving.HistoricalDataTypeTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.to.AbstractCRUDTO;

/**
 * Asks for historical data: a data type and one of its report types, the criteria and the date
 * range of the data. The request carries the kind of user who made it.
 */
public class CreateHistoricalDataRequest extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;

    /**
     * Kept alongside the combo box so that a selected index can be turned back into its transfer
     * object through HistoricalView.typeAt.
     */
    private final List<HistoricalDataTypeTO> dataTypes = new ArrayList<HistoricalDataTypeTO>();
    private final SBJComboBox dataTypeCbx = new SBJComboBox();
    private final SBJComboBox reportTypeCbx = new SBJComboBox();
    private final SBTextField criteriaTxt = new SBTextField();
    private final DateRangePanel pnlDataDateRange = new DateRangePanel("INIdataDateRange");
    private String user;

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        SBPanel form = new SBPanel();
        form.setLayout(new GridBagLayout());
        dataTypeCbx.setName("DataType");
        reportTypeCbx.setName("ReportType");
        criteriaTxt.setName("Criteria");
        // Each change of data type refills the report types from the chosen type.
        dataTypeCbx.addActionListener(e -> HistoricalView.fillReportTypes(reportTypeCbx,
                HistoricalView.typeAt(dataTypes, dataTypeCbx.getSelectedIndex())));
        String[] labels = { "INIdataType", "INIreportType", "INIotherCriteria" };
        javax.swing.JComponent[] fields = { dataTypeCbx, reportTypeCbx, criteriaTxt };
        // labels and fields are parallel arrays: row i holds a label and a 220-wide input, and the
        // date range spans both columns in row 3 below them.
        for (int i = 0; i < fields.length; i++) {
            UserUtilities.setSBComponetsDimension(fields[i], 220);
            form.add(new SBI18NLabel(labels[i]), new GridBagConstraints(0, i, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 20), 0, 0));
            form.add(fields[i], new GridBagConstraints(1, i, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(3, 5, 3, 5), 0, 0));
        }
        form.add(pnlDataDateRange, new GridBagConstraints(0, 3, 2, 1, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        add(form, BorderLayout.CENTER);
        SBPanel buttons = new SBPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(new SBNavButton("Save", "INIsave", 85, 22));
        buttons.add(new SBNavButton("Cancel", "INIcancel", 85, 22));
        add(buttons, BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        return FlowFactory.getInstance().getFlowController().getTO("HistoricalDataTypes");
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // Cleared first so that a repeated fetch leaves no duplicate types.
        dataTypes.clear();
        dataTypes.addAll(((HistoricalDataTypeListTO) dataFromFetch).getList());
        HistoricalView.fillDataTypes(dataTypeCbx, dataTypes);
    }

    public void notifyAction(String actionKey) {
    }

    /** Save needs a data type, a report type and readable dates. */
    public boolean validateScreen(String actionKey) {
        // Clears any earlier message before checking, even for actions that are not validated.
        resetMessage();
        if (!"Save".equals(actionKey)) {
            return true;
        }
        String reportType = (String) reportTypeCbx.getSelectedItem();
        // An index below 1 is refused, so the first entry of the box never counts as a choice; a
        // null or empty report type is refused too.
        if (dataTypeCbx.getSelectedIndex() < 1 || reportType == null || reportType.isEmpty()) {
            setMessage(new SBMessage(SBMessage.ERROR, "ERRchooseDataAndReportType"));
            return false;
        }
        try {
            // Parsed only to catch an unreadable date; blank dates give null and pass.
            pnlDataDateRange.getFromDate();
            pnlDataDateRange.getToDate();
        } catch (TanzaniteBusinessException e) {
            setMessage(new SBMessage(SBMessage.ERROR, e.getMessage()));
            return false;
        }
        return true;
    }

    public AbstractCRUDTO getCRUDTO() {
        // Assumes validateScreen has passed; a date that fails to parse here is rethrown as an
        // IllegalStateException.
        HistoricalDataTypeTO type = HistoricalView.typeAt(dataTypes, dataTypeCbx.getSelectedIndex());
        HistoricalDataRequestTO request = new HistoricalDataRequestTO();
        request.setHistoricalDataTypeKey(type.getKey());
        request.setDataTypeName(type.getName());
        request.setReportType((String) reportTypeCbx.getSelectedItem());
        // Criteria are trimmed; an empty box gives an empty string, not null.
        request.setCriteria(criteriaTxt.getText().trim());
        try {
            request.setFromDate(pnlDataDateRange.getFromDate());
            request.setToDate(pnlDataDateRange.getToDate());
        } catch (TanzaniteBusinessException e) {
            throw new IllegalStateException(e);
        }
        // Null unless setUser was called first.
        request.setUser(user);
        HistoricalDataRequestCRUDTO crud = new HistoricalDataRequestCRUDTO();
        crud.setRequest(request);
        return crud;
    }

    /** The kind of user the requests are made for. */
    public void setUser(String user) {
        this.user = user;
    }
}
