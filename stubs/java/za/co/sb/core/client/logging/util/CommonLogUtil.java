// Stand-in for the bank framework's logging helpers: an exception's stack trace as text.
package za.co.sb.core.client.logging.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CommonLogUtil {

    public static String stack2string(Throwable throwable) {
        StringWriter text = new StringWriter();
        throwable.printStackTrace(new PrintWriter(text));
        return text.toString();
    }
}
