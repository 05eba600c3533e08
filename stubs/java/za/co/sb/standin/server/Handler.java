// Admin server stand-in: one server function, answering a request from the in-memory store.
package za.co.sb.standin.server;

public interface Handler {
    Object handle(Object request, Store store);
}
