// Stand-in for the bank framework's definition of one table column, as a table XML gives it or a screen builds it.
package za.co.sb.core.client.components.table3.xml;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class ColumnDefinition {
    private String key;
    private String title;
    private int width;
    private String type;
    private String doubleClickAction;

    public ColumnDefinition(String key, String title, int width, String type, String doubleClickAction) {
        this.key = key;
        this.title = title;
        this.width = width;
        this.type = type;
        this.doubleClickAction = doubleClickAction;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    /** "date" or "dateTime" for a column of millisecond values shown as dates, "checkbox" for true/false values shown as check boxes, "boolean" for "true"/"false" texts read as Booleans, "combo" for an editable choice, else empty. */
    public String getType() {
        return type;
    }

    /** The action a double click on this column fires in place of the table's, else empty. */
    public String getDoubleClickAction() {
        return doubleClickAction;
    }

    private boolean editable;
    private boolean visible = true;
    private String classType;
    private String headerI18NKey;
    private String headerI18NToolTip;
    private short minWidth;
    private short maxWidth;
    private RendererDefinition rendererDefinition;

    /** A column that a screen builds: an empty one, filled through the setters. */
    public ColumnDefinition() {
        this("", "", 100, "", "");
    }

    /** A check box column whose boxes the user can tick. */
    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getDataKey() {
        return key;
    }

    public void setDataKey(String dataKey) {
        this.key = dataKey;
    }

    public String getHeaderI18NKey() {
        return headerI18NKey;
    }

    /** The header shows the key's text. */
    public void setHeaderI18NKey(String headerI18NKey) {
        this.headerI18NKey = headerI18NKey;
        this.title = Internationalizer.getInstance().retrieveValue(headerI18NKey);
    }

    public String getHeaderI18NToolTip() {
        return headerI18NToolTip;
    }

    public void setHeaderI18NToolTip(String headerI18NToolTip) {
        this.headerI18NToolTip = headerI18NToolTip;
    }

    public short getPreferredWidth() {
        return (short) width;
    }

    public void setPreferredWidth(short preferredWidth) {
        this.width = preferredWidth;
    }

    public short getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(short minWidth) {
        this.minWidth = minWidth;
    }

    public short getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(short maxWidth) {
        this.maxWidth = maxWidth;
    }

    public RendererDefinition getRendererDefinition() {
        return rendererDefinition;
    }

    /** A CheckboxRenderer makes this a check box column. */
    public void setRendererDefinition(RendererDefinition rendererDefinition) {
        this.rendererDefinition = rendererDefinition;
        if (rendererDefinition instanceof CheckboxRenderer) {
            this.type = "checkbox";
        }
    }

    private String renderer = "";

    /** "external" where the table's external renderer provider draws the column's cells, else empty. */
    public String getRenderer() {
        return renderer;
    }

    public void setRenderer(String renderer) {
        this.renderer = renderer == null ? "" : renderer;
    }
}
