/*
 * Holds the parsed update-check answer. parse turns the JSON into an instance and returns it only
 * when it names an app, so callers treat a null result as no update.
 */
package com.brivivia.android.common.entity;

import com.brivivia.sdk.common.entity.AppInfo;
import com.google.gson.Gson;

/**
 * The server's answer to the update check (Gson, JSON keys = field names).
 */
public class UpdateInfo {
    private String updateKey;
    private int maxShowCount;
    private String versionName;
    private String content;
    private AppInfo appInfo;

    /**
     * Null when the answer holds no newer app.
     */
    public static UpdateInfo parse(String json) {
        UpdateInfo info = new Gson().fromJson(json, UpdateInfo.class);
        // An answer with every other field filled but no appInfo still yields null.
        return info.appInfo != null ? info : null;
    }

    public String getUpdateKey() {
        return updateKey;
    }

    public int getMaxShowCount() {
        return maxShowCount;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }
}
