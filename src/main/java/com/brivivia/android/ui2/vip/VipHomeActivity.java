package com.brivivia.android.ui2.vip;

import android.app.Activity;
import android.os.Bundle;

import com.brivivia.android.databinding.AppActivityVipHomeBinding;

/**
 * The VIP home page.
 */
public class VipHomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppActivityVipHomeBinding.inflate(getLayoutInflater()).getRoot());
    }
}
