/*
 * Builds all its content in the constructor: a titleless dialog holding a centred vertical box
 * with a ProgressBar of the given style attribute and a hidden label. The create factories choose
 * the large or small style. The setters return the dialog so calls can be chained before show.
 */
package com.brivivia.android.ui.widget.progressdialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with an optional label over the given activity.
 */
public class ProgressDialogHud extends Dialog {
    private final TextView label;

    public enum Style {
        SPIN_INDETERMINATE
    }

    protected ProgressDialogHud(Activity activity, int progressStyleAttr) {
        super(activity);
        // requestWindowFeature must come before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, truncated by the cast; at density 2.75 it is 44 px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(activity, null, progressStyleAttr));
        label = new TextView(activity);
        label.setVisibility(View.GONE);
        box.addView(label);
        setContentView(box);
    }

    public static ProgressDialogHud create(Activity activity) {
        return new ProgressDialogHud(activity, android.R.attr.progressBarStyleLarge);
    }

    public ProgressDialogHud setStyle(Style style) {
        // Accepts any Style and changes nothing; the spinner style is fixed by the constructor.
        return this;
    }

    public ProgressDialogHud setLabel(String text) {
        label.setText(text);
        // Null or empty text hides the label, so the box shrinks to the spinner alone.
        label.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ProgressDialogHud setCancellable(boolean cancellable) {
        setCancelable(cancellable);
        return this;
    }
}
