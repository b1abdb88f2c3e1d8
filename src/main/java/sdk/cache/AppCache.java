/*
 * Wraps a lazily created disk cache for strings and Parcels, keyed by the caller's key plus a
 * process-wide suffix. getInstance must run first, because it creates both the shared AppCache and
 * the static DiskCache; while that cache is null, every other method does nothing or returns null.
 * Reads always append the current suffix, and the async writers append it before queueing on
 * TaskExecutor. Cache exceptions are caught and printed, so failures show up only as missing
 * values.
 */
package sdk.cache;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import api.DeviceInfo;
import common.TaskExecutor;
import logging.Logger;

public class AppCache {
    public static final String TAG = "AppCache";

    /**
     * Default suffix until updateKeySuffix runs; entries written under one suffix are not found by
     * reads after it changes.
     */
    public static String keySuffix = "_v1000";

    public static AppCache instance;
    public static DiskCache cache;

    /**
     * The instance and the cache are created separately, so a failed DiskCache.get is swallowed,
     * leaves cache null and is retried on the next call.
     */
    public static AppCache getInstance(Context context) {
        if (instance == null) {
            instance = new AppCache();
        }
        if (cache == null) {
            try {
                cache = DiskCache.get(context, "AppCache");
            } catch (Exception e) {
            }
        }
        return instance;
    }
    /**
     * 更新缓存本地对象key的后缀
     *
     * @param version_code
     */
    public static void updateKeySuffix(int version_code, String channelId) {
        // Example: version 120 and channel "7" give "_v120_ch7_d" followed by the device id.
        keySuffix = "_v" + version_code + "_ch" + channelId + "_d" + DeviceInfo.getDeviceId();
        Logger.debug(TAG, "cache_key_extra=" + keySuffix);
    }

    /**
     * 清除缓存
     */
    public void clearAll() {
        Logger.debug(TAG, "清除AppCache路径中的所有缓存文件");
        try {
            if (cache != null) {
                cache.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取序列化对象
     */
    public Parcel getParcel(String key) {
        try {
            if (cache != null) {
                Logger.debug(TAG, "getParcel,key:" + key + keySuffix);
                return cache.getParcel(key + keySuffix);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getStringValue(String key) {
        try {
            if (cache != null) {
                Logger.debug(TAG, "getStringValue,key:" + key + keySuffix);
                return cache.getString(key + keySuffix);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores under key as passed, with no suffix; to be found by getParcel, the caller must pass
     * key plus getKeySuffix(), as putParcelableAsync does.
     */
    public final void putParcelable(String key, Parcelable p) {
        if (p == null) return;
        try {
            if (cache != null) {
                Logger.debug(TAG, "putParcelable,key:" + key);
                cache.putParcelable(key, p);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putStringValue(String key, String value) {
        if (TextUtils.isEmpty(value)) return;
        try {
            if (cache != null) {
                Logger.debug(TAG, "putStringValue,key:" + key);
                cache.putString(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String getKeySuffix() {
        return keySuffix;
    }

    public void putParcelableAsync(final String key, final Parcelable parcel) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The suffix is read when the task runs, not when it is queued.
                putParcelable(key + getKeySuffix(), parcel);
            }
        });
    }

    public void putStringAsync(final String key, final String value) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                putStringValue(key + getKeySuffix(), value);
            }
        });
    }
}
