/*
 * Builds the debug page in code. On each creation it records that the page was unlocked, applies
 * the saved orientation only when one has been set, and shows the server base URL in a single
 * TextView.
 */
package com.brivivia.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import api.DeviceInfo;
import sdk.cache.SdkSettings;

/**
 * The debug page: remembers that it was unlocked, keeps its saved screen orientation and shows the
 * server address.
 */
public class DebugActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("调试");
        SdkSettings settings = SdkSettings.getDefault();
        settings.setHadUnlockDebugPage(true);
        // When no orientation was saved, no request is made and the activity keeps its default
        // orientation.
        if (settings.isSdkDebugScreenOrientationSet()) {
            setRequestedOrientation(settings.getSdkDebugScreenOrientation());
        }
        TextView text = new TextView(this);
        text.setText("服务器：" + DeviceInfo.getBaseUrl());
        setContentView(text);
    }
}
