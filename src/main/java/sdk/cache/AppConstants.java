/*
 * Exposes the request code that the settings page uses for its config, taken from ApiCodes.
 */
package sdk.cache;

import api.ApiCodes;

public class AppConstants {
    /** The request code of the setting page's config. */
    public static final int settingPage = ApiCodes.SETTING_CONFIG;
}
