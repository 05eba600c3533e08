// Stand-in for the bank framework's credential limits: how often a token may be re-synced, how long and how often a backup may be used.
package za.co.sb.core.authentication.to;

public final class CredentialConstantsTO {
    public static final Integer MAX_RESYNC_COUNTER = Integer.valueOf(3);
    public static final Integer MAX_BACKUP_TEMP_COUNTER = Integer.valueOf(10);
    public static final Integer MAX_BACKUP_RE_ISSUE_COUNTER = Integer.valueOf(50);
    public static final Integer MAX_BACKUP_RE_ISSUE_EXTN_COUNTER = Integer.valueOf(2);
    /** Days a temporary backup lasts. */
    public static final Integer BACKUP_TEMP_EXPIRY_PERIOD = Integer.valueOf(3);
    /** Days a re-issued backup lasts. */
    public static final Integer BACKUP_RE_ISSUE_EXPIRY_PERIOD = Integer.valueOf(30);

    private CredentialConstantsTO() {
    }
}
