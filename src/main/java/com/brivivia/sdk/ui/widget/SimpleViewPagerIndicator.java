/*
 * Draws a row of equal-width tab titles with an underline that tracks a ViewPager. setTitles
 * builds the tabs, setSelectedItem recolours them and snaps the line, and onScrolled moves the
 * line by a fractional position during a drag; dispatchDraw paints the line from that position.
 * setViewPager wires both directions: tab clicks set the pager's page, and page events feed
 * onScrolled and setSelectedItem.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles, each with its badge count when above 0, over a line under the selected tab
 * that follows the pager's scrolling.
 */
public class SimpleViewPagerIndicator extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#FF7A00");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    public interface OnIndicatorItemClickListener {
        void onItemClick(int position);
    }

    private final Paint linePaint = new Paint();
    private OnIndicatorItemClickListener listener;
    /**
     * Index of the highlighted tab, kept across setTitles so that rebuilt tabs keep the selection.
     */
    private int selected;
    /**
     * Tab index plus the pager's scroll offset, for example 1.4 while dragging from tab 1 towards
     * tab 2; the line's left edge is this value times the tab width.
     */
    private float scrollPosition;

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(COLOR_SELECTED);
        setWillNotDraw(false);
    }

    public void setTitles(String[] titles, int[] badgeCounts) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            // A title Gifts with count 3 reads Gifts(3), and with count 0 just Gifts. badgeCounts
            // must be at least as long as titles, or this throws.
            tab.setText(badgeCounts[i] > 0 ? titles[i] + "(" + badgeCounts[i] + ")" : titles[i]);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            // Width 0 with weight 1 splits the row equally, which dispatchDraw relies on when it
            // divides the width by the tab count.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Reapplies the previous selection to the new tabs; an index past the new count colours no
        // tab but still places the line there.
        setSelectedItem(selected);
    }

    public void setSelectedItem(int position) {
        selected = position;
        // Snaps the line onto the tab, dropping any fractional scroll left from a drag.
        scrollPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        invalidate();
    }

    public void onScrolled(int position, float offset) {
        // Called on every scroll frame, where position is the leftmost visible page and offset
        // runs from 0 up to 1.
        scrollPosition = position + offset;
        invalidate();
    }

    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        this.listener = listener;
    }

    /** Follows the pager's scrolling and selection; a click selects the pager's page. */
    public void setViewPager(ViewPager pager) {
        // Replaces any click listener set earlier.
        setOnIndicatorItemClickListener(pager::setCurrentItem);
        // Adds a new listener on each call, so wiring the same pager twice delivers every event
        // twice.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                setSelectedItem(position);
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the line lies on top of the tab texts.
        super.dispatchDraw(canvas);
        if (getChildCount() > 0) {
            // For example, 300 px wide with 3 tabs and scrollPosition 1.5 gives a line from 150 to
            // 250 px, 3dp tall at the bottom edge.
            float tabWidth = getWidth() / (float) getChildCount();
            float lineHeight = 3 * getResources().getDisplayMetrics().density;
            canvas.drawRect(scrollPosition * tabWidth, getHeight() - lineHeight,
                    (scrollPosition + 1) * tabWidth, getHeight(), linePaint);
        }
    }
}
