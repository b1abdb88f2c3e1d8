/*
 * Stacks banners as vertical text rows, rebuilt on each setViewBannerInfos call, and reports a tap
 * by index to one listener.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.sdk.common.entity.BannerMsgInfo;

import java.util.List;

/**
 * The banners as rows of text; a tap reports the row's position.
 */
public class SdkSmallBannerLayout extends LinearLayout {
    private OnBannerItemClickListener listener;

    public interface OnBannerItemClickListener {
        void onItemClick(int pos);
    }

    public SdkSmallBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewBannerInfos(List<BannerMsgInfo> banners) {
        // Clears the old rows so that repeated calls replace the banners rather than append; a
        // null list throws in the loop.
        removeAllViews();
        for (int i = 0; i < banners.size(); i++) {
            // A per-row copy of i, because the lambda needs an effectively final value; it is the
            // index into the list passed in.
            final int pos = i;
            TextView row = new TextView(getContext());
            row.setText(banners.get(i).getMsg());
            // Padding is in raw pixels, not dp.
            row.setPadding(0, 8, 0, 8);
            row.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after the rows are built still gets
                // the taps.
                if (listener != null) {
                    listener.onItemClick(pos);
                }
            });
            addView(row);
        }
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }
}
