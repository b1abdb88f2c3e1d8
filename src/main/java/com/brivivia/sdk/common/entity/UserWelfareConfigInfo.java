/*
 * Declares a parcelable type with no fields, created through JsonParcelable's creator helper.
 */
package com.brivivia.sdk.common.entity;

public class UserWelfareConfigInfo extends JsonParcelable {
    public static final Creator<UserWelfareConfigInfo> CREATOR = creator(UserWelfareConfigInfo.class);
}
