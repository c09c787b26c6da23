/*
 * Same countdown pattern: start() disables the button, colours its text and schedules a Timer
 * whose task posts message 1 to a Handler every second. handleMessage shows the remaining seconds,
 * subtracts 1000 from length and, once length goes negative, re-enables the button, restores
 * beforeText and cancels the timer. clearTimer is public here, so a caller can stop the ticks
 * without restoring the text or enabling the button.
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.art.utils.LogUtils;

public class CountdownButton extends AppCompatButton {

    private long length = 60 * 1000;
    private String beforeText = "获取验证码";
    private String afterText = "秒";
    private Timer     timer;
    private TimerTask timerTask;

    public CountdownButton(Context context) {
        super(context);
        initView();
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CountdownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (!TextUtils.isEmpty(this.getText())) {
            beforeText = this.getText().toString().trim();
        }
        this.setText(beforeText);
    }

    public void setAfterText(String afterText) {
        this.afterText = afterText;
    }

    public void setBeforeText(String beforeText) {
        this.beforeText = beforeText;
    }

    public void setLength(long length) {
        this.length = length;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer so that no messages are posted for a detached view.
        clearTimer();

        LogUtils.debugInfo("倒计时销毁----->onDetachedFromWindow()");

        super.onDetachedFromWindow();
    }

    private void initTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };

    }

    public void clearTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    /**
     * Each call builds a new timer, because a cancelled Timer cannot be scheduled again; the first
     * tick comes after one second.
     */
    public void start() {
        initTimer();
        this.setEnabled(false);
        this.setTextColor(Color.parseColor("#EA6D00"));
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Unlike a finished run, this keeps the text colour set by start() and shows 重新获取(60) instead
     * of beforeText.
     */
    public void resetButton() {
        clearTimer();
        length = 60 * 1000;
        initView();
        this.setEnabled(true);
        this.setText("重新获取(" + length / 1000 + ")");
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For a length of 3000 the ticks show 3, 2, 1 and 0; the fourth tick makes length
            // -1000 and ends the run.
            CountdownButton.this.setText("重新获取(" + length / 1000 + ")");
            length -= 1000;
            if (length < 0) {
                CountdownButton.this.setEnabled(true);
                CountdownButton.this.setText(beforeText);
                CountdownButton.this.setTextColor(Color.parseColor("#EA6D00"));
                clearTimer();
                length = 60 * 1000;
            }
        }
    };
}
