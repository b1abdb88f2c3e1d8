/*
 * A four-column grid that rebuilds one centred text cell per entrance on each setDatas call and
 * routes a tapped entrance's jump through AppNavigator.
 */
package com.brivivia.sdk.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import com.brivivia.sdk.common.entity.ServerEntranceInfo;

import java.util.List;

import app.update.AppNavigator;

/**
 * Entrances four to a row, each its title; a tap routes the entrance's jump.
 */
public class EntranceListView extends GridLayout {

    public EntranceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
    }

    public void setDatas(List<ServerEntranceInfo> list) {
        // Clears the previous cells so that each call replaces the grid; a null list throws in the
        // loop.
        removeAllViews();
        for (ServerEntranceInfo info : list) {
            TextView item = new TextView(getContext());
            item.setText(info.getTitle());
            item.setGravity(Gravity.CENTER);
            // Padding is in raw pixels, not dp.
            item.setPadding(0, 16, 0, 16);
            item.setOnClickListener(v -> {
                // An entrance without a jump ignores taps; the jump is read at tap time from the
                // same info object.
                if (info.getJumpInfo() != null) {
                    AppNavigator.jump(info.getJumpInfo());
                }
            });
            // UNDEFINED lets GridLayout place the cells in order, filling rows of four, and width
            // 0 with column weight 1 makes the four columns share the row equally.
            LayoutParams lp = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
            lp.width = 0;
            addView(item, lp);
        }
    }
}
