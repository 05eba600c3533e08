package za.co.sb.admin.to.credentials;


/**
 * A change of a person's credential with who made it.
 */
public class CredentialHistoryFullTO extends CredentialHistoryTO {
    private static final long serialVersionUID = 1L;
    private String changedBy;

    public String getChangedBy() {
        return changedBy;
    }

    public void setChangedBy(String changedBy) {
        this.changedBy = changedBy;
    }
}
