/*
 * A plain view whose only content is a horizontal gradient background set in the constructor.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A gold-to-white gradient background.
 */
public class GradualColor extends View {

    public GradualColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LEFT_RIGHT puts the first colour at the left edge and the last at the right; both
        // colours are fully opaque.
        setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xFFFFE7B0, 0xFFFFFFFF}));
    }
}
