/*
 * Shows each banner as one text row holding only its title.
 */
package com.brivivia.android.ui.adapter;

import com.brivivia.android.common.entity.BannerInfo;

public class Mock2ListAdapter extends TextRowAdapter<BannerInfo> {

    @Override
    protected CharSequence getText(BannerInfo item) {
        return item.title;
    }
}
