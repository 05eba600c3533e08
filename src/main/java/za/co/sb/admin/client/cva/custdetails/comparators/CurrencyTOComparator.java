/*
 * Orders CurrencyTO objects by currency code, ignoring case because both codes are lowercased
 * before compareTo runs.
 */
package za.co.sb.admin.client.cva.custdetails.comparators;

import java.util.Comparator;

import za.co.sb.core.reference.to.CurrencyTO;

public class CurrencyTOComparator implements Comparator<CurrencyTO> { 
  
	public int compare(CurrencyTO currency1, CurrencyTO currency2) { 
		String currencyCode1 = currency1.getCurrencyCode();
    	String currencyCode2 = currency2.getCurrencyCode();
    	if(currencyCode1 != null)
    		currencyCode1 = currencyCode1.toLowerCase();
    	if(currencyCode2 != null)
    		currencyCode2 = currencyCode2.toLowerCase();
    	// Nulls are settled first: a null code sorts before any other, two nulls are equal, so
    	// (null, "usd") gives -1.
    	if(currencyCode1 == null || currencyCode2 == null)
    		return currencyCode1 == null ? (currencyCode2 == null ? 0 : -1) : 1;
    	return currencyCode1.compareTo(currencyCode2);
	} 
}
