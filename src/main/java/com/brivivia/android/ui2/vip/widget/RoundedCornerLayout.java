/*
 * Sets an outline provider that returns an 8 dp round rectangle of the view's current size, and
 * enables clipping to it.
 */
package com.brivivia.android.ui2.vip.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * Clips its children to rounded corners.
 */
public class RoundedCornerLayout extends FrameLayout {

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Computed once; at density 3.0 the radius is 24 px.
        float radius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The size is read each time the outline is requested, so the rectangle follows
                // layout changes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
