/*
 * Draws a twelve-spoke spinner and turns it with a looping animator. Each animator tick snaps the
 * angle to a multiple of 30 and asks for a redraw. draw then rotates the whole set of spokes by
 * that angle. All spokes share one Paint, which the color setter, setAlpha and setColorFilter also
 * change; start and stop only drive the animator.
 */
package com.scwang.smartrefresh.layout.c;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class ProgressDrawable extends Drawable implements Animatable {

    private Paint d;
    private Path c;
    private ValueAnimator b;

    /**
     * Current rotation in degrees. It is 0 until the animator first ticks, so a spinner that has
     * not started draws unrotated.
     */
    private int a = 0;

    public ProgressDrawable() {
        c = new Path();
        d = new Paint();
        d.setStyle(Paint.Style.FILL);
        d.setAntiAlias(true);
        d.setColor(0xffaaaaaa);

        c();
    }

    private void c() {
        // Counts from 30 to 3600 over 10 s, which is ten full turns, then starts again. With the
        // snapping below, each 30-degree step lasts about 84 ms.
        b = ValueAnimator.ofInt(30, 3600);
        b.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                // rotate in steps of 30 degrees
                a = value / 30 * 30;
                invalidateSelf();
            }
        });
        b.setDuration(10000);
        b.setInterpolator(new LinearInterpolator());
        b.setRepeatCount(ValueAnimator.INFINITE);
        b.setRepeatMode(ValueAnimator.RESTART);
    }

    public void a(int color) {
        d.setColor(color);
    }

    public int b() {
        return getBounds().width();
    }

    public int a() {
        return getBounds().height();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        canvas.save();
        int rotate = a;
        // The pivot uses integer halves: bounds 101 pixels wide pivot at x 50.
        canvas.rotate(rotate, width / 2 ,height/2);

        // Spoke radius: a 100-pixel-wide box gives roundW 5, and anything narrower than 40 pixels
        // gets 1.
        int roundW = Math.max(1, width / 20);

        for (int i = 0; i < 12; i++) {

            c.reset();
            // Each spoke is a capsule made of two circles of radius roundW joined by a rectangle.
            // With roundW 5 in a box 100 wide, it spans x 70 to 100 at mid height.
            c.addCircle(width - roundW, height / 2, roundW, Path.Direction.CW);

            c.addRect(width - roundW * 5, height / 2 - roundW, width - roundW, height / 2 + roundW, Path.Direction.CW);

            c.addCircle(width - roundW*5, height / 2, roundW, Path.Direction.CW);

            // Alpha rises by 17 per spoke, starting at 85, so each later spoke in the loop is
            // drawn more opaque.
            d.setAlpha((i + 5) * (256 / 15));

            // Turning before drawing puts the first spoke 30 degrees past the base angle. Twelve
            // turns complete the circle, and restore undoes them all.
            canvas.rotate(30f, width/2, height/2);
            canvas.drawPath(c, d);
        }

        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        d.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        d.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!b.isRunning()) {
            b.start();
        }
    }

    @Override
    public void stop() {
        if (b.isRunning()) {
            // cancel leaves the last angle in a, so a stopped spinner stays at the step it
            // reached.
            b.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return b.isRunning();
    }
}
