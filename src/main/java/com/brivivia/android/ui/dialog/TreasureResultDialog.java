/*
 * Builds an AlertDialog entirely in the constructor from one SeizeTreasureBaseInfo: the title, the
 * lucky code above the result, and one positive button that only dismisses.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.brivivia.android.common.entity.SeizeTreasureBaseInfo;

/**
 * The draw result of one treasure record.
 */
public class TreasureResultDialog extends AlertDialog {

    public TreasureResultDialog(Activity activity, SeizeTreasureBaseInfo info) {
        super(activity);
        setTitle(info.title);
        setMessage("我的夺宝码：" + info.luckyCode + "\n" + info.result);
        setButton(BUTTON_POSITIVE, "知道了", (dialog, which) -> dismiss());
    }
}
