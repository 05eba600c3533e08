package za.co.sb.admin.client.cva.errorcodes.model;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.logging.Logger;

import za.co.sb.admin.to.errorcode.ErrorCodeTO;

/**
 * This class performs the comparing the each attribute of the 
 * ErrorCode to be sorted on the basis of the method sort on.
 * @see		Comparator
 */
public class ErrorCodeComparator implements Comparator<ErrorCodeTO> {
	
			private static final Logger log = Logger.getLogger(ErrorCodeComparator.class.getName());
			private  String sortItem = null;
			
			/**
			 * Sort error code based on to create object
			 * @param sortOn String on which sort the ErrorCode
			 */
			public  ErrorCodeComparator(String sortOn) {
				sortItem = sortOn;
			}
		

		@Override
		public int compare(ErrorCodeTO ErrorCode1, ErrorCodeTO ErrorCode2) {

			// define the method to call on ErrorCode eg. getErrorCode()
			
			String getSortItemCall = "get" + getSortItem();
			// The sort key names a getter: "get" is prefixed, so sortItem "ErrorCode" calls
			// getErrorCode(). The getter must be public and take no arguments.
			try {
				// The method is looked up on each object's own class, so a subclass's override is
				// used.
				Method m1 = ErrorCode1.getClass().getMethod(getSortItemCall);
				Method m2 = ErrorCode2.getClass().getMethod(getSortItemCall);

				// get the variable to be compared
				Object ob1 = m1.invoke(ErrorCode1);
				Object ob2 = m2.invoke(ErrorCode2);

				// convert Objects Strings using toString and make
				// nulls empty strings
				String str1 = ob1 == null ? "" : ob1.toString();
				String str2 = ob2 == null ? "" : ob2.toString();

				// Values compare as text, ignoring case. Numbers therefore sort by their digits,
				// so "10" comes before "9".
				return str1.compareToIgnoreCase(str2);
			} catch (IllegalArgumentException e) {
				log.warning("IllegalArgumentException occurred in ErrorCodeComparator.compare"+e.getMessage());
			} catch (IllegalAccessException e) {
				log.warning("IllegalAccessException occurred in ErrorCodeComparator.compare"+e.getMessage());
			} catch (InvocationTargetException e) {
				log.warning("InvocationTargetException occurred in ErrorCodeComparator.compare"+e.getMessage());
			} catch (SecurityException e) {
				log.warning("SecurityException occurred in ErrorCodeComparator.compare"+e.getMessage());
			} catch (NoSuchMethodException e) {
				log.warning("NoSuchMethodException occurred in ErrorCodeComparator.compare"+e.getMessage());
			}
			// Any reflection failure, including an exception thrown inside the getter, is logged
			// and counted as equal, so sorting never stops on it.
			return 0;
		}

		/**
		 * @return the sortItem
		 */
		public String getSortItem() {
			// A null key, also after setSortItem(null), falls back to "ErrorCode".
			if(sortItem==null){
				sortItem="ErrorCode";
			}
			return sortItem;
		}

		/**
		 * @param sortItem String on which sort the ErrorCode
		 */
		public void setSortItem(String sortItem) {
			this.sortItem = sortItem;
		}

	}
