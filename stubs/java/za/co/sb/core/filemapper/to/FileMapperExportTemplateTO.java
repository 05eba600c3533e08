// Stand-in for the bank framework's export template: the export function it serves and its amount format.
package za.co.sb.core.filemapper.to;

public class FileMapperExportTemplateTO extends FileMapperTemplateTO {
    private static final long serialVersionUID = 1L;

    private String functionCode;
    private String amountFormat;

    public String getFunctionCode() { return functionCode; }
    public void setFunctionCode(String functionCode) { this.functionCode = functionCode; }
    public String getAmountFormat() { return amountFormat; }
    public void setAmountFormat(String amountFormat) { this.amountFormat = amountFormat; }
}
