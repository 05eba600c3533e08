/*
 * Writes grouped audit records to a comma-delimited file in one of two layouts. The detail path
 * goes writeToFile, writeData, writeRecord, getValue: each group becomes one line whose scalar
 * columns come from the group's first record and whose audit record column gathers localized text
 * from every record in the group. The summary path goes writeToSummaryFile, writeSummaryData,
 * writeSummaryRecord, getSummaryValue over the first record of each group, using the summary field
 * set. Each constructor fills only one field set, so the write method called must match the
 * constructor used.
 */
package za.co.sb.admin.client.cva.auditlog.view;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import za.co.sb.admin.to.auditlog.AuditRecordListTO;
import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.String.StringUtils;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;

public class CVAAuditLogExporter {
	/**
	 * Detail columns; set only by the detail constructor and read only by writeRecord.
	 */
	private Set<CVAAuditLogExportField> fields;
	/**
	 * Summary columns; set only by the summary constructor and read only by writeSummaryRecord.
	 */
	private Set<CVAAuditLogExportSummaryField> summaryFields;
	private final DelimiterType delimiterType;

	public static enum DelimiterType {
		COMMA(',', "csv") ,
		;

		/**
		 * Variable inptStream.
		 */
		InputStream inptStream = null;

		final char delimiter;
		final String extension;


		/**
		 * Constructor DelimiterType .
		 *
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
	private AuditRecordListTO data;

	/**
	 * Constructor for detail export.
	 *
	 * @param fields
	 * @param delimiter
	 */
	public CVAAuditLogExporter(Set<CVAAuditLogExportField> fields,
			DelimiterType delimiter) {
		// EnumSet.copyOf throws IllegalArgumentException for an empty collection that is not
		// itself an EnumSet.
		if (fields != null)
			this.fields = EnumSet.copyOf(fields);
		this.delimiterType = delimiter;
	}

	/**
	 * Constructor for summary export.
	 *
	 * @param summaryFields
	 * @param delimiter
	 * @param summary
	 */
	public CVAAuditLogExporter(Set<CVAAuditLogExportSummaryField> summaryFields,
			DelimiterType delimiter, boolean summary) {
		// The boolean gives this constructor a signature distinct from the detail one, since both
		// Set parameter types erase to Set; its value does not change what is stored.
		if (summaryFields != null)
			this.summaryFields = EnumSet.copyOf(summaryFields);
		this.delimiterType = delimiter;
	}

	/**
	 * Constructor CVAAuditLogExporter .
	 *
	 * @param delimiter
	 */
	public CVAAuditLogExporter(DelimiterType delimiter) {
		this.delimiterType = delimiter;
		this.fields = null;

	}

	/**
	 * Starts writing file.
	 *
	 * @param file
	 * file to write
	 */
	public void writeToFile(File file, AuditRecordListTO data) {
		try {
			this.data = data;
			// FileWriter replaces any existing content; the finally block closes the writer on
			// success and failure, and an IOException is rethrown unchecked.
			this.writer = new PrintWriter(new FileWriter(file));
			writeData();
		} catch (IOException ioe) {
			throw new RuntimeException("Error exporting file", ioe);
		} finally {
			if (this.writer != null)
				this.writer.close();
		}
	}

	/**
	 * Starts writing file for summary screen
	 * @param file to write
	 */
	public void writeToSummaryFile(File file, AuditRecordListTO data) {
		try {
			this.data = data;
			// Same open, write and close sequence as writeToFile, but routed to the summary
			// layout.
			this.writer = new PrintWriter(new FileWriter(file));
			writeSummaryData();
		} catch (IOException ioe) {
			throw new RuntimeException("Error exporting file", ioe);
		} finally {
			if (this.writer != null)
				this.writer.close();
		}
	}

	/**
	 * Write record
	 *
	 * @param auditRecordListTO
	 * @throws IOException
	 */
	protected void writeRecord(AuditRecordListTO auditRecordListTO)
			throws IOException {
		StringBuilder buf = new StringBuilder();

		// Currently supporting only CSV
		if (this.delimiterType.delimiter == ',') {

			for (final CVAAuditLogExportField field : CVAAuditLogExportField
					.values()) {
				// Relies on the detail constructor; summaryFields are not consulted on this path.
				if (this.fields.contains(field)) {
					String value = this.getValue(auditRecordListTO, field);

					if (value == null) {
						value = "";
					}
					buf.append(String.format(field.getFormatSpec(), value));
					buf.append(this.delimiterType.delimiter);
				}

			}
		}

		// Each line ends with a comma after its last column.
		this.writer.println(buf.toString());
	}

	/**
	 * get record
	 *
	 * @param auditRecordListTO
	 * @param field
	 * @return
	 */
	private String getValue(AuditRecordListTO auditRecordListTO,
			CVAAuditLogExportField field) {
		// Every scalar column comes from the group's first record; an empty group list throws
		// IndexOutOfBoundsException.
		AuditRecordTO auditRecordTO = (AuditRecordTO) auditRecordListTO.getList().get(0);

		switch (field) {
			case ENTITY_NAME:
				return auditRecordTO.getEntityName();

			case ENTITY_TYPE:
				return auditRecordTO.getEntityType();

			case FUNCTION:
				return auditRecordTO.getFunction();

			case DATE_AND_TIME:
				return DateConverter2.renderDateAsString(new Date(
						auditRecordTO.getDate().longValue()),
						SBDateFormats.LONG, SBDateFormats.LONG,
				SBTimeZones.USER);

			case USER_NAME:
				return auditRecordTO.getUserName();

			case USER_ID:
				return auditRecordTO.getUserId();

			case USER_ACCOUNT:
				return auditRecordTO.getUserRole();

			case AUDIT_RECORD:
				List<String> exportTextList = new ArrayList<String>();
				boolean isFirstRow = true;


				// Walks every record in the group so that one cell carries text for all of them.
				for (int i = 0; i < auditRecordListTO.getList().size(); i++) {
					AuditRecordTO auditRecordTO1 = (AuditRecordTO) auditRecordListTO.getList().get(i);
					String textExport = null;

					// The first record is looked up by its message category and later ones by
					// their message sub-category, each with its tokens prepared by getTokens.
					if (isFirstRow) {
						textExport = Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(auditRecordTO1.getMessageDomain(), auditRecordTO1.getMessageCategory(), getTokens(auditRecordTO1.getTokens()));
						isFirstRow = false;
					} else {
						textExport = Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(auditRecordTO1.getMessageDomain(), auditRecordTO1.getMessageSubCategory(), getTokens(auditRecordTO1.getTokens()));
					}

					exportTextList.add(textExport);
				}

				// List.toString gives e.g. "[text1, text2]", written unquoted like every other
				// column of the comma-delimited line.
				return exportTextList.toString();

			case USER_TYPE:
				return auditRecordTO.getUserType();

			// Fields with no case above are written as an empty column.
			default:
				return null;

		}
	}

	/**
	 * If tokens are null then "" is used for tokens
	 * Converts Parameter token to text
	 * Formatting applied to token if its an expression
	 * @param data the tokens
	 * @return the tokens
	 */
	private String[] getTokens(String[] data) {
		// Expects at least ten entries; a shorter array throws ArrayIndexOutOfBoundsException, and
		// entries after the tenth are dropped.
		String token0 = data[0];
		String token1 = data[1];
		String token2 = data[2];
		String token3 = data[3];
		String token4 = data[4];
		String token5 = data[5];
		String token6 = data[6];
		String token7 = data[7];
		String token8 = data[8];
		String token9 = data[9];

		token0 = token0 == null ? "" : token0;
		token1 = token1 == null ? "" : token1;
		token2 = token2 == null ? "" : token2;
		token3 = token3 == null ? "" : token3;
		token4 = token4 == null ? "" : token4;
		token5 = token5 == null ? "" : token5;
		token6 = token6 == null ? "" : token6;
		token7 = token7 == null ? "" : token7;
		token8 = token8 == null ? "" : token8;
		token9 = token9 == null ? "" : token9;

		// token0 is replaced with the localized INItoken text when it equals the localized
		// INIvascoGo3Caps text, ignoring case.
		if(token0.equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("INIvascoGo3Caps"))) {
			token0 = Internationalizer.getInstance().retrieveValue("INItoken");
		}

		// Any of '>', '|' or '&' marks token0 as an expression for
		// StringUtils.formateAuthorisationExpression; this check runs after the replacement above,
		// so a replaced value is checked too.
		if (token0.contains(">") || token0.contains("|") || token0.contains("&")) {
			token0 = StringUtils.formateAuthorisationExpression(token0);
		}

		String[] tokens = {token0, token1, token2, token3, token4, token5, token6, token7, token8, token9};

	    return tokens;

	}

	/*
	 * writing data
	 */
	protected void writeData() throws IOException
	{
		// Each group gives one line, and the delimiter appended before writeRecord gives every
		// line an empty first column. Example: two groups with fields {USER_ID} give ",<id1>," and
		// ",<id2>,".
		int totalnum = this.data.getAuditRecordList().size();
		for(int i=0; i<totalnum; i++)
		{
			AuditRecordListTO auditRecordListTO = (AuditRecordListTO) this.data.getAuditRecordList().get(i);
			this.writer.append(this.delimiterType.delimiter);
			writeRecord(auditRecordListTO);
		}
	}

	/**
	 * Writes summary data
	 *
	 * @throws IOException
	 */
	protected void writeSummaryData() throws IOException {
		int totalnum = this.data.getAuditRecordList().size();
		for (int i = 0; i < totalnum; i++) {
			AuditRecordListTO auditRecordlistTO = (AuditRecordListTO) this.data
					.getAuditRecordList().get(i);
			// Only the first record of each group feeds its summary line; an empty group throws
			// IndexOutOfBoundsException.
			AuditRecordTO auditRecordTO = (AuditRecordTO) auditRecordlistTO.getAuditRecordList().get(0);
			this.writer.append(this.delimiterType.delimiter);
			writeSummaryRecord(auditRecordTO);
		}

	}

	/**
	 * Write Summary Record.
	 *
	 * @param auditRecordTO
	 * @throws IOException
	 */
	protected void writeSummaryRecord(AuditRecordTO auditRecordTO)
			throws IOException {
		StringBuilder buf = new StringBuilder();

		// Currently supporting only CSV
		if (this.delimiterType.delimiter == ',') {
			for (final CVAAuditLogExportSummaryField field : CVAAuditLogExportSummaryField
					.values()) {
				// Relies on the summary constructor; fields are not consulted on this path.
				if (this.summaryFields.contains(field)) {
					String value = this.getSummaryValue(auditRecordTO, field);

					if (value == null) {
						value = "";
					}

					buf.append(String.format(field.getFormatSpec(), value));
					buf.append(this.delimiterType.delimiter);
				}

			}
		}

		this.writer.println(buf.toString());
	}

	/**
	 * Get Summary data
	 *
	 * @param auditRecordTO
	 * @param field
	 * @return
	 */
	private String getSummaryValue(AuditRecordTO auditRecordTO,
			CVAAuditLogExportSummaryField field) {
		// AUDIT_RECORD has no case and reaches default, so a selected audit record column is
		// written empty in the summary.
		switch (field) {
		case ENTITY_NAME:
			return auditRecordTO.getEntityName();

		case ENTITY_TYPE:
			return auditRecordTO.getEntityType();

		case FUNCTION:
			return auditRecordTO.getFunction();

		case DATE_AND_TIME:
			return DateConverter2.renderDateAsString(new Date(auditRecordTO
					.getDate().longValue()), SBDateFormats.LONG,
					SBDateFormats.LONG, SBTimeZones.USER);

		case USER_NAME:
			return auditRecordTO.getUserName();

		case USER_ID:
			return auditRecordTO.getUserId();

		case USER_ACCOUNT:
			return auditRecordTO.getUserRole();

		case USER_TYPE:
			return auditRecordTO.getUserType();

		default:
			return null;

		}

	}

}
