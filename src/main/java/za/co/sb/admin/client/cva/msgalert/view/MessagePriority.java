/*
 * Maps the five message alert priorities to their single-letter codes. Callers can get a constant
 * by its declaration index, test a code against a constant, or turn a code straight into a display
 * label without going through the constants.
 */
package za.co.sb.admin.client.cva.msgalert.view;

import java.util.HashMap;
import java.util.Map;

public enum MessagePriority {

	URGENT("U"),
	NEW_FACILITY("N"),
	PRODUCT_INFORMATION("P"),
	GENERAL("G"),
	UPDATE_DETAILS("D");
	
	 
	private String priority;
	
	/**
	 * This is an instance field, so each constant's map holds a single entry, mapping that
	 * constant to its own code.
	 */
	private Map<MessagePriority, String> map= new HashMap<MessagePriority, String>();

	MessagePriority(String priorityParam) {
		priority = priorityParam;
		map.put(this, this.priority);
	}

	
	public String getPriorityCode(){
		return priority;
	}

	/** Whether a message alert's priority code is this priority's. */
	public boolean check(String priorityCode){
		// The comparison is case-sensitive, and a null code gives false: for example,
		// URGENT.check("U") is true, while check("u") and check(null) are false.
		return priority.equals(priorityCode);
	}

	
	public Map<MessagePriority, String> getMap(){
		// Returns a copy, so changes a caller makes never reach the constant's own map.
		return new HashMap<MessagePriority, String>(map);
	}
	
	public static MessagePriority get(int i){
		// Looks up by declaration order. For example, 0 gives URGENT and 3 gives GENERAL. An index
		// outside 0..4 throws ArrayIndexOutOfBoundsException.
		return MessagePriority.values()[i];
		
	}
	

	    public static String getPriorityString(String p) {
	    	// This check is needed because a switch on a null String throws NullPointerException.
	    	if(p == null)
	    		return "";
	        String s = "";

	        switch(p) {
	        case "U":
	            s = "Urgent";
	            break;

	        case "N":
	            s = "New Facility";
	            break;

	        case "P":
	            s = "Product Information";
	            break;

	        case "G":
	            s = "General";
	            break;

	        case "D":
	            s = "Update Details";
	            break;

	        // Unknown codes give an empty label rather than an exception; "G" gives "General",
	        // while "X" gives "".
	        default:
	        	s = "";
	            break;

	        }
	        return s;
	    }
	
	
	
	
}
