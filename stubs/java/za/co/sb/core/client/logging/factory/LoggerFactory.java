// Stand-in for the bank framework's logger factory: it hands out java.util.logging loggers.
package za.co.sb.core.client.logging.factory;

import java.util.logging.Logger;

public class LoggerFactory {
    private static final LoggerFactory INSTANCE = new LoggerFactory();

    public static LoggerFactory getLoggerComponent() {
        return INSTANCE;
    }

    public Logger getLogger(String name) {
        return Logger.getLogger(name);
    }
}
