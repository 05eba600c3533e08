/*
 * Returns the persons found as PersonTO entries; unlike the other list holders, the list stays
 * null until setList is called.
 */
package za.co.sb.admin.to.person;

import java.util.List;
import za.co.sb.core.to.ListTransferObject;

/**
 * The persons a person list query found.
 */
public class PersonListTO implements ListTransferObject {
    private static final long serialVersionUID = 1L;
    private List<PersonTO> list;

    public List<PersonTO> getList() {
        return list;
    }

    public void setList(List<PersonTO> list) {
        this.list = list;
    }
}
