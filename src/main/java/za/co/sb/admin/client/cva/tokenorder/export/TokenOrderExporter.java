/*
 * Writes a list of token orders to a file, either as comma-separated rows or as space-padded
 * fixed-width columns, chosen by the DelimiterType given at construction. writeToFile opens the
 * file and stores the list in a field, then calls writeHeader and writeData, and writeData calls
 * writeRecord once per order. The header and record writers print through the shared writer field,
 * which writeToFile closes when done. The columns a row carries after the order number depend on
 * the selected ExportField set and on each field's isEnabled flag, while the header always lists
 * all seven titles. The padding helpers build the fixed-width layout.
 */
package za.co.sb.admin.client.cva.tokenorder.export;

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

import za.co.sb.admin.to.tokenorder.TokenOrderTO;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;

public class TokenOrderExporter {
	/**
	 * Column titles printed by writeHeader; in tab mode each title is padded to the same width
	 * writeRecord uses for that column.
	 */
	private static final String ORDERNO = "Order no.";
	private static final String ORDERTYPE = "Order type";
	private static final String CHARGE = "Charge";
	private static final String ORDERDATE = "Order date";
	private static final String STSDATETIME = "Status date and time";
	private static final String ORDERSTATUS = "Order status";
	private static final String REASON = "Reason for status change";
	
	/**
	 * Selects the layout: COMMA writes comma-separated values, while the TAB branch pads columns
	 * with spaces and inserts no tab character; the exporter tests the delimiter char to pick a
	 * branch.
	 */
	public static enum DelimiterType {
		COMMA(',', "csv"),
		TAB('\t', "txt");
		
		InputStream inptStream = null;
		/**
		 * Each enum constant is a single shared instance, so a status list set here is seen by
		 * every user of that constant.
		 */
		private ArrayList<String> status;
		final char delimiter;
		final String extension;
		
		DelimiterType(char delimiter, String extension) {
			this.delimiter = delimiter;
			this.extension = extension;
		}

		public ArrayList<String> getStatus() {
			return this.status;
		}

		public void setStatus(ArrayList<String> status) {
			this.status = status;
		}
		
	}
		
	/**
	 * Opened anew by each writeToFile call and closed at its end; writeHeader and writeRecord
	 * assume it is open.
	 */
	private PrintWriter writer = null;
	/**
	 * The orders for the current writeToFile call, read by writeData.
	 */
	private List<TokenOrderTO> data;
	private Set<ExportField> fields;
	private final DelimiterType delimiterType;
	

    /**
     * Copies the set into an EnumSet, so later changes to the caller's set do not alter the
     * export. EnumSet.copyOf throws IllegalArgumentException for an empty set that is not itself
     * an EnumSet. A null set leaves fields unset, and writeRecord reads fields on every row.
     */
    public TokenOrderExporter(Set<ExportField> fields,  DelimiterType delimiter) {
        if(fields != null) {
          this.fields = EnumSet.copyOf(fields);
        }
        this.delimiterType = delimiter;
    }    
    
    /** Writes every standard field. */
    public TokenOrderExporter( DelimiterType delimiter) {
        this.delimiterType = delimiter;
        // Uses the STANDARD_FIELDS set itself rather than a copy.
        this.fields = ExportField.STANDARD_FIELDS;
    }
	
    /**
     * FileWriter replaces any existing file contents. PrintWriter's print methods do not throw
     * IOException, so the catch is reached by a failure to open the file, which is rethrown
     * unchecked. The finally block closes the writer on both paths.
     */
    public void writeToFile(File file, List<TokenOrderTO> data) {
    	try {
    		writer =  new PrintWriter(new FileWriter(file));
    		this.data = data;
    		writeHeader();
    		writeData();
    	} catch (IOException ioe) {
    		throw new RuntimeException("Error exporting file", ioe);
    	}  finally {
    		if(writer != null) {
    			writer.close();
    		}
    	}
    }
	
	protected void writeHeader() throws IOException {
		// The header ignores the selected fields. CSV mode lists all seven titles, each followed
		// by a comma, so the line ends with a trailing comma just as record lines do.
		if(this.delimiterType.delimiter == ',') {
			writer.printf("%s%s%s%s%s%s%s%n", ORDERNO+",", ORDERTYPE+",", CHARGE+",", ORDERDATE+",",STSDATETIME+",",ORDERSTATUS+",", REASON+",");
		} else {
			// Tab mode pads or truncates each title to its column width: "Order no." has 9
			// characters and gets 4 spaces to fill 13, and "Status date and time" has 20 and gets
			// 10 to fill 30.
			writer.printf("%s%s%s%s%s%s%s%n", appendFillersAfterString(ORDERNO," ",13), appendFillersAfterString(ORDERTYPE," ",25), appendFillersAfterString(CHARGE," ",10), appendFillersAfterString(ORDERDATE," ",14), appendFillersAfterString(STSDATETIME," ",30), appendFillersAfterString(ORDERSTATUS," ",25), appendFillersAfterString(REASON," ",25));
		}
		
	}
	
	protected void writeData() throws IOException {     
        for(TokenOrderTO export : data){ 
        	writeRecord(export);
        }
    }
	
	/**
	 * Leaves a value unchanged unless it holds a comma, double quote, CR or LF. Otherwise it wraps
	 * the value in double quotes and doubles each inner quote, so a,"b" becomes "a,""b""".
	 */
	private static String quoteCsv(String value) {
		if(value.indexOf(',') < 0 && value.indexOf('"') < 0 && value.indexOf('\n') < 0 && value.indexOf('\r') < 0) {
			return value;
		}
		return "\"" + value.replace("\"", "\"\"") + "\"";
	}
	
	/**
	 * Builds one output line per order. Columns after the order number follow ExportField
	 * declaration order, not the order of the set. A field is written only if it is in the set,
	 * isEnabled returns true and its name matches one of the six handled names, ignoring case.
	 */
	protected void writeRecord(TokenOrderTO tokenOrderTO) throws IOException{
        StringBuilder buf = new StringBuilder();
        if(this.delimiterType.delimiter == ',') {
			// A null value leaves the cell empty, but the comma after it is always appended so
			// that later columns keep their positions.
			if(tokenOrderTO.getOrderNo() != null) {
				buf.append(String.format("%s",tokenOrderTO.getOrderNo()));
			}
			buf.append(this.delimiterType.delimiter);
			
			for(ExportField field : ExportField.values()) {
				if(fields.contains(field)){
					if(field.isEnabled() && (field.toString().equalsIgnoreCase("ORDER_TYPE"))) {
						if(tokenOrderTO.getOrderType() != null) {
							buf.append(String.format(field.getFormatSpec(), tokenOrderTO.getOrderType()));
						}
						buf.append(this.delimiterType.delimiter);
					}
					if(field.isEnabled() && (field.toString().equalsIgnoreCase("CHARGE"))) {
						if(tokenOrderTO.getBillingExemption() != null) {
							buf.append(String.format(field.getFormatSpec(), tokenOrderTO.getBillingExemption()));
						}
						buf.append(this.delimiterType.delimiter);
					}
					if(field.isEnabled() && (field.toString().equalsIgnoreCase("ORDER_DATE"))) {
						if(tokenOrderTO.getOrderDate() != null) {
							// The order date is shown as a short date with no time part, in the
							// user's time zone; the status date and time is written as supplied.
							buf.append(String.format(field.getFormatSpec(), DateConverter2.renderDateAsString(new Date(tokenOrderTO.getOrderDate()), SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.USER)));
						}
						buf.append(this.delimiterType.delimiter);
					}
					if(field.isEnabled() && (field.toString().equalsIgnoreCase("STATUS_DATE_AND_TIME"))) {
						if(tokenOrderTO.getStsDateTime() != null) {
							buf.append(String.format(field.getFormatSpec(), tokenOrderTO.getStsDateTime()));
						}
						buf.append(this.delimiterType.delimiter);
					}
					if(field.isEnabled() && (field.toString().equalsIgnoreCase("ORDER_STATUS"))) {
						if(tokenOrderTO.getOrderStatus() != null) {
							// Only the status and reason cells pass through quoteCsv; the other
							// cells are written as formatted.
							buf.append(quoteCsv(String.format(field.getFormatSpec(), tokenOrderTO.getOrderStatus())));
						}
						buf.append(this.delimiterType.delimiter);
					}
					if(field.isEnabled() && (field.toString().equalsIgnoreCase("REASON_FOR_STS_CHANGE"))) {
						if(tokenOrderTO.getReason() != null) {
							buf.append(quoteCsv(String.format(field.getFormatSpec(), tokenOrderTO.getReason())));
						}
						buf.append(this.delimiterType.delimiter);
					}
				}
			}
		} else {
			String value = null;
			// Tab mode does not check the order number for null, so each order needs one; it fills
			// the first 13 columns, matching the header width.
			value = appendFillersAfterString(tokenOrderTO.getOrderNo().toString()," ",13);
			buf.append(String.format("%s",value));
			
			for(ExportField field : ExportField.values()) {
				if(fields.contains(field)){
					if(field.isEnabled() && (field.toString().equalsIgnoreCase("ORDER_TYPE"))) {
						// appendFillersAfterString turns a null value into an all-space cell, so
						// order type, charge, status and reason keep their widths without a null
						// check.
						value = appendFillersAfterString(tokenOrderTO.getOrderType(), " ",25);
						buf.append(String.format(field.getFormatSpec(), value));
					} 
					if(field.isEnabled() && (field.toString().equalsIgnoreCase("CHARGE"))) {
						value = appendFillersAfterString(tokenOrderTO.getBillingExemption(), " ",10);
						buf.append(String.format(field.getFormatSpec(), value));	
					}
					if(field.isEnabled() && (field.toString().equalsIgnoreCase("ORDER_DATE"))) {
						if(tokenOrderTO.getOrderDate() != null) {
							value = appendFillersAfterString(DateConverter2.renderDateAsString(new Date( tokenOrderTO.getOrderDate()), SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.USER)," ",14);
							buf.append(String.format(field.getFormatSpec(), value));
						} else {
							// A missing date becomes 14 spaces, so the later columns stay aligned
							// under the header.
							value = appendFillersAfterString("", " ",14);
							buf.append(String.format(field.getFormatSpec(), value));
						}
					}
					if(field.isEnabled() && (field.toString().equalsIgnoreCase("STATUS_DATE_AND_TIME"))) {
						if(tokenOrderTO.getStsDateTime() != null) {
							value = appendFillersAfterString(tokenOrderTO.getStsDateTime()," ",30);
							buf.append(String.format(field.getFormatSpec(), value));
						} else {
							value = appendFillersAfterString("", " ",30);
							buf.append(String.format(field.getFormatSpec(), value));
						}
					}
					if(field.isEnabled() && (field.toString().equalsIgnoreCase("ORDER_STATUS"))) {
						value = appendFillersAfterString(tokenOrderTO.getOrderStatus(), " ",25);
						buf.append(String.format(field.getFormatSpec(), value));
					}
					if(field.isEnabled() && (field.toString().equalsIgnoreCase("REASON_FOR_STS_CHANGE"))) {
						value = appendFillersAfterString(tokenOrderTO.getReason()," ",25);
						buf.append(String.format(field.getFormatSpec(), value));
					}
					
				}
			}
		}
        // println ends each record with the platform line separator, as %n does for the header.
        writer.println(buf.toString());
        
    }  
	
	/**
	 * Right-pads text to stringLength with filler, truncating longer text first; null gives filler
	 * repeated stringLength times. With a one-character filler the result is exactly stringLength
	 * long: ("Pending", " ", 10) gives "Pending" followed by three spaces.
	 */
	public String appendFillersAfterString(String text, String filler, int stringLength){
    	if (text != null) {
            if (text.length() > stringLength){
               text = text.substring(0, stringLength);
            }
            int textLength = text.length();
            StringBuffer textToFill = new StringBuffer(text);
            int fillsize = stringLength-textLength;
            for (int i=0 ; i< fillsize; i++){
               textToFill.append(filler);
            }
            return textToFill.toString();
         }else {
        	 text = "";
              for(int i=0; i<stringLength; i++) {
            	  text += filler;
              }
         }
         return text;
               
        
    }
	
	/**
	 * Left-pads with zeros to stringLength, so ("42", 5) gives "00042". Text that is already that
	 * long or longer comes back unchanged, not truncated, and null gives stringLength zeros.
	 */
	public String appendZerosBeforeNumericString(String text, int stringLength) {
		 if(text == null) {
			 text = "";
			 for(int i=0; i<stringLength; i++) {
				 text += "0";
			 }  
		 } else {		 				
			StringBuffer textToFill = new StringBuffer(stringLength);
			
			int fillsize = stringLength - text.length();
			
			for (int i=0; i < fillsize; i++) {
				textToFill.append("0");
			}
			
			textToFill.append(text);
			return textToFill.toString();
		 }
		 return text;
	 }
	
	/**
	 * Works like appendZerosBeforeNumericString but pads with spaces, so ("42", 5) gives three
	 * spaces then "42", right-aligning a number in a fixed-width column.
	 */
	public String appendFillersBeforeNumericString(String text, int stringLength) {
		 if(text == null) {
			 text = "";
			 for(int i=0; i<stringLength; i++) {
				 text += " ";
			 }  
		 } else {		 				
			StringBuffer textToFill = new StringBuffer(stringLength);
			
			int fillsize = stringLength - text.length();
			
			for (int i=0; i < fillsize; i++) {
				textToFill.append(" ");
			}
			
			textToFill.append(text);
			return textToFill.toString();
		 }
		 return text;
	 }
}
