/*
 * Shows message-alert popups and password-expiry notices on the customer dashboard. fetchData
 * sends one batched request for three models: credential and password-day data, the urgent alert
 * list and the alert count. It copies the needed values into a fresh CustomerDashboardTO and then
 * passes the alert list to two MessageAlertPopupRunner instances. One runner takes alerts that
 * pass the UPDATE_DETAILS priority check and shows CheckUserDetailsFxPopup; the other takes the
 * remaining alerts and shows UrgentMessageAlertFxPopup. getMessages later reads the stored TO, so
 * it only produces a notice after fetchData has run, and at most one notice per provider instance.
 */
package za.co.sb.admin.client.cva.dashboard.provider;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.swing.JOptionPane;

import za.co.sb.admin.client.cva.dashboard.messagealerts.CheckUserDetailsFxPopup;
import za.co.sb.admin.client.cva.dashboard.messagealerts.MessageAlertPopupRunner;
import za.co.sb.admin.client.cva.dashboard.messagealerts.UrgentMessageAlertFxPopup;
import za.co.sb.admin.client.cva.msgalert.view.MessagePriority;
import za.co.sb.admin.cva.to.dashboard.CustomerDashboardTO;
import za.co.sb.admin.messagealert.cva.to.MessageAlertListQueryTO;
import za.co.sb.admin.messagealert.cva.to.MessageAlertListTO;
import za.co.sb.admin.messagealert.cva.to.MessageAlertTO;
import za.co.sb.admin.to.person.PersonListQueryTO;
import za.co.sb.admin.to.person.PersonUpdateContactDetailsTO;
import za.co.sb.core.authentication.to.CredentialListTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.navigation.AbstractFxDashboardItemProvider;
import za.co.sb.core.client.components.navigation.DashboardItemWrapper;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.common.to.StringTO;
import za.co.sb.core.to.TransferObject;

public class CVAMessageAlertFxDashboardItemProvider extends AbstractFxDashboardItemProvider {

    /**
     * Upper bound, in days, for warning about password expiry; a value of 14 warns and 15 does
     * not.
     */
    private static final int GRACE_PERIOD_IN_DAYS = 14;
    public static final String MODEL_CUSTOMER_DASHBOARD_CREDENTIALS_AND_PASS = "CustomerDashboardUserCredentialsAndPasswordDays";

    public static final String MODEL_CUSTOMER_DASHBOARD_MESSAGE_ALERT_COUNT = "CustomerDashboardMessageAlertsCount";
    public static final String MODEL_CUSTOMER_DASHBOARD_MESSAGE_ALERT_LIST = "UrgentMessageAlertList";
    public static final String MODEL_PERSON_CREDENTIALS = "PersonCredentials";
    public static final String MODEL_FIND_PERSON_FOR_UPDATE_CONTACT_DETAILS = "FindPersonForUpdateContactDetails";

    private static final String KEY_PASS_EXPIRING_TOMORROW = "gMSGPasswordExpiringTomorrow";
    private static final String KEY_PASS_EXPIRING_SOON = "gMSGPasswordExpiringSoon";

    private CustomerDashboardTO customerDashboardTO;
    /**
     * Set once a password notice has been added, so later getMessages calls on the same instance
     * add no more.
     */
    private boolean hasPasswordWarningBeenDisplayed = false;


    public CVAMessageAlertFxDashboardItemProvider() {

         super("MessageAlerts");
    }

    @Override
    public Map<String, Object> getGetterMap() {
        return new HashMap<>();
	}

    @Override
    public void notifyAction(String action) {
        // Do nothing
    }

    private PersonListQueryTO getQueryForPersonUpdateContactDetails() {

        PersonListQueryTO query = new PersonListQueryTO();
        query.setPersonKey(UserSingleton.getPersonKey());
        query.setCustomerKey(UserSingleton.getCustomerKey());

        return query;
    }

    @Override
    public DashboardItemWrapper fetchData() {
        // A new TO on each fetch means getMessages reflects only the latest fetch; before the
        // first fetch the field is null and getMessages returns an empty list.
        customerDashboardTO = new CustomerDashboardTO();

        // One getTOs call carries all three models; the two null entries are models requested
        // without a query object.
        Map<String, TransferObject> requestMap = new LinkedHashMap<>();
        requestMap.put(MODEL_CUSTOMER_DASHBOARD_CREDENTIALS_AND_PASS, null);
        requestMap.put(MODEL_CUSTOMER_DASHBOARD_MESSAGE_ALERT_LIST, new MessageAlertListQueryTO());

        requestMap.put(MODEL_CUSTOMER_DASHBOARD_MESSAGE_ALERT_COUNT, null);

        Map<String, TransferObject> responseMap = FlowFactory.getInstance().getFlowController().getTOs(requestMap);
        // The credential and count models are dereferenced without null checks, so both must be
        // present in the response.
        CustomerDashboardTO dataTO = (CustomerDashboardTO)responseMap.get(MODEL_CUSTOMER_DASHBOARD_CREDENTIALS_AND_PASS);
        customerDashboardTO.setDaysToChangePassword(dataTO.getDaysToChangePassword());
        customerDashboardTO.setIsTokenRquired(dataTO.getIsTokenRquired());

        CustomerDashboardTO countTO = (CustomerDashboardTO)responseMap.get(MODEL_CUSTOMER_DASHBOARD_MESSAGE_ALERT_COUNT);
        customerDashboardTO.setMessageAlertCount(countTO.getMessageAlertCount());

        MessageAlertListTO messageAlertListTO = (MessageAlertListTO)responseMap.get(MODEL_CUSTOMER_DASHBOARD_MESSAGE_ALERT_LIST);
        // Both popup runners are skipped when no alert list comes back.
        if (messageAlertListTO != null){
            List<MessageAlertTO> messageAlertList = messageAlertListTO.getMessageAlerts();

            // Each details popup is owned by the Swing root frame.
            Function<PersonUpdateContactDetailsTO, CheckUserDetailsFxPopup> popupFactory = person -> {

                Frame frame = JOptionPane.getRootFrame();
                return new CheckUserDetailsFxPopup(person, frame);
            };

            new MessageAlertPopupRunner<CheckUserDetailsFxPopup, PersonUpdateContactDetailsTO>(messageAlertList, popupFactory, (messageAlert) -> MessagePriority.UPDATE_DETAILS.check(messageAlert.getPriority())) {
                // Filled by fetchInitializationData and read by shouldBeShown, so the fetch must
                // happen first.
                private CredentialListTO credentialListTO;
                @Override
                protected PersonUpdateContactDetailsTO fetchInitializationData() {
                    Map<String, TransferObject> requestMap = new LinkedHashMap<>();
                    requestMap.put(MODEL_PERSON_CREDENTIALS, new StringTO(UserSingleton.getPersonId()));
                    requestMap.put(MODEL_FIND_PERSON_FOR_UPDATE_CONTACT_DETAILS, getQueryForPersonUpdateContactDetails());
                    Map<String, TransferObject> responseMap = FlowFactory.getInstance().getFlowController().getTOs(requestMap);
                    credentialListTO = (CredentialListTO) responseMap.get(MODEL_PERSON_CREDENTIALS);
                    return (PersonUpdateContactDetailsTO) responseMap.get(MODEL_FIND_PERSON_FOR_UPDATE_CONTACT_DETAILS);

                }

                @Override
                protected boolean shouldBeShown() {
                    // Returns false at once when the runner's inherited shown flag is false.
                    if(!shown)
                        return false;

                    //Check if email and mobile were confirmed or updated
                    if((initializationData.isEmailConfirmed() || initializationData.isEmailUpdated()) &&
                            (initializationData.isMobileConfirmed() || initializationData.isMobileUpdated())){
                        readMessages();
                        return false;
                    }

                    // Otherwise the popup shows only if some credential has type "VASCOGO3" and
                    // state "A"; an empty credential list gives false.
                    return credentialListTO.getCredentialTOList().stream()
                            .anyMatch(t -> "VASCOGO3".equals(t.getType()) && "A".equals(t.getState()));
                }

                private void readMessages(){
                    // Requests the MessageAlertDetail model once per alert in the runner's list
                    // and discards each result.
                    alertlistTO.forEach(alert -> {
                        FlowFactory.getInstance().getFlowController().getTO("MessageAlertDetail", alert);
                    });

                }
            }.run();


            // Uses the negated UPDATE_DETAILS filter, so alerts not handled by the details runner
            // come here; the popup factory ignores its argument.
            new MessageAlertPopupRunner<>(messageAlertList, (initializationData) -> new UrgentMessageAlertFxPopup(), (messageAlert) -> !MessagePriority.UPDATE_DETAILS.check(messageAlert.getPriority())).run();

        }

        return null;
    }

    @Override
    public List<SBMessage> getMessages() {
        List<SBMessage> messages = new ArrayList<>();

        if(getCustomerDashboardTO() != null) {
            addPasswordExpirationMessages(messages);
        }

        return messages;
    }

    private void addPasswordExpirationMessages(List<SBMessage> messages) {
        // A notice needs all of these: a token flag that is non-null and false, non-null days
        // between 1 and 14, and no notice given yet. For example, 0 days or 20 days gives no
        // notice.
        if(getCustomerDashboardTO().getIsTokenRquired() != null &&
           !getCustomerDashboardTO().getIsTokenRquired() &&
           getCustomerDashboardTO().getDaysToChangePassword() != null &&
           getCustomerDashboardTO().getDaysToChangePassword() <= GRACE_PERIOD_IN_DAYS &&
           !hasPasswordWarningBeenDisplayed &&
           getCustomerDashboardTO().getDaysToChangePassword() > 0) {
            // With exactly 1 day, the tomorrow key is used without arguments. With 5 days, the
            // soon key gets the argument "5".
            if (getCustomerDashboardTO().getDaysToChangePassword().equals(1L)) {
                messages.add(new SBMessage(SBMessage.INFORMATION, KEY_PASS_EXPIRING_TOMORROW));
                hasPasswordWarningBeenDisplayed = true;
            } else {
                messages.add(new SBMessage(SBMessage.INFORMATION, KEY_PASS_EXPIRING_SOON, new String[]{Long.toString(getCustomerDashboardTO().getDaysToChangePassword())}));
                hasPasswordWarningBeenDisplayed = true;
            }
        }
    }

    private CustomerDashboardTO getCustomerDashboardTO() {
        return customerDashboardTO;
    }
}
