/*
 * Defines the token order columns that can be exported. Each column carries a label key, a
 * mandatory flag, a changeable enabled flag and a format string. STANDARD_FIELDS is filled in a
 * static block from values(), so it holds every constant, iterates in declaration order and cannot
 * be modified.
 */
package za.co.sb.admin.client.cva.tokenorder.export;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Enum class to specify details about the Token Order fields that are available for export
 *
 */
public enum ExportField{
	
	/**
	 * Only ORDER_NUMBER is mandatory; all seven constants start enabled and use the plain "%s"
	 * format.
	 */
	ORDER_NUMBER("INIordernumber", true, true, "%s"),
	ORDER_TYPE("INIorderType", false, true, "%s"),
	CHARGE("INICharge", false, true, "%s"),
	ORDER_DATE("INIorderDate", false, true, "%s"),
	STATUS_DATE_AND_TIME("INIstatusDateAndTime", false, true, "%s"),
	ORDER_STATUS("INIorderStatus", false, true, "%s"),
	REASON_FOR_STS_CHANGE("INIreasonForStatusChange", false, true, "%s");
        
    public static final Set<ExportField> STANDARD_FIELDS;
    
    static{
        EnumSet<ExportField> std = EnumSet.noneOf(ExportField.class);
        
        for(ExportField f : ExportField.values()){
            std.add(f);
        }
        
        STANDARD_FIELDS = Collections.unmodifiableSet(std);
    }
      
    private String key;
    private boolean mandatory;
    private boolean isEnabled;
    private String formatSpec;
    
    private ExportField(String key, boolean mandatory, boolean isEnabled, String format){
        this.key = key;
        this.mandatory = mandatory;
        this.isEnabled = isEnabled;
        this.formatSpec = format;
    }
        
    public String getKey() {
        return key;
    }

    public boolean isMandatory() {
        return mandatory;
    }
    
    public boolean isEnabled(){
        return isEnabled;
    }
  
    public String getFormatSpec(){
        return formatSpec;
    }
    
    /**
     * Each enum constant is a single shared instance, so this changes the flag for every user of
     * that constant in the JVM.
     */
    public void setEnabled(boolean isEnabled){
    	this.isEnabled = isEnabled;
    }

}
