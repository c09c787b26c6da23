/*
 * Stand-in for the MVPArt framework: Message, what a presenter hands back to the view that asked.
 * Presenters fill what, str, obj and objs. There is no pool: deliver() hands the message to the target
 * (on the main thread) and the message keeps its target and contents, so a stream's doFinally may still
 * call getTarget().hideLoading() or recycle() after the presenter delivered it.
 */
package me.jessyan.art.mvp;

import android.os.Handler;
import android.os.Looper;

public final class Message {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public int what;
    public String str;
    public Object obj;
    public Object[] objs;

    private IView target;
    private Class<?> presenter;

    private Message(IView target, Class<?> presenter) {
        this.target = target;
        this.presenter = presenter;
    }

    public static Message obtain(IView target) {
        return new Message(target, null);
    }

    public static Message obtain(IView target, Class<?> presenter) {
        return new Message(target, presenter);
    }

    public static Message obtain(IView target, Object[] objs) {
        Message message = obtain(target);
        message.objs = objs;
        return message;
    }

    /** The view this message goes to. */
    public IView getTarget() {
        return target;
    }

    /** Whether the message was made for the given presenter class. */
    public boolean isFromPresenter(Class<?> presenterClass) {
        return presenterClass.equals(presenter);
    }

    /** Delivers the message to its target's handleMessage; off the main thread, a copy is posted to it. */
    public void deliver() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.handleMessage(this);
        } else {
            Message copy = new Message(target, presenter);
            copy.what = what;
            copy.str = str;
            copy.obj = obj;
            copy.objs = objs;
            MAIN.post(() -> copy.target.handleMessage(copy));
        }
    }

    /** Recycles the message: with no pool there is nothing to release, and it may be called again. */
    public void recycle() {
    }
}
