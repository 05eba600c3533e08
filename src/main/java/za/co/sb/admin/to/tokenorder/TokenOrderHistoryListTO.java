/*
 * Wraps a list of status entries that starts empty, so the getter returns an empty list rather
 * than null until setTokenOrderHistoryList replaces it.
 */
package za.co.sb.admin.to.tokenorder;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * The statuses a token order took, oldest first.
 */
public class TokenOrderHistoryListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * The getter hands out this list itself, so callers may add to it in place.
     */
    private List<TokenOrderHistoryTO> tokenOrderHistoryList = new ArrayList<TokenOrderHistoryTO>();

    public List<TokenOrderHistoryTO> getTokenOrderHistoryList() {
        return tokenOrderHistoryList;
    }

    public void setTokenOrderHistoryList(List<TokenOrderHistoryTO> tokenOrderHistoryList) {
        this.tokenOrderHistoryList = tokenOrderHistoryList;
    }
}
