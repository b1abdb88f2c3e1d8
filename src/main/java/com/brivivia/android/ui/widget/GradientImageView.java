/*
 * An ImageView that adds nothing beyond the two-argument constructor used for layout inflation.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GradientImageView extends ImageView {

    public GradientImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
