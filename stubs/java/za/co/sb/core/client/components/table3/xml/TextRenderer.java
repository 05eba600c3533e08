// Stand-in for the bank framework's column renderer that shows values as text.
package za.co.sb.core.client.components.table3.xml;

public class TextRenderer extends RendererDefinition {
}
