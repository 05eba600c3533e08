/*
 * Adds customer-person rules to the shared user-details panel. The constructors pass straight
 * through to the parent. The logged-in person is reloaded through the flow controller after the
 * parent's fetch. One validation is added on top of the parent's checks. The label getters create
 * each component on the first call and return that same object afterwards.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.util.ArrayList;
import java.util.HashMap;

import za.co.sb.admin.client.user.panels.CreateUserDetailsPanel;
import za.co.sb.admin.client.user.view.UserUtilities;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.core.client.components.calendar.SBCalendarTextField;
import za.co.sb.core.client.components.combobox.SBI18NComboBox;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;

public class CreateCVAUserDetailsPanel extends CreateUserDetailsPanel {

    private static final long serialVersionUID = -668638982670898623L;

    public CreateCVAUserDetailsPanel(HashMap<String, String> languageMap, String screenMode) {
        super(languageMap, screenMode);
    }

    public CreateCVAUserDetailsPanel(SBLabel lblValueUserId, SBLabel lblValueDesigned,
            SBLabel lblValueKycValidation, SBLabel lblValueSelfAdministrator, HashMap<String, String> languageMap, HashMap<String, Long> identificationType, String screenMode){
        super (lblValueUserId, lblValueDesigned, lblValueKycValidation, lblValueSelfAdministrator, languageMap, identificationType, screenMode);
    }

    public CreateCVAUserDetailsPanel(SBLabel lblValueUserId, SBTextField txtFirstName,
            SBTextField txtIdentificationNumber, SBCalendarTextField txtDateofBirth,
            SBJComboBox cbxLanguage, SBI18NComboBox cbxGender, SBJComboBox cbxTimeZone, SBLabel lblValueUserStatus){
        super(lblValueUserId, txtFirstName, txtIdentificationNumber, txtDateofBirth, cbxLanguage, cbxGender, cbxTimeZone, lblValueUserStatus);

    }

    @Override
    public void fetchLoggedinUserDetails(){
        super.fetchLoggedinUserDetails();
        // Runs after the parent's fetch, so whatever loggedinPersonTO held before is replaced by
        // the flow controller's FetchLoggedinUserDetails result for personListQueryTO.
        loggedinPersonTO = (PersonTO)FlowFactory.getInstance().getFlowController().getTO("FetchLoggedinUserDetails", personListQueryTO);
    }


    @Override
    protected void initialize(){
        super.initialize();
    }

    @Override
    public ArrayList validateScreenElements() {
        // Starts from the parent's message list, so this check only appends to it; when both
        // fields are filled the parent's list is returned unchanged.
        ArrayList<SBMessage> message = super.validateScreenElements();
        // Trimming first means a value of only spaces counts as blank. Either field blank adds
        // exactly one error, and only the identification field is marked even when the name is the
        // blank one.
        if (getTxtIdentificationNumber().getText().trim().equals("")
            || getTxtPersonName().getText().trim().equals("")) {
                // The single message parameter is the localized text for INIComplianceDate, shared
                // by the list entry and the field's in-error state.
                String[] params = {Internationalizer.getInstance().retrieveValue("INIComplianceDate")};
                message.add(new SBMessage(SBMessage.ERROR, "ERRmandatoryComplianceFields", params));
                getTxtIdentificationNumber().setInError("ERRmandatoryField", params);
        }
        return message;


    }

    @Override
    public void removeErrors() {
        super.removeErrors();
    }

    protected SBI18NLabel getLblDesigned(){
        // Created only on the first call; later calls return the same label, so text or state set
        // on it elsewhere is kept.
        if(lblDesigned == null){
            lblDesigned = new SBI18NLabel();
            lblDesigned.setText("INIdesignatedUser");
        }
        return lblDesigned;
    }

    protected SBI18NLabel getLblSeldAdministrator(){
        // Same create-once pattern as the designated-user label, giving it the
        // INIselfAdministrator text key.
        if(lblSelfAdministrator == null){
            lblSelfAdministrator = new SBI18NLabel();
            lblSelfAdministrator.setText("INIselfAdministrator");
        }
        return lblSelfAdministrator;
    }

    protected SBLabel getlblValueDesigned(){
        if (lblValueDesigned == null){
            lblValueDesigned = new SBLabel();
            // Both value labels are given the same 187 size through UserUtilities, so they share
            // one width in the layout.
            UserUtilities.setSBComponetsDimension(lblValueDesigned,187);
        }
        return lblValueDesigned;
    }

    protected SBLabel getlblValueSelfAdministrator(){
        if(lblValueSelfAdministrator == null){
            lblValueSelfAdministrator = new SBLabel();
            UserUtilities.setSBComponetsDimension(lblValueSelfAdministrator,187);
        }
        return lblValueSelfAdministrator;
    }


}
