/*
 * Data class that Gson fills from one points record; integral is read as a whole number.
 */
package com.brivivia.android.common.entity;

/**
 * One points record of the points list (request 11104).
 */
public class IntegralInfo {
    public String title;
    public int integral;
    public String createTime;
}
