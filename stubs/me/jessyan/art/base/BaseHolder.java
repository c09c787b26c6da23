/*
 * Stand-in for the MVPArt framework: BaseHolder, a ViewHolder that DefaultAdapter binds with a(T, int) and
 * releases with a().
 */
package me.jessyan.art.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }

    /** setData */
    public abstract void setData(T data, int position);

    /** onRelease: frees what the row holds. */
    protected void onRelease() {
    }
}
