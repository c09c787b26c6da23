/*
 * ViewFlipper that shows one line of text at a time and slides the lines upward. The constructor
 * fixes a 3-second flip interval and the paired slide animations. startWithList stops any
 * flipping, rebuilds one TextView child per list item and restarts flipping only when there are
 * two or more items. Each line's click goes to the shared onItemClickListener, which is read at
 * tap time.
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One-line vertical text ticker: startWithList puts one TextView per item and flips through them;
 * a tap on the showing line reports its position and view.
 */
public class MarqueeView extends ViewFlipper {
    /**
     * Length in milliseconds of both the in and out slide animations.
     */
    private static final int ANIM_DURATION = 500;

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // The incoming line moves from one own height below into place and the outgoing line from
        // its place to one height above, so the lines scroll up.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // X stays at 0; only Y moves, in fractions of the view's own height.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * Replaces the lines with the list and starts flipping when there is more than one.
     */
    public void startWithList(List<? extends CharSequence> list) {
        // Flipping stops before the children are rebuilt so the old flip timer does not run over
        // the new lines.
        stopFlipping();
        removeAllViews();
        // list must not be null; an empty list leaves the flipper with no children.
        for (int i = 0; i < list.size(); i++) {
            // position is a per-line copy of i, so each click reports its own index.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(list.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#333333"));
            // 14 is taken in sp, TextView's default unit.
            textView.setTextSize(14);
            textView.setOnClickListener(v -> {
                // The listener is read at click time, so setOnItemClickListener works before or
                // after startWithList.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, textView);
                }
            });
            // Each line fills the flipper, and only the current child is displayed.
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (list.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
