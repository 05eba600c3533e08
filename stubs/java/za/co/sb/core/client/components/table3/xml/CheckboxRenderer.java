// Stand-in for the bank framework's column renderer that shows true/false values as check boxes.
package za.co.sb.core.client.components.table3.xml;

public class CheckboxRenderer extends RendererDefinition {
}
