/*
 * Builds lookup keys by appending a list type, with every space removed, to a base key.
 */
package za.co.sb.admin.client.cva.auditlog.view;

public class I18NAuditLogUtil {

	private I18NAuditLogUtil() {
	}

	public static String generateKey(String base, String listType) {
		return base + getListType(listType);
	}

	/**
	 * Example: "Open Items" gives "OpenItems"; a value without spaces is returned unchanged.
	 */
	public static String getListType(String listType) {
		return listType.contains(" ") ? listType.replace(" ", "") : listType;
	}
}
