/*
 * Stand-in for RxCache: EvictProvider, whether a provider's kept data is to be dropped (this stand-in
 * keeps no data).
 */
package io.rx_cache2;

public class EvictProvider {
    public EvictProvider(boolean evict) {
    }
}
