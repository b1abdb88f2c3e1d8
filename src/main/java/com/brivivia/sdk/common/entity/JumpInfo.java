package com.brivivia.sdk.common.entity;

public class JumpInfo {
    private int type;

    public int getType() {
        return type;
    }
}
