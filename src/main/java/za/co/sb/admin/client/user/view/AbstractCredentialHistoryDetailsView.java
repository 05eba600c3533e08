/*
 * Shows one credential history change on a field container. The change handed over with
 * setCredentialHistoryFullTO is returned by fetch, then bound into the fields by name, so it must
 * be set before the screen loads.
 */
package za.co.sb.admin.client.user.view;

import java.util.logging.Logger;

import za.co.sb.admin.to.credentials.CredentialHistoryFullTO;
import za.co.sb.core.client.components.databinderadapter.DataBinder;
import za.co.sb.core.client.components.databinderadapter.DataBindingException;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.navigation.ScreenComponent;

/**
 * The details of one change in a user's credential history, as the history list handed them on:
 * the fields laid out show the change's values of the same names.
 */
public abstract class AbstractCredentialHistoryDetailsView extends SimpleFieldContainer implements ScreenComponent {

    private static final long serialVersionUID = 1L;
    private static final Logger LOG = Logger.getLogger(AbstractCredentialHistoryDetailsView.class.getName());

    protected SimpleFieldContainer pnlCredentialHistoryDetails;
    private CredentialHistoryFullTO credentialHistoryFullTO;

    public Object fetchInitializationData() {
        return getCredentialHistoryFullTO();
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // With no change set, the fields keep what they already show.
        if (dataFromFetch == null) {
            return;
        }
        try {
            DataBinder.popuplateFieldsFromObject(getFields(), dataFromFetch);
        } catch (DataBindingException e) {
            LOG.warning("Cannot show the credential history details: " + e.getMessage());
        }
    }

    public void notifyAction(String actionKey) {
    }

    public CredentialHistoryFullTO getCredentialHistoryFullTO() {
        return credentialHistoryFullTO;
    }

    public void setCredentialHistoryFullTO(CredentialHistoryFullTO credentialHistoryFullTO) {
        this.credentialHistoryFullTO = credentialHistoryFullTO;
    }
}
