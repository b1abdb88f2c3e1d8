/*
 * Renders HTML markup as styled text and converts dp to pixels through DimensionUtils.
 */
package com.brivivia.sdk.common.utils;

import android.text.Html;

public class DisplayUtils {

    /** Text with HTML markup (colours, bold) as styled text. */
    public static CharSequence formatText(String html) {
        // The two-argument Html.fromHtml needs API 24 or later.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static int dpToPx(int dp) {
        return DimensionUtils.dp2px(dp);
    }
}
