/*
 * Passes the small progress bar style to ProgressDialogHud, and overrides each builder setter only
 * to narrow its return type. Chained calls therefore keep the SmallProgressDialogHud type.
 */
package com.brivivia.android.ui.widget.progressdialog;

import android.app.Activity;

/**
 * The small spinner of {@link ProgressDialogHud}, with the same builder calls.
 */
public class SmallProgressDialogHud extends ProgressDialogHud {

    /**
     * Private, so create is the only way to get one.
     */
    private SmallProgressDialogHud(Activity activity) {
        super(activity, android.R.attr.progressBarStyleSmall);
    }

    public static SmallProgressDialogHud create(Activity activity) {
        return new SmallProgressDialogHud(activity);
    }

    @Override
    public SmallProgressDialogHud setStyle(Style style) {
        super.setStyle(style);
        return this;
    }

    @Override
    public SmallProgressDialogHud setLabel(String text) {
        super.setLabel(text);
        return this;
    }

    @Override
    public SmallProgressDialogHud setCancellable(boolean cancellable) {
        super.setCancellable(cancellable);
        return this;
    }
}
