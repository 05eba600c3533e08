/*
 * Writes user accounts to an export file through the CommonExportPopup flow. createSections gives
 * the file one section whose column widths follow the fields chosen in
 * CustomiseCustomerUserExportPopupPanel. process writes a heading row of those fields' labels,
 * then one row an account, in the same field order. The accounts come from the list set by
 * setCustomerUserAccountListTO or, failing that, from the single account set by
 * setCustomerUserAccountTO; the list wins when both are set. getMainPanel lays the popup out only
 * the first time it is asked for.
 */
package za.co.sb.admin.client.customer.useraccount.export;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import za.co.sb.admin.client.common.view.CommonExportPopup;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountListTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.utils.fileformat.Column;
import za.co.sb.core.client.utils.fileformat.FileProvider;
import za.co.sb.core.client.utils.fileformat.SectionFactory;

/**
 * Exports the listed user accounts (the one account where no list is given) with the fields chosen
 * through Customise, a heading line and a line an account.
 */
public class ExportCustomerUserPopupPanel extends CommonExportPopup {

    private static final long serialVersionUID = 1L;
    private SBPanel buttonPanel;
    /**
     * Set once the popup has been laid out, so later calls to getMainPanel return the panel
     * without adding its components a second time.
     */
    private boolean laidOut;
    private CustomerUserAccountListTO customerUserAccountListTO;
    private CustomerUserAccountTO customerUserAccountTO;

    public boolean isBVA() {
        return false;
    }

    /** The format choice with Export and Cancel. */
    public SBPanel getMainPanel() {
        if (!laidOut) {
            initializeAndLayoutComponents();
            laidOut = true;
        }
        return this;
    }

    /** Customise chooses the exported fields. */
    public SBPanel getButtonPanel() {
        // Built on the first call and kept, so every caller gets the same panel holding the single
        // Customise button.
        if (buttonPanel == null) {
            buttonPanel = new SBPanel();
            buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
            buttonPanel.add(new SBNavButton("Customise", "INIcustomise"));
        }
        return buttonPanel;
    }

    public void createSections(SectionFactory factory, List<List<Column>> sections) {
        // The chosen fields are read afresh on each call. An EnumSet iterates in declaration
        // order, so these widths line up with the columns that process writes; for example,
        // choosing USER_ID and ROLES gives the widths {15, 80}.
        EnumSet<ExportField> fields = CustomiseCustomerUserExportPopupPanel.getExportedFields();
        int[] lengths = new int[fields.size()];
        int i = 0;
        for (ExportField field : fields) {
            lengths[i++] = field.getLength();
        }
        sections.add(factory.createSection(lengths));
    }

    public void process(FileProvider provider) {
        // The fields are read again here rather than kept from createSections, so both calls must
        // see the same choice for the heading and rows to match the section's widths.
        EnumSet<ExportField> fields = CustomiseCustomerUserExportPopupPanel.getExportedFields();
        List<String> heading = new ArrayList<String>();
        for (ExportField field : fields) {
            heading.add(field.getLabel());
        }
        // The heading row is always written, even when there are no accounts to follow it.
        provider.writeNext(heading.toArray(new String[0]));
        List<CustomerUserAccountTO> accounts = new ArrayList<CustomerUserAccountTO>();
        // The list takes precedence over the single account; when neither is set, only the heading
        // is written.
        if (customerUserAccountListTO != null) {
            accounts.addAll(customerUserAccountListTO.getList());
        } else if (customerUserAccountTO != null) {
            accounts.add(customerUserAccountTO);
        }
        for (CustomerUserAccountTO account : accounts) {
            List<String> line = new ArrayList<String>();
            for (ExportField field : fields) {
                line.add(field.valueOf(account));
            }
            provider.writeNext(line.toArray(new String[0]));
        }
    }

    public void setCustomerUserAccountListTO(CustomerUserAccountListTO customerUserAccountListTO) {
        this.customerUserAccountListTO = customerUserAccountListTO;
    }

    public void setCustomerUserAccountTO(CustomerUserAccountTO customerUserAccountTO) {
        this.customerUserAccountTO = customerUserAccountTO;
    }
}
