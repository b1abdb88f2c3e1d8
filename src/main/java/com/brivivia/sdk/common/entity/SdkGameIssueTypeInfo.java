/*
 * Declares a parcelable type with no fields of its own, whose CREATOR comes from JsonParcelable's
 * creator helper.
 */
package com.brivivia.sdk.common.entity;

public class SdkGameIssueTypeInfo extends JsonParcelable {
    public static final Creator<SdkGameIssueTypeInfo> CREATOR = creator(SdkGameIssueTypeInfo.class);
}
