/*
 * Builds the profile page in code as a vertical list of avatar, nickname and account line. Each
 * value is read from LoginManager once, when the page is created, and does not refresh while the
 * page stays open.
 */
package com.brivivia.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.android.R;
import com.bumptech.glide.Glide;

import account.LoginManager;
import util.FormatUtils;

/**
 * The signed-in user's avatar, nickname and account.
 */
public class UserInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("个人信息");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Equal padding of dp(16) on all four sides.
        layout.setPadding(FormatUtils.dp(16), FormatUtils.dp(16), FormatUtils.dp(16), FormatUtils.dp(16));
        ImageView head = new ImageView(this);
        // The default head shows while loading and replaces the image if the load fails;
        // centerCrop fills the square size set on the next addView.
        Glide.with(this).load(LoginManager.getAvatarUrl()).placeholder(R.drawable.app_ic_head_default)
                .error(R.drawable.app_ic_head_default).centerCrop().into(head);
        layout.addView(head, FormatUtils.dp(64), FormatUtils.dp(64));
        TextView nickname = new TextView(this);
        nickname.setText(LoginManager.getNickName());
        layout.addView(nickname);
        TextView account = new TextView(this);
        account.setText("账号：" + LoginManager.getUserName());
        layout.addView(account);
        setContentView(layout);
    }
}
