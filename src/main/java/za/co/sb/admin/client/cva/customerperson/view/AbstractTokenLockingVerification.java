/*
 * Drives a token locking screen. fetchInitializationData records the customer key. On a Save
 * action, validateScreen binds and validates the fields, and on success saveTokenLockData copies
 * the token's identity, state and counters into a new CVATokenCredentialCRUDTO with new state "L",
 * which getCRUDTO returns. Unlike delinking, a valid Save goes straight to saving, with no
 * confirmation dialog and no reason code. setTokenCredentialsTO must be called before Save, since
 * validation and saving both read the token. initializeAndLayoutComponents,
 * setInitializationDataOnScreen and notifyAction do nothing here.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import za.co.sb.admin.cva.to.credentials.CVACredentialsStateDetailsTO;
import za.co.sb.admin.cva.to.credentials.CVATokenCredentialCRUDTO;
import za.co.sb.admin.to.credentials.TokenCredentialsTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.databinderadapter.DataBinder;
import za.co.sb.core.client.components.databinderadapter.DataBindingException;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.validation.annotationframework.framework.ValidationSingleton;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.framework.validation.annotationframework.framework.InvalidValue;

/**
 * Abstract class representing Token Locking Verification
 *
 */

public abstract class AbstractTokenLockingVerification extends SimpleFieldContainer implements ScreenComponent {

    /**
     * The logger for this class.
     */
    private static final Logger LOG = Logger.getLogger(AbstractTokenLockingVerification.class.getName());
    /**
     * Recreated on each Save validation, only to hold the bound field values that get validated.
     */
    CVACredentialsStateDetailsTO credentialsStateDetailsTO = null;
    /**
     * Token being locked, supplied by the caller; saveTokenLockData copies its fields into the
     * CRUDTO.
     */
    TokenCredentialsTO tokenCredentialsTO;
    /**
     * Null until a successful Save runs saveTokenLockData, unless set through the setter.
     */
    CVATokenCredentialCRUDTO tokenCredentialCRUDTO;
    private String credentialName = null;
    /**
     * Zero until fetchInitializationData runs; copied into every CRUDTO built on save.
     */
    private long customerKey;

    public String getCredentialName() {
        return credentialName;
    }

    public void setCredentialName(String credentialName) {
        this.credentialName = credentialName;
    }

    /**
     * Gets the Token Credential CRUDTO
     *
     * @return {@link CVATokenCredentialCRUDTO}
     */
    public CVATokenCredentialCRUDTO getTokenCredentialCRUDTO() {
        return tokenCredentialCRUDTO;
    }

    /**
     * Set the Token Credential CRUDTO
     *
     * @param tokenCredentialCRUDTO to set
     */
    public void setTokenCredentialCRUDTO(CVATokenCredentialCRUDTO tokenCredentialCRUDTO) {
        this.tokenCredentialCRUDTO = tokenCredentialCRUDTO;
    }

    /**
     * Get Token Credentials TO
     *
     * @return {@link TokenCredentialsTO}
     */
    public TokenCredentialsTO getTokenCredentialsTO() {
        return tokenCredentialsTO;
    }

    /**
     * Set tokenCredentialsTO
     *
     * @param tokenCredentialsTO The tokenCredentialsTO to set.
     */
    public void setTokenCredentialsTO(final TokenCredentialsTO tokenCredentialsTO) {
        this.tokenCredentialsTO = tokenCredentialsTO;
    }

    /**
     * Get the Token Credential Name
     *
     * @return credential name
     */
    public String getTokenCredentialName() {

        // The name comes from the INItoken resource key, so it is localised rather than read from
        // the token.
        return Internationalizer.getInstance().retrieveValue("INItoken");
    }

    /**
     * Initializes compnents for screen
     */
    public void initializeAndLayoutComponents() {

    }

    /**
     * Gets the CRUTO
     */
    @Override
    public AbstractCRUDTO getCRUDTO() {
        // Returns null when no successful Save has happened yet and the setter was never called.
        return tokenCredentialCRUDTO;
    }


    /**
     * Sets the Initialization Data
     */
    public void setInitializationDataOnScreen(Object dataFromFetch) {

    }

    /**
     * Fetches the Initialization Data
     */
    public Object fetchInitializationData() {

        tokenCredentialsTO = getTokenCredentialsTO();
        // Read from the logged-in session once, at fetch time, and reused by every later save.
        customerKey = UserSingleton.getCustomerKey();
        return null;
    }

    /**
     * Notifies the Action
     */
    public void notifyAction(String actionKey) {

    }

    /**
     * Saves token locking data.
     */
    public void saveTokenLockData() {
        // A new CRUDTO on each save, so values from an earlier save do not carry over.
        tokenCredentialCRUDTO = new CVATokenCredentialCRUDTO();
        tokenCredentialCRUDTO.setEntityKey(tokenCredentialsTO.getEntityKey());
        tokenCredentialCRUDTO.setCredentialName(tokenCredentialsTO.getCredentialName());
        tokenCredentialCRUDTO.setPrevState(tokenCredentialsTO.getState());
        tokenCredentialCRUDTO.setPersonKey(tokenCredentialsTO.getPersonKey());
        // The backup expiry date and the backup, resync and error counters are copied unchanged,
        // so the record carries the token's current values alongside the state change.
        tokenCredentialCRUDTO.setBackupExpiryDate(tokenCredentialsTO.getBackupExpiryDate());
        tokenCredentialCRUDTO.setBackupExtensionCounter(tokenCredentialsTO.getBackupExtensionCounter());
        tokenCredentialCRUDTO.setBackupUseCounter(tokenCredentialsTO.getBackupUseCounter());
        tokenCredentialCRUDTO.setResyncCounter(tokenCredentialsTO.getResyncCounter());
        // The previous state was copied from the token above, and the new state is fixed at "L".
        tokenCredentialCRUDTO.setNewState("L");
        tokenCredentialCRUDTO.setErrorCounter(tokenCredentialsTO.getErrorCounter());
        try {

            // Binding runs after the explicit setters; a failure is only logged as a warning, and
            // the save goes on.
            DataBinder.popuplateObjectFromFields(getFields(), tokenCredentialCRUDTO);
            tokenCredentialCRUDTO.getComments();
        } catch (DataBindingException e) {
            LOG.warning("DataBindingException occurred in AbstractTokenLockingVerification."
                    + "saveTokenLockData" + e.getMessage());

        }
        // Outside the try, so the customer key is set even when binding fails.
        tokenCredentialCRUDTO.setCustomerKey(customerKey);
    }

    /**
     * Validates the screen
     */
    @Override
    public boolean validateScreen(String action) {
        // Clears earlier messages for every action, not only for Save.
        resetMessage();
        if ("Save".equalsIgnoreCase(action)) {
            // A fresh object per attempt keeps values from an earlier attempt out of validation.
            credentialsStateDetailsTO = new CVACredentialsStateDetailsTO();
            try {
                DataBinder.popuplateObjectFromFields(getFields(), credentialsStateDetailsTO);
                // tokenCredentialsTO must be set before Save, or this dereference throws.
                setCredentialName(tokenCredentialsTO.getCredentialName());
                // Validates through a wrapper; an empty list means the input passed.
                List<InvalidValue> invalidValues = ValidationSingleton.getInstance()
                        .validateObject(new CredentialsStateDetailsTOValidationWrapper(credentialsStateDetailsTO));

                // A valid Save builds the CRUDTO at once and lets the action proceed.
                if (invalidValues.isEmpty()) { // No invalid values
                    saveTokenLockData();
                    return true;
                } else {
                    // Old highlights are cleared first, so only this attempt's failing fields
                    // remain marked.
                    resetFieldsInError();
                    highlightFieldsInErrorWithParams(invalidValues);
                    List<SBMessage> errorMessages = new ArrayList<SBMessage>();
                    for (InvalidValue invalidValue : invalidValues) {
                        // One error message is added per invalid value, carrying its key and
                        // parameters.
                        errorMessages.add(new SBMessage(SBMessage.ERROR, invalidValue.getMsgKey(), invalidValue.getMsgParams()));
                    }
                    setMessages(errorMessages);
                    return false;
                }
            } catch (DataBindingException e) {
                // Binding errors are logged at severe level and block the action.
                LOG.severe("DataBindingException occured: " + e.getMessage());
                return false;
            }
        }
        // Actions other than "Save" pass without checks.
        return true;
    }

}
