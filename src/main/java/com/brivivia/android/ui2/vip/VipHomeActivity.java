/*
 * Fills the VIP page once in onCreate from LoginManager's VIP status, level and coin count. The
 * bottom button opens the purchase page with the activity's title.
 */
package com.brivivia.android.ui2.vip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.brivivia.android.databinding.AppActivityVipHomeBinding;

import account.LoginManager;
import app.update.AppNavigator;

/**
 * The VIP home page: the signed-in user's VIP state and GO币, and the way to the purchase page.
 */
public class VipHomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivityVipHomeBinding binding = AppActivityVipHomeBinding.inflate(getLayoutInflater());
        // Only status 1 counts as VIP; it switches both layouts and the button label.
        boolean vip = LoginManager.getVipStatus() == 1;
        binding.layoutOpened.setVisibility(vip ? View.VISIBLE : View.GONE);
        binding.layoutUnopen.setVisibility(vip ? View.GONE : View.VISIBLE);
        binding.tvVipName.setText("VIP" + LoginManager.getVipLevel());
        binding.tvCoin.setText(LoginManager.getGoCoinCount());
        binding.btnSubmitBottom.setText(vip ? "续费VIP" : "开通VIP");
        // The title is read when the button is tapped, not at creation.
        binding.btnSubmitBottom.setOnClickListener(v -> AppNavigator.openPurchasePage(getTitle().toString()));
        // The views already exist in the inflated binding, so filling them before setContentView
        // works.
        setContentView(binding.getRoot());
    }
}
