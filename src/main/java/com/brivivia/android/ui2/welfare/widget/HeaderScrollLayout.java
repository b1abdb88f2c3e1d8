/*
 * Scrolls its own content by 0 to headViewHeight pixels, moving the header off and back on. Nested
 * scrolls from the list feed that offset: upward drags are taken by the layout before the list,
 * and downward drags the list leaves unused are applied after it. Touches starting above the
 * list's current top are intercepted once they pass the touch slop and scroll the layout directly.
 * onMeasure gives the last child the layout's full height, so with the header gone the list fills
 * the view.
 */
package com.brivivia.android.ui2.welfare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout of a header and, below it, a list area as tall as the layout itself. The
 * header scrolls away before the list does and comes back once the list is at its top; a drag
 * that starts on the header moves it too.
 */
public class HeaderScrollLayout extends LinearLayout {
    private final int touchSlop;
    private int headViewHeight;
    private int viewVisibleRawTop;
    private float lastY;
    private boolean dragOnHeader;

    public HeaderScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** How far the layout scrolls: the header's height. */
    public void setHeadViewHeight(int headViewHeight) {
        this.headViewHeight = headViewHeight;
    }

    /** The list area's top on screen while the header shows in full. */
    public void setViewVisibleRawTop(int viewVisibleRawTop) {
        this.viewVisibleRawTop = viewVisibleRawTop;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured again after the normal pass, so the last child is exactly as tall as this
        // layout and scrolling reveals the extra part.
        getChildAt(getChildCount() - 1).measure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    private int scrollHeader(int dy) {
        // Clamps the target offset to the range 0 to headViewHeight and returns how far it
        // actually moved; for example, with a height of 300, at 280 with dy 50 the offset clamps
        // to 300 and 20 is returned.
        int y = Math.max(0, Math.min(headViewHeight, getScrollY() + dy));
        int moved = y - getScrollY();
        scrollTo(0, y);
        return moved;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Only upward finger motion, a positive dy, hides the header first; the consumed amount
        // keeps the list from also scrolling by those pixels.
        if (dy > 0) {
            consumed[1] = scrollHeader(dy);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // A negative leftover means the list reached its top while being dragged down, so the rest
        // reveals the header.
        if (dyUnconsumed < 0) {
            scrollHeader(dyUnconsumed);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
            // The list's top on screen rises by the scroll offset; for example, with a raw top of
            // 600 scrolled 200, only a touch above 400 counts as on the header.
            dragOnHeader = lastY < viewVisibleRawTop - getScrollY();
        }
        return dragOnHeader && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getRawY() - lastY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // lastY minus the current Y is positive when the finger moves up, which hides the
            // header.
            scrollHeader((int) (lastY - ev.getRawY()));
            lastY = ev.getRawY();
        }
        // Returning true keeps the rest of the gesture here once it has been intercepted.
        return true;
    }
}
