/*
 * Shows a GameRecommendInfo's app name and intro in a dialog whose close button dismisses it. The
 * dismiss listener set in the constructor clears HomePopDialogHelper.recommendShowing and then
 * calls refreshRecommend. Every way the dialog closes, whether the button, back or an outside tap,
 * releases that shared flag.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.entity.GameRecommendInfo;

import app.update.HomePopDialogHelper;

/**
 * Shows the recommended game. Dismissing it lets HomePopDialogHelper schedule the next one.
 */
public class GameRecommendDialog extends Dialog {
    private final GameRecommendInfo info;

    public GameRecommendDialog(Activity activity, GameRecommendInfo info) {
        super(activity);
        this.info = info;
        setOnDismissListener(dialog -> {
            // The flag is cleared first, so refreshRecommend already sees it as false.
            HomePopDialogHelper.recommendShowing = false;
            HomePopDialogHelper.refreshRecommend();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_game_recommend);
        ((TextView) findViewById(R.id.tv_game_name)).setText(info.appName);
        ((TextView) findViewById(R.id.tv_game_intro)).setText(info.intro);
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }
}
