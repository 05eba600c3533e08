/*
 * Supplies the shared file mapper list screen with an import list panel, built with the update
 * permission key held in UPDATE_FAP.
 */
package za.co.sb.admin.client.cva.filemapper.view;

import za.co.sb.admin.client.filemapper.view.imp0rt.FileMapperImportListViewPanel;

public class CVAFileMapperImportListView extends CVAFileMapperListView<FileMapperImportListViewPanel> {
	
	private static final String UPDATE_FAP = "SelfAdminFileMapperTemplateUpdate";
	private static final long serialVersionUID = 5270648702350860470L;

	@Override
	protected FileMapperImportListViewPanel newListViewPanel() {
		return new FileMapperImportListViewPanel(UPDATE_FAP);
	}

}
