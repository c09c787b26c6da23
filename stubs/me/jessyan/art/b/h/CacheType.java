/*
 * Stand-in for the MVPArt framework: CacheType, the size of each kind of cache (e: an Activity's cache).
 */
package me.jessyan.art.b.h;

public final class CacheType {
    public static final CacheType e = new CacheType(80);

    public final int maxSize;

    public CacheType(int maxSize) {
        this.maxSize = maxSize;
    }
}
