/*
 * Builds a vertical layout in code with a title, the link text and a closing button, all created
 * in the constructor and changed later through the setters. Until setLinkMode is called, the link
 * is neither selectable nor clickable.
 */
package app.home;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.update.AppNavigator;

/**
 * A title, a link and one button that closes the dialog. In link mode a tap on the link opens it;
 * otherwise the link can be selected and copied.
 */
public class LinkDialog extends Dialog {
    private final TextView titleView;
    private final TextView linkView;
    private final Button button;

    public LinkDialog(Context context, String url) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        titleView = new TextView(context);
        linkView = new TextView(context);
        linkView.setText(url);
        button = new Button(context);
        button.setOnClickListener(v -> dismiss());
        root.addView(titleView);
        root.addView(linkView);
        root.addView(button);
        setContentView(root);
    }

    public void setLinkMode(boolean linkMode) {
        // The two modes exclude each other: selection is off while a tap opens the link, and the
        // null listener removes the tap action when selection is on.
        linkView.setTextIsSelectable(!linkMode);
        linkView.setOnClickListener(linkMode ? v -> {
            // Reads the text at tap time, so it opens whatever the link view shows, then closes
            // the dialog.
            AppNavigator.openWebPage(linkView.getText().toString());
            dismiss();
        } : null);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setButtonText(String text) {
        button.setText(text);
    }
}
