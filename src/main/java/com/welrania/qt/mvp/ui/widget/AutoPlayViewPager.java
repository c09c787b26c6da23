package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Banner pager that, after start(), moves one page every few seconds in the set direction until
 * stop(). LEFT moves to the next page (pages slide left), RIGHT to the previous one.
 */
public class AutoPlayViewPager extends ViewPager {
    private static final long INTERVAL = 3000;

    public enum Direction {
        LEFT, RIGHT
    }

    private Direction direction = Direction.LEFT;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable player = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + (direction == Direction.LEFT ? 1 : -1);
                if (next >= 0 && next < getAdapter().getCount()) {
                    setCurrentItem(next, true);
                }
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoPlayViewPager(Context context) {
        super(context);
    }

    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void start() {
        handler.removeCallbacks(player);
        handler.postDelayed(player, INTERVAL);
    }

    public void stop() {
        handler.removeCallbacks(player);
    }
}
