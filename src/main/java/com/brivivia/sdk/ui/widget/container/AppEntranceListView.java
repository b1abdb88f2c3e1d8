/*
 * Reuses the four-column entrance grid unchanged under its own type name.
 */
package com.brivivia.sdk.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

/** The app's own entrances. */
public class AppEntranceListView extends EntranceListView {

    public AppEntranceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
