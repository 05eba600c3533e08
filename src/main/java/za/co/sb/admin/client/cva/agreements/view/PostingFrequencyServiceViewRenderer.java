package za.co.sb.admin.client.cva.agreements.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import za.co.sb.admin.to.bankingservice.ServiceAttributeTO;
import za.co.sb.core.client.components.checkbox.SBCheckbox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table3.xml.CheckboxRenderer;
import za.co.sb.core.client.components.table3.xml.ColumnDefinition;
import za.co.sb.core.client.components.table3.xml.RendererDefinition;
import za.co.sb.core.client.components.table3.xml.TableDefinition;
import za.co.sb.core.client.components.table3.xml.TextRenderer;
import za.co.sb.core.client.utils.country.CountryDetails;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * Renders the posting frequency service attributes as a table with one row per sub category (country) and one
 * checkbox column per attribute.
 */
public class PostingFrequencyServiceViewRenderer extends AgreementServiceRender {

	/** The Default Serial Version UID. */
	private static final long serialVersionUID = -3955855727671111387L;
	/**
     * column list.
     */
    private List<String> columnList = new ArrayList<String>();
    /**
     * row list.
     */
    private List<String> rowList = new ArrayList<String>();
    /**
     * value map.
     */
    private Map<String, String> valueMap = new HashMap<String, String>();
    /**
     * definition data.
     */
    transient TableDefinition definition = new TableDefinition();

	/**
     * 
     * {@inheritDoc}
     */
	@Override
	public void addComponent(ServiceAttributeTO attr,
			ServiceAttributeTO serviceAttributeOverrideTO) {
		
		// Only the first attribute sets the category and sub category description; later
		// attributes cannot change them.
		if (getCategory() == null) {
			setCategory(attr.getCategory());
		}
        if (getSubCategoryDescription() == null) {
        	setSubCategoryDescription(attr.getSubCategoryDescription());
        	
        	// The text column for the row label is added once, ahead of any checkbox columns.
        	definition.getColumnDefinition().add(getColumnDefinition(getSubCategoryDescription(), new TextRenderer()));
        }
        String column = attr.getAttributeDefinitionName();
        if (!columnList.contains(column)) {
            columnList.add(column);
        }
        String row = attr.getSubCategory();
        if (!rowList.contains(row)) {
            rowList.add(row);
        }
        // Only "T" in either case is stored as "true"; any other value, including null, is stored
        // as "false". Keys are plain concatenation, so row "AB" with column "C" shares an entry
        // with row "A" and column "BC".
        valueMap.put(row + column, String.valueOf("T".equalsIgnoreCase(attr.getAttributeValue())));
	}
	/**
	 * Creates a checkbox selected according to the attribute value.
	 * 
	 * @param attrTo the service attribute
	 * @return the checkbox
	 */
    public JComponent configureAndGetComponent(ServiceAttributeTO attrTo) {
        SBCheckbox checkBox = new SBCheckbox();
        // parseBoolean is true only for "true" in any case. Any other text, or null, leaves the
        // box unchecked.
        checkBox.setSelected(Boolean.parseBoolean(attrTo.getAttributeValue()));
        return checkBox;

    }
    /**
     * Getting the panel
     * 
     * @return the new Panel
     */
    SBPanel getPanel() {
        SBPanel panel = new SBPanel();
        panel.setBorder(BorderFactory.createLineBorder(Color.black));
        panel.setPreferredSize(new Dimension(50, 30));
        return panel;
    }
    /**
     * Builds the table column definition for the given column.
     * 
     * @param column the column data key
     * @param renderer the renderer for the column
     * @return the column definition
     */
    private ColumnDefinition getColumnDefinition(String column, RendererDefinition renderer) {
        ColumnDefinition def = new ColumnDefinition();
        def.setVisible(true);
        def.setClassType("java.lang.String");
        def.setDataKey(column);
        String iniKey = getColumnKey(column);
        def.setHeaderI18NKey(iniKey);
        def.setHeaderI18NToolTip(iniKey);
        
        def.setPreferredWidth((short) 180);
        def.setMinWidth((short) 10);
        def.setMaxWidth((short) 1000);
        def.setRendererDefinition(renderer);
        return def;
    }
    /**
     * 
     * {@inheritDoc}
     */
    @Override
	public AgreementServiceRender getScreen() {
        List<Data> dataList = new ArrayList<Data>();
        // Rows and columns are shown in sorted order, whatever order the attributes arrived in.
        Collections.sort(rowList);
        Collections.sort(columnList);
        for (String row : rowList) {
            Data data = new DataImpl();
            for (String column : columnList) {
                // Checkbox columns are added only while building the first row. Example with 3
                // columns: the definition grows from 1 to 4 entries (text plus three), after which
                // the guard stops adding.
                if (definition.getColumnDefinition().size() <= columnList.size()) {
                    definition.getColumnDefinition().add(getColumnDefinition(column, new CheckboxRenderer()));
                }
                // A row and column pair that never arrived gets a null value.
                data.addValue(column, valueMap.get(row + column));
            }
            // Rows are country codes. The lookup must return a country, or getCountryName throws.
            data.addValue(getSubCategoryDescription(), getSubCategoryForRow(row));
            dataList.add(data);
        }
        SBScrollableTable3 table = new SBScrollableTable3(new SBTable3(definition));
        table.getSBTable3().setData(dataList);
        setLayout(new BorderLayout());
        add(table);
        
        return this;
	}

	/**
     * Get subCategory description for the row
     * @param row row value
     * @return description
     */
    public String getSubCategoryForRow(String row) {
        return CountryDetails.getInstance().getCountry(row).getCountryName();
    }

}
