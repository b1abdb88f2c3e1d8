/*
 * Banners grouped under a numeric position. The list has no default value and is null when absent.
 */
package com.brivivia.sdk.common.entity;

import java.util.List;

/**
 * The promotions of one place in the app (3 = the float home dialog, 9 = the service centre).
 */
public class PromotionConfigItem {
    private int position;
    private List<BannerMsgInfo> bannerList;

    public int getPosition() {
        return position;
    }

    public List<BannerMsgInfo> getBannerList() {
        return bannerList;
    }
}
