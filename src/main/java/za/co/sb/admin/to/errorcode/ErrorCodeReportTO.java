/*
 * Bundles error codes with the three search values that found them, for export and print.
 */
package za.co.sb.admin.to.errorcode;

import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The listed error codes with the search values they were found by, for export and print.
 */
public class ErrorCodeReportTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Unlike ErrorCodeListTO, not initialised, so it is null until setErrorCodes is called and
     * must be checked before iterating.
     */
    private List<ErrorCodeTO> errorCodes;
    /**
     * The three search strings only echo what was searched; nothing here filters errorCodes by
     * them.
     */
    private String errorCodeSearch;
    private String errorDescrSearch;
    private String statusSearch;

    public List<ErrorCodeTO> getErrorCodes() {
        return errorCodes;
    }

    public void setErrorCodes(List<ErrorCodeTO> errorCodes) {
        this.errorCodes = errorCodes;
    }

    public String getErrorCodeSearch() {
        return errorCodeSearch;
    }

    public void setErrorCodeSearch(String errorCodeSearch) {
        this.errorCodeSearch = errorCodeSearch;
    }

    public String getErrorDescrSearch() {
        return errorDescrSearch;
    }

    public void setErrorDescrSearch(String errorDescrSearch) {
        this.errorDescrSearch = errorDescrSearch;
    }

    public String getStatusSearch() {
        return statusSearch;
    }

    public void setStatusSearch(String statusSearch) {
        this.statusSearch = statusSearch;
    }
}
