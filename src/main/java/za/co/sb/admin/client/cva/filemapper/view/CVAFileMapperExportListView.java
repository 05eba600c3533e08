/*
 * Plugs a FileMapperExportListViewPanel into the generic CVAFileMapperListView through the
 * newListViewPanel factory. It also exposes that panel's functions and the base class's template
 * key.
 */
package za.co.sb.admin.client.cva.filemapper.view;

import za.co.sb.admin.client.filemapper.view.export.FileMapperExportListViewPanel;
import za.co.sb.core.filemapper.to.FileMapperExportFunctionListTO;

/**
 * List view of templates using {@link FileMapperExportListViewPanel}.
 */
public class CVAFileMapperExportListView extends CVAFileMapperListView<FileMapperExportListViewPanel>
{
	private static final long serialVersionUID = 8448181255525835058L;

	public FileMapperExportFunctionListTO getFunctions()
	{
		return getListViewPanel().getFunctions();
	}

	@Override
	protected FileMapperExportListViewPanel newListViewPanel()
	{
		return new FileMapperExportListViewPanel();
	}

	public Long getTemplateKey()
	{
		return getFileMapperTemplateKey();
	}
}
