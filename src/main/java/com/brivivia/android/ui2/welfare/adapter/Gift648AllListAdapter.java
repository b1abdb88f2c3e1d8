/*
 * Binds an AppInfo row through GiftAppRowAdapter, adding one claim button per gift and then one
 * per coupon, each in list order.
 */
package com.brivivia.android.ui2.welfare.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.sdk.common.entity.AppInfo;
import com.brivivia.sdk.common.entity.CouponInfo;
import com.brivivia.sdk.common.entity.GiftInfo;

public class Gift648AllListAdapter extends GiftAppRowAdapter<AppInfo> {

    @Override
    protected void onBindItem(@NonNull RecyclerView.ViewHolder holder, AppInfo app) {
        bindApp(holder, app);
        for (GiftInfo gift : app.getGiftList()) {
            // Type 2 gifts get a view-code label and others a claim label; the GiftInfo itself
            // goes in the tag.
            addClaimButton(holder, gift.getName() + (gift.getType() == 2 ? "  查看礼包码" : "  领取"), gift);
        }
        for (CouponInfo coupon : app.getCouponList()) {
            // Status 1 labels a coupon as claimed, but its button still gets the click listener.
            addClaimButton(holder, coupon.getName() + (coupon.getStatus() == 1 ? "  已领取" : "  领取"), coupon);
        }
    }
}
