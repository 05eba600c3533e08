/*
 * Drives the customer person credential history screen on top of AbstractCredentialHistoryView,
 * supplying its own reset and search buttons, double-click handling and table file name. The
 * search button runs through the ThreadedActionListener phases. setupForBackgroundTask validates
 * the date range when the extended search options are shown, performBackgroundTask adds nothing
 * beyond its parent and returns null, and updateScreen runs searchCredentialHistory. A
 * double-click on a row fetches the full history record through the flow controller and stores it,
 * with its entity key, for the detail view. customerPersonTO is only held for callers through its
 * accessors.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.admin.client.user.view.AbstractCredentialHistoryView;
import za.co.sb.admin.cva.to.customerperson.CustomerPersonTO;
import za.co.sb.admin.to.credentials.CredentialAndStateListQueryTO;
import za.co.sb.admin.to.credentials.CredentialHistoryFullTO;
import za.co.sb.admin.to.credentials.CredentialHistoryListQueryTO;
import za.co.sb.admin.to.credentials.CredentialHistoryTO;
import za.co.sb.admin.to.tokenorder.TokenOrderHistoryDetailedTO;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.TransferObjectUtil;

public class CredentialHistoryView extends AbstractCredentialHistoryView  {

    /**
     * Set and read through the accessors at the end of the class; nothing else in this class uses
     * it.
     */
    CustomerPersonTO customerPersonTO;
    /*this method is overriden from AbstractCredentialHistoryView*/
    @Override
    public void initializeAndLayoutComponents() {

        // The parent's layout runs first. The search panel is then given 60% of enclosingPane's
        // preferred width and its full preferred height; for example, a width of 1001 gives (int)
        // 600.6, which is 600.
        super.initializeAndLayoutComponents();
        int prefWidth = (int) (enclosingPane.getPreferredSize().width * .60);
        int prefHeight = enclosingPane.getPreferredSize().height;
        pnlMainCredentialHistorySearch.setPreferredSize(new Dimension(prefWidth, prefHeight));
    }

    public void fetchStateListModel(CredentialAndStateListQueryTO credentialAndStateListQueryTO) {
        /*no state list is fetched for this view*/
    }

    protected SBI18NButton getResetBtn() {
        // The button and its listener are created on the first call, and the same button is
        // returned afterwards.
        if (resetBtn == null) {
            resetBtn = new SBI18NButton("INIreset");
            resetBtn.addActionListener(new ThreadedActionListener() {

                public void performThreadedAction() {

                    pnlMainCredentialHistorySearch.resetMessage();

                    // What gets cleared follows the current search mode. Extended mode sets the
                    // state and credential selections to index -1 and clears and resets both
                    // dates; simple mode only empties the search text.
                    if (moreSearchOptionSet) {
                        getState().setSelectedIndex(-1);
                        getCredential().setSelectedIndex(-1);
                        getSearchDate().setFromDate(null);
                        getSearchDate().setToDate(null);
                        getSearchDate().reset();
                    } else {
                        getSearchText().setText("");
                    }

                    // Emptying the table and restoring its column order and sort means a later
                    // search shows rows in the default layout.
                    tblCredentialHistory.resetTable();
                    tblCredentialHistory.getSBTable3().resetColumnOrder();
                    tblCredentialHistory.getSBTable3().resetSort();


                    CredentialHistoryView.this.resetMessage();
                    // Runs after the selections above were cleared, and only in extended mode,
                    // using the credential and state lists the view already holds.
                    if (moreSearchOptionSet) {
                        /*repopulating the credential and state lists*/
                        populateCredentialAndStateReferenceList(credentialsListTO, credentialStateListTO);
                    }

                }


            });

        }
        return resetBtn;
    }
    /*Method overriden from AbstractCredentialHistoryView to handle double click i.e view the history details*/
    @Override
    public void notifyAction(String notifyAction) {
        // Null or empty action names return at once, before any comparison.
        if (notifyAction == null || notifyAction.equals("")) {
            return;
        }

        // Password and token double-clicks are handled identically. These checks are separate ifs,
        // but the three action names differ, so at most one branch runs per call.
        if ("CredentialPasswordHistoryDoubleClick".equals(notifyAction)) {
            CredentialHistoryTO credentialHistoryTO = null;
            // A value of -1 means no row is selected; nothing is fetched then, and any previously
            // stored record stays.
            int selectedRow = tblCredentialHistory.getSBTable3().getSelectedRow();

            if (selectedRow != -1) {
                // The view index must be converted because the table can be sorted. If sorting
                // puts model row 3 at view row 0, reading the list at index 0 would open the wrong
                // record.
                int modelRowIndex = tblCredentialHistory.getSBTable3().convertRowIndexToModel(selectedRow);
                credentialHistoryTO = (CredentialHistoryTO) credentialHistoryListTO.getCredentialList().get(modelRowIndex);
                CredentialHistoryListQueryTO credentialHistoryListQueryTO = new CredentialHistoryListQueryTO();
                credentialHistoryListQueryTO.setEntityKey(credentialHistoryTO.getEntityKey());

                // The detail record is fetched by entity key alone. It is kept both in the field
                // and through setCredentialHistoryFullTO, along with the same entity key.
                credentialHistoryFullTO = (CredentialHistoryFullTO)(Object)FlowFactory.getInstance().getFlowController().getTO(
                        "CredentialHistoryDetailsModel", credentialHistoryListQueryTO);
                setCredentialHistoryFullTO(credentialHistoryFullTO);
                setEntityKey(credentialHistoryTO.getEntityKey());
            }
        }
        if ("CredentialTokenHistoryDoubleClick".equals(notifyAction)) {
            CredentialHistoryTO credentialHistoryTO = null;
            int selectedRow = tblCredentialHistory.getSBTable3().getSelectedRow();

            if (selectedRow != -1) {
                int modelRowIndex = tblCredentialHistory.getSBTable3().convertRowIndexToModel(selectedRow);
                credentialHistoryTO = (CredentialHistoryTO) credentialHistoryListTO.getCredentialList().get(modelRowIndex);
                CredentialHistoryListQueryTO credentialHistoryListQueryTO = new CredentialHistoryListQueryTO();
                credentialHistoryListQueryTO.setEntityKey(credentialHistoryTO.getEntityKey());
                credentialHistoryFullTO = (CredentialHistoryFullTO)(Object)FlowFactory.getInstance().getFlowController().getTO(
                        "CredentialHistoryDetailsModel", credentialHistoryListQueryTO);
                setCredentialHistoryFullTO(credentialHistoryFullTO);
                setEntityKey(credentialHistoryTO.getEntityKey());
            }
        }

         if ("ViewTokenOrderHistoryDetails".equals(notifyAction)) {
            // Builds the selected token order history record from the table's action row data
            // through TransferObjectUtil, passing getDeviceOrderHistoryTO() as the first argument.
            Data rowData = getTblTokenOrderHistory().getSBTable3().getTableDataForAction();
            selectedHistoryTO = (TokenOrderHistoryDetailedTO) TransferObjectUtil.
                    returnInstanceFromData(getDeviceOrderHistoryTO(), rowData);
        }

    }

    public SBI18NButton getSearchBtn() {
        if (searchBtn == null) {
            // Created once on the first call, like the reset button.
            searchBtn = new SBI18NButton("INIsearch");
            searchBtn.addActionListener(new ThreadedActionListener() {

                @Override
                public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
                    super.setupForBackgroundTask(actionContext);
                    // Messages from a previous search are cleared before validating. In simple
                    // search mode no date check runs and setup reports true.
                    CredentialHistoryView.this.resetMessage();
                    if(moreSearchOptionSet){
                    try {

                        // Future dates are disallowed before validating, so a future from or to
                        // date comes back as a message from validateFieldValues.
                        CredentialHistoryView.this.getSearchDate().setAllowFutureFromDate(false);
                        CredentialHistoryView.this.getSearchDate().setAllowFutureToDate(false);

                        List<SBMessage> validateFieldValues = CredentialHistoryView.this.getSearchDate().validateFieldValues();

                        ArrayList<SBMessage> errorMessages = new ArrayList<SBMessage>();

                        // An empty message list means the dates passed, so setup reports true at
                        // once and leaves the table untouched for the search.
                        if(validateFieldValues.size()  <= 0){

                            if(CredentialHistoryView.this.getSearchDate().getFromDate() != null){
                               CredentialHistoryView.this.getSearchDate().getFromDate();
                            }
                            if(CredentialHistoryView.this.getSearchDate().getToDate() != null){
                               CredentialHistoryView.this.getSearchDate().getToDate();
                            }
                            return true;
                            }
                        else {
                            // Each recognised message code becomes a screen error, and codes not
                            // listed here add nothing. Date format errors also put the message
                            // text into the tooltip of the matching date field.
                            for (int i = 0; i < validateFieldValues.size(); i++){
                                   SBMessage msg = validateFieldValues.get(i);
                                   String msgCode = msg.getMessageCode();
                                   if(msgCode.equalsIgnoreCase("MSGinvalidToDateFormat")){
                                       SBMessage invalidDateMsg = new SBMessage(SBMessage.ERROR, "ERRinvalidDateFormate", new String[]{Internationalizer.getInstance().retrieveValue("INIto") , CredentialHistoryView.this.getSearchDate().getToCalendarTextField().getTxtDate().getPattern()});
                                       errorMessages.add(invalidDateMsg);
                                       CredentialHistoryView.this.getSearchDate().getToCalendarTextField().getTxtDate().setToolTipText(invalidDateMsg.getMessage());
                                   }
                                   if(msgCode.equalsIgnoreCase("MSGinvalidFromDateFormat")){
                                       SBMessage invalidDateMsg = new SBMessage(SBMessage.ERROR, "ERRinvalidDateFormate", new String[]{Internationalizer.getInstance().retrieveValue("INIfrom") , CredentialHistoryView.this.getSearchDate().getToCalendarTextField().getTxtDate().getPattern()});
                                       errorMessages.add(invalidDateMsg);
                                       CredentialHistoryView.this.getSearchDate().getFromCalendarTextField().getTxtDate().setToolTipText(invalidDateMsg.getMessage());
                                   }
                                   // Both future-date errors take the localized INIdateInSmall
                                   // text as their only parameter.
                                   if(msgCode.equalsIgnoreCase("gMSGtoDateEnteredisFutureDate")){
                                       SBMessage futureToDateMsg = new SBMessage(SBMessage.ERROR, "gMSGtoDateEnteredisFutureDate", new String[]{Internationalizer.getInstance().retrieveValue("INIdateInSmall")});
                                       errorMessages.add(futureToDateMsg);
                                   }
                                   if(msgCode.equalsIgnoreCase("gMSGfromDateEnteredisFutureDate")){
                                       SBMessage futureFromDateMsg = new SBMessage(SBMessage.ERROR, "gMSGfromDateEnteredisFutureDate", new String[]{Internationalizer.getInstance().retrieveValue("INIdateInSmall")});
                                       errorMessages.add(futureFromDateMsg);
                                   }
                                   // A range error is reported as gERRinvalidDateRange with no
                                   // parameters.
                                   if (msgCode.equalsIgnoreCase("MSGinvalidDateRangeOwnTransfer")) {
                                       SBMessage futureFromDateMsg = new SBMessage(SBMessage.ERROR, "gERRinvalidDateRange", new String[0]);
                                       errorMessages.add(futureFromDateMsg);
                                   }

                            }
                        }
                        // Reached whenever validation returned any message, even if none of the
                        // codes matched and the error list is empty. The errors are shown, the
                        // table is emptied and reset, and setup reports false.
                        setMessages(errorMessages);
                        int rowCount = tblCredentialHistory.getSBTable3().getRowCount();
                        // Rows are removed only when the table has some.
                        if(rowCount >0){
                            tblCredentialHistory.getSBTable3().removeAllRows();
                        }
                        tblCredentialHistory.resetTable();
                        return false;
                    } catch (TanzaniteBusinessException ex) {
                        // A TanzaniteBusinessException from the date checks is logged, and setup
                        // then falls through to report true.
                        Logger.getLogger(AbstractCredentialHistoryView.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    }
                    return true;
                }

                @Override
                public Object performBackgroundTask(ThreadedActionContext actionContext) {
                    // No background work of its own; the search itself runs in updateScreen.
                    super.performBackgroundTask(actionContext);
                    return null;
                }

                @Override
                public void updateScreen(ThreadedActionContext actionContext) {
                    super.updateScreen(actionContext);
                    // The search runs after the parent's screen update has completed.
                    searchCredentialHistory();
                }
            });

        }
        return searchBtn;
    }

    public void setInitializationDataOnScreen(Object orderData,
            Long personkey) {
            // The parent handles the order data first, then the person key is stored.
            super.setInitializationDataOnScreen(orderData);
            setPersonKey(personkey);

    }

    public String getCredHistoryTablePath(){
        // Returns a fixed XML file name for this view's credential history table.
        return "ch_customerCredentialHistoryTable.xml";
    }

    public CustomerPersonTO getCustomerPersonTO() {
        return customerPersonTO;
    }

    public void setCustomerPersonTO(CustomerPersonTO customerPersonTO) {
        this.customerPersonTO = customerPersonTO;
    }
}
