/*
 * Stand-in for RxCache (not served by any registry): using(Class) makes a provider for an interface whose
 * methods take the Observable to load from (plus a DynamicKey / EvictProvider, which this stand-in does
 * not need); each call subscribes to that Observable and wraps what it gives in a Reply. Nothing is kept
 * between calls.
 */
package io.rx_cache2.internal;

import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import io.rx_cache2.Reply;

public final class RxCache {
    private RxCache() {
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                (proxy, method, args) -> ((Observable<Object>) args[0]).map(Reply::new));
    }

    public static final class Builder {
        public RxCache build() {
            return new RxCache();
        }
    }
}
