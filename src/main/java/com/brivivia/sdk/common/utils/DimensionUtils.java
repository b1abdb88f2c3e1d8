/*
 * Converts dp to pixels by delegating to FormatUtils.dp.
 */
package com.brivivia.sdk.common.utils;

import util.FormatUtils;

public class DimensionUtils {

    public static int dp2px(int dp) {
        return FormatUtils.dp(dp);
    }
}
