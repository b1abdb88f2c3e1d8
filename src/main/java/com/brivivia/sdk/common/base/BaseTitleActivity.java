/*
 * Base activity for pages with a title bar, built in a fixed order: intent data first, then the
 * title layout, the subclass's content, ButterKnife binding and the presenter. The activity
 * registers itself with LoginManager at the end of onCreate and unregisters in onDestroy, so
 * user-state callbacks arrive only between those two. The shown title also serves as the page name
 * and as the fallback page source.
 */
package com.brivivia.sdk.common.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.framework.base.BasePresenter;

import account.LoginManager;
import toast.ToastUtils;

/**
 * A page with a title bar (back button and title) above createContentView(). onCreate reads the
 * intent (getIntentData), builds the content and binds its ButterKnife annotations, then the
 * presenter; onUserStateChanged runs on every sign-in or sign-out while the page lives.
 */
public abstract class BaseTitleActivity<P extends BasePresenter> extends FragmentActivity implements LoginManager.Listener {
    public P presenter;
    private TextView titleView;

    public abstract View createContentView();

    public abstract P createPresenter();

    public void getIntentData() {
    }

    @Override
    public void onUserStateChanged() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so createContentView can use the values read here.
        getIntentData();
        setContentView(R.layout.ppx_activity_title);
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        ((ViewGroup) findViewById(R.id.layout_content)).addView(createContentView());
        // Bound after the content is added, so fields in the subclass's content are bound too.
        ButterKnife.bind(this);
        // The presenter is still null while createContentView runs.
        presenter = createPresenter();
        LoginManager.addListener(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, pairing the registration in onCreate.
        LoginManager.removeListener(this);
        super.onDestroy();
    }

    public void setTitleText(String title) {
        // titleView is set in onCreate, so this works only after that.
        titleView.setText(title);
    }

    public void setPageTitle(String title) {
        setTitleText(title);
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public String getPageName() {
        // Empty until a title is set.
        return titleView.getText().toString();
    }

    /** The intent's "pageSource" extra (the page that opened this one), else this page's name. */
    public String getPageSource() {
        String source = getIntent().getStringExtra("pageSource");
        return source != null ? source : getPageName();
    }
}
