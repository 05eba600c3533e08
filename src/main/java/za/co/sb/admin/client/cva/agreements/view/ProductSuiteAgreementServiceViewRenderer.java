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
 * Renderer for displaying the Product Suite Service Definition details in a Table 
 * for viewing service configuration data.
 */
public class ProductSuiteAgreementServiceViewRenderer extends AgreementServiceRender {

	/**
	 * Category and subcategory description are taken from the first attribute added; later
	 * attributes never change them.
	 */
	private static final long serialVersionUID = 6134394562634643237L;

	//columnList, rowList and valueMap used in creating the data for the table.
	private List<String> columnList = new ArrayList<String>();
	private List<String> rowList = new ArrayList<String>();
	private Map<String, String> valueMap = new HashMap<String, String>();
	
	private TableDefinition definition = new TableDefinition();
	
	/**
	 * Each attribute definition will be added as a column. Each subcategory will be
	 * added as a row. The combination of subcategory and attribute definition 
	 * determines if the product supports/owns the service pertaining to the subcategory and 
	 * attribute definition. valueMap stores this combination and it's value (a "true" 
	 * value indicates that the service is supported by the product.) 
	 */
	@Override
	public void addComponent(ServiceAttributeTO attr, ServiceAttributeTO serviceAttributeOverrideTO) {
		if (getCategory() == null) {
			setCategory(attr.getCategory());
		}
		// The subcategory description column is added here, once, so it is always the first
		// column, ahead of every checkbox column.
		if(getSubCategoryDescription() == null) {
			setSubCategoryDescription(attr.getSubCategoryDescription());
			definition.getColumnDefinition().add(getColumnDefinition(getSubCategoryDescription(), new TextRenderer()));
		}
		String column = attr.getAttributeDefinitionName();
		if (!columnList.contains(column)) {
			columnList.add(column);
		}
		// A subcategory code becomes a row and an attribute definition name becomes a column;
		// duplicates are kept once.
		String row = attr.getSubCategory();
		if (!rowList.contains(row)) {
			rowList.add(row);
		}
		SBCheckbox checkBox = new SBCheckbox();
		checkBox.setSelected(Boolean.parseBoolean(attr.getAttributeValue()));
		// The key is the row code followed directly by the column name. Only "T" in any case
		// stores "true"; null or any other value stores "false".
		valueMap.put(row + column,
				String.valueOf(attr.getAttributeValue() != null
						&& "T".equalsIgnoreCase(attr.getAttributeValue())));
	}

	/* (non-Javadoc)
	 * @see za.co.sb.admin.client.cva.agreements.view.AgreementServiceRender#getPanel()
	 */
	SBPanel getPanel() {
		SBPanel panel = new SBPanel();
		panel.setBorder(BorderFactory.createLineBorder(Color.black));
		panel.setPreferredSize(new Dimension(50, 30));
		return panel;
	}
	
	/**
	 * Gets the column definition.
	 * 
	 * @param column the column
	 * @param renderer the renderer
	 * 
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

	/* (non-Javadoc)
	 * @see za.co.sb.admin.client.cva.agreements.view.AgreementServiceRender#getScreen()
	 */
	@Override
	public AgreementServiceRender getScreen() {

		List<Data> dataList = new ArrayList<Data>();
		
		// Rows and columns are sorted by code and name, so the table order does not depend on the
		// order attributes were added.
		Collections.sort(rowList);
		Collections.sort(columnList);
		for (String row : rowList) {
			Data data = new DataImpl();
			for(String column : columnList) {
				// checkbox columns are only added while building the first row
				if(definition.getColumnDefinition().size() <= columnList.size()) {
					definition.getColumnDefinition().add(getColumnDefinition(column, new CheckboxRenderer()));
				}
				// A subcategory and attribute pair that was never added gives null here.
				data.addValue(column, valueMap.get(row + column));
			}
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
	 * Returns the country name for the subcategory code of a given row.
	 * 
	 * @param row the row
	 * 
	 * @return the subcategory for row
	 */
	public String getSubCategoryForRow(String row) {
		return CountryDetails.getInstance().getCountry(row).getCountryName();
	}
}
