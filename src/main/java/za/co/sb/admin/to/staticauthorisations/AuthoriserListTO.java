/*
 * Wraps a list of authorisers for transport. The list starts as an empty ArrayList, so
 * getAuthoriserList returns null only after setAuthoriserList(null).
 */
package za.co.sb.admin.to.staticauthorisations;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * The users who may authorise an event; the list holds AuthoriserTOs.
 */
public class AuthoriserListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * This is a raw List, so nothing checks the element type. Readers must cast each element
     * themselves.
     */
    private List authoriserList = new ArrayList();

    public List getAuthoriserList() {
        return authoriserList;
    }

    public void setAuthoriserList(List authoriserList) {
        this.authoriserList = authoriserList;
    }
}
