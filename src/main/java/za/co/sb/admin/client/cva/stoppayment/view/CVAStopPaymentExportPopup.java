/*
 * Subclass of StopPaymentExportPopup that adds nothing beyond its own serialization version ID.
 */
package za.co.sb.admin.client.cva.stoppayment.view;

import za.co.sb.admin.client.stoppayment.view.StopPaymentExportPopup;

public class CVAStopPaymentExportPopup extends StopPaymentExportPopup {


	private static final long serialVersionUID = -8403220514274949873L;

}
