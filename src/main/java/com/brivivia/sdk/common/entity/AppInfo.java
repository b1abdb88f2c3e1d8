package com.brivivia.sdk.common.entity;

/**
 * An app as the server sends it (Gson, JSON keys = field names).
 */
public class AppInfo {
    private int appId;
    private String appName;
    private String packageName;
    private int versionCode;
    private String downloadUrl;

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * One download record per app, whatever its version.
     */
    public String getDownloadKey() {
        return packageName;
    }
}
