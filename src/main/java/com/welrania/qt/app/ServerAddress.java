package com.welrania.qt.app;

/**
 * The address setting: the system property "app.server" (scheme://host:port), when set, takes the place of the
 * host in the fixed server addresses that the code names; unset, the code's own address stays.
 */
public final class ServerAddress {

    private ServerAddress() {
    }

    public static String of(String url) {
        String server = System.getProperty("app.server");
        return server == null || server.isEmpty() ? url : url.replaceFirst("^https?://[^/]+", server);
    }
}
