/*
 * Holds one rolling message: its text and the JumpInfo to follow. Gson can fill both private
 * fields by name, and the setters allow building one in code.
 */
package com.brivivia.android.common.entity;

import com.brivivia.sdk.common.entity.JumpInfo;

public class RollMsgInfo {
    private String msg;
    private JumpInfo jumpInfo;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public JumpInfo getJumpInfo() {
        return jumpInfo;
    }

    public void setJumpInfo(JumpInfo jumpInfo) {
        this.jumpInfo = jumpInfo;
    }
}
