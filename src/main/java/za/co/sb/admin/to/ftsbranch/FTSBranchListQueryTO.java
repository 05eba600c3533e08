/*
 * Carries no fields, so sending an instance is itself the whole request for the branch list.
 */
package za.co.sb.admin.to.ftsbranch;

import za.co.sb.core.to.TransferObject;

/**
 * Asks for the FTS branches of the signed-in customer's country.
 */
public class FTSBranchListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
}
