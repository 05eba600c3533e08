package za.co.sb.admin.client.cva.customeruseraccount.view;

import java.awt.GridLayout;

import za.co.sb.admin.client.customeruseraccount.view.CustomerUserAccountUpdatePanel;
import za.co.sb.admin.to.customerperson.CustomerPersonFullTO;
import za.co.sb.admin.to.customerrole.CustomerRoleListTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountCRUDTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountTO;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.PopupAddParentPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * This class is a screen component that provides the delete/update view of the
 * CustomerUserAccount entity CRUD functionality
 *
 * The structural conformance of entity list seach and details screens are
 * designed to be presented on the same tab in the design. Therefore entity
 * details screens should be accompanied by their corresponding list screen tab
 * in accordance with the X-tool structure.
 *
 * The screen css id template is as follows for all general screen components
 * (e.g. buttons, labels for fields, column header labels in tables and their
 * dropdowns on all screens):<br>
 * ${input_screen_name} - ${component_css_id}
 *
 * The screen css id template is as follows for all *special* screen components
 * (components that requires additional css selectors for customization): <br>
 * ${input_screen_name} - ${input_component_name} - ${component_css_id}
 *
 * Table screen components follow a slightly different name template... <br>
 * For Table Screen components:<br>
 * <i>&lt;screen_name&gt;-&lt;screen_component_name&gt;-TABLE_CSS_ID </i> <br>
 * and <br>
 * <i>&lt;screen_name&gt;-&lt;screen_component_name&gt;-condition_id_{variable_part}
 * </i> <br>
 * (e.g.<i> contacts-screen-add-remarks_row_0</i>, following -remarks_row_ are
 * the css id's of rows flagged as 'add-remarks'.So 0 at the end is the row part
 * index.The underscore before 0 is a separator only and will be removed by
 * dynamic css using regex.) <br>
 *
 * Input screen panel width and spacing specifications are as follows: <br>
 * - All margins use 5 pixels. <br>
 * - Label column width may be a maximum of 40% of the total screen width. <br>
 * - Standard height = 20 (for textfields, labels, dropdown fields, popup add
 * buttons, default buttons etc..) <br>
 * - Textfield length should not exceed 8.5cm. <br>
 * - Radiobutton height = 16(Height only must be maximum e.g. if a radio button
 * needs to occupy 2 vertical indent levels, then the height = 2*16. <br>
 *
 */

@SuppressWarnings( { "PMD.UseStringBufferForStringAppends" })
public class CVACustomerUserAccountUpdate extends SBPanel implements
        ScreenComponent, PopupAddParentPanel {

	private static final long serialVersionUID = 8388006259075134344L;

	// Screen type for the update panel, both at creation and before each popup add.
	private static final String CVA_CONST = "CVA";

    // Created on first use; all access goes through getCustomerUserAccountUpdatePnl, so callers
    // never see it as null.
    private CustomerUserAccountUpdatePanel customerUserAccountUpdatePnl = null;

    // These fields record the values passed to the setters. Every getter reads from the update
    // panel instead, so the panel decides what callers get back.
    private CustomerUserAccountCRUDTO originalUserAccountCRUDTO = null;

    private String screenStatus = null;

    private CustomerPersonFullTO customerPersonFullTO = null;

    private CustomerUserAccountTO customerUserAccountTO = null;

    private CustomerRoleListTO customerRoleListTO = null;

    private String screenName = null;

    private Long custPersonKey = null;

    /**
     * Returns the update panel, creating it on first use.
     */
    public CustomerUserAccountUpdatePanel getCustomerUserAccountUpdatePnl() {
        // The first call creates the panel and later calls return the same instance, so every
        // delegate below works on one shared panel.
        if (customerUserAccountUpdatePnl == null) {
            customerUserAccountUpdatePnl = new CustomerUserAccountUpdatePanel(
                    CVA_CONST);
        }
        return customerUserAccountUpdatePnl;
    }

    /**
     * {@inheritDoc}
     */
    public Object processPopupAdd() {
        // The screen type is reset to "CVA" on each popup add, before the panel processes it.
        getCustomerUserAccountUpdatePnl().setScreenType(CVA_CONST);
        return getCustomerUserAccountUpdatePnl().processPopupAdd();
    }

    /**
     * {@inheritDoc}
     */
    public void initializeAndLayoutComponents() {
        // A 1x1 grid makes the single update panel fill this screen.
        setLayout(new GridLayout(1, 1)); // NOPMD We actually use them...

        // The panel is added to this container first, and its own layout is built afterwards; this
        // wrapper lays out nothing itself.
        add(getCustomerUserAccountUpdatePnl());
        getCustomerUserAccountUpdatePnl().initializeAndLayoutComponents();
    }

    /**
     * {@inheritDoc}
     */
    public Object fetchInitializationData() {
        return getCustomerUserAccountUpdatePnl().fetchInitializationData();
    }

    /**
     * {@inheritDoc}
     */
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        getCustomerUserAccountUpdatePnl().setInitializationDataOnScreen(
                dataFromFetch);
    }

    /**
     * {@inheritDoc}
     */
    public void notifyAction(String actionKey) {
        getCustomerUserAccountUpdatePnl().notifyAction(actionKey);
    }

    /**
     * {@inheritDoc}
     */
    public Object fetchNotifyReturnData(String notifyReturn) {
        // The notify-return key is passed through unchanged, so the panel decides what data
        // belongs to each original action.
        return getCustomerUserAccountUpdatePnl().fetchNotifyReturnData(
                notifyReturn);
    }

    /**
     * {@inheritDoc}
     */
    public void setNotifyReturnDataOnScreen(String originalActionKey,
            Object dataFromFetch) {
        getCustomerUserAccountUpdatePnl().setNotifyReturnDataOnScreen(
                originalActionKey, dataFromFetch);
    }

    /**
     * {@inheritDoc}
     */
    public AbstractCRUDTO getCRUDTO() {
        // Unlike the details screen, this screen delegates the CRUDTO both ways, so setCRUDTO
        // really replaces the panel's value.
        return getCustomerUserAccountUpdatePnl().getCRUDTO();
    }

    /**
     * {@inheritDoc}
     */
    public void setCRUDTO(TransferObject transferObject) {
        getCustomerUserAccountUpdatePnl().setCRUDTO(transferObject);
    }

    /**
     * Gets the original CustomerUserAccountCRUDTO for this screen component.
     */
    public CustomerUserAccountCRUDTO getOriginalUserAccountCRUDTO() {
        return getCustomerUserAccountUpdatePnl().getOriginalUserAccountCRUDTO();
    }

    /**
     * Sets the original CustomerUserAccountCRUDTO for this screen component.
     */
    public void setOriginalUserAccountCRUDTO(
            CustomerUserAccountCRUDTO originalUserAccountCRUDTO) {
        // Stored locally and forwarded; getOriginalUserAccountCRUDTO only reports the panel's
        // copy.
        this.originalUserAccountCRUDTO = originalUserAccountCRUDTO;
        getCustomerUserAccountUpdatePnl().setOriginalUserAccountCRUDTO(
                originalUserAccountCRUDTO);
    }

    /**
     * {@inheritDoc}
     */
    public boolean validateScreen(String action) {
        return getCustomerUserAccountUpdatePnl().validateScreen(action);
    }

    /**
     * @return the screen status.
     */
    public String getScreenStatus() {
        // Read from the panel, not from the local field.
        return getCustomerUserAccountUpdatePnl().getScreenStatus();
    }

    /**
     * @param screenStatus the screen status to set
     */
    public void setScreenStatus(String screenStatus) {
        this.screenStatus = screenStatus;
        getCustomerUserAccountUpdatePnl().setScreenStatus(screenStatus);
    }

    /**
     * @return the customerPersonFullTO.
     */
    public CustomerPersonFullTO getCustomerPersonFullTO() {
        return getCustomerUserAccountUpdatePnl().getCustomerPersonFullTO();
    }

    /**
     * @param customerPersonFullTO the customerPersonFullTO to set
     */
    public void setCustomerPersonFullTO(
            CustomerPersonFullTO customerPersonFullTO) {
        // Stored locally and forwarded; the getter reads the panel's value.
        this.customerPersonFullTO = customerPersonFullTO;
        getCustomerUserAccountUpdatePnl().setCustomerPersonFullTO(
                customerPersonFullTO);
    }

    /**
     * @return the customerUserAccountTO.
     */
    public CustomerUserAccountTO getCustomerUserAccountTO() {
        return getCustomerUserAccountUpdatePnl().getCustomerUserAccountTO();
    }

    /**
     * @param customerUserAccountTO the customerUserAccountTO to set
     */
    public void setCustomerUserAccountTO(
            CustomerUserAccountTO customerUserAccountTO) {
        this.customerUserAccountTO = customerUserAccountTO;
        getCustomerUserAccountUpdatePnl().setCustomerUserAccountTO(
                customerUserAccountTO);
    }

    /**
     * @return the customerRoleListTO.
     */
    public CustomerRoleListTO getCustomerRoleListTO() {
        return getCustomerUserAccountUpdatePnl().getCustomerRoleListTO();
    }

    /**
     * @param customerRoleListTO the customerRoleListTO to set
     */
    public void setCustomerRoleListTO(CustomerRoleListTO customerRoleListTO) {
        this.customerRoleListTO = customerRoleListTO;
        getCustomerUserAccountUpdatePnl()
                .setCustomerRoleListTO(customerRoleListTO);
    }

    /**
     * @return the screen name.
     */
    public String getScreenName() {
        return getCustomerUserAccountUpdatePnl().getScreenName();
    }

    /**
     * @param screenName the screen name to set
     */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
        getCustomerUserAccountUpdatePnl().setScreenName(screenName);
    }

    /**
     * @return the customer person key.
     */
    public Long getCustPersonKey() {
        // The key is read from the panel, so a key the panel changes itself is what callers get,
        // not the value last set here.
        return getCustomerUserAccountUpdatePnl().getCustPersonKey();
    }

    /**
     * @param custPersonKey the customer person key to set
     */
    public void setCustPersonKey(Long custPersonKey) {
        // Stored locally and forwarded to the panel.
        this.custPersonKey = custPersonKey;
        getCustomerUserAccountUpdatePnl().setCustPersonKey(custPersonKey);
    }
}
