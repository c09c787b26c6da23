/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): a FrameLayout around one content view
 * (its first child) with a header shown while refreshing and a footer shown while loading more. A refresh
 * starts from autoRefresh(int) or a pull down with the content at its top, a load more from a pull up with
 * the content at its bottom; finishRefresh()/finishLoadMore() end them. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    public interface HeaderCreater {
        RefreshHeader create(Context context, RefreshLayout layout);
    }

    public interface FooterCreater {
        RefreshFooter create(Context context, RefreshLayout layout);
    }

    /** Layout params of the children: a = background colour, b = spinner style. */
    public static class l extends FrameLayout.LayoutParams {
        public int a;
        public SpinnerStyle b;

        public l(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public l(int width, int height, int gravity) {
            super(width, height, gravity);
        }
    }

    private static HeaderCreater headerCreater;
    private static FooterCreater footerCreater;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean translateContent = true;
    private RefreshState state = RefreshState.None;
    private final com.scwang.smartrefresh.layout.b.ScrollBoundaryDeciderAdapter boundary = new com.scwang.smartrefresh.layout.b.ScrollBoundaryDeciderAdapter();
    private final int pullDistance;
    private float downY;
    private boolean downAtTop, downAtBottom;

    public static void setDefaultRefreshHeaderCreater(HeaderCreater creater) {
        headerCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(FooterCreater creater) {
        footerCreater = creater;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        boundary.a(true); // a pull up loads more at the bottom even when the list does not fill the layout
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        header = headerCreater != null ? headerCreater.create(getContext(), this) : new MaterialHeader(getContext());
        footer = footerCreater != null ? footerCreater.create(getContext(), this) : new ClassicsFooter(getContext());
        addView(header.getView(), new l(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(footer.getView(), new l(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        header.getView().setVisibility(GONE);
        footer.getView().setVisibility(GONE);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new l(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (content == null) {
            return;
        }
        float dy = 0;
        if (state == RefreshState.Refreshing && translateContent) {
            dy = header.getView().getHeight();
        } else if (state == RefreshState.Loading && footer.getSpinnerStyle() == SpinnerStyle.Translate) {
            dy = -footer.getView().getHeight();
        }
        content.setTranslationY(dy);
    }

    /**
     * A refresh or load more is decided only by the distance between finger down and finger up, so
     * nothing moves while the finger drags, whereas in the library the header or footer follows
     * the finger as it is pulled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (content != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = event.getY();
                downAtTop = boundary.a(content);
                downAtBottom = boundary.b(content);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                float dy = event.getY() - downY;
                if (dy > pullDistance && downAtTop) {
                    refresh();
                } else if (dy < -pullDistance && downAtBottom) {
                    loadMore();
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        state = newState;
        header.getView().setVisibility(newState == RefreshState.Refreshing ? VISIBLE : GONE);
        footer.getView().setVisibility(newState == RefreshState.Loading ? VISIBLE : GONE);
        header.a(this, oldState, newState);
        footer.a(this, oldState, newState);
    }

    private void refresh() {
        if (state != RefreshState.None) {
            return;
        }
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void loadMore() {
        if (state != RefreshState.None || !loadMoreEnabled || loadMoreListener == null) {
            return;
        }
        setState(RefreshState.Loading);
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public void finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.None);
        }
    }

    @Override
    public void finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void autoRefresh(int delayed) {
        postDelayed(this::refresh, delayed);
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    @Override
    public void setEnableHeaderTranslationContent(boolean enabled) {
        translateContent = enabled;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }
}
