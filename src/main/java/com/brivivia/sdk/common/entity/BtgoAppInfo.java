/*
 * A JsonParcelable with no fields of its own, rebuilt by CREATOR.
 */
package com.brivivia.sdk.common.entity;

public class BtgoAppInfo extends JsonParcelable {
    public static final Creator<BtgoAppInfo> CREATOR = creator(BtgoAppInfo.class);
}
