/*
 * The fields are public and used directly; there are no accessors.
 */
package com.brivivia.sdk.common.entity;

/**
 * One system message; a tap follows its jumpInfo.
 */
public class MsgInfo {
    public String title;
    public String content;
    public String time;
    public JumpInfo jumpInfo;
}
