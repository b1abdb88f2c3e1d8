/*
 * A single message text read from the server.
 */
package com.brivivia.sdk.common.entity;

public class MineMsgInfo {
    private String content;

    public String getContent() {
        return content;
    }
}
