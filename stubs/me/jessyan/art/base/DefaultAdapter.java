/*
 * Stand-in for the MVPArt framework: DefaultAdapter, a RecyclerView adapter over a list whose rows are
 * inflated from getLayoutId(viewType) and held by the BaseHolder from a(View, viewType).
 */
package me.jessyan.art.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    protected List<T> infos;

    public DefaultAdapter(List<T> infos) {
        this.infos = infos;
    }

    public abstract int getLayoutId(int viewType);

    /** getHolder */
    public abstract BaseHolder<T> getHolder(View view, int viewType);

    /** getInfos */
    public List<T> getInfos() {
        return infos;
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        holder.setData(infos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    /** Releases every row holder shown by the RecyclerView. */
    public static void releaseAllHolder(RecyclerView recyclerView) {
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof BaseHolder) {
                ((BaseHolder<?>) holder).onRelease();
            }
        }
    }
}
