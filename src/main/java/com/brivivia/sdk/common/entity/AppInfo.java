/*
 * An app entity filled by Gson. Gson uses the implicit no-argument constructor, so field
 * initializers run. Lists stay empty when the JSON lacks them, but an explicit null in the JSON
 * replaces them with null. The download key is the package name.
 */
package com.brivivia.sdk.common.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An app as the server sends it (Gson, JSON keys = field names).
 */
public class AppInfo {
    private int appId;
    private String appName;
    private String packageName;
    private int versionCode;
    private String downloadUrl;
    /**
     * Empty by default, so callers can iterate without a null check when the key is absent.
     */
    private List<GiftInfo> giftList = new ArrayList<>();
    private List<CouponInfo> couponList = new ArrayList<>();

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

    public List<GiftInfo> getGiftList() {
        return giftList;
    }

    public List<CouponInfo> getCouponList() {
        return couponList;
    }
}
