/*
 * Stand-in for the MVPArt framework: CacheType, the size of each kind of cache (e: an Activity's cache).
 */
package me.jessyan.art.b.h;

public final class b_2 {
    public static final b_2 e = new b_2(80);

    public final int maxSize;

    public b_2(int maxSize) {
        this.maxSize = maxSize;
    }
}
