/*
 * Builds a dialog whose vertical layout holds one button per option id, each labelled through a
 * string resource formatted with that id. A click dismisses the dialog, then passes the option id,
 * a new ShareTarget for it and the ShareInfo given at construction to whatever listener is set at
 * that moment.
 */
package sharedialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brivivia.android.R;
import com.brivivia.sdk.common.entity.ShareInfo;

import java.util.List;

import share.ShareTarget;

/**
 * Share sheet: one button per offered option.
 */
public class ShareOptionDialog extends Dialog {

    public interface OnShareOptionSelectedListener {
        void onShareOptionSelected(int optionId, ShareTarget shareTarget, ShareInfo shareInfo);
    }

    private OnShareOptionSelectedListener listener;

    public ShareOptionDialog(Activity activity, ShareInfo shareInfo, List<Integer> optionIds) {
        super(activity);
        setTitle(shareInfo.title);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int optionId : optionIds) {
            Button button = new Button(activity);
            button.setText(activity.getString(R.string.share_option, optionId));
            button.setOnClickListener(v -> {
                dismiss();
                // The listener is read at click time, so it may be set after construction; with
                // none set, a click only dismisses the dialog.
                if (listener != null) {
                    listener.onShareOptionSelected(optionId, new ShareTarget(optionId), shareInfo);
                }
            });
            layout.addView(button);
        }
        setContentView(layout);
    }

    public void setOnShareOptionSelectedListener(OnShareOptionSelectedListener listener) {
        this.listener = listener;
    }
}
