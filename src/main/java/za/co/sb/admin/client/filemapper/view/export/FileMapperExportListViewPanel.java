/*
 * Lists the customer's export templates through the shared list panel and, before each list fetch,
 * loads the export functions. getFunctions returns those functions, or null until
 * fetchInitializationData has run.
 */
package za.co.sb.admin.client.filemapper.view.export;

import za.co.sb.admin.client.filemapper.view.FileMapperListViewPanel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.filemapper.to.FileMapperExportFunctionListTO;

/** The customer's export templates; fetching them also fetches the export functions a template can serve. */
public class FileMapperExportListViewPanel extends FileMapperListViewPanel {
    private static final long serialVersionUID = 1L;

    private FileMapperExportFunctionListTO functions;

    public FileMapperExportListViewPanel() {
        super("E", "INIfileMapperExportTemplates");
    }

    @Override
    public Object fetchInitializationData(Long customerKey) {
        // Fetched first, with no query, and kept in a field, so the functions are ready when the
        // template list comes back.
        functions = (FileMapperExportFunctionListTO) FlowFactory.getInstance().getFlowController()
                .getTO("FileMapperExportFunctions", null);
        return super.fetchInitializationData(customerKey);
    }

    public FileMapperExportFunctionListTO getFunctions() {
        return functions;
    }
}
