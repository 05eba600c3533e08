/*
 * Rolls a string property back to its previous text whenever the new text fails the given
 * predicate; OTPValidationFxPopup uses it to cap the PIN field at 10 characters.
 */
package za.co.sb.admin.client.cva.dashboard.messagealerts;

import java.util.function.Predicate;

import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import org.apache.commons.lang.ObjectUtils;

public class TextFieldCorrector implements ChangeListener<String> {

    private String previousValue;
    private final Predicate<String> validator;

    public TextFieldCorrector(Predicate<String> validator) {
        this.validator = validator;
    }

    @Override
    public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
        // Rolling back fires this listener again with the restored text. If that text passes,
        // previousValue resets to null; if it fails, the notEqual check stops a loop of rollbacks.
        if (!validator.test(newValue) && ObjectUtils.notEqual(previousValue, newValue)) {
            previousValue = oldValue;
            ((StringProperty) observable).setValue(previousValue);
        } else {
            previousValue = null;
        }
    }
}
