/*
 * A JsonParcelable with no fields of its own, rebuilt by CREATOR.
 */
package com.brivivia.sdk.common.entity;

public class ChlConfInfo extends JsonParcelable {
    public static final Creator<ChlConfInfo> CREATOR = creator(ChlConfInfo.class);
}
