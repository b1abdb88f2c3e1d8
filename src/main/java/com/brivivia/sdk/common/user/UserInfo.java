/*
 * Holds the signed-in user's profile, VIP state, counts and the real-name and teens-mode flags.
 */
package com.brivivia.sdk.common.user;

/**
 * The signed-in user as the server sends it (Gson, JSON keys = field names).
 */
public class UserInfo {
    /**
     * Starts as an empty string, so a user read from JSON without this key still has a non-null
     * id.
     */
    public String userId = "";
    public String userName;
    public String nickname;
    public String avatar;
    public String phone;
    public int vipStatus;
    public int vipLevel;
    /**
     * The three counts are kept as strings exactly as received, not parsed into numbers.
     */
    public String goCoinCount;
    public String ticketCount;
    public String couponCount;
    /** 1 = verified */
    public int realNameStatus;
    /** 0 = off, 1 = on */
    public int teensModeStatus;

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public int getTeensModeStatus() {
        return teensModeStatus;
    }
}
