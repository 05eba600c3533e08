// Stand-in for the bank framework's definition of how a table column shows its values.
package za.co.sb.core.client.components.table3.xml;

public abstract class RendererDefinition {
}
