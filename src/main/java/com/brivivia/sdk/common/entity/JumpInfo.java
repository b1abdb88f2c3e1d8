/*
 * A jump target read by Gson. The type decides how a tap is handled, and the browser type uses the
 * url.
 */
package com.brivivia.sdk.common.entity;

/**
 * Where a tap leads: a web address ({@link #getUrl()}), or else one of the server's pages
 * ({@link #getPage()}) with the type as its parameter.
 */
public class JumpInfo {
    /** Opens the url in the system browser. */
    public static final int TYPE_BROWSER = 103;

    /**
     * Type values other than TYPE_BROWSER are not defined here.
     */
    private int type;
    private String url;
    private String page;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getPage() {
        return page;
    }
}
