/*
 * Writes a single audit record to a file as one comma-delimited line. writeToFile keeps the
 * record, opens a PrintWriter over the file and calls writeRecord. writeRecord walks the export
 * fields in enum declaration order, keeps those in the selected set, gets each value from getValue
 * and appends it followed by a delimiter. The writer is held in a field between these calls, so
 * writeRecord only has an open writer while writeToFile is running. The status, payment name and
 * country fields are only stored and returned by their accessors.
 */
package za.co.sb.admin.client.cva.auditlog.view;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;

public class CVAAuditLogDetailsExporter
{

	/**
	 * Selected columns, copied into an EnumSet so later changes to the caller's set do not reach
	 * it; stays null when null is passed or the delimiter-only constructor is used, and
	 * writeRecord needs it non-null.
	 */
	private Set<CVAAuditLogExportField> fields;
	private final DelimiterType delimiterType;
	
	/**
	 * The delimiter char separates columns and the extension names the file type; writeRecord
	 * builds columns only when the delimiter is ','.
	 */
	public static enum DelimiterType
	{
		COMMA(',', "csv"),
		;
		
		/**
		 * Variable inptStream.
		 */
		InputStream inptStream = null;
		
		final char delimiter;
		final String extension;
		
		
		/**
		 * Constructor DelimiterType .
		 * @param delimtrChr
		 * @param extension
		 */
		DelimiterType(char delimtrChr, String extension)
		{
			this.delimiter = delimtrChr;
			this.extension = extension;
		}
	}
	
	/** writer */
	private PrintWriter writer = null;
	
	/** data */
	AuditRecordTO data;
	
	
	
	private List<String> status;
	private Map<String, String> paymentName; 
	private String selectedCountry = null;
	/**
	 * Constructor
	 */
	public CVAAuditLogDetailsExporter(Set<CVAAuditLogExportField> fields, DelimiterType delimiter)
	{
		// EnumSet.copyOf throws IllegalArgumentException for an empty collection that is not
		// itself an EnumSet.
		if (fields != null)
			this.fields = EnumSet.copyOf(fields);
		this.delimiterType = delimiter;
	}

	/**
	 * Constructor
	 */
	public CVAAuditLogDetailsExporter(DelimiterType delimiter)
	{
		this.delimiterType = delimiter;
		this.fields = null;

	}

	/**
	 * Writes the record to the file as one line, then closes it.
	 * @param file file to write
	 */
	@SuppressWarnings("resource")
	public void writeToFile(File file, AuditRecordTO data)
	{
		try
		{
			this.data = data;
			// FileWriter truncates an existing file. The finally block closes the writer whichever
			// way the try ends.
			this.writer = new PrintWriter(new FileWriter(file));
			writeRecord(data);
		}
		catch (IOException ioe)
		{
			throw new RuntimeException("Error exporting file", ioe);
		}
		finally
		{
			if (this.writer != null)
				this.writer.close();
		}
	}

	/**
	 * Column order follows CVAAuditLogExportField declaration, not the set's order, and every
	 * column, the last included, is followed by a comma. Example: fields {USER_ID, ENTITY_NAME}
	 * give "<entity name>,<user id>," because ENTITY_NAME is declared first.
	 */
	protected void writeRecord(AuditRecordTO auditRecordTO) throws IOException
	{
		StringBuilder buf = new StringBuilder();
		
		//Currently supporting only CSV
		if (this.delimiterType.delimiter == ',')
		{

			for(CVAAuditLogExportField field : CVAAuditLogExportField.values())
			{
				if (this.fields.contains(field))
				{
					String value = this.getValue(auditRecordTO, field);
					// A null value becomes an empty column so the following columns keep their
					// positions.
					if (value == null)
						value = "";

					// Every format spec is "%s", so the value is written unchanged, with no
					// quoting or escaping.
					buf.append(String.format(field.getFormatSpec(), value));
					buf.append(this.delimiterType.delimiter);
				}
			}
		}
		
		// println ends the line even when no column was added, giving an empty line.
		this.writer.println(buf.toString());
	}
	
	/**
	 * getValue() to get the values
	 * @param auditRecordTO
	 * @param field
	 * @return
	 */
	private String getValue(AuditRecordTO auditRecordTO, CVAAuditLogExportField field)
	{
		switch (field)
		{
			
			case USER_NAME:
				return auditRecordTO.getUserName();
		
			case USER_ID:
				return auditRecordTO.getUserId();
						
			case USER_ACCOUNT:
				// The USER_ACCOUNT column is filled from the user role.
				return auditRecordTO.getUserRole();
				
			case ENTITY_TYPE:
				return auditRecordTO.getEntityType();
				
			case ENTITY_NAME:
			return auditRecordTO.getEntityName();
			
			case FUNCTION:
				return auditRecordTO.getFunction();
			
			case DATE_AND_TIME:
			 // The stored value is treated as milliseconds since the epoch by java.util.Date and
			 // rendered with the LONG date and time formats in the USER time zone; a null date
			 // throws NullPointerException on longValue.
			 return DateConverter2.renderDateAsString(new Date(
								auditRecordTO.getDate().longValue()),
								SBDateFormats.LONG, SBDateFormats.LONG,
								SBTimeZones.USER);
				
			case USER_TYPE:
				return auditRecordTO.getUserType();
				
			case AUDIT_RECORD:
				// A null details object throws NullPointerException here instead of giving an
				// empty column.
				return auditRecordTO.getDetails().toString();
			
				default: return null;
				
		}
	}
	
	/**
	 * Left-pads text with zeros to stringLength characters; text already that long or longer comes
	 * back unchanged, and null gives stringLength zeros. Example: ("42", 5) gives fillsize 3 and
	 * "00042"; (null, 3) gives "000".
	 */
	public String appendZerosBeforeNumericString(String text, int stringLength)
	{
		if (text != null)
		{
			StringBuilder textToFill = new StringBuilder(stringLength);
			
			int fillsize = stringLength - text.length();
			for (int i = 0; i < fillsize; i++)
				textToFill.append("0");
			
			textToFill.append(text);
			return textToFill.toString();
		}
		else
		{
			text = "";
			for (int i = 0; i < stringLength; i++)
				text = text + "0";
		}
		return text;
	}
	
	/**
	 * @return the paymentName
	 */
	public Map<String, String> getPaymentName() {
		return paymentName;
	}

	/**
	 * @param paymentName the paymentName to set
	 */
	public void setPaymentName(Map<String, String> paymentName) {
		this.paymentName = paymentName;
	}

	/**
	 * @return the status
	 */
	public List<String> getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(List<String> status) {
		this.status = status;
	}
    /**
     * @return the selectedCountry
     */
    public String getSelectedCountry() {
        return selectedCountry;
    }
    /**
     * @param selectedCountry the selectedCountry to set
     */
    public void setSelectedCountry(String selectedCountry) {
        this.selectedCountry = selectedCountry;
    }
}
