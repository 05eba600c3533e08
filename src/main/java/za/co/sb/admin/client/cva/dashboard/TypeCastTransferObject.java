package za.co.sb.admin.client.cva.dashboard;

import za.co.sb.core.to.TransferObject;

/**
 * Type-Casting Utility Class
 */
public class TypeCastTransferObject {
	/**
	 * Type Casting an Object to a specific type
	 * 
	 * @param to
	 */
	@SuppressWarnings("unchecked")
	public static <T extends TransferObject> T typeCast(TransferObject to) {
		if (to == null) {
			return null;
		}

		// Unchecked cast that never fails here; a wrong target type throws ClassCastException at
		// the caller's assignment instead.
		return (T) to;
	}

	/**
	 * Type Casting an Object to a specific type
	 * 
	 * @param obj
	 */
	@SuppressWarnings("unchecked")
	public static <T extends TransferObject> T typeCast(Object obj) {
		if (obj == null) {
			return null;
		}

		return (T) obj;
	}
}
