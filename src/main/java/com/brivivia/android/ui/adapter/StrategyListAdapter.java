/*
 * Renders each StrategyInfo as one text row: its title, with its game name below.
 */
package com.brivivia.android.ui.adapter;

import com.brivivia.android.common.entity.StrategyInfo;

public class StrategyListAdapter extends TextRowAdapter<StrategyInfo> {

    @Override
    protected CharSequence getText(StrategyInfo item) {
        return item.title + "\n" + item.gameName;
    }
}
