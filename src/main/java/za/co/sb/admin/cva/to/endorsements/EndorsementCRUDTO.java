/*
 * Names one endorsement event by its key and entity type and carries the action to apply to it. A
 * reason goes with it when the action is a decline. All other state comes from AbstractCRUDTO.
 */
package za.co.sb.admin.cva.to.endorsements;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * An endorse or decline of one endorsement event; action is "endorse" or "decline".
 */
public class EndorsementCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    /**
     * This is a Long, so a request without an event key carries null rather than 0.
     */
    private Long endorsementEventKey;
    private String endorsementEventEntityType;
    private String action;
    /**
     * Nothing here requires this field for a decline or clears it for an endorse.
     */
    private String declineReason;

    public Long getEndorsementEventKey() {
        return endorsementEventKey;
    }

    public void setEndorsementEventKey(Long endorsementEventKey) {
        this.endorsementEventKey = endorsementEventKey;
    }

    public String getEndorsementEventEntityType() {
        return endorsementEventEntityType;
    }

    public void setEndorsementEventEntityType(String endorsementEventEntityType) {
        this.endorsementEventEntityType = endorsementEventEntityType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDeclineReason() {
        return declineReason;
    }

    public void setDeclineReason(String declineReason) {
        this.declineReason = declineReason;
    }
}
