/*
 * Lists the token order options and statuses, each tied to an internationalization key. The
 * constructor prefixes each constant's suffix with gINItokenOrder. getValue looks that key up
 * through Internationalizer on every call, so the text returned comes from the current lookup and
 * is never stored in the constant.
 */
package za.co.sb.admin.client.cva.tokenorder.view;

import java.io.Serializable;

import za.co.sb.core.client.internationalizer.Internationalizer;

public enum TokenOrderDropDown implements Serializable
{
	NEW("New"),
	REPLACEMENT("Replacement"),
	SINGLE("Single"), 
	BULK("Bulk"), 
	NORMAL("Normal"), 
	URGENT("Urgent"), 
	TELECALL("Telecall"), 
	WRITAPP("WrittenApplication"), 
	DL("DriverLicense"), 
	SAID("IdNumber"), 
	PASSPORT("Passport"), 
	DIRECT("Direct"), 
	THIRDPARTY("ThirdParty"), 
	PENDINGCUSTOMERAPPROVAL("PendingCustomerApproval"), 
	PROCESSING("Processing"), 
	APPOINTMENTMADE("AppointmentMade"), 
	APPOINTMENTFAILED("AppointmentFailed"), 
	APPOINTMENTFAILED2("2ndAppointmentFailed"), 
	APPOINTMENTFAILED3("3rdAppointmentFailed"), 
	DISPATCHED("Dispatched"), 
	CANCELLED("Cancelled"), 
	DELIVERED("Delivered"),
	FAILEDDELIVERY("FailedDelivery"), 
	FAILEDDELIVERY2("2ndDeliveryFailed"), 
	AWAITINGCUSTOMERREPAIR("AwaitingCustomerRepair"),
	OTHER("Other"),
	INCOMPLETE("Incomplete"),
	DELETED("Deleted");
		
	private String key;

	private static final String PREFIX = "gINItokenOrder";

	/**
	 * Constructor for the enum
	 * 
	 * @param key
	 *            the key for internationalization
	 */
	TokenOrderDropDown(String key)
	{
		// For example, APPOINTMENTFAILED2 gets the key gINItokenOrder2ndAppointmentFailed, and NEW
		// gets gINItokenOrderNew.
		this.key = PREFIX + key;
	}

	public String getKey()
	{
		return key;
	}

	public String getValue()
	{
		// No caching: each call asks the shared Internationalizer instance again for the full
		// prefixed key.
		return Internationalizer.getInstance().retrieveValue(key);
	}


}
