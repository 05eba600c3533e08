/*
 * Carries three independent lists of token orders plus a bank code. None of them is filled here,
 * and all start null.
 */
package za.co.sb.admin.to.tokenorder;

import java.util.List;
import za.co.sb.core.to.ListTransferObject;

/**
 * The token orders a person is linked to (no list when there are none); or the token orders a
 * search found, and those picked from them to print or export, with the bank's BIC on a print.
 */
public class TokenOrderListTO implements ListTransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Not initialised, so getList returns null until set; callers check for null before iterating.
     */
    private List<TokenOrderHistoryDetailedTO> list;

    public List<TokenOrderHistoryDetailedTO> getList() {
        return list;
    }

    public void setList(List<TokenOrderHistoryDetailedTO> list) {
        this.list = list;
    }

    /**
     * Two lists of the same element type with no link between them: setting one leaves the other
     * as it was.
     */
    private List<TokenOrderTO> tokenOrders;
    private List<TokenOrderTO> tokenOrderList;
    private String bicCode;

    public List<TokenOrderTO> getTokenOrders() {
        return tokenOrders;
    }

    public void setTokenOrders(List<TokenOrderTO> tokenOrders) {
        this.tokenOrders = tokenOrders;
    }

    public List<TokenOrderTO> getTokenOrderList() {
        return tokenOrderList;
    }

    public void setTokenOrderList(List<TokenOrderTO> tokenOrderList) {
        this.tokenOrderList = tokenOrderList;
    }

    public String getBicCode() {
        return bicCode;
    }

    public void setBicCode(String bicCode) {
        this.bicCode = bicCode;
    }
}
