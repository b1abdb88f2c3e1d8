/*
 * Dialog showing a claimed gift's code and its app, with one button that copies the code and one
 * that opens the game. Opening tries the package's launch intent and falls back to the app's
 * detail page with the page source given at construction, then closes the dialog.
 */
package gift;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.sdk.common.entity.AppInfo;
import com.brivivia.sdk.common.utils.ClipboardUtils;

import app.update.AppNavigator;
import toast.ToastUtils;

/**
 * Shows a gift's code for its app: copy it, or open the game (its detail page while it is not
 * installed).
 */
public class GiftResultDialog extends Dialog {
    private final AppInfo app;
    private final String code;
    private final String pageSource;

    public GiftResultDialog(Activity activity, AppInfo app, String code, String pageSource) {
        super(activity);
        this.app = app;
        this.code = code;
        this.pageSource = pageSource;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.app_dialog_gift_result);
        ((TextView) findViewById(R.id.tv_gift_app)).setText(app.getAppName());
        ((TextView) findViewById(R.id.tv_gift_code)).setText(code);
        // Copying leaves the dialog open and confirms with a toast.
        findViewById(R.id.btn_gift_copy).setOnClickListener(v -> {
            ClipboardUtils.copy(code);
            ToastUtils.show("已复制");
        });
        findViewById(R.id.btn_gift_open).setOnClickListener(v -> {
            Intent launch = getContext().getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // Null when the package is not installed or has no launcher activity.
            if (launch != null) {
                getContext().startActivity(launch);
            } else {
                AppNavigator.openAppDetail(app.getAppId(), app.getAppName(), pageSource);
            }
            dismiss();
        });
    }
}
