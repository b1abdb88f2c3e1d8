/*
 * Builds a confirm dialog from fields set before it is first shown: the setters only store values,
 * and onCreate reads them once to fill dialog_confirm. The title and cancel button are hidden
 * while their text is null. Cancel always dismisses; confirm calls its listener and then dismisses
 * when autoDismiss is set.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;

/**
 * A message with a confirm button, and optionally a title and a cancel button. With auto-dismiss
 * (the default) a button press closes it.
 */
public class ConfirmDialog extends Dialog {
    private final String message;
    /**
     * Null hides the title view.
     */
    private String title;
    private int gravity = Gravity.CENTER;
    private boolean autoDismiss = true;
    /**
     * Default confirm label; the listener stays null until setPositiveButton or setConfirmButton.
     */
    private String confirmText = "确定";
    private View.OnClickListener confirmListener;
    /**
     * Null hides the cancel button.
     */
    private String cancelText;

    public ConfirmDialog(Activity activity, String message) {
        super(activity);
        this.message = message;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setConfirmText(String text) {
        // Changes only the label and keeps any listener already set.
        confirmText = text;
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        confirmText = text;
        confirmListener = listener;
    }

    public void setConfirmButton(String text, View.OnClickListener listener) {
        setPositiveButton(text, listener);
    }

    public void setNegativeButton(String text) {
        // Sets only the label, because the cancel action is fixed to dismissing.
        cancelText = text;
    }

    public void setCancelText(String text) {
        setNegativeButton(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate runs once per dialog, so setters called after the first show do not update the
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        TextView titleView = findViewById(R.id.tv_confirm_title);
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        TextView messageView = findViewById(R.id.tv_confirm_message);
        messageView.setText(message);
        // The gravity applies to the message text only.
        messageView.setGravity(gravity);
        TextView cancel = findViewById(R.id.btn_confirm_cancel);
        cancel.setText(cancelText);
        cancel.setVisibility(cancelText == null ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = findViewById(R.id.btn_confirm_ok);
        confirm.setText(confirmText);
        // The listener runs before dismiss, so it can still use the dialog; with autoDismiss off,
        // the dialog stays open until the listener or cancel closes it.
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
            if (autoDismiss) {
                dismiss();
            }
        });
    }
}
