// Stand-in for the bank framework's list of the languages a customer may choose: each a locale string and its name.
package za.co.sb.core.reference.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.common.to.ValueDisplayTextTO;
import za.co.sb.core.to.TransferObject;

public class AvailableLanguageListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private final List<ValueDisplayTextTO> availableLanguages = new ArrayList<ValueDisplayTextTO>();

    public List<ValueDisplayTextTO> getAvailableLanguages() {
        return availableLanguages;
    }
}
