package za.co.sb.admin.client.cva.tokenorder.view;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import za.co.sb.admin.to.person.PersonListQueryTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.admin.to.tokenorder.DeliveryDetailsTO;
import za.co.sb.admin.to.tokenorder.TokenOrderCRUDTO;
import za.co.sb.admin.to.tokenorder.TokenOrderHistoryListTO;
import za.co.sb.admin.to.tokenorder.TokenOrderHistoryTO;
import za.co.sb.admin.to.tokenorder.TokenOrderQueryTO;
import za.co.sb.admin.to.tokenorder.TokenOrderTO;
import za.co.sb.admin.to.tokenorder.UserDetailTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;

/**
 * A token order as it stands, opened from the list: its details, designated person, users, delivery
 * details and track and trace (the statuses it took). An order pending the customer's approval can be
 * approved or declined (with a reason); any order can be updated or deleted.
 */
public class TokenOrderDetailsView extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = 1L;

    private final SBLabel orderNumberValue = new SBLabel();
    private final SBLabel orderTypeValue = new SBLabel();
    private final SBLabel quantityValue = new SBLabel();
    private final SBLabel priorityValue = new SBLabel();
    private final SBLabel orderDateValue = new SBLabel();
    private final SBLabel orderStatusValue = new SBLabel();
    private final CVAUpdateDesignatedPersonDetailPanel designatedPersonPanel = new CVAUpdateDesignatedPersonDetailPanel();
    private final CVAUpdateUserDetailsPanel userDetailsPanel = new CVAUpdateUserDetailsPanel();
    private final CVAUpdateDeliveryDetailPanel deliveryDetailPanel = new CVAUpdateDeliveryDetailPanel();
    private final CVAUpdateTrackandTracePanel trackandTracePanel = new CVAUpdateTrackandTracePanel();
    private final SBNavButton approveBtn = new SBNavButton("Approve", "INIapprove");
    private final SBNavButton declineBtn = new SBNavButton("Decline", "INIdecline");
    private Long orderNumber;
    private Long customerKey;
    private TokenOrderTO tokenOrderTO;
    private TokenOrderCRUDTO crudTo;

    public void initializeAndLayoutComponents() {
        SimpleFieldContainer details = new SimpleFieldContainer();
        details.setBorder(new SBI18NTitledBorder("INITokenOrdersDetails"));
        new FluentGridBagHelper(details).weightX(1.0f).insets(2, 5, 2, 5)
                .addSimpleField("orderNumber", orderNumberValue, false, FillBehavior.NONE, "INIorderNumber")
                .addSimpleField("orderType", orderTypeValue, false, FillBehavior.NONE, "INIorderType")
                .addSimpleField("quantity", quantityValue, false, FillBehavior.NONE, "INIquantity").newRow()
                .addSimpleField("deliveryPriority", priorityValue, false, FillBehavior.NONE, "INIdeliveryPriority")
                .addSimpleField("orderDate", orderDateValue, false, FillBehavior.NONE, "INIorderDate")
                .addSimpleField("orderStatus", orderStatusValue, false, FillBehavior.NONE, "INIorderStatus");
        SBI18NTabbedPane tabs = new SBI18NTabbedPane();
        tabs.addTab("INIdesignatedPersonDetails", designatedPersonPanel);
        tabs.addTab("INIuserDetails", userDetailsPanel);
        tabs.addTab("INIdeliveryDetails", deliveryDetailPanel);
        tabs.addTab("INItrackAndTrace", trackandTracePanel);
        SBPanel buttons = new SBPanel();
        new FluentGridBagHelper(buttons).insets(5, 5, 5, 5).add(approveBtn).add(declineBtn)
                .add(new SBNavButton("Update", "INIupdate")).add(new SBNavButton("Delete", "INIdelete")).weightX(1.0f)
                .anchorE().add(new SBNavButton("Close", "INIbackToList"));
        new FluentGridBagHelper(this).weightX(1.0f).fillHoriz().add(details).newRow().weightY(1.0f).fillBoth()
                .add(tabs).newRow().weightY(0.0f).fillHoriz().add(buttons);
    }

    /** The order, its designated person's details and its history. */
    public Object fetchInitializationData() {
        TokenOrderQueryTO query = new TokenOrderQueryTO();
        query.setOrderNumber(orderNumber);
        tokenOrderTO = (TokenOrderTO) FlowFactory.getInstance().getFlowController().getTO("TokenOrderDetails", query);
        PersonTO designatedPerson = null;
        if (tokenOrderTO.getDesignatedPerson() != null && tokenOrderTO.getDesignatedPerson().getPersonKey() != null) {
            PersonListQueryTO personQuery = new PersonListQueryTO();
            personQuery.setPersonKey(tokenOrderTO.getDesignatedPerson().getPersonKey());
            designatedPerson = (PersonTO) FlowFactory.getInstance().getFlowController().getTO("DesignatedUserDetails",
                    personQuery);
        }
        TokenOrderHistoryListTO history = (TokenOrderHistoryListTO) FlowFactory.getInstance().getFlowController()
                .getTO("FetchOrderHistory", query);
        return new Object[] { tokenOrderTO, designatedPerson, history };
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        Object[] fetched = (Object[]) dataFromFetch;
        TokenOrderTO order = (TokenOrderTO) fetched[0];
        orderNumberValue.setText(String.valueOf(order.getOrderNo()));
        orderTypeValue.setText(order.getOrderType());
        quantityValue.setText(order.getQuantity());
        priorityValue.setText("Y".equals(order.getDeliveryPriority()) ? TokenOrderDropDown.URGENT.getValue()
                : TokenOrderDropDown.NORMAL.getValue());
        orderDateValue.setText(new SimpleDateFormat("dd/MM/yyyy").format(new Date(order.getOrderDate())));
        orderStatusValue.setText(order.getOrderStatus());
        boolean pending = TokenOrderDropDown.PENDINGCUSTOMERAPPROVAL.getValue().equals(order.getOrderStatus());
        approveBtn.setEnabled(pending);
        declineBtn.setEnabled(pending);
        setDesignatedPerson(order, (PersonTO) fetched[1]);
        List<Data> users = new ArrayList<Data>();
        for (UserDetailTO user : order.getUsers()) {
            Data data = new DataImpl();
            data.addValue("UserName", user.getUserName());
            data.addValue("UserID", user.getUserId());
            data.addValue("IdentificationNumber", user.getIdentificationNo());
            data.addValue("TelephoneNumber", user.getTelephoneNo());
            data.addValue("MobileNumber", user.getMobileNo());
            data.addValue("Email", user.getEmailId());
            users.add(data);
        }
        userDetailsPanel.addToTable(users);
        setDeliveryDetails(order.getDeliveryDetails());
        List<Data> statuses = new ArrayList<Data>();
        for (TokenOrderHistoryTO status : ((TokenOrderHistoryListTO) fetched[2]).getTokenOrderHistoryList()) {
            Data data = new DataImpl();
            data.addValue("WhenModified", String.valueOf(status.getWhenModified()));
            data.addValue("OrderStatus", status.getOrderStatus());
            data.addValue("Reason", status.getReason());
            statuses.add(data);
        }
        trackandTracePanel.addToTable(statuses);
    }

    private void setDesignatedPerson(TokenOrderTO order, PersonTO person) {
        designatedPersonPanel.getdesPerDetails().setText(order.getDesignatedPerson().getPersonName());
        if (person == null) {
            return;
        }
        designatedPersonPanel.getUserIDLbl().setText(person.getPersonID());
        designatedPersonPanel.getpersonNameLbl().setText(person.getFirstName() + " " + person.getLastName());
        designatedPersonPanel.getIdNoLbl().setText(person.getIdentificationNumber());
        designatedPersonPanel.getTelephoneLbl().setText(person.getPersonContactDetailsTO().getPhoneNumber());
        designatedPersonPanel.getMobileNoLbl().setText(person.getPersonContactDetailsTO().getMobileNumber());
        designatedPersonPanel.getEmailIdLbl().setText(person.getPersonContactDetailsTO().getEmailAddress());
        designatedPersonPanel.getAddress1Lbl().setText(person.getPersonPostalAddressTO().getPostalAddressLine1());
        designatedPersonPanel.getAddress2Lbl().setText(person.getPersonPostalAddressTO().getPostalAddressLine2());
        designatedPersonPanel.getcountryLbl().setText(person.getPersonPostalAddressTO().getPostalAddressCountryCode());
        designatedPersonPanel.getstateLbl().setText(person.getPersonPostalAddressTO().getPostalAddressState());
        designatedPersonPanel.getcityLbl().setText(person.getPersonPostalAddressTO().getPostalAddressCity());
        designatedPersonPanel.getpostLbl().setText(person.getPersonPostalAddressTO().getPostalAddressPostCode());
    }

    private void setDeliveryDetails(DeliveryDetailsTO delivery) {
        boolean direct = TokenOrderDropDown.DIRECT.getValue().equals(delivery.getDeliveryType());
        deliveryDetailPanel.directRadio.setSelected(direct);
        deliveryDetailPanel.thirdPartyRadio.setSelected(!direct);
        deliveryDetailPanel.getFirstName().setText(delivery.getFirstName());
        deliveryDetailPanel.getlastName().setText(delivery.getLastName());
        deliveryDetailPanel.getIdentificationType().setText(delivery.getIdentityType());
        deliveryDetailPanel.getIdNo().setText(delivery.getIdentificationNo());
        deliveryDetailPanel.getTelNo().setText(delivery.getTelephoneNo());
        deliveryDetailPanel.getAltNo().setText(delivery.getAltNo());
        deliveryDetailPanel.getMobNo().setText(delivery.getMobileNo());
        deliveryDetailPanel.getemailAddr().setText(delivery.getEmailId());
        deliveryDetailPanel.getaddressline1().setText(delivery.getAddressLine1());
        deliveryDetailPanel.getaddresslin2().setText(delivery.getAddressLine2());
        deliveryDetailPanel.getcountry().setText(delivery.getCountry());
        deliveryDetailPanel.getstate().setText(delivery.getState());
        deliveryDetailPanel.getcity().setText(delivery.getCity());
        deliveryDetailPanel.getpost().setText(delivery.getPostalCode());
        deliveryDetailPanel.getSpecialTextarea().setText(delivery.getSplDeliveryInstuction());
        deliveryDetailPanel.getDocumentsTextarea().setText(delivery.getDocToVerify());
    }

    /** Approve, Decline and Delete send the order with their action and the status it takes. */
    public void notifyAction(String actionKey) {
        String action = "Approve".equals(actionKey) ? "A" : "Decline".equals(actionKey) ? "DC"
                : "Delete".equals(actionKey) ? "D" : null;
        if (action == null) {
            return;
        }
        crudTo = new TokenOrderCRUDTO();
        crudTo.setAction(action);
        crudTo.setOrderNumber(orderNumber);
        crudTo.setCustomerKey(tokenOrderTO.getCustomerKey());
        crudTo.setWhenModified(new Date().getTime());
        crudTo.setOrderStatus("A".equals(action) ? TokenOrderDropDown.PROCESSING.getValue()
                : "D".equals(action) ? TokenOrderDropDown.DELETED.getValue() : TokenOrderDropDown.CANCELLED.getValue());
    }

    public AbstractCRUDTO getCRUDTO() {
        return crudTo;
    }

    public Long getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Long orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }
}
