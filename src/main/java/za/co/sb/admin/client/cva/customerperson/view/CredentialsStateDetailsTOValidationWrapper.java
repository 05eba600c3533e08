/*
 * Wraps a CVACredentialsStateDetailsTO so annotation validation can require its comments.
 * getComments reads through to the wrapped object and carries @NotEmpty with the ERRmandatoryField
 * message, whose msgParams names the commentsField property. That property defaults to "comments"
 * and can be changed with its setter.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import za.co.sb.admin.cva.to.credentials.CVACredentialsStateDetailsTO;
import za.co.sb.framework.validation.annotationframework.annotation.NotEmpty;

public class CredentialsStateDetailsTOValidationWrapper {
	private CVACredentialsStateDetailsTO CredentialsStateDetailsTO;

	private String commentsField = "comments";

	public String getCommentsField() {
		return commentsField;
	}

	public void setCommentsField(String commentsField) {
		this.commentsField = commentsField;
	}

	public CredentialsStateDetailsTOValidationWrapper(CVACredentialsStateDetailsTO CredentialsStateDetailsTO) {
		this.CredentialsStateDetailsTO = CredentialsStateDetailsTO;
	}

	@NotEmpty(msgParams = "commentsField", msgKey = "ERRmandatoryField")
	public String getComments() {
		// The wrapped object must be set before validation calls this, because it is dereferenced
		// directly.
		return CredentialsStateDetailsTO.getComments();
	}

	/**
	 * @return the CredentialsStateDetailsTO
	 */
	public CVACredentialsStateDetailsTO getPasswordCredentialTO() {
		// Returns the wrapped state details object, the same one getComments reads.
		return CredentialsStateDetailsTO;
	}

	/**
	 * @param CredentialsStateDetailsTO
	 *            the CredentialsStateDetailsTO to set
	 */
	public void setPasswordCredentialTO(CVACredentialsStateDetailsTO CredentialsStateDetailsTO) {
		this.CredentialsStateDetailsTO = CredentialsStateDetailsTO;
	}

}
