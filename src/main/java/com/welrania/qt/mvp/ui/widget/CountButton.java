/*
 * A button that runs a once-per-second countdown after start() and then restores its prompt.
 * start() builds a fresh Timer whose task only posts message 1 to a Handler, so every text and
 * state change happens in handleMessage on the Handler's thread, not on the timer thread. The
 * shared length field holds the remaining milliseconds; each tick shows it in seconds and
 * subtracts 1000, and clearTimer stops the ticks when a run finishes, on reset and on detach.
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.welrania.yancheng.R;

import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.art.utils.LogUtils;

public class CountButton extends AppCompatButton {

    private Context context;
    /**
     * Remaining time in milliseconds; during a run only the handler changes it, and it goes back
     * to 60000 when a run ends or resetButton is called.
     */
    private long length = 60 * 1000;
    private String beforeText = "获取验证码";
    private String afterText = "秒";
    private Timer timer;
    private TimerTask timerTask;

    public CountButton(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CountButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CountButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Any non-empty text already on the button, such as one set in XML, replaces the default
     * prompt before it is shown.
     */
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

    /**
     * Read by the next tick; when a run ends the handler puts it back to 60000, so a custom length
     * lasts for one run only.
     */
    public void setLength(long length) {
        this.length = length;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks once the view leaves the window, so the handler no longer updates it.
        clearTimer();
        LogUtils.debugInfo("倒计时销毁----->onDetachedFromWindow()");
        super.onDetachedFromWindow();
    }

    /**
     * A new Timer and TimerTask are made for each run, because a cancelled Timer or TimerTask
     * cannot be scheduled again.
     */
    private void initTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
    }

    private void clearTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    public void start() {
        initTimer();
        this.setEnabled(false);
        this.setTextColor(ContextCompat.getColor(context, R.color.chocolate));
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * initView runs while the countdown text may still be showing, so that text becomes
     * beforeText; the button then shows 重新获取(60) and is enabled, with no timer running.
     */
    public void resetButton() {
        clearTimer();
        length = 60 * 1000;
        initView();
        this.setText("重新获取(" + length / 1000 + ")");
        this.setTextColor(ContextCompat.getColor(context, R.color.chocolate));
        this.setEnabled(true);

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The text is set before the subtraction, so from 60000 the ticks show 60 down to 0,
            // and the 61st tick takes length to -1000 and ends the run.
            CountButton.this.setText("重新获取(" + length / 1000 + ")");
            length -= 1000;
            if (length < 0) {
                CountButton.this.setEnabled(true);
                CountButton.this.setText(beforeText);
                CountButton.this.setTextColor(ContextCompat.getColor(context, R.color.chocolate));
                clearTimer();
                length = 60 * 1000;
            }
        }
    };
}
