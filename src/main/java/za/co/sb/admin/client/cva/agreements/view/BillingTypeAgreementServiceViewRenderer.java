package za.co.sb.admin.client.cva.agreements.view;

import javax.swing.JComponent;

import za.co.sb.admin.to.bankingservice.ServiceAttributeTO;
import za.co.sb.core.client.components.checkbox.SBCheckbox;

/**
 * BillingTypeAgreementServiceViewRenderer class to render subcategory of
 * billing type.
 */
public class BillingTypeAgreementServiceViewRenderer extends
		CollectionModelAgreementServiceViewRenderer {
	/** Defines the serialVersionUID. */
	private static final long serialVersionUID = -7771276830970972930L;

	private static final String BILLING_TYPE = "Billingtype";

	private static final String SUBCATEGORY = "AC";

	/**
	 * Creates a checkbox selected as per the attribute value.
	 *
	 * @param attrTo
	 */
	public JComponent configureAndGetComponent(ServiceAttributeTO attrTo) {
		SBCheckbox checkBox = new SBCheckbox();

		// Selected only for "true" in any letter case; null or any other text leaves it clear.
		checkBox.setSelected(Boolean.parseBoolean(attrTo.getAttributeValue()));
		return checkBox;
	}

	/**
	 * Gets the column key prefix as per requirement by adding <code>INI</code>
	 * prefix and postfix billingType .
	 *
	 * @param key
	 *            column name key
	 *
	 * @return the key prefix for the given key
	 */
	@Override
	public String getColumnKey(String key) {

		// Unlike the base method, "country" gets no "Region" suffix here. Null or empty keys are
		// returned unchanged.
		if (key != null && key.length() > 0) {
			key = key.replaceFirst(String.valueOf(key.charAt(0)),
					String.valueOf(Character.toLowerCase(key.charAt(0))));
			// The suffix is added after whitespace removal, so "Debit Order" gives
			// "INIdebitOrderBillingtype".
			key = "INI" + key.replaceAll("\\s", "") + BILLING_TYPE;
		}
		return key;
	}

	/**
	 * Returns the fixed sub category for every row.
	 */
	@Override
	public String getSubCategoryForRow(String row) {
		// Every row shows "AC" in the description column instead of a country name.
		return SUBCATEGORY;
	}
}
