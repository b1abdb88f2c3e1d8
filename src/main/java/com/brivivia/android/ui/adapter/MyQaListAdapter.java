/*
 * Supplies TextRowAdapter with two-line QaInfo text, where the second line depends on the type
 * fixed at construction.
 */
package com.brivivia.android.ui.adapter;

import com.brivivia.android.common.entity.QaInfo;

/**
 * My questions (type 1: question and game) or my answers (type 2: question and my answer).
 */
public class MyQaListAdapter extends TextRowAdapter<QaInfo> {
    private final int type;

    public MyQaListAdapter(int type) {
        this.type = type;
    }

    @Override
    protected CharSequence getText(QaInfo item) {
        // Any type other than 1 shows the prefixed answer line.
        return item.title + "\n" + (type == 1 ? item.gameName : "我的回答：" + item.answer);
    }
}
