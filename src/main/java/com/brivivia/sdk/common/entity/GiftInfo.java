/*
 * A gift-pack entity tied to its app. Type and code are the only values that can change after
 * parsing, so a claim can be recorded on this object.
 */
package com.brivivia.sdk.common.entity;

/**
 * A gift pack of an app (Gson). Type 2 means claimed: its code is known. Packs of category 12 or 17
 * need a purchase, of category 13 a VIP membership.
 */
public class GiftInfo {
    private String id;
    private String name;
    private int type;
    private String code;
    private int category;
    private AppInfo app;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * Together with setCode, updates only this object in memory.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCategory() {
        return category;
    }

    public AppInfo getApp() {
        return app;
    }
}
