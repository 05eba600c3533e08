/*
 * Orders ValueDisplayTextTO objects by display text, ignoring case because both texts are
 * lowercased before comparing.
 */
package za.co.sb.admin.client.cva.custdetails.comparators;

import java.util.Comparator;

import za.co.sb.core.common.to.ValueDisplayTextTO;

public class ValueDisplayTOComparator implements Comparator<ValueDisplayTextTO> { 
  
	public int compare(ValueDisplayTextTO value1, ValueDisplayTextTO value2) { 
		String displayText1 = value1.getDisplayText();
    	String displayText2 = value2.getDisplayText();
    	if(displayText1 != null)
    		displayText1 = displayText1.toLowerCase();
    	if(displayText2 != null)
    		displayText2 = displayText2.toLowerCase();
    	if(displayText1 == null || displayText2 == null)
    		return displayText1 == displayText2 ? 0 : (displayText1 == null ? -1 : 1);
    	return displayText1.compareTo(displayText2);
	} 
}
