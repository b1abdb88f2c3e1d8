/*
 * Binds a GiftVipAppEntity row: the entity's app through bindApp, then one claim button per gift,
 * with type 2 gifts labelled to copy the code.
 */
package com.brivivia.android.ui2.welfare.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.ui2.welfare.model.GiftVipAppEntity;
import com.brivivia.sdk.common.entity.GiftInfo;

public class GiftVipAllListAdapter extends GiftAppRowAdapter<GiftVipAppEntity> {

    @Override
    protected void onBindItem(@NonNull RecyclerView.ViewHolder holder, GiftVipAppEntity item) {
        bindApp(holder, item.getApp());
        for (GiftInfo gift : item.getGiftList()) {
            // Each button's tag is the GiftInfo itself.
            addClaimButton(holder, gift.getName() + (gift.getType() == 2 ? "  复制礼包码" : "  领取"), gift);
        }
    }
}
