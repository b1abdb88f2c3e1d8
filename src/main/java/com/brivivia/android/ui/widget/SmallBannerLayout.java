/*
 * A ViewFlipper whose children are rebuilt from RollMsgInfo messages as single-line TextViews,
 * flipping every 3000 ms when there are at least two.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brivivia.android.common.entity.RollMsgInfo;

import java.util.List;

/**
 * Rolls the messages one at a time; a tap reports the position of the one shown.
 */
public class SmallBannerLayout extends ViewFlipper {

    public interface OnBannerItemClickListener {
        void onItemClick(int pos);
    }

    public SmallBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setViewBannerInfos(List<RollMsgInfo> infos) {
        // Flipping stops before the children are replaced and restarts only for more than one
        // message, so a list of one message, or none, stays still.
        stopFlipping();
        removeAllViews();
        for (RollMsgInfo info : infos) {
            TextView text = new TextView(getContext());
            text.setText(info.getMsg());
            text.setSingleLine(true);
            addView(text);
        }
        if (infos.size() > 1) {
            startFlipping();
        }
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        // The position is read at tap time, so it indexes the infos list last passed in.
        setOnClickListener(v -> listener.onItemClick(getDisplayedChild()));
    }
}
