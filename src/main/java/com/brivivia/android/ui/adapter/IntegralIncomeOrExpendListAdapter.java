/*
 * Shows each points record as two lines: the title, two spaces and the integral, then createTime
 * below, such as "Sign-in  10" over its time.
 */
package com.brivivia.android.ui.adapter;

import com.brivivia.android.common.entity.IntegralInfo;

public class IntegralIncomeOrExpendListAdapter extends TextRowAdapter<IntegralInfo> {

    @Override
    protected CharSequence getText(IntegralInfo item) {
        return item.title + "  " + item.integral + "\n" + item.createTime;
    }
}
