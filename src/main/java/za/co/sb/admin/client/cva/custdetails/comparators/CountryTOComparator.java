/*
 * Orders CountryTO objects by country name, ignoring case because both names are lowercased before
 * comparing.
 */
package za.co.sb.admin.client.cva.custdetails.comparators;

import java.util.Comparator;

import za.co.sb.core.reference.to.CountryTO;

public class CountryTOComparator implements Comparator<CountryTO> { 
   
	public int compare(CountryTO country1, CountryTO country2) { 
    	String countryName1 = country1.getCountryName();
    	String countryName2 = country2.getCountryName();
    	if(countryName1 != null)
    		countryName1 = countryName1.toLowerCase();
    	if(countryName2 != null)
    		countryName2 = countryName2.toLowerCase();
    	// A null name sorts before any non-null name, and two null names compare equal.
    	return countryName1 == null ? (countryName2 == null ? 0 : -1) : (countryName2 == null ? 1 : countryName1.compareTo(countryName2));
	}
}
