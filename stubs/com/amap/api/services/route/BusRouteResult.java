/*
 * Stand-in for the AMap search SDK (com.amap.api.services, not served by any registry): the result type of
 * the bus route callback; the app never searches such routes.
 */
package com.amap.api.services.route;

public class BusRouteResult {
}
