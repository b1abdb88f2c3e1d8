/*
 * Gson fills app and giftList. The list starts empty, so a response without that field still
 * yields an empty list, while app stays null when it is missing.
 */
package com.brivivia.android.ui2.welfare.model;

import com.brivivia.sdk.common.entity.AppInfo;
import com.brivivia.sdk.common.entity.GiftInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the VIP gift page: an app and its gift packs (Gson).
 */
public class GiftVipAppEntity {
    private AppInfo app;
    private List<GiftInfo> giftList = new ArrayList<>();

    public AppInfo getApp() {
        return app;
    }

    public List<GiftInfo> getGiftList() {
        return giftList;
    }
}
