/*
 * A JsonParcelable with no fields of its own, rebuilt by CREATOR.
 */
package com.brivivia.sdk.common.entity;

public class ChuDianShuShuInfo extends JsonParcelable {
    public static final Creator<ChuDianShuShuInfo> CREATOR = creator(ChuDianShuShuInfo.class);
}
