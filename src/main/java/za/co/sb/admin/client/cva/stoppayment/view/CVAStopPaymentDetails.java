/*
 * Stop payment details view whose setters record each value in a local field and then pass it on
 * to StopPaymentDetails. The cancelled flag selects between two paths. getCRUDTO and setCRUDTO
 * both branch on getCancelled(), which reads the superclass flag. setCancelled must therefore be
 * called before either of them so that the cancellation objects or the plain stop payment objects
 * are used. Server results are kept in two separate fields, one for each path.
 */
package za.co.sb.admin.client.cva.stoppayment.view;

import za.co.sb.admin.client.stoppayment.view.StopPaymentDetails;
import za.co.sb.admin.to.stoppayment.StopPaymentCancelCRUDTO;
import za.co.sb.admin.to.stoppayment.StopPaymentCancelTO;
import za.co.sb.admin.to.stoppayment.StopPaymentPlusCancelTO;
import za.co.sb.admin.to.stoppayment.StopPaymentQueryTO;
import za.co.sb.admin.to.stoppayment.StopPaymentTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class CVAStopPaymentDetails extends StopPaymentDetails{
	
	private static final long serialVersionUID = -7867122863339271026L;

	/**
	 * Starts as an empty query object, so getSpTO returns a non-null value until null is passed to
	 * setSpTO.
	 */
	private StopPaymentQueryTO spTO = new StopPaymentQueryTO();
	private StopPaymentPlusCancelTO spCancelTO;

	private boolean cancelled;
	private boolean stopPaymentCancelled = false;
	private StopPaymentCancelCRUDTO sPCancelCRUDTO = new StopPaymentCancelCRUDTO();

	private StopPaymentTO spFromServerTO = new StopPaymentTO();
	private StopPaymentCancelTO spCancelFromServerTO = new StopPaymentCancelTO();
    
    public StopPaymentQueryTO getSpTO() {
		return spTO;
	}

	@Override
    public void setSpTO(StopPaymentQueryTO spTO) {
		this.spTO = spTO;
		super.setSpTO(spTO);
	}

	@Override
    public StopPaymentCancelCRUDTO getSPCancelCRUDTO() {
		return super.getSPCancelCRUDTO();
	}
	
	@Override
    public void setSPCancelCRUDTO(StopPaymentCancelCRUDTO cRUDTO) {
		sPCancelCRUDTO = cRUDTO;
		super.setSPCancelCRUDTO(cRUDTO);
	}

	/**
	 * When cancelled, returns the superclass's cancel CRUD object itself. Otherwise it returns the
	 * stop payment CRUD object nested inside that cancel object.
	 */
	public AbstractCRUDTO getCRUDTO() {
		if(getCancelled()) {
			return super.getSPCancelCRUDTO();
		}else {
			return super.getSPCancelCRUDTO().getStopPaymentCRUDTO();
		}
	}
	
	/**
	 * The casts throw a ClassCastException if crudTO does not match the path chosen by the flag,
	 * for example a StopPaymentTO arriving while cancelled is true.
	 */
	public void setCRUDTO(TransferObject crudTO) {
		if(getCancelled()) {
			setSpCancelFromServerTO((StopPaymentCancelTO) (Object)crudTO);
		}else {
			setSpFromServerTO((StopPaymentTO) (Object) crudTO);
		}
		
	}

	public StopPaymentTO getSpFromServerTO() {
		return spFromServerTO;
	}

	public void setSpFromServerTO(StopPaymentTO spFromServerTO) {
		this.spFromServerTO = spFromServerTO;
	}

	@Override
	public boolean getCancelled() {
		return super.getCancelled();
	}

	@Override
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
		super.setCancelled(cancelled);
	}

	public boolean getStopPaymentCancelled() {
		return stopPaymentCancelled;
	}

	@Override
	public void setStopPaymentCancelled(boolean stopPaymentCancelled) {
		this.stopPaymentCancelled = stopPaymentCancelled;
		super.setStopPaymentCancelled(stopPaymentCancelled);
	}

	public StopPaymentCancelTO getSpCancelFromServerTO() {
		return spCancelFromServerTO;
	}

	public void setSpCancelFromServerTO(StopPaymentCancelTO spCancelFromServerTO) {
		this.spCancelFromServerTO = spCancelFromServerTO;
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
	
}
