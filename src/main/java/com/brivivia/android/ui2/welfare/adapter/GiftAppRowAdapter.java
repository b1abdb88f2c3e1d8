/*
 * Base for rows that show one app and a variable set of claim buttons. Subclasses call bindApp
 * first, which fills the name and download button and empties the claims container, then call
 * addClaimButton once per claim. One click listener is shared by every button.
 */
package com.brivivia.android.ui2.welfare.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.BaseMagicButton;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.AppInfo;

/**
 * Rows of one app each: its name, its download state and a claim button per gift or coupon. Each
 * button carries its GiftInfo or CouponInfo as tag for the gift click listener.
 */
public abstract class GiftAppRowAdapter<M> extends BaseRecyclerAdapter<M, RecyclerView.ViewHolder> {
    /**
     * Read when each button is created, so a listener set after rows are bound reaches those
     * buttons only when they bind again.
     */
    private View.OnClickListener onGiftClickListener;

    public void setOnGiftClickListener(View.OnClickListener listener) {
        onGiftClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_gift_app, parent, false)) {
        };
    }

    protected void bindApp(RecyclerView.ViewHolder holder, AppInfo app) {
        ((TextView) holder.itemView.findViewById(R.id.tv_app_name)).setText(app.getAppName());
        ((BaseMagicButton) holder.itemView.findViewById(R.id.btn_download)).bind(app);
        ((ViewGroup) holder.itemView.findViewById(R.id.layout_claims)).removeAllViews();
    }

    protected void addClaimButton(RecyclerView.ViewHolder holder, String text, Object claim) {
        // A new Button is created on every bind, so rows with many claims allocate views each time
        // they are bound.
        Button button = new Button(holder.itemView.getContext());
        button.setText(text);
        button.setTag(claim);
        button.setOnClickListener(onGiftClickListener);
        ((ViewGroup) holder.itemView.findViewById(R.id.layout_claims)).addView(button);
    }
}
