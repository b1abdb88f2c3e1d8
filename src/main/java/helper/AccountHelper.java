/*
 * Reads two switches from the global config on every call, so a config change takes effect at the
 * next check; only the value 1 turns a switch on.
 */
package helper;

import com.brivivia.sdk.common.core.SdkGlobalConfig;

/**
 * Switches of the float home dialog's account area, from the global config.
 */
public class AccountHelper {

    /** The welfare link opens as a page rather than in the link dialog. */
    public static boolean shouldOpenWebDirectly() {
        return SdkGlobalConfig.getInstance().getShowWelfareCoinRecord() == 1;
    }

    /** The counts show as cards (with the tickets) rather than in the plain member row. */
    public static boolean useCardPanel() {
        return SdkGlobalConfig.getInstance().getShowExchangeWelfareCoin() == 1;
    }
}
