/*
 * Turns the channel checks from ChannelFlags into theme and feature switches. One method picks a
 * text color resource in priority order, and most others OR channel groups together. One method
 * inspects the package name for a variant marker, and another reads a login setting from
 * SdkGlobalConfig. Every method is static and keeps no state, reading the flags, configuration and
 * application context on each call.
 */
package app.update;

import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.brivivia.android.ThisApplication;
import com.brivivia.sdk.R;
import com.brivivia.sdk.common.core.SdkGlobalConfig;

import channel.ChannelCheck;

import core.AppContext;

public class ThemeHelper {
    @ColorInt
    public static int getTextColor() {
        // The first matching branch wins; the three branches test disjoint channels, so their
        // order does not change the result.
        if (ChannelFlags.isYiqiwan()) {
            return AppContext.getApplication().getResources().getColor(R.color.ppx_text_title);
        }
        if (ChannelFlags.isSuqu() || ChannelFlags.isYinghe() || ChannelFlags.isLingdianyizhe() || ChannelFlags.isBthezi() || ChannelFlags.isZhekoushidai()) {
            return AppContext.getApplication().getResources().getColor(R.color.ppx_text_light);
        }
        if (ChannelFlags.isQuwan() || ChannelFlags.isZhongGroup()) {
            return AppContext.getApplication().getResources().getColor(R.color.ppx_indicator_color);
        }
        // Default for every other channel, lingwan included.
        return AppContext.getApplication().getResources().getColor(R.color.ppx_theme);
    }

    public static boolean isNotMainChannel() {
        // A variant package is never reported as not-main; otherwise the result is true unless one
        // of four channels matches.
        if (isVariantPackage()) return false;
        return !ChannelFlags.isLingdianyizhe() && !ChannelFlags.isBthezi() && !ChannelFlags.isZhekoushidai() && !ChannelFlags.isBtgoHezi();
    }

    public static boolean isSpecialChannel() {
        return ChannelFlags.isZhongGroup() || ChannelFlags.isBtgo() || ChannelFlags.isYouyoOrKhy() || ChannelFlags.isQuduoFamily();
    }

    public static boolean isZhongTheme() {
        return ChannelFlags.isZhongGroup();
    }

    public static boolean isVariantPackage() {
        // A null context or an empty package name counts as not a variant.
        if (ThisApplication.getContext() == null || TextUtils.isEmpty(ThisApplication.getContext().getPackageName())) {
            return false;
        }
        // A substring match, so ".variant" anywhere in the name counts, at the end or in the
        // middle, as in a name containing ".variant.debug".
        if (ThisApplication.getContext().getPackageName().contains(".variant")) {
            return true;
        }
        return false;
    }

    public static boolean isYouyoTheme() {
        // Also true for lingwan, which isAnyChannel does not cover.
        return ChannelFlags.isAnyChannel() || ChannelFlags.isZhongGroup() || ChannelFlags.isQuduoFamily() || ChannelFlags.isLingwan();
    }

    public static boolean isThemeEnabled() {
        // The same terms as isYouyoTheme plus khy.
        return ChannelFlags.isAnyChannel() || ChannelFlags.isZhongGroup() || ChannelFlags.isQuduoFamily() || ChannelFlags.isKhy() || ChannelFlags.isLingwan();
    }

    public static boolean isDarkTheme() {
        return ChannelFlags.isYouyoOrKhy() || ChannelFlags.isQuduoFamily();
    }

    public static boolean isQuduoTheme() {
        return ChannelFlags.isQuduoFamily();
    }

    public static boolean isLingTheme() {
        return ChannelFlags.isLingwan();
    }

    public static boolean isLingOrBtgo() {
        return ChannelFlags.isAnyChannel() || ChannelFlags.isLingwan();
    }

    public static boolean isQuwanTheme() {
        return ChannelFlags.isQuwan();
    }

    public static boolean isZhongGroupTheme() {
        return ChannelFlags.isZhongGroup();
    }

    public static boolean isZhongGroupAlt() {
        return ChannelFlags.isZhongGroup();
    }

    public static boolean isHighlighted() {
        return ChannelFlags.isQuduo() || ChannelFlags.isAnyChannel() || ChannelFlags.isZhongGroup() || ChannelFlags.isLingwan();
    }

    public static boolean isBtgoTheme() {
        return ChannelFlags.isBtgo();
    }

    public static boolean isBtgoAlt() {
        return ChannelFlags.isBtgo();
    }

    public static boolean isIndexedTheme() {
        // isFeatureOff is constant false, so this reduces to isLingwan.
        return ChannelFlags.isFeatureOff() || ChannelFlags.isLingwan();
    }

    public static boolean isForceUsePhoneLogin() {
        // Only the value 1 forces phone login; any other value leaves it off.
        return SdkGlobalConfig.getInstance().getForceUsePhoneLogin() == 1;
    }

    public static boolean isPromoChannel() {
        return ChannelFlags.isLingwan();
    }

    public static boolean isLingdianTheme() {
        // Besides the zhong group, ChannelCheck.isEnabled can turn this on independently of the
        // channel literal.
        return ChannelFlags.isZhongGroup() || ChannelCheck.isEnabled();
    }
}
