/*
 * FrameLayout that switches between its own XML children and an empty view inflated on demand. The
 * first call to setStatus, setEmptyText or setEmptyImage creates that view and appends it as the
 * last child; after that, setStatus shows either the empty view alone or every other child.
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.yancheng.R;

/**
 * Wraps a screen's content (its children from XML). STATUS_SUCCESS shows the content;
 * STATUS_EMPTY hides it and shows the empty view: the image from setEmptyImage (none by default)
 * above the text from setEmptyText (blank by default).
 */
public class LoadDataLayout extends FrameLayout {
    /**
     * Only STATUS_EMPTY is special; any other value, STATUS_SUCCESS included, shows the content.
     */
    public static final int STATUS_SUCCESS = 11;
    public static final int STATUS_EMPTY = 12;

    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;

    public LoadDataLayout(Context context) {
        super(context);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates and adds the empty view only once, hidden, so repeated calls reuse it.
     */
    private void initEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.widget_load_empty, this, false);
            emptyImage = emptyView.findViewById(R.id.widget_empty_image);
            emptyText = emptyView.findViewById(R.id.widget_empty_text);
            emptyView.setVisibility(GONE);
            addView(emptyView);
        }
    }

    public void setStatus(int status) {
        initEmptyView();
        boolean empty = status == STATUS_EMPTY;
        // Each content child is forced to VISIBLE or GONE, so any visibility a child had before is
        // not kept.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == emptyView) {
                child.setVisibility(empty ? VISIBLE : GONE);
            } else {
                child.setVisibility(empty ? GONE : VISIBLE);
            }
        }
    }

    public void setEmptyText(String text) {
        initEmptyView();
        emptyText.setText(text);
    }

    public void setEmptyImage(int resId) {
        initEmptyView();
        emptyImage.setImageResource(resId);
        // Once an image is set it stays shown, because nothing here hides it again.
        emptyImage.setVisibility(VISIBLE);
    }
}
