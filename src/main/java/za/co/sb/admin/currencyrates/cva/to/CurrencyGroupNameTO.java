/*
 * Describes one currency group for the rate screens. Its bean getters and setters expose a key,
 * names, an update time and three flags, and toString gives the group's name.
 */
package za.co.sb.admin.currencyrates.cva.to;

import za.co.sb.core.to.TransferObject;

/**
 * A currency group: its name, reference currency, last update (milliseconds) and which rates it quotes.
 */
public class CurrencyGroupNameTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * A boxed Long, so null when no key has been set.
     */
    private Long entityKey;
    private String currencyGroupName;
    private String referenceCurrency;
    /**
     * A boxed Long, so a group with no update time reads as null rather than 0.
     */
    private Long lastUpdatedDateTime;
    /**
     * Each rate flag is a boxed Boolean with three states: true, false and null when the sender
     * never set it. A check such as Boolean.TRUE.equals(flag) treats null as false.
     */
    private Boolean spotRate;
    private Boolean buyRate;
    private Boolean sellRate;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public String getCurrencyGroupName() {
        return currencyGroupName;
    }

    public void setCurrencyGroupName(String currencyGroupName) {
        this.currencyGroupName = currencyGroupName;
    }

    public String getReferenceCurrency() {
        return referenceCurrency;
    }

    public void setReferenceCurrency(String referenceCurrency) {
        this.referenceCurrency = referenceCurrency;
    }

    public Long getLastUpdatedDateTime() {
        return lastUpdatedDateTime;
    }

    public void setLastUpdatedDateTime(Long lastUpdatedDateTime) {
        this.lastUpdatedDateTime = lastUpdatedDateTime;
    }

    public Boolean getSpotRate() {
        return spotRate;
    }

    public void setSpotRate(Boolean spotRate) {
        this.spotRate = spotRate;
    }

    public Boolean getBuyRate() {
        return buyRate;
    }

    public void setBuyRate(Boolean buyRate) {
        this.buyRate = buyRate;
    }

    public Boolean getSellRate() {
        return sellRate;
    }

    public void setSellRate(Boolean sellRate) {
        this.sellRate = sellRate;
    }

    /** The combo box shows the group by its name. */
    public String toString() {
        // Returns null while no name is set, so anything showing the object then gets no text.
        return currencyGroupName;
    }
}
