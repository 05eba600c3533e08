/*
 * A subclass of FileMapperExportCreatePanel that only passes the given template on to that
 * constructor; all its behaviour comes from there.
 */
package za.co.sb.admin.client.filemapper.view.export;

import za.co.sb.core.filemapper.to.FileMapperExportTemplateTO;

/** The export template form showing an existing template, whose changes it saves. */
public class FileMapperExportUpdatePanel extends FileMapperExportCreatePanel {

    public FileMapperExportUpdatePanel(FileMapperExportTemplateTO templateTO) {
        super(templateTO);
    }
}
