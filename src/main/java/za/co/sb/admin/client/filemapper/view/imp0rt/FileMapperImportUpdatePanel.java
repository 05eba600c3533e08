/*
 * Reuses the import wizard for an existing template: once the parent has built the layout, the
 * template's values are copied into the inputs, so saving writes onto that same template.
 */
package za.co.sb.admin.client.filemapper.view.imp0rt;

import za.co.sb.core.filemapper.to.FileMapperImportTemplateTO;

/** The import template wizard showing an existing template, whose changes it saves. */
public class FileMapperImportUpdatePanel extends FileMapperImportCreatePanel {
    private final FileMapperImportTemplateTO<String, String> template;

    @SuppressWarnings("unchecked")
    public FileMapperImportUpdatePanel(FileMapperImportTemplateTO<?, ?> template) {
        this.template = (FileMapperImportTemplateTO<String, String>) template;
    }

    @Override
    public void initializeAndLayoutComponents() {
        super.initializeAndLayoutComponents();
        showTemplate(template);
    }
}
