/*
 * Stand-in for RxCache: DynamicKey, the key a provider's data is filed under (this stand-in keeps no data).
 */
package io.rx_cache2;

public class DynamicKey {
    public DynamicKey(Object key) {
    }
}
