package com.brivivia.android.ui.activity;

import android.app.Activity;

/**
 * The least that SettingActivity needs until the mock-mode issue lands its MockActivity.
 */
public class MockActivity extends Activity {
    public static boolean mockMode;
}
