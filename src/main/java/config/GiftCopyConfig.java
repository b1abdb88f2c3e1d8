package config;

/**
 * The float-window gift-copy config, stored per user as JSON by SdkSettings.
 */
public class GiftCopyConfig {
}
