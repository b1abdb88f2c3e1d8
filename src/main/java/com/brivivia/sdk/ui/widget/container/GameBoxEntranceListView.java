/*
 * Reuses the four-column entrance grid unchanged under its own type name.
 */
package com.brivivia.sdk.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

/** The game-box entrances. */
public class GameBoxEntranceListView extends EntranceListView {

    public GameBoxEntranceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
