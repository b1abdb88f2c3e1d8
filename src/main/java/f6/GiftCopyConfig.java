package f6;

/**
 * The float-window gift-copy config, stored per user as JSON by SdkSettings.
 */
public class GiftCopyConfig {
}
