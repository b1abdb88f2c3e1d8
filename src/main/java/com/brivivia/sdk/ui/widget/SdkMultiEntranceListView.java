/*
 * Reuses the four-column entrance grid unchanged; only the type differs, so layouts can name it
 * separately.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.brivivia.sdk.ui.widget.container.EntranceListView;

/** The server entrances when there are more than eight. */
public class SdkMultiEntranceListView extends EntranceListView {

    public SdkMultiEntranceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
