/*
 * Loads users one page at a time. The Retrofit service builds the network call, and CommonCache
 * wraps it and decides whether to use it or the stored copy. Each page is cached under its own
 * key, and callers get a plain list.
 */
package com.welrania.qt.mvp.model;

import com.welrania.qt.mvp.model.api.cache.CommonCache;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.Reply;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;

import java.util.List;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class UserRepository implements IModel {
    public static final int USERS_PER_PAGE = 10;
    private RepositoryManager mManager;

    public UserRepository(RepositoryManager manager) {
        this.mManager = manager;
    }

    /**
     * Users after lastIdQueried, one page, through CommonCache; update drops what the cache keeps.
     */
    public Observable<List<User>> getUsers(int lastIdQueried, boolean update) {
        Observable<List<User>> users = mManager.obtainRetrofitService(UserService.class).getUsers(lastIdQueried, USERS_PER_PAGE);
        // DynamicKey(lastIdQueried) gives each page its own cache entry, so page after id 0 and
        // page after id 10 never overwrite each other. Reply::getData strips the cache wrapper.
        return mManager.obtainCacheService(CommonCache.class)
                .getUsers(users, new DynamicKey(lastIdQueried), new EvictProvider(update))
                .map(Reply::getData);
    }

    @Override
    public void onDestroy() {

    }
}
