/*
 * A JsonParcelable with a type and a state. The type is meant to be compared with the TYPE_
 * constants.
 */
package com.brivivia.sdk.common.entity;

public class SdkEntryControlInfo extends JsonParcelable {
    public static final Creator<SdkEntryControlInfo> CREATOR = creator(SdkEntryControlInfo.class);

    public static final int TYPE_TICKET = 1;
    public static final int TYPE_GO_COIN = 2;
    public static final int TYPE_WELFARE_COIN = 3;

    /**
     * Values 1 to 3 match the constants above; 0 means the key was absent.
     */
    private int type;
    private int state;

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }
}
