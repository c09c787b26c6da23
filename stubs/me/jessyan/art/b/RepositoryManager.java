/*
 * Stand-in for the MVPArt framework: the repository manager, which hands out Retrofit services (a), RxCache
 * providers (b) and repositories (c, made with a constructor taking this manager), one of each class.
 */
package me.jessyan.art.b;

import java.util.HashMap;
import java.util.Map;

import io.rx_cache2.internal.RxCache;
import retrofit2.Retrofit;

public class RepositoryManager {
    private final Retrofit retrofit;
    private final RxCache rxCache;
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Map<Class<?>, Object> caches = new HashMap<>();
    private final Map<Class<?>, Object> repositories = new HashMap<>();

    public RepositoryManager(Retrofit retrofit, RxCache rxCache) {
        this.retrofit = retrofit;
        this.rxCache = rxCache;
    }

    /** obtainRetrofitService */
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object s = services.get(service);
        if (s == null) {
            s = retrofit.create(service);
            services.put(service, s);
        }
        return (T) s;
    }

    /** obtainCacheService */
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainCacheService(Class<T> cache) {
        Object c = caches.get(cache);
        if (c == null) {
            c = rxCache.using(cache);
            caches.put(cache, c);
        }
        return (T) c;
    }

    /** createRepository */
    @SuppressWarnings("unchecked")
    public synchronized <T> T createRepository(Class<T> repository) {
        Object r = repositories.get(repository);
        if (r == null) {
            try {
                r = repository.getConstructor(RepositoryManager.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create " + repository.getName(), e);
            }
            repositories.put(repository, r);
        }
        return (T) r;
    }
}
