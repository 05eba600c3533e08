/*
 * Reuses the import create screen but swaps in an update panel seeded with the template held here.
 * setFileMapperTemplateTO must therefore run before the superclass calls newMainPanel; otherwise
 * the update panel receives null. The field only feeds newMainPanel, which passes it to the new
 * panel.
 */
package za.co.sb.admin.client.cva.filemapper.view;

import za.co.sb.admin.client.filemapper.view.imp0rt.FileMapperImportCreatePanel;
import za.co.sb.admin.client.filemapper.view.imp0rt.FileMapperImportUpdatePanel;
import za.co.sb.core.filemapper.to.FileMapperImportTemplateTO;

/**
 * Update Mapper function for CVA channel
 */
public class CVAFileMapperImportUpdate extends CVAFileMapperImportCreate{
	
	private static final long serialVersionUID = 4997336773784782464L;

	private FileMapperImportTemplateTO<?,?> fileMapperTemplateTO;
	
	@Override
	protected FileMapperImportCreatePanel newMainPanel() {
		return new FileMapperImportUpdatePanel(getFileMapperTemplateTO());
	}
	
	public FileMapperImportTemplateTO<?,?> getFileMapperTemplateTO() {
		return fileMapperTemplateTO;
	}

	public void setFileMapperTemplateTO(FileMapperImportTemplateTO<?,?> fileMapperTemplateTO) {
		this.fileMapperTemplateTO = fileMapperTemplateTO;
	}
}
