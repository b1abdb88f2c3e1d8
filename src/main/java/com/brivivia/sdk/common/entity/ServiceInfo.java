/*
 * Carries the customer-service contact details: a service-time notice, WeChat entries, rebate and
 * game QQ numbers with their tips, a service phone, a player QQ group and online hours. The fields
 * have getters but no setters, so their values come only from how the object is built, and CREATOR
 * lets it be passed as a Parcelable.
 */
package com.brivivia.sdk.common.entity;

public class ServiceInfo extends JsonParcelable {
    public static final Creator<ServiceInfo> CREATOR = creator(ServiceInfo.class);

    private String serviceTimeNotice;
    private String wechat;
    private String wechatTitle;
    /**
     * A URL of the kind CommonUtils.isWechatLink tests, by host suffix.
     */
    private String wechatUrl;
    private int wechatOpenType;
    private String rebateQqTips;
    private String rebateQq;
    private String gameQqTips;
    private String gameQq;
    /**
     * A key paired with a QQ number; CommonUtils.openQqChat sends such a key as the key parameter
     * of the QQ chat link.
     */
    private String qqKey;
    private String servicePhoneTips;
    private String servicePhone;
    private String playerQqGroupTips;
    private String playerQqGroup;
    /**
     * A group key of the kind CommonUtils.joinQqGroup puts into the join link, with playerQqGroup
     * as the number it copies when QQ is missing.
     */
    private String playerQqGroupKey;
    private String onlineTime;
    private int humanServiceSwitch;
    private String humanServiceKey;

    public String getServiceTimeNotice() {
        return serviceTimeNotice;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWechatTitle() {
        return wechatTitle;
    }

    public String getWechatUrl() {
        return wechatUrl;
    }

    /**
     * Returned as stored; this class gives the number no meaning of its own.
     */
    public int getWechatOpenType() {
        return wechatOpenType;
    }

    public String getRebateQqTips() {
        return rebateQqTips;
    }

    public String getRebateQq() {
        return rebateQq;
    }

    public String getGameQqTips() {
        return gameQqTips;
    }

    public String getGameQq() {
        return gameQq;
    }

    public String getQqKey() {
        return qqKey;
    }

    public String getServicePhoneTips() {
        return servicePhoneTips;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getPlayerQqGroupTips() {
        return playerQqGroupTips;
    }

    public String getPlayerQqGroup() {
        return playerQqGroup;
    }

    public String getPlayerQqGroupKey() {
        return playerQqGroupKey;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public int getHumanServiceSwitch() {
        return humanServiceSwitch;
    }

    public String getHumanServiceKey() {
        return humanServiceKey;
    }
}
