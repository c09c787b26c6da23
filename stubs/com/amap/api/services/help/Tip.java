/*
 * Stand-in for the AMap search SDK (com.amap.api.services, not served by any registry): one input tip; the
 * app reads none of its fields.
 */
package com.amap.api.services.help;

public class Tip {
}
