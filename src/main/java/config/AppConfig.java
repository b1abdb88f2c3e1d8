package config;

import com.brivivia.sdk.common.entity.PromotionConfigItem;

import java.util.List;

/**
 * The app config from the server; ConfigCenter fills each field from the config answer's key of
 * the same name.
 */
public class AppConfig {
    /** The promotions by position (PromotionManager). */
    public static List<PromotionConfigItem> promotionConfigs;
    /** 1 = the game recommendation pop-up is on. */
    public static int recommendDialogSwitch;
    /** Seconds before each recommendation pop-up, one per show. */
    public static int[] recommendDialogDelays;
    /** 1 = the app runs as MockActivity. */
    public static int mockModeSwitch;
    /** The app's ICP record number, shown at the foot of the setting page. */
    public static String icpRecordNumber;
    /** 1 = the setting page may show the game preference row. */
    public static int gamePreferenceSwitch;
}
