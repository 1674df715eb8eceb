package io.ralsavan.traversal.util;

import android.content.Context;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

/**
 * Rate limiter for caching results.
 */
public class CacheRateLimiter<T> {

    private final String key;
    private final String versionKey;
    private final long timeout;

    /**
     * The timeout is stored in milliseconds, so 5 with MINUTES becomes 300000.
     */
    public CacheRateLimiter(int timeout, TimeUnit timeUnit, String key, String versionKey) {
        this.timeout = timeUnit.toMillis(timeout);
        this.key = key;
        this.versionKey = versionKey;
    }

    /**
     * Get cached data from shared preference
     * @return the cached object
     */
    public T getCachedData(Context context, Class<T> clazz) {
        String data = SharedPreferenceHelper.getStringPreference(context, key, null);
        // Returns null when nothing is stored under the key.
        if(data == null){
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(data, clazz);
    }

    /**
     * Get cached key version from shared preference. This is to distinguish which version of the cache
     * is currently held in shared preference.
     * @return the int value of the version
     */
    public int getCachedKeyVersion(Context context) {
        // Gives -1 when no version is stored, so an empty cache can be told apart from any saved
        // non-negative version.
        return SharedPreferenceHelper.getIntPreference(context, versionKey, -1);
    }

    public void saveCache(Context context, T object) {
        Gson gson = new Gson();
        SharedPreferenceHelper.setPreference(context, key, gson.toJson(object), true);
    }

    public void saveCacheKeyVersion(Context context, int version) {
        SharedPreferenceHelper.setPreference(context, versionKey, version);
    }

    /**
     * Check whether it should do a fetch operation. I.e should refresh the data in cache.
     * @return true if it should.
     */
    public synchronized boolean shouldFetch(Context context) {
        // True only when strictly more than timeout milliseconds have passed since the key was
        // last saved. With a 300000 timeout, a save exactly 300000 ms ago still gives false.
        return (System.currentTimeMillis() - SharedPreferenceHelper.getLastSaveTimeForKey(context, key)) > timeout;

    }
}
