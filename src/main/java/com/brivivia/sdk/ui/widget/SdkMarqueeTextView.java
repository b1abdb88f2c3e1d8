/*
 * A single-line text view that scrolls with marquee ellipsizing, started and stopped by toggling
 * its selected state.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One line of text that scrolls sideways while started.
 */
public class SdkMarqueeTextView extends TextView {

    public SdkMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat forever.
        setMarqueeRepeatLimit(-1);
    }

    /** Stops the scroll and puts the text back at its start. */
    public void resetScroll() {
        setSelected(false);
    }

    public void startScroll() {
        // TextView runs a marquee only while it is selected or focused, so selecting it starts the
        // scroll.
        setSelected(true);
    }
}
