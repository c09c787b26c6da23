/*
 * Stand-in for the MVPArt framework: AppComponent, the app-wide objects that screens and presenters use.
 */
package me.jessyan.art.a.a;

import android.app.Application;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.b.c_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface a_2 {
    Application a();

    Gson b();

    RxErrorHandler c();

    /** ImageLoader: Glide's request manager for the Application. */
    RequestManager d();

    c_2 f();

    RepositoryManager h();

    /** Extras: objects put here by lifecycles (e.g. the RefWatcher). */
    me.jessyan.art.b.h.a_2<String, Object> i();

    me.jessyan.art.b.h.a_2.Factory j();
}
