/*
 * Shows each WelfareCenterEntrance as one text row holding only its title; the target is not read
 * here.
 */
package com.brivivia.android.ui2.welfare.adapter;

import com.brivivia.android.ui.adapter.TextRowAdapter;
import com.brivivia.android.ui2.welfare.model.WelfareCenterEntrance;

public class WelfareCenterEntranceItemAdapter extends TextRowAdapter<WelfareCenterEntrance> {

    @Override
    protected CharSequence getText(WelfareCenterEntrance item) {
        return item.getTitle();
    }
}
