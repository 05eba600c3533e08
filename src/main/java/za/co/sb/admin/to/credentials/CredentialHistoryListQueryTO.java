/*
 * Gathers the filters of a credential history search on top of ListQueryTransferObject as one
 * mutable bean.
 */
package za.co.sb.admin.to.credentials;

import java.util.Date;
import za.co.sb.core.to.ListQueryTransferObject;

/**
 * Filters of a person's credential history: credential, state, a date range and a text in the description.
 */
public class CredentialHistoryListQueryTO extends ListQueryTransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed and nullable, whereas personKey is a primitive that reads 0 until it is set.
     */
    private Long entityKey;
    private long personKey;
    /**
     * String filters stay null when unset, and this class does no trimming or matching itself.
     */
    private String credential;
    private String state;
    private String searchText;
    /**
     * Both bounds are nullable and set independently, and this class does not compare them. The
     * same Date objects are kept and returned, so changing one elsewhere changes the query.
     */
    private Date fromDate;
    private Date toDate;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public long getPersonKey() {
        return personKey;
    }

    public void setPersonKey(long personKey) {
        this.personKey = personKey;
    }

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
}
