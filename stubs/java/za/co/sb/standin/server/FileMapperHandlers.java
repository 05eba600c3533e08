// Admin server stand-in: file mapper import and export templates (standin/filemappers.txt, exportfunctions.txt).
package za.co.sb.standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

import za.co.sb.admin.cva.to.staticauthorisations.StaticAuthorisationEventListQueryTO;
import za.co.sb.core.filemapper.to.FileMapperCRUDTO;
import za.co.sb.core.filemapper.to.FileMapperExportFunctionListTO;
import za.co.sb.core.filemapper.to.FileMapperExportFunctionTO;
import za.co.sb.core.filemapper.to.FileMapperExportTemplateTO;
import za.co.sb.core.filemapper.to.FileMapperImportTemplateTO;
import za.co.sb.core.filemapper.to.FileMapperTemplateListTO;
import za.co.sb.core.filemapper.to.FileMapperTemplateQueryTO;
import za.co.sb.core.filemapper.to.FileMapperTemplateTO;

class FileMapperHandlers {
    static final String TEMPLATES = "filemappers";

    static void register(final AdminServer server) {
        server.register("FileMappers", "FileMapperTemplateList", new Handler() {
            public Object handle(Object request, Store store) {
                FileMapperTemplateQueryTO query = (FileMapperTemplateQueryTO) request;
                FileMapperTemplateListTO result = new FileMapperTemplateListTO();
                for (Map<String, String> row : store.rows(TEMPLATES)) {
                    if ((query.getCustomerKey() == null || row.get("customerKey").equals(String.valueOf(query.getCustomerKey())))
                            && (query.getDirection() == null || row.get("direction").equals(query.getDirection()))) {
                        result.getList().add(template(server, row));
                    }
                }
                return result;
            }
        });
        server.register("FileMappers", "FileMapperTemplateDetails", new Handler() {
            public Object handle(Object request, Store store) {
                return template(server, find(store, ((FileMapperTemplateQueryTO) request).getFileTemplateMapperKey()));
            }
        });
        server.register("FileMappers", "FileMapperExportFunctions", new Handler() {
            public Object handle(Object request, Store store) {
                FileMapperExportFunctionListTO result = new FileMapperExportFunctionListTO();
                for (Map<String, String> row : store.rows("exportfunctions")) {
                    FileMapperExportFunctionTO function = new FileMapperExportFunctionTO();
                    function.setCode(row.get("code"));
                    function.setName(row.get("name"));
                    result.getList().add(function);
                }
                return result;
            }
        });
        // A template saved by the create or update screens: a new one, a change, or the repair of a declined one.
        server.register("FileMappers", "FileMapperTemplateCRUD", new Handler() {
            public Object handle(Object request, Store store) {
                FileMapperTemplateTO to = (FileMapperTemplateTO) request;
                Map<String, String> row = to.getFileTemplateMapperKey() == null ? new LinkedHashMap<String, String>()
                        : find(store, to.getFileTemplateMapperKey());
                String action = to.getFileTemplateMapperKey() == null ? "create"
                        : "ACR".equals(row.get("authoriseStatus")) ? "repair" : "update";
                if ("update".equals(action)) {
                    CashHandlers.keep(row);
                }
                row.put("customerKey", String.valueOf(to.getCustomerKey()));
                row.put("name", to.getName());
                row.put("description", to.getDescription());
                row.put("delimiter", to.getDelimiter());
                row.put("dateFormat", to.getDateFormat());
                if (to instanceof FileMapperExportTemplateTO) {
                    row.put("direction", "E");
                    row.put("functionCode", ((FileMapperExportTemplateTO) to).getFunctionCode());
                    row.put("amountFormat", ((FileMapperExportTemplateTO) to).getAmountFormat());
                } else {
                    row.put("direction", "I");
                    StringBuilder mappings = new StringBuilder();
                    for (Map.Entry<?, ?> mapping : ((FileMapperImportTemplateTO<?, ?>) to).getMappings().entrySet()) {
                        mappings.append(mappings.length() == 0 ? "" : ";").append(mapping.getKey()).append('=').append(mapping.getValue());
                    }
                    row.put("mappings", mappings.toString());
                }
                row.put("versionNumber", String.valueOf(row.containsKey("versionNumber")
                        ? Long.parseLong(row.get("versionNumber")) + 1 : 1));
                if ("create".equals(action)) {
                    row.put("fileTemplateMapperKey", String.valueOf(store.nextKey(TEMPLATES, "fileTemplateMapperKey")));
                    row.put("actionReason", "");
                    store.insert(TEMPLATES, row);
                }
                CashHandlers.act(server, store, TEMPLATES, row, action, null);
                server.audit("FileMapperTemplate", action, row.get("name"));
                return null;
            }
        });
        // The details screen's delete (with the reason popup's reason), authorise, decline and audit.
        server.register("FileMappers", "FileMapperCRUD", new Handler() {
            public Object handle(Object request, Store store) {
                FileMapperCRUDTO to = (FileMapperCRUDTO) request;
                Map<String, String> row = find(store, to.getFileTemplateMapperKey());
                String action = "DeleteFileMapperAction".equals(to.getFlowActionKey()) ? "delete"
                        : to.getFlowActionKey().toLowerCase();
                CashHandlers.act(server, store, TEMPLATES, row, action, to.getActionReason());
                server.audit("FileMapperTemplate", action, row.get("name"));
                return null;
            }
        });
        server.register("FileMappers", "AuditFileMapperReportDetails", new Handler() {
            public Object handle(Object request, Store store) {
                return CashHandlers.authorisationEvent(store, TEMPLATES, "fileTemplateMapperKey",
                        (StaticAuthorisationEventListQueryTO) request);
            }
        });
    }

    private static FileMapperTemplateTO template(AdminServer server, Map<String, String> row) {
        FileMapperTemplateTO to;
        if ("E".equals(row.get("direction"))) {
            FileMapperExportTemplateTO export = new FileMapperExportTemplateTO();
            export.setFunctionCode(row.get("functionCode"));
            export.setAmountFormat(row.get("amountFormat"));
            to = export;
        } else {
            FileMapperImportTemplateTO<String, String> template = new FileMapperImportTemplateTO<String, String>();
            for (String pair : row.get("mappings").split(";")) {
                if (!pair.isEmpty()) {
                    template.getMappings().put(pair.split("=")[0], pair.split("=")[1]);
                }
            }
            to = template;
        }
        to.setFileTemplateMapperKey(Long.valueOf(row.get("fileTemplateMapperKey")));
        to.setCustomerKey(Long.valueOf(row.get("customerKey")));
        to.setName(row.get("name"));
        to.setDescription(row.get("description"));
        to.setDelimiter(row.get("delimiter"));
        to.setDateFormat(row.get("dateFormat"));
        to.setAction(row.get("authAction"));
        to.setAuthoriseStatus(row.get("authoriseStatus"));
        to.setActionReason(row.get("actionReason"));
        to.setVersionNumber(Long.valueOf(row.get("versionNumber")));
        to.setInitiator(row.get("initiator").equals(server.getSignedInUser().get("personKey")));
        to.setCanAuthorise(!"N".equals(row.get("authAction")));
        to.setHasAuditDAPPermission(true);
        return to;
    }

    private static Map<String, String> find(Store store, Long key) {
        for (Map<String, String> row : store.rows(TEMPLATES)) {
            if (row.get("fileTemplateMapperKey").equals(String.valueOf(key))) {
                return row;
            }
        }
        throw new IllegalArgumentException("No template " + key);
    }
}
