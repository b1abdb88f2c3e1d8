/*
 * Holds the address of one image and lets it be read or set.
 */
package com.brivivia.sdk.common.entity;

/**
 * An image to preview.
 */
public class ImageInfo {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
