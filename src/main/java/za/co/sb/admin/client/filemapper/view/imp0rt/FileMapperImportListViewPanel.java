/*
 * Lists the customer's import templates through the shared list panel and keeps the update
 * permission for callers to read through getUpdateFap.
 */
package za.co.sb.admin.client.filemapper.view.imp0rt;

import za.co.sb.admin.client.filemapper.view.FileMapperListViewPanel;

/** The customer's import templates. */
public class FileMapperImportListViewPanel extends FileMapperListViewPanel {
    private static final long serialVersionUID = 1L;

    private final String updateFap;

    /** @param updateFap the permission that lets a user update a template */
    public FileMapperImportListViewPanel(String updateFap) {
        super("I", "INIfileMapperImportTemplates");
        this.updateFap = updateFap;
    }

    public String getUpdateFap() {
        return updateFap;
    }
}
