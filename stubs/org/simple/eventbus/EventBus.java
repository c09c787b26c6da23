/*
 * Stand-in for AndroidEventBus (org.simple.eventbus, not served by any registry): post(event, tag) calls,
 * on the main thread, every method of a registered object that is marked @Subscriber with that tag and
 * takes one parameter the event is an instance of.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static EventBus current;
    private static Object application;

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** One bus per application process (a new Application starts with no subscribers). */
    public static synchronized EventBus getDefault() {
        Object app = android.app.ActivityThread.currentApplication();
        if (current == null || app != application) {
            current = new EventBus();
            application = app;
        }
        return current;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post(() -> post(event, tag));
            return;
        }
        for (Object subscriber : subscribers) {
            // The app's own classes; the framework classes above them declare no subscribers.
            for (Class<?> c = subscriber.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    Subscriber mark = method.getAnnotation(Subscriber.class);
                    Class<?>[] params = method.getParameterTypes();
                    if (mark != null && mark.tag().equals(tag) && params.length == 1 && params[0].isInstance(event)) {
                        invoke(subscriber, method, event);
                    }
                }
            }
        }
    }

    private static boolean isFramework(Class<?> c) {
        String name = c.getName();
        return name.startsWith("android") || name.startsWith("java");
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.setAccessible(true);
            method.invoke(subscriber, event);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to deliver an event to " + method, e);
        }
    }
}
