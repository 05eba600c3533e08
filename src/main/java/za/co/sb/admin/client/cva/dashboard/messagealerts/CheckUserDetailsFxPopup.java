/*
 * Shows one message alert and lets the user confirm or change their mobile number and email
 * address, each in a SingleFieldPanel with a validator, a length-limiting text listener and an OTP
 * provider. When the panel asks for it, the provider sends a "RequestToken" flow call and then
 * builds an OTP validation dialog. setMessageAlertListTO tracks and shows only the first alert.
 * Closing with either button runs on the Swing thread. If nothing was confirmed or updated in this
 * session it runs "PersonCancelUpdatingContactDetails". Otherwise it copies the panel state into
 * the person, refreshes its version and saves it.
 */
package za.co.sb.admin.client.cva.dashboard.messagealerts;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;

import za.co.sb.admin.messagealert.cva.to.MessageAlertTO;
import za.co.sb.admin.to.person.PersonListQueryTO;
import za.co.sb.admin.to.person.PersonUpdateContactDetailsTO;
import za.co.sb.core.authentication.to.TokenRequestTO;
import za.co.sb.core.authentication.to.TokenType;
import za.co.sb.core.authentication.to.TokenValidationTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.reference.model.ReferenceModel;
import za.co.sb.core.reference.to.CountryCodeTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.platform.common.utils.RegExpressionsUtils;

public class CheckUserDetailsFxPopup extends MessageAlertFxPopup {

	private static final long serialVersionUID = -7282748475159989369L;

	@FXML
	private transient Label personNameLabel;
	@FXML
	private transient Label personNameValue;
	@FXML
	private transient SingleFieldPanel mobilePanel;
	@FXML
	private transient SingleFieldPanel emailPanel;
	@FXML
	private transient Hyperlink closeButton;

	/**
	 * Shared contact-details object: initialize reads it, preparePerson writes the panel state
	 * into it, and every flow action in this class sends it.
	 */
	private PersonUpdateContactDetailsTO person;

	/**
	 * Keys are trimmed ISD codes and values are the trimmed country names that share the code.
	 * populateCountryCodeMap fills it, and getKeyFromValue uses it to turn a selected name back
	 * into its code.
	 */
	private Map<String, List<String>> countryCodeMap = new HashMap<>();

	/**
	 * The person must not be null, since initialize reads its ID, contact values and flags.
	 */
	public CheckUserDetailsFxPopup(PersonUpdateContactDetailsTO person) {
		super("checkUserDetailsFxPopup.fxml", 700, 590);
		this.person = person;
	}

	public CheckUserDetailsFxPopup(PersonUpdateContactDetailsTO person, Frame frame) {
		super("checkUserDetailsFxPopup.fxml", 700, 590, frame);
		this.person = person;
		this.setAlwaysOnTop(false);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// The superclass binds the alert labels and text area first, so the message area exists
		// before its width is widened here.
		super.initialize(location, resources);
		this.messageValue.setPrefWidth(675.0);
		personNameLabel.setText(Internationalizer.getInstance().retrieveValue("INIuserID"));
		personNameValue.setText(person.getPersonID());

		mobilePanel.setState(person.isMobileConfirmed(), person.isMobileUpdated());
		mobilePanel.setCountryCodeVisible(true);
		// populateCountryCodeMap fills countryCodeMap as a side effect, so it must run before the
		// map is handed to the panel on the next line; the list it returns is the sorted country
		// names.
		mobilePanel.setCountryCodeList(populateCountryCodeMap());
		mobilePanel.setCountryCodeMap(this.countryCodeMap);
		mobilePanel.setType(TokenType.MOBILE.toString());
		mobilePanel.setInitialValueAndSetupValueListener(person.getMobile(), TokenType.MOBILE);
		mobilePanel.setValidator(this::validateMobileAndCountryCode);

		// Receives the success action, the dialog title and the mobile number entered. The resend
		// supplier captures that number, so re-sends go to the same mobile.
		mobilePanel.setOtpPopupProvider((successAction, title, mobile) -> {
			Supplier<TokenRequestTO> resendQueryProvider = () -> {
				TokenRequestTO tokenRequest = new TokenRequestTO();
				tokenRequest.setPersonId(person.getPersonID());
				tokenRequest.setSendTo(mobile);
				tokenRequest.setType(TokenType.MOBILE.toString());
				return tokenRequest;
			};
			// The first token is requested before the dialog is built, so the OTP is already sent
			// when the dialog appears; the returned object is ignored.
			FlowFactory.getInstance().getFlowController().getTO("RequestToken", (TransferObject) resendQueryProvider.get());
			return OTPValidationFxPopup.builder().successAction(successAction).resendQueryProvider(resendQueryProvider)
					.otpValidationQueryProvider(otp -> {
						TokenValidationTO tokenValidationTO = new TokenValidationTO();
						tokenValidationTO.setPersonId(person.getPersonID());
						tokenValidationTO.setToken(otp);
						tokenValidationTO.setType(TokenType.MOBILE.toString());
						return tokenValidationTO;
					}).dialogTitle(title)
					.otpMessage(Internationalizer.getInstance().retrieveValue("INIenterOTPsent")).otpMessageExtra(mobile)
					.errorOtpMessage(Internationalizer.getInstance().retrieveValue("gERRInvalidOTPResend"))
					.parent(this).build();
		});
		// The predicate caps the field at 15 characters, the same limit validateMobileNumber
		// checks; StringUtils.length counts null as 0.
		mobilePanel.getValue().textProperty()
				.addListener(new TextFieldCorrector(mobileNo -> StringUtils.length(mobileNo) <= 15));

		emailPanel.setType(TokenType.EMAIL.toString());
		emailPanel.changeEmailTextFieldAlignment();
		emailPanel.setState(person.isEmailConfirmed(), person.isEmailUpdated());
		emailPanel.setInitialValueAndSetupValueListener(person.getEmailAddress(), TokenType.EMAIL);
		emailPanel.setValidator(this::validateEmail);

		// Same flow as the mobile provider, but with the EMAIL token type and the entered email
		// address as the destination.
		emailPanel.setOtpPopupProvider((successAction, title, email) -> {
			Supplier<TokenRequestTO> resendQueryProvider = () -> {
				TokenRequestTO tokenRequest = new TokenRequestTO();
				tokenRequest.setPersonId(person.getPersonID());
				tokenRequest.setSendTo(email);
				tokenRequest.setType(TokenType.EMAIL.toString());
				return tokenRequest;
			};
			FlowFactory.getInstance().getFlowController().getTO("RequestToken", (TransferObject) resendQueryProvider.get());
			return OTPValidationFxPopup.builder().successAction(successAction).resendQueryProvider(resendQueryProvider)
					.otpValidationQueryProvider(otp -> {
						TokenValidationTO tokenValidationTO = new TokenValidationTO();
						tokenValidationTO.setPersonId(person.getPersonID());
						tokenValidationTO.setToken(otp);
						tokenValidationTO.setType(TokenType.EMAIL.toString());
						return tokenValidationTO;
					}).dialogTitle(title)
					.otpMessage(Internationalizer.getInstance().retrieveValue("INIenterOTPsent")).otpMessageExtra(email)
					.errorOtpMessage(Internationalizer.getInstance().retrieveValue("gERRInvalidOTPResend"))
					.parent(this).build();
		});
		// 128 matches the length limit in validateEmail.
		emailPanel.getValue().textProperty().addListener(new TextFieldCorrector(text -> StringUtils.length(text) <= 128));

		closeButton.setText(Internationalizer.getInstance().retrieveValue("INIclose"));
	}

	@Override
	public void setMessageAlertListTO(List<MessageAlertTO> messageAlertListTO) {
		// The superclass stores the list and centres the window.
		super.setMessageAlertListTO(messageAlertListTO);
		this.recordCheck.clear();
		// The list must be non-empty. Clearing leaves only the first alert's key, marked
		// unacknowledged, so updateMessage finds an entry for it.
		this.recordCheck.put(messageAlertListTO.get(0).getMsgAlertKey(), false);
		// updateMessage sets JavaFX properties bound to controls, so it is queued onto the FX
		// application thread.
		Platform.runLater(() -> updateMessage(0));
	}

	@FXML
	public void submitDialog(ActionEvent event) {
		onClose();
	}

	@FXML
	public void closeDialog() {
		onClose();
	}

	private void onClose() {
		SwingUtilities.invokeLater(() -> {
			// Only the session flags decide the path, so a value confirmed or updated before this
			// popup opened does not trigger a save.
			boolean updateOrConfirmed = mobilePanel.isConfirmedInCurrentSession() || mobilePanel.isUpdatedInCurrentSession()
					|| emailPanel.isConfirmedInCurrentSession() || emailPanel.isUpdatedInCurrentSession();
			if (false == updateOrConfirmed) {
				executeAction("PersonCancelUpdatingContactDetails");
				this.setVisible(false);
				this.dispose();
			} else {
				submitUserAndMessageAlert();
				this.setVisible(false);
				this.dispose();
			}
		});
	}

	/**
	 * The save always runs. The alert is acknowledged only when both channels are confirmed or
	 * updated; otherwise the cancel action runs after the save. Example: mobile confirmed and
	 * email untouched gives an update, then a cancel, and no acknowledgement.
	 */
	private void submitUserAndMessageAlert() {
		preparePerson();
		// call personupdatecontact
		executeAction("PersonUpdateContactDetails");
		// if both confirm or update call msgalertacknowledge
		if ((person.isMobileConfirmed() || person.isMobileUpdated()) && (person.isEmailConfirmed() || person.isEmailUpdated())) {
			acknowledgeMessageAlert();
		} else {
			executeAction("PersonCancelUpdatingContactDetails");
		}
	}

	/**
	 * Passes the flow call for the named action, with the current person, to the superclass's
	 * runAction.
	 */
	private void executeAction(String action) {
		runAction(() -> FlowFactory.getInstance().getFlowController().getTO(action, person));
	}

	/**
	 * Must run before the update action: it copies the flags from the panels and replaces a
	 * contact value only when that channel is confirmed or updated.
	 */
	private void preparePerson() {
		person.setMobileUpdated(mobilePanel.isUpdated());
		person.setMobileConfirmed(mobilePanel.isConfirmed());
		if (person.isMobileConfirmed() || person.isMobileUpdated()) {
			String mobileNo = mobilePanel.getValue().getText();
			// The combo holds country names, so the selected name is mapped back to its ISD code.
			// If "South Africa" is stored under "27", mobile "821234567" becomes "27-821234567". A
			// country must be selected; validateMobileAndCountryCode rejects the value otherwise.
			String countryCode = getKeyFromValue(countryCodeMap, ((String) mobilePanel.getCountryCode().getSelectionModel().getSelectedItem()).trim());
			StringBuilder mobileNoWithCode = new StringBuilder();
			mobileNoWithCode.append(countryCode);
			mobileNoWithCode.append("-");
			mobileNoWithCode.append(mobileNo);
			person.setMobile(mobileNoWithCode.toString());
		}

		person.setEmailUpdated(emailPanel.isUpdated());
		person.setEmailConfirmed(emailPanel.isConfirmed());
		if (person.isEmailConfirmed() || person.isEmailUpdated()) {
			person.setEmailAddress(emailPanel.getValue().getText());
		}
		// The version is set last, just before the save.
		person.setVersion(getVersion());
	}

	/**
	 * Looks up the logged-in user by person and customer key from UserSingleton, not from the
	 * person field. parseLong throws NumberFormatException if the key is not numeric.
	 */
	private long getVersion() {
		// refetch the person's current version before updating
		PersonListQueryTO personListQueryTO = new PersonListQueryTO();
		personListQueryTO.setPersonKey(Long.parseLong(UserSingleton.getPersonKey()));
		personListQueryTO.setCustomerKey(UserSingleton.getCustomerKey());
		PersonUpdateContactDetailsTO personTO = (PersonUpdateContactDetailsTO) FlowFactory.getInstance().getFlowController().getTO("FindPersonForUpdateContactDetails", personListQueryTO);
		return personTO.getVersion();
	}

	/**
	 * Acknowledges the first alert, which is the only one this popup tracks.
	 */
	private void acknowledgeMessageAlert() {
		runAction(() -> FlowFactory.getInstance().getFlowController().getTO("MessageAlertDetail", messageAlertListTO.get(0)));
	}

	private boolean validateEmail(String email) {
		// The email utility's result of 0 is treated as valid; null and anything over 128
		// characters fail first.
		return (email != null && email.length() <= 128 && RegExpressionsUtils.isValidEmailAddress(email) == 0);
	}

	/**
	 * The number is checked first and the country selection only when the number passes. Each
	 * failure shows its own error label and hides the other, so only one error is visible at a
	 * time.
	 */
	private boolean validateMobileAndCountryCode(String mobileNumber) {
		if (validateMobileNumber(mobileNumber)) {
			if (mobilePanel.getCountryCode().getSelectionModel().getSelectedItem() == null) {
				mobilePanel.setCountryCodeErrorKey("ERRcountryCodeNotSelected");
				mobilePanel.getLabelErrorForCountryCode().setVisible(true);
				mobilePanel.getLabelError().setVisible(false);
				return false;
			} else {
				return true;
			}
		} else {
			mobilePanel.setErrorKey("ERRcontactNoNotNumeric");
			mobilePanel.getLabelErrorForCountryCode().setVisible(false);
			mobilePanel.getLabelError().setVisible(true);
			return false;
		}
	}

	private boolean validateMobileNumber(String mobileNumber) {
		// Non-empty, digits only, at most 15 characters: "0821234567" passes and "+27821234567"
		// fails on the '+'. Character.isDigit also accepts non-ASCII digits.
		return StringUtils.isNotEmpty((mobileNumber)) && mobileNumber.chars().allMatch(Character::isDigit) && mobileNumber.length() <= 15;
	}

	/**
	 * Linear, case-insensitive search returning the first matching key in HashMap iteration order;
	 * when no name matches, the value itself is returned.
	 */
	public static String getKeyFromValue(Map<String, List<String>> hashMap, String value) {
		for (Map.Entry<String, List<String>> entry : hashMap.entrySet()) {
			for (String val : entry.getValue()) {
				if (val.equalsIgnoreCase(value)) {
					return entry.getKey();
				}
			}
		}
		return value;
	}

	/**
	 * Groups names by ISD code, then flattens and sorts them alphabetically. The map is not
	 * cleared, so a second call appends duplicates to the existing lists.
	 */
	private List<String> populateCountryCodeMap() {
		List<String> countryNamesList = new ArrayList<>();
		List<CountryCodeTO> countryCodes = ReferenceModel.getInstance(null, null).getTransferObject().getCountryCodeList().getCountryCodes();
		countryCodes.forEach(countryCodeTO -> countryCodeMap.computeIfAbsent(countryCodeTO.getCountryISDCode().trim(), k -> new ArrayList<>()).add(countryCodeTO.getCountryName().trim()));

		for (List<String> countryNameList : countryCodeMap.values()) {
			countryNamesList.addAll(countryNameList);
		}
		Collections.sort(countryNamesList);
		return countryNamesList;
	}
}
