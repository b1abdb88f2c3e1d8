package config;

import com.brivivia.sdk.common.entity.PromotionConfigItem;

import java.util.List;

public class AppConfig {
    /** The promotions by position (PromotionManager). */
    public static List<PromotionConfigItem> promotionConfigs;
}
