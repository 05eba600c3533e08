/*
 * Describes one currency's rate row with bean getters and setters. Every value, the rates
 * included, is a String, so this class does no parsing, arithmetic or rounding.
 */
package za.co.sb.admin.currencyrates.cva.to;

import za.co.sb.core.to.TransferObject;

/**
 * The rate of one currency against its group's reference currency; notation DIRECT quotes the currency first.
 */
public class CurrencyRatesTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String currency;
    private String currencyName;
    /**
     * Free text; this class does not check it against DIRECT or any other value.
     */
    private String notation;
    private String unit;
    /**
     * Rates are kept as the text they arrived as, so their number format is whatever the code that
     * sets them chose.
     */
    private String spotRate;
    private String buyRate;
    private String sellRate;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getNotation() {
        return notation;
    }

    public void setNotation(String notation) {
        this.notation = notation;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSpotRate() {
        return spotRate;
    }

    public void setSpotRate(String spotRate) {
        this.spotRate = spotRate;
    }

    public String getBuyRate() {
        return buyRate;
    }

    public void setBuyRate(String buyRate) {
        this.buyRate = buyRate;
    }

    public String getSellRate() {
        return sellRate;
    }

    public void setSellRate(String sellRate) {
        this.sellRate = sellRate;
    }
}
