/*
 * Looks up one promotion entry by its position in the app config's static list.
 */
package sdk.cache;

import com.brivivia.sdk.common.entity.PromotionConfigItem;

import config.AppConfig;

public class PromotionManager {

    /**
     * The app config's promotions of that position, or null when it has none.
     */
    public static PromotionConfigItem getPromotionConfig(int position) {
        if (AppConfig.promotionConfigs != null) {
            for (PromotionConfigItem item : AppConfig.promotionConfigs) {
                // The first item with a matching position wins, so a later duplicate is never
                // returned.
                if (item.getPosition() == position) {
                    return item;
                }
            }
        }
        return null;
    }
}
