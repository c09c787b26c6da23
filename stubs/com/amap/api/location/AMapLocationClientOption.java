/*
 * Stand-in for the AMap location SDK (com.amap.api.location, not served by any registry): location settings;
 * the stand-in client has none to set (it always gives one fix per start).
 */
package com.amap.api.location;

public class AMapLocationClientOption {
}
