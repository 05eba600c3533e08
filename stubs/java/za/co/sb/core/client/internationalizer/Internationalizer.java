// Stand-in for the bank framework's i18n: a key's text from the bundle i18n/<domain>.properties where one is shipped, else the key.
package za.co.sb.core.client.internationalizer;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import za.co.sb.core.client.authentication.UserSingleton;

public class Internationalizer {
    private static final String LABELS = "Labels";
    private static final Internationalizer INSTANCE = new Internationalizer();

    public static Internationalizer getInstance() {
        return INSTANCE;
    }

    public String retrieveValue(String key) {
        String text = lookUp(LABELS, key);
        return text == null ? key : text;
    }

    public String retrieveValue(String key, Object[] params) {
        return format(retrieveValue(key), params);
    }

    public String retrieveAndFormatMessage(String domain, String key, Object[] params) {
        return retrieveAndFormatMessage(domain, key, params, false);
    }

    /** With fallBackToLabels a key missing from the domain is looked up among the labels too. */
    public String retrieveAndFormatMessage(String domain, String key, Object[] params, boolean fallBackToLabels) {
        String text = lookUp(domain, key);
        if (text == null && fallBackToLabels) {
            text = lookUp(LABELS, key);
        }
        return format(text == null ? key : text, params);
    }

    private String lookUp(String domain, String key) {
        if (key == null) {
            return null;
        }
        try {
            ResourceBundle bundle = ResourceBundle.getBundle("i18n." + domain, UserSingleton.getLocale());
            return bundle.containsKey(key) ? bundle.getString(key) : null;
        } catch (MissingResourceException e) {
            return null;
        }
    }

    private String format(String text, Object[] params) {
        return params == null || params.length == 0 ? text : MessageFormat.format(text, params);
    }

    /** The text of an entity's status code, from the label INIentityStatus<code>. */
    public String retreiveEntityStatus(String statusCode) {
        return retrieveValue("INIentityStatus" + statusCode);
    }

    /** The text of a pending action's authorisation status, from the label INIauthorisationStatus<action><status>. */
    public String retreiveAuthorisationStatus(String action, String authoriseStatus) {
        return retrieveValue("INIauthorisationStatus" + action + authoriseStatus);
    }

    /** A key's text under a label prefix ("gINI"): the label prefix + key where one is shipped, else the key. */
    public String retrieveValue(String prefix, String key) {
        String text = key == null ? null : lookUp(LABELS, prefix + key);
        return text == null ? key : text;
    }

    /** The key's text in the domain, formatted with the parameters; null where the domain has no text for it. */
    public String retreiveIssueValue(String domain, String key, Object[] params) {
        String text = lookUp(domain, key);
        return text == null ? null : format(text, params);
    }

    /** An audit line: the key's text in the domain (else the key), formatted with the parameters. */
    public String retreiveIssueValueForAuditFormatting(String domain, String key, Object[] params) {
        return retrieveAndFormatMessage(domain, key, params);
    }

    /**
     * The text of an active entity's status: suspended (T) or not (F), from the label INIentityStatus<code><T|F>;
     * a flag given as "true" or "false" shows INIentityStatusSuspended, else the status code's text.
     */
    public String retreiveSuspendableEntityStatus(String statusCode, String suspended) {
        if ("true".equals(suspended) || "false".equals(suspended)) {
            return "true".equals(suspended) ? retrieveValue("INIentityStatusSuspended") : retreiveEntityStatus(statusCode);
        }
        return retrieveValue("INIentityStatus" + statusCode + suspended);
    }
}
