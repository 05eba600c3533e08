/*
 * Shows a non-modal Swing dialog, built through OTPValidationFxPopupBuilder, in which the user
 * types a one-time PIN that is checked through the flow controller before a caller-supplied action
 * runs. The builder collects the callbacks and texts. build() picks the owner and calls a
 * constructor, which copies the values and makes the dialog visible straight away. initialize
 * fills the labels and wires the text field. resend sends a "RequestToken" call built from the
 * resend supplier, and submitOTP sends "ValidateToken" with the typed text. A valid PIN closes the
 * dialog and queues the success action on the Swing thread, while the third failed attempt locks
 * the input.
 */
package za.co.sb.admin.client.cva.dashboard.messagealerts;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.function.Function;
import java.util.function.Supplier;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;

import za.co.sb.admin.client.cva.dashboard.provider.CustomFxPopup;
import za.co.sb.core.authentication.to.TokenRequestTO;
import za.co.sb.core.authentication.to.TokenValidationTO;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.common.to.BooleanTO;
import za.co.sb.core.to.TransferObject;

/**
 * A popup asking the user to enter a one-time PIN, which is validated before the success action runs.
 *
 */
public class OTPValidationFxPopup extends CustomFxPopup {

    private static final long serialVersionUID = -7484798282375866199L;

    private String dialogTitle;

    private String otpMessage;
    @FXML
    private transient Label otpMessageLabel;
    private String errorOtpMessage;
    @FXML
    private transient Label errorOtpMessageLabel;
    private String otpMessageExtra;
    @FXML
    private transient Label otpMessageLabelExtra;
    @FXML
    private transient TextField otpValue;
    @FXML
    private transient Hyperlink closeButton;
    @FXML
    private transient Hyperlink resendButton;
    @FXML
    private transient Hyperlink submitButton;

    /**
     * Runs later on the Swing event thread, after the dialog has been hidden and disposed, and
     * only when a submitted PIN is valid.
     */
    private transient Runnable successAction;

    /**
     * Supplies the request sent as "RequestToken". When it is null, initialize does not make the
     * resend link visible, and resend must not be triggered, since requestOTP calls get() without
     * a check.
     */
    private transient Supplier<TokenRequestTO> resendQueryProvider;

    /**
     * Turns the typed PIN text into the request sent as "ValidateToken".
     */
    private transient Function<String, TokenValidationTO> otpValidationQueryProvider;

    /**
     * Counts failed validations over this dialog's lifetime; it is never reset, and reaching
     * exactly 3 locks the input.
     */
    private int failedCounter;

    /**
     * Create a new OTP popup.
     *
     * @param builder The builder containing necessary values
     * @param parent The parent dialog of the popup.
     */
    private OTPValidationFxPopup(OTPValidationFxPopupBuilder builder, JDialog parent) {
        super("otpValidationFxPopup.fxml", 600, 200, parent);
        initWithBuilder(builder);
    }

    /**
     * Create a new OTP popup owned by the root frame.
     *
     * @param builder The builder containing necessary values
     */
    private OTPValidationFxPopup(OTPValidationFxPopupBuilder builder) {
        super("otpValidationFxPopup.fxml", 600, 200, JOptionPane.getRootFrame());
        initWithBuilder(builder);
    }

    /**
     * Copies every builder value before showing the dialog. Because the dialog is non-modal,
     * setVisible returns at once and the caller goes on after build() returns.
     */
    private void initWithBuilder(OTPValidationFxPopupBuilder builder) {
        successAction = builder.successAction;
        resendQueryProvider = builder.resendQueryProvider;
        otpValidationQueryProvider = builder.otpValidationQueryProvider;
        dialogTitle = builder.dialogTitle;
        otpMessage = builder.otpMessage;
        otpMessageExtra = builder.otpMessageExtra;
        errorOtpMessage = builder.errorOtpMessage;

        setModal(false);
        setAlwaysOnTop(false);
        setVisible(true);
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        super.initialize(location, resources);

        // Initialize panel as a whole
        titleLabel.setText(dialogTitle);
        otpMessageLabel.setText(otpMessage);
        otpMessageLabelExtra.setText(otpMessageExtra);

        // Labels for the buttons
        closeButton.setText(Internationalizer.getInstance().retrieveValue("gINIclose"));
        resendButton.setText(Internationalizer.getInstance().retrieveValue("gINIresend"));

        // The resend link is only ever switched on here; with no resend supplier its visibility
        // stays as the FXML set it.
        if (resendQueryProvider != null) {
            resendButton.setVisible(true);
        }

        submitButton.setText(Internationalizer.getInstance().retrieveValue("INIsubmit"));
        // Submit starts disabled, and the first listener below enables it only while the field
        // holds text, so an empty PIN is never sent.
        submitButton.setDisable(true);

        errorOtpMessageLabel.setVisible(false);

        otpValue.textProperty().addListener((observable, oldVal, newVal) -> submitButton.setDisable(newVal.isEmpty()));
        // Input longer than 10 characters is rolled back to the previous text; for example, typing
        // an eleventh digit after "1234567890" leaves "1234567890".
        otpValue.textProperty().addListener(new TextFieldCorrector(text -> StringUtils.length(text) <= 10));
    }

    private void requestOTP() {
        // The supplier is asked again on each resend, and its result is passed to the flow
        // controller cast to TransferObject.
        runAction(() -> FlowFactory.getInstance().getFlowController().getTO("RequestToken", (TransferObject) resendQueryProvider.get()));
    }

    @FXML
    public void resend(ActionEvent event) {
        // The link is disabled around the request and enabled again once requestOTP returns.
        resendButton.setDisable(true);
        requestOTP();
        resendButton.setDisable(false);
    }

    private boolean isOTPValid() {

        // The result of runAction is read as an Optional and its value is cast to BooleanTO, so an
        // empty result or a null value counts as an invalid PIN.
        return runAction(() -> FlowFactory.getInstance().getFlowController().getTO("ValidateToken",
                (TransferObject) otpValidationQueryProvider.apply(otpValue.getText())))
                .map(BooleanTO.class::cast)
                .map(BooleanTO::getValue)
                .orElse(false);
    }

    @FXML
    public void submitOTP(ActionEvent event) {

        // On success the dialog is disposed before the success action is queued, so the action
        // runs after the popup is gone.
        if (isOTPValid()) {
            setVisible(false);
            dispose();
            SwingUtilities.invokeLater(successAction);
        } else {
            failedCounter++;
            // On the third failure this shows the retry message, disables submit, resend and the
            // field, and clears the field; with all three disabled, no further submit can reach
            // this branch.
            if (failedCounter == 3) {
                errorOtpMessageLabel.setText(Internationalizer.getInstance().retrieveValue("gERRInvalidOTPRetry"));
                errorOtpMessageLabel.setVisible(true);
                submitButton.setDisable(true);
                resendButton.setDisable(true);
                otpValue.clear();
                otpValue.setDisable(true);

            } else {
                // The first and second failures clear the field, which disables submit again
                // through the text listener, and show the caller's error message.
                otpValue.clear();
                errorOtpMessageLabel.setText(errorOtpMessage);
                errorOtpMessageLabel.setVisible(true);
            }
        }
    }

    @FXML
    public void closeDialog() {
        // Hiding and disposing are queued on the Swing event thread instead of being done directly
        // in the handler.
        SwingUtilities.invokeLater(() -> {
            setVisible(false);
            dispose();
        });
    }

    static OTPValidationFxPopupBuilder builder() {
        return new OTPValidationFxPopupBuilder();
    }

    /**
     * Collects the popup's callbacks and texts; every setter except parent is package-private, and
     * any value left unset stays null in the popup.
     */
    public static class OTPValidationFxPopupBuilder {

        private Runnable successAction;

        private Supplier<TokenRequestTO> resendQueryProvider;

        private Function<String, TokenValidationTO> otpValidationQueryProvider;

        private String dialogTitle;

        private String otpMessage;

        private String otpMessageExtra;

        private String errorOtpMessage;

        private JDialog parent;

        OTPValidationFxPopupBuilder successAction(Runnable successAction) {
            this.successAction = successAction;
            return this;
        }

        OTPValidationFxPopupBuilder resendQueryProvider(Supplier<TokenRequestTO> resendQueryProvider) {
            this.resendQueryProvider = resendQueryProvider;
            return this;
        }

        OTPValidationFxPopupBuilder otpValidationQueryProvider(Function<String, TokenValidationTO> otpValidationQueryProvider) {
            this.otpValidationQueryProvider = otpValidationQueryProvider;
            return this;
        }

        OTPValidationFxPopupBuilder dialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
            return this;
        }

        OTPValidationFxPopupBuilder otpMessage(String otpMessage) {
            this.otpMessage = otpMessage;
            return this;
        }

        OTPValidationFxPopupBuilder otpMessageExtra(String otpMessageExtra) {
            this.otpMessageExtra = otpMessageExtra;
            return this;
        }

        OTPValidationFxPopupBuilder errorOtpMessage(String errorOtpMessage) {
            this.errorOtpMessage = errorOtpMessage;
            return this;
        }

        public OTPValidationFxPopupBuilder parent(JDialog parent) {
            this.parent = parent;
            return this;
        }

        /**
         * With no parent, the dialog is owned by JOptionPane's root frame; otherwise it is owned
         * by the given dialog. Either way the returned popup is already visible.
         */
        public OTPValidationFxPopup build() {
            if (parent == null) {
                return new OTPValidationFxPopup(this);
            } else {
                return new OTPValidationFxPopup(this, parent);
            }
        }
    }

}
