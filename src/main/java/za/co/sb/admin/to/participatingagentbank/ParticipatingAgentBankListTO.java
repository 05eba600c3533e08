/*
 * Returns the participating agent banks found, as ParticipatingAgentBankTO rows.
 */
package za.co.sb.admin.to.participatingagentbank;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The participating agent banks found.
 */
public class ParticipatingAgentBankListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Final and filled through either getter. Both return this same live list, so a bank added
     * through one is seen through the other.
     */
    private final List<ParticipatingAgentBankTO> bankList = new ArrayList<ParticipatingAgentBankTO>();

    public List<ParticipatingAgentBankTO> getBankList() {
        return bankList;
    }

    /** The same list as getBankList. */
    public List<ParticipatingAgentBankTO> getBanks() {
        // Returns the field itself and not a copy, exactly as getBankList does.
        return bankList;
    }
}
