/*
 * A banner entity read by Gson: text, an image address, and the jump a tap follows.
 */
package com.brivivia.sdk.common.entity;

public class BannerMsgInfo {
    private String msg;
    private String imageUrl;
    private JumpInfo jumpInfo;

    public String getMsg() {
        return msg;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public JumpInfo getJumpInfo() {
        return jumpInfo;
    }
}
