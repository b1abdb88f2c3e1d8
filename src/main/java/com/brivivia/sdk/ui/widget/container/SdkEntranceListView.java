/*
 * Reuses the four-column entrance grid unchanged under its own type name.
 */
package com.brivivia.sdk.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

/** The server entrances, one to eight. */
public class SdkEntranceListView extends EntranceListView {

    public SdkEntranceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
