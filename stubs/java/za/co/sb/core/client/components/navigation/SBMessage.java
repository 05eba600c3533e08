// Stand-in for the bank framework's screen message: a type and an i18n key with its parameters.
package za.co.sb.core.client.components.navigation;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBMessage {
    public static final int ERROR = 0;
    public static final int INFORMATION = 1;
    public static final int WARNING = 2;

    private final int type;
    private final String key;
    private final Object[] params;

    public SBMessage(int type, String key) {
        this(type, key, (Object[]) null);
    }

    public SBMessage(int type, String key, Object[] params) {
        this.type = type;
        this.key = key;
        this.params = params;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return Internationalizer.getInstance().retrieveValue(key, params);
    }

    /** The message's text, as getText. */
    public String getMessage() {
        return getText();
    }

    public Object[] getParams() {
        return params;
    }

    /** A message whose one parameter is the text given; an empty text gives none. */
    public SBMessage(int type, String key, String param) {
        this(type, key, param == null || param.isEmpty() ? null : new Object[] { param });
    }

    /** The message's key. */
    public String getMessageCode() {
        return key;
    }
}
