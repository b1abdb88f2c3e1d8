/*
 * Data class for one game activity. Gson fills even the private jumpInfo by field name, and
 * callers read it through getJumpInfo.
 */
package com.brivivia.android.common.entity;

import com.brivivia.sdk.common.entity.JumpInfo;

/**
 * One game activity of the activity list (request GAME_ACTIVITY_LIST); a tap routes its jump.
 */
public class MockGameActivityInfo {
    public String title;
    public String gameName;
    private JumpInfo jumpInfo;

    public JumpInfo getJumpInfo() {
        return jumpInfo;
    }
}
