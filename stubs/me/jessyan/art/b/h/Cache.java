/*
 * Stand-in for the MVPArt framework: Cache, a bounded key-value store, and the factory that makes one per
 * CacheType.
 */
package me.jessyan.art.b.h;

import java.util.LinkedHashMap;
import java.util.Map;

public class Cache<K, V> {
    private final Map<K, V> map;

    public Cache(final int maxSize) {
        map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized V put(K key, V value) {
        return map.put(key, value);
    }

    public interface Factory {
        Cache<String, Object> build(CacheType type);
    }
}
