/*
 * Handler bound to the main looper that stops delivering messages once its lifecycle owner reaches
 * DESTROYED. At that point it also clears its whole queue, so pending callbacks posted through it
 * cannot touch a dead screen.
 */
package com.welrania.qt.mvp.ui.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * 主线程 Handler，页面销毁后不再分发消息
 */
public class LifecycleHandler extends Handler {

    private final LifecycleOwner owner;

    public LifecycleHandler(Handler.Callback callback, LifecycleOwner owner) {
        super(Looper.getMainLooper(), callback);
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The state is checked at delivery time, so a message posted before destruction but due
        // afterwards is dropped too.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            removeCallbacksAndMessages(null);
            return;
        }
        super.dispatchMessage(msg);
    }
}
