/*
 * Builds a check-box matrix of service attributes. addComponent is called once per attribute and
 * collects distinct row codes (sub-categories), distinct columns (attribute definition names) and
 * a true/false string keyed by row plus column. getScreen then sorts both lists and turns them
 * into an SBTable3 placed on this panel. The first attribute also fixes the category and
 * sub-category description; the description becomes the leading text column, filled for each row
 * from getSubCategoryForRow. Subclasses change row labels and header keys by overriding
 * getSubCategoryForRow and getColumnKey.
 */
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
 * CollectionModelAgreementServiceViewRenderer - Class to render
 * CollectionModelAgreementService View.
 */
public class CollectionModelAgreementServiceViewRenderer extends
		AgreementServiceRender {
	/** Defines the serialVersionUID. */
	private static final long serialVersionUID = -2072252790915043777L;
	/**
	 * Distinct attribute names in first-seen order until getScreen sorts them; rowList below works
	 * the same way for sub-category codes.
	 */
	private List<String> columnList = new ArrayList<String>();
	private List<String> rowList = new ArrayList<String>();
	/**
	 * Keyed by row concatenated with column, so row "R1" and column "Active" give "R1Active";
	 * values are the strings "true" or "false".
	 */
	private Map<String, String> valueMap = new HashMap<String, String>();
	private TableDefinition definition = new TableDefinition();

	/**
	 * Records the row, column and value of the given attribute.
	 */
	@Override
	public void addComponent(final ServiceAttributeTO agrementAttr2,
			final ServiceAttributeTO serviceAttributeOverrideTO) {

		// Only the first attribute's category and description are kept; later attributes cannot
		// change them.
		if (this.getCategory() == null) {
			this.setCategory(agrementAttr2.getCategory());
		}

		/** Adding first column */
		if (this.getSubCategoryDescription() == null) {
			this.setSubCategoryDescription(agrementAttr2
					.getSubCategoryDescription());
			// The description column is added before any checkbox column, so it is always the
			// first column definition.
			definition.getColumnDefinition().add(
					getColumnDefinition(getSubCategoryDescription(),
							new TextRenderer()));
		}

		String column = agrementAttr2.getAttributeDefinitionName();
		/* Add to column list */
		if (!columnList.contains(column)) {
			columnList.add(column);
		}
		String row = agrementAttr2.getSubCategory();
		/** Add to row list */
		if (!rowList.contains(row)) {
			rowList.add(row);
		}
		SBCheckbox checkBox = new SBCheckbox();
		checkBox.setSelected(Boolean.parseBoolean(agrementAttr2
				.getAttributeValue()));
		// Only a value equal to "T" in any case stores "true"; null or any other text stores
		// "false".
		valueMap.put(
				row + column,
				String.valueOf(agrementAttr2.getAttributeValue() != null
						&& "T".equalsIgnoreCase(agrementAttr2
								.getAttributeValue())));

	}

	/**
	 * Create panel with border for border for matrix.
	 *
	 * @return SBpanel
	 */
	SBPanel getPanel() {
		SBPanel panel = new SBPanel();
		panel.setBorder(BorderFactory.createLineBorder(Color.black));
		panel.setPreferredSize(new Dimension(50, 30));
		return panel;
	}

	/**
	 * Populate the header information .
	 * 
	 * @param column
	 *            column key
	 * @param renderer
	 *            {@link RendererDefinition}
	 * @return Column definition
	 */
	private ColumnDefinition getColumnDefinition(final String column,
			final RendererDefinition renderer) {

		ColumnDefinition def = new ColumnDefinition();
		def.setVisible(true);
		def.setClassType("java.lang.String");
		def.setDataKey(column);
		// The header key comes from getColumnKey, so in the base class "Debit Order" gives
		// "INIdebitOrder" and "country" gives "INIcountryRegion".
		String iniKey = getColumnKey(column);
		def.setHeaderI18NKey(iniKey);
		def.setHeaderI18NToolTip(iniKey);
		def.setPreferredWidth((short) 180);
		def.setMinWidth((short) 10);
		def.setMaxWidth((short) 1000);
		def.setRendererDefinition(renderer);
		return def;
	}

	@Override
	public AgreementServiceRender getScreen() {

		List<Data> dataList = new ArrayList<Data>();
		/* Sort the row and coulmn lists first */
		Collections.sort(rowList);
		Collections.sort(columnList);

		for (String row : rowList) {
			Data data = new DataImpl();
			for (String column : columnList) {
				/* Add a checkbox column definition until every column has one */
				if (definition.getColumnDefinition().size() <= columnList
						.size()) {
					// The description column makes the definition count one more than the column
					// count, so with columns A and B the first row adds A (1 <= 2) and B (2 <= 2),
					// and later rows see 3 and add none; with no rows no checkbox column is added.
					definition.getColumnDefinition().add(
							getColumnDefinition(column,
									new CheckboxRenderer()));
				}
				// A row and column pair that never arrived through addComponent gets a null value.
				data.addValue(column, valueMap.get(row + column));
			}
			// The data key matches the description used as the leading column's data key, so the
			// row label lands in that column.
			data.addValue(this.getSubCategoryDescription(),
					getSubCategoryForRow(row));

			dataList.add(data);
		}
		final SBScrollableTable3 table = new SBScrollableTable3(new SBTable3(
				definition));
		table.getSBTable3().setData(dataList);

		this.setLayout(new BorderLayout());
		this.add(table);

		return this;

	}

	/**
	 * Row codes are looked up as countries through the CountryDetails singleton and shown by
	 * country name; the billing-type subclass returns a fixed value instead.
	 */
	public String getSubCategoryForRow(String row) {
		return CountryDetails.getInstance().getCountry(row).getCountryName();
	}
}
