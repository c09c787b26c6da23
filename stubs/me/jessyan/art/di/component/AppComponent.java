/*
 * Stand-in for the MVPArt framework: AppComponent, the app-wide objects that screens and presenters use.
 */
package me.jessyan.art.di.component;

import android.app.Application;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.b.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface AppComponent {
    Application application();

    Gson gson();

    RxErrorHandler rxErrorHandler();

    /** Glide's request manager for the Application. */
    RequestManager imageLoader();

    AppManager appManager();

    RepositoryManager repositoryManager();

    /** Objects put here by lifecycles (e.g. the RefWatcher). */
    me.jessyan.art.b.h.Cache<String, Object> extras();

    me.jessyan.art.b.h.Cache.Factory cacheFactory();
}
