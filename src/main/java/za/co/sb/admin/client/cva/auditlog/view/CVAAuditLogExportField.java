/*
 * Lists the columns that an audit log export can contain, each with a message key and a format
 * spec. Both exporters iterate values() to fix the column order, so the declaration order here is
 * the order of columns in the written file. STANDARD_FIELDS holds every constant in an
 * unmodifiable set.
 */
package za.co.sb.admin.client.cva.auditlog.view;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum CVAAuditLogExportField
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
	private boolean mandatory;
	/**
	 * Each enum constant is a single shared instance, so setEnabled changes this flag for every
	 * user of that constant in the running application.
	 */
	private boolean isEnabled;
	/**
	 * Every constant uses "%s", so String.format passes the value through unchanged.
	 */
	private String formatSpec;

	/**
	 * Constructor CVAAuditLogExportField .
	 *
	 * @param key
	 * @param format
	 */
	CVAAuditLogExportField(String key, String format)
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
	 * setEnabled() .
	 *
	 * @param isEnabled
	 */
	public void setEnabled(boolean isEnabled)
	{
		this.isEnabled = isEnabled;
	}

	public static final Set<CVAAuditLogExportField> STANDARD_FIELDS;
	
	static {
		// Set of standard fields
		final EnumSet<CVAAuditLogExportField> std = EnumSet.noneOf(CVAAuditLogExportField.class);
		for (final CVAAuditLogExportField f : values()) {
			std.add(f);
		}
		STANDARD_FIELDS = Collections.unmodifiableSet(std);
	}
}
