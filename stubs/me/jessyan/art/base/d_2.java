/*
 * Stand-in for the MVPArt framework: DefaultAdapter under its obfuscated name.
 */
package me.jessyan.art.base;

import java.util.List;

public abstract class d_2<T> extends DefaultAdapter<T> {
    public d_2(List<T> infos) {
        super(infos);
    }
}
