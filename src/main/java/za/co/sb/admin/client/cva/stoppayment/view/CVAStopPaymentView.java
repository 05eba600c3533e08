/*
 * Stop payment list view that copies its setter values into local fields before passing them on to
 * StopPaymentListView. A status handed over from the dashboard is used to preset both status
 * filters the next time the screen initializes.
 */
package za.co.sb.admin.client.cva.stoppayment.view;

import za.co.sb.admin.client.stoppayment.view.StopPaymentListView;
import za.co.sb.admin.to.stoppayment.StopPaymentPlusCancelTO;
import za.co.sb.admin.to.stoppayment.StopPaymentQueryTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class CVAStopPaymentView extends StopPaymentListView{

	private static final long serialVersionUID = -6425994946576748178L;
	private StopPaymentQueryTO spTO = new StopPaymentQueryTO();
	private StopPaymentPlusCancelTO spCancelTO;
	private String statusFromDashboard;

	@Override
	public StopPaymentQueryTO getSpTO() {
		return super.getSpTO();
	}

	@Override
	public void setSpTO(StopPaymentQueryTO spTO) {
		this.spTO = spTO;
		super.setSpTO(spTO);
	}

	public String getStatusFromDashboard() {
		return statusFromDashboard;
	}

	@Override
	public void setStatusFromDashboard(String statusFromDashboard) {
		this.statusFromDashboard = statusFromDashboard;
		super.setStatusFromDashboard(statusFromDashboard);
	}
	
	/**
	 * A pending dashboard status selects its matching entry from spEntityStatusMap in both the
	 * stop payment and the cancellation status combo boxes. The status is then cleared so that
	 * later initializations keep the user's own choice. The superclass call runs only after both
	 * boxes have been set.
	 */
	@Override
	public Object fetchInitializationData() {
		 if (statusFromDashboard != null) { 
			 getStopPaymentStatusCbx().setSelectedItem(spEntityStatusMap.get(statusFromDashboard));
			 getCancellationPaymentStatusCbx().setSelectedItem(spEntityStatusMap.get(statusFromDashboard));
			 statusFromDashboard = null;
		 }
		return super.fetchInitializationData();
	}
	@Override
	public StopPaymentPlusCancelTO getSpCancelTO() {
		return super.getSpCancelTO();
	}
	@Override
	public void setSpCancelTO(StopPaymentPlusCancelTO spCancelTO) {
		this.spCancelTO = spCancelTO;
		super.setSpCancelTO(spCancelTO);
	}
	
	@Override
	public AbstractCRUDTO getCRUDTO() {
		return super.getCRUDTO();
	}
	
	@Override
	public void setCRUDTO(TransferObject crudTO) {
		super.setCRUDTO(crudTO);
	}

}
