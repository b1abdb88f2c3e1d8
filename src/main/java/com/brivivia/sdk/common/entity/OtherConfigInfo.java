/*
 * A JsonParcelable carrying a VipServiceConfigInfo, a banner list and a tip text. None of them has
 * a default, so a key missing from the JSON reads as null.
 */
package com.brivivia.sdk.common.entity;

import java.util.List;

public class OtherConfigInfo extends JsonParcelable {
    public static final Creator<OtherConfigInfo> CREATOR = creator(OtherConfigInfo.class);

    private VipServiceConfigInfo vipServiceConfig;
    /**
     * Null when the JSON has no list, unlike the lists in AppInfo.
     */
    private List<BannerMsgInfo> bannerList;
    private String serviceTip;

    public VipServiceConfigInfo getVipServiceConfig() {
        return vipServiceConfig;
    }

    public List<BannerMsgInfo> getBannerList() {
        return bannerList;
    }

    public String getServiceTip() {
        return serviceTip;
    }
}
