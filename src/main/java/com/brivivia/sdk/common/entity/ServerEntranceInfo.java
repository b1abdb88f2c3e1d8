/*
 * Holds one entrance's title and its jump target, readable through getters only, with no setters.
 */
package com.brivivia.sdk.common.entity;

public class ServerEntranceInfo {
    private String title;
    private JumpInfo jumpInfo;

    public String getTitle() {
        return title;
    }

    public JumpInfo getJumpInfo() {
        return jumpInfo;
    }
}
