/*
 * Carries a single list of code and display-text pairs, and implements ListTransferObject so it
 * can go wherever that interface is expected. The list stays null until setList is called.
 */
package za.co.sb.admin.to.person;

import java.util.List;
import za.co.sb.core.common.to.ValueDisplayTextTO;
import za.co.sb.core.to.ListTransferObject;

/**
 * A reference list of the user screens (identification types, languages): codes with the text shown for each.
 */
public class UserReferenceListTO implements ListTransferObject {
    private static final long serialVersionUID = 1L;
    private List<ValueDisplayTextTO> list;

    public List<ValueDisplayTextTO> getList() {
        return list;
    }

    public void setList(List<ValueDisplayTextTO> list) {
        this.list = list;
    }
}
