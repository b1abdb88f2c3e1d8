/*
 * A JsonParcelable with no fields of its own, rebuilt by CREATOR.
 */
package com.brivivia.sdk.common.entity;

public class GameCloudConfigInfo extends JsonParcelable {
    public static final Creator<GameCloudConfigInfo> CREATOR = creator(GameCloudConfigInfo.class);
}
