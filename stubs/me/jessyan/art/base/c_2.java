/*
 * Stand-in for the MVPArt framework: BaseHolder, a ViewHolder that DefaultAdapter binds with a(T, int) and
 * releases with a().
 */
package me.jessyan.art.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class c_2<T> extends RecyclerView.ViewHolder {
    public c_2(View itemView) {
        super(itemView);
    }

    /** setData */
    public abstract void a(T data, int position);

    /** onRelease: frees what the row holds. */
    protected void a() {
    }
}
