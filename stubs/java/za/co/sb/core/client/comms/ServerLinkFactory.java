// Stand-in for the bank framework's server link factory; it links to the in-process admin server stand-in.
package za.co.sb.core.client.comms;

import za.co.sb.standin.server.AdminServer;

public class ServerLinkFactory {
    private static final ServerLinkFactory INSTANCE = new ServerLinkFactory();
    private ServerLink serverLink;

    public static ServerLinkFactory getInstance() {
        return INSTANCE;
    }

    public synchronized ServerLink getServerLink() {
        if (serverLink == null) {
            serverLink = AdminServer.getInstance();
        }
        return serverLink;
    }
}
