/*
 * A coupon entity tied to its app. Only the status can be changed after parsing.
 */
package com.brivivia.sdk.common.entity;

/**
 * A voucher for an app (Gson); status 1 means received.
 */
public class CouponInfo {
    private String couponId;
    private String name;
    private int status;
    private AppInfo app;

    public String getCouponId() {
        return couponId;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changes only this object in memory.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public AppInfo getApp() {
        return app;
    }
}
