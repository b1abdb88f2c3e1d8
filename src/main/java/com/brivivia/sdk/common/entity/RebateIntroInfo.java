/*
 * An entity with no fields of its own, rebuilt by the inherited creator for this class.
 */
package com.brivivia.sdk.common.entity;

public class RebateIntroInfo extends JsonParcelable {
    public static final Creator<RebateIntroInfo> CREATOR = creator(RebateIntroInfo.class);
}
