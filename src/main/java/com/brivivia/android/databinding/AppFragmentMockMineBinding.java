/*
 * Binds the mock mine page. bind casts the root to FrameLayout, and the constructor resolves all
 * fourteen child views through RequiredViews.find in field order, failing on the first one that is
 * absent. inflate creates the tree without attaching, adds it to the parent only when asked, and
 * then binds.
 */
package com.brivivia.android.databinding;

import static com.brivivia.android.databinding.RequiredViews.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.stickynavlayout.CanListenScrollNestedScrollView;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

/**
 * Typed view references for the app_fragment_mock_mine layout; bind fails on the first missing view.
 */
public final class AppFragmentMockMineBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final AlphaButton alphaButtonLogin;
    public final ImageView ivHead;
    public final ImageView ivSetting;
    public final LinearLayout layoutExtra;
    public final FrameLayout layoutTitleBar;
    public final LinearLayout layoutUserInfo;
    public final CanListenScrollNestedScrollView scrollView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvAccount;
    public final TextView tvNickname;
    public final TextView tvTitle;
    public final View viewStatusBar;
    public final View viewTitleBg;
    public final View viewTitleLine;

    /**
     * Each find assigns to a field of a fixed type, so a view with the right ID but the wrong
     * class throws ClassCastException at that assignment rather than a missing-view error.
     */
    private AppFragmentMockMineBinding(FrameLayout rootView) {
        this.rootView = rootView;
        alphaButtonLogin = find(rootView, R.id.alpha_button_login);
        ivHead = find(rootView, R.id.iv_head);
        ivSetting = find(rootView, R.id.iv_setting);
        layoutExtra = find(rootView, R.id.layout_extra);
        layoutTitleBar = find(rootView, R.id.layout_title_bar);
        layoutUserInfo = find(rootView, R.id.layout_user_info);
        scrollView = find(rootView, R.id.scroll_view);
        swipeRefreshLayout = find(rootView, R.id.swipe_refresh_layout);
        tvAccount = find(rootView, R.id.tv_account);
        tvNickname = find(rootView, R.id.tv_nickname);
        tvTitle = find(rootView, R.id.tv_title);
        viewStatusBar = find(rootView, R.id.view_status_bar);
        viewTitleBg = find(rootView, R.id.view_title_bg);
        viewTitleLine = find(rootView, R.id.view_title_line);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppFragmentMockMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppFragmentMockMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the addView below does the attaching, so
        // the view is added at most once.
        View root = inflater.inflate(R.layout.app_fragment_mock_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppFragmentMockMineBinding bind(@NonNull View rootView) {
        // Any root that is not a FrameLayout throws ClassCastException before any child is looked
        // up.
        return new AppFragmentMockMineBinding((FrameLayout) rootView);
    }
}
