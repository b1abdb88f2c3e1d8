/*
 * Data class that Gson fills from one banner entry, matching JSON fields by name.
 */
package com.brivivia.android.common.entity;

/**
 * One banner of the banner list (request BANNER_LIST).
 */
public class BannerInfo {
    public String title;
}
