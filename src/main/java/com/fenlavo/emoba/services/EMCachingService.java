package com.fenlavo.emoba.services;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps web service answers, keyed by URL plus request body text, with the time they were saved,
 * in a private preferences file.
 */
public class EMCachingService {
    private static final String PREFS_NAME = "EMCachingService";
    private static final EMCachingService instance = new EMCachingService();

    public static EMCachingService getInstance() {
        return instance;
    }

    /**
     * @return true when an answer for url and params was saved less than cacheSeconds ago
     */
    public boolean checkWSResponseCacheValid(Context context, String url, String params, Integer cacheSeconds) {
        SharedPreferences prefs = prefs(context);
        String key = key(url, params);
        long savedAt = prefs.getLong(key + "#time", -1);
        return savedAt >= 0 && cacheSeconds != null && prefs.contains(key + "#body")
                && System.currentTimeMillis() - savedAt < cacheSeconds * 1000L;
    }

    public void saveWSResponseToCache(Context context, String url, String params, String rawJson) {
        String key = key(url, params);
        prefs(context).edit()
                .putLong(key + "#time", System.currentTimeMillis())
                .putString(key + "#body", rawJson)
                .apply();
    }

    /**
     * @return the saved answer while it is valid, otherwise null
     */
    public String getWSResponseFromCache(Context context, String url, String params, Integer cacheSeconds) {
        if (!checkWSResponseCacheValid(context, url, params, cacheSeconds)) {
            return null;
        }
        return prefs(context).getString(key(url, params) + "#body", null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String key(String url, String params) {
        return url + "|" + params;
    }
}
