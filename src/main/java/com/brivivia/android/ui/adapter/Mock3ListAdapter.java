/*
 * Renders each MockGameActivityInfo as one text row: its title, with its game name below.
 */
package com.brivivia.android.ui.adapter;

import com.brivivia.android.common.entity.MockGameActivityInfo;

public class Mock3ListAdapter extends TextRowAdapter<MockGameActivityInfo> {

    @Override
    protected CharSequence getText(MockGameActivityInfo item) {
        return item.title + "\n" + item.gameName;
    }
}
