/*
 * A JsonParcelable with no fields of its own, rebuilt by CREATOR.
 */
package com.brivivia.sdk.common.entity;

public class GameCloudHookConfigInfo extends JsonParcelable {
    public static final Creator<GameCloudHookConfigInfo> CREATOR = creator(GameCloudHookConfigInfo.class);
}
