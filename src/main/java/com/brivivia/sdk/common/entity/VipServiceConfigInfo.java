/*
 * Holds the VIP service display data: a marquee line, a name, an avatar and an icon, each readable
 * only through its getter.
 */
package com.brivivia.sdk.common.entity;

public class VipServiceConfigInfo {
    private String marqueeText;
    private String name;
    private String avatar;
    private String icon;

    public String getMarqueeText() {
        return marqueeText;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIcon() {
        return icon;
    }
}
