/*
 * A JsonParcelable with no fields of its own, rebuilt by CREATOR.
 */
package com.brivivia.sdk.common.entity;

public class AltIntroInfo extends JsonParcelable {
    public static final Creator<AltIntroInfo> CREATOR = creator(AltIntroInfo.class);
}
