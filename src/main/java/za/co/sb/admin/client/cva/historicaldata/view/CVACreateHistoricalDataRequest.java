/*
 * A create-request view that sets its user to "customer" as soon as it is built.
 */
package za.co.sb.admin.client.cva.historicaldata.view;

import za.co.sb.admin.client.historicaldata.view.CreateHistoricalDataRequest;

public class CVACreateHistoricalDataRequest extends CreateHistoricalDataRequest {

	public CVACreateHistoricalDataRequest() {
		// The superclass must finish setting up before the user value is changed.
		super();
		this.setUser("customer");
	}

}
