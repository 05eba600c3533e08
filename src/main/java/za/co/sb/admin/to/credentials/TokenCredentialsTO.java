package za.co.sb.admin.to.credentials;

import java.util.Date;
import za.co.sb.core.to.TransferObject;

/**
 * A person's token credential: its key, state, endorsement and when it was last used and changed.
 */
public class TokenCredentialsTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long entityKey;
    private String state;
    private String action;
    private String authoriseStatus;
    private Date lastLoginTime;
    private Date lastStateChangeTime;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAuthoriseStatus() {
        return authoriseStatus;
    }

    public void setAuthoriseStatus(String authoriseStatus) {
        this.authoriseStatus = authoriseStatus;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public Date getLastStateChangeTime() {
        return lastStateChangeTime;
    }

    public void setLastStateChangeTime(Date lastStateChangeTime) {
        this.lastStateChangeTime = lastStateChangeTime;
    }
}
