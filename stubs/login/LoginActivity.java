/*
 * Stand-in for the sign-in SDK's login page (not part of the app): one button that signs in the
 * stub server's user 10001 (its user-info request) through LoginManager, then closes.
 */
package login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.brivivia.sdk.common.user.UserInfo;

import java.util.Collections;

import account.LoginManager;
import api.ApiClient;
import api.ApiCodes;
import toast.ToastUtils;

public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("登录");
        button.setOnClickListener(v -> ApiClient.request(ApiCodes.USER_INFO, Collections.singletonMap("userId", "10001"), UserInfo.class,
                new ApiClient.Callback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo user) {
                        LoginManager.login(user);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                }));
        setContentView(button);
    }
}
