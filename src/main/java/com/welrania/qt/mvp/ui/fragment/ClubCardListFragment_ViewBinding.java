/*
 * Looks up the six views of a ClubCardListFragment layout by id and stores them in the fragment's
 * fields. Binding fails if any view is missing or has another type. No click listeners are set
 * here, so unbind() only has to null the fields. unbind() works once, and a second call throws.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

public class ClubCardListFragment_ViewBinding implements Unbinder {
    private ClubCardListFragment target;

    public ClubCardListFragment_ViewBinding(final ClubCardListFragment target, View source) {
        this.target = target;

        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        // The layout id swipeRefreshLayout goes into the field refreshLayout, and that view must
        // be a SmartRefreshLayout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ClubCardListFragment target = this.target;
        // A null target means unbind() already ran; target is cleared first so that this check
        // catches any repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgSearch = null;
        target.tvSearch = null;
        target.searchLayout = null;
        target.recyclerView = null;
        target.loadDataLayout = null;
        target.refreshLayout = null;
    }
}
