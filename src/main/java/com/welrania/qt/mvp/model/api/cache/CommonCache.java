/*
 * RxCache provider that keeps the user list for two minutes. The passed observable loads fresh
 * data when nothing valid is cached, DynamicKey keeps a separate entry per key, and EvictProvider
 * can force a reload.
 */
package com.welrania.qt.mvp.model.api.cache;

import com.welrania.qt.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface CommonCache {

    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<Reply<List<User>>> getUsers(Observable<List<User>> users, DynamicKey idLastUserQueried, EvictProvider isEvictProvider);
}
