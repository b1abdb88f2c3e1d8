/*
 * A LinearLayout with only the inflation constructor; it adds no behaviour of its own.
 */
package com.brivivia.android.ui2.vip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of VIP equity entrances.
 */
public class VipEquityEntranceView extends LinearLayout {

    public VipEquityEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
