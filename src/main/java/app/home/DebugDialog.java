/*
 * Shows a plain text dialog with the server address, device id and signed-in user id. Opening it
 * makes and stores the device id if none exists yet.
 */
package app.home;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import account.LoginManager;
import api.DeviceInfo;

/**
 * The debug data: server address, device id and user id.
 */
public class DebugDialog extends Dialog {

    public DebugDialog(Context context) {
        super(context);
        setTitle("调试信息");
        TextView text = new TextView(context);
        text.setPadding(32, 32, 32, 32);
        text.setText("server: " + DeviceInfo.getBaseUrl() + "\ndevice: " + DeviceInfo.getDeviceId()
                + "\nuid: " + LoginManager.getUid());
        setContentView(text);
    }
}
