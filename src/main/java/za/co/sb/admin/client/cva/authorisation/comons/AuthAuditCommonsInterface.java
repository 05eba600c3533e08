package za.co.sb.admin.client.cva.authorisation.comons;

import za.co.sb.core.to.AbstractCRUDTO;

public interface AuthAuditCommonsInterface {
	public AbstractCRUDTO authorise(String comment, Long currentVersion);
	
	public AbstractCRUDTO decline(String comment, Long currentVersion, String declineReason);
	
	public AbstractCRUDTO audit(String comment, Long currentVersion);
	
	public void activateAuthoriseButton(boolean active);
	
	public void activateAuditButton(boolean active);
	
	public void activateDeclineButton(boolean active);
}
