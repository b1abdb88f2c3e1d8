/*
 * An entity with no fields of its own, rebuilt by the inherited creator for this class.
 */
package com.brivivia.sdk.common.entity;

public class RegConnectionInfo extends JsonParcelable {
    public static final Creator<RegConnectionInfo> CREATOR = creator(RegConnectionInfo.class);
}
