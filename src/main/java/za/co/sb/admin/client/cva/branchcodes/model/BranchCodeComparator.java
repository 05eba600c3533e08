/*
 * Orders BranchTO objects by a String property that is chosen by name at runtime. compare builds a
 * getter name from sortItem and invokes it by reflection on both objects. It treats null values as
 * empty and compares the results ignoring case. Any checked reflection failure is logged, and the
 * pair is then reported as equal.
 */
package za.co.sb.admin.client.cva.branchcodes.model;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.logging.Logger;

import za.co.sb.admin.to.branch.BranchTO;

public class BranchCodeComparator implements Comparator<BranchTO> {
	private static final Logger log = Logger.getLogger(BranchCodeComparator.class.getName());

	private String sortItem = null;

	public BranchCodeComparator(String sortItem) {
		this.sortItem = sortItem;
	}

	/**
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(BranchTO branchTO1, BranchTO branchTO2) {
		// For example, the default sortItem "BankName" gives getBankName. The getter must take no
		// arguments and return a String; any other return type causes a ClassCastException, which
		// is not caught here.
		String methodName = "get" + getSortItem();
		try {
			Method method1 = branchTO1.getClass().getMethod(methodName);
			Method method2 = branchTO2.getClass().getMethod(methodName);

			String str1 = (String) method1.invoke(branchTO1);
			String str2 = (String) method2.invoke(branchTO2);

			// Null values become empty strings, so they tie with blanks and sort before any
			// non-empty value.
			str1 = (str1 == null) ? "" : str1;
			str2 = (str2 == null) ? "" : str2;

			return str1.compareToIgnoreCase(str2);
		} catch (IllegalArgumentException e) {
			log.warning("IllegalArgumentException occurred in BranchCodeComparator.compare" + e.getMessage());
		} catch (IllegalAccessException e) {
			log.warning("IllegalAccessException occurred in BranchCodeComparator.compare" + e.getMessage());
		} catch (InvocationTargetException e) {
			log.warning("InvocationTargetException occurred in BranchCodeComparator.compare" + e.getMessage());
		} catch (SecurityException e) {
			log.warning("SecurityException occurred in BranchCodeComparator.compare" + e.getMessage());
		} catch (NoSuchMethodException e) {
			log.warning("NoSuchMethodException occurred in BranchCodeComparator.compare" + e.getMessage());
		}
		// Reached only after a caught exception; returning 0 makes the two objects equal instead
		// of stopping the sort.
		return 0;
	}

	public String getSortItem() {
		// A null sortItem defaults to "BankName", and that default is stored for later calls.
		if (sortItem == null) {
			sortItem = "BankName";
		}
		return sortItem;
	}

	public void setSortItem(String sortItem) {
		this.sortItem = sortItem;
	}
}
