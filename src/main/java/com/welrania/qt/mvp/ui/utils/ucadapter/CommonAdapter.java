/*
 * Abstract subclass of UcAdapter that adds nothing, so subclasses still supply the item layout and
 * implement convert.
 */
package com.welrania.qt.mvp.ui.utils.ucadapter;

import android.content.Context;

/**
 * UcAdapter 的别名，CommonAdapter.OnItemClickListener 即 UcAdapter.OnItemClickListener
 */
public abstract class CommonAdapter<T> extends UcAdapter<T> {

    public CommonAdapter(Context context) {
        super(context);
    }
}
