package com.brivivia.sdk.common.entity;

/**
 * The speed-up config, stored per user as JSON by SdkSettings.
 */
public class SdkAcceleratorConfigInfo {
}
