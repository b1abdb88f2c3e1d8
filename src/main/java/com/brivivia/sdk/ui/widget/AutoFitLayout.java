/*
 * A FrameLayout with only the XML constructor, so it can be inflated from layouts but not built
 * from a context alone.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container whose children fit its size.
 */
public class AutoFitLayout extends FrameLayout {

    public AutoFitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
