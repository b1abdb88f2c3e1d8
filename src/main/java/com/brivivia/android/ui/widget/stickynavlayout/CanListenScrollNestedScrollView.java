/*
 * Adapts its own OnScrollListener to NestedScrollView's listener by method reference, so callers
 * need not import NestedScrollView.OnScrollChangeListener.
 */
package com.brivivia.android.ui.widget.stickynavlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that reports its scroll offset to one listener.
 */
public class CanListenScrollNestedScrollView extends NestedScrollView {

    public interface OnScrollListener {
        void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public CanListenScrollNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollListener listener) {
        // The cast selects NestedScrollView's overload over View's. A later call replaces the
        // earlier listener, since only one is held.
        super.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) listener::onScrollChange);
    }
}
