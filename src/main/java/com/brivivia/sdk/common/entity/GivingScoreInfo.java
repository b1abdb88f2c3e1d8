/*
 * A JsonParcelable with no fields of its own, rebuilt by CREATOR.
 */
package com.brivivia.sdk.common.entity;

public class GivingScoreInfo extends JsonParcelable {
    public static final Creator<GivingScoreInfo> CREATOR = creator(GivingScoreInfo.class);
}
