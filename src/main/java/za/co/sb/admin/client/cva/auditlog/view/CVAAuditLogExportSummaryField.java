package za.co.sb.admin.client.cva.auditlog.view;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Columns of the summary export, with the same keys as CVAAuditLogExportField. AUDIT_RECORD has no
 * case in getSummaryValue, so it is always written empty.
 */
public enum CVAAuditLogExportSummaryField
{

	ENTITY_NAME("PAY_INIentityName", "%s"),
	ENTITY_TYPE("PAY_INIentityType", "%s"),
	FUNCTION("PAY_INIfunction", "%s"),
	DATE_AND_TIME("PAY_INIdateAndTime", "%s"),
	USER_NAME("PAY_INIusername", "%s"),
	USER_ID("PAY_INIuserID", "%s"),
	USER_ACCOUNT("PAY_INIuserAccount", "%s"),
	USER_TYPE("PAY_INIuserType", "%s"),
	AUDIT_RECORD("PAY_INIauditRecord", "%s");

	private String key;
	/**
	 * Never assigned, so isMandatory always returns false.
	 */
	private boolean mandatory;
	/**
	 * Shared per constant across the JVM, so setEnabled affects every user of the constant.
	 */
	private boolean isEnabled;
	private String formatSpec;

	/**
	 * Constructor
	 *
	 * @param key
	 * @param format
	 */
	CVAAuditLogExportSummaryField(String key, String format)
	{
		this.key = key;
		this.formatSpec = format;
	}

	/**
	 * getKey() .
	 *
	 * @return key
	 */
	public String getKey()
	{
		return this.key;
	}

	/**
	 * isMandatory() .
	 *
	 * @return mandatory
	 */
	public boolean isMandatory()
	{
		return this.mandatory;
	}

	/**
	 * isEnabled() .
	 *
	 * @return isEnabled
	 */
	public boolean isEnabled()
	{
		return this.isEnabled;
	}

	/**
	 * getFormatSpec() .
	 *
	 * @return formatSpec
	 */
	public String getFormatSpec()
	{
		return this.formatSpec;
	}

	/**
	 * setEnabled()
	 *
	 * @param isEnabled
	 */
	public void setEnabled(boolean isEnabled)
	{
		this.isEnabled = isEnabled;
	}

	/**
	 * Predefined set containing a standard list of export fields
	 */
	public static final Set<CVAAuditLogExportSummaryField> STANDARD_FIELDS;

	/**
	 * STANDARD_FIELDS ends up holding every constant and cannot be modified.
	 */
	static
	{
		// Set of standard fields
		final EnumSet<CVAAuditLogExportSummaryField> std = EnumSet.noneOf(CVAAuditLogExportSummaryField.class);
		for (final CVAAuditLogExportSummaryField f : values())
		{
			std.add(f);
		}
		STANDARD_FIELDS = Collections.unmodifiableSet(std);
	}

}
