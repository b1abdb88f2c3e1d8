/*
 * Data class that Gson fills from one rebate record; every field, amount included, is kept as
 * text.
 */
package com.brivivia.android.common.entity;

/**
 * One rebate application record of the signed-in user.
 */
public class RebateInfo {
    public String gameName;
    public String amount;
    public String payTime;
    public String status;
}
