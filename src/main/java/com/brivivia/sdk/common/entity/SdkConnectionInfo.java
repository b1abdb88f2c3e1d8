/*
 * A JsonParcelable with no fields of its own, rebuilt by CREATOR.
 */
package com.brivivia.sdk.common.entity;

public class SdkConnectionInfo extends JsonParcelable {
    public static final Creator<SdkConnectionInfo> CREATOR = creator(SdkConnectionInfo.class);
}
