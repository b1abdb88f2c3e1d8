/*
 * Holds two broadcast action names: one for a change to user info, one for a successful coupon
 * share.
 */
package com.brivivia.sdk.common.core;

/**
 * Actions of the app's in-process broadcasts.
 */
public class SDKActions {
    public static final String USER_INFO_CHANGED = "com.brivivia.sdk.action.USER_INFO_CHANGED";
    public static final String SHARE_COUPON_SUCCESS = "com.brivivia.sdk.action.SHARE_COUPON_SUCCESS";
}
