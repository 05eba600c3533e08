/*
 * Wraps a credentials state details object so annotation-based validation can check that its
 * reason and comments are not empty. The msgParams values name the reasonField and commentsField
 * properties. By default these hold the localized labels for INIreason and INIcomments, fetched
 * when each wrapper is created.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import za.co.sb.admin.cva.to.credentials.CVACredentialsStateDetailsTO;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.framework.validation.annotationframework.annotation.NotEmpty;

public class TokenVerificationValidationWrapper {

    private CVACredentialsStateDetailsTO credentialsStateDetailsTO;
    private String commentsField = Internationalizer.getInstance().retrieveValue("INIcomments");
    private String reasonField = Internationalizer.getInstance().retrieveValue("INIreason");

    public CVACredentialsStateDetailsTO getCredentialsStateDetailsTO() {
        return credentialsStateDetailsTO;
    }

    /**
     * Replaces the wrapped object that getReason and getComments read from.
     */
    public void setCredentialsStateDetailsTO(CVACredentialsStateDetailsTO credentialsStateDetailsTO) {
        this.credentialsStateDetailsTO = credentialsStateDetailsTO;
    }

    public String getReasonField() {
        return reasonField;
    }

    /**
     * Overrides the localized reason label fetched at construction.
     */
    public void setReasonField(String reasonField) {
        this.reasonField = reasonField;
    }

    /**
     * Reads straight through to the wrapped object, so a null details object throws a
     * NullPointerException when this getter is called.
     */
    @NotEmpty(msgParams = "reasonField",
            msgKey = "ERRdropDownField")
    public String getReason() {
        return credentialsStateDetailsTO.getReason();
    }

    public String getCommentsField() {
        return commentsField;
    }

    /**
     * Overrides the localized comments label fetched at construction.
     */
    public void setCommentsField(String commentsField) {
        this.commentsField = commentsField;
    }

    /**
     * The label fields are initialized before this body runs, so every instance fetches both
     * labels from Internationalizer.
     */
    public TokenVerificationValidationWrapper(CVACredentialsStateDetailsTO CredentialsStateDetailsTO) {
        this.credentialsStateDetailsTO = CredentialsStateDetailsTO;
    }


    /**
     * Uses the ERRmandatoryField key, while the reason check uses ERRdropDownField; like
     * getReason, it needs a non-null wrapped object.
     */
    @NotEmpty(msgParams = "commentsField",
            msgKey = "ERRmandatoryField")
    public String getComments() {
        return credentialsStateDetailsTO.getComments();
    }
}
