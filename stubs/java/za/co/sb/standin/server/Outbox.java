// Admin server stand-in: the text messages and emails that the server sends (one-time PINs), by the number or address they went to.
package za.co.sb.standin.server;

import java.util.HashMap;
import java.util.Map;

public class Outbox {
    private static final Map<String, String> LAST_SENT = new HashMap<String, String>();

    static synchronized void send(String to, String text) {
        LAST_SENT.put(to, text);
    }

    /** The last message sent to the number or address, as its receiver reads it, or null. */
    public static synchronized String lastSentTo(String to) {
        return LAST_SENT.get(to);
    }
}
