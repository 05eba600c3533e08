/*
 * Drives a token re-sync screen. fetchInitializationData records the customer key, enables the
 * save button and returns credentialsPersonTO. On a Save action, validateScreen binds and
 * validates the fields, and on success saveTokenReSyncData fills a new CVATokenCredentialCRUDTO,
 * which getCRUDTO returns. The token must be set through setTokenCredentialsTO before Save. Unlike
 * locking, no new state is set, and the person key, name and previous state are copied only when
 * field binding succeeds.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import za.co.sb.admin.cva.to.credentials.CVACredentialsPersonTO;
import za.co.sb.admin.cva.to.credentials.CVACredentialsStateDetailsTO;
import za.co.sb.admin.cva.to.credentials.CVATokenCredentialCRUDTO;
import za.co.sb.admin.to.credentials.TokenCredentialsTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.databinderadapter.DataBinder;
import za.co.sb.core.client.components.databinderadapter.DataBindingException;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textarea.SBTextArea;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.validation.annotationframework.framework.ValidationSingleton;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.framework.validation.annotationframework.framework.InvalidValue;

/**
 * Abstract class representing Token ReSyncing
 *
 */
public abstract class AbstractTokenReSyncingVerification
        extends SimpleFieldContainer implements ScreenComponent {

    /**
     * The logger for this class.
     */
    private static final Logger LOG = Logger.getLogger(AbstractTokenReSyncingVerification.class.getName());
    /**
     * Rebuilt on each Save validation, only to hold the bound field values for the validator.
     */
    CVACredentialsStateDetailsTO credentialsStateDetailsTO = null;
    /**
     * Token being re-synced, set by the caller; its entity key, person key, name and state go into
     * the CRUDTO.
     */
    TokenCredentialsTO tokenCredentialsTO;
    private String credentialName = null;
    /**
     * Zero until fetchInitializationData runs; copied into the CRUDTO on save.
     */
    private long customerKey;
    /**
     * Null until a successful Save, so getCRUDTO returns null before then.
     */
    CVATokenCredentialCRUDTO tokenCredentialCRUDTO;
    /**
     * Set only through its setter; fetchInitializationData returns it as the fetch result.
     */
    CVACredentialsPersonTO credentialsPersonTO;

    public TokenCredentialsTO getTokenCredentialsTO() {
        return tokenCredentialsTO;
    }

    /**
     * Sets the token credentialsTO
     *
     * @param tokenCredentialsTO {@link TokenCredentialsTO}
     */
    public void setTokenCredentialsTO(final TokenCredentialsTO tokenCredentialsTO) {
        this.tokenCredentialsTO = tokenCredentialsTO;
    }

    public String getCredentialName() {
        return credentialName;
    }

    public void setCredentialName(String credentialName) {
        this.credentialName = credentialName;
    }

    /**
     * get credentials person TO
     *
     * @return {@link CVACredentialsPersonTO}
     */
    public CVACredentialsPersonTO getCredentialsPersonTO() {
        return credentialsPersonTO;
    }

    /**
     * Sets credentialsPersonTO
     *
     * @param credentialsPersonTO The credentialsPersonTO to set.
     */
    public void setCredentialsPersonTO(final CVACredentialsPersonTO credentialsPersonTO) {
        this.credentialsPersonTO = credentialsPersonTO;
    }

    /**
     * Gets the Token Credential Name
     *
     * @return credential name
     */
    public String getTokenCredentialName() {

        // Localised from the INItoken resource key rather than read from the token.
        return Internationalizer.getInstance().retrieveValue("INItoken");
    }

    /**
     * Gets the ScreenComponent CRUDTO
     */
    @Override
    public AbstractCRUDTO getCRUDTO() {

        // Null when validation failed or no Save has run.
        if (tokenCredentialCRUDTO != null) {
            return tokenCredentialCRUDTO;
        }
        return null;
    }

    /**
     * Resets the error on comments
     */
    public void resetError() {
        ((SBTextArea) findComponent("comments")).resetError();
    }

    /**
     * Saves token re-sync data
     */
    public void saveTokenReSyncData() {
        // A new CRUDTO per save; the entity key is set before binding, so it is present even if
        // binding fails.
        tokenCredentialCRUDTO = new CVATokenCredentialCRUDTO();
        tokenCredentialCRUDTO.setEntityKey(tokenCredentialsTO.getEntityKey());
        try {
            // A binding failure skips the three copies below, leaving the person key, name and
            // previous state unset, but the save still continues.
            DataBinder.popuplateObjectFromFields(getFields(), tokenCredentialCRUDTO);
            tokenCredentialCRUDTO.getComments();

            // Copied after binding, so these token values replace anything binding put in the same
            // properties.
            tokenCredentialCRUDTO.setPersonKey(tokenCredentialsTO.getPersonKey());
            tokenCredentialCRUDTO.setCredentialName(tokenCredentialsTO.getCredentialName());
            tokenCredentialCRUDTO.setPrevState(tokenCredentialsTO.getState());
        } catch (DataBindingException e) {
            LOG.warning("DataBindingException occurred in AbstractTokenReSyncingVerification."
                    + "saveTokenReSyncData" + e.getMessage());

        }
        // Outside the try, so the customer key is always set.
        tokenCredentialCRUDTO.setCustomerKey(customerKey);
    }


    /**
     * Validates the the screen
     */
    @Override
    public boolean validateScreen(String action) {
        // Messages are reset only for Save here, so other actions keep any messages already shown.
        if ("Save".equalsIgnoreCase(action)) {
            resetMessage();
            // A fresh object per attempt keeps values from an earlier attempt out of validation.
            credentialsStateDetailsTO = new CVACredentialsStateDetailsTO();
            try {
                DataBinder.popuplateObjectFromFields(getFields(), credentialsStateDetailsTO);
                // tokenCredentialsTO must be set before Save, or this dereference throws.
                setCredentialName(tokenCredentialsTO.getCredentialName());
                // Validates through a wrapper; an empty list means the input passed.
                List<InvalidValue> invalidValues = ValidationSingleton.getInstance()
                        .validateObject(new CredentialsStateDetailsTOValidationWrapper(credentialsStateDetailsTO));

                // Valid input is saved straight away, with no confirmation step.
                if (invalidValues.isEmpty()) {
                    saveTokenReSyncData();
                    return true;
                } else {
                    // Old highlights are cleared before the current failures are marked.
                    resetFieldsInError();
                    highlightFieldsInErrorWithParams(invalidValues);
                    List<SBMessage> errorMessages = new ArrayList<SBMessage>();
                    for (InvalidValue invalidValue : invalidValues) {
                        // Each invalid value becomes one error message with its key and
                        // parameters.
                        errorMessages.add(new SBMessage(SBMessage.ERROR, invalidValue.getMsgKey(), invalidValue.getMsgParams()));
                    }
                    setMessages(errorMessages);
                    return false;
                }
            } catch (DataBindingException e) {
                // Binding errors are logged at severe level and the action is refused.
                LOG.severe("DataBindingException occured: " + e.getMessage());
                return false;
            }
        }
        // Actions other than "Save" pass without checks.
        return true;
    }

    /**
     * Initialises screen components
     */
    public void initializeAndLayoutComponents() {


    }

    /**
     * Fetches iniialization data
     */
    public Object fetchInitializationData() {
        tokenCredentialsTO = getTokenCredentialsTO();
        // Read from the logged-in session here and reused by every later save.
        customerKey = UserSingleton.getCustomerKey();
        ((SBNavButton) findComponent("saveButton")).setEnabled(true);

        // The result is null when credentialsPersonTO was never set; setInitializationDataOnScreen
        // ignores it here.
        return credentialsPersonTO;
    }

    /**
     * Sets initialisation data on screen
     */
    public void setInitializationDataOnScreen(Object dataFromFetch) {

    }

    /**
     * notifies the action
     */
    public void notifyAction(String actionKey) {

    }

}
