package za.co.sb.admin.client.cva.agreements.view;

import java.awt.Font;

import javax.swing.JComponent;

import za.co.sb.admin.to.bankingservice.ServiceAttributeTO;
import za.co.sb.core.client.components.containers.SBPanel;

/**
 * AgreementServiceRender Class To render per subcategory as per requirement.
 */
public abstract class AgreementServiceRender extends SBPanel {
	/** Defines the serialVersionUID. */
	private static final long serialVersionUID = 843414886046344425L;
	String category;
	String subCategoryDescription;

	/**
	 * Gets the column key prefix as per requirement by adding <code>INI</code>
	 * prefix.
	 *
	 * @param key
	 *            column name key
	 *
	 * @return the key prefix for the given key
	 */
	public String getColumnKey(String key) {

		// Null or empty keys are returned unchanged, without the INI prefix.
		if (key != null && key.length() > 0) {
			/* A "country" key gets the "Region" suffix */
			key = "country".equalsIgnoreCase(key) ? key + "Region" : key;
			// Lowercases only the first character, so "Country" becomes "countryRegion" once the
			// suffix is added.
			key = key.replaceFirst(String.valueOf(key.charAt(0)),
					String.valueOf(Character.toLowerCase(key.charAt(0))));
			// Whitespace is stripped after lowercasing, so "Debit Order" gives "INIdebitOrder".
			key = "INI" + key.replaceAll("\\s", "");
		}
		return key;
	}

	/**
	 * Method to add data to UI component from {@link ServiceAttributeTO}
	 * 
	 * @param agreementAttr
	 *            Service attributes
	 * @param serviceAttributeOverrideTO
	 */
	public abstract void addComponent(ServiceAttributeTO agreementAttr,
			ServiceAttributeTO serviceAttributeOverrideTO);

	/**
	 * Method to render data for UI component
	 */
	public abstract AgreementServiceRender getScreen();

	/**
	 * @param comp
	 * @return the component with a bold font
	 */
	public static JComponent setStyle(JComponent comp) {

		// Changes the given component in place, keeping its font name and size, and returns the
		// same component so calls can be chained.
		Font currentFont = comp.getFont();
		comp.setFont(new Font(currentFont.getName(), Font.BOLD,
				currentFont.getSize()));
		return comp;
	}

	/**
	 * @return the category
	 */
	public String getCategory() {
		return this.category;
	}

	/**
	 * @param category
	 *            the category to set
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * @return the subCategoryDescription
	 */
	public String getSubCategoryDescription() {
		return subCategoryDescription;
	}

	/**
	 * @param subCategoryDescription
	 *            the subCategoryDescription to set
	 */
	public void setSubCategoryDescription(String subCategoryDescription) {
		this.subCategoryDescription = subCategoryDescription;
	}
}
