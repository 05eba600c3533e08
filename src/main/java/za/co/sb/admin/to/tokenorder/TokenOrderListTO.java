package za.co.sb.admin.to.tokenorder;

import java.util.List;
import za.co.sb.core.to.ListTransferObject;

/**
 * The token orders a person is linked to; no list when there are none.
 */
public class TokenOrderListTO implements ListTransferObject {
    private static final long serialVersionUID = 1L;
    private List<TokenOrderHistoryDetailedTO> list;

    public List<TokenOrderHistoryDetailedTO> getList() {
        return list;
    }

    public void setList(List<TokenOrderHistoryDetailedTO> list) {
        this.list = list;
    }
}
