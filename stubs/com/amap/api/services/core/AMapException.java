/*
 * Stand-in for the AMap search SDK (com.amap.api.services, not served by any registry): the result codes the
 * stand-in searches answer with.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The answer could not be read. */
    public static final int CODE_AMAP_CLIENT_ERROR_PROTOCOL = 1801;
    /** No server (property "app.server" unset) or the connection failed. */
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1806;
    /** A required start or end point is missing. */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
}
