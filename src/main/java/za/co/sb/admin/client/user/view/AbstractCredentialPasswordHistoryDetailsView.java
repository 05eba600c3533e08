/*
 * Declares nothing beyond its serial version, so all of its layout and data handling comes from
 * the credential history details view it extends.
 */
package za.co.sb.admin.client.user.view;

/**
 * The details of one change of a user's password in the credential history, as the history list handed them on:
 * the fields laid out show the change's values of the same names.
 */
public abstract class AbstractCredentialPasswordHistoryDetailsView extends AbstractCredentialHistoryDetailsView {

    private static final long serialVersionUID = 1L;
}
