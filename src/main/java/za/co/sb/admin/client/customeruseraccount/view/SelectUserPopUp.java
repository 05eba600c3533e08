/*
 * Shows the user currently chosen for a new account and offers Browse, Select and Cancel. The
 * chosen person lives in customerPersonFullTO, which the browse pick list fills through the
 * setter. When the flow returns here, notifyReturn redraws the two labels from that person. Select
 * is refused until a person has been set.
 */
package za.co.sb.admin.client.customeruseraccount.view;

import java.awt.BorderLayout;

import za.co.sb.admin.to.customerperson.CustomerPersonFullTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.PopupAddPanel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;

/**
 * The user a new account is for: the one chosen so far, Browse to pick another from the customer's
 * users without an account, Select to hand it on.
 */
public class SelectUserPopUp extends SBPanel implements ScreenComponent, PopupAddPanel {

    private static final long serialVersionUID = 1L;
    private final SBLabel lblUserName = new SBLabel();
    private final SBLabel lblFullName = new SBLabel();
    private CustomerPersonFullTO customerPersonFullTO;
    private String screenName;

    public void initializeAndLayoutComponents() {
        lblUserName.setName("UserName");
        lblFullName.setName("FullName");
        setLayout(new BorderLayout());
        SBPanel form = CustomerUserAccountScreens.form("INIuserId", lblUserName, "INIname", lblFullName);
        form.setBorder(new SBI18NTitledBorder("INIuser"));
        add(form, BorderLayout.CENTER);
        add(CustomerUserAccountScreens.buttons("Browse", "Select", "Cancel"), BorderLayout.SOUTH);
        // Fills the labels from a person set before layout, or blanks them when none is set yet.
        processPopupAddResult(customerPersonFullTO);
    }

    public Object fetchInitializationData() {
        // No server data is needed, since everything shown comes from the chosen person.
        return null;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    public void notifyAction(String actionKey) {
    }

    /** Select needs a user. */
    public boolean validateScreen(String actionKey) {
        resetMessage();
        if ("Select".equals(actionKey) && customerPersonFullTO == null) {
            setMessage(new SBMessage(SBMessage.ERROR, "ERRselectUser"));
            return false;
        }
        return true;
    }

    /** The pick list handed on its user: it is shown. */
    public void notifyReturn(String originalActionKey) {
        // Redraws from the stored person rather than from a returned value, so the setter must
        // have been called before the return.
        processPopupAddResult(customerPersonFullTO);
    }

    /** Shows the user (a CustomerPersonFullTO), none where null. */
    public void processPopupAddResult(Object popupResult) {
        // Only a CustomerPersonFullTO or null may be passed; anything else fails the cast.
        CustomerPersonFullTO person = (CustomerPersonFullTO) popupResult;
        lblUserName.setText(person == null ? "" : person.getUserName());
        lblFullName.setText(person == null ? "" : person.getFullName());
    }

    public CustomerPersonFullTO getCustomerPersonFullTO() {
        return customerPersonFullTO;
    }

    public void setCustomerPersonFullTO(CustomerPersonFullTO customerPersonFullTO) {
        this.customerPersonFullTO = customerPersonFullTO;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
