/*
 * Names one kind of historical data by key and name, and lists the report types it offers as plain
 * strings.
 */
package za.co.sb.admin.to.archiving;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * A kind of historical data that can be requested, with its report types.
 */
public class HistoricalDataTypeTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * The value that HistoricalDataRequestTO and the list query carry as historicalDataTypeKey.
     */
    private Long key;
    private String name;
    /**
     * Starts as an empty list, so a type with no report types gives an empty list rather than
     * null.
     */
    private List<String> reportTypes = new ArrayList<String>();

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getReportTypes() {
        return reportTypes;
    }

    public void setReportTypes(List<String> reportTypes) {
        this.reportTypes = reportTypes;
    }
}
