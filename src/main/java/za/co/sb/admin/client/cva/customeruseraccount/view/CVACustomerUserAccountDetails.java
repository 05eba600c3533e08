package za.co.sb.admin.client.cva.customeruseraccount.view;

import java.awt.GridLayout;
import java.util.List;

import za.co.sb.admin.client.customeruseraccount.view.CustomerUserAccountDetailsPanel;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountCRUDTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountTO;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * This class is a screen component that provides the details view of the
 * CustomerUserAccount entity CRUD functionality.
 * 
 * 
 *         Details views display the attribute values of the current entity
 *         instance only. No fields are editable.
 * 
 * 
 *         The screen css id template is as follows for all <b>general screen
 *         components</b> e.g. buttons, labels for fields, column header labels
 *         in tables and their dropdowns on all screens: ${input_screen_name} -
 *         ${component_css_id}
 * 
 *         The screen css id template is as follows for all <b>special screen
 *         components</b>, components that requires additional css selectors for
 *         customization: ${input_screen_name} - ${input_component_name} -
 *         ${component_css_id}
 * 
 * 
 *         <p>
 *         <b>Reqruirements: </b>
 *         </p>
 * 
 *         <p>
 *         The structural conformance of entity list search and details screens
 *         are designed to be presented on the same tab in the design. Therefore
 *         entity details screens should be accompanied by their corresponding
 *         list screen tab in accordance with the X-tool structure.
 *         </p>
 * 
 *         <p>
 *         Input screen panel width and spacing specifications are as follows:
 *         <ul>
 *         <li>All margins use 5 pixels.</li>
 *         <li>Label column width may be a maximum of 40% of the total screen
 *         width.</li>
 *         <li>Standard height = 20 (for textfields, labels, dropdown fields,
 *         popup add buttons, default buttons etc..)</li>
 *         <li>Textfield length should not exceed 8.5cm.</li>
 *         <li>Radiobutton height = 16(Height only must be maximum e.g. if a
 *         radio button needs to occupy 2 vertical indent levels, then the
 *         height = 2*16.</li>
 *         </ul>
 *         </p>
 * 
 * 
 */

@SuppressWarnings({ "PMD.UseStringBufferForStringAppends" })
public class CVACustomerUserAccountDetails extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = -9131338846238478741L;

	// The wrapped panel that every ScreenComponent call below is forwarded to; this class adds no
	// behaviour of its own beyond keeping screenStatus.
	private CustomerUserAccountDetailsPanel customerUserAccountDetailsPanel = null;

    private String screenStatus = null;

    /**
     * Constructs an instance of this panel.
     */
    public CVACustomerUserAccountDetails() {
        // Field initializers run before this body, so the panel is always created here, once per
        // instance, with the same "CVA" value the other CVA screens use.
        if (customerUserAccountDetailsPanel == null) {
            customerUserAccountDetailsPanel = new CustomerUserAccountDetailsPanel(
                    "CVA");
        }
    }

    /**
     * {@inheritDoc}
     */
    public void initializeAndLayoutComponents() {
        // A 1x1 grid makes the single child fill the whole panel, so the wrapped panel resizes
        // with this screen.
        setLayout(new GridLayout(1, 1));
        // The wrapped panel is added through getSBPanel(), and its initializeAndLayoutComponents
        // is not called here, unlike the list search and update screens.
        add(customerUserAccountDetailsPanel.getSBPanel());

    }

    /**
     * {@inheritDoc}
     */
    public Object fetchInitializationData() {
        return customerUserAccountDetailsPanel.fetchInitializationData();
    }

    /**
     * {@inheritDoc}
     */
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        customerUserAccountDetailsPanel
                .setInitializationDataOnScreen(dataFromFetch);
    }

    /**
     * {@inheritDoc}
     */
    public AbstractCRUDTO getCRUDTO() {
        // Returns the same object as getCustomerUserAccountCRUDTO. setCRUDTO does nothing, so the
        // CRUDTO can only be replaced through setCustomerUserAccountCRUDTO or
        // setOriginalUserAccountCRUDTO.
        return customerUserAccountDetailsPanel.getCustomerUserAccountCRUDTO();
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    public void initializeScreen() {
        // NA
    }

    /**
     * {@inheritDoc}
     */
    public void notifyAction(String notifyAction) {
        customerUserAccountDetailsPanel.notifyAction(notifyAction);
    }

    /**
     * {@inheritDoc}
     */
    public boolean validateScreen(String action) {
        return customerUserAccountDetailsPanel.validateScreen(action);
    }

    /**
     * {@inheritDoc}
     */
    public void setCRUDTO(TransferObject transferObject) {
        // does not apply
    }

    // Action completion notices are passed straight to the wrapped panel.
    public void notifyActionDone(String actionKey) {
        customerUserAccountDetailsPanel.notifyActionDone(actionKey);
    }

    /**
     * {@inheritDoc}
     */
    public void notifyReturn(String originalActionKey) {
        customerUserAccountDetailsPanel.notifyReturn(originalActionKey);
    }

    /**
     * {@inheritDoc}
     */
    public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
        return customerUserAccountDetailsPanel.overrideIssues(actionKey, issues);
    }

    /**
     * @return This is name of X-Tool component (NEVER MODIFY)
     */
    public String getCustomerUserAccountName() {
        return customerUserAccountDetailsPanel.getCustomerUserAccountName();
    }

    /**
     * @param customerUserAccountName
     *            X-Admin generated object name (NEVER MODIFY)
     */
    public void setCustomerUserAccountName(String customerUserAccountName) {
        customerUserAccountDetailsPanel
                .setCustomerUserAccountName(customerUserAccountName);
    }

    /**
     * Gets the original CustomerUserAccountCRUDTO for this screen component.
     */
    public CustomerUserAccountCRUDTO getOriginalUserAccountCRUDTO() {
        return customerUserAccountDetailsPanel.getOriginalUserAccountCRUDTO();
    }

    /**
     * Sets the original CustomerUserAccountCRUDTO for this screen component.
     */
    public void setOriginalUserAccountCRUDTO(
            CustomerUserAccountCRUDTO originalUserAccountCRUDTO) {
        customerUserAccountDetailsPanel
                .setOriginalUserAccountCRUDTO(originalUserAccountCRUDTO);
    }

    /**
     * Gets the CustomerUserAccountTO for this screen component.
     */
    public CustomerUserAccountTO getCustomerUserAccountTO() {
        return customerUserAccountDetailsPanel.getCustomerUserAccountTO();
    }

    /**
     * Sets the CustomerUserAccountTO for this screen component.
     */
    public void setCustomerUserAccountTO(
            CustomerUserAccountTO customerUserAccountTO) {
        customerUserAccountDetailsPanel
                .setCustomerUserAccountTO(customerUserAccountTO);
    }

    /**
     * Gets the CustomerUserAccountCRUDTO for this screen component.
     */
    public CustomerUserAccountCRUDTO getCustomerUserAccountCRUDTO() {
        return customerUserAccountDetailsPanel.getCustomerUserAccountCRUDTO();
    }

    /**
     * Sets the CustomerUserAccountCRUDTO for this screen component.
     */
    public void setCustomerUserAccountCRUDTO(
            CustomerUserAccountCRUDTO customerUserAccountCRUDTO) {
        customerUserAccountDetailsPanel
                .setCustomerUserAccountCRUDTO(customerUserAccountCRUDTO);
    }

    /**
     * @return the entity key for this screen component.
     */
    public Long getEntityKey() {
        return customerUserAccountDetailsPanel.getEntityKey();
    }

    /**
     * @param entityKey
     *            is used to define the entity key on this screen component.
     */
    public void setEntityKey(Long entityKey) {
        customerUserAccountDetailsPanel.setEntityKey(entityKey);
    }

    /**
     * @return the screen status.
     */
    public String getScreenStatus() {
        // Read back from the wrapped panel, not from the local field, so callers see any status
        // the panel sets on its own.
        return customerUserAccountDetailsPanel.getScreenStatus();
    }

    /**
     * @param screenStatus the screen status to set
     */
    public void setScreenStatus(String screenStatus) {
        // Stored locally and forwarded; the getter only ever reports the panel's value.
        this.screenStatus = screenStatus;
        customerUserAccountDetailsPanel.setScreenStatus(screenStatus);
    }

}
