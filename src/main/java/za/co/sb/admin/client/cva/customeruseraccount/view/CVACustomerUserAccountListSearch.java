package za.co.sb.admin.client.cva.customeruseraccount.view;

import java.awt.GridLayout;
import java.util.List;

import za.co.sb.admin.client.customeruseraccount.view.CustomerUserAccountListSearchPanel;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountListTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountTO;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.to.ListQueryTransferObject;

/*******************************************************************************
 * This class is a screen component that provides the list search view of the CustomerUserAccount entity CRUD functionality. <p>
 *
 * The structural conformance of entity list seach and details screens are designed to be presented on the same tab in the design. Therefore entity details screens should be accompanied by their corresponding list screen tab in accordance with the X-tool structure. <p>
 *
 * The screen css id template is as follows for all general screen components (e.g. buttons, labels for fields, column header labels in tables and their dropdowns on all screens):<br>
 * ${input_screen_name} - ${component_css_id} <p>
 *
 * The screen css id template is as follows for all *special* screen components (components that requires additional css selectors for customization): <br>
 * ${input_screen_name} - ${input_component_name} - ${component_css_id} <p>
 *
 * Table screen components follow a slightly different name template... <br>
 * For Table Screen components:<br>
 * 		<i>&lt;screen_name&gt;-&lt;screen_component_name&gt;-TABLE_CSS_ID </i> <br>
 * 		and <br>
 * 		<i>&lt;screen_name&gt;-&lt;screen_component_name&gt;-condition_id_{variable_part}</i> <br>
 *		(e.g.<i> contacts-screen-add-remarks_row_0</i>, following -remarks_row_ are the css id's of rows flagged as 'add-remarks'.So 0 at the end is the row part index.The underscore before 0 is a separator only and will be removed by dynamic css using regex.) <br>
 *
 * Input screen panel width and spacing specifications are as follows: <br>
 * 		- All margins use 5 pixels. <br>
 * 		- Label column width may be a maximum of 40% of the total screen width. <br>
 * 		- Standard height = 20 (for textfields, labels, dropdown fields, popup add buttons, default buttons etc..) <br>
 * 		- Textfield length should not exceed 8.5cm. <br>
 * 		- Radiobutton height = 16(Height only must be maximum e.g. if a radio button needs to occupy 2 vertical indent levels, then the height = 2*16. <br>
 *
 */

@SuppressWarnings({"PMD.UseStringBufferForStringAppends"})
public class CVACustomerUserAccountListSearch extends SBPanel implements ScreenComponent
{
	private static final long serialVersionUID = 6626187485441057053L;

	// Screen type passed to the list search panel when it is created.
	private static final String CVA_CONST = "CVA";

    /**
     * String containing the screen status.
     */
    protected String screenStatus = null;

    // Created on first use; all access goes through getCustomerUserAccountListSearchPnl, so
    // callers never see it as null.
    private CustomerUserAccountListSearchPanel customerUserAccountListSearchPnl = null;

    /**
     * Retrieves the customerUserAccountListSearchPnl, creating it on first use.
     * @return the customerUserAccountListSearchPnl
     */
    public CustomerUserAccountListSearchPanel getCustomerUserAccountListSearchPnl() {
        // The first call creates the panel and later calls return the same instance, so every
        // delegate below works on one shared panel.
        if (customerUserAccountListSearchPnl == null) {
            customerUserAccountListSearchPnl = new CustomerUserAccountListSearchPanel(CVA_CONST);
        }
        return customerUserAccountListSearchPnl;
    }

    /**
     * {@inheritDoc}
     */
    public void initializeAndLayoutComponents() {
        // A 1x1 grid makes the single list search panel fill this screen.
        setLayout(new GridLayout(1, 1)); // NOPMD We actually use them...

        // The panel is added to this container first, and its own layout is built afterwards; keep
        // both calls, since this wrapper lays out nothing itself.
        add(getCustomerUserAccountListSearchPnl());
        getCustomerUserAccountListSearchPnl().initializeAndLayoutComponents();
    }

    /**
     * {@inheritDoc}
     */
    public Object fetchInitializationData() {
        return getCustomerUserAccountListSearchPnl().fetchInitializationData();
    }

    /**
     * {@inheritDoc}
     */
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // sets the list search initialization transfer object...
        getCustomerUserAccountListSearchPnl().setInitializationDataOnScreen(dataFromFetch);

        // putting data on this screen. The above call, will ripple to put the entity data on the details
        // panel...
        setRequiredDataOnScreen();
    }

    /**
     * {@inheritDoc}
     */
    public void notifyAction(String actionKey) {
        getCustomerUserAccountListSearchPnl().notifyAction(actionKey);

    }

    /**
     * {@inheritDoc}
     */
    public void setupForNotifyReturn(String originalActionKey) {
        // Notify-return handling is delegated in three steps (setup, fetch, set on screen), all
        // keyed by the original action key.
        getCustomerUserAccountListSearchPnl().setupForNotifyReturn(originalActionKey);
    }

    /**
     * {@inheritDoc}
     */
    public Object fetchNotifyReturnData(String originalActionKey) {
        return getCustomerUserAccountListSearchPnl().fetchNotifyReturnData(originalActionKey);
    }

    /**
     * {@inheritDoc}
     */
    public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
        getCustomerUserAccountListSearchPnl().setNotifyReturnDataOnScreen(originalActionKey, dataFromFetch);
    }

    /**
     * {@inheritDoc}
     */
    public ListQueryTransferObject getListTransfertObjectForPagingTable() {
        // The paging table queries with the panel's current filters, so changing the filters
        // changes the next page fetch.
        return getCustomerUserAccountListSearchPnl().getFilters();
    }

    /**
     * {@inheritDoc}
     */
    public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
        return getCustomerUserAccountListSearchPnl().overrideIssues(actionKey, issues);
    }

    // Reads the list TO and the entity TO from the panel and writes them back through the panel's
    // setters. Whatever the panel holds after initialization is pushed through its setters a
    // second time.
    private void setRequiredDataOnScreen() {
        getCustomerUserAccountListSearchPnl().setCustomerUserAccountListTO(getCustomerUserAccountListTO());
        getCustomerUserAccountListSearchPnl().setCustomerUserAccountTO(getCustomerUserAccountTO());
    }

    /**
     * @return the screenStatus
     */
    public String getScreenStatus() {
        // Read from the panel, not from the local field, so the panel's own status changes are
        // what callers see.
        return getCustomerUserAccountListSearchPnl().getScreenStatus();
    }

    /**
     * @param screenStatus the screenStatus to set
     */
    public void setScreenStatus(String screenStatus) {
        // Stored locally and forwarded; the getter only reports the panel's value.
        this.screenStatus = screenStatus;
        getCustomerUserAccountListSearchPnl().setScreenStatus(screenStatus);
    }

    /**
     * Gets the customerUserAccountListTO.
     * @return the customerUserAccountListTO.
     */
    public CustomerUserAccountListTO getCustomerUserAccountListTO() {
        return getCustomerUserAccountListSearchPnl().getCustomerUserAccountListTO();
    }

    /**
     * Sets the customerUserAccountListTO.
     * @param customerUserAccountListTO the customerUserAccountListTO to set.
     */
    public void setCustomerUserAccountListTO(CustomerUserAccountListTO customerUserAccountListTO) {
        getCustomerUserAccountListSearchPnl().setCustomerUserAccountListTO(customerUserAccountListTO);
    }

    /**
     * Gets the customerUserAccountTO.
     * @return the customerUserAccountTO.
     */
    public CustomerUserAccountTO getCustomerUserAccountTO() {
        return getCustomerUserAccountListSearchPnl().getCustomerUserAccountTO();
    }

    /**
     * Sets the customerUserAccountTO.
     * @param customerUserAccountTO the customerUserAccountTO to set.
     */
    public void setCustomerUserAccountTO(CustomerUserAccountTO customerUserAccountTO) {
        getCustomerUserAccountListSearchPnl().setCustomerUserAccountTO(customerUserAccountTO);
    }

    /**
     * @return the entity key for this screen component.
     */
    public Long getEntityKey() {
        return getCustomerUserAccountListSearchPnl().getEntityKey();
    }

    /**
     * @param entityKey
     *            is used to define the entity key on this screen component.
     */
    public void setEntityKey(Long entityKey) {
        getCustomerUserAccountListSearchPnl().setEntityKey(entityKey);
    }

    /**
     * @return This is name of X-Tool component (NEVER MODIFY)
     */
    public String getCustomerUserAccountName() {
        return getCustomerUserAccountListSearchPnl().getCustomerUserAccountName();
    }

    /**
     * @param customerUserAccountName X-Admin generated object name (NEVER MODIFY)
     */
    public void setCustomerUserAccountName(String customerUserAccountName) {
        getCustomerUserAccountListSearchPnl().setCustomerUserAccountName(customerUserAccountName);
    }
}
