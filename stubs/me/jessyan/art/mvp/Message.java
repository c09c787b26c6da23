/*
 * Stand-in for the MVPArt framework: Message, what a presenter hands back to the view that asked.
 * Presenters fill a (what), d (str), f (obj) and g (objs); some screens read the plain fields what and
 * obj, which are set from a and f each time the message is delivered. There is no pool: d() and b()
 * deliver to the target (on the main thread) and the message keeps its target and contents, so a
 * stream's doFinally may still call a().e() or f() after the presenter delivered it.
 */
package me.jessyan.art.mvp;

import android.os.Handler;
import android.os.Looper;

public final class Message {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public int a;
    public String d;
    public Object f;
    public Object[] g;
    public int what;
    public Object obj;

    private IView target;
    private Class<?> presenter;

    private Message(IView target, Class<?> presenter) {
        this.target = target;
        this.presenter = presenter;
    }

    public static Message a(IView target) {
        return new Message(target, null);
    }

    public static Message a(IView target, Class<?> presenter) {
        return new Message(target, presenter);
    }

    public static Message obtain(IView target) {
        return a(target);
    }

    public static Message obtain(IView target, Class<?> presenter) {
        return a(target, presenter);
    }

    public static Message obtain(IView target, Object[] objs) {
        Message message = a(target);
        message.g = objs;
        return message;
    }

    /** The view this message goes to. */
    public IView a() {
        return target;
    }

    /** Whether the message was made for the given presenter class. */
    public boolean a(Class<?> presenterClass) {
        return presenterClass.equals(presenter);
    }

    /** Delivers the message to its target's a(Message). */
    public void d() {
        b();
    }

    /** Delivers the message to its target's a(Message); off the main thread, a copy is posted to it. */
    public void b() {
        what = a;
        obj = f;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.handleMessage(this);
        } else {
            Message copy = new Message(target, presenter);
            copy.a = a;
            copy.d = d;
            copy.f = f;
            copy.g = g;
            copy.what = what;
            copy.obj = obj;
            MAIN.post(() -> copy.target.handleMessage(copy));
        }
    }

    /** Recycles the message: with no pool there is nothing to release, and it may be called again. */
    public void f() {
    }
}
