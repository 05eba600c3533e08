/*
 * Subclass of CreateStopPaymentView that adds nothing beyond its own serialization version ID.
 */
package za.co.sb.admin.client.cva.stoppayment.view;

import za.co.sb.admin.client.stoppayment.view.CreateStopPaymentView;

public class CVACreateStopPaymentView extends CreateStopPaymentView{

	private static final long serialVersionUID = -6801529368929959613L;

}
