/*
 * Builds a grid row from singleFieldPanel.fxml, with itself as root and controller, that shows one
 * contact value and lets the user confirm or update it through a one-time PIN. The value is either
 * an email address or a mobile number with a country code combo. Callers set the validator, type,
 * OTP popup provider and title key, then call setState and setInitialValueAndSetupValueListener;
 * the confirm and update buttons rely on these. A valid value opens the popup on the Swing thread.
 * Its success callback runs back on the JavaFX thread, locks the inputs and ticks the matching
 * check box. The "Old" flags keep the state given to setState, so callers can tell earlier
 * confirmations from ones made in this session.
 */
package za.co.sb.admin.client.cva.dashboard.messagealerts;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.ObjectUtils;

import za.co.sb.core.authentication.to.TokenType;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.internationalizer.Internationalizer;

public class SingleFieldPanel extends GridPane implements Initializable {
    private static final String SINGLE_FIELD_PANEL_FXML = "singleFieldPanel.fxml";

    private String labelKey;

    @FXML
    private Label label;

    private String example;

    @FXML
    private Label labelExample;

    @FXML
    private Label labelNote;

    @FXML
    private Button confirmButton;

    /**
     * Holds the state given by setState, whereas confirmed.isSelected() can also become true
     * through an OTP success in this session; the getter pairs below use both to tell the two
     * apart.
     */
    private boolean confirmedOld;

    @FXML
    private CheckBox confirmed;

    private boolean updatedOld;

    @FXML
    private Button updateButton;

    @FXML
    private CheckBox updated;

    @FXML
    private TextField value;

    private String errorKey;
    private String countryCodeErrorKey;

    @FXML
    private Label labelError;

    @FXML
    private Label labelErrorForCountryCode;

    private Predicate<String> validator;

    private String otpPopupTitleKey;

    @FXML
    private ComboBox<String> countryCode;

    @FXML
    private Label countryCodeLabel;

    private String labelCountryCodeKey;

    /**
     * Compared as a string with TokenType.EMAIL: for EMAIL the typed text is sent, and for any
     * other value the mobile number with its country code prefix is sent.
     */
    private String type;

    private OtpPopupProvider otpPopupProvider;

    /**
     * Used by getMobileNoWithCountryCode to turn the selected combo item into the prefix placed
     * before the number.
     */
    private Map<String, List<String>> countryCodeMap = new HashMap<>();

    /**
     * Because the panel is its own controller, load() calls initialize, so the injected controls
     * are ready once the constructor returns. A failed load becomes a TanzaniteRuntimeException
     * naming the FXML file.
     */
    public SingleFieldPanel() {
        FXMLLoader loader = new FXMLLoader(getClass().getResource(SINGLE_FIELD_PANEL_FXML));
        loader.setRoot(this);
        loader.setController(this);
        try {
            loader.load();
        } catch (IOException exc) {
            throw new TanzaniteRuntimeException("ERRunableToLoadClass", new String[]{SINGLE_FIELD_PANEL_FXML}, exc);
        }
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Both check boxes start hidden, unticked and disabled so the user cannot tick them; only
        // the OTP success callbacks or setState show them.
        confirmButton.setText(Internationalizer.getInstance().retrieveValue("INIconfirm"));
        confirmed.setDisable(true);
        confirmButton.setDisable(false);
        confirmed.setSelected(false);
        confirmed.setVisible(false);
        updateButton.setText(Internationalizer.getInstance().retrieveValue("INIupdate"));
        updated.setDisable(true);
        updateButton.setDisable(false);
        updated.setSelected(false);
        updated.setVisible(false);

        // The error label is hidden and the value validated on the JavaFX thread. The OTP popup, a
        // Swing dialog, is built on the Swing thread, and its success callback comes back to the
        // JavaFX thread.
        confirmButton.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> {
            labelError.setVisible(false);
            // validator and otpPopupProvider must be set before the first click. An invalid value
            // shows labelError only for the EMAIL type; for other types nothing is shown here.
            if (validator.test(value.getText())) {
                // sendTo is fixed at click time, before the popup opens, so later edits do not
                // change where the PIN goes.
                String sendTo = (TokenType.EMAIL.toString().equals(type)) ? value.getText() : getMobileNoWithCountryCode();
                // On success this locks the value, the combo and both buttons and shows the ticked
                // confirmed box. The popup title is otpPopupTitleKey's text filled with the
                // localised confirm label.
                SwingUtilities.invokeLater(() -> otpPopupProvider.get(() -> Platform.runLater(() -> {
                    value.setDisable(true);
                    countryCode.setDisable(true);
                    updateButton.setDisable(true);
                    confirmButton.setDisable(true);
                    confirmed.setVisible(true);
                    confirmed.setSelected(true);
                }), Internationalizer.getInstance().retrieveValue(otpPopupTitleKey, new String[]{Internationalizer.getInstance().retrieveValue("INIconfirm")}),
                        sendTo));
            } else if (TokenType.EMAIL.toString().equals(type)) {
                labelError.setVisible(true);
            }
        });

        updateButton.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> {
            labelError.setVisible(false);
            // Follows the same flow as confirm, except that success ticks the updated box and the
            // title uses the localised update label.
            if (validator.test(value.getText())) {
                String sendTo = (TokenType.EMAIL.toString().equals(type)) ? value.getText() : getMobileNoWithCountryCode();
                SwingUtilities.invokeLater(() -> otpPopupProvider.get(() -> Platform.runLater(() -> {
                    value.setDisable(true);
                    countryCode.setDisable(true);
                    confirmButton.setDisable(true);
                    updateButton.setDisable(true);
                    updated.setVisible(true);
                    updated.setSelected(true);
                }), Internationalizer.getInstance().retrieveValue(otpPopupTitleKey, new String[]{Internationalizer.getInstance().retrieveValue("INIupdate")}),
                        sendTo));
            } else if (TokenType.EMAIL.toString().equals(type)) {
                labelError.setVisible(true);
            }
        });
    }

    /**
     * Joins the prefix and number with no separator. The prefix is the key found in the country
     * code map for the trimmed selection, or the trimmed selection itself when the lookup gives
     * null. An item must be selected; for example, selection " +27 " with no key found and text
     * "821234567" gives "+27821234567".
     */
    private String getMobileNoWithCountryCode() {
        StringBuilder mobileNoWithCode = new StringBuilder();
        String countryISDCode = CheckUserDetailsFxPopup
                .getKeyFromValue(getCountryCodeMap(), countryCode.getSelectionModel().getSelectedItem().trim());
        mobileNoWithCode.append(countryISDCode != null ? countryISDCode : countryCode.getSelectionModel().getSelectedItem().trim());
        mobileNoWithCode.append(value.getText());
        return mobileNoWithCode.toString();
    }

    public TextField getValue() {
        return value;
    }

    public boolean isConfirmed() {
        return confirmedOld || confirmed.isSelected();
    }

    /**
     * True only for a tick made while the saved state was unconfirmed, which here can only come
     * from an OTP success in this panel.
     */
    public boolean isConfirmedInCurrentSession() {
        return !confirmedOld && confirmed.isSelected();
    }

    public boolean isUpdated() {
        return updatedOld || updated.isSelected();
    }

    public boolean isUpdatedInCurrentSession() {
        return !updatedOld && updated.isSelected();
    }

    public void setValidator(Predicate<String> validator) {
        this.validator = validator;
    }

    /**
     * For MOBILE, a stored value holding '-' is split at its last '-': "27-821234567" puts
     * "821234567" in the field and selects "27". Values without '-', and all other types, go into
     * the field as they are. Each call adds further listeners, so it is meant to be called once.
     */
    public void setInitialValueAndSetupValueListener(String oldValue, TokenType tokenType) {
        if (TokenType.MOBILE.toString().equals(tokenType.toString())) {
            if (oldValue.contains("-")) {
                value.setText(getMobileNumber(oldValue));
                countryCode.setValue(getISDCode(oldValue));
                // Each mouse click on the combo removes the stored code from its items if present;
                // since the items wrap the caller's list, the removal reaches that list too.
                countryCode.setOnMouseClicked(event -> {
                    if (countryCode.getItems().contains(getISDCode(oldValue))) {
                        countryCode.getItems().remove(getISDCode(oldValue));
                    }
                });
            } else {
                value.setText(oldValue);
            }
            // Every real change of the selected code enables update and disables confirm. Changing
            // back to the stored code does not undo this, because only the old and new items of
            // each change are compared.
            countryCode.valueProperty().addListener((observable, oldItem, newItem) -> {
                boolean changed = ObjectUtils.notEqual(oldItem, newItem);
                updateButton.setDisable(!changed);
                confirmButton.setDisable(changed);
            });
        } else {
            value.setText(oldValue);
        }

        // Adds type-ahead to the combo: a letter key moves to the next item starting with that
        // letter through jumpTo, and other keys leave the selection alone.
        countryCode.setOnKeyReleased(new EventHandler<KeyEvent>() {

            @Override
            public void handle(KeyEvent event) {

                String s = jumpTo(event.getText(), countryCode.getValue(), countryCode.getItems());

                if (s != null) {

                    // select this item from drop down
                    countryCode.setValue(s);
                }
            }
        });
        value.textProperty().addListener((observable, oldVal, newVal) -> {
            // Compares the text with oldValue exactly as passed in, not with the previous text, so
            // typing the original text back disables update and enables confirm again.
            boolean changed = ObjectUtils.notEqual(oldValue, value.getText());
            updateButton.setDisable(!changed);
            confirmButton.setDisable(changed);
        });
    }

    /**
     * Returns the first item starting with the letter that comes after the current selection,
     * wrapping round by calling itself with no selection. With items Kenya, Korea, Malawi and key
     * "k": from Kenya it gives Korea, and from Korea or Malawi it wraps to Kenya. It returns null
     * when the key is not a single letter A-Z or no item starts with it. The recursion ends
     * because, with no selection, the first match returns.
     */
    private String jumpTo(String keyPressed, String currentlySelected, List<String> items) {
        String key = keyPressed.toUpperCase();
        if (key.matches("^[A-Z]$")) {
            boolean letterFound = false;
            boolean foundCurrent = currentlySelected == null;
            for (String s : items) {
                if (s.toUpperCase().startsWith(key)) {
                    letterFound = true;
                    if (foundCurrent) {
                        return s;
                    }
                    // foundCurrent is only updated on matching items, so a selection that does not
                    // start with the letter is never found and the search wraps to the first
                    // match.
                    foundCurrent = s.equals(currentlySelected);
                }
            }
            if (letterFound) {
                return jumpTo(keyPressed, null, items);
            }
        }
        return null;
    }

    public void setOtpPopupProvider(OtpPopupProvider otpPopupProvider) {
        this.otpPopupProvider = otpPopupProvider;
    }

    public void setLabelKey(String labelKey) {
        this.labelKey = labelKey;
        label.setText(Internationalizer.getInstance().retrieveValue(labelKey));
    }

    public String getLabelKey() {
        return labelKey;
    }

    public void setLabelCountryCodeKey(String labelCountryCodeKey) {
        this.labelCountryCodeKey = labelCountryCodeKey;
        countryCodeLabel.setText(Internationalizer.getInstance().retrieveValue(labelCountryCodeKey));
    }

    public String getLabelCountryCodeKey() {
        return labelCountryCodeKey;
    }

    public void setExample(String example) {
        this.example = example;
        labelExample.setText(Internationalizer.getInstance().retrieveValue("INIexample") + " " + example);
    }

    public String getExample() {
        return example;
    }

    public void setErrorKey(String errorKey) {
        this.errorKey = errorKey;
        labelError.setText(Internationalizer.getInstance().retrieveValue(errorKey));
    }

    public String getErrorKey() {
        return errorKey;
    }

    public void setCountryCodeErrorKey(String countryCodeErrorKey) {
        this.countryCodeErrorKey = countryCodeErrorKey;
        labelErrorForCountryCode.setText(Internationalizer.getInstance().retrieveValue(countryCodeErrorKey));
    }

    public String getCountryCodeErrorKey() {
        return countryCodeErrorKey;
    }

    /**
     * Loads a saved state. Confirm is disabled when either flag is set, update stays disabled
     * until an edit enables it, and the value and combo are locked when either flag is set. Each
     * check box is shown only when its flag is true.
     */
    public void setState(boolean confirmed, boolean updated) {
        this.confirmedOld = confirmed;
        this.confirmButton.setDisable(confirmed || updated);
        this.confirmed.setSelected(confirmed);
        this.confirmed.setVisible(confirmed);

        this.updatedOld = updated;
        this.updateButton.setDisable(true);
        this.updated.setSelected(updated);
        this.updated.setVisible(updated);

        this.value.setDisable(confirmed || updated);
        this.countryCode.setDisable(confirmed || updated);
    }

    public String getOtpPopupTitleKey() {
        return otpPopupTitleKey;
    }

    public void setOtpPopupTitleKey(String otpPopupTitleKey) {
        this.otpPopupTitleKey = otpPopupTitleKey;
    }

    public void setCountryCodeList(List<String> countryCodeList) {
        // FXCollections.observableList wraps the given list rather than copying it, so removals
        // made by the combo's click handler change the caller's list.
        countryCode.setItems(FXCollections.observableList(countryCodeList));
    }

    public ComboBox<String> getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(ComboBox<String> countryCode) {
        // Only replaces the field: lambdas that read countryCode later use the new combo, while
        // handlers already attached stay on the old one. The new combo is not placed in this pane.
        this.countryCode = countryCode;
    }

    public void setCountryCodeVisible(boolean value) {
        countryCode.setVisible(value);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, List<String>> getCountryCodeMap() {
        return countryCodeMap;
    }

    public void setCountryCodeMap(Map<String, List<String>> countryCodeMap) {
        this.countryCodeMap = countryCodeMap;
    }

    private String getISDCode(String mobileNoWithCountryCode) {
        // Returns everything before the last '-', so "1-868-5551234" gives "1-868"; callers pass
        // only values holding '-'.
        return mobileNoWithCountryCode.substring(0, mobileNoWithCountryCode.lastIndexOf('-'));
    }

    private String getMobileNumber(String mobileNoWithCountryCode) {
        // Returns everything after the last '-', so "1-868-5551234" gives "5551234".
        return mobileNoWithCountryCode.substring(mobileNoWithCountryCode.lastIndexOf('-') + 1);
    }

    public void changeEmailTextFieldAlignment() {
        // Moves the field to column 1 spanning two columns; the column layout comes from
        // singleFieldPanel.fxml.
        GridPane.setColumnIndex(value, 1);
        GridPane.setColumnSpan(value, 2);
    }

    public Label getLabelError() {
        return labelError;
    }

    public Label getLabelErrorForCountryCode() {
        return labelErrorForCountryCode;
    }

    @FunctionalInterface
    public interface OtpPopupProvider {
        /**
         * Called on the Swing thread with the callback to run on success, the localised title, and
         * the email address or prefixed mobile number; this panel does not use the returned popup.
         */
        OTPValidationFxPopup get(Runnable successAction, String title, String contact);
    }
}
